/*
 * Opens DetailWebActivity through coursePage, the way the class info popup does, and checks three
 * behaviours of its course page. The toolbar joins the Chinese and English titles, and the WebView
 * loads the course URL. An unpaid course shows a buy area whose button starts ClassDetailActivity.
 * A recording started by a call from the page stops when the activity is destroyed.
 */
package com.beldavex.live.ui.live;

import static com.beldavex.live.testing.LiveTesting.clearStarted;
import static com.beldavex.live.testing.LiveTesting.clicksEnabled;
import static com.beldavex.live.testing.LiveTesting.pageCalls;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import com.beldavex.live.bean.MyBean.ClassIntroBean;
import com.beldavex.live.ui.main.DetailWebActivity;
import com.beldavex.live.ui.main.userinfo.ClassDetailActivity;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import recorder.AudioRecorder;

@RunWith(RobolectricTestRunner.class)
public class LiveWebFragmentTest {

    /**
     * Base course address. The page may append to it, so the tests only check that the loaded URL
     * starts with it.
     */
    private static final String COURSE_URL = "https://www.lessons.example/index.php?m=teacher&a=courseHome&classId=101";

    @BeforeClass
    public static void start() {
        servers();
    }

    @Test
    public void theCourseDetailPageOpensTheClassPageInTheWebView() {
        DetailWebActivity page = coursePage("1").get();
        // The expected title is detailTitle, a space, then detailTitleEn, as set in coursePage.
        assertEquals("快乐汉语 1 Happy Chinese 1", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        WebView web = page.findViewById(R.id.wv_liveWeb);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(COURSE_URL));
    }

    @Test
    public void buyingFromAnUnpaidCoursePageOpensTheClassDetail() {
        signIn("13900000002", "study123");
        // Clears the recorded activity starts so that started() returns the launch made by this
        // tap.
        clearStarted();
        DetailWebActivity page = coursePage("0").get();
        // An isPay of "0" is expected to show the unpaid block.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_nopay_content).getVisibility());
        clicksEnabled();
        page.findViewById(R.id.ll_gotobuy).performClick();
        assertEquals(ClassDetailActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void closingTheCoursePageStopsARecordingThePageStarted() throws Exception {
        // Permissions are granted before the page opens so that the record request can actually
        // start recording.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<DetailWebActivity> controller = coursePage("1");
        // Simulates the page calling the fragment's record entry with a startRecord command.
        pageCalls(controller.get().findViewById(R.id.wv_liveWeb), LiveWebFragment.RECORD_CALL, "{\"op\":\"startRecord\",\"no\":\"1\"}");
        // the microphone is held by the fragment's recorder; nothing else shows it
        LiveWebFragment fragment = (LiveWebFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_detailWeb_content);
        // The audioRecorder field is private, so reflection reads it; renaming the field breaks
        // this test.
        java.lang.reflect.Field field = LiveWebFragment.class.getDeclaredField("audioRecorder");
        field.setAccessible(true);
        AudioRecorder recorder = (AudioRecorder) field.get(fragment);
        assertTrue(recorder.isRecording());
        // Runs the full pause, stop and destroy path, after which the recorder must be idle.
        controller.pause().stop().destroy();
        assertFalse(recorder.isRecording());
    }

    /** The course page of class 101, opened as the class info popup (LeftPopupWindowNow.openDetailWeb) does, paid ("1") or not ("0"). */
    private static ActivityController<DetailWebActivity> coursePage(String isPay) {
        ClassIntroBean intro = new ClassIntroBean();
        intro.classId = "101";
        intro.isPay = isPay;
        intro.sampleLesson = "0";
        intro.detailTitle = "快乐汉语 1";
        intro.detailTitleEn = "Happy Chinese 1";
        intro.detailUrl = COURSE_URL;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailWebActivity.class)
                .putExtra(DetailWebActivity.EXTRA_WEB_DATA, intro).putExtra(DetailWebActivity.EXTRA_WEB_ENTRANCE, 202);
        ActivityController<DetailWebActivity> controller = Robolectric.buildActivity(DetailWebActivity.class, intent).setup();
        // Drains posted work so the fragment and its first load are in place before callers read
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }
}
