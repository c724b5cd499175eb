/*
 * Robolectric checks for the remote console sign-in that runs through LoginNActivity. The login
 * helper fills the name and password fields and taps the submit view, then hands the screen back
 * to the test. A name with the -rc suffix leads to ConsoleActivity when the password is right.
 * With a wrong password, the error tip is shown and no activity is started.
 */
package com.beldavex.live.ui.console;

import static com.beldavex.live.testing.LiveTesting.follow;
import static com.beldavex.live.testing.LiveTesting.newAccount;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.beldavex.live.ui.login.act.LoginNActivity;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConsoleActivityTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    /**
     * Returns the login screen without waiting; the sign-in finishes in the background, so callers
     * wait for its effect.
     */
    private static LoginNActivity login(String account, String password) {
        LoginNActivity login = Robolectric.buildActivity(LoginNActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText(account);
        ((EditText) login.findViewById(R.id.et_user_pwd)).setText(password);
        login.findViewById(R.id.tv_regiset).performClick();
        return login;
    }

    @Test
    public void aRemoteConsoleAccountOpensTheConsoleBeforeTheClassStarts() {
        // a fresh account has no room yet
        String account = newAccount("remote1");
        // The -rc suffix on the new account's name selects the console sign-in; the password is
        // the one the account was made with.
        login(account + "-rc", "remote1");
        // peekNextStartedActivity leaves the recorded start in place, so follow can still consume
        // it below.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ConsoleActivity console = follow(ConsoleActivity.class);
        // no class running yet: the console shows the pre-class panel, page turns are off
        assertEquals("1006", console.liveStyle.style);
        assertEquals(View.VISIBLE, console.findViewById(R.id.iv_open_live).getVisibility());
        // Both page-turn arrows are disabled while no class is running.
        assertFalse(console.findViewById(R.id.iv_left).isEnabled());
        assertFalse(console.findViewById(R.id.iv_right).isEnabled());
    }

    @Test
    public void aWrongConsolePasswordOpensNothing() {
        LoginNActivity login = login("teacher@lessons.test-rc", "wrong");
        TextView tip = login.findViewById(R.id.tv_error_tip);
        // Waits for the tip to be both visible and non-empty, so the text compared below is the
        // final message.
        until(() -> tip.getVisibility() == View.VISIBLE && tip.getText().length() > 0);
        assertEquals("Wrong password", tip.getText().toString());
        // getNextStartedActivity returning null shows that the failed sign-in started no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
