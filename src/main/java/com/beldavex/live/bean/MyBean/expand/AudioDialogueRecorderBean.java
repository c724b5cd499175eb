/*
 * Models a dialogue recording set whose content entries carry a sound, a role, a type and two text
 * values. Each entry also keeps transient display state: show and highlight flags and a
 * CircleProgressBar view.
 */
package com.beldavex.live.bean.MyBean.expand;

import java.io.Serializable;
import java.util.List;

import online.osslab.CircleProgressBar;

public class AudioDialogueRecorderBean implements Serializable {

    public int id;
    public String title;
    public int error_code;
    public List<ContentBean> content;

    public static class ContentBean implements Serializable {

        public String sound;
        public String soundname;
        public int index;
        public String role;
        public String type;
        public String value;
        public String value2;
        public transient boolean isShow = false;
        public transient boolean isRed = false;
        /**
         * Marked transient so that serializing an entry does not try to write the view, which
         * would throw if the view is not Serializable. After deserialization this field is null.
         */
        public transient CircleProgressBar mCircleProgressBar;
    }
}
