/*
 * Order record whose public fields Gson fills from JSON, every one of them as a String.
 */
package com.beldavex.live.bean;

import com.google.gson.annotations.SerializedName;

public class MyClassOrder {
    public String bid;
    public String order_type;
    public String money;
    public String url;
    public String coin;
    public String order_desc;
    /**
     * alternate lets this field also be read from class_logo; if a payload carries both keys the
     * one read last wins, and Gson writes it back only under class_thumb.
     */
    @SerializedName(alternate = {"class_logo"}, value = "class_thumb")
    public String class_thumb;
    public String id;
    public String pay_days;
    public String currency;
    public String money_ios;
    @SerializedName(alternate = {"class_name_en"}, value = "name")
    public String name;
    @SerializedName(alternate = {"class_name_ch"}, value = "name_ch")
    public String name_ch;
    public String pay_status;
    public String class_expire_time;
    @SerializedName(alternate = {"class_valid_days"}, value = "valid_days")
    public String valid_days;
    public String class_id;
}
