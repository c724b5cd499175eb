package com.beldavex.live.bean;

import java.io.Serializable;

/**
 * One live room, class or recording as the server lists it (list/info/user/liveinfo rows).
 * Field names are the JSON keys. Serializable: it travels in Bundles and is stored by
 * LoginUtils.saveLookLiveJson.
 */
public class LiveJson implements Serializable {
    public String id;
    public String uid;
    public String avatar;
    public String avatar_thumb;
    public String user_nicename;
    public String city;
    public String province;
    public String bid;
    public String classid;
    public String topic_id;
    public String topicid;
    public String topic_name;
    public String record_id;
    public String showid;
    public String show_begin;
    public String endtime;
    public String stream;
    public String pull;
    public String video_url;
    public String title;
    public String title_ch;
    public String subject;
    public String thumb;
    public String thumb_2;
    public String start_image;
    public String start_pop_message;
    public String who_show;
    public String nums;
    public String schoolNum;
    public String type;
    public String live_type;
    public String im_type;
    public String is_link;
    /** "0" = a recording, otherwise live. */
    public String is_live;
    public String islive;
    public String is_pay;
    public String price_type;
    public String android_price;
    public String sample_lesson;
    public String class_intro;
    public String class_intro_en;
    public String class_short_desc;
    public String course_intro;
    public String toc_name_ch;
    public String toc_name_en;
    /** Set locally when the teacher goes live straight away. */
    public String isJustGoLive;
}
