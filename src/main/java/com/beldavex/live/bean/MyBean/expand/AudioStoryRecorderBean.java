/*
 * Models a story recording set: a header with titles and an error code, a fullscreen flag, and
 * content entries that each carry text, size strings, audio, an image and a participle string.
 */
package com.beldavex.live.bean.MyBean.expand;

import java.io.Serializable;
import java.util.List;

/**
 * 音频-故事
 */
public class AudioStoryRecorderBean implements Serializable {

    public int id;
    public String title;
    public String titleEn;
    public int error_code;
    public List<ContentBean> content;
    /**
     * Unlike the transient entry flags, fullscreen is serialized with the bean.
     */
    public boolean fullscreen;

    /**
     * Sets the same false value a boolean field already defaults to, so new beans start with
     * fullscreen off.
     */
    public AudioStoryRecorderBean() {
        fullscreen = false;
    }


    public static class ContentBean implements Serializable {

        public int index;
        public String value;
        public String width;
        public String hright;
        public String audioname;
        public String audio;
        public String image;
        public String imagename;
        public String participle;


        /**
         * Display flags start false and are skipped by serialization.
         */
        public transient boolean isShow = false;
        public transient boolean isRed = false;
    }
}
