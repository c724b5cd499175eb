package com.beldavex.live.bean;

import android.text.SpannableStringBuilder;

/**
 * One line of the live-room chat: the styled nick and message, the sender, and its type
 * (13 = a system line). isHaveBack: drawn on a backing shape.
 */
public class ChatBean {
    public UserBean mSimpleUserInfo;
    public boolean isHaveBack;
    private int type;
    private String content;
    private SpannableStringBuilder userNick;
    private SpannableStringBuilder sendChatMsg;

    public void setSimpleUserInfo(UserBean simpleUserInfo) {
        this.mSimpleUserInfo = simpleUserInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public SpannableStringBuilder getUserNick() {
        return userNick;
    }

    public void setUserNick(SpannableStringBuilder userNick) {
        this.userNick = userNick;
    }

    public SpannableStringBuilder getSendChatMsg() {
        return sendChatMsg;
    }

    public void setSendChatMsg(SpannableStringBuilder sendChatMsg) {
        this.sendChatMsg = sendChatMsg;
    }
}
