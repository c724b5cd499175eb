package com.beldavex.live.bean.MyBean;

/**
 * Every field, amounts such as money and coin included, is a String. The sample also shows empty
 * orderno and currency values.
 */
public class BuyRecordBean {

    /**
     * id : 352
     * uid : 256
     * touid : 256
     * giftid : 0
     * giftcount : 1
     * totalcoin : 0
     * showid : 0
     * addtime : 1559183674
     * type : expend
     * action : pay
     * orderno :
     * coin : 0
     * coin_give : 0
     * money : 0
     * currency :
     */

    public String id;
    public String uid;
    public String touid;
    public String giftid;
    public String giftcount;
    public String totalcoin;
    public String showid;
    public String addtime;
    public String type;
    public String action;
    public String orderno;
    public String coin;
    public String coin_give;
    public String money;
    public String currency;
}
