package com.beldavex.live.bean;

import java.io.Serializable;

/**
 * The other side of a private chat.
 */
public class PrivateChatUserBean implements Serializable {
    public String uid;
    public String user_nicename;
    public String avatar;
}
