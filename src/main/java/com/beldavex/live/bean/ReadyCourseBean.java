package com.beldavex.live.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A teacher's courses before going live: info.class lists them, info.class_last the last
 * class and topic taught.
 */
public class ReadyCourseBean {
    public InfoBean info;

    public static class InfoBean {
        @SerializedName("class")
        public List<ClassBean> classX;
        public List<ClassLastBean> class_last;

        public static class ClassBean {
            public String id;
            public String name;
            public String class_thumb;
            public String subject;
            public String type_course;
            public String type_group;
            public String type_level;
        }

        public static class ClassLastBean {
            public String classid;
            public String topic_id;
        }
    }
}
