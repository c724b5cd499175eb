package com.beldavex.live.bean.MyBean;

import java.io.Serializable;
import java.util.List;

public class BarrageDataBeanNow implements Serializable {

    /**
     * title : EXEX 17 Unit 1 Look! (1841-1871).mp3
     * titleEn : EXEX 17 Unit 1 Look! (1841-1871).mp3
     * id : 1
     * content : [{"path":"","videoURL":"0:00:10-0:00:15","type":"date","font":"30px","name":"name","content":"content","display_frame":true},{"path":"","videoURL":"0:00:15-0:00:20","type":"date","font":"30px","name":"name","content":"content1","display_frame":false}]
     */

    public String title;
    public String titleEn;
    public String id;
    public List<BarragesBean> content;

    /**
     * Must stay Serializable, because the outer class is Serializable and holds a list of these.
     */
    public static class BarragesBean implements Serializable {
        /**
         * path :
         * videoURL : 0:00:10-0:00:15
         * type : date
         * font : 30px
         * name : name
         * content : content
         * display_frame : true
         */

        public String path;
        /**
         * Despite the name, the sample holds a time range such as "0:00:10-0:00:15", not a URL.
         */
        public String videoURL;
        public String type;
        /**
         * A size string that includes its unit, for example "30px".
         */
        public String font;
        public String name;
        public String content;
        public boolean display_frame;
    }
}
