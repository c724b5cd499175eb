/*
 * Robolectric checks for the account security screen and the screens it opens: email binding,
 * password change, WeChat binding and account cancellation. Most tests sign in with a fresh
 * account from newAccount, so binding state from one test cannot leak into another. The security()
 * helper waits until the account data has loaded before returning. After a change, each test
 * reopens the screen to read the state the server now reports. Delayed closes after a success are
 * driven by advancing the main looper clock.
 */
package com.beldavex.live.ui.accountSecurity;

import static com.beldavex.live.testing.LiveTesting.clearStarted;
import static com.beldavex.live.testing.LiveTesting.follow;
import static com.beldavex.live.testing.LiveTesting.newAccount;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.toast;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.beldavex.live.App;
import com.beldavex.live.ui.main.accountcancel.AccountCancellationActivity;
import com.ichinese.live.R;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StandIns;

@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    /**
     * The screen loads account data in the background; a non-null uid marks it as loaded, so
     * callers can read the labels and fields safely.
     */
    private static AccountSecurityActivity security() {
        AccountSecurityActivity screen = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        until(() -> screen.accountSecurity.uid != null);
        return screen;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void bindingAnEmailWithTheMailedCodeShowsItAsBound() {
        // newAccount returns the phone number of the new account, which is then the sign-in name.
        String phone = newAccount("pass1234");
        signIn(phone, "pass1234");
        AccountSecurityActivity screen = security();
        // A fresh account shows its phone as bound and its email as unbound.
        assertEquals(screen.getString(R.string.is_bind1), text(screen, R.id.tv_bind_phone));
        assertEquals(screen.getString(R.string.is_unbind), text(screen, R.id.tv_bind_email));

        clearStarted();
        screen.findViewById(R.id.tv_change_email).performClick();
        BindNumberActivity enter = follow(BindNumberActivity.class);
        // Building the address from the phone keeps it unique per new account.
        String mail = "learner" + phone + "@mail.test";
        ((EditText) enter.findViewById(R.id.et_regiester_type)).setText(mail);
        enter.findViewById(R.id.tv_regiset).performClick();
        // The entry screen finishes once it hands off to CheckAndBindActivity, which follow then
        // picks up.
        until(() -> enter.isFinishing());
        CheckAndBindActivity check = follow(CheckAndBindActivity.class);
        check.findViewById(R.id.tv_send_code).performClick();
        // lastCode is null until a code has been sent to that address, so this waits for the send
        // request to reach the lessons server.
        until(() -> StandIns.lessons().lastCode(mail) != null);

        String sent = StandIns.lessons().lastCode(mail);
        ((EditText) check.findViewById(R.id.et_regiester_code)).setText(sent.substring(0, 5) + (sent.charAt(5) == '0' ? '1' : '0'));
        check.findViewById(R.id.tv_regiset).performClick();
        until(() -> check.tvErrorMsg.getVisibility() == View.VISIBLE);
        // A rejected code shows tvErrorMsg and leaves the screen open for another try.
        assertFalse(check.isFinishing());

        ((EditText) check.findViewById(R.id.et_regiester_code)).setText(sent);
        check.findViewById(R.id.tv_regiset).performClick();
        until(() -> check.rlSendCodeSuccess.getVisibility() == View.VISIBLE);
        // Moves the looper clock 4 s forward so the delayed close after success runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(check.isFinishing());

        // A new security screen reloads the data, showing the email as bound and the stored
        // email_no equal to the address.
        AccountSecurityActivity again = security();
        assertEquals(again.getString(R.string.is_bind1), text(again, R.id.tv_bind_email));
        assertEquals(mail, again.accountSecurity.email_no);
    }

    @Test
    public void changingTheLoginPasswordNeedsTheRightOldOne() {
        String phone = newAccount("first123");
        signIn(phone, "first123");
        AccountSecurityActivity screen = security();
        clearStarted();
        screen.findViewById(R.id.change_pwd).performClick();
        ChangePasswordActivity change = follow(ChangePasswordActivity.class);
        ((EditText) change.findViewById(R.id.et_old_pwd)).setText("wrong123");
        ((EditText) change.findViewById(R.id.et_new_pwd)).setText("second12");
        ((EditText) change.findViewById(R.id.et_new_again_pwd)).setText("second12");
        // The wrong old password is rejected, so the error shows and the screen stays open.
        change.findViewById(R.id.tv_regiset).performClick();
        until(() -> change.tvErrorMsg.getVisibility() == View.VISIBLE);
        assertFalse(change.isFinishing());

        // the repeat must match the new password letter for letter
        ((EditText) change.findViewById(R.id.et_old_pwd)).setText("first123");
        ((EditText) change.findViewById(R.id.et_new_pwd)).setText("Second12");
        change.findViewById(R.id.tv_regiset).performClick();
        // The check runs right after the click without waiting, so the repeat mismatch ("Second12"
        // against "second12") is caught on the device before any request.
        assertEquals(change.getString(R.string.register_et_error2), change.tvErrorMsg.getText().toString());
        ((EditText) change.findViewById(R.id.et_new_pwd)).setText("second12");
        shadowOf(Looper.getMainLooper()).idle();   // the button takes taps again

        ((EditText) change.findViewById(R.id.et_old_pwd)).setText("first123");
        change.findViewById(R.id.tv_regiset).performClick();
        until(() -> change.rlSendCodeSuccess.getVisibility() == View.VISIBLE);
        // One second of looper time is enough for the close after a successful change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(change.isFinishing());

        // the new password logs in
        App.getInstance().resetSession();
        signIn(phone, "second12");
        assertTrue(App.getInstance().isLoggedIn());
    }

    @Test
    public void wechatBindingWithoutASignInServiceFailsAndStaysUnbound() {
        signIn(newAccount("pass1234"), "pass1234");
        AccountSecurityActivity screen = security();
        // A new account shows the WeChat row as not bound.
        assertEquals(screen.getString(R.string.unbind_act), text(screen, R.id.tv_bind_wx));
        screen.findViewById(R.id.tv_change_wx).performClick();
        // With no WeChat sign-in available the attempt ends in the logining_other_error toast.
        until(() -> screen.getString(R.string.logining_other_error).equals(toast()));
        // Reloading the screen shows wx still "0", so the failed attempt bound nothing.
        assertEquals("0", security().accountSecurity.wx);
    }

    @Test
    public void theCancellationNoticeIsReachedFromAccountSecurity() {
        signIn(newAccount("pass1234"), "pass1234");
        AccountSecurityActivity screen = security();
        clearStarted();
        screen.findViewById(R.id.account_cancellation).performClick();
        // The only check here is follow, which is given the expected cancellation screen class.
        follow(AccountCancellationActivity.class);
    }
}
