/*
 * Models a response that nests books, their contents entries and each entry's resources in three
 * levels of static classes. Book and contents ids, numbers and levels are Strings here, while
 * resource fields stay numeric. Code that moves data between this bean and AudioTopicsBean
 * therefore has to convert those values.
 */
package com.beldavex.live.bean.MyBean.expand;

import java.util.List;

public class NewAudioTopicsBean

{

    /**
     * A list, so one response can describe several books, each with its own contents.
     */
    public List<BookInfoBean> bookInfo;

    public static class BookInfoBean {

        public String bookId;
        public String title;
        public String intro;
        public String titleEn;
        public String author;
        public String url;
        public String publisher;
        public String subject;
        public String version;
        public String pic;
        public List<TocsBean> tocs;

        public static  class TocsBean {

            /**
             * These ids and numbers are Strings, while TocsBean in AudioTopicsBean stores them as
             * ints.
             */
            public String id;
            public String book_id;
            public String no;
            public String title;
            public String title_en;
            public String level;
            public List<ResesBean> reses;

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
}
