package com.beldavex.live.bean;

/**
 * A recommended class card of the home page; recordInfo is its sample recording.
 */
public class RecommendBean {
    public String class_id;
    public String name_ch;
    public String name_en;
    public String image;
    public String intro;
    public String detail;
    public String price;
    public LiveJson recordInfo;
}
