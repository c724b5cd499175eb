/*
 * Holds a decoded response with an error code and two lists of book entries; each entry carries an
 * id, level, titles, author, links and a date.
 */
package com.beldavex.live.bean.MyBean.expand;

import java.util.List;

public class AudioBooksBean {

    public int error_code;
    public List<ValueBean> value;
    public List<ValueBean> value2;

    public class ValueBean {

        public int id;
        public String level;
        public String title;
        public String titleEn;
        public String author;
        public String url;
        public String pic;
        public String date;
    }

}
