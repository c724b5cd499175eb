package com.beldavex.live.bean.MyBean;

import java.util.List;

public class DetailsBean {

    /**
     * These codes are Strings, while ResesBean.type is an int, so convert one side before
     * comparing.
     */
    public static final String Type_1 = "1";
    public static final String Type_2 = "2";
    public static final String Type_3 = "3";
    /**
     * error_code : 0
     * tocid : 173
     * bookid : 2
     * tb_level : 1.0
     * reses : [{"id":11420,"date":"2018-10-23","resid":106,"type":1,"no":1,"title":"Irregular Verbs ( write - wrote - written)","titleEn":"Irregular Verbs ( write - wrote - written)","isTeacher":false,"isStudent":false,"count":317,"scores":"","sents":[],"tocid":173},{"id":11421,"date":"2018-10-23","resid":95,"type":1,"no":2,"title":"Look at the pictures, then listen to  the song . Help the oldwoman sing the song again !Help the old woman sing the song again !","titleEn":"Help the old woman sing the song again !","isTeacher":false,"isStudent":false,"count":157,"scores":"","sents":["","","","","","","","","","","",""],"tocid":173},{"id":11452,"date":"2018-10-23","resid":388,"type":1,"no":3,"title":"Share the Fun Song !","titleEn":"Share the Fun Song !","isTeacher":false,"isStudent":false,"count":31,"scores":"","sents":[],"tocid":173},{"id":11453,"date":"2018-10-23","resid":389,"type":1,"no":4,"title":"Do the exercise .","titleEn":"Do the exercise .","isTeacher":false,"isStudent":false,"count":11,"scores":"","sents":[],"tocid":173},{"id":11454,"date":"2018-10-23","resid":390,"type":1,"no":5,"title":"Word Power  ein Tierpostkarte ein   Friseurvater, Mutter Frieurgeschäft ein Menstaum","titleEn":"ein Tierpostkarte ein   Friseurvater, Mutter Frieurgeschäft ein Menstaum","isTeacher":false,"isStudent":false,"count":8,"scores":"","sents":[],"tocid":173},{"id":11455,"date":"2018-10-23","resid":391,"type":1,"no":6,"title":"LOVE TO Share the Fun Song","titleEn":"LOVE TO Share the Fun Song","isTeacher":false,"isStudent":false,"count":20,"scores":"","sents":[],"tocid":173},{"id":11688,"date":"2018-11-02","resid":395,"type":1,"no":7,"title":"big—cat","titleEn":"big—cat","isTeacher":false,"isStudent":false,"count":12,"scores":"","sents":[],"tocid":173},{"id":11689,"date":"2018-11-02","resid":396,"type":1,"no":8,"title":"Write the words  apple spaghetti cheese salad grapes orange","titleEn":"Write the words  apple spaghetti cheese salad grapes orange","isTeacher":false,"isStudent":false,"count":8,"scores":"","sents":[],"tocid":173},{"id":11690,"date":"2018-11-02","resid":397,"type":1,"no":9,"title":"","titleEn":"","isTeacher":false,"isStudent":false,"count":4,"scores":"","sents":[],"tocid":173},{"id":11691,"date":"2018-11-02","resid":398,"type":1,"no":10,"title":"What 's  on  the  plate ? Help the old woman sing the song again!","titleEn":"What 's  on  the  plate ? Help the old woman sing the song again!","isTeacher":false,"isStudent":false,"count":7,"scores":"","sents":[],"tocid":173}]
     */

    public String tb_level="1.0";
    /**
     * tb_level above starts as "1.0" and keeps that value unless something replaces it. error_code
     * is 0 in the sample.
     */
    public int error_code;
    public String tocid;
    public String bookid;
    /**
     * The sample carries only reses. reses2 and reses3 use the same entry type but stay null when
     * absent, so check them before iterating.
     */
    public List<ResesBean> reses;
    public List<ResesBean> reses2;
    public List<ResesBean> reses3;


    /**
     * url, url2 and restype do not appear in the sample, so expect null for the strings and 0 for
     * restype.
     */
    public static class ResesBean {
        /**
         * id : 11420
         * date : 2018-10-23
         * resid : 106
         * type : 1
         * no : 1
         * title : Irregular Verbs ( write - wrote - written)
         * titleEn : Irregular Verbs ( write - wrote - written)
         * isTeacher : false
         * isStudent : false
         * count : 317
         * scores :
         * sents : []
         * tocid : 173
         * url
         * url2
         */

        public int id;
        public int no;
        public String date;
        public int resid;
        public int type;
        public String title;
        public String titleEn;
        public String url;
        public boolean isTeacher;
        public boolean isStudent;
        public int count;
        /**
         * An empty string in the sample, not a number.
         */
        public String scores;
        /**
         * Can be empty or contain empty strings; one sample entry has twelve "" items.
         */
        public List<String> sents;
        public int tocid;
        public int restype;
        public String url2;
    }
}
