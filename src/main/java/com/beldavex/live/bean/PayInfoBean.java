/*
 * Reads the coin balance from a nested reply; callers go through the first info entry's userInfo.
 */
package com.beldavex.live.bean;

import java.util.List;

/**
 * The buyer's balance: info[0].userInfo.coin.
 */
public class PayInfoBean {
    public List<InfoBean> info;

    public static class InfoBean {
        public UserInfoBean userInfo;

        public static class UserInfoBean {
            public String coin;
        }
    }
}
