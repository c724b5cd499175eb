/*
 * Search result row for a multi-type list that can hold a school, a teacher, a class or a
 * school-with-class entry. setItemType picks which of the four TYPE constants the row reports
 * through getItemType, and the matching payload goes into one of four info fields, each an inner
 * class whose JSON keys Gson maps with SerializedName. Nothing ties the type to the payload, so a
 * row typed TYPE_TEACHER may still have a null teacherInfo, and readers should check the field
 * they need. The text field carries a plain string alongside the payload.
 */
package com.beldavex.live.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/*
 * 学校、老师、班级
 * */
public class MultipleSearchAllItem implements Serializable, MultiItemEntity {
    /**
     * Values start at 1, so the default itemType of 0 never matches a known kind.
     */
    public static final int TYPE_SCHOOL = 1;
    public static final int TYPE_TEACHER = 2;
    public static final int TYPE_CLASS = 3;
    public static final int TYPE_SCHOOL_CLASS = 4;//学校/班级

    /**
     * These static accessors give the same result as reading the constants directly and hold no
     * state.
     */
    public static int getTypeSchool() {
        return TYPE_SCHOOL;
    }

    public static int getTypeTeacher() {
        return TYPE_TEACHER;
    }

    public static int getTypeClass() {
        return TYPE_CLASS;
    }

    public static int getTypeSchoolClass() {
        return TYPE_SCHOOL_CLASS;
    }

    /**
     * Set only through setItemType; no constructor sets it, so a fresh item reports 0.
     */
    private int itemType;
    /**
     * Four payload slots, one per kind; they are independent, so more than one may be set, and a
     * getter returns null for any slot never filled.
     */
    private SchoolInfo schoolInfo;
    private TeacherInfo teacherInfo;
    private ClassInfo classInfo;
    private SchoolClassInfo schoolClassInfo;
    /**
     * Free text carried with the row; no code here ties it to a particular item type.
     */
    private String text;

    public SchoolClassInfo getSchoolClassInfo() {
        return schoolClassInfo;
    }

    public void setSchoolClassInfo(SchoolClassInfo schoolClassInfo) {
        this.schoolClassInfo = schoolClassInfo;
    }

    public SchoolInfo getSchoolInfo() {
        return schoolInfo;
    }

    public void setSchoolInfo(SchoolInfo schoolInfo) {
        this.schoolInfo = schoolInfo;
    }

    public TeacherInfo getTeacherInfo() {
        return teacherInfo;
    }

    public void setTeacherInfo(TeacherInfo teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    public ClassInfo getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(ClassInfo classInfo) {
        this.classInfo = classInfo;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Required by MultiItemEntity; the adapter reads this value to choose the row layout, so it
     * has to be set before the list is bound.
     */
    @Override
    public int getItemType() {
        return this.itemType;
    }


    /**
     * Non-static inner class: creating one with new needs an enclosing MultipleSearchAllItem, and
     * Java serialization of an instance also writes that enclosing item, since both are
     * Serializable.
     */
    public class SchoolInfo implements Serializable {
        /**
         * SerializedName ties each field to its snake_case JSON key; id has no annotation, so
         * under Gson's default naming it is read from the key id.
         */
        @SerializedName("expiry_date")
        private String expiryDate;
        private String id;
        @SerializedName("institution_name")
        private String institutionName;
        @SerializedName("institution_name_en")
        private String institutionNameEn;
        @SerializedName("short_name")
        private String shortName;
        @SerializedName("short_name_en")
        private String shortNameEn;
        @SerializedName("institution_type")
        private String institutionType;
        @SerializedName("institution_logo")
        private String institutionLogo;

        /**
         * The expiry date stays the raw JSON string; comparing it with another date needs parsing
         * first.
         */
        public String getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInstitutionName() {
            return institutionName;
        }

        public void setInstitutionName(String institutionName) {
            this.institutionName = institutionName;
        }

        /**
         * Chinese and English variants are separate fields; nothing here falls back from one to
         * the other when one is null.
         */
        public String getInstitutionNameEn() {
            return institutionNameEn;
        }

        public void setInstitutionNameEn(String institutionNameEn) {
            this.institutionNameEn = institutionNameEn;
        }


        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getShortNameEn() {
            return shortNameEn;
        }

        public void setShortNameEn(String shortNameEn) {
            this.shortNameEn = shortNameEn;
        }

        public String getInstitutionType() {
            return institutionType;
        }

        public void setInstitutionType(String institutionType) {
            this.institutionType = institutionType;
        }

        public String getInstitutionLogo() {
            return institutionLogo;
        }

        public void setInstitutionLogo(String institutionLogo) {
            this.institutionLogo = institutionLogo;
        }
    }

    /**
     * Teacher payload, also a non-static inner class with a hidden reference to its enclosing
     * item. Fields without SerializedName, such as avatar, coin, id, issuper and sex, are matched
     * by their own names.
     */
    public class TeacherInfo implements Serializable {
        private String avatar;
        @SerializedName("avatar_thumb")
        private String avatarThumb;
        /**
         * coin is a String, so any counting or sorting on it needs a parse, which throws
         * NumberFormatException on empty or non-numeric text.
         */
        private String coin;
        private String id;
        private String issuper;
        private String sex;
        @SerializedName("user_nicename")
        private String userNicename;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatarThumb() {
            return avatarThumb;
        }

        public void setAvatarThumb(String avatarThumb) {
            this.avatarThumb = avatarThumb;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIssuper() {
            return issuper;
        }

        public void setIssuper(String issuper) {
            this.issuper = issuper;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        /**
         * user_nicename appears in TeacherInfo, ClassInfo and SchoolClassInfo, each a separate
         * copy filled from its own JSON object.
         */
        public String getUserNicename() {
            return userNicename;
        }

        public void setUserNicename(String userNicename) {
            this.userNicename = userNicename;
        }
    }

    /**
     * Class payload, the largest of the four; it mixes annotated snake_case keys with fields read
     * under their own names, such as avatar, class_short_desc, classid, is_live, rmb,
     * searchKeywords, thumb, title, uid and usd.
     */
    public class ClassInfo implements Serializable {
        /**
         * androidPrice and iosPrice, like rmb and usd, are Strings, so any arithmetic first needs
         * a parse that can throw on empty or non-numeric text.
         */
        @SerializedName("android_price")
        private String androidPrice;
        private String avatar;
        @SerializedName("avatar_thumb")
        private String avatarThumb;
        @SerializedName("class_intro")
        private String classIntro;
        @SerializedName("class_intro_en")
        private String classIntroEn;
        /**
         * Unlike its neighbours, this field keeps the JSON key as its Java name, so its getter and
         * setter carry underscores too; renaming the field would change the key Gson looks for.
         */
        private String class_short_desc;
        private String classid;
        @SerializedName("index_type")
        private String indexType;
        @SerializedName("ios_price")
        private String iosPrice;
        /**
         * is_live is a String, so a check on it compares text, not a boolean.
         */
        private String is_live;
        @SerializedName("price_type")
        private String priceType;
        private String rmb;
        @SerializedName("sample_lesson")
        private String sampleLesson;
        @SerializedName("school_num")
        private String schoolNum;
        /**
         * Read from the key searchKeywords exactly as written, in camel case, because it has no
         * SerializedName.
         */
        private String searchKeywords;
        @SerializedName("series_name_ch")
        private String seriesNameCh;
        @SerializedName("series_name_en")
        private String seriesNameEn;
        @SerializedName("short_name")
        private String shortName;
        private String thumb;
        /**
         * thumb and thumb_2 are separate keys; thumb2 is the Java name for the second one.
         */
        @SerializedName("thumb_2")
        private String thumb2;
        private String title;
        @SerializedName("title_ch")
        private String titleCh;
        private String uid;
        private String usd;
        @SerializedName("user_nicename")
        private String userNicename; //主讲老师名称

        public String getAndroidPrice() {
            return androidPrice;
        }

        public void setAndroidPrice(String androidPrice) {
            this.androidPrice = androidPrice;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatarThumb() {
            return avatarThumb;
        }

        public void setAvatarThumb(String avatarThumb) {
            this.avatarThumb = avatarThumb;
        }

        public String getClassIntro() {
            return classIntro;
        }

        public void setClassIntro(String classIntro) {
            this.classIntro = classIntro;
        }

        public String getClassIntroEn() {
            return classIntroEn;
        }

        public void setClassIntroEn(String classIntroEn) {
            this.classIntroEn = classIntroEn;
        }

        public String getClass_short_desc() {
            return class_short_desc;
        }

        public void setClass_short_desc(String class_short_desc) {
            this.class_short_desc = class_short_desc;
        }

        public String getClassid() {
            return classid;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public String getIndexType() {
            return indexType;
        }

        public void setIndexType(String indexType) {
            this.indexType = indexType;
        }

        public String getIosPrice() {
            return iosPrice;
        }

        public void setIosPrice(String iosPrice) {
            this.iosPrice = iosPrice;
        }

        public String getIs_live() {
            return is_live;
        }

        public void setIs_live(String is_live) {
            this.is_live = is_live;
        }

        public String getPriceType() {
            return priceType;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public String getRmb() {
            return rmb;
        }

        public void setRmb(String rmb) {
            this.rmb = rmb;
        }

        public String getSampleLesson() {
            return sampleLesson;
        }

        public void setSampleLesson(String sampleLesson) {
            this.sampleLesson = sampleLesson;
        }

        public String getSchoolNum() {
            return schoolNum;
        }

        public void setSchoolNum(String schoolNum) {
            this.schoolNum = schoolNum;
        }

        public String getSearchKeywords() {
            return searchKeywords;
        }

        public void setSearchKeywords(String searchKeywords) {
            this.searchKeywords = searchKeywords;
        }

        public String getSeriesNameCh() {
            return seriesNameCh;
        }

        public void setSeriesNameCh(String seriesNameCh) {
            this.seriesNameCh = seriesNameCh;
        }

        public String getSeriesNameEn() {
            return seriesNameEn;
        }

        public void setSeriesNameEn(String seriesNameEn) {
            this.seriesNameEn = seriesNameEn;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getThumb2() {
            return thumb2;
        }

        public void setThumb2(String thumb2) {
            this.thumb2 = thumb2;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleCh() {
            return titleCh;
        }

        public void setTitleCh(String titleCh) {
            this.titleCh = titleCh;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsd() {
            return usd;
        }

        public void setUsd(String usd) {
            this.usd = usd;
        }

        public String getUserNicename() {
            return userNicename;
        }

        public void setUserNicename(String userNicename) {
            this.userNicename = userNicename;
        }
    }

    /**
     * Payload stored through setSchoolClassInfo; it mixes class fields (class_logo, name_ch,
     * name_en, short_desc) with institution names and a user_nicename key, all mapped by
     * SerializedName except id.
     */
    public class SchoolClassInfo implements Serializable {
        @SerializedName("class_logo")
        private String classLogo;
        private String id;
        @SerializedName("institution_name")
        private String institutionName;
        @SerializedName("institution_name_en")
        private String institutionNameEn;
        @SerializedName("name_ch")
        private String nameCh;
        @SerializedName("name_en")
        private String nameEn;
        @SerializedName("short_desc")
        private String shortDesc;
        @SerializedName("user_nicename")
        private String userNicename;

        public String getClassLogo() {
            return classLogo;
        }

        public void setClassLogo(String classLogo) {
            this.classLogo = classLogo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInstitutionName() {
            return institutionName;
        }

        public void setInstitutionName(String institutionName) {
            this.institutionName = institutionName;
        }

        public String getInstitutionNameEn() {
            return institutionNameEn;
        }

        public void setInstitutionNameEn(String institutionNameEn) {
            this.institutionNameEn = institutionNameEn;
        }

        public String getNameCh() {
            return nameCh;
        }

        public void setNameCh(String nameCh) {
            this.nameCh = nameCh;
        }

        public String getNameEn() {
            return nameEn;
        }

        public void setNameEn(String nameEn) {
            this.nameEn = nameEn;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        public void setShortDesc(String shortDesc) {
            this.shortDesc = shortDesc;
        }

        public String getUserNicename() {
            return userNicename;
        }

        public void setUserNicename(String userNicename) {
            this.userNicename = userNicename;
        }
    }
}
