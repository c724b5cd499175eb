/*
 * Checks how MainMenuActivity changes with who is signed in: a visitor, a teacher or a student.
 * Login state is set through signIn before the activity is built, so the screen reads it while it
 * is created. nextScreen reports which activity the last tap launched, by reading the intent that
 * started() returns.
 */
package com.beldavex.live.ui.main;

import static com.beldavex.live.testing.LiveTesting.clearStarted;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.started;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.toast;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import com.beldavex.live.App;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    private static String nextScreen() {
        // Returns only the class name, so tests can match either an exact screen or part of a
        // name.
        return started().getComponent().getClassName();
    }

    @Test
    public void aVisitorIsAskedToLogIn() {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        assertEquals(menu.getString(R.string.login), ((TextView) menu.findViewById(R.id.tv_menu_login)).getText().toString());
        assertEquals(View.GONE, menu.findViewById(R.id.rl_menu_out).getVisibility());
        menu.findViewById(R.id.rl_menu_me).performClick();
        // Checked with contains rather than equals, because more than one login activity exists
        // (LoginMainActivity and LoginNActivity).
        assertTrue(nextScreen().contains("Login"));
    }

    @Test
    public void aTeacherMayOpenAClassAndLogOut() {
        signIn("teacher@lessons.test", "teach123");
        // Clears the launches recorded during sign-in, so nextScreen below reports only what the
        // menu itself started.
        clearStarted();
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        assertEquals(menu.getString(R.string.open_class), ((TextView) menu.findViewById(R.id.tv_menu_login)).getText().toString());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.rl_menu_out).getVisibility());
        menu.findViewById(R.id.rl_menu_me).performClick();
        assertEquals(UserInfoActivity.class.getName(), nextScreen());
        menu.findViewById(R.id.rl_menu_out).performClick();
        // Logging out starts a login screen, clears the App's login state and finishes the menu,
        // as the next three checks confirm.
        assertTrue(nextScreen().contains("Login"));
        assertFalse(App.getInstance().isLoggedIn());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void aStudentSeesTheirSchoolAndSwitchesToIt() {
        signIn("13900000002", "study123");
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // The student's school list is loaded after the screen opens, so the test waits until it
        // is non-empty before reading entry 0.
        until(() -> !menu.schoolList.isEmpty());
        assertEquals("1", menu.schoolList.get(0).school);
        // No progress dialog exists before a school is picked.
        assertEquals(null, menu.progressDialog);
        // Calls the list's click handler directly with a null view; the handler is expected to use
        // only the adapter and position 0.
        menu.onItemClick(menu.schoolAdapter, null, 0);
        until(menu::isFinishing);
        // The toast joins the welcome_to string with the picked school's name, and it is checked
        // only after the menu has started finishing.
        assertEquals(menu.getString(R.string.welcome_to) + menu.schoolList.get(0).name, toast());
    }
}
