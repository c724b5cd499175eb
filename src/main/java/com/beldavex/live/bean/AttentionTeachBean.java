package com.beldavex.live.bean;

/**
 * A followed teacher. emporary is the follow state shown in the list (1 = followed).
 */
public class AttentionTeachBean {
    public String teacher_uid;
    public String user_nicename;
    public String short_name;
    public String avatar;
    public String signature;
    public int emporary;
}
