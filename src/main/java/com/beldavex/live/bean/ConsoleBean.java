package com.beldavex.live.bean;

import java.io.Serializable;

/**
 * Console login answer: the live room the console controls.
 */
public class ConsoleBean implements Serializable {
    public LiveInfoBean liveInfo;

    public static class LiveInfoBean implements Serializable {
        public String uid;
        public String stream;
        public String classid;
        public String show_begin;
        public String chatserver;
    }
}
