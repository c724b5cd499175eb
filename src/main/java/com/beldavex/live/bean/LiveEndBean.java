package com.beldavex.live.bean;

import java.io.Serializable;

/**
 * End-of-class summary (Live.getLiveEndInfo / getStopInfo). The server fills the class and
 * topic fields; the room fills the flags (teacher, visitor, official, record, B class) and the
 * teacher's name and head before the dialog is shown.
 */
public class LiveEndBean implements Serializable {
    public String classId;
    public String classTitleCh;
    public String classTitleEn;
    public String classPrice;
    public String topicId;
    /** Length of the class, as shown. */
    public String length;
    public String isBuy;
    public String isLearn;
    public String isFollow;
    public String lockType;
    public TopicInfo nowTopicInfo;
    public TopicInfo nextTopicInfo;

    public String bid;
    public String avatar_thumb;
    public String user_nicename;
    public boolean mIsJustLive;
    public boolean isTeacher;
    public boolean isVisitor;
    public boolean isOfficialLive;
    public boolean isRecord;
    public boolean isBClass;

    public static class TopicInfo implements Serializable {
        public String id;
        public String title;
        public String title_en;
    }
}
