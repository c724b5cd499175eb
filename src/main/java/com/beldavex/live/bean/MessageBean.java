/*
 * Plain message record: public String fields plus a DataBean for the nested data object, all null
 * until a caller or JSON parser fills them.
 */
package com.beldavex.live.bean;

public class MessageBean {

    public String id;
    public String head;
    public String uid;
    public String time;
    public String type;
    public String desc;
    public DataBean data;
    public String status;
    public String detail_type;

    public static class DataBean {

        public String topic_info;
        public String date;
        public String topic_id;
        public String topic_name_ch;
        public String topic_name_en;
        public String class_id;
    }
}
