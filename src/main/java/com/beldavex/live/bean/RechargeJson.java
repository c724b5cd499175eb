package com.beldavex.live.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * Recharge and payment settings: the payment accounts (Alipay, WeChat, PayPal) and the recharge
 * rules per currency.
 */
public class RechargeJson {
    public String aliapp_appid;
    public String aliapp_partner;
    public String aliapp_seller_id;
    public String aliapp_key_android;
    public String wx_appid;
    public String paypal_sandbox;
    public String paypal_live_client;
    public String paypal_live_secret;
    public String paypal_sanbox_client;
    public String paypal_sanbox_secret;
    public RulesBean rules;

    /**
     * Alipay is open when the server sends its account (partner and app id).
     */
    public boolean alipaySwitch() {
        return !TextUtils.isEmpty(aliapp_partner) && !TextUtils.isEmpty(aliapp_appid);
    }

    /**
     * WeChat Pay is open when the server sends its app id.
     */
    public boolean wxSwitch() {
        return !TextUtils.isEmpty(wx_appid);
    }

    public static class RulesBean {
        public List<RMBBean> RMB;
        public List<RMBBean> USD;

        /**
         * One recharge choice: coins bought, bonus coins and the price.
         */
        public static class RMBBean {
            public String id;
            public String coin;
            public String give;
            public String money;
        }
    }
}
