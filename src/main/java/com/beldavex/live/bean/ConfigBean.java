package com.beldavex.live.bean;

/**
 * App configuration (Home.getConfig): newest version and its apk, exchange rates, coin names
 * and chat switches.
 */
public class ConfigBean {
    public String apk_ver;
    public String apk_url;
    public String new_ver_ch;
    public String new_ver_en;
    public String aboutus;
    public String exchange_rate_rmb;
    public String exchange_rate_usd;
    public String name_coin;
    public String name_votes;
    public String send_coin;
    public String enter_tip_level;
    public String live_cha_switch;
    public String live_pri_switch;
}
