package com.beldavex.live.bean;

/**
 * A contributor of the gift ranking: who, and the total contributed.
 */
public class OrderBean {
    private String uid;
    private String avatar;
    private String sex;
    private String user_nicename;
    private String total;

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getTotal() {
        return total;
    }
}
