package com.beldavex.live.bean;

/**
 * A followed class. emporary is the follow state shown in the list (1 = followed), switched
 * locally after the server accepts a change.
 */
public class AttentionClassBean {
    public String class_id;
    public String name_ch;
    public String class_thumb;
    public String class_intro;
    public String price_type;
    public String price_now;
    public String android_price;
    public int emporary;
}
