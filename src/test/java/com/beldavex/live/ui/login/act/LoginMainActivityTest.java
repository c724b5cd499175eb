package com.beldavex.live.ui.login.act;

import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.started;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import app.util.LoginUtils;
import com.beldavex.live.App;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.ui.live.VideoPlayerActivity;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StandIns;

@RunWith(RobolectricTestRunner.class)
public class LoginMainActivityTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    @Test
    public void socialSignInWithoutAPlatformClientFailsAndTheOtherButtonsOpenLoginAndRegister() {
        LoginMainActivity login = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        login.findViewById(R.id.ll_wx_login).performClick();
        // Right after the click, the latest dialog is the progress dialog shown while the social
        // sign-in runs.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // the platform stand-in never returns a user: the app reports the error and stays signed out
        until(() -> login.getString(R.string.logining_other_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
        assertFalse(App.getInstance().isLoggedIn());
        // Checking the application's started activities, not just this activity's, confirms the
        // failed sign-in opened no screen at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        login.findViewById(R.id.tv_other_login).performClick();
        assertEquals(LoginNActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.ll_regist_right).performClick();
        // getNextStartedActivity removes the intent it returns, so this assertion sees only the
        // start caused by the register button.
        assertEquals(RegisterNActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAgreementLineLinksTheTermsAndThePrivacyPolicy() {
        LoginMainActivity login = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        TextView agreement = login.findViewById(R.id.tv_agree_info);
        assertEquals(login.getString(R.string.agree_user_item), agreement.getText().toString());
        // Collecting every ClickableSpan across the full text length counts the links; there must
        // be exactly two, one for the terms and one for the privacy policy.
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        assertEquals(2, links.length);
    }

    @Test
    public void theHiddenServerSwitchKeepsTheBannerAddress() {
        LoginMainActivity login = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        login.findViewById(R.id.tv_requestLink).performClick();
        assertEquals(StandIns.lessonsUrl() + "/api/slide/slideInfo", App.SLIDE_INFO_URL);
    }

    @Test
    public void aVisitorAskedToSignInWhileWatchingARecordingGetsTheRecordingBehindAProgressDialog() {
        // the visitor was watching class 101's recorded lesson 1001 when the player sent him to sign in
        LiveJson recording = new LiveJson();
        recording.classid = "101";
        recording.topic_id = "1001";
        recording.record_id = "900002";
        recording.is_live = "0";
        LoginUtils.saveLookLiveJson(recording);
        // The two extras mark the screen as opened from watching and for a recording. Together
        // with the LiveJson saved above, they decide where a successful sign-in leads.
        Robolectric.buildActivity(LoginMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginMainActivity.class)
                .putExtra(LoginMainActivity.EXTRA_IS_LOOK_LOGIN, true).putExtra(LoginMainActivity.EXTRA_IS_RECORD, true)).setup();
        signIn("13900000002", "study123");

        Intent player = started();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(((LiveJson) player.getSerializableExtra(VideoPlayerActivity.RECORD_INFO_KEY)).video_url.endsWith("/uploads/record/10001_900002.mp4"));
        // the "opening the class" dialog was shown while the recording was fetched, and is closed
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hot_getvideo), shadowOf((ProgressDialog) progress).getMessage().toString());
        // The dialog must already be closed once the player has been started.
        assertFalse(progress.isShowing());
    }
}
