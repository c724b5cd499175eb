/*
 * Holds a pronunciation scoring result at three nested levels: the whole utterance, each word in
 * words, and each phone of a word in phoneInfos. Every level has its own accuracy score, and the
 * top two also have fluency, so a caller can read a score for the utterance, a word or a single
 * phone. ScoreEntity copies the four top-level scores out of an instance reached through
 * SmartOralEvaluationContentEntity.
 */
package com.beldavex.live.now.ui.entity;

import java.io.Serializable;
import java.util.List;

public class RecoderResultEntity implements Serializable {

    private String audioUrl;
    /**
     * Primitive doubles default to 0.0, so an absent score cannot be told apart from a real zero.
     */
    private double pronAccuracy;
    private double pronCompletion;
    private double pronFluency;
    private String sessionId;
    private double suggestedScore;
    /**
     * Null when not filled, so callers iterating words or phoneInfos must check first.
     */
    private List<WordsBean> words;

    public String getAudioUrl() {
        return audioUrl;
    }

    public double getPronAccuracy() {
        return pronAccuracy;
    }

    public double getPronCompletion() {
        return pronCompletion;
    }

    public double getPronFluency() {
        return pronFluency;
    }

    public String getSessionId() {
        return sessionId;
    }

    public double getSuggestedScore() {
        return suggestedScore;
    }

    public List<WordsBean> getWords() {
        return words;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setPronAccuracy(double pronAccuracy) {
        this.pronAccuracy = pronAccuracy;
    }

    public void setPronCompletion(double pronCompletion) {
        this.pronCompletion = pronCompletion;
    }

    public void setPronFluency(double pronFluency) {
        this.pronFluency = pronFluency;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSuggestedScore(double suggestedScore) {
        this.suggestedScore = suggestedScore;
    }

    public void setWords(List<WordsBean> words) {
        this.words = words;
    }

    /**
     * One scored word. Its timing is an int begin and end pair, and endTime minus beginTime gives
     * its span; for example, 1200 and 1650 give 450 in the source's unit.
     */
    public static class WordsBean {

        private int beginTime;
        private int endTime;
        /**
         * Stored as a bare int; no named constants for its values are defined here.
         */
        private int matchTag;
        private List<PhoneInfosBean> phoneInfos;
        private double pronAccuracy;
        private double pronFluency;
        private String word;

        public int getBeginTime() {
            return beginTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public int getMatchTag() {
            return matchTag;
        }

        public List<PhoneInfosBean> getPhoneInfos() {
            return phoneInfos;
        }

        public double getPronAccuracy() {
            return pronAccuracy;
        }

        public double getPronFluency() {
            return pronFluency;
        }

        public String getWord() {
            return word;
        }

        public void setBeginTime(int beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public void setMatchTag(int matchTag) {
            this.matchTag = matchTag;
        }

        public void setPhoneInfos(List<PhoneInfosBean> phoneInfos) {
            this.phoneInfos = phoneInfos;
        }

        public void setPronAccuracy(double pronAccuracy) {
            this.pronAccuracy = pronAccuracy;
        }

        public void setPronFluency(double pronFluency) {
            this.pronFluency = pronFluency;
        }

        public void setWord(String word) {
            this.word = word;
        }

        /**
         * One phone of a word, with its own timing and accuracy and two stress flags, stress and
         * detectedStress, that are set and read independently.
         */
        public static class PhoneInfosBean {

            private int beginTime;
            private boolean detectedStress;
            private int endTime;
            private String phone;
            private double pronAccuracy;
            /**
             * Independent of detectedStress; any comparison of the two is left to the caller.
             */
            private boolean stress;

            public int getBeginTime() {
                return beginTime;
            }

            public int getEndTime() {
                return endTime;
            }

            public String getPhone() {
                return phone;
            }

            public double getPronAccuracy() {
                return pronAccuracy;
            }

            public boolean isDetectedStress() {
                return detectedStress;
            }

            public boolean isStress() {
                return stress;
            }

            public void setBeginTime(int beginTime) {
                this.beginTime = beginTime;
            }

            public void setDetectedStress(boolean detectedStress) {
                this.detectedStress = detectedStress;
            }

            public void setEndTime(int endTime) {
                this.endTime = endTime;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setPronAccuracy(double pronAccuracy) {
                this.pronAccuracy = pronAccuracy;
            }

            public void setStress(boolean stress) {
                this.stress = stress;
            }
        }
    }
}
