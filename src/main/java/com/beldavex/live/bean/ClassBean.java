package com.beldavex.live.bean;

import java.io.Serializable;

/**
 * A course (class) row of info.class / list / myjoinclass. Field names are the JSON keys.
 * Serializable: it is passed through Intent extras.
 */
public class ClassBean implements Serializable {
    public String id;
    public String uid;
    public String name;
    public String name_ch;
    public String user_nicename;
    public String class_thumb;
    public String class_thumb_2;
    public String class_intro;
    public String url;
    public String city;
    public String province;
    public String course_id;
    public String course_series;
    public String starttime;
    public String end_time;
    public String valid_days;
    public String is_attention;
    public String is_live;
    /** "1" when the recording has resources to jump to. */
    public String is_res_change;
    public String is_pay;
    public String price_type;
    public String android_price;
    public String sample_lesson;
    public String topic_name_ch;
    public String topic_name_en;
}
