package app.chat;

import com.beldavex.live.bean.ChatBean;
import com.beldavex.live.bean.ConsoleSocketBean;
import com.beldavex.live.bean.SendGiftBean;
import com.beldavex.live.bean.UserBean;

/**
 * 直播聊天监听器接口
 */
public interface LiveChatListener {
    void onBarrageHidden(ChatMessage barrage);

    void onLiveStarted();

    void onCourseChanged(String classIdEn, String classCn, String resId);

    void onMusicPlay(String isAnima, String position, String source);

    void onLiveStopped();

    void setAllowChat(boolean allowMsg);

    void onTopicChanged(String message);

    void onBarrageRefresh(ChatMessage barragemessage);

    void onPushStatus(String pushType);

    /**
     * Every parameter is a String, so the compiler cannot catch two arguments passed in the wrong
     * order.
     */
    void onPushDetail(String detailsTitleCn, String detailsTitleEn, String jumpDetailsUrl,
                      String currentSelectPossition, String detailsId, String jumpTopicsUrl,
                      String topicNameCn, String topicNameEn, String courseTitleEn,
                      String courseTitleCn, String type);

    /**
     * All values are raw strings, including size and flags. Implementations must parse them and
     * handle bad input.
     */
    void onPushText(String text, String textSize, String textFace, String borderColor,
                    String borderStyle, String popGravity, String isHide);

    /**
     * The positional String parameters are easy to swap without a compile error.
     */
    void onPushExercise(String exercisesCount, String hybirdData, String action,
                        String detailTitleCn, String detailTitleEn, String jumpDetailsUrl,
                        String currSelectPosition, String detailsId, String jumpTopicsUrl);

    /**
     * The same positional String risk applies. detailsId and currSelectPosition arrive as strings.
     */
    void onJumpCourse(String courseId, String detailTitle, String detailTitleEn, String detailsId,
                      String url, String currSelectPosition, String topicNameCn, String topicNameEn);

    void onUrlReceived(String url);

    void onRoomInfo(String urlPager, String cardSelect, String isHidden, String cardSelect1);

    void onPushWeb(String barrageinfo);

    /**
     * Ten String parameters, six of them cardSelect variants. Only their order tells them apart.
     */
    void onPushPager(String msgbarrage,String urlPager,String cardSelect,String cardSelect1,String isHidden,String cardSelect2,String msgCombination,String cardSelect3,String cardSelect4,String cardSelect5);

    void onBarrageAdded(ChatMessage barragemessage);

    void onNoticeReceived(String md5,String type);

    void onLockStudent(String barrageinfo);

    void onPushTopic(String barrageinfo);

    void onBarrageRemoved(ChatMessage msg);

    void onConsoleMessage(ConsoleSocketBean consoleInfo);

    void onConnectionFailed();

    void onOnlineCount(int onLineCount);

    void onUserJoined(ChatMessage barrage, UserBean userBean, boolean isScrollBottom);

    void onGiftBarrage(SendGiftBean sendGiftBean, ChatBean chatBean);

    /**
     * position is the index of the barrage entry to update.
     */
    void onBarrageUpdated(ChatMessage barrage, int position, ChatBean chatBean);

    void onBarrageChat(ChatMessage barrage, ChatBean chatBean);

    /**
     * Both the sender id and the content arrive as raw strings.
     */
    void onMessageReceived(String uid, String messageContent);

    void onGiftReceived(String uid, String giftInfo);
}
