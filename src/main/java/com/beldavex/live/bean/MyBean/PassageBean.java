/*
 * Public-field holder for a passage: its id, two titles, an error code and nested content.
 */
package com.beldavex.live.bean.MyBean;

import java.util.List;

public class PassageBean {

    public ContentBean content;
    public int error_code;
    public int id;
    public String title;
    public String titleEn;

    public static class ContentBean {

        public List<String> sents;
        public List<String> sents2;
        public String value;

    }
}
