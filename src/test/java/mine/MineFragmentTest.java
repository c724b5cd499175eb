/*
 * Exercises the Mine tab of MainActivity for a student, a teacher and a signed-out guest against
 * the test servers. mineTab builds a fresh MainActivity and switches to the tab. tapMenu finds a
 * menu row by its label and clicks it, and each tap is checked with follow for the screen it
 * opened. Expiring tokens on the server shows the forced return to login.
 */
package mine;

import static com.beldavex.live.testing.LiveTesting.clearStarted;
import static com.beldavex.live.testing.LiveTesting.follow;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.beldavex.live.App;
import com.beldavex.live.now.ui.MainActivity;
import com.beldavex.live.now.ui.mine.LegalDocumentActivity;
import com.beldavex.live.now.ui.mine.activity.ChangeSchoolActivity;
import com.beldavex.live.testing.LiveTesting;
import com.beldavex.live.ui.AboutActivity;
import com.beldavex.live.ui.WebShowActivity;
import com.beldavex.live.ui.login.act.LoginMainActivity;
import com.beldavex.live.ui.main.payClass.MyOrderActivity;
import com.beldavex.live.ui.main.userinfo.SettingActivity;
import com.beldavex.live.ui.main.userinfo.UserInfoDetailActivity;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StandIns;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    private static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_mine).performClick();
        // The tab's fragment adds the menu later, so this waits until the RecyclerView exists.
        until(() -> main.findViewById(R.id.rv_mine_menu) != null);
        return main;
    }

    /**
     * name is a string resource id, so rows are found by their label, not by position. The list is
     * laid out at 1080x4000 so its rows are bound as children; if no row matches, an
     * AssertionError names the label.
     */
    private static void tapMenu(MainActivity main, int name) {
        RecyclerView menu = main.findViewById(R.id.rv_mine_menu);
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 4000);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            TextView label = row.findViewById(R.id.tv_menu_name);
            if (label != null && label.getText().toString().equals(main.getString(name))) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no menu row " + main.getString(name));
    }

    @Test
    public void signedInStudentSeesProfileHeaderAndMenuOpensTheirScreens() {
        signIn("13900000002", "study123");
        clearStarted();
        MainActivity main = mineTab();
        TextView name = main.findViewById(R.id.tv_mine_name);
        // The header fills in from a profile request, so until waits for the name; contentEquals
        // compares the CharSequence directly.
        until(() -> "Xiao Ming".contentEquals(name.getText()));
        assertEquals("10002", ((TextView) main.findViewById(R.id.tv_mine_userId)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_userinfo_layout).getVisibility());
        // a student gets neither the go-live nor the teaching-centre button
        assertEquals(View.GONE, main.findViewById(R.id.iv_go_live).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_mine_teaching_centre).getVisibility());

        clearStarted();
        tapMenu(main, R.string.mine_setting);
        follow(SettingActivity.class);
        tapMenu(main, R.string.mine_order);
        follow(MyOrderActivity.class);
        main.findViewById(R.id.iv_mine_edit).performClick();
        follow(UserInfoDetailActivity.class);
        // share opens the user's invite page on the lessons server; the school row, the school picker
        main.findViewById(R.id.iv_mine_share).performClick();
        // The invite URL is built from the lessons server base, the user id, the current session
        // token and the invite code.
        assertEquals(StandIns.lessonsUrl() + "/index.php?m=Invite&a=index&uid=10002&token=" + App.getInstance().getToken() + "&invite_code=S10002",
                shadowOf(follow(AboutActivity.class).mWebView).getLastLoadedUrl());
        main.findViewById(R.id.ll_school_menu).performClick();
        follow(ChangeSchoolActivity.class);
    }

    @Test
    public void anExpiredSessionSendsTheUserBackToLogin() {
        signIn("13900000002", "study123");
        // Expiring the tokens before the tab opens makes the tab's first request fail.
        StandIns.lessons().expireTokens("10002");
        clearStarted();
        mineTab();
        Intent login = LiveTesting.started();
        assertEquals(LoginMainActivity.class.getName(), login.getComponent().getClassName());
        // The login intent is flagged TOKEN_EXPIRED, and the app's session is cleared.
        assertTrue(login.getBooleanExtra("TOKEN_EXPIRED", false));
        assertFalse(App.getInstance().isLoggedIn());
    }

    @Test
    public void teacherGetsTheTeachingButtonsAndSignedOutUserIsSentToLogin() {
        MainActivity guest = mineTab();
        // Before signIn the tab shows the signed-out layout, and rows that need an account open
        // login instead.
        assertEquals(View.VISIBLE, guest.findViewById(R.id.ll_unlogin_layout).getVisibility());
        tapMenu(guest, R.string.mine_order);
        follow(LoginMainActivity.class);
        guest.findViewById(R.id.iv_mine_message).performClick();
        follow(LoginMainActivity.class);
        // help and the legal documents are open to everyone
        tapMenu(guest, R.string.mine_helper);
        follow(WebShowActivity.class);
        tapMenu(guest, R.string.legal_document);
        follow(LegalDocumentActivity.class);

        signIn("teacher@lessons.test", "teach123");
        clearStarted();
        MainActivity main = mineTab();
        // A new MainActivity is built after the teacher signs in, and it waits for the teacher's
        // name to load.
        until(() -> "Wang Laoshi".contentEquals(((TextView) main.findViewById(R.id.tv_mine_name)).getText()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_go_live).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_mine_teaching_centre).getVisibility());
        // A teacher's school row shows a non-empty label.
        assertTrue(((TextView) main.findViewById(R.id.tv_schoole_menu)).getText().length() > 0);
        // "See log" hands the newest log file to a viewer through the app's FileProvider
        logger.Logger.info("see log");
        tapMenu(main, R.string.see_log);
        // Logging a line first gives the viewer a log file to open; the intent's data URI must use
        // the app's FileProvider authority.
        assertEquals("com.ichinese.live.fileprovider", LiveTesting.started().getData().getAuthority());
    }
}
