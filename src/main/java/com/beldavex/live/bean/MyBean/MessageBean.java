/*
 * Gathers the request codes, result codes and string keys that screens and fragments share, as
 * public static fields with no methods, so a sender and a receiver read the same field instead of
 * typing a literal. No field is final, so any code may assign a new value and every later reader
 * sees it. Because of that, the int codes are not compile-time constants and cannot be used as
 * switch case labels.
 */
package com.beldavex.live.bean.MyBean;

public class MessageBean {//提取通用字符串作为参数

    /**
     * COURSE_REQUEST_CODE and LIST_RQC are both 100, and COURSE_RESULT_CODE and LIST_RESULT_CODE
     * are both 101, so a receiver that checks only the number cannot tell the course flow from the
     * list flow.
     */
    public static int COURSE_REQUEST_CODE = 100; //发起请求课程code
    public static int COURSE_RESULT_CODE = 101; //返回请求课程code
    public static int LIST_RQC = 100;
    public static int LIST_RESULT_CODE = 101;
    /**
     * HOME_RQC and MENU_REQUEST_CODE share the value 102, so one equality check matches both; the
     * two menu result codes, 103 and 104, stay distinct.
     */
    public static int HOME_RQC = 102; //HomeActivity返回requestCode
    public static int MENU_REQUEST_CODE = 102;
    public static int MENU_BOTTOM_RESULT_CODE_ = 103; //菜单底部返回requestCode
    public static int MENU_RIGHT_RESULT_CODE_ = 104; //菜单右侧返回requestCode
    public static String RESET_Q_TAG = "reset_q_tag";
    public static String COURSE_FINISH = "course_finish"; //课程状态结束
    public static String CLOSE_FRAGMENT_TAG = "close_fragment_tag"; //取消fragment的标识
    /**
     * Several keys hold the same text: MESSAGE_ITEM_FIRST, START_LIVE, IS_PAY, MONEY_RMB and
     * SCHOOL_1 are all "1", so a value alone does not show which was meant; compare these Strings
     * with equals, not ==.
     */
    public static String MESSAGE_ITEM_FIRST = "1"; //父项1
    public static String MESSAGE_ITEM_SECOND = "2"; //父项2
    public static String CLASS_TITLE = "class_title"; //课程标题
    public static String CLASS_TYPE = "CLASS_TYPE"; //班级类型
    public static String CLASS_STYLE_ID = "CLASS_STYLE_ID"; //班级类型
    public static String SUB_TITLE = "sub_title"; //课程副标题  -》展示老师
    public static String START_LIVE = "1"; //开始直播标识
    public static String OPEN_LIVE = "openLive"; //开始直播
    public static String IS_LIVE = "0"; //直播未开始
    public static String IS_PAY = "1"; //是否收费
    public static String CLASS_ID = "class_id"; //课程ID
    public static String CLASS_THUMB = "class_thumb"; //课程封面图
    public static String CLASS_WHICH = "class_which"; //是第几节课
    public static String HIDE_SEARCH = "hide_search"; //隐藏搜索
    public static String SHOW_SEARCH = "show_search"; //显示搜索
    public static String WEB_USE_TITLE = "web_use_title"; //是否需要原生标题
    public static String WEB_APP_TITLE = "web_app_title"; //标题
    public static String WEB_APP_TITLE_CENTER = "web_app_title_center"; //标题居中显示
    public static String WEB_APP_SUB_TITLE = "web_app_sub_title"; //子标题
    public static String WEB_URL = "web_url"; //H5 url
    public static String WEB_BUNDLE = "web_bundle"; //H5 bundle
    public static String WEB_REFRESH = "web_refresh"; //H5 刷新
    public static String SHOW_ALL_TYPE = "show_all_type"; //查询全部
    public static String OPEN_SCHOOL_RIGHT = "open_school_right"; //开启school
    public static String OPEN_SCHOOL_TAG= "open_school_tag"; //开启school
    public static String TAG_SEARCH= "tag_search"; //搜索
    public static String TAG_JUMP= "tag_jump"; //跳转
    public static String OPEN_CLASS = "open_class"; //开启班级
    public static String USER_MY_COURSE = "user_my_course"; //我的购买课程
    public static String USER_MY_OPEN = "user_my_open"; //我的开放课程
    /**
     * Declared without a value, so it is null until some code assigns it, and readers must handle
     * null.
     */
    public static String USER_WHICH_COURSE; //我的课程之一
    public static String TAG_OPEN_MENU = "tag_open_menu";
    public static String OPEN_OR_STUDY = "open_or_study";
    public static String COURSES_DETAIL = "courses_detail";
    public static String STUDY_CLASS = "study_class"; //上课状态
    public static String CHANGE_MENU = "CHANGE_MENU";
    public static String CHANGE_Q_PLATFORM = "change_q_platform";
    public static String CHANGE_SCHOOL = "change_school"; //changeSchool
    public static String CLOSE_RIGHT = "close_right";
    public static String CLOSE_LEFT = "close_left";
    public static String CLOSE_RIGHT_BACK = "close_right_back";
    public static String CLOSE_LEFT_BACK = "close_left_back";
    /**
     * The stored text is "fragment_home_old", not the field name, so anything matching on the
     * literal must use that string.
     */
    public static String FRAGMENT_HOME = "fragment_home_old"; //该fragment只用于作为父view标识
    public static String FRAGMENT_CLASS = "fragment_class";  //老班级fragment
    public static String OPEN_BOTTOM_TAG = "open_bottom_tag" ;//开启底部标题
    public static String AVATAR_HEAD_IMAGE = "avatar_head_image" ;//头像
    public static String MONEY_RMB = "1" ;//人民币
    public static String MONEY_DOLLAR = "2" ;//美元
    public static int EM_ERROR_CODE = 204; //环信取消code
    public static String STOP_VIDEO_PAGE = "stop_video_page"; //直播页的停止播放
    public static String SCHOOL_1  = "1"; //school platform
    public static String SCHOOL_2  = "2"; //school platform
    public static String SCHOOL_3  = "3"; //school platform
    public static String SCHOOL_4  = "4"; //school platform
    public static String SCHOOL_5  = "5"; //school platform
    public static String HOME_PLAY = "playing";
    public static String TEST_VERSION = "181020"; //test

}
