/*
 * Holds one banner slide record as twelve text fields with plain getters and setters. Nothing here
 * parses or checks a value, so times, order and ids stay strings, and any field that is never set
 * stays null. The class has no shared state and needs no particular call order.
 */
package com.beldavex.live.now.ui.entity;

public class HomeBannerEntity {
    private String class_id;

    private String create_time;

    /**
     * Kept as text, so numeric ordering needs parsing by the caller; compared as strings, "10"
     * sorts before "9".
     */
    private String listorder;

    private String slide_des;

    private String slide_id;

    private String slide_name;

    private String slide_pic;

    private String slide_status;

    private String slide_type;

    private String slide_url;

    /**
     * topic_id is the one field toString leaves out, so logged banners never show it.
     */
    private String topic_id;

    private String update_time;

    public String getClass_id() {
        return class_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getListorder() {
        return listorder;
    }

    public String getSlide_des() {
        return slide_des;
    }

    public String getSlide_id() {
        return slide_id;
    }

    public String getSlide_name() {
        return slide_name;
    }

    public String getSlide_pic() {
        return slide_pic;
    }

    public String getSlide_status() {
        return slide_status;
    }

    public String getSlide_type() {
        return slide_type;
    }

    public String getSlide_url() {
        return slide_url;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setListorder(String listorder) {
        this.listorder = listorder;
    }

    public void setSlide_des(String slide_des) {
        this.slide_des = slide_des;
    }

    public void setSlide_id(String slide_id) {
        this.slide_id = slide_id;
    }

    public void setSlide_name(String slide_name) {
        this.slide_name = slide_name;
    }

    public void setSlide_pic(String slide_pic) {
        this.slide_pic = slide_pic;
    }

    public void setSlide_status(String slide_status) {
        this.slide_status = slide_status;
    }

    public void setSlide_type(String slide_type) {
        this.slide_type = slide_type;
    }

    public void setSlide_url(String slide_url) {
        this.slide_url = slide_url;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * Prints eleven fields in an order that differs from their declaration and wraps each value in
     * single quotes. A null field prints as 'null', for example slide_url='null', so a missing
     * value and the literal text null look the same.
     */
    @Override
    public String toString() {
        return "HomeBannerEntity{" +
                "slide_id='" + slide_id + '\'' +
                ", slide_type='" + slide_type + '\'' +
                ", class_id='" + class_id + '\'' +
                ", slide_name='" + slide_name + '\'' +
                ", slide_pic='" + slide_pic + '\'' +
                ", slide_url='" + slide_url + '\'' +
                ", slide_des='" + slide_des + '\'' +
                ", slide_status='" + slide_status + '\'' +
                ", listorder='" + listorder + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                '}';
    }
}
