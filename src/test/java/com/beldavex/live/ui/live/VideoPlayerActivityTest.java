/*
 * Plays out a live class between a teacher and a student against the test servers. teacherGoesLive
 * creates and begins a room over the network and joins its chat with a proxy listener that logs
 * every callback into Room.atTeacher. studentEnters signs the student in, opens
 * VideoPlayerActivity the way the class screens do, and waits until the teacher's log shows the
 * student joining. The live tests then send commands from the teacher's client, poll the player's
 * popups, dialogs and lists, and disconnect the teacher's client in finally. The view helpers all,
 * texts and layout let assertions read what is on screen.
 */
package com.beldavex.live.ui.live;

import static com.beldavex.live.testing.LiveTesting.clicksEnabled;
import static com.beldavex.live.testing.LiveTesting.first;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.teacherTeaches;
import static com.beldavex.live.testing.LiveTesting.until;
import static com.beldavex.live.testing.LiveTesting.untilNoCallsRunning;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.chat.ChatSocketClient;
import app.chat.LiveChatListener;
import app.net.callback.BaseResultCallback;
import app.util.FileUtils;
import com.beldavex.live.App;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.SendGiftBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.ui.live.barrage.BarrageCardCnFragment;
import com.beldavex.live.ui.live.barrage.BarrageExercisesFragment;
import com.beldavex.live.ui.live.barrage.BarragePopupTypeListVPFragment;
import com.beldavex.live.ui.live.barrage.BarragePopupTypeLiveOpenFrag;
import com.beldavex.live.ui.live.barrage.BarragePopupTypeStoryFrag;
import com.beldavex.live.ui.live.barrage.BarrageStoryFragment;
import com.beldavex.live.ui.live.barrage.CardBarrageFragment;
import com.beldavex.live.ui.live.barrage.ExerciseBarrageFragment;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.gson.Gson;
import com.ichinese.live.R;
import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import net.NetRequest;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    /** A class topic as the class screens get it from Live.getClassLiveInfo. */
    static LiveJson classTopic(String classId, String topicId) {
        // One-slot holder that the callback fills. until polls for it, so a request that never
        // succeeds leaves the caller waiting in until.
        LiveJson[] json = new LiveJson[1];
        NetRequest.getInstance().getClassLiveInfo(classId, topicId, null, new BaseResultCallback(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(JSONArray array) {
                // Parses the JSON text of the first array entry into a LiveJson, and any later
                // entries are ignored.
                json[0] = new Gson().fromJson(array.optString(0), LiveJson.class);
            }
        });
        until(() -> json[0] != null);
        return json[0];
    }

    /** The room of a teacher who is live: opened, started, and the teacher's own chat client in it. */
    static final class Room {
        /**
         * A separate copy of the signed-in teacher, kept for its uid and token after another user
         * signs in.
         */
        UserBean teacher;
        String stream, chatserver;
        /**
         * Each entry is a pair of callback name and argument array. The list is copy-on-write
         * because the chat client may call back off the test thread.
         */
        List<Object[]> atTeacher = new CopyOnWriteArrayList<>();
        /**
         * The teacher's own chat connection, which the tests disconnect in their finally blocks.
         */
        ChatSocketClient teacherChat;
    }

    static Room teacherGoesLive() throws Exception {
        Room room = new Room();
        signIn("teacher@lessons.test", "teach123");
        // The round trip through Gson yields a new UserBean, so the later student sign-in does not
        // change room.teacher.
        room.teacher = new Gson().fromJson(new Gson().toJson(App.getInstance().loadUser()), UserBean.class);
        JSONObject[] made = new JSONObject[1];
        // Creates the room, passing a fixed start time string as the second argument.
        NetRequest.getInstance().createRoomNow(room.teacher.getUid(), "2026-01-01 10:00", room.teacher.getToken(), null,
                new BaseResultCallback(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // Keeps the first object of info, which carries the stream name and chat
                        // server address read below.
                        made[0] = result.optJSONArray("info").optJSONObject(0);
                    }
                });
        until(() -> made[0] != null);
        room.stream = made[0].getString("stream");
        room.chatserver = made[0].getString("chatserver");
        boolean[] begun = new boolean[1];
        // Marks the stream as begun, and the test waits for success before any student enters.
        NetRequest.getInstance().showWeBegin(room.teacher.getUid(), room.teacher.getToken(), room.stream, null,
                new BaseResultCallback(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        begun[0] = true;
                    }
                });
        until(() -> begun[0]);
        // A dynamic proxy implements every LiveChatListener method by logging its name and
        // arguments and returning null.
        room.teacherChat = new ChatSocketClient((LiveChatListener) Proxy.newProxyInstance(LiveChatListener.class.getClassLoader(),
                new Class[]{LiveChatListener.class}, (proxy, method, args) -> {
                    room.atTeacher.add(new Object[]{method.getName(), args});
                    return null;
                }), RuntimeEnvironment.getApplication(), room.chatserver);
        // Joins the teacher's own stream as the teacher, with the third argument being the room
        // host's uid, here the teacher's own.
        room.teacherChat.connect(room.teacher, room.stream, room.teacher.getUid());
        return room;
    }

    /**
     * Depth-first walk that collects root and every descendant that is an instance of cls, in tree
     * order.
     */
    static <T extends View> List<T> all(View root, Class<T> cls) {
        List<T> found = new java.util.ArrayList<>();
        if (cls.isInstance(root)) found.add(cls.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(all(((ViewGroup) root).getChildAt(i), cls));
        }
        return found;
    }

    /** Every text shown under root. */
    static String texts(View root) {
        StringBuilder b = new StringBuilder();
        // Each TextView contributes its text followed by a newline, in tree order, so contains
        // checks can span a whole screen.
        if (root instanceof TextView) b.append(((TextView) root).getText()).append('\n');
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) b.append(texts(((ViewGroup) root).getChildAt(i)));
        }
        return b.toString();
    }

    /** The student signs in and opens the teacher's live class 101 as the class screens do; the teacher sees the student come in. */
    static VideoPlayerActivity studentEnters(Room room) {
        signIn("13900000002", "study123");
        // A bare activity acts as launcher so that its shadow can capture the intent the open call
        // starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayerActivity.openLiveRoomWithVisitor(host, classTopic("101", "1001"), false);
        // The open call does not start the player at once, so the started intent is polled for.
        until(() -> shadowOf(host).peekNextStartedActivity() != null);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Looks for an onUserJoined entry whose second callback argument is a UserBean with the
        // student's uid, 10002.
        until(() -> room.atTeacher.stream().anyMatch(c -> c[0].equals("onUserJoined") && "10002".equals(((UserBean) ((Object[]) c[1])[1]).getUid())));
        until(() -> player.classBean != null);   // the class's details came too, which the teacher's commands show
        return player;
    }

    @Test
    public void whenTheTeacherEndsTheClassTheStudentGetsTheEndCardAndCanFollowTheTeacher() throws Exception {
        Room room = teacherGoesLive();
        try {
            VideoPlayerActivity player = studentEnters(room);
            UserBean student = App.getInstance().loadUser();
            boolean[] stopped = new boolean[1];
            // The teacher stops the room over the network while the student's player stays open.
            NetRequest.getInstance().stopRoom(room.teacher.getUid(), room.teacher.getToken(), room.stream, null,
                    new BaseResultCallback(RuntimeEnvironment.getApplication()) {
                        @Override
                        public void onSuccess(JSONArray result) {
                            stopped[0] = true;
                        }
                    });
            // Waits for both the stop reply and the player's end dialog under the tag
            // liveEndFragmentDialog, since either may come first.
            until(() -> stopped[0] && player.getSupportFragmentManager().findFragmentByTag("liveEndFragmentDialog") != null);
            shadowOf(Looper.getMainLooper()).idle();
            EndLiveStuTeacherDialog end = (EndLiveStuTeacherDialog) player.getSupportFragmentManager().findFragmentByTag("liveEndFragmentDialog");
            // The card's views are read from the dialog window's decor view, not from the
            // activity.
            View card = end.getDialog().getWindow().getDecorView();
            assertEquals(player.getString(R.string.follow_teacher), ((TextView) card.findViewById(R.id.tv_follow_teacher)).getText().toString());

            card.findViewById(R.id.iv_follow_teacher).performClick();
            until(() -> player.getString(R.string.alreadyfollow).equals(((TextView) card.findViewById(R.id.tv_follow_teacher)).getText().toString()));
            int[] followed = {-1};
            // Confirms on the server, not just on the label, that the student now follows the
            // teacher, with an isattent of 1.
            NetRequest.getInstance().isAttention(student.getUid(), room.teacher.getUid(), null, new BaseResultCallback(RuntimeEnvironment.getApplication()) {
                @Override
                public void onSuccess(JSONArray result) {
                    followed[0] = result.optJSONObject(0).optInt("isattent");
                }
            });
            until(() -> followed[0] != -1);
            assertEquals(1, followed[0]);
        } finally {
            // Disconnecting in finally keeps a failed test from leaving the teacher's socket open
            // in the shared room.
            room.teacherChat.disconnect();
        }
    }

    static void layout(View v) {
        // Exact 1080 by 1920 specs force a full measure and layout, so adapter-backed views create
        // their rows before they are read.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** Taps the gift button and returns the gift sheet's window. */
    private static View openGiftSheet(VideoPlayerActivity player) {
        player.findViewById(R.id.iv_live_gift).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is found by its fragment tag; under any other tag this is null and the next
        // line fails.
        DialogFragment gifts = (DialogFragment) player.getSupportFragmentManager().findFragmentByTag("GiftListDialogFragment");
        return gifts.getDialog().getWindow().getDecorView();
    }

    @Test
    public void theStudentSendsAGiftFromThePointsBalanceAndTheTeacherGetsIt() throws Exception {
        Room room = teacherGoesLive();
        try {
            VideoPlayerActivity player = studentEnters(room);
            View sheet = openGiftSheet(player);
            // 300 is the student's starting points balance on the test server.
            assertEquals("300", ((TextView) sheet.findViewById(R.id.tv_show_select_user_coin)).getText().toString());
            until(() -> {
                // The layout is redone on each poll because the grid's gift rows arrive after the
                // sheet opens.
                layout(sheet);
                return first(sheet, GridView.class) != null && first(sheet, GridView.class).getChildCount() == 3;
            });
            GridView grid = first(sheet, GridView.class);
            grid.performItemClick(grid.getChildAt(1), 1, 1);   // Heart, 5 points
            assertTrue(sheet.findViewById(R.id.btn_show_send_gift).isEnabled());
            sheet.findViewById(R.id.btn_show_send_gift).performClick();
            // Sending deducts the gift's cost, 300 - 5 = 295, which shows once the send reply
            // arrives.
            until(() -> "295".equals(((TextView) sheet.findViewById(R.id.tv_show_select_user_coin)).getText().toString()));
            // The teacher's log must hold an onGiftBarrage whose first argument is a SendGiftBean
            // named Heart.
            until(() -> room.atTeacher.stream().anyMatch(c -> c[0].equals("onGiftBarrage")
                    && "Heart".equals(((SendGiftBean) ((Object[]) c[1])[0]).getGiftname())));
        } finally {
            room.teacherChat.disconnect();
        }
    }

    @Test
    public void theGiftSheetShowsThePointsBalanceTheServerSendsWithTheGiftList() throws Exception {
        Room room = teacherGoesLive();
        try {
            VideoPlayerActivity player = studentEnters(room);
            UserBean me = App.getInstance().loadUser();
            String held = me.getCoin();   // as the server gave it at sign-in
            me.setCoin("0");   // the balance stored on the device is out of date
            // Stores the zeroed balance, so the sheet would show 0 if it read the device copy.
            App.getInstance().updateUser(me);
            View sheet = openGiftSheet(player);
            // The pager's adapter appears once the gift list reply is in, and that is the point at
            // which the balance should be set.
            until(() -> ((androidx.viewpager.widget.ViewPager) sheet.findViewById(R.id.vp_gift_page)).getAdapter() != null);
            // The shown value matches the sign-in balance, so it comes from the server reply and
            // not from the stored user.
            assertEquals(held, ((TextView) sheet.findViewById(R.id.tv_show_select_user_coin)).getText().toString());
        } finally {
            room.teacherChat.disconnect();
        }
    }

    @Test
    public void theTeachersOpeningPopupAppearsOverTheStudentsVideoAndClosesWhenTheTeacherClosesIt() throws Exception {
        Room room = teacherGoesLive();
        try {
            VideoPlayerActivity player = studentEnters(room);
            // The teacher's client sends the opening popup command with an English and a Chinese
            // greeting.
            room.teacherChat.sendDefaultBarrageStyle("1", "Hello", "你好", "3");
            until(() -> player.startLivePopup.getBarrageFragment() instanceof BarragePopupTypeLiveOpenFrag
                    && player.startLivePopup.getBarrageFragment().getView() != null);
            String shown = texts(player.startLivePopup.getBarrageFragment().getView());
            // The popup must show both greetings and the title of class 101.
            assertTrue(shown, shown.contains("你好") && shown.contains("Hello") && shown.contains("快乐汉语 1"));

            room.teacherChat.sendCloseGroupPopup();
            // Closing clears the popup's fragment, and the popup window itself is no longer shown.
            until(() -> player.startLivePopup.getBarrageFragment() == null);
            assertFalse(player.startLivePopup.isShowing());
        } finally {
            room.teacherChat.disconnect();
        }
    }

    @Test
    public void theTeacherStartsAFollowReadAndTheStudentRecordsInThePopupUntilClosingIt() throws Exception {
        Room room = teacherGoesLive();
        try {
            VideoPlayerActivity player = studentEnters(room);
            shadowOf(player.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            new File(FileUtils.getRecordDir()).mkdirs();   // the record folder of earlier follow-reads
            // The teacher starts a follow-read, and the student's popup is expected to open with
            // its controls and a running recorder.
            room.teacherChat.sendFollow("5", "2");
            until(() -> player.followPopup.isShowing());
            assertEquals(View.VISIBLE, player.followPopup.rlControl.getVisibility());
            assertTrue(player.followPopup.mediaRecorder.isRecording());
            // Tapping the close icon must dismiss the popup.
            player.followPopup.ivClose.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(player.followPopup.isShowing());
        } finally {
            room.teacherChat.disconnect();
        }
    }

    @Test
    public void theTeacherPushesAStoryAndTheStudentGetsOneCardPerSentence() throws Exception {
        Room room = teacherGoesLive();
        try {
            VideoPlayerActivity player = studentEnters(room);
            // With 220 in the fourth place, the pushed list is expected to open the story popup
            // for lesson 1001.
            room.teacherChat.sendBarrageList("0", "1001", "", "220", "0", "0", "0", "", "");
            until(() -> player.startLivePopup.getBarrageFragment() instanceof BarragePopupTypeStoryFrag
                    && player.startLivePopup.getBarrageFragment().getView() != null);
            // Idling lets the story pager attach its pages before they are counted.
            shadowOf(Looper.getMainLooper()).idle();
            BarragePopupTypeStoryFrag story = (BarragePopupTypeStoryFrag) player.startLivePopup.getBarrageFragment();
            // Two pages are expected, one per sentence of the lesson's story on the test server.
            assertEquals(2, story.normalAdapter.getCount());
            BarrageStoryFragment first = (BarrageStoryFragment) story.normalAdapter.getItem(0);
            until(() -> first.getView() != null);
            assertTrue(texts(first.getView()).contains("你好"));
            // a second story, as the chat hands it over (players of earlier tests share the room), shows in its place
            player.openAudioStory("0", "10021", "220", "0", "0", "");
            // The popup must switch to a new fragment rather than keep the first one, so the check
            // compares by identity.
            until(() -> player.startLivePopup.getBarrageFragment() != story && player.startLivePopup.getBarrageFragment().getView() != null);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(player.startLivePopup.isShowing());
        } finally {
            room.teacherChat.disconnect();
        }
    }

    @Test
    public void theTeacherPushesABarrageListAndTheStudentGetsItsPages() throws Exception {
        Room room = teacherGoesLive();
        try {
            VideoPlayerActivity player = studentEnters(room);
            // A push of item 4001 with 400 in the fourth place is expected to yield the barrage
            // list pager.
            room.teacherChat.sendBarrageList("0", "4001", "", "400", "0", "0", "0", "", "");
            until(() -> player.startLivePopup.getBarrageFragment() instanceof BarragePopupTypeListVPFragment);
            // getBarrageData returns the data the player parsed for the push, and its content
            // holds two entries.
            assertEquals(2, VideoPlayerActivity.getBarrageData(player).getData().getInfo().getContent().size());
            // the list popup's content fills its parent
            BarragePopupTypeListVPFragment list = (BarragePopupTypeListVPFragment) player.startLivePopup.getBarrageFragment();
            until(() -> list.getView() != null);
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, list.mFragmentAllContent.getLayoutParams().height);
        } finally {
            room.teacherChat.disconnect();
        }
    }

    @Test
    public void aVisitorWatchesWithoutSigningInAndIsAskedToLogInToChat() throws Exception {
        Room room = teacherGoesLive();
        try {
            App.getInstance().clearUserData();   // the teacher's device aside, nobody is signed in here
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            // Opens with no signed-in user, through the default entry instead of the one taking a
            // visitor flag.
            VideoPlayerActivity.openLiveRoomDefault(host, classTopic("101", "1001"));
            until(() -> shadowOf(host).peekNextStartedActivity() != null);
            VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
            assertTrue(player.isVisitor);
            // the visitor's player joins the room's chat as a guest (not announced): the teacher greets until it shows
            RecyclerView chat = player.findViewById(R.id.lv_live_room);
            // Time of the last greeting, where 0 makes the first poll send at once.
            long[] sent = {0};
            until(() -> {
                // Resends at most every 500 ms, since a guest that joins later misses earlier
                // lines.
                if (System.currentTimeMillis() - sent[0] > 500) {
                    room.teacherChat.sendMessage("欢迎", room.teacher, 0);
                    sent[0] = System.currentTimeMillis();
                }
                // Lays the list out again so rows for new chat lines exist before their text is
                // read.
                layout(chat);
                return texts(chat).contains("欢迎");
            });
            // a visitor who taps chat is asked to log in (the app lets the first tap through silently)
            for (int tap = 0; tap < 2; tap++) {
                player.findViewById(R.id.iv_live_chat).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // clicksEnabled follows each tap so that the second tap is handled as a new click.
                clicksEnabled();
            }
            // The player's dialog is the login prompt, and its text must include the visitor_login
            // string.
            assertTrue(player.dialog.isShowing());
            assertTrue(texts(player.dialog.getWindow().getDecorView()).contains(player.getString(R.string.visitor_login)));
        } finally {
            room.teacherChat.disconnect();
        }
    }

    @Test
    public void aClassWhoseLiveHasEndedDoesNotOpenAndTheStudentIsTold() throws Exception {
        Room room = teacherGoesLive();
        // The teacher leaves chat before the stop, so this test has nothing to disconnect in a
        // finally block.
        room.teacherChat.disconnect();
        boolean[] stopped = new boolean[1];
        NetRequest.getInstance().stopRoom(room.teacher.getUid(), room.teacher.getToken(), room.stream, null,
                new BaseResultCallback(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onSuccess(JSONArray result) {
                        stopped[0] = true;
                    }
                });
        until(() -> stopped[0]);
        signIn("13900000002", "study123");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayerActivity.openLiveRoomWithVisitor(host, classTopic("101", "1001"), false);
        // Either language of the ended-live toast passes, depending on the app's strings for the
        // current locale.
        until(() -> "The live has ended".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
                || "直播已结束".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // No player intent may be started for a live that has ended.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void theTeacherPushesWordCardsThenExercisesAndTheStudentGetsAPagePerItem() throws Exception {
        Room room = teacherGoesLive();
        try {
            VideoPlayerActivity player = studentEnters(room);
            // A push with 300 in the fourth place delivers the word cards of lesson 1001.
            room.teacherChat.sendBarrageList("0", "1001", "", "300", "0", "0", "0", "", "");
            until(() -> player.startLivePopup.getBarrageFragment() instanceof CardBarrageFragment
                    && player.startLivePopup.getBarrageFragment().getView() != null);
            CardBarrageFragment cards = (CardBarrageFragment) player.startLivePopup.getBarrageFragment();
            // Two card pages are expected, and the first is a Chinese card showing the word and
            // its pinyin.
            assertEquals(2, cards.pagerAdapter.getCount());
            BarrageCardCnFragment first = (BarrageCardCnFragment) cards.pagerAdapter.getItem(0);
            until(() -> first.getView() != null);
            String shown = texts(first.getView());
            assertTrue(shown, shown.contains("你好") && shown.contains("nǐ hǎo"));
            // a tap on the word plays the stroke order (here two frames) once
            first.gifUrl = "data:image/gif;base64,R0lGODlhAQABAIAAAAAAAP///yH5BAAKAAAALAAAAAABAAEAAAICRAEAIfkEAAoAAAAsAAAAAAEAAQAAAgJEAQA7";
            first.getView().findViewById(R.id.rl_word_content_cn).performClick();
            // Glide loads asynchronously, so the test polls for the GifDrawable.
            until(() -> first.mIvStrokes.getDrawable() instanceof GifDrawable);
            GifDrawable strokes = (GifDrawable) first.mIvStrokes.getDrawable();
            strokes.setVisible(true, false);   // the popup's window does not count as shown here
            // Advances the main looper 100 ms per poll until the drawable stops, which shows it
            // plays once rather than looping.
            until(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return !strokes.isRunning();
            });

            // the teacher closes the cards and pushes three exercise pages of the lesson
            room.teacherChat.sendCloseGroupPopup();
            until(() -> player.startLivePopup.getBarrageFragment() == null);
            // A push with 104 in the fourth place and 3 in the seventh is expected to deliver
            // three exercise pages.
            room.teacherChat.sendBarrageList("0", "1001", "", "104", "0", "0", "3", "", "");
            until(() -> player.startLivePopup.getBarrageFragment() instanceof ExerciseBarrageFragment
                    && player.startLivePopup.getBarrageFragment().getView() != null);
            ExerciseBarrageFragment exercises = (ExerciseBarrageFragment) player.startLivePopup.getBarrageFragment();
            assertEquals(3, exercises.pagerAdapter.getCount());
            // The last page, at index 2, must be an exercises fragment.
            assertTrue(exercises.pagerAdapter.getItem(2) instanceof BarrageExercisesFragment);
            // the first page loads from the lessons server
            View page = exercises.pagerAdapter.getItem(0).getView();
            // A simulated second lets the page's WebView receive its first load.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_exercises)).getLastLoadedUrl();
            // The expected URL base is the lessons.server system property, followed by the
            // subject-select path for id 1001.
            assertTrue(url, url.startsWith(System.getProperty("lessons.server") + "/Book/BookRes/playSubjectSelect?id=1001"));
        } finally {
            room.teacherChat.disconnect();
        }
    }

    @Test
    public void aStudentWhoComesBeforeTheTeachersFirstPushWaitsQuietly() throws Exception {
        Room room = teacherGoesLive();
        try {
            VideoPlayerActivity player = studentEnters(room);
            // Calls setAllowChat on a fresh LiveEventListener to replay the join answer before the
            // teacher has pushed anything.
            player.new LiveEventListener().setAllowChat(true);   // the chat server's answer to the join asks for the last event
            // Waits for every network call to finish, so a late error toast would already have
            // shown.
            untilNoCallsRunning();
            assertFalse(org.robolectric.shadows.ShadowToast.showedToast("未获取到课程资料,  请刷新重试"));
            // currentCommand stays null while no push has arrived.
            assertNull(player.currentCommand);
        } finally {
            room.teacherChat.disconnect();
        }
    }

    @Test
    public void aStudentWatchesTheLiveClassAndSeesTheTeachersChat() throws Exception {
        Room room = teacherGoesLive();
        try {
            VideoPlayerActivity player = studentEnters(room);

            room.teacherChat.sendMessage("同学们好", room.teacher, 0);
            RecyclerView chat = player.findViewById(R.id.lv_live_room);
            until(() -> {
                // Lays out the chat on every poll so that rows for newly arrived lines exist.
                chat.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                chat.layout(0, 0, 1080, 1920);
                return texts(chat).contains("同学们好");
            });
            // The line must also show the teacher's nickname.
            assertTrue(texts(chat).contains(room.teacher.getUser_nicename()));

            // tapping a chat line offers to report it
            TextView line = null;
            // Keeps the last TextView whose text contains the greeting.
            for (TextView t : all(chat, TextView.class)) if (t.getText().toString().contains("同学们好")) line = t;
            ((Spanned) line.getText()).getSpans(0, 1, ClickableSpan.class)[0].onClick(line);
            shadowOf(Looper.getMainLooper()).idle();
            // The report choices are read from the latest dialog shown.
            Dialog report = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // Picking the first reason sends the report, after which the dialog closes and the
            // success toast shows.
            report.findViewById(R.id.tv_1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(report.isShowing());
            assertEquals(player.getString(R.string.jubaoSuccess), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            room.teacherChat.disconnect();
        }
    }

    @Test
    public void aRecordedClassPlaysUnderItsTitle() {
        teacherTeaches("101", "1001", true);   // the lesson is a recording and the teacher is not live
        signIn("13900000002", "study123");
        LiveJson json = classTopic("101", "1001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // launchLiveIntent starts the player directly, so the intent is read at once without
        // polling.
        VideoPlayerActivity.launchLiveIntent(host, json, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) player.findViewById(R.id.tv_course_title)).getText().toString().contains("快乐汉语 1"));
        // For a recording, the room style label must read the GiveLessons string.
        assertEquals(player.getString(R.string.GiveLessons), ((TextView) player.findViewById(R.id.tv_live_room_style)).getText().toString());
        // the recording is prepared and plays: the loading cover is gone
        assertEquals(View.GONE, player.findViewById(R.id.iv_live_look_loading_bg).getVisibility());
        // the server lets the viewer into the recording's room
        untilNoCallsRunning();
        // Once all calls are done, no toast saying the room does not exist may have appeared.
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast("Live room does not exist"));

        // the jump list offers the lesson's materials (not its oral practice) to jump to
        until(() -> !player.resourceList.isEmpty() && player.findViewById(R.id.iv_jump_data).getVisibility() == View.VISIBLE);
        player.findViewById(R.id.iv_jump_data).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.jumpDataPopup.isShowing());
        RecyclerView list = player.jumpDataPopup.dataRecyclerView;
        layout(list);
        String shown = texts(list);
        // Card 1001 is a material, while Read aloud 1001 is oral practice and must be left out.
        assertTrue(shown, shown.contains("Card 1001") && !shown.contains("Read aloud 1001"));

        // on a device whose numbers use a decimal comma the side panels still slide away
        Locale before = Locale.getDefault();
        // The German locale formats decimals with a comma, and the slide animation must not fail
        // on that.
        Locale.setDefault(Locale.GERMANY);
        try {
            player.findViewById(R.id.iv_sync_out).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        } finally {
            // Restores the default locale in finally so that later tests run with the original
            // one.
            Locale.setDefault(before);
        }
    }

    @Test
    public void whenTheLessonDetailsReloadTheJumpListShowsAndMarksTheNewMaterials() {
        teacherTeaches("101", "1001", true);
        signIn("13900000002", "study123");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayerActivity.launchLiveIntent(host, classTopic("101", "1001"), false);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Waits until the first details load has filled resourceList.
        until(() -> !player.resourceList.isEmpty());
        player.findViewById(R.id.iv_jump_data).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissed so that the next tap opens the list afresh after the reload.
        player.jumpDataPopup.dismiss();

        // the details reload with lesson 1002's materials while its barrage is the current page
        player.loadDetails("1002");
        // The reload for lesson 1002 is expected to leave two resources.
        until(() -> player.resourceList.size() == 2);
        // Sets the current page to barrage 4001 so that the list can mark it.
        player.currentCourseId = "4001";
        player.findViewById(R.id.iv_jump_data).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = player.jumpDataPopup.dataRecyclerView;
        layout(list);
        String shown = texts(list);
        // Only the new lesson's materials may be listed: Card 1002 and Numbers barrage, with no
        // Card 1001.
        assertTrue(shown, shown.contains("Card 1002") && shown.contains("Numbers barrage") && !shown.contains("Card 1001"));
        // The row at index 1 must show its select mark, which the test ties to the currentCourseId
        // of 4001.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tv_item_select).getVisibility());
    }
}
