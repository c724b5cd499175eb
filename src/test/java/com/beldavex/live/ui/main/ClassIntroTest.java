/*
 * Tests the class intro web page that opens class 101. The intro helper builds the intent with the
 * page URL and an entrance code, then sets the activity up. pageCalls plays the page's webIntro
 * bridge calls with JSON bodies, and started() reports which screen each call opened. The first
 * test covers the uid added to the URL for a signed-in user and the record, pay and detailWeb
 * methods. The second shows that bridge calls do nothing while the activity is stopped and that a
 * visitor's pay request leads to login.
 */
package com.beldavex.live.ui.main;

import static com.beldavex.live.testing.LiveTesting.pageCalls;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.started;
import static com.beldavex.live.testing.LiveTesting.teacherTeaches;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.beldavex.live.ui.live.VideoPlayerActivity;
import com.beldavex.live.ui.login.act.LoginMainActivity;
import com.beldavex.live.ui.main.payClass.GoPayDetailClassActivity;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubs.server.StandIns;

@RunWith(RobolectricTestRunner.class)
public class ClassIntroTest {

    private static final String INTRO = "/index.php?m=course&a=intro&classId=101";

    @BeforeClass
    public static void start() {
        servers();
        // Class 101's topic 1001 is prepared once, before any test, because the record call below
        // uses that class and topic pair.
        teacherTeaches("101", "1001", true);
    }

    /** The class intro page as the player opens it (ClassJumper.openClassIntro with course_intro). */
    private static ActivityController<ClassIntroActivity> intro(int entrance) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassIntroActivity.class)
                .putExtra(ClassIntroActivity.LOAD_URL, StandIns.lessonsUrl() + INTRO)
                .putExtra(ClassIntroActivity.LOAD_ENTRANCE, entrance);
        return Robolectric.buildActivity(ClassIntroActivity.class, intent).setup();
    }

    @Test
    public void theIntroPageOpensTheRecordingThePaymentAndTheDetailPage() {
        signIn("13900000002", "study123");
        ClassIntroActivity intro = intro(200).get();
        // For a signed-in user, the page is loaded with that user's uid 10002 appended as &uid=.
        assertEquals(StandIns.lessonsUrl() + INTRO + "&uid=10002", shadowOf(intro.mWebView).getLastLoadedUrl());

        pageCalls(intro.mWebView, "webIntro", "{\"method\":\"record\",\"classId\":\"101\",\"detailsId\":\"1001\"}");
        assertEquals(VideoPlayerActivity.class.getName(), started().getComponent().getClassName());

        pageCalls(intro.mWebView, "webIntro", "{\"method\":\"pay\",\"classId\":\"102\"}");
        Intent pay = started();
        assertEquals(GoPayDetailClassActivity.class.getName(), pay.getComponent().getClassName());
        // Opened with entrance 200, the pay call passes PayEntrace 201 to the payment screen; a 0
        // here would mean the extra was missing.
        assertEquals(201, pay.getIntExtra("PayEntrace", 0));

        pageCalls(intro.mWebView, "webIntro", "{\"method\":\"detailWeb\",\"classId\":\"101\"}");
        assertEquals(DetailWebActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void theBridgeIsIgnoredWhileStoppedAndAVisitorIsSentToLogin() {
        ActivityController<ClassIntroActivity> controller = intro(200);
        controller.pause().stop();
        pageCalls(controller.get().mWebView, "webIntro", "{\"method\":\"pay\",\"classId\":\"102\"}");
        // While stopped, the bridge call starts no activity in the whole application.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        controller.start().resume();
        // This test never signs in, so the same pay call from a resumed page goes to the login
        // screen instead of payment.
        pageCalls(controller.get().mWebView, "webIntro", "{\"method\":\"pay\",\"classId\":\"102\"}");
        assertEquals(LoginMainActivity.class.getName(), started().getComponent().getClassName());
    }
}
