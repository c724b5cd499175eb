package com.beldavex.live.bean;

/**
 * A gift of the gift catalogue: its price in coins and the experience it gives.
 */
public class GiftBean {
    private int id;
    private int type;
    private String giftname;
    private String gifticon;
    private String needcoin;
    private String experience;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getGiftname() {
        return giftname;
    }

    public String getGifticon() {
        return gifticon;
    }

    public String getNeedcoin() {
        return needcoin;
    }

    public String getExperience() {
        return experience;
    }
}
