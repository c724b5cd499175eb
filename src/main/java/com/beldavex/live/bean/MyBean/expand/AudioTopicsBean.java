/*
 * Models a book's topic tree: book details and an error code, a list of contents entries, and
 * under each entry a list of resources with ids, type codes, a title and a link.
 */
package com.beldavex.live.bean.MyBean.expand;

import java.util.List;

public class AudioTopicsBean {

    public String url;
    public String pic;
    public String intro;
    public String title;
    public String titleEn;
    public int bookId;
    public int error_code;
    public List<TocsBean> tocs;

    public static class TocsBean {

        public int id;
        public int level;
        public int no;
        public String title;
        public String title_en;
        public List<ResesBean> reses;

        /**
         * Has the same fields as the ResesBean nested in NewAudioTopicsBean but is a separate
         * type, so one cannot be assigned to the other.
         */
        public static class ResesBean {

            public int id;
            public int tocid;
            public int no;
            public int resid;
            public int restype;
            public String title;
            public String url;
            public int type;
        }
    }
}
