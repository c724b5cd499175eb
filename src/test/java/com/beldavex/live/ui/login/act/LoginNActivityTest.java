/*
 * Tests the password login screen. The type helper fills the account and password fields and
 * presses submit, and callers then wait with until because the request is asynchronous. A teacher
 * login signs in, finishes this screen and its opener, and starts MainActivity. An account name
 * ending in -rc instead opens ConsoleActivity with the room and user in extras, without signing
 * in. A wrong password and an unknown account each show the server's message in tv_error_tip.
 */
package com.beldavex.live.ui.login.act;

import static com.beldavex.live.testing.LiveTesting.follow;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.started;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.beldavex.live.App;
import com.beldavex.live.bean.ConsoleBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.now.ui.MainActivity;
import com.beldavex.live.ui.console.ConsoleActivity;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginNActivityTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    /**
     * Fills both fields and submits in a single step, so each test's login attempt is one call; it
     * does not wait for the answer.
     */
    private static void type(LoginNActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_user_name)).setText(account);
        ((EditText) login.findViewById(R.id.et_user_pwd)).setText(password);
        login.findViewById(R.id.tv_regiset).performClick();
    }

    @Test
    public void passwordLoginSignsInAndTheLoginScreenOpensTheHomeTabs() {
        LoginMainActivity entry = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        entry.findViewById(R.id.tv_other_login).performClick();
        LoginNActivity login = follow(LoginNActivity.class);
        type(login, "teacher@lessons.test", "teach123");
        until(() -> App.getInstance().isLoggedIn());
        assertEquals("10001", App.getInstance().getUid());
        assertFalse(App.getInstance().getToken().isEmpty());
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        // Both the login screen and the entry screen that opened it are finished once the home
        // tabs start.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void consoleAccountOpensTheConsoleWithoutSigningIn() {
        LoginNActivity login = Robolectric.buildActivity(LoginNActivity.class).setup().get();
        type(login, "teacher@lessons.test-rc", "teach123");   // the console of the teacher's live room
        Intent console = started();
        assertEquals(ConsoleActivity.class.getName(), console.getComponent().getClassName());
        assertEquals("teacher@lessons.test-rc", console.getStringExtra(LoginNActivity.EXTRA_CONSOLE_NAME));
        ConsoleBean room = (ConsoleBean) console.getSerializableExtra(LoginNActivity.EXTRA_CONSOLE_BEAN);
        // The room's liveInfo uid and the user bean passed in the extras must both be 10001, the
        // teacher whose room the console controls.
        assertEquals("10001", room.liveInfo.uid);
        assertEquals("10001", ((UserBean) console.getSerializableExtra(LoginNActivity.EXTRA_USER_BEAN)).getUid());
        assertFalse(App.getInstance().isLoggedIn());
    }

    @Test
    public void wrongPasswordAndUnknownAccountFailWithTheServersMessage() {
        LoginNActivity login = Robolectric.buildActivity(LoginNActivity.class).setup().get();
        TextView error = login.findViewById(R.id.tv_error_tip);
        type(login, "teacher@lessons.test", "wrong999");
        // Waiting for non-empty text as well as visibility ensures the message has arrived before
        // its wording is compared.
        until(() -> error.getVisibility() == View.VISIBLE && error.length() > 0);
        assertEquals("Wrong password", error.getText().toString());
        // A failed login empties the password field.
        assertEquals("", ((EditText) login.findViewById(R.id.et_user_pwd)).getText().toString());

        // The same screen is reused, so the check below passes only once the new message has
        // replaced "Wrong password".
        type(login, "nobody@lessons.test", "teach123");
        until(() -> "User does not exist".equals(error.getText().toString()));
        assertFalse(App.getInstance().isLoggedIn());
    }
}
