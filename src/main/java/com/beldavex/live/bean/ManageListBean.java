/*
 * Holds one room manager read from the server's JSON, exposed through getters only; uid has no
 * getter, so only the avatar, name, signature and sex reach callers.
 */
package com.beldavex.live.bean;

/**
 * A room manager in the manager list; sex 1 = male.
 */
public class ManageListBean {
    private String uid;
    private String avatar;
    private String user_nicename;
    private String signature;
    private int sex;

    public String getAvatar() {
        return avatar;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getSignature() {
        return signature;
    }

    public int getSex() {
        return sex;
    }
}
