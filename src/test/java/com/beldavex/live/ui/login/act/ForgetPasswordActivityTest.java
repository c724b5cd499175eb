package com.beldavex.live.ui.login.act;

import static com.beldavex.live.testing.LiveTesting.follow;
import static com.beldavex.live.testing.LiveTesting.newAccount;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.beldavex.live.App;
import com.ichinese.live.R;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StandIns;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    @Test
    public void aCodeSentToTheAccountLetsItSetANewPasswordThatThenLogsIn() {
        // A fresh account is used, so changing its password leaves the fixed accounts that other
        // tests sign in with untouched.
        String mobile = newAccount("oldpass1");
        LoginNActivity login = Robolectric.buildActivity(LoginNActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        ForgetPasswordActivity forget = follow(ForgetPasswordActivity.class);
        ((EditText) forget.findViewById(R.id.et_user_name)).setText(mobile);
        forget.findViewById(R.id.tv_send_code).performClick();
        until(() -> forget.getString(R.string.code_send_success_plesae_get).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) forget.findViewById(R.id.et_regiester_code)).setText(StandIns.lessons().lastCode(mobile));
        forget.findViewById(R.id.tv_regiset).performClick();
        // An accepted code finishes this screen and hands the account over to ChangePwdActivity.
        until(forget::isFinishing);

        ChangePwdActivity change = follow(ChangePwdActivity.class);
        assertEquals(mobile, ((TextView) change.findViewById(R.id.et_user_name)).getText().toString());
        ((EditText) change.findViewById(R.id.et_regiester_pwd)).setText("newpass2");
        change.findViewById(R.id.tv_regiset).performClick();
        until(() -> change.findViewById(R.id.rl_send_code_success).getVisibility() == View.VISIBLE);
        // Advancing the main looper's clock runs the delayed close, so the isFinishing check after
        // it is meaningful.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));   // the success note stays 3 s
        assertTrue(change.isFinishing());

        signIn(mobile, "newpass2");
        assertTrue(App.getInstance().isLoggedIn());
    }

    @Test
    public void anUnknownAccountOrAWrongCodeShowsTheServersMessage() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        TextView error = forget.findViewById(R.id.tv_error_msg);
        ((EditText) forget.findViewById(R.id.et_user_name)).setText("nobody@lessons.test");
        forget.findViewById(R.id.tv_send_code).performClick();
        until(() -> "User does not exist".equals(error.getText().toString()));

        ((EditText) forget.findViewById(R.id.et_user_name)).setText("13900000002");
        forget.findViewById(R.id.tv_send_code).performClick();
        // For a known account the error line becomes INVISIBLE once the send succeeds, so a code
        // now exists to read.
        until(() -> error.getVisibility() == View.INVISIBLE);
        String code = StandIns.lessons().lastCode("13900000002");
        ((EditText) forget.findViewById(R.id.et_regiester_code)).setText(code.equals("000000") ? "111111" : "000000");
        forget.findViewById(R.id.tv_regiset).performClick();
        until(() -> "Wrong verification code".equals(error.getText().toString()));
        // A rejected code keeps the screen open for another try.
        assertTrue(!forget.isFinishing());
    }
}
