package com.beldavex.live.bean;

/**
 * A school class to pay for: its names, logo, price and validity, and its promotion.
 */
public class SchoolClassInfoBean {
    public String id;
    public String name_ch;
    public String name_en;
    public String class_logo;
    public String android_price;
    public String price_type;
    public String valid_days;
    public String promo;
    public String Promo_code;
}
