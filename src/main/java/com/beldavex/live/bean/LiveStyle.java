/*
 * Gathers the live-room state codes, the strings 1000 to 1007 with 1004 declared last as
 * BASIC_BARRAGE, plus public mutable fields for drawing, barrage, card and style state. The codes
 * are Strings, so matching one against a field such as style needs equals rather than ==.
 */
package com.beldavex.live.bean;

public class LiveStyle {
    //用于控制直播样式的类
    //声明主播状态
    //1000、1001、1002、1003、1005、1006、1007
    //全局直播最基本样式，1.直接开始直播或 2.重新开始直播
    public static final String LIVE_NOMEL = "1000";
    //边开直播边上课，即1V1、或小班课由老师控制上课状态（如1V1先上3分钟课，再开始直播，就属于此样式,小班课则可以控制）
    public static final String IV_STARTLIVE_SWITCH = "1001";
    //1V1老师未开启直播时，选择边直播边上课，则只可以上课，由老师控制直播状态
    public static final String IV_STARTLIVE_SWITCH_ITEM = "1002";
    //及1V1老师选择边直播边上课，老师开启直播时，学生选择只上课，老师继续处于直播状态，
    public static final String IV_STARTLIVE_SWITCH_SEL = "1003";
    //1V1老师选择直播，并且已开启直播
    public static final String LIVE_REALLY_OPEN = "1005";
    //此时已一对一或直播间老师,出现准备贴，无论既在，老师开启直播方便画面处理
    public static final String LIVE_READY = "1006";
    //直播结束以后，并且未点击重新开始时，关闭直播间全局
    public static final String LIVE_END = "1007";
    public boolean isGraffit;
    //添加涂鸦屏默认0，进行切换画笔、橡皮
    public String operating;
    //添加涂鸦屏默认0，点到对应的坐标时，删除
    public int possition;
    //位置，在页面上画线之后，要找到对应的位置
    public int possitionHorizontal;
    //1004基本操作状态
    public String barrageAction;
    //1004基本操作状态
    public String barrageType;
    //1004收卡放卡状态
    public String cardSelect;
    //添加直播开始之前系統混聊
    public String hybirdData;
    //老师站，切换主播主播状态
    public String style;
    /**
     * Fills the gap between 1003 and 1005; the barrage and card fields above are tied to this code
     * by their comments.
     */
    public static final String BASIC_BARRAGE = "1004";
}
