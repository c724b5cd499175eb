/*
 * Holds client_id, openid and unionid strings as public fields.
 */
package com.beldavex.live.bean.MyBean;

public class ThirdLoginBean {

    public String client_id;
    public String openid;
    public String unionid;
}
