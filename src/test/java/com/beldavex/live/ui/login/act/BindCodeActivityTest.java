/*
 * Tests for binding a phone number or mail address to an account with a verification code.
 * sendCodeTo types the address, taps send, waits until StandIns.lessons() records a code for that
 * address and drains the main looper, and each test then types that code back in. One test enters
 * BindCodeActivity with the extras of an unknown WeChat account and ends up signed in. The other
 * signs in first, opens SafetyVerificationActivity, tries a wrong code and then the right one.
 * Both tests then query the server through call to confirm that the binding was stored.
 */
package com.beldavex.live.ui.login.act;

import static com.beldavex.live.testing.LiveTesting.call;
import static com.beldavex.live.testing.LiveTesting.newAccount;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.started;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.beldavex.live.App;
import com.beldavex.live.now.ui.MainActivity;
import com.ichinese.live.R;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StandIns;

@RunWith(RobolectricTestRunner.class)
public class BindCodeActivityTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    /**
     * Takes any Activity because both screens use the same et_user_name and tv_send_code ids.
     */
    private static void sendCodeTo(android.app.Activity screen, String account) {
        ((EditText) screen.findViewById(R.id.et_user_name)).setText(account);
        screen.findViewById(R.id.tv_send_code).performClick();
        until(() -> StandIns.lessons().lastCode(account) != null);
        // Draining the main looper lets the screen handle the send response before the test types
        // the code.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewWechatUserBindsAPhoneWithItsCodeAndIsSignedIn() {
        // what the entry screen passes on when the server does not know the WeChat account
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), BindCodeActivity.class)
                .putExtra("unionid", "wx-union-777").putExtra("type", "wx").putExtra("avatar", "")
                .putExtra("nicename", "Lily").putExtra("isLookLogin", false).putExtra("isRecord", false);
        BindCodeActivity screen = Robolectric.buildActivity(BindCodeActivity.class, bind).setup().get();
        sendCodeTo(screen, "13911110003");
        // The success toast confirms the send went through before the code is entered.
        until(() -> screen.getString(R.string.code_send_success_plesae_get).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.et_regiester_code)).setText(StandIns.lessons().lastCode("13911110003"));
        screen.findViewById(R.id.tv_regiset).performClick();

        // Registering with the right code lands in MainActivity, signed in, with the nickname that
        // came in the intent.
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(App.getInstance().isLoggedIn());
        assertEquals("Lily", App.getInstance().loadUser().getUser_nicename());
        // checkThirdAccountExists answering exists "1" for this unionid shows the server now knows
        // the WeChat account.
        assertEquals("1", call("service=Login.checkThirdAccountExists&type=wx&unionid=wx-union-777")
                .getAsJsonArray("info").get(0).getAsJsonObject().get("exists").getAsString());
    }

    @Test
    public void aSignedInUserBindsAMailWithItsCodeAndAWrongCodeIsRefused() {
        signIn(newAccount("bindpass1"), "bindpass1");
        SafetyVerificationActivity screen = Robolectric.buildActivity(SafetyVerificationActivity.class).setup().get();
        // Errors on this screen appear in tv_error_msg, not as a toast, so the wait below watches
        // that view.
        TextView error = screen.findViewById(R.id.tv_error_msg);
        sendCodeTo(screen, "lily@lessons.test");
        String code = StandIns.lessons().lastCode("lily@lessons.test");
        ((EditText) screen.findViewById(R.id.et_regiester_code)).setText(code.equals("000000") ? "111111" : "000000");
        screen.findViewById(R.id.tv_regiset).performClick();
        until(() -> "Wrong verification code".equals(error.getText().toString()));

        // Pending work from the refused attempt is run before the right code is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.et_regiester_code)).setText(code);
        screen.findViewById(R.id.tv_regiset).performClick();
        until(() -> screen.findViewById(R.id.rl_send_code_success).getVisibility() == View.VISIBLE);
        // Moving the main looper's clock forward three seconds lets delayed tasks in that window
        // run, and the screen is expected to be finishing by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(screen.isFinishing());
        // userLoginInfo for the current token returns the stored email_no, which must now be the
        // bound mail address.
        assertEquals("lily@lessons.test", call("service=Login.userLoginInfo&token=" + App.getInstance().getToken())
                .getAsJsonArray("info").get(0).getAsJsonObject().get("email_no").getAsString());
    }
}
