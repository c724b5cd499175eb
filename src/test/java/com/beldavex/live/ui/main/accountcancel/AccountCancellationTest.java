package com.beldavex.live.ui.main.accountcancel;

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

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.beldavex.live.App;
import com.beldavex.live.ui.login.act.LoginMainActivity;
import com.beldavex.live.ui.login.act.LoginNActivity;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StandIns;

@RunWith(RobolectricTestRunner.class)
public class AccountCancellationTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    @Test
    public void cancellingWithTheTextedCodeDeletesTheAccountAndEndsOnLogin() {
        // A new account is created so that deleting it cannot affect the shared accounts that
        // other tests sign in with.
        String phone = newAccount("pass1234");
        signIn(phone, "pass1234");
        AccountCancellationActivity notice = Robolectric.buildActivity(AccountCancellationActivity.class).setup().get();
        // Forgets the launches made so far, so follow finds the screen opened by the tap below.
        clearStarted();
        notice.findViewById(R.id.tv_yes).performClick();
        AccountCancelSendCodeActivity code = follow(AccountCancelSendCodeActivity.class);
        TextView number = code.findViewById(R.id.tv_number);
        until(() -> phone.contentEquals(number.getText()));
        // Confirm stays disabled until a code is entered.
        assertFalse(code.findViewById(R.id.tv_yes).isEnabled());

        code.findViewById(R.id.tv_send_code).performClick();
        until(() -> StandIns.lessons().lastCode(phone) != null);
        // the "code sent" toast comes first, so it can't replace the wrong code's toast below
        until(() -> code.getString(R.string.code_send_success_plesae_get).equals(toast()));
        String sent = StandIns.lessons().lastCode(phone);
        EditText input = code.findViewById(R.id.et_auth_code);
        input.setText("12345");
        // Five digits are not enough to enable confirm.
        assertFalse(code.findViewById(R.id.tv_yes).isEnabled());
        // a wrong six-digit code is refused and the account stays
        input.setText(sent.substring(0, 5) + (sent.charAt(5) == '0' ? '1' : '0'));
        code.findViewById(R.id.tv_yes).performClick();
        // Either the English or the Chinese message is accepted, so the check does not depend on
        // the device language.
        until(() -> "Wrong verification code".equals(toast()) || "验证码错误".equals(toast()));
        // The input block stays on screen after the refusal, which shows that cancellation did not
        // go ahead.
        assertEquals(View.VISIBLE, code.findViewById(R.id.llt_input).getVisibility());

        input.setText(sent);
        code.findViewById(R.id.tv_yes).performClick();
        until(() -> code.findViewById(R.id.tv_success_text).getVisibility() == View.VISIBLE);
        // Clears earlier launches, so follow below can only match the screen opened by the final
        // tap.
        clearStarted();
        code.findViewById(R.id.tv_yes).performClick();
        follow(LoginMainActivity.class);
        assertFalse(App.getInstance().isLoggedIn());

        // the account is gone: signing in with it fails
        LoginNActivity login = Robolectric.buildActivity(LoginNActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText(phone);
        ((EditText) login.findViewById(R.id.et_user_pwd)).setText("pass1234");
        // The button is used here as it is named in the layout; tapping it submits the name and
        // password.
        login.findViewById(R.id.tv_regiset).performClick();
        TextView tip = login.findViewById(R.id.tv_error_tip);
        // The error tip shows the server's not-found message, so the deleted account cannot sign
        // in.
        until(() -> "User does not exist".contentEquals(tip.getText()));
        assertFalse(App.getInstance().isLoggedIn());
    }
}
