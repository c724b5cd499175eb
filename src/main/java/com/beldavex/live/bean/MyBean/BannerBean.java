/*
 * Holds one slide's picture and link as two public strings, with no logic or defaults.
 */
package com.beldavex.live.bean.MyBean;

public class BannerBean {
    public String slide_pic;
    public String slide_url;
}
