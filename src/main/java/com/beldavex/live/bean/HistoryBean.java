/*
 * Holds one browsed class read through Gson, whose @SerializedName keys tie each private field to
 * a JSON key, so the Java names may change but the keys must match the incoming JSON. Fields can
 * only be read, and an absent key leaves its getter returning null.
 */
package com.beldavex.live.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A recently browsed class.
 */
public class HistoryBean {
    @SerializedName("class_id")
    private String classId;
    @SerializedName("name_ch")
    private String nameCh;
    @SerializedName("class_thumb")
    private String classThumb;
    @SerializedName("class_intro")
    private String classIntro;
    @SerializedName("sample_lesson")
    private String sampleLesson;
    @SerializedName("user_nicename")
    private String userNicename;

    public String getClassId() {
        return classId;
    }

    public String getNameCh() {
        return nameCh;
    }

    public String getClassThumb() {
        return classThumb;
    }

    public String getClassIntro() {
        return classIntro;
    }

    public String getSampleLesson() {
        return sampleLesson;
    }

    public String getUserNicename() {
        return userNicename;
    }
}
