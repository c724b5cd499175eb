/*
 * Connects a live room to a Socket.IO server and translates its traffic both ways. The constructor
 * only builds a websocket-only socket. openSocket then connects, emits a "conn" join payload and
 * registers the handlers. Each "broadcastingListen" event carries an array of JSON strings; every
 * entry is parsed into a ChatMessage and routed by category, then by code, to a LiveChatListener
 * callback. Chat, gift and system-notice entries are first turned into ChatBean objects with
 * coloured spans; the other entries pass their fields through as strings. Every sender builds a
 * ChatMessage with a topic, a code and a send type, and does nothing once disconnect has cleared
 * the socket.
 */
package app.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.google.gson.Gson;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.ChatBean;
import com.beldavex.live.bean.ConsoleSocketBean;
import com.beldavex.live.bean.SendGiftBean;
import com.beldavex.live.bean.UserBean;


import app.widget.CachedImageSpan;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.Logger;
import app.util.UiUtils;

public class ChatSocketClient {

    public static final String TAG = "ChatServer";

    /**
     * Null when the constructor's URL failed to parse, and again after disconnect. Every sender
     * and openSocket test it first, so in those states they do nothing.
     */
    private Socket                socket;
    /**
     * Receives every inbound callback: connection state, chat permission, barrage and gift rows,
     * live-end signals and the course-control pushes.
     */
    private LiveChatListener listener;

    /**
     * Used only by handleChat to load the heart drawable from resources.
     */
    public Context context;
    /**
     * Parses UserBean for join and leave entries and SendGiftBean for gift entries.
     */
    private Gson    gson;

    /**
     * Static, so it is shared by every instance and survives disconnect. It goes up by one per
     * system join (code 0) and down by one per leave (code 1). It has no lower bound, and nothing
     * in this class resets it.
     */
    public static int viewerCount = 0;

    /**
     * Category values compared against ChatMessage.getCategory() in onBroadcast and used as send
     * types when sending. "1" marks actions and course pushes, "2" ordinary chat, "4" notices
     * rendered as system rows, "0" presence events, and "15" game steps.
     */
    public static final String TYPE_ACTION = "1";
    public static final String TYPE_MESSAGE = "2";
    public static final String TYPE_GIFT = "4";
    public static final String TYPE_SYSTEM = "0";
    public static final String TYPE_GAME = "15";

    public static final String TYPE_BROADCAST = "broadcast";

    /**
     * args[0] is the disconnect reason; its string form is handed to the listener.
     */
    public Emitter.Listener onDisconnect      = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Logger.logMessage(TAG, "socket断开连接:" + args[0]);
            listener.onDisconnected(args[0].toString());
        }
    };
    /**
     * Fires onConnectionError before logging the joined args and onConnectionFailed after, so the
     * listener gets both calls on every connect error.
     */
    public Emitter.Listener onConnectError    = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            listener.onConnectionError();
            StringBuilder builder = new StringBuilder();
            if (args != null) {
                for (Object arg : args) {
                    builder.append(arg.toString());
                }
            }
            Logger.logMessage(TAG, "socket连接Error" + builder.toString());
            listener.onConnectionFailed();
        }
    };
    /**
     * args[0] is a JSONArray whose entries are handled in order. A JSONException thrown by any
     * handler, such as handleText getting non-JSON content, ends the loop. Entries after the
     * failing one are then dropped.
     */
    public Emitter.Listener onBroadcast       = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                JSONArray arr = (JSONArray) args[0];
                app.util.Logger.logMessage(TAG, "socket接收服务器消息:" + arr.toString());
                for (int i = 0; i < arr.length(); i++) {

                    // A plain "stopplay" entry ends the live as type 1 and returns at once, so
                    // entries after it in the same array are never handled.
                    if (arr.getString(i).equals("stopplay")) {
                        listener.onLiveEnded(1);
                        return;
                    }

                    ChatMessage chat = ChatMessage.parse(arr.getString(i));

                    // A null code means no inner switch runs, so an entry without a code is
                    // ignored whatever its category.
                    String cate = chat.getCode();

                    //收到更新
                    switch (chat.getCategory()) {
                        // Action codes pair with the senders below. 0 comes from sendGift and 7
                        // from sendBarrage. 18 from sendEndLive and 19 from sendStopLive map to
                        // onLiveEnded(0) and onLiveEnded(1). The push_course codes run from 82 to
                        // 99 (86 has no case), each handled by the matching handleX.
                        case TYPE_ACTION:
                            if (cate != null) {
                                switch (cate) {
                                    case "0":
                                        handleGift(chat);
                                        break;
                                    case "7":
                                        handleText(chat);
                                        break;
                                    case "18":
                                        listener.onLiveEnded(0);
                                        break;
                                    case "19":
                                        listener.onLiveEnded(1);
                                        break;
                                    case "82":
                                        handleCloseGroupPopup();
                                        break;
                                    case "83":
                                        handlePicture(chat);
                                        break;
                                    case "84":
                                        handleStyledText(chat);
                                        break;
                                    case "85":
                                        handlePopup(chat);
                                        break;
                                    case "87":
                                        handleUrl(chat);
                                        break;
                                    case "88":
                                        Logger.logObject("onJumpDetailWeb", "call:onJumpDetailWeb ");
                                        handleJump(chat);
                                        break;
                                    case "89":
                                        Logger.logObject("onReturnLive", "call:onReturnLive ");
                                        handleReturnLive(chat);
                                        break;
                                    case "90":
                                        handleLock(chat);
                                        break;
                                    case "91":
                                        handleJumpDetail(chat);
                                        break;
                                    case "92":
                                        handlePlayMusic(chat);
                                        break;
                                    case "93":
                                        handleHybrid(chat);
                                        break;
                                    case "94":
                                        handleFollow(chat);
                                        break;
                                    case "95":
                                        handleClassStart(chat);
                                        break;
                                    case "96":
                                        handleChangeCourse(chat);
                                        break;
                                    case "97":
                                        handleConsole(chat);
                                        break;
                                    case "98":
                                        handleDoodle(chat);
                                        break;
                                    case "99":
                                        handleDefaultBarrageStyle(chat);
                                }
                            }
                            break;
                        // Every entry in category 4 is drawn as a system notice whatever its code.
                        // This covers what sendSystemNotice, sendSystemNoticeTo, sendKickUser and
                        // sendShutUp emit.
                        case TYPE_GIFT:
                            handleSysMessage(chat);
                            break;
                        // For codes 0 and 1 the content is a JSON user object. It is passed
                        // through UiUtils.replaceIdWithUid before Gson maps it to UserBean, and
                        // the boolean tells the listener whether the user joined (true) or left
                        // (false).
                        case TYPE_SYSTEM:
                            if (cate != null) {
                                switch (cate) {
                                    case "0":
                                        viewerCount++;
                                        listener.onUserJoined(chat, gson.fromJson(app.util.UiUtils.replaceIdWithUid(chat.getContent()), UserBean.class), true);
                                        break;
                                    case "1":
                                        viewerCount--;
                                        listener.onUserJoined(chat, gson.fromJson(app.util.UiUtils.replaceIdWithUid(chat.getContent()), UserBean.class), false);
                                        break;
                                    case "2":
                                        listener.onLight(chat);
                                        break;
                                    case "3":
                                        listener.onZombieFans(chat);
                                        break;
                                    case "4":
                                        listener.onBarrageHidden(chat);
                                        break;
                                    case "5":
                                        handleStreamChange(chat);
                                        break;
                                }
                            }
                            break;
                        // Code 0 is what sendMessage and sendHeart emit. Category 15 (game) has no
                        // branch here, so game entries are dropped by this listener.
                        case TYPE_MESSAGE:
                            if (cate != null) {
                                switch (cate) {
                                    case "0":
                                        handleChat(chat);
                                        break;
                                }
                            }
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Each array entry sets chat permission on its own: "ok" allows, anything else denies. With
     * several entries the last one decides; for example ["ok","no"] ends with chat disallowed. A
     * bad entry is logged and skipped.
     */
    public Emitter.Listener onConnResult      = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            JSONArray data = (JSONArray) args[0];
            logger.Logger.debug("socket conn事件结果:" + data);
            app.util.Logger.logMessage(TAG, "socket连接结果:" + data);

            for (int i = 0; i < data.length(); i++) {
                try {
                    if (data.getString(i).equals("ok")) {
                        listener.setAllowChat(true);
                    } else {
                        listener.setAllowChat(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    logger.Logger.debug("socket conn事件结果:" + e.getMessage());
                    app.util.Logger.logMessage(TAG, "socket连接结果:" + e.getMessage());
                }
            }
        }
    };

    /**
     * Creates the socket but does not connect; call connect afterwards. forceNew gives this client
     * its own manager instead of a shared one. Reconnection retries every 2000 ms, and only the
     * websocket transport is used. A malformed url is caught and logged here, so the constructor
     * returns normally with socket left null.
     */
    public ChatSocketClient(LiveChatListener listener, Context context, String url) throws URISyntaxException {
        this.listener = listener;
        this.context = context;
        this.gson = new Gson();
        try {
            IO.Options options = new IO.Options();
            options.forceNew = true;
            options.reconnection = true;
            options.reconnectionDelay = 2000L;
            //只使用websocket传输
            options.transports = new String[]{"websocket"};
            this.socket = IO.socket(url, options);
            Logger.logMessage(TAG, "socket地址:" + url);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sent as action code 7, which onBroadcast routes to handleText. userbean must be non-null
     * because its thumbnail avatar is read for "uhead".
     */
    public void sendBarrage(String text, UserBean userbean) {
        if (this.socket == null) {
            return;
        }

        ChatMessage.builder()
                .topic("SendBarrage")
                .code("7")
                .sendType(TYPE_ACTION)
                .user(userbean)
                .param("uhead", userbean.getAvatar_thumb())
                .content(text)
                .build()
                .send(this.socket);
    }

    /**
     * Message category, code 0; receivers render it through handleChat.
     */
    public void sendMessage(String text, UserBean userbean, int heart) {
        if (this.socket == null) {
            return;
        }

        ChatMessage.builder()
                .topic("SendMsg")
                .code("0")
                .sendType(TYPE_MESSAGE)
                .user(userbean)
                .content(text)
                .build()
                .send(this.socket);
    }

    /**
     * Emitted with empty code and send type. No branch in onBroadcast handles a reply to it.
     */
    public void requestFans() {
        if (this.socket == null) {
            return;
        }

        ChatMessage.builder()
                .topic("requestFans")
                .code("")
                .sendType("")
                .build()
                .send(this.socket);
    }

    /**
     * The gift id travels as content and repeatTime as "evensend". On the receiving side
     * handleGift reads "evensend" with "n" as the default. Send type "1" equals TYPE_ACTION, so
     * the entry arrives as action code 0.
     */
    public void sendGift(String giftId, UserBean userbean, String repeatTime) {
        if (this.socket == null) {
            return;
        }
        ChatMessage.builder()
                .topic("SendGift")
                .code("0")
                .sendType("1")
                .user(userbean)
                .param("uhead", userbean.getAvatar_thumb())
                .content(giftId)
                .param("evensend", repeatTime)
                .build()
                .send(this.socket);
    }

    /**
     * The game steps share topic "startGame" and category 15 and differ by code: 1 ready, 2 game
     * id, 3 start, 4 time, 5 money.
     */
    public void sendGameId(UserBean userbean, String gameId) {
        if (this.socket == null) {
            return;
        }

        ChatMessage.builder()
                .topic("startGame")
                .code("2")
                .sendType(TYPE_GAME)
                .param("gameid", gameId)
                .user(userbean)
                .build()
                .send(this.socket);
    }

    public void sendLight(int heart) {
        if (this.socket == null) {
            return;
        }

        ChatMessage.builder()
                .topic("light")
                .code("2")
                .sendType(TYPE_SYSTEM)
                .build()
                .send(this.socket);
    }

    /**
     * Sends as an ordinary chat message whose "heart" param is heart + 1. handleChat uses that
     * value as an index into HEART_ICONS. For example, heart 0 sends "1" and shows the pink icon,
     * while heart 4 sends "5", which fails the range check, so no icon is drawn.
     */
    public void sendHeart(UserBean userbean, int heart) {
        if (this.socket == null) {
            return;
        }

        ChatMessage.builder()
                .topic("SendMsg")
                .code("0")
                .sendType(TYPE_MESSAGE)
                .user(userbean)
                .content(UiUtils.getString(R.string.give))
                .param("heart", String.valueOf(heart + 1))
                .build()
                .send(this.socket);
    }

    public void sendGameStart(UserBean userbean) {
        if (this.socket == null) {
            return;
        }

        ChatMessage.builder()
                .topic("startGame")
                .code("3")
                .sendType(TYPE_GAME)
                .user(userbean)
                .build()
                .send(this.socket);
    }

    public void sendGameReady(UserBean userbean) {
        if (this.socket == null) {
            return;
        }

        ChatMessage.builder()
                .topic("startGame")
                .code("1")
                .sendType(TYPE_GAME)
                .user(userbean)
                .build()
                .send(this.socket);
    }

    /**
     * "liveuid" is taken from the same user passed as sender, alongside the token, game id and
     * time.
     */
    public void sendGameTime(UserBean user, String token, String gameId, String extra, String time) {
        if (this.socket == null) {
            return;
        }

        ChatMessage.builder()
                .topic("startGame")
                .code("4")
                .sendType(TYPE_GAME)
                .user(user)
                .param("liveuid", user.getUid())
                .param("token", token)
                .param("gameid", gameId)
                .param("time", time)
                .build()
                .send(this.socket);
    }

    /**
     * Category 4, code 13; receivers draw it with handleSysMessage, which also tags the ChatBean
     * as type 13.
     */
    public void sendSystemNotice(String content, UserBean userbean) {
        if (this.socket == null) {
            return;
        }

        ChatMessage.builder()
                .topic("SystemNot")
                .code("13")
                .sendType(TYPE_GIFT)
                .user(userbean)
                .content(content)
                .build()
                .send(socket);
    }

    /**
     * Code 19, which receivers map to onLiveEnded(1); sendEndLive uses 18, which maps to
     * onLiveEnded(0).
     */
    public void sendStopLive() {
        if (this.socket == null) {
            return;
        }

        ChatMessage.builder()
                .topic("stopLive")
                .code("19")
                .sendType("1")
                .content("直播结束")
                .build()
                .send(this.socket);
    }

    public void sendGameMoney(String money, String type, UserBean userbean) {
        if (this.socket == null) {
            return;
        }

        ChatMessage.builder()
                .topic("startGame")
                .code("5")
                .sendType(TYPE_GAME)
                .user(userbean)
                .param("money", money)
                .param("type", type)
                .build()
                .send(this.socket);
    }

    /**
     * targetUser must be non-null because its nickname is built into the content. Receivers see a
     * category-4 entry and show that content as a system notice.
     */
    public void sendKickUser(UserBean currentUser, UserBean targetUser) {
        if (this.socket == null) {
            return;
        }

        ChatMessage.builder()
                .topic("KickUser")
                .code("2")
                .sendType(TYPE_GIFT)
                .user(currentUser)
                .targetUser(targetUser)
                .content(targetUser.getUser_nicename() + "被踢出房间")
                .build()
                .send(socket);
    }

    /**
     * Same shape as sendKickUser with topic "ShutUpUser" and code 1; the target's nickname goes
     * into the notice text.
     */
    public void sendShutUp(UserBean currentUser, UserBean lockUser) {
        if (this.socket == null) {
            return;
        }

        ChatMessage.builder()
                .topic("ShutUpUser")
                .code("1")
                .sendType(TYPE_GIFT)
                .user(currentUser)
                .targetUser(lockUser)
                .content(lockUser.getUser_nicename() + "被禁言5分钟")
                .build()
                .send(this.socket);
    }

    /**
     * Indexed by the "heart" field in handleChat, which accepts only 1 to 4. Entry 0 is therefore
     * never shown, and the cyan icon is reached through index 4.
     */
    public static final int[] HEART_ICONS = new int[]{
            R.drawable.plane_heart_cyan,
            R.drawable.plane_heart_pink,
            R.drawable.plane_heart_red,
            R.drawable.plane_heart_yellow,
            R.drawable.plane_heart_cyan,
    };

    /**
     * Send type "4" is the same value as TYPE_GIFT, so this reaches receivers as a system notice,
     * like sendSystemNotice, with a target user added.
     */
    public void sendSystemNoticeTo(UserBean currentUser, UserBean targetUser, String content) {
        if (this.socket == null) {
            return;
        }

        ChatMessage.builder()
                .topic("SystemNot")
                .code("13")
                .sendType("4")
                .user(currentUser)
                .targetUser(targetUser)
                .content(content)
                .build()
                .send(this.socket);
    }

    public void connect(UserBean user, String stream, String liveRoomid) {
        this.openSocket(user, stream, liveRoomid);
    }

    /**
     * Stops the connection, removes every listener and closes the socket before dropping the
     * reference. Only the constructor creates a socket, so this instance cannot connect again and
     * a new client is needed.
     */
    public void disconnect() {
        if (socket != null) {
            socket.disconnect();
            socket.off("conn");
            socket.off("broadcastingListen");
            socket.off();
            socket.close();
            socket = null;
        }
    }

    /**
     * connect() is asynchronous. The "conn" payload is emitted straight away, and the handlers are
     * registered right after, before any server reply can be handled. Each call registers the
     * handlers again, so calling this twice on one socket makes every event fire its callbacks
     * twice.
     */
    public void openSocket(UserBean user, String stream, String liveRoomid) {
        if (this.socket == null) {
            return;
        }
        try {
            Logger.logMessage(TAG, "Socket开始连接");
            this.socket.connect();
            JSONObject t = new JSONObject();
            t.put("uid", user.getUid());
            t.put("token", user.getToken());
            t.put("roomnum", liveRoomid);
            t.put("stream", stream);
            this.socket.emit("conn", t);
            Logger.logMessage(TAG, "Socket发送初始化conn数据：" + t.toString());
            this.socket.on("conn", this.onConnResult);
            this.socket.on("broadcastingListen", this.onBroadcast);
            this.socket.on("disconnect", this.onDisconnect);
            this.socket.on("connect_error", this.onConnectError);
            this.socket.on("connect", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    StringBuilder builder = new StringBuilder();
                    if (args != null) {
                        for (Object arg : args) {
                            builder.append(arg.toString());
                        }
                    }
                    logger.Logger.info("socket连接成功:" + builder.toString());
                }
            });
            // After an automatic reconnect the server needs the join again. The same uid, token,
            // room number and stream captured from this call are re-sent, and onConnResult then
            // updates chat permission once more.
            this.socket.on("reconnect", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Logger.logMessage(TAG, "Socket重连");
                    try {
                        JSONObject t = new JSONObject();
                        t.put("uid", user.getUid());
                        t.put("token", user.getToken());
                        t.put("roomnum", liveRoomid);
                        t.put("stream", stream);
                        socket.emit("conn", t);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The barrage content is itself a JSON object, and its "content" key holds the text. Content
     * that is not such an object throws, and that exception stops onBroadcast's loop. The listener
     * gets type 1 here, while ordinary chat uses 2.
     */
    private void handleText(ChatMessage message) throws JSONException {
        String s = message.getContent();

        ChatBean bean = new ChatBean();
        UserBean userBean = new UserBean();

        userBean.setUid(message.getUid());
        userBean.setLevel(message.getLevel());
        userBean.setUser_nicename(message.getNickname());
        userBean.setAvatar(message.getAvatar());

        bean.setSimpleUserInfo(userBean);
        JSONObject jsonObject = new JSONObject(s);

        bean.setContent(jsonObject.getString("content"));

        listener.onBarrageUpdated(message, 1, bean);
    }

    /**
     * The gift details come from the content JSON through Gson, then get the sender's avatar,
     * nickname and the "evensend" flag ("n" when absent). For nickname "Amy", nickText is "_ Amy :
     * " (8 chars): chars 1 to 8 get the name colour and char 0 is made transparent. The message
     * line is the gift_send string followed by the gift name, all in maincolor.
     */
    private void handleGift(ChatMessage message) throws JSONException {

        ChatBean bean = new ChatBean();
        UserBean userBean = new UserBean();

        userBean.setUid(message.getUid());
        userBean.setLevel(message.getLevel());
        userBean.setUser_nicename(message.getNickname());
        userBean.setAvatar(message.getAvatar());

        bean.setSimpleUserInfo(userBean);

        SendGiftBean simpleGiftInfo = gson.fromJson(message.getContent(), SendGiftBean.class);

        simpleGiftInfo.setAvatar(userBean.getAvatar());
        simpleGiftInfo.setEvensend(message.getStringField("evensend", "n"));
        simpleGiftInfo.setNicename(userBean.getUser_nicename());

        String nickText = "_ " + userBean.getUser_nicename() + " : ";

        SpannableStringBuilder msgSpan = new SpannableStringBuilder(UiUtils.getString(R.string.gift_send) + simpleGiftInfo.getGiftname());
        SpannableStringBuilder nickSpan = new SpannableStringBuilder(nickText);

        nickSpan.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.message_chat_namecolor)), 1, nickSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        nickSpan.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.transparent)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        msgSpan.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.maincolor)), 0, msgSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        bean.setSendChatMsg(msgSpan);

        bean.setUserNick(nickSpan);

        listener.onGiftBarrage(simpleGiftInfo, bean);
    }

    /**
     * Reads the "type" and "time" fields of a system code-5 entry and forwards both unchanged to
     * onStreamChange.
     */
    private void handleStreamChange(ChatMessage message) {
        String type = message.getField("type");
        String time = message.getField("time");

        listener.onStreamChange(type, time);
    }

    /**
     * Builds the same nickname span as handleGift, with a hidden leading underscore, but shows the
     * raw content as the message. Messages whose uid is neither "0" nor the current app user keep
     * their default colour; the current user's own messages are tinted rgb(232, 109, 130).
     */
    private void handleChat(ChatMessage message) throws JSONException {
        ChatBean bean = new ChatBean();
        UserBean userBean = new UserBean();

        userBean.setUid(message.getUid());
        userBean.setLevel(message.getLevel());
        userBean.setUser_nicename(message.getNickname());
        userBean.setAvatar(message.getAvatar());

        bean.setSimpleUserInfo(userBean);

        String nickText = "_ " + userBean.getUser_nicename() + " : ";

        SpannableStringBuilder msgSpan = new SpannableStringBuilder(message.getContent());
        SpannableStringBuilder nickSpan = new SpannableStringBuilder(nickText);

        nickSpan.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.message_chat_namecolor)), 1, nickSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        nickSpan.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.transparent)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String uid = String.valueOf(message.getUid());
        if (!uid.equals("0")) {
            String currentUid = App.getInstance().getUid();
            if (uid.equals(currentUid)) {
                msgSpan.setSpan(new ForegroundColorSpan(Color.rgb(232, 109, 130)), 0, msgSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // A valid heart (1 to 4) appends one placeholder heart character. A 20dp square image span
        // then covers exactly that last character, so the icon replaces the glyph on screen.
        int heartType = message.getIntField("heart", 0);
        if (heartType > 0 && heartType < HEART_ICONS.length) {

            msgSpan.append("❤");

            Drawable drawable = context.getResources().getDrawable(HEART_ICONS[heartType]);
            drawable.setBounds(0, 0, UiUtils.dpToPx(20), UiUtils.dpToPx(20));

            msgSpan.setSpan(new CachedImageSpan(drawable), msgSpan.length() - 1, msgSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        bean.setSendChatMsg(msgSpan);

        bean.setUserNick(nickSpan);

        listener.onBarrageUpdated(message, 2, bean);
    }

    /**
     * Renders category-4 entries: the sys_msg string stands in as the nickname, in maincolor, and
     * the content is drawn in message_color. The ChatBean is tagged type 13 and goes to
     * onBarrageChat rather than onBarrageUpdated.
     */
    private void handleSysMessage(ChatMessage chat) throws JSONException {
        SpannableStringBuilder msgSpan = new SpannableStringBuilder(chat.getContent());
        SpannableStringBuilder nickSpan = new SpannableStringBuilder(UiUtils.getString(R.string.sys_msg));
        nickSpan.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.maincolor)), 0, nickSpan.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msgSpan.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.message_color)), 0, msgSpan.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ChatBean chatBean = new ChatBean();
        chatBean.setType(13);
        chatBean.setSendChatMsg(msgSpan);
        chatBean.setUserNick(nickSpan);
        listener.onBarrageChat(chat, chatBean);
    }

    private void handleCloseGroupPopup() {
        listener.onCloseGroupPopup();
    }

    /**
     * Reads the fields that sendConsole's data object carries under code 97 (Type, Position,
     * FollowTime, SendBy) into a ConsoleSocketBean.
     */
    private void handleConsole(ChatMessage message) {
        ConsoleSocketBean bean = new ConsoleSocketBean();
        bean.type = message.getField("Type");
        bean.position = message.getField("Position");
        bean.followTime = message.getField("FollowTime");
        bean.sendBy = message.getField("SendBy");
        listener.onConsoleMessage(bean);
    }

    /**
     * Code 83, paired with sendGroupPicture: the picture URL and its hide flag are passed on as
     * strings.
     */
    private void handlePicture(ChatMessage message) {
        String LivePicUrl = message.getField("LivePicUrl");
        String IsHide = message.getField("IsHide");

        listener.onPushPicture(LivePicUrl, IsHide);
    }

    /**
     * Code 93, paired with sendJsCall; it reads the same eleven keys that sendJsCall writes. The
     * listener takes the English detail title before the URL, an order that differs from how the
     * fields are read here.
     */
    private void handleHybrid(ChatMessage message) {
        String hyBridData = message.getField("HyBridData");
        String detailTitle = message.getField("DetailTitle");
        String jumpDetailUrl = message.getField("JumpDetailUrl");
        String detailTitleEn = message.getField("DetailTitleEn");
        String currSelectPosition = message.getField("CurrSelectPosition");
        String detailsId = message.getField("DetailsId");
        String jumpTopicsUrl = message.getField("JumpTopicsUrl");
        String topicNameCN = message.getField("TopicNameCN");
        String topicNameEN = message.getField("TopicNameEN");
        String courseTitleEn = message.getField("CourseTitleEn");
        String courseTitleCn = message.getField("CourseTitleCn");
        listener.onPushDetail(hyBridData, detailTitle, detailTitleEn, jumpDetailUrl, currSelectPosition, detailsId, jumpTopicsUrl, topicNameCN, topicNameEN, courseTitleEn, courseTitleCn);
    }

    /**
     * Code 85, paired with sendBarrageList. The keys "ExercisesCount" and "HybirdData" must stay
     * spelled exactly as the sender writes them, or the values arrive as whatever getField gives
     * for an absent key.
     */
    private void handlePopup(ChatMessage message) {
        String Action = message.getField("Action");
        String ResId = message.getField("ResId");
        String UrlId = message.getField("UrlId");
        String DataType = message.getField("DataType");
        String Pager = message.getField("Pager");
        String IsHide = message.getField("IsHide");
        String ExercisesCount = message.getField("ExercisesCount");
        String HybirdData = message.getField("HybirdData");
        String CardSelect = message.getField("CardSelect");
        listener.onPushExercise(Action, ResId, UrlId, DataType, Pager, IsHide, ExercisesCount, HybirdData, CardSelect);
    }

    /**
     * Code 84, paired with sendGroupText. "BoderColor" and "BoderStyle" are the keys the sender
     * writes, so both sides must change together.
     */
    private void handleStyledText(ChatMessage message) {
        String Text = message.getField("Text");
        String TextSize = message.getField("TextSize");
        String TextFace = message.getField("TextFace");
        String BoderColor = message.getField("BoderColor");
        String BoderStyle = message.getField("BoderStyle");
        String PopGravity = message.getField("PopGravity");
        String IsHide = message.getField("IsHide");

        listener.onPushText(Text, TextSize, TextFace, BoderColor, BoderStyle, PopGravity, IsHide);
    }

    /**
     * Code 92, paired with sendPlayMusic, which converts its int position to a string before
     * sending.
     */
    private void handlePlayMusic(ChatMessage message) {
        String Position = message.getField("Position");
        String IsAnima = message.getField("IsAnima");
        String Source = message.getField("Source");
        listener.onMusicPlay(Position, IsAnima, Source);
    }

    /**
     * Code 94, paired with sendFollow: the follow time and click count are passed on as strings.
     */
    private void handleFollow(ChatMessage message) {
        String followTime = message.getField("FollowTime");
        String clickCount = message.getField("ClickCount");
        listener.onFollowReading(followTime, clickCount);
    }

    /**
     * Code 91, paired with sendRefreshData; it reads the same ten keys and forwards them to
     * onPushPager.
     */
    private void handleJumpDetail(ChatMessage message) {
        String detailTitle = message.getField("DetailTitle");
        String jumpDetailUrl = message.getField("JumpDetailUrl");
        String detailTitleEn = message.getField("DetailTitleEn");
        String currSelectPosition = message.getField("CurrSelectPosition");
        String detailsId = message.getField("DetailsId");
        String jumpTopicsUrl = message.getField("JumpTopicsUrl");
        String topicNameCN = message.getField("TopicNameCN");
        String topicNameEN = message.getField("TopicNameEN");
        String courseTitleEn = message.getField("CourseTitleEn");
        String courseTitleCn = message.getField("CourseTitleCn");

        listener.onPushPager(detailTitle, detailTitleEn, jumpDetailUrl, currSelectPosition, detailsId, jumpTopicsUrl, topicNameCN, topicNameEN, courseTitleEn, courseTitleCn);
    }

    /**
     * Code 95, paired with sendClassStart; the listener gets resId first, then the Chinese and
     * English class names.
     */
    private void handleClassStart(ChatMessage message) {
        String classCn = message.getField("ClassCn");
        String classEn = message.getField("ClassEn");
        String resId = message.getField("ResId");
        listener.onClassStarted(resId, classCn, classEn);
    }

    /**
     * Code 90, paired with sendLockStudents; the "IsLock" string is passed on unchanged.
     */
    private void handleLock(ChatMessage message) {
        String isLock = message.getField("IsLock");
        listener.onLockStudents(isLock);
    }

    /**
     * Code 98, paired with sendDoodle; "IsOpen" is passed on unchanged.
     */
    private void handleDoodle(ChatMessage message) {
        String IsOpen = message.getField("IsOpen");

        listener.onDoodle(IsOpen);
    }

    /**
     * Code 96, paired with sendChangeCourse, which writes the course id under the key "ClassID".
     */
    private void handleChangeCourse(ChatMessage message) {
        String classID = message.getField("ClassID");
        listener.onCourseChanged(classID);
    }

    /**
     * Code 89, paired with sendReturnLive; the key is "CourseID".
     */
    private void handleReturnLive(ChatMessage message) {
        String courseId = message.getField("CourseID");
        listener.onReturnLive(courseId);
    }

    /**
     * Code 87, paired with sendJumpWeb; the key is "LiveUrl".
     */
    private void handleUrl(ChatMessage message) {
        String url = message.getField("LiveUrl");
        listener.onPushWeb(url);
    }

    /**
     * Code 88, paired with sendJumpCourse; it reads the same eight keys the sender writes.
     */
    private void handleJump(ChatMessage message) {
        String courseID = message.getField("CourseID");
        String detailsId = message.getField("DetailsId");
        String detailTitle = message.getField("DetailTitle");
        String detailTitleEn = message.getField("DetailTitleEn");
        String url = message.getField("Url");
        String currSelectPosition = message.getField("CurrSelectPosition");
        String topicNameCN = message.getField("TopicNameCN");
        String topicNameEN = message.getField("TopicNameEN");
        listener.onJumpCourse(courseID, detailsId, detailTitle, detailTitleEn, url, currSelectPosition, topicNameCN, topicNameEN);
    }

    /**
     * Code 99, paired with sendDefaultBarrageStyle, using the keys "TopicCN" and "TopicEN". The
     * listener gets the Chinese name before the English one.
     */
    private void handleDefaultBarrageStyle(ChatMessage chatMessage) {//开场弹幕默认
        String type = chatMessage.getField("Type");
        String topicNameCN = chatMessage.getField("TopicCN");
        String topicNameEN = chatMessage.getField("TopicEN");
        String topicCount = chatMessage.getField("TopicCount");
        listener.onDefaultBarrageStyle(type, topicNameCN, topicNameEN, topicCount);
    }

    /**
     * Code 18, which receivers map to onLiveEnded(0), unlike sendStopLive's 19.
     */
    public void sendEndLive() {
        if (this.socket == null) {
            return;
        }

        ChatMessage.builder()
                .topic("StartEndLive")
                .code("18")
                .sendType("1")
                .content("直播结束")
                .build()
                .send(this.socket);
    }

    /**
     * The push_course senders each return whatever ChatMessage.send returns, or an empty string
     * when there is no socket. Each code matches one handleX above, so key names must stay in step
     * with the reading side.
     */
    public String sendGroupPicture(String livePicture, String isHidden) {
        if (this.socket != null) {
            return ChatMessage.builder()
                    .topic("push_course")
                    .code("83")
                    .sendType("1")
                    .param("LivePicUrl", livePicture)
                    .param("IsHide", isHidden)
                    .content("群发图片")
                    .build()
                    .send(socket);
        }
        return "";
    }

    public String sendGroupText(String text, String textSize, String textFace, String borderColor, String borderStyle, String popGravity, String isHide) {
        if (this.socket != null) {
            return ChatMessage.builder()
                    .topic("push_course")
                    .code("84")
                    .sendType("1")
                    .param("Text", text)
                    .param("TextSize", textSize)
                    .param("TextFace", textFace)
                    .param("BoderColor", borderColor)
                    .param("BoderStyle", borderStyle)
                    .param("PopGravity", popGravity)
                    .param("IsHide", isHide)
                    .content("群发文字")
                    .build()
                    .send(socket);
        }
        return "";
    }

    public String sendBarrageList(String action, String resId, String urlId, String dataType, String pager, String isHidden, String exerciseCount, String hyBridData, String cardSelect) {
        if (this.socket != null) {
            return ChatMessage.builder()
                    .topic("push_course")
                    .code("85")
                    .sendType("1")
                    .param("Action", action)
                    .param("ResId", resId)
                    .param("UrlId", urlId)
                    .param("DataType", dataType)
                    .param("Pager", pager)
                    .param("IsHide", isHidden)
                    .param("ExercisesCount", exerciseCount)
                    .param("HybirdData", hyBridData)
                    .param("CardSelect", cardSelect)
                    .content("群发弹幕列表")
                    .build()
                    .send(socket);
        }
        return "";
    }

    public String sendJumpWeb(String url) {
        if (this.socket != null) {
            return ChatMessage.builder()
                    .topic("push_course")
                    .code("87")
                    .sendType("1")
                    .param("LiveUrl", url)
                    .content("群发跳转网页")
                    .build()
                    .send(socket);
        }
        return "";
    }

    /**
     * position is sent as its decimal string, for example 3 becomes "3", because getField on the
     * reading side yields strings.
     */
    public String sendPlayMusic(int position, String isAnima, String source) {
        if (this.socket != null) {
            return ChatMessage.builder()
                    .topic("push_course")
                    .code("92")
                    .sendType("1")
                    .param("Position", String.valueOf(position))
                    .param("IsAnima", isAnima)
                    .param("Source", source)
                    .content("播放音乐是否做动画")
                    .build()
                    .send(socket);
        }
        return "";
    }

    public String sendFollow(String followTime, String clickCount) {
        if (this.socket != null) {
            return ChatMessage.builder()
                    .topic("push_course")
                    .code("94")
                    .sendType("1")
                    .param("FollowTime", followTime)
                    .param("ClickCount", clickCount)
                    .content("跟读")
                    .build()
                    .send(socket);
        }
        return "";
    }

    public String sendJumpCourse(String courseId, String detailId, String detailTitle, String detailTitleEn, String url, String currSelectPosition, String topicNameCN, String topicNameEN) {
        if (this.socket != null) {
            return ChatMessage.builder()
                    .topic("push_course")
                    .code("88")
                    .sendType("1")
                    .param("CourseID", courseId)
                    .param("DetailsId", detailId)
                    .param("DetailTitle", detailTitle)
                    .param("DetailTitleEn", detailTitleEn)
                    .param("Url", url)
                    .param("CurrSelectPosition", currSelectPosition)
                    .param("TopicNameCN", topicNameCN)
                    .param("TopicNameEN", topicNameEN)
                    .content("一起跳转课程")
                    .build()
                    .send(socket);
        }
        return "";
    }

    public String sendJsCall(String hyBridData, String detailTitle, String detailTitleEn, String jumpDetailUrl, String currSelectPosition, String detailsId, String jumpTopicsUrl, String topicNameCN, String topicNameEN, String courseTitleEn, String courseTitleCn) {
        if (this.socket != null) {
            return ChatMessage.builder()
                    .topic("push_course")
                    .code("93")
                    .sendType("1")
                    .param("HyBridData", hyBridData)
                    .param("DetailTitle", detailTitle)
                    .param("DetailTitleEn", detailTitleEn)
                    .param("JumpDetailUrl", jumpDetailUrl)
                    .param("CurrSelectPosition", currSelectPosition)
                    .param("DetailsId", detailsId)
                    .param("JumpTopicsUrl", jumpTopicsUrl)
                    .param("TopicNameCN", topicNameCN)
                    .param("TopicNameEN", topicNameEN)
                    .param("CourseTitleEn", courseTitleEn)
                    .param("CourseTitleCn", courseTitleCn)
                    .content("JS调用")
                    .build()
                    .send(socket);
        }
        return "";
    }

    public String sendRefreshData(String detailTitle, String detailTitleEn, String jumpDetailUrl, String currSelectPosition, String detailsId, String jumpTopicsUrl, String topicNameCN, String topicNameEN, String courseTitleEn, String courseTitleCn) {
        if (this.socket != null) {
            return ChatMessage.builder()
                    .topic("push_course")
                    .code("91")
                    .sendType("1")
                    .param("DetailTitle", detailTitle)
                    .param("DetailTitleEn", detailTitleEn)
                    .param("JumpDetailUrl", jumpDetailUrl)
                    .param("CurrSelectPosition", currSelectPosition)
                    .param("DetailsId", detailsId)
                    .param("JumpTopicsUrl", jumpTopicsUrl)
                    .param("TopicNameCN", topicNameCN)
                    .param("TopicNameEN", topicNameEN)
                    .param("CourseTitleEn", courseTitleEn)
                    .param("CourseTitleCn", courseTitleCn)
                    .content("刷新资料")
                    .build()
                    .send(socket);
        }
        return "";
    }

    /**
     * The listener on the receiving side takes resId first, then classCn and classEn.
     */
    public String sendClassStart(String resId, String classCn, String classEn) {
        if (this.socket != null) {
            return ChatMessage.builder()
                    .topic("push_course")
                    .code("95")
                    .param("ClassCn", classCn)
                    .param("ClassEn", classEn)
                    .param("ClassEn", classEn)
                    .param("ResId", resId)
                    .sendType("1")
                    .content("直播正式开始")
                    .build()
                    .send(socket);
        }
        return "";
    }

    public String sendCloseGroupPopup() {
        if (this.socket != null) {
            return ChatMessage.builder()
                    .topic("push_course")
                    .code("82")
                    .sendType("1")
                    .content("关闭群发的弹框")
                    .build()
                    .send(socket);
        }
        return "";
    }

    public String sendLockStudents(String isLock) {
        if (this.socket != null) {
            return ChatMessage.builder()
                    .topic("push_course")
                    .code("90")
                    .sendType("1")
                    .param("IsLock", isLock)
                    .content("锁定学生不让结束同步")
                    .build()
                    .send(socket);
        }
        return "";
    }

    public String sendChangeCourse(String courseId) {
        if (this.socket != null) {
            return ChatMessage.builder()
                    .topic("push_course")
                    .code("96")
                    .sendType("1")
                    .param("ClassID", courseId)
                    .content("更改课程")
                    .build()
                    .send(socket);
        }
        return "";
    }

    public String sendReturnLive(String courseId) {
        if (this.socket != null) {
            return ChatMessage.builder()
                    .topic("push_course")
                    .code("89")
                    .sendType("1")
                    .param("CourseID", courseId)
                    .content("一起返回直播间")
                    .build()
                    .send(socket);
        }
        return "";
    }

    /**
     * Takes the English topic name before the Chinese one, while handleDefaultBarrageStyle hands
     * the listener Chinese first. Callers and listeners must each follow their own order.
     */
    public String sendDefaultBarrageStyle(String type, String topicNameEN, String topicNameCN, String topicCount) {
        logger.Logger.debug("params-->" + type, topicNameEN, topicNameCN, topicCount);
        if (this.socket != null) {
            return ChatMessage.builder()
                    .topic("push_course")
                    .code("99")
                    .param("Type", type)
                    .param("TopicEN", topicNameEN)
                    .param("TopicCN", topicNameCN)
                    .param("TopicCount", topicCount)
                    .sendType("1")
                    .content("开场弹幕默认样式")
                    .build()
                    .send(socket);
        }
        return "";
    }

    public String sendDoodle(String isDoodle) {
        if (this.socket != null) {
            return ChatMessage.builder()
                    .topic("push_course")
                    .code("98")
                    .param("IsOpen", isDoodle)
                    .sendType("1")
                    .content("涂鸦")
                    .build()
                    .send(socket);
        }
        return "";
    }

    /**
     * Unlike the other push_course senders, this one attaches the whole ConsoleSocketBean through
     * data() instead of separate params. handleConsole reads it back field by field under code 97.
     */
    public String sendConsole(ConsoleSocketBean socketBean) {
        if (this.socket != null) {
            return ChatMessage.builder()
                    .topic("push_console")
                    .code("97")
                    .data(socketBean)
                    .sendType("1")
                    .content("控制台")
                    .build()
                    .send(socket);
        }
        return "";
    }
}
