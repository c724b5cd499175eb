package com.beldavex.live.bean.MyBean;

public class LiveBarrageWebJsBean {

    /**
     * index : -1
     * imageurl :
     * op : newimg
     * jsdata : {"id":"imageid","scrollLeft":"0","scrollTop":"0","x":"0","y":"0","width":"0","height":"0","type":"img"}
     * value : 1144
     * top : 0.44543115079365081
     */

    public String index;
    /**
     * index above is a String, even though the sample value is -1.
     */
    public String imageurl;
    public String op;
    public JsdataBean jsdata;
    public int value;
    /**
     * The sample gives a fraction of about 0.445, hence double rather than int.
     */
    public double top;

    public interface opAction {
        //        1. 阅读题：reading_sent
//                2. 听力图片： show_image
//                3. 超过一页则： page_scroll
//                4.  web_scroll
        String reading_sent = "reading_sent";
        /**
         * The constant's name differs from its value: img_url holds "show_image".
         */
        String img_url = "show_image";
        String page_scroll = "page_scroll";
        String web_scroll = "web_scroll";
    }

    public static class JsdataBean {
        /**
         * id : imageid
         * scrollLeft : 0
         * scrollTop : 0
         * x : 0
         * y : 0
         * width : 0
         * height : 0
         * type : img
         */

        public String id;
        /**
         * Offsets and sizes arrive as strings such as "0", so parse them before use.
         */
        public String scrollLeft;
        public String scrollTop;
        public String x;
        public String y;
        public String width;
        public String height;
        public String type;
    }
}
