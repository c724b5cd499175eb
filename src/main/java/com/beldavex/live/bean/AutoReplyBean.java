package com.beldavex.live.bean;

/**
 * The automatic reply of a live room: who answers and the standard answer.
 */
public class AutoReplyBean {
    private String reply_nickname;
    private String standard_reply;

    public String getReply_nickname() {
        return reply_nickname;
    }

    public String getStandard_reply() {
        return standard_reply;
    }
}
