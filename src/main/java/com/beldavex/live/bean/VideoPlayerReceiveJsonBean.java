/*
 * Holds a reply made of a return code, a return message and a list of MsgBean entries, each a set
 * of string fields read and written through getters and setters. MsgBean has two fields differing
 * only in case, a public action and a private Action. getAction and setAction work on Action, so
 * the lowercase action is reachable only as a field. All values stay strings, including counts and
 * page numbers, and no accessor substitutes a default for null.
 */
package com.beldavex.live.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable together with MsgBean. If MsgBean were not Serializable, serializing a reply with a
 * non-empty msg list would fail with NotSerializableException.
 */
public class VideoPlayerReceiveJsonBean implements Serializable {
    /**
     * retcode is text, so checking it needs equals rather than ==, plus a null check when it is
     * absent.
     */
    private String retcode;
    private String retmsg;
    /**
     * Null until set, so a missing list must be checked before iterating.
     */
    private List<MsgBean> msg;

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    public static class MsgBean implements Serializable {
        /**
         * DataType : 29
         * UrlId : 57576
         * action : PicJumpWeb
         * msgtype : logiclist
         * ResId : 8687
         * Action : 1
         * CardSelect :
         * IsHide : True
         * HybirdData : $18655,418,246,294,486#$18665,734,238,203,522#$18669,422,486,203,522#$18679,1140,468,170,540#$18687,428,864,368,452#$18692,358,1360,408,512#$18708,424,1872,320,476
         * ct : 0
         * ExercisesCount : 8
         * Pager : 1
         * _method_ : mtQuestion
         */

        private String DataType;
        private String UrlId;
        /**
         * The only public field. Java treats action and Action as separate names, so setting one
         * leaves the other untouched.
         */
        public String action;
        private String msgtype;
        private String ResId;
        /**
         * Read and written by getAction and setAction.
         */
        private String Action;
        private String CardSelect;
        private String IsHide;
        /**
         * Kept as one unparsed string; this class does not split it, so any parsing happens
         * outside.
         */
        private String HybirdData;
        private String ct;
        /**
         * ExercisesCount and Pager are strings even though the example holds numbers, so callers
         * must parse them.
         */
        private String ExercisesCount;
        private String Pager;
        private String _method_;


        public String getDataType() {
            return DataType;
        }

        public void setDataType(String DataType) {
            this.DataType = DataType;
        }

        public String getUrlId() {
            return UrlId;
        }

        public void setUrlId(String UrlId) {
            this.UrlId = UrlId;
        }

        /**
         * Returns the capitalised Action field. The lowercase action field, which toString prints
         * separately, has no getter.
         */
        public String getAction() {
            return Action;
        }

        public void setAction(String Action) {
            this.Action = Action;
        }

        public String getMsgtype() {
            return msgtype;
        }

        public void setMsgtype(String msgtype) {
            this.msgtype = msgtype;
        }

        public String getResId() {
            return ResId;
        }

        public void setResId(String ResId) {
            this.ResId = ResId;
        }

        public String getCardSelect() {
            return CardSelect;
        }

        public void setCardSelect(String CardSelect) {
            this.CardSelect = CardSelect;
        }

        public String getIsHide() {
            return IsHide;
        }

        public void setIsHide(String IsHide) {
            this.IsHide = IsHide;
        }

        public String getHybirdData() {
            return HybirdData;
        }

        public void setHybirdData(String HybirdData) {
            this.HybirdData = HybirdData;
        }

        public String getCt() {
            return ct;
        }

        public void setCt(String ct) {
            this.ct = ct;
        }

        public String getExercisesCount() {
            return ExercisesCount;
        }

        public void setExercisesCount(String ExercisesCount) {
            this.ExercisesCount = ExercisesCount;
        }

        public String getPager() {
            return Pager;
        }

        public void setPager(String Pager) {
            this.Pager = Pager;
        }

        public String get_method_() {
            return _method_;
        }

        public void set_method_(String _method_) {
            this._method_ = _method_;
        }

        /**
         * Prints all thirteen fields, showing action and Action separately, with each value in
         * single quotes and null printed as null.
         */
        @Override
        public String toString() {
            return "MsgBean{" +
                    "DataType='" + DataType + '\'' +
                    ", UrlId='" + UrlId + '\'' +
                    ", action='" + action + '\'' +
                    ", msgtype='" + msgtype + '\'' +
                    ", ResId='" + ResId + '\'' +
                    ", Action='" + Action + '\'' +
                    ", CardSelect='" + CardSelect + '\'' +
                    ", IsHide='" + IsHide + '\'' +
                    ", HybirdData='" + HybirdData + '\'' +
                    ", ct='" + ct + '\'' +
                    ", ExercisesCount='" + ExercisesCount + '\'' +
                    ", Pager='" + Pager + '\'' +
                    ", _method_='" + _method_ + '\'' +
                    '}';
        }
    }
}
