package com.beldavex.live.bean.MyBean;

import java.util.List;

public class LoginBean {

    /**
     * code : 0
     * info : [{"id":"3","login_type":"username","user_nicename":"user01","avatar":"","avatar_thumb":"","sex":"0","signature":"没有个性签名签名","coin":"9048.4","level":"","province":"","city":"","birthday":"","token":""}]
     * msg : user login success
     */

    public int code;
    public String msg;
    /**
     * A list, even though the sample login returns one user. Check that it is not empty before
     * reading the first entry.
     */
    public List<InfoBean> info;

    public static class InfoBean {
        /**
         * id : 3
         * login_type : username
         * user_nicename : user01
         * avatar :
         * avatar_thumb :
         * sex : 0
         * signature : 没有个性签名签名
         * coin : 9048.4
         * level :
         * province :
         * city :
         * birthday :
         * token :
         */

        public String id;
        public String login_type;
        public String user_nicename;
        public String avatar;
        public String avatar_thumb;
        public String sex;
        public String signature;
        /**
         * Decimal text such as "9048.4"; parse it as a decimal, not an integer.
         */
        public String coin;
        public String level;
        public String province;
        public String city;
        public String birthday;
        /**
         * Empty in the sample, so expect "" as well as null.
         */
        public String token;
    }
}
