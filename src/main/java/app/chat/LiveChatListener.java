/*
 * Callbacks for the events of a live class: connection errors, failures and disconnects, incoming
 * chat, barrage and gift messages, user joins, console messages, and pushed commands such as text,
 * pictures, web pages, exercises, course jumps, locking and doodling. Most values arrive as raw
 * strings, so an implementer parses and checks numbers and flags itself. Many methods take long
 * runs of String parameters, so a swapped argument still compiles.
 */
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

    void onConnectionError();

    void onClassStarted(String resId, String classCn, String classEn);

    void onMusicPlay(String position, String isAnima, String source);

    void onCloseGroupPopup();

    /**
     * Named as a setter rather than an on-event callback, yet it belongs to the same contract and
     * takes a real boolean.
     */
    void setAllowChat(boolean allowMsg);

    void onCourseChanged(String classId);

    void onLight(ChatMessage barragemessage);

    void onLockStudents(String isLock);

    /**
     * Takes the same ten fields in the same order as onPushPager, with hybridData prepended;
     * courseTitleEn comes before courseTitleCn, the reverse of the detailTitle and detailTitleEn
     * order.
     */
    void onPushDetail(String hybridData, String detailTitle, String detailTitleEn,
                      String jumpDetailUrl, String currSelectPosition, String detailsId,
                      String jumpTopicsUrl, String topicNameCn, String topicNameEn,
                      String courseTitleEn, String courseTitleCn);

    /**
     * Seven Strings in a fixed order: text first, then size, face, border color, border style,
     * gravity and the hide flag.
     */
    void onPushText(String text, String textSize, String textFace, String borderColor,
                    String borderStyle, String popGravity, String isHide);

    void onPushExercise(String action, String resId, String urlId,
                        String dataType, String pager, String isHide,
                        String exercisesCount, String hybirdData, String cardSelect);

    void onJumpCourse(String courseId, String detailsId, String detailTitle, String detailTitleEn,
                      String url, String currSelectPosition, String topicNameCn, String topicNameEn);

    void onDisconnected(String reason);

    void onDefaultBarrageStyle(String type, String topicNameCn, String topicNameEn, String topicCount);

    void onPushWeb(String url);

    /**
     * Ten String parameters. Only their order tells them apart.
     */
    void onPushPager(String detailTitle,String detailTitleEn,String jumpDetailUrl,String currSelectPosition,String detailsId,String jumpTopicsUrl,String topicNameCn,String topicNameEn,String courseTitleEn,String courseTitleCn);

    void onBarrageAdded(ChatMessage barragemessage);

    void onPushPicture(String livePicUrl,String isHide);

    void onReturnLive(String courseId);

    void onDoodle(String isOpen);

    void onZombieFans(ChatMessage msg);

    void onConsoleMessage(ConsoleSocketBean consoleInfo);

    void onConnectionFailed();

    /**
     * Unlike most status values here, the end code arrives as an int, not a String.
     */
    void onLiveEnded(int endCode);

    void onUserJoined(ChatMessage barrage, UserBean userBean, boolean isScrollBottom);

    void onGiftBarrage(SendGiftBean sendGiftBean, ChatBean chatBean);

    /**
     * position is no index: ChatSocketClient passes 1 for a barrage (action code 7) and 2 for a
     * chat message.
     */
    void onBarrageUpdated(ChatMessage barrage, int position, ChatBean chatBean);

    void onBarrageChat(ChatMessage barrage, ChatBean chatBean);

    /**
     * Both values arrive as raw strings.
     */
    void onFollowReading(String followTime, String clickCount);

    void onStreamChange(String type, String time);
}
