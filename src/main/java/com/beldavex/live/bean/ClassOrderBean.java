package com.beldavex.live.bean;

import java.util.List;

/**
 * Answer to creating a class order: the amount and the order text.
 */
public class ClassOrderBean {
    public List<InfoBean> info;

    public static class InfoBean {
        public String money;
        public String order_desc;
    }
}
