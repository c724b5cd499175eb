/*
 * Carries one gift event through getters and setters, with no logic of its own. The sender id and
 * the gift id and count are ints, while the coin total stays a string as sent.
 */
package com.beldavex.live.bean;

/**
 * A gift sent in a live room (socket message content): who sent it (uid, nicename, avatar),
 * which gift, how many, and the coins spent. sendTime is stamped locally when shown.
 */
public class SendGiftBean {
    /**
     * An int, unlike the string uids of the other beans, so JSON decoding needs a numeric uid
     * here.
     */
    private int uid;
    /**
     * Has a getter but no setter, so only decoding fills it.
     */
    private int giftid;
    private int giftcount;
    private String giftname;
    private String gifticon;
    /**
     * Read-only and kept as a string; no arithmetic on it is done here.
     */
    private String totalcoin;
    private String nicename;
    private String avatar;
    /**
     * Has a setter but no getter, so nothing in this class reads it back.
     */
    private String evensend;
    /**
     * Defaults to 0 until setSendTime is called.
     */
    private long sendTime;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getGiftid() {
        return giftid;
    }

    public int getGiftcount() {
        return giftcount;
    }

    public void setGiftcount(int giftcount) {
        this.giftcount = giftcount;
    }

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public String getGifticon() {
        return gifticon;
    }

    public void setGifticon(String gifticon) {
        this.gifticon = gifticon;
    }

    public String getTotalcoin() {
        return totalcoin;
    }

    public String getNicename() {
        return nicename;
    }

    public void setNicename(String nicename) {
        this.nicename = nicename;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEvensend(String evensend) {
        this.evensend = evensend;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }
}
