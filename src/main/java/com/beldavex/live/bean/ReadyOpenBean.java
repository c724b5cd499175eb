/*
 * Maps the server's reply to opening a live room into public fields that callers read directly.
 * All levels are Serializable, so the whole reply can be passed between screens.
 */
package com.beldavex.live.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Answer to opening a live room: the push address, the stream, the chat server and the
 * teacher's classes.
 */
public class ReadyOpenBean implements Serializable {
    /**
     * A list, although the callers described above read only the first entry.
     */
    public List<InfoBean> info;

    public static class InfoBean implements Serializable {
        public String push;
        public String stream;
        public String chatserver;
        public UsersClassInfoBean usersClassInfo;

        public static class UsersClassInfoBean implements Serializable {
            /**
             * "class" is a Java keyword, so the field is named classX and the JSON key is set by
             * the annotation.
             */
            @SerializedName("class")
            public List<ClassBean> classX;

            public static class ClassBean implements Serializable {
                public String id;
                public String name;
                public String name_ch;
                public String subject;
                public String url;
                public String notebook_url;
                public String start_image;
                public String start_pop_message;
                public String who_show;
            }
        }
    }
}
