/*
 * Groups two JSON row types for a teacher's open courses; the outer class has no fields of its own
 * and only serves as a namespace. Both nested types are Serializable and read-only through
 * getters, and @SerializedName maps the server's snake_case keys onto camelCase fields. A course
 * is matched to its categories by comparing the ids held in its indexType string with IndexType
 * ids.
 */
package com.beldavex.live.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A teacher's open courses: ListCourses are the rows of "list", IndexType the categories of
 * "index_type" (a course's indexType holds the ids of its categories).
 */
public class MyOpenCoursesBean {

    /**
     * One course row; fields with no annotation use the JSON key of the same name.
     */
    public static class ListCourses implements Serializable {
        private String id;
        private String name;
        @SerializedName("name_ch")
        private String nameCh;
        private String avatar;
        @SerializedName("class_thumb")
        private String classThumb;
        /**
         * Kept as the raw string the server sends; any splitting into separate category ids
         * happens outside this class.
         */
        @SerializedName("index_type")
        private String indexType;
        /**
         * Kept as a string exactly as sent; no flag value is read or checked here.
         */
        @SerializedName("open_class")
        private String openClass;
        @SerializedName("teaching_material_title")
        private String teachingMaterialTitle;
        @SerializedName("teaching_material_title_en")
        private String teachingMaterialTitleEn;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNameCh() {
            return nameCh;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getClassThumb() {
            return classThumb;
        }

        public String getIndexType() {
            return indexType;
        }

        public String getOpenClass() {
            return openClass;
        }

        public String getTeachingMaterialTitle() {
            return teachingMaterialTitle;
        }

        public String getTeachingMaterialTitleEn() {
            return teachingMaterialTitleEn;
        }
    }

    /**
     * One category; name_ch and name_en let the caller pick the label for the current language.
     */
    public static class IndexType implements Serializable {
        private String id;
        @SerializedName("name_ch")
        private String nameCh;
        @SerializedName("name_en")
        private String nameEn;

        public String getId() {
            return id;
        }

        public String getNameCh() {
            return nameCh;
        }

        public String getNameEn() {
            return nameEn;
        }
    }
}
