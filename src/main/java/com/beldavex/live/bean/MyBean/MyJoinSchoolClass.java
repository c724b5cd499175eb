/*
 * Wraps a list of joined school classes in which each entry maps snake_case JSON keys onto String
 * fields through Gson's @SerializedName, so a Gson parse fills the entries by key. The accessors
 * then read or replace those fields one at a time. Both the wrapper and the entry type implement
 * Serializable, so either can be written with Java serialization. There is no logic beyond getters
 * and setters, and keys absent from the JSON leave their field null.
 */
package com.beldavex.live.bean.MyBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyJoinSchoolClass implements Serializable{

    private List<JoinSchoolClass> mMyJoinSchoolClasses;

    public List<JoinSchoolClass> getMyJoinSchoolClasses() {
        return mMyJoinSchoolClasses;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getMyJoinSchoolClasses.
     */
    public void setMyJoinSchoolClasses(List<JoinSchoolClass> myJoinSchoolClasses) {
        mMyJoinSchoolClasses = myJoinSchoolClasses;
    }

    /**
     * A non-static inner class: each instance holds a hidden reference to an enclosing
     * MyJoinSchoolClass, so serializing one entry also writes that outer object and its whole
     * list. Code outside this class needs an outer instance to create an entry with new.
     */
    public class JoinSchoolClass implements Serializable{
        /**
         * Needs no annotation because the JSON key "id" already equals the field name.
         */
        private String id;
        @SerializedName(value = "class_desc")
        private String classDesc;
        @SerializedName(value = "class_id")
        private String classId;
        @SerializedName(value = "class_logo")
        private String classLogo;
        @SerializedName(value = "class_status")
        private String classStatus;
        @SerializedName(value = "expire_time")
        private String expireTime;
        @SerializedName(value = "name_ch")
        private String nameCh;
        @SerializedName(value = "name_en")
        private String nameEn;
        @SerializedName(value = "pay_type")
        private String payType;
        /**
         * The key starts with a capital P and Gson matches keys by exact case, so a "promo_code"
         * key would leave this field null.
         */
        @SerializedName(value = "Promo_code")
        private String PromoCode;
        @SerializedName(value = "push_list")
        private String pushList;
        @SerializedName(value = "sample_lesson")
        private String sampleLesson;
        @SerializedName(value = "school_id")
        private String schoolId;
        @SerializedName(value = "short_desc")
        private String shortDesc;
        /**
         * Times, days and statuses are all kept as raw Strings; the class does no parsing, so
         * callers must convert them and handle null or malformed text themselves.
         */
        @SerializedName(value = "start_time")
        private String startTime;
        @SerializedName(value = "study_status")
        private String studyStatus;
        @SerializedName(value = "user_nicename")
        private String userNicename;
        @SerializedName(value = "valid_days")
        private String validDays;

        /**
         * Each getter and setter below reads or writes one field, with no checks or conversion.
         */
        public String getClassDesc() {
            return classDesc;
        }

        public String getClassId() {
            return classId;
        }

        public String getClassLogo() {
            return classLogo;
        }

        public String getClassStatus() {
            return classStatus;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getId() {
            return id;
        }

        public String getNameCh() {
            return nameCh;
        }

        public String getNameEn() {
            return nameEn;
        }

        public String getPayType() {
            return payType;
        }

        public String getPromoCode() {
            return PromoCode;
        }

        public String getPushList() {
            return pushList;
        }

        public String getSampleLesson() {
            return sampleLesson;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStudyStatus() {
            return studyStatus;
        }

        public String getUserNicename() {
            return userNicename;
        }

        public String getValidDays() {
            return validDays;
        }

        public void setClassDesc(String classDesc) {
            this.classDesc = classDesc;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setClassLogo(String classLogo) {
            this.classLogo = classLogo;
        }

        public void setClassStatus(String classStatus) {
            this.classStatus = classStatus;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNameCh(String nameCh) {
            this.nameCh = nameCh;
        }

        public void setNameEn(String nameEn) {
            this.nameEn = nameEn;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setPromoCode(String promoCode) {
            PromoCode = promoCode;
        }

        public void setPushList(String pushList) {
            this.pushList = pushList;
        }

        public void setSampleLesson(String sampleLesson) {
            this.sampleLesson = sampleLesson;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public void setShortDesc(String shortDesc) {
            this.shortDesc = shortDesc;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStudyStatus(String studyStatus) {
            this.studyStatus = studyStatus;
        }

        public void setUserNicename(String userNicename) {
            this.userNicename = userNicename;
        }

        public void setValidDays(String validDays) {
            this.validDays = validDays;
        }
    }
}
