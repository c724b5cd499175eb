package com.beldavex.live.bean.MyBean;

import java.util.List;

/**
 * Response envelope. In the sample, code is 0 next to a success message.
 */
public class AllTypeBean {

    /**
     * code : 0
     * info : {"type_course":[{"name_ch":"复杂板块","name_en":"Complex board block","no":"A1"}],"type_group":[{"name_ch":"标准","name_en":"Standard","no":"A"},{"name_ch":"复杂度第一","name_en":"First complexity","no":"B"},{"name_ch":"复杂度第二","name_en":"Second Complexity","no":"C"}],"type_level":[{"name_ch":"大班","name_en":"Big class","no":"L1"}]}
     * msg : Get class type request succeed.
     */

    public int code;
    public InfoBean info;
    public String msg;

    /**
     * The three lists share TypeBean, so each entry holds a Chinese name, an English name and a
     * code in no.
     */
    public static class InfoBean {
        public List<TypeBean> type_course;
        public List<TypeBean> type_group;
        public List<TypeBean> type_level;

        public static class TypeBean {
            /**
             * name_ch : 复杂板块
             * name_en : Complex board block
             * no : A1
             */

            public String name_ch;
            public String name_en;
            public String no;
        }
    }
}
