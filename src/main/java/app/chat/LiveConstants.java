package app.chat;

/**
 * 直播间常量类
 */
public interface LiveConstants {

    // ==================== 字幕弹框相关常量 ====================
    /**
     * 字幕弹框常量
     */
    interface CaptionKeys {
        /** 弹框内容键 */
        String contentKey = "content";
        /** 弹框颜色键 */
        String colorKey = "color";
        /** 弹框位置键 */
        String positionKey = "position";
        /** 弹框长度键 */
        String lengthKey = "length";
        /** 弹框字体大小键 */
        String fontSizeKey = "font_size";
        /** 弹框字体键 */
        String fontKey = "font";
        /** 字幕后缀 */
        String captionSuffix = "_caption";
        /** 默认值 */
        String defaultValue = "0";
        /** 值200 */
        String successCode = "200";
        /** 字幕弹框标识 */
        String captionLabel = "字幕弹框";
    }

    // ==================== 开场弹幕相关常量 ====================
    /**
     * 开场弹幕常量
     */
    interface OpeningBarrageKeys {
        /** 话题数量键 */
        String topicCountKey = "TopicCount";
        /** 英文话题键 */
        String topicEnKey = "TopicEN";
        /** 中文话题键 */
        String topicCnKey = "TopicCN";
        /** 类型键 */
        String typeKey = "Type";
        /** 类型值1 */
        String oneValue = "1";
        /** 类型值99 */
        String typeCode99 = "99";
        /** 推送课程类型 */
        String pushCourseType = "push_course";
        /** 开场弹幕标签 */
        String defaultStyleLabel = "开场弹幕默认样式";
        /** 类型值1（字符串） */
        String oneCode = "1";
        /** 类型值0 */
        String zeroCode = "0";
    }

    // ==================== 涂鸦相关常量 ====================
    /**
     * 涂鸦常量
     */
    interface GraffitiKeys {
        /** 开关状态键 */
        String isOpenKey = "IsOpen";
        /** 关闭涂鸦动作 */
        String closeAction = "ISGRAFFITICLOSE";
        /** 打开涂鸦动作 */
        String openAction = "ISGRAFFITIOPEN";
        /** 类型值98 */
        String typeCode98 = "98";
        /** 推送课程类型 */
        String pushCourseType = "push_course";
        /** 涂鸦标签 */
        String graffitiLabel = "涂鸦";
        /** 类型值1 */
        String oneValue = "1";
    }

    // ==================== 控制台相关常量 ====================
    /**
     * 控制台常量
     */
    interface ConsoleKeys {
        /** 老师角色 */
        String teacherRole = "TEACHER";
        /** 控制台角色 */
        String consoleRole = "CONSOLE";
        /** 推送控制台类型 */
        String pushConsoleType = "push_console";
        /** 控制台Bean键 */
        String consoleBeanKey = "ConsoleBean";
        /** 位置键 */
        String positionKey = "Position";
        /** 水平位置键 */
        String horizontalPositionKey = "PossitionHorizontal";
        /** 类型键 */
        String typeKey = "Type";
        /** 跟读时间键 */
        String followTimeKey = "FollowTime";
        /** 发送者键 */
        String sendByKey = "SendBy";
        /** 类型值97 */
        String typeCode97 = "97";
        /** 类型值1 */
        String oneValue = "1";
        /** 控制台标签 */
        String consoleLabel = "控制台";
    }

    // ==================== 切换课程相关常量 ====================
    /**
     * 切换课程常量
     */
    interface ChangeCourseKeys {
        /** 推送课程类型 */
        String pushCourseType = "push_course";
        /** 课程ID键 */
        String classIdKey = "ClassID";
        /** 类型值96 */
        String typeCode96 = "96";
        /** 类型值1 */
        String oneValue = "1";
        /** 切换课程标签 */
        String changeCourseLabel = "更改课程";
    }

    // ==================== 课程开始相关常量 ====================
    /**
     * 课程开始常量
     */
    interface LiveStartKeys {
        /** 课程中文键 */
        String classCnKey = "ClassCn";
        /** 课程英文键 */
        String classEnKey = "ClassEn";
        /** 资源ID键 */
        String resIdKey = "ResId";
        /** 类型值95 */
        String typeCode95 = "95";
        /** 类型值1 */
        String oneValue = "1";
        /** 直播开始标签 */
        String liveStartLabel = "直播正式开始";
        /** 推送课程类型 */
        String pushCourseType = "push_course";
    }

    // ==================== 跟读相关常量 ====================
    /**
     * 跟读常量
     */
    interface FollowReadKeys {
        /** 跟读时间键 */
        String followTimeKey = "FollowTime";
        /** 点击次数键 */
        String clickCountKey = "ClickCount";
        /** 类型值94 */
        String typeCode94 = "94";
        /** 类型值1 */
        String oneValue = "1";
        /** 类型值1（字符串） */
        String oneCode = "1";
        /** 类型值2（字符串） */
        String twoCode = "2";
        /** 跟读标签 */
        String followReadLabel = "跟读";
        /** 推送课程类型 */
        String pushCourseType = "push_course";
    }

    // ==================== 礼物相关常量 ====================
    /**
     * 礼物常量
     */
    interface SendGiftKeys {
        /** 发送礼物动作 */
        String sendGiftAction = "SendGift";
        /** 类型值0 */
        String zeroCode = "0";
        /** 类型值1 */
        String oneCode = "1";
        /** 礼物标签 */
        String sendGiftLabel = "赠送礼物";
    }

    // ==================== 消息相关常量 ====================
    /**
     * 消息常量
     */
    interface SendMsgKeys {
        /** 发送消息动作 */
        String sendMsgAction = "SendMsg";
        /** 类型值0 */
        String zeroCode = "0";
        /** 类型值2 */
        String twoCode = "2";
        /** 直播公聊标签 */
        String broadcastChatLabel = "直播公聊";
    }

    // ==================== 混合数据相关常量 ====================
    /**
     * 混合数据常量
     */
    interface HybridDataKeys {
        /** 详情ID键 */
        String detailsIdKey = "DetailsId";
        /** 当前选择位置键 */
        String currSelectPositionKey = "CurrSelectPosition";
        /** 话题名称键 */
        String topicNameCnKey = "TopicNameCN";
        /** 中文课程标题键 */
        String courseTitleCnKey = "CourseTitleCn";
        /** 英文课程标题键 */
        String courseTitleEnKey = "CourseTitleEn";
        /** 中文详情标题键 */
        String detailTitleKey = "DetailTitle";
        /** 英文详情标题键 */
        String detailTitleEnKey = "DetailTitleEn";
        /** 混合数据键 */
        String hybridDataKey = "HyBridData";
        /** 跳转详情URL键 */
        String jumpDetailUrlKey = "JumpDetailUrl";
        /** 跳转话题URL键 */
        String jumpTopicsUrlKey = "JumpTopicsUrl";
        /** 英文话题名称键 */
        String topicNameEnKey = "TopicNameEN";
        /** 类型值93 */
        String typeCode93 = "93";
        /** 类型值1 */
        String oneValue = "1";
        /** 推送课程类型 */
        String pushCourseType = "push_course";
        /** JS调用标签 */
        String jsCallLabel = "JS调用";
    }

    // ==================== 音乐动画相关常量 ====================
    /**
     * 音乐动画常量
     */
    interface MusicAnimaKeys {
        /** 动画键 */
        String isAnimaKey = "IsAnima";
        /** 位置键 */
        String positionKey = "Position";
        /** 类型值92 */
        String typeCode92 = "92";
        /** 类型值0（字符串） */
        String zeroCode = "0";
        /** 类型值1（字符串） */
        String oneCode = "1";
        /** 类型值0 */
        String zeroValue = "0";
        /** 类型值1 */
        String oneValue = "1";
        /** 类型值1（另一个） */
        String oneValueAlt = "1";
        /** 推送课程类型 */
        String pushCourseType = "push_course";
        /** 播放音乐动画标签 */
        String playMusicAnimaLabel = "播放音乐是否做动画";
        /** 来源键 */
        String sourceKey = "Source";
    }

    // ==================== 刷新资料相关常量 ====================
    /**
     * 刷新资料常量
     */
    interface RefreshMaterialKeys {
        /** 详情标题键 */
        String detailTitleKey = "DetailTitle";
        /** 详情英文标题键 */
        String detailTitleEnKey = "DetailTitleEn";
        /** 跳转详情URL键 */
        String jumpDetailUrlKey = "JumpDetailUrl";
        /** 当前选择位置键 */
        String currSelectPositionKey = "CurrSelectPosition";
        /** 详情ID键 */
        String detailsIdKey = "DetailsId";
        /** 跳转话题URL键 */
        String jumpTopicsUrlKey = "JumpTopicsUrl";
        /** 中文话题名称键 */
        String topicNameCnKey = "TopicNameCN";
        /** 英文话题名称键 */
        String topicNameEnKey = "TopicNameEN";
        /** 中文课程标题键 */
        String courseTitleCnKey = "CourseTitleCn";
        /** 英文课程标题键 */
        String courseTitleEnKey = "CourseTitleEn";
        /** 类型值91 */
        String typeCode91 = "91";
        /** 类型值1 */
        String oneValue = "1";
        /** 推送课程类型 */
        String pushCourseType = "push_course";
        /** 刷新资料标签 */
        String refreshMaterialLabel = "刷新资料";
    }

    // ==================== 锁定学生相关常量 ====================
    /**
     * 锁定学生常量
     */
    interface LockStudentKeys {
        /** 是否锁定键 */
        String isLockKey = "IsLock";
        /** 类型值90 */
        String typeCode90 = "90";
        /** 类型值0 */
        String zeroCode = "0";
        /** 类型值1 */
        String oneCode = "1";
        /** 类型值1 */
        String oneValue = "1";
        /** 推送课程类型 */
        String pushCourseType = "push_course";
        /** 锁定学生标签 */
        String lockStudentLabel = "锁定学生不让结束同步";
    }

    // ==================== 返回房间相关常量 ====================
    /**
     * 返回房间常量
     */
    interface ReturnRoomKeys {
        /** 课程ID键 */
        String courseIdKey = "CourseID";
        /** 类型值89 */
        String typeCode89 = "89";
        /** 类型值1 */
        String oneValue = "1";
        /** 推送课程类型 */
        String pushCourseType = "push_course";
        /** 返回房间标签 */
        String returnRoomLabel = "一起返回直播间";
    }

    // ==================== 跳转课程相关常量 ====================
    /**
     * 跳转课程常量
     */
    interface JumpCourseKeys {
        /** 课程ID键 */
        String courseIdKey = "CourseID";
        /** URL键 */
        String urlKey = "Url";
        /** 中文话题名称键 */
        String topicNameCnKey = "TopicNameCN";
        /** 详情标题键 */
        String detailTitleKey = "DetailTitle";
        /** 详情英文标题键 */
        String detailTitleEnKey = "DetailTitleEn";
        /** 当前选择位置键 */
        String currSelectPositionKey = "CurrSelectPosition";
        /** 详情ID键 */
        String detailsIdKey = "DetailsId";
        /** 英文话题名称键 */
        String topicNameEnKey = "TopicNameEN";
        /** 类型值88 */
        String typeCode88 = "88";
        /** 类型值1 */
        String oneValue = "1";
        /** 推送课程类型 */
        String pushCourseType = "push_course";
        /** 跳转课程标签 */
        String jumpCourseLabel = "一起跳转课程";
    }

    // ==================== 推送图片相关常量 ====================
    /**
     * 推送图片常量
     */
    interface PushPicKeys {
        /** 直播图片URL键 */
        String livePicUrlKey = "LivePicUrl";
        /** 是否隐藏键 */
        String isHideKey = "IsHide";
        /** 类型值83 */
        String typeCode83 = "83";
        /** 类型值1 */
        String oneValue = "1";
        /** 推送图片标签 */
        String pushPicLabel = "群发图片";
        /** 推送课程类型 */
        String pushCourseType = "push_course";
    }

    // ==================== 推送文字相关常量 ====================
    /**
     * 推送文字常量
     */
    interface PushTextKeys {
        /** 文字键 */
        String textKey = "Text";
        /** 是否隐藏键 */
        String isHideKey = "IsHide";
        /** 文字大小键 */
        String textSizeKey = "TextSize";
        /** 文字样式键 */
        String textFaceKey = "TextFace";
        /** 边框颜色键 */
        String borderColorKey = "BoderColor";
        /** 弹出重力键 */
        String popGravityKey = "PopGravity";
        /** 边框样式键 */
        String borderStyleKey = "BoderStyle";
        /** 类型值84 */
        String typeCode84 = "84";
        /** 类型值0 */
        String zeroCode = "0";
        /** 类型值1 */
        String oneCode = "1";
        /** 类型值2 */
        String twoCode = "2";
        /** 类型值1 */
        String oneValue = "1";
        /** 推送课程类型 */
        String pushCourseType = "push_course";
        /** 推送文字标签 */
        String pushTextLabel = "群发文字";
    }

    // ==================== 推送网页相关常量 ====================
    /**
     * 推送网页常量
     */
    interface PushWebKeys {
        /** 直播URL键 */
        String liveUrlKey = "LiveUrl";
        /** 类型值87 */
        String typeCode87 = "87";
        /** 类型值1 */
        String oneValue = "1";
        /** 推送网页标签 */
        String pushWebLabel = "群发跳转网页";
        /** 推送课程类型 */
        String pushCourseType = "push_course";
    }

    // ==================== 推送分页相关常量 ====================
    /**
     * 推送分页常量
     */
    interface PushPagerKeys {
        /** 分页键 */
        String pagerKey = "Pager";
        /** 类型值86 */
        String typeCode86 = "86";
        /** 类型值1 */
        String oneValue = "1";
        /** 推送课程类型 */
        String pushCourseType = "push_course";
        /** 老师弹幕ViewPager标签 */
        String teacherBarrageViewPagerLabel = "群发老师弹幕viewpager";
    }

    // ==================== 弹幕列表相关常量 ====================
    /**
     * 弹幕列表常量
     */
    interface BarrageListKeys {
        /** 类型值0 */
        String zeroAlt = "0";
        /** 类型值0（字符串） */
        String zeroCode = "0";
        /** 类型值0（另一个） */
        String zeroValue = "0";
        /** 类型值1 */
        String oneAlt = "1";
        /** 类型值1（字符串） */
        String oneCode = "1";
        /** 类型值1（另一个） */
        String oneValue = "1";
        /** 类型值2 */
        String twoAlt = "2";
        /** 类型值2（字符串） */
        String twoCode = "2";
        /** 类型值3 */
        String threeCode = "3";
        /** 类型值4 */
        String fourCode = "4";
        /** 类型值5 */
        String fiveCode = "5";
        /** 类型值6 */
        String sixCode = "6";
        /** 类型值7 */
        String sevenCode = "7";
        /** 类型值8 */
        String eightCode = "8";
        /** 类型值85 */
        String typeCode85 = "85";
        /** 类型值1（第二个） */
        String oneValue2 = "1";
        /** 推送课程类型 */
        String pushCourseType = "push_course";
        /** 弹幕列表标签 */
        String barrageListLabel = "群发弹幕列表";
        /** 资源ID键 */
        String resIdKey = "ResId";
        /** URL ID键 */
        String urlIdKey = "UrlId";
        /** 分页键 */
        String pagerKey = "Pager";
        /** 是否隐藏键 */
        String isHideKey = "IsHide";
        /** 数据类型键 */
        String dataTypeKey = "DataType";
        /** 练习数量键 */
        String exercisesCountKey = "ExercisesCount";
        /** 混合数据键 */
        String hybirdDataKey = "HybirdData";
        /** 动作键 */
        String actionKey = "Action";
        /** 卡片选择键 */
        String cardSelectKey = "CardSelect";
    }

    // ==================== 弹幕样式相关常量 ====================
    /**
     * 弹幕样式常量
     */
    interface BarrageStyleKeys {
        /** 文字样式键 */
        String textFaceKey = "Barrage_TextFace";
        /** 边框颜色键 */
        String borderColorKey = "Barrage_BoderColor";
        /** 边框样式键 */
        String borderStyleKey = "Barrage_BoderStyle";
        /** 弹出重力键 */
        String popGravityKey = "Barrage_PopGravity";
        /** 类型值-1 */
        String minusOne = "-1";
        /** 类型值0（字符串） */
        String zeroCode = "0";
        /** 类型值1（字符串） */
        String oneCode = "1";
        /** 类型值2（字符串） */
        String twoCode = "2";
        /** 类型值3（字符串） */
        String threeCode = "3";
        /** 类型值0 */
        String zeroValue = "0";
        /** 类型值1 */
        String oneValue = "1";
        /** 类型值2 */
        String twoValue = "2";
        /** 类型值3 */
        String threeValue = "3";
        /** 类型值4 */
        String fourValue = "4";
        /** 类型值0（另一个） */
        String zeroAlt = "0";
        /** 类型值1（另一个） */
        String oneAlt = "1";
        /** 类型值2（另一个） */
        String twoAlt = "2";
        /** 类型值3（另一个） */
        String threeAlt = "3";
        /** 类型值4（另一个） */
        String fourAlt = "4";
        /** 类型值0（第三个） */
        String zeroOther = "0";
        /** 类型值1（第三个） */
        String oneOther = "1";
        /** 类型值2（第三个） */
        String twoOther = "2";
        /** 类型值0（第四个） */
        String zeroLast = "0";
        /** 类型值1（第四个） */
        String oneLast = "1";
    }

    // ==================== 关闭弹幕相关常量 ====================
    /**
     * 关闭弹幕常量
     */
    interface CloseBarrageKeys {
        /** 类型值82 */
        String typeCode82 = "82";
        /** 类型值1 */
        String oneValue = "1";
        /** 关闭弹幕标签 */
        String closeBarrageLabel = "关闭群发的弹框";
        /** 推送课程类型 */
        String pushCourseType = "push_course";
    }

    // ==================== 停止直播相关常量 ====================
    /**
     * 停止直播常量
     */
    interface StopLiveKeys {
        /** 停止直播动作 */
        String stopLiveAction = "stopLive";
        /** 类型值19 */
        String typeCode19 = "19";
        /** 类型值1 */
        String oneValue = "1";
    }

    // ==================== 开始结束直播相关常量 ====================
    /**
     * 开始结束直播常量
     */
    interface StartEndLiveKeys {
        /** 开始结束直播动作 */
        String startEndLiveAction = "StartEndLive";
        /** 类型值18 */
        String typeCode18 = "18";
        /** 类型值1 */
        String oneValue = "1";
    }
}
