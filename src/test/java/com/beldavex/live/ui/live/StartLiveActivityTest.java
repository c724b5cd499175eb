package com.beldavex.live.ui.live;

import static com.beldavex.live.testing.LiveTesting.call;
import static com.beldavex.live.testing.LiveTesting.clearStarted;
import static com.beldavex.live.testing.LiveTesting.clicksEnabled;
import static com.beldavex.live.testing.LiveTesting.follow;
import static com.beldavex.live.testing.LiveTesting.freshEventBus;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import app.chat.ChatSocketClient;
import app.chat.LiveChatListener;
import com.beldavex.live.bean.ChatBean;
import com.beldavex.live.bean.UserBean;
import com.google.gson.Gson;
import com.lht.paintview.PaintView;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import android.app.Application;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.viewpager.widget.ViewPager;
import org.robolectric.shadows.ShadowToast;
import app.util.UiUtils;
import java.time.Duration;
import com.beldavex.live.now.ui.MainActivity;
import com.ichinese.live.R;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartLiveActivityTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    private static ActivityController<MainActivity> home;

    @After
    public void leaveHome() {
        home.destroy();   // it listens on the app-wide event bus, which outlives the test
    }

    private static StartLiveActivity goLive() {
        freshEventBus();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION);
        signIn("teacher@lessons.test", "teach123");
        clearStarted();
        home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(R.id.ll_main_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UiUtils.lastClickTime = 0;   // the clock starts again in each test
        clicksEnabled();
        home.get().findViewById(R.id.iv_go_live).performClick();
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        StartLiveActivity live = follow(StartLiveActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return live;
    }

    /** Lays the list out on a phone-sized screen and taps its row at index, as a finger would. */
    private static void tapRow(RecyclerView list, int index) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(index).performClick();
    }

    /** The colour the paint board draws its next stroke in; nothing else shows it. */
    private static int penColor(StartLiveActivity live) throws Exception {
        Field color = PaintView.class.getDeclaredField("color");
        color.setAccessible(true);
        return color.getInt(live.mPaintview);
    }

    /** The past lives the server holds for the teacher. */
    private static int teacherLives() {
        return call("service=User.getUserHome&touid=10001").getAsJsonArray("info").get(0).getAsJsonObject().get("lives").getAsInt();
    }

    @Test
    public void aTeacherTeachesAClassAndItIsRecorded() throws Exception {
        app.util.SettingsPrefs.putIntGlobal("last_switch_details_id", 1001);   // the teacher last switched to lesson 1001: the class reopens on it
        StartLiveActivity live = goLive();
        live.findViewById(R.id.ll_tv_live_open_class_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the picker lists the teacher's classes from the room the server opened
        assertEquals(3, live.bottomNoCourseDialog.recyclerView.getAdapter().getItemCount());
        RecyclerView classes = live.bottomNoCourseDialog.recyclerView;
        tapRow(classes, 0);
        until(() -> live.pendingTopics != null);
        assertEquals("101", live.classId);
        assertEquals(3, live.pendingTopics.tocs.size());

        // during the 10 s warm-up the lesson's details load, and its materials open beside the camera
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        until(() -> live.readyTopics != null && live.detailsBean != null);
        clicksEnabled();
        live.findViewById(R.id.iv_live_open_look_class).performClick();
        RecyclerView materials = live.findViewById(R.id.rv_liveDetails);
        until(() -> materials.getVisibility() == View.VISIBLE && materials.getAdapter().getItemCount() > 0);
        // the first row under the lesson's header
        tapRow(materials, ((BaseQuickAdapter<?, ?>) materials.getAdapter()).getHeaderLayoutCount());
        shadowOf(Looper.getMainLooper()).idle();
        String page = shadowOf((WebView) live.findViewById(R.id.wv_liveWeb)).getLastLoadedUrl();
        assertTrue(page, page.contains("m=res&id="));
        assertEquals(2, ((ViewPager) live.findViewById(R.id.liveViewPager)).getCurrentItem());
        // then the class opens: 3-2-1, the stream goes out, the timer runs and the lesson loads
        clicksEnabled();
        live.findViewById(R.id.ll_open_live).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        until(() -> live.screenStreamer.isRecording() && live.isCourseLoaded);
        // the teacher picks lesson 1, then a material from its list: the class goes to it
        live.findViewById(R.id.rl_menu2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView lessons = live.bottomTocsDialog.recyclerView;
        tapRow(lessons, 1);
        until(() -> live.detailsBean != null);
        live.findViewById(R.id.tv_topic_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView picks = live.bottomDetailsBarrageDialog.recyclerView;
        tapRow(picks, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(live.isCourseStarted);
        assertEquals(View.VISIBLE, live.findViewById(R.id.iv_startlive_end_sync).getVisibility());
        // the teacher draws on the picture, then closes the paint board: the drawing tool comes back
        clicksEnabled();
        live.findViewById(R.id.iv_popup_draw).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, live.findViewById(R.id.rl_paint_view).getVisibility());
        // the green swatch gets its check mark and a green pen, the blue one a blue pen
        live.findViewById(R.id.v_paint_green).performClick();
        assertEquals(View.VISIBLE, live.findViewById(R.id.iv_paint_green).getVisibility());
        int pen = penColor(live);
        assertTrue(Color.green(pen) > Color.red(pen) && Color.green(pen) > Color.blue(pen));
        live.findViewById(R.id.v_paint_blue).performClick();
        pen = penColor(live);
        assertTrue(Color.blue(pen) > Color.red(pen) && Color.blue(pen) > Color.green(pen));
        live.findViewById(R.id.iv_paint_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, live.findViewById(R.id.rl_paint_view).getVisibility());
        assertEquals(View.VISIBLE, live.findViewById(R.id.iv_popup_draw).getVisibility());
        int lives = teacherLives();

        // ending the class leaves a recording of it
        live.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clicksEnabled();
        live.findViewById(R.id.iv_close).performClick();
        until(() -> teacherLives() == lives + 1);
    }

    @Test
    public void aTeacherGoesLiveFromTheMineTab() throws Exception {
        StartLiveActivity live = goLive();
        until(() -> live.isChatEnabled);   // the teacher's room has joined its chat
        // a student joins the room's chat: the teacher sees him come in, and they exchange lines
        UserBean student = new Gson().fromJson(call("service=Login.userLogin&user_login=13900000002&user_pass=study123").getAsJsonArray("info").get(0), UserBean.class);
        List<ChatBean> atStudent = new CopyOnWriteArrayList<>();
        ChatSocketClient studentChat = new ChatSocketClient((LiveChatListener) Proxy.newProxyInstance(LiveChatListener.class.getClassLoader(),
                new Class[]{LiveChatListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onBarrageUpdated")) atStudent.add((ChatBean) args[2]);
                    return null;
                }), live, live.openInfo.chatserver);
        studentChat.connect(student, live.streamId, live.currentUser.getUid());
        until(() -> live.userList.stream().anyMatch(u -> "10002".equals(u.getUid())));
        studentChat.sendMessage("老师好", student, 0);
        until(() -> live.chatList.stream().anyMatch(c -> String.valueOf(c.getSendChatMsg()).contains("老师好")));
        live.sendChatMessage("同学们好");
        until(() -> atStudent.stream().anyMatch(c -> String.valueOf(c.getSendChatMsg()).contains("同学们好")));
        studentChat.disconnect();
        // the camera preview runs and will push to the address the server gave for this stream
        assertTrue(live.screenStreamer.getCameraCapture() != null);
        assertTrue(live.openInfo.push.endsWith(live.openInfo.stream));
        assertEquals(View.VISIBLE, live.findViewById(R.id.camera_preview).getVisibility());
        // no course chosen yet: the class cannot be opened
        live.findViewById(R.id.ll_open_live).performClick();
        assertEquals(live.getString(R.string.not_open_juse_live), ShadowToast.getTextOfLatestToast());
        // closing asks once, the second tap stops the room on the server and leaves
        live.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        live.findViewById(R.id.iv_close).performClick();
        until(live::isFinishing);
        assertFalse(live.screenStreamer.isRecording());
    }
}
