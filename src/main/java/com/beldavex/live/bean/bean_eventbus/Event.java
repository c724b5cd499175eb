/*
 * Groups the event types sent over EventBus as static nested classes, so the sender and the
 * subscriber share one class and its public fields. Most events are plain field holders. Some add
 * int or String constants that give values to an action, entry or message field. Several are empty
 * classes whose type alone is the signal. Ids, titles and URLs travel as Strings.
 */
package com.beldavex.live.bean.bean_eventbus;

import com.beldavex.live.bean.HomeClassBean;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.MyBean.DetailsBean;

import java.io.Serializable;
import java.util.List;

/*
 * Eventbus  事件类
 * */
public class Event {
    
    /**
     * fragmentPosition starts at 0, the value of FRAG_TOPICS, and topicsPosition starts at -1, the
     * value of FRAG_NOCHANGE.
     */
    public static class LiveViewPagerEvent {
        public static final int FRAG_NOCHANGE = -1;
        public static final int FRAG_TOPICS = 0;
        public static final int FRAG_DETALS = 1;
        public static final int FRAG_DETAILWEB = 2;
    
    
        public int topicsPosition = -1;
        public boolean changeTitle;
        public String mChangeDetailsTitle;
        public int fragmentPosition = 0;
    
    }
    
    
    /*
    * 控制直播课中DetailWebFragment  action
    * */
    public static class LiveWebEvent {
        /**
         * isWeb is set to false explicitly, but every boolean here starts false anyway. Every
         * String and the list start null, so a subscriber must null-check any field the sender did
         * not fill.
         */
        public boolean isRefresh;
        public boolean isHybird;//是否是混合App
        public boolean isWeb = false;
        public String webUrl;
        public int selectPosition;
        /**
         * One declaration of nine public String fields holding course, topic and detail titles,
         * ids and URLs.
         */
        public String courseTitleCn, courseTitleEn, topicTitleCN, topicTitleEN, detailTitle, detailTitleEn, detailsId, detailWebUrl, topicsUrl;
        public List<DetailsBean.ResesBean> detailsData;
    }
    
    public static class LiveDetailsEvent {
        /**
         * isLastClick is the only field here that starts with a non-default value, true.
         */
        public boolean isLastClick = true;
        public String detailsId, courseTitleCn, courseTitleEn, topicTitleCN, topicTitleEN, topicsUrl;
    }
    public static class LiveTopicsEvent {
        /**
         * Holds a subset of the Strings in LiveDetailsEvent: the course titles and the topics URL.
         */
        public String courseTitleCn, courseTitleEn, topicsUrl;
    }
    public static class Record {
        /**
         * Recording and playback action codes run from 700 to 705, with the dialog code set apart
         * at 800.
         */
        public static final int ac_start_record = 700;
        public static final int ac_stop_record = 701;
        public static final int ac_play = 702;
        public static final int ac_stop_play = 703;
        public static final int ac_pause = 704;
        public static final int ac_save = 705;
        public static final int ac_dialog_resolve = 800;
    
        /**
         * action is set only through the constructor; time stays null unless the sender assigns
         * it.
         */
        public int action;
        public String time;
        
        public Record(int action) {
            this.action = action;
        }
    }
    public static class CatagoryEvent {
        /**
         * Both are Strings passed unchanged through the constructor.
         */
        public String type_id,type_class;
    
    
        public CatagoryEvent(String type_id, String type_class) {
            this.type_id = type_id;
            this.type_class = type_class;
        }
    }
    /*
    * 搜索
    * */
    public static class IndexSearchEvent {
        /**
         * keyword starts null, the fragment index starts at 0 and isReset starts false until the
         * sender sets them.
         */
        public String keyword;
        public int fragment;
        public boolean isReset;
    }
    
    
    /*
    * 播放视频事件
    * action 播放/停止/背景图
    * */
    public static class VideoEvent {
        /**
         * No constants for action are declared here, and data may be null or of any length, so the
         * sender and subscriber must agree on both.
         */
        public int action;
        public String[] data;
    }
    public static class CloseClassDetailFrontEvent {
        /**
         * The initializer is always overwritten, because the only constructor assigns finishVideo.
         */
        public boolean finishVideo = true;
    
    
        public CloseClassDetailFrontEvent(boolean finishVideo) {
            this.finishVideo = finishVideo;
        }
    }
    
    /*
    * 隐藏/显示fragment
    * */
    public static class ShowFragment {
        public int posotion;
        public HomeClassBean mBean;
    
    
        public ShowFragment(int posotion, HomeClassBean bean) {
            this.posotion = posotion;
            mBean = bean;
        }
    }

    public static class DialogEvent {
        /**
         * A single int action with no constants in this file, the same shape as NetErrorEvent and
         * PrivateChatEvent.
         */
        public int action;
    }
    
    public static class DetailPayEvent {
    
    
        /**
         * Each constructor fills a different subset of fields. The first sets the class id, sample
         * detail id and pay state; the second adds goWeb and detailWebUrl; the third adds the user
         * id, the header flag, the entry code and the avatar. Fields a constructor skips keep
         * their defaults, for example goWeb false, entrace 0 and mUId null.
         */
        public String mClassId;
        public String mUId;
        public String sampleDetailsId;
        /**
         * isPay is a String, so comparing it with payed or nopay needs equals, not ==.
         */
        public String isPay,avatar;
        public boolean goWeb = false;
        public boolean isHeadViewHide;
        /**
         * entrace is a plain int; PayAndClose declares int codes under the same Entrace_ prefix.
         */
        public int entrace;
        public String detailWebUrl;//跳转web地址
    
        public DetailPayEvent(String classId, String sampleDetailsId, String isPay) {
            mClassId = classId;
            this.sampleDetailsId = sampleDetailsId;
            this.isPay = isPay;
        }
    
        public DetailPayEvent(String classId, String sampleDetailsId, String isPay, boolean goWeb, String detailWebUrl) {
            mClassId = classId;
            this.sampleDetailsId = sampleDetailsId;
            this.isPay = isPay;
            this.goWeb = goWeb;
            this.detailWebUrl = detailWebUrl;
        }
    
        public DetailPayEvent(String uId, String classId, String sampleDetailsId, String isPay, boolean isHeadViewHide, int entrace,String avatar) {
            mUId = uId;
            mClassId = classId;
            this.sampleDetailsId = sampleDetailsId;
            this.isPay = isPay;
            this.isHeadViewHide = isHeadViewHide;
            this.entrace = entrace;
            this.avatar = avatar;
        }
    
        /**
         * Static, so these are available without building an event, even though they are declared
         * after the constructors.
         */
        public final static String payed = "1";
        public final static String nopay = "0";
    }
    
    
    public static class NetErrorEvent {
        public int action;
    }
    
    public static class PrivateChatEvent {
        public int action;
    }
    
    /*
    * 跳转 订单/支付 购买
    * */
    public static class PayAndClose {
        /*进入buy的位置判断*/
        public final static int Entrace_order = 100;
    
        /**
         * The codes come in blocks: order at 100, hot and home at 200 to 203, video at 300 to 303,
         * and follow at 400 to 403. Entrace_video_record stands apart at 3000.
         */
        public final static int Entrace_hot = 200;
        public final static int Entrace_hot_web_buy = 201;
        public final static int Entrace_hot_web_detail = 202;
        public final static int Entrace_home_web_buy = 203;
    
        public final static int Entrace_video_live = 300;
        public final static int Entrace_video_web_buy = 301;
        public final static int Entrace_video_web_detail = 302;
        public final static int Entrace_video_live_buy = 303;
        public final static int Entrace_video_record = 3000;
    
    
        public final static int Entrace_follow = 400;
        public final static int Entrace_follow_tea_toRecord = 401;
        public final static int Entrace_follow_stu_live = 402;
        public final static int Entrace_follow_stu_record = 403;
    }
    
    public static class PaySuccess {
        public int action;
    
    
        public PaySuccess(int action) {
            this.action = action;
        }
    }
    
    public static class PayAndCloseEvent {
        public int currEntrace;
    
    
        /**
         * Accepts any int; the constructor does not check it against the PayAndClose codes.
         */
        public PayAndCloseEvent(int currEntrace) {
            this.currEntrace = currEntrace;
        }
    }
    
    
    /**
     * An empty class, like firstLogin, closeLiveAct, closeLiveAndEvent, LiveCloseClassIntroEvent,
     * LoginBack, LoginSuccess and LiveDialogKeyBackEvent. Posting an instance is the whole
     * message.
     */
    public static class PayToStopTimeEvent {
    }
    
    public static class TestServer {
        public boolean isTestServer;
    
    
        public TestServer(boolean testServer) {
            isTestServer = testServer;
        }
    }
    
    
    public static class firstLogin {
    
    }
    
    public static class GotoStartLive {
        public boolean goLive;
    
    
        public GotoStartLive(boolean goLive) {
            this.goLive = goLive;
        }
    }
    
    public static class closeLiveAct {
    
    }
    
    public static class closeLiveAndEvent {
    
    }
    
    public static class closeVisitorLogin {
        //是否关闭直播间
        public boolean isEndLive = true;
    
    
        /**
         * Assigns true again, matching the initializer, so isEndLive is true unless the boolean
         * constructor is used.
         */
        public closeVisitorLogin() {
            this.isEndLive = true;
        }
    
        public closeVisitorLogin(boolean isEndLive) {
            this.isEndLive = isEndLive;
        }
    }
    
    public static class LiveCloseClassIntroEvent {
    
    }
    
    public static class CloseMainEvent {
        /**
         * Starts false and has no constructor, so the sender must set it to true when needed.
         */
        public boolean close = false;
    }
    
    
    public static class UnPayCountEvent {
        public int unPayCount;
    }
    
    public static class InputEvent {
        public String msg;
        public int textSize;
        /**
         * The Type_ codes cover 100 to 105 but are declared out of order: normal is 100, pic 101,
         * the three text sizes 102 to 104 and URL 105. textSize is a separate int field.
         */
        public static final int Type_pic = 101;
        public static final int Type_normal = 100;
        public static final int Type_URL = 105;
        public static final int Type_texsizeBig = 102;
        public static final int Type_texsizeMid = 103;
        public static final int Type_texsizeSma = 104;
        public int sendType;
    }
    
    public static class SiwtchPicEvent {
        public boolean switchPic;
    }
    
    
    public static class BarrageSetEvent {
        public boolean isGoTobarrageSet;
    
    
        public BarrageSetEvent(boolean isGoTobarrageSet) {
            this.isGoTobarrageSet = isGoTobarrageSet;
        }
    }
    
    public static class OrderSel {
        public int position;
    
    
        public OrderSel(int position) {
            this.position = position;
        }
    }
    
    /**
     * The only event here with private fields and accessors. It is also Serializable, unlike the
     * other events, so it can be written with Java serialization.
     */
    public static class HomeFragInfo implements Serializable {
        private String mCnTitle;
        private String mEnbTitle;
        private String id;
    
    
        public HomeFragInfo(String cnTitle, String enbTitle, String id) {
            mCnTitle = cnTitle;
            mEnbTitle = enbTitle;
            this.id = id;
        }
    
        public String getCnTitle() {
        
            return mCnTitle;
        }
    
        public void setCnTitle(String cnTitle) {
        
            this.mCnTitle = cnTitle;
        }
    
        public String getEnbTitle() {
        
            return mEnbTitle;
        }
    
        public void setEnbTitle(String enbTitle) {
        
            this.mEnbTitle = enbTitle;
        }
    
        public String getId() {
            return id;
        }
    
        public void setId(String id) {
            this.id = id;
        }
    }
    
    
    public static class ChangeType {
        public String type;
    
    
        public ChangeType(String type) {
            this.type = type;
        }
    }
    
    public static class LoginBack {
    
    }
    
    public static class GoLearFgt {
        public boolean mGoToLearnFgt;
    
    
        public GoLearFgt(boolean goToLearnFgt) {
            mGoToLearnFgt = goToLearnFgt;
        }
    }
    
    public static class LoginSuccess {
    
    }
    
    
    public static class GotoLive {
        /**
         * GOTO_LIVE is final, while the message constants in OpenShare and UserInfoUpdateEvent are
         * static but not final, so other code can reassign them.
         */
        public static final String GOTO_LIVE = "goto_live";
        public String mEventMsg;
        public LiveJson mLiveJson;
        public String classId,topicId;
    
    
        /**
         * The parameter order is classId, topicId, liveJson, eventMsg, which differs from the
         * field order, so callers must follow this signature.
         */
        public GotoLive( String classId,String topicId,LiveJson liveJson, String eventMsg) {
            mLiveJson = liveJson;
            this.mEventMsg = eventMsg;
            this.classId = classId;
            this.topicId = topicId;
        }
    }
    
    public static class OpenShare {
        public static String OPEN_SHARE_BANNER = "open_share_banner";
        public static String OPEN_SHARE_CLASS_TYPE = "open_share_class_type";
    
    
        public String mEventMsg;
        public String mLoadUrl, mShareName;
        public int mIndex;
    
    
        /**
         * Takes the message, index, URL and share name in that order; mIndex is an int, and the
         * rest are Strings.
         */
        public OpenShare(String msg, int index, String loadUrl, String shareName) {
            mEventMsg = msg;
            mIndex = index;
            mLoadUrl = loadUrl;
            mShareName = shareName;
        }
    }
    
    public static class NewMessage {
        public boolean isHaveNewMessage;
        public boolean isFollow;
    }
    
    public static class Hybird {
        /**
         * These codes are 100 and 101, the same numbers InputEvent uses for Type_normal and
         * Type_pic, so the int alone does not show which event it came from.
         */
        public static final int Type_JsToApp = 100;
        public static final int Type_AppToJs = 101;
        public int hybirdType;
        public String HybirdData;
    }
    
    
    public static class UserInfoUpdateEvent {
        public static String USERINFO_UPDATE = "userinfo_update";
    
        public String mEventMsg;
    
    
        public UserInfoUpdateEvent(String eventMsg) {
            mEventMsg = eventMsg;
        }
    }
    
    public static class AreaCodeEvent{
        /**
         * There is no constructor, so both Strings are null until the sender assigns them.
         */
        public String country,areacode;
    }
    
    public static class LiveDialogKeyBackEvent {
    
    }
    
    public static class UpdateEvent {
        public boolean isHaveNew;
    
        /**
         * isHaveNew is set only through this constructor, so every UpdateEvent carries an explicit
         * value.
         */
        public UpdateEvent(boolean haveNew) {
            isHaveNew = haveNew;
        }
    }
    
}
