package com.beldavex.live.ui.login.act;

import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import com.beldavex.live.App;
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
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // the platform stand-in never returns a user: the app reports the error and stays signed out
        until(() -> login.getString(R.string.logining_other_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
        assertFalse(App.getInstance().isLoggedIn());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        login.findViewById(R.id.tv_other_login).performClick();
        assertEquals(LoginNActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.ll_regist_right).performClick();
        assertEquals(RegisterNActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAgreementLineLinksTheTermsAndThePrivacyPolicy() {
        LoginMainActivity login = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        TextView agreement = login.findViewById(R.id.tv_agree_info);
        assertEquals(login.getString(R.string.agree_user_item), agreement.getText().toString());
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        assertEquals(2, links.length);
    }

    @Test
    public void theHiddenServerSwitchKeepsTheBannerAddress() {
        LoginMainActivity login = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        login.findViewById(R.id.tv_requestLink).performClick();
        assertEquals(StandIns.lessonsUrl() + "/api/slide/slideInfo", App.SLIDE_INFO_URL);
    }
}
