/*
 * Tests for the older login and forgot-password screens against the test servers. The login helper
 * fills both fields, drains the main looper and clicks the button, while toast waits until the
 * latest Robolectric toast equals the given text. The reset test goes from LoginActivity into
 * ForgetPwActivity and reads the sent code from StandIns.lessons() instead of from any message. It
 * then unlocks the password section and proves the change by signing in with the new password.
 */
package com.beldavex.live.ui.login;

import static com.beldavex.live.testing.LiveTesting.follow;
import static com.beldavex.live.testing.LiveTesting.newAccount;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.started;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import com.beldavex.live.App;
import com.beldavex.live.now.ui.MainActivity;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StandIns;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    private static void toast(String text) {
        // Only the latest toast is compared, so an earlier toast with the same text also satisfies
        // the wait.
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void login(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_login_username)).setText(account);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        // Runs queued main-thread work, so anything posted by the text changes has finished before
        // the click.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void theOldLoginFormRefusesAWrongPasswordAndSignsInWithTheRightOne() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(login, "teacher@lessons.test", "wrong999");
        toast("Wrong password");
        // A refused login must leave the app signed out, which the second attempt then changes.
        assertFalse(App.getInstance().isLoggedIn());

        login(login, "teacher@lessons.test", "teach123");
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(App.getInstance().isLoggedIn());
        // The teacher account is expected to sign in as uid 10001.
        assertEquals("10001", App.getInstance().getUid());
    }

    @Test
    public void theOldForgotPasswordFormChecksTheCodeThenSetsANewPassword() {
        // newAccount is given the password oldpass1 and returns the mobile number that the reset
        // is then done for.
        String mobile = newAccount("oldpass1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_forgetpass).performClick();
        ForgetPwActivity forget = follow(ForgetPwActivity.class);
        ((EditText) forget.findViewById(R.id.et_forget_username)).setText(mobile);
        forget.findViewById(R.id.tv_forget_getCode).performClick();
        // The code is read from StandIns.lessons().lastCode once it is no longer null, which means
        // the request from the getCode click has reached the server.
        until(() -> StandIns.lessons().lastCode(mobile) != null);
        ((EditText) forget.findViewById(R.id.et_forget_code)).setText(StandIns.lessons().lastCode(mobile));
        shadowOf(Looper.getMainLooper()).idle();
        forget.findViewById(R.id.iv_forget_checkCode).performClick();
        // The new-password section becomes visible only after the code check succeeds, so its
        // visibility is the signal to go on.
        until(() -> forget.findViewById(R.id.ll_forget_pass_content).getVisibility() == View.VISIBLE);

        ((EditText) forget.findViewById(R.id.et_forget_pw)).setText("newpass3");
        ((EditText) forget.findViewById(R.id.et_forget_pwre)).setText("newpass3");
        shadowOf(Looper.getMainLooper()).idle();
        forget.findViewById(R.id.btn_find_now).performClick();
        toast(forget.getString(R.string.changepass_success));
        // Signing in with newpass3 is what proves that the reset was stored.
        signIn(mobile, "newpass3");
        assertTrue(App.getInstance().isLoggedIn());
    }
}
