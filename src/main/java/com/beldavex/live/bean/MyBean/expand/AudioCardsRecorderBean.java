/*
 * Models a card-style audio recording set: a header with an id, titles and an error code, plus a
 * list of content entries. Each entry holds an image, a word with its sound, pinyin and
 * translation, three sentences and three further words. Both classes are Serializable, so the
 * whole set travels as one object. The underscore-prefixed view flags on each entry are transient,
 * so serialization skips them. Both toString methods print every field, including those flags, so
 * one call can log a whole set.
 */
package com.beldavex.live.bean.MyBean.expand;

import java.io.Serializable;
import java.util.List;

public class AudioCardsRecorderBean implements Serializable{

    public int id;
    public String title;
    public String titleEn;
    public int error_code;
    public List<ContentBean> content;

    @Override
    public String toString() {
        // Appending content calls List.toString, which calls ContentBean.toString on each entry,
        // so this prints the whole tree. A null list prints as null.
        return "AudioCardsRecorderBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", titleEn='" + titleEn + '\'' +
                ", error_code=" + error_code +
                ", content=" + content +
                '}';
    }

    /**
     * A static nested class, so an entry can be built or deserialized without an enclosing
     * AudioCardsRecorderBean instance.
     */
    public static class ContentBean implements Serializable {

        @Override
        public String toString() {
            return "ContentBean{" +
                    "image='" + image + '\'' +
                    ", imagename='" + imagename + '\'' +
                    ", sent1='" + sent1 + '\'' +
                    ", sent2='" + sent2 + '\'' +
                    ", sent3='" + sent3 + '\'' +
                    ", sentSound1='" + sentSound1 + '\'' +
                    ", sentSound2='" + sentSound2 + '\'' +
                    ", sentSound3='" + sentSound3 + '\'' +
                    ", sentTran1='" + sentTran1 + '\'' +
                    ", sentTran2='" + sentTran2 + '\'' +
                    ", sentTran3='" + sentTran3 + '\'' +
                    ", sound='" + sound + '\'' +
                    ", soundname='" + soundname + '\'' +
                    ", tran='" + tran + '\'' +
                    ", word='" + word + '\'' +
                    ", syllable='" + syllable + '\'' +
                    ", index=" + index +
                    ", pinyin='" + pinyin + '\'' +
                    ", trad='" + trad + '\'' +
                    ", word1='" + word1 + '\'' +
                    ", word2='" + word2 + '\'' +
                    ", word3='" + word3 + '\'' +
                    ", word1Tran='" + word1Tran + '\'' +
                    ", word2Tran='" + word2Tran + '\'' +
                    ", word3Tran='" + word3Tran + '\'' +
                    ", _isParentRed=" + _isParentRed +
                    ", _isParentShow=" + _isParentShow +
                    ", _isChildRedNum=" + _isChildRedNum +
                    ", _isChildShowNum=" + _isChildShowNum +
                    '}';
        }

        public String image;
        public String imagename;
        public String sent1;
        public String sent2;
        public String sent3;
        public String sentSound1;
        public String sentSound2;
        public String sentSound3;
        public String sentTran1;
        public String sentTran2;
        public String sentTran3;
        public String sound;
        public String soundname;
        public String tran;
        public String word;
        public String syllable;
        /**
         * index is the only numeric data field of an entry; every other data field is a String,
         * and unset ones print as null in toString.
         */
        public int index;
        public String pinyin;
        public String trad;
        public String word1;
        public String word2;
        public String word3;
        public String word1Tran;
        public String word2Tran;
        public String word3Tran;

        /**
         * The transient fields below hold display state, not data. Java serialization neither
         * writes nor reads them.
         */
        public transient boolean _isParentRed;
        /**
         * The initializer only runs for entries built with new. After Java deserialization this
         * field is false, because the constructor and field initializers of a Serializable class
         * are not rerun.
         */
        public transient boolean _isParentShow = true;
        /**
         * Both counters start at 0, whether the entry was built with new or deserialized.
         */
        public transient int _isChildRedNum;
        public transient int _isChildShowNum;
    }
}
