/*
 * Models a list of joined classes read from JSON; Gson maps the snake_case keys onto camelCase
 * fields through SerializedName. Each JoinClass also acts as a row in a multi-type
 * BaseRecyclerViewAdapterHelper list. Its getItemType returns the view type the caller stores with
 * setViewType, normally one of the three TYPE constants. Besides the parsed fields, each row
 * carries display state set through its own setters: a class title, the view type and a DaiYu
 * flag.
 */
package com.beldavex.live.now.ui.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LearnJoinEntity implements Serializable {
    /**
     * View-type codes for JoinClass.getItemType. They are distinct values from 1 to 3, so the
     * adapter can tell the row kinds apart.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_LEARN = 2;
    public static final int TYPE_TIME_END = 3;

    /**
     * Null when the source has no such key, so callers must check before iterating.
     */
    private List<JoinClass> myjoinclass;

    public List<JoinClass> getMyjoinclass() {
        return myjoinclass;
    }

    public void setMyjoinclass(List<JoinClass> myjoinclass) {
        this.myjoinclass = myjoinclass;
    }

    public static class JoinClass implements MultiItemEntity {

        private String avatar;

        @SerializedName("avatar_thumb")
        private String avatarThumb;

        @SerializedName("class_thumb")
        private String classThumb;

        @SerializedName("class_thumb_2")
        private String classThumb2;

        @SerializedName("end_time")
        private String endTime;

        private String id;

        /**
         * 1是
         */
        @SerializedName("is_expire")
        private String isExpire;

        private String name;

        @SerializedName("name_ch")
        private String nameCh;

        //学习状态
        @SerializedName("study_status")
        private String studyStatus;

        private String uid;

        @SerializedName("user_nicename")
        private String userNiceName;

        private String mClassTitle;

        /**
         * Starts as TYPE_NORMAL, so a row never passed to setViewType reports TYPE_NORMAL.
         */
        private int mViewType = TYPE_NORMAL;

        private boolean mShowDaiYu;


        public String getAvatar() {
            return avatar;
        }

        public String getAvatarThumb() {
            return avatarThumb;
        }

        public String getClassThumb() {
            return classThumb;
        }

        public String getClassThumb2() {
            return classThumb2;
        }

        public String getClassTitle() {
            return mClassTitle;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }

        public String getIsExpire() {
            return isExpire;
        }

        /**
         * Only the exact text "1" counts as expired; "0", null, " 1" or "true" all return false.
         * getIsExpire still gives the raw value.
         */
        public boolean isExpire() {
            return "1".equals(isExpire);
        }

        /**
         * Read by the multi-item adapter to choose a row kind. It returns whatever setViewType
         * last stored, with no check that the value is one of the TYPE constants.
         */
        @Override
        public int getItemType() {
            return mViewType;
        }

        public String getName() {
            return name;
        }

        public String getNameCh() {
            return nameCh;
        }

        public String getStudyStatus() {
            return studyStatus;
        }

        public String getUid() {
            return uid;
        }

        public String getUserNiceName() {
            return userNiceName;
        }

        public boolean isShowDaiYu() {
            return mShowDaiYu;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setAvatarThumb(String avatarThumb) {
            this.avatarThumb = avatarThumb;
        }

        public void setClassThumb(String classThumb) {
            this.classThumb = classThumb;
        }

        public void setClassThumb2(String classThumb2) {
            this.classThumb2 = classThumb2;
        }

        public void setClassTitle(String classTitle) {
            mClassTitle = classTitle;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsExpire(String isExpire) {
            this.isExpire = isExpire;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNameCh(String nameCh) {
            this.nameCh = nameCh;
        }

        public void setShowDaiYu(boolean showDaiYu) {
            mShowDaiYu = showDaiYu;
        }

        public void setStudyStatus(String studyStatus) {
            this.studyStatus = studyStatus;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUserNiceName(String userNiceName) {
            this.userNiceName = userNiceName;
        }

        /**
         * Accepts any int. Pass TYPE_NORMAL, TYPE_LEARN or TYPE_TIME_END so that getItemType
         * returns a code the three constants cover.
         */
        public void setViewType(int viewType) {
            mViewType = viewType;
        }
    }
}
