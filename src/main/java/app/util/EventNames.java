/*
 * Holds the string names of app events as constants, grouped by screen or flow. The groups are
 * video-player sharing and interaction, entry points into payment, the start tabs, live-session
 * connection counts, and sharing from class info and from the player. Interface fields are
 * implicitly public static final, so classes can reference them directly or by implementing the
 * interface. Each value is its constant's name in lower case, which keeps the two easy to match
 * when adding entries.
 */
package app.util;

public interface EventNames {

    /**
     * Actions taken inside the video player. The generic player share and the remaining player
     * share targets are listed further down.
     */
    String EVENT_VIDEO_PLAYER_SHARE_BY_QQ = "event_video_player_share_by_qq";
    String EVENT_VIDEO_PLAYER_SHARE_BY_WECHAT = "event_video_player_share_by_wechat";
    String EVENT_VIDEO_PLAYER_CHAT = "event_video_player_chat";
    String EVENT_VIDEO_PLAYER_BARRAGE = "event_video_player_barrage";
    String EVENT_VIDEO_PLAYER_GIFT = "event_video_player_gift";


    /**
     * One constant for each place a payment flow can be entered from: home, class info, the video
     * player and search.
     */
    String EVENT_HOME_TO_PAY = "event_home_to_pay";
    String EVENT_CLASSINFO_TO_PAY = "event_classinfo_to_pay";
    String EVENT_PLAYER_VIDEO_TO_PAY = "event_player_video_to_pay";
    String EVENT_SEARCH_TO_PAY = "event_search_to_pay";




    /**
     * 开始-主页
     */
    String EVENT_HOME = "event_home";
    /**
     * 开始-学习
     */
    String EVENT_STUDY = "event_study";
    /**
     * 开始-我
     */
    String EVENT_ME = "event_me";

    /**
     * 开始-我要开课
     */
    String EVENT_GO_LIVE = "event_go_live";

    /**
     * These two sit with the start-tab events but carry no description of their own.
     */
    String EVENT_LEARN_CENTER = "event_learn_center";
    String EVENT_HOME_BANNER_CLICK = "event_home_banner_click";

    /**
     * 开课连接异常次数
     */
    String EVENT_START_LIVE_NET_ERR = "event_start_live_net_err";
    /**
     * 开课连接推流异常次数
     */
    String EVENT_START_LIVE_PUSH_STREAM_ERR = "event_start_live_push_stream_err";
    /**
     * 开课推流SOCKET异常次数
     */
    String EVENT_START_LIVE_SOCKET_ERR = "event_start_live_socket_err";
    /**
     * 开课推流SOCKET成功次数
     */
    String EVENT_START_LIVE_SOCKET_SUCCESS = "event_start_live_socket_success";
    /**
     * 开课推流SOCKET断开次数
     */
    String EVENT_START_LIVE_SOCKET_DISCONNECT = "event_start_live_socket_disconnect";
    /**
     * 开课退出老师账号再次登录
     */
    String EVENT_START_LIVE_FORCE_EXIT = "event_start_live_force_exit";
    /**
     * 开课正在直播退出老师账号再次登录
     */
    String EVENT_START_LIVE_OTHER_DEVICE_LOGIN = "event_start_live_other_device_login";
    /**
     * 开课人数获取失败次数
     */
    String EVENT_START_LIVE_TOTAL_COUNT_ERR = "event_start_live_total_count_err";
    /**
     * 开课断网
     */
    String EVENT_START_LIVE_NETWORK_DISCONNECTED = "event_start_live_network_disconnected";
    /**
     * 开课人数退出成功次数
     */
    String EVENT_START_LIVE_TOTAL_COUNT_EXIT_SUCCESS = "event_start_live_total_count_exit_success";

    /**
     * These share targets are separate from the player's share events, so the same target has two
     * names depending on where sharing began.
     */
    String EVENT_CLASS_INFO_SHARE = "event_class_info_share";
    String EVENT_SHARE_BY_FACEBOOK = "event_share_by_facebook";
    String EVENT_SHARE_BY_TWITTER = "event_share_by_twitter";
    String EVENT_SHARE_BY_QQ = "event_share_by_qq";
    String EVENT_SHARE_BY_WECHAT = "event_share_by_wechat";
    String EVENT_TEST_LISTENING_CLASS_BY_BANNER = "event_test_listening_class_by_banner";
    String EVENT_TEST_LISTENING_CLASS_BY_HOME_LIST = "event_test_listening_class_by_home_list";
    String EVENT_VIDEO_PLAYER_SHARE = "event_video_player_share";
    String EVENT_VIDEO_PLAYER_SHARE_BY_FACEBOOK = "event_video_player_share_by_facebook";
    String EVENT_VIDEO_PLAYER_SHARE_BY_TWITTER = "event_video_player_share_by_twitter";

}
