/*
 * Robolectric journeys for going live and for opening lessons by link, run against stub servers
 * started once per class. call() drives the stub API directly to set up and tear down rooms.
 * goLive() opens the Mine tab and taps go-live, approval() finds the review-status dialog, and
 * teacherToken() logs the teacher in over the API. openLink() passes a view link through the
 * splash into MainActivity.
 */
package com.beldavex.live.base;

import static com.beldavex.live.testing.LiveTesting.call;
import static com.beldavex.live.testing.LiveTesting.clearStarted;
import static com.beldavex.live.testing.LiveTesting.freshEventBus;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.started;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;
import app.util.PrefsUtils;
import app.util.UiUtils;
import com.beldavex.live.App;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.ReadyOpenBean;
import com.beldavex.live.now.ui.MainActivity;
import com.beldavex.live.now.ui.SplashActivity;
import com.beldavex.live.ui.live.StartLiveActivity;
import com.beldavex.live.ui.live.VideoPlayerActivity;
import com.google.gson.JsonObject;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseOpenLiveActivityTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    /** Taps "go live" on the Mine tab of a fresh home screen. */
    private static ActivityController<MainActivity> goLive() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        // The go-live button is on the Mine tab, so that tab is selected and the looper idled
        // before the button is tapped.
        home.findViewById(R.id.ll_main_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UiUtils.lastClickTime = 0;   // a tap well after the last one
        home.findViewById(R.id.iv_go_live).performClick();
        return controller;
    }

    @Test
    public void anApprovedTeacherGetsALiveRoomAndAStudentIsToldTheApplicationIsUnderReview() throws Exception {
        freshEventBus();
        signIn("13900000002", "study123");
        ActivityController<MainActivity> student = goLive();
        // The student's status arrives asynchronously; until() waits for the dialog, whose text
        // must contain the under-review status string.
        until(() -> approval() != null);
        assertTrue(approval().getText().toString().contains(RuntimeEnvironment.getApplication().getString(R.string.teacher_verify_status2)));
        student.destroy();
        App.getInstance().resetSession();   // signs out
        signIn("teacher@lessons.test", "teach123");
        clearStarted();
        // These are the same six permissions whose granting let PermissionRequester call back in
        // MiscUtilitiesTest, so the flow is not held up asking Android for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION);
        goLive();
        Intent studio = started();
        assertEquals(StartLiveActivity.class.getName(), studio.getComponent().getClassName());
        Thread.sleep(1000);   // one tap, one room: no second live screen follows
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The room details travel as a Serializable ReadyOpenBean inside a bundle extra of the
        // same name.
        ReadyOpenBean room = (ReadyOpenBean) studio.getBundleExtra("ReadyOpenBean").getSerializable("ReadyOpenBean");
        assertNotNull(room);
        call("service=Live.stopRoom&token=" + teacherToken());   // leave no room open for other tests
    }

    /** The text of the approval-status dialog, once it shows. */
    private static TextView approval() {
        // Only a dialog that is still showing counts, so an earlier dismissed dialog with the same
        // view is skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_approval) != null) {
                return d.findViewById(R.id.tv_approval);
            }
        }
        return null;
    }

    private static String teacherToken() {
        JsonObject login = call("service=Login.userLogin&user_login=teacher@lessons.test&user_pass=teach123");
        // The token is taken from the first entry of the info array in the login reply.
        return login.getAsJsonArray("info").get(0).getAsJsonObject().get("token").getAsString();
    }

    private static Intent openLink(String query) {
        // A count of 2 skips the welcome flow, so the splash forwards the link to MainActivity,
        // which is then created with the forwarded intent.
        PrefsUtils.putValue(RuntimeEnvironment.getApplication(), SplashActivity.KEY_COMEIN_NUMBER, 2);
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("lessons://open?" + query))).setup();
        Intent main = started();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, main).setup();
        return main;
    }

    @Test
    public void aLinkToALessonOpensItLiveThenAsARecordingAndOneWithNeitherSaysSo() {
        // the teacher's phone starts class 102, lesson 2002
        String token = teacherToken();
        // Creates the room, sets its class and lesson, then begins it; all three calls use the
        // teacher's token.
        call("service=Live.createRoomNow&uid=10001&token=" + token);
        call("service=live.changeLiveInfo&classId=102&topicId=2002&token=" + token);
        call("service=Live.showWeBegin&token=" + token);
        signIn("13900000002", "study123");
        clearStarted();
        UiUtils.lastClickTime = 0; // the app's double-tap guard is static: an earlier test's tap must not count

        Intent main = openLink("ClassId=102&DetailsId=2002&method=openLive");
        // The link's ClassId reaches MainActivity as the classId extra.
        assertEquals("102", main.getStringExtra("classId"));
        Intent player = started();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // A signed-in student is not a visitor, and the live info carried in the bundle extra
        // marks the lesson as live with is_live 1.
        assertFalse(player.getBooleanExtra(VideoPlayerActivity.IS_VISITOR_KEY, true));
        LiveJson live = (LiveJson) player.getBundleExtra(VideoPlayerActivity.USER_INFO_KEY).getSerializable(VideoPlayerActivity.USER_INFO_KEY);
        assertEquals("1", live.is_live);

        // the live ends: the same link now plays its recording
        call("service=Live.stopRoom&token=" + token);
        // Cleared before each link, just as it was before the first one.
        UiUtils.lastClickTime = 0;
        openLink("ClassId=102&DetailsId=2002&method=openLive");
        Intent recording = started();
        assertEquals(VideoPlayerActivity.class.getName(), recording.getComponent().getClassName());
        // The recording info comes as a plain serializable extra rather than inside a bundle, with
        // is_live 0 and an mp4 video URL.
        LiveJson record = (LiveJson) recording.getSerializableExtra(VideoPlayerActivity.RECORD_INFO_KEY);
        assertEquals("0", record.is_live);
        assertTrue(record.video_url.endsWith(".mp4"));

        // class 103 has no sample lesson and was never taught
        UiUtils.lastClickTime = 0;
        openLink("ClassId=103&DetailsId=3001&method=openLive");
        // No player is expected here; the test waits until the can_open string is the latest
        // toast.
        until(() -> RuntimeEnvironment.getApplication().getString(R.string.can_open).equals(ShadowToast.getTextOfLatestToast()));
    }
}
