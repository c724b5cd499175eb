/*
 * Robolectric journeys through app start-up against stub servers started once per class. They
 * cover the first run's welcome pager, privacy dialog and home tabs, and how later runs are routed
 * by sign-in state. They also cover the second splash storing the server's types, a session
 * restored by App.onCreate, and a single privacy dialog after the user returns to the welcome
 * screen. next() advances fake time and returns the next activity the application started.
 */
package com.beldavex.live;

import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;
import app.util.PrefsUtils;
import app.util.SettingsPrefs;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.beldavex.live.now.ui.MainActivity;
import com.beldavex.live.now.ui.SplashActivity;
import com.beldavex.live.ui.NewHomeActivity;
import com.beldavex.live.ui.fragment.UserPrivacyDialogFragment;
import com.beldavex.live.ui.login.act.LoginMainActivity;
import com.beldavex.live.ui.main.userinfo.WelcomeActivity;
import com.ichinese.live.R;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubs.server.LessonsServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    /**
     * Three seconds of fake main-looper time runs any delayed posts before the test asks which
     * activity was started next; null means none was.
     */
    private static Intent next() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsTheWelcomePagerAndPrivacyDialogThenTheHomeShell() {
        Application app = RuntimeEnvironment.getApplication();
        // The test application is the app's own App class rather than a plain Application.
        assertTrue(app instanceof App);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent welcome = next();
        // With no stored launch count, the splash opens WelcomeActivity.
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());

        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_welcome);
        assertEquals(4, pager.getAdapter().getCount());
        DialogFragment privacy = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("UserPrivacyDialogFragment");
        assertNotNull(privacy);
        // Agreeing is expected to raise the stored launch count to 2. That is the value the later
        // tests preset in order to skip the welcome flow.
        privacy.getDialog().findViewById(R.id.id_agreen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, PrefsUtils.getInt(activity, SplashActivity.KEY_COMEIN_NUMBER));

        // Jumps to the last of the 4 pages, then makes a fake drag of -40 pixels past it; this
        // drag is what starts MainActivity.
        pager.setCurrentItem(3, false);
        pager.beginFakeDrag();
        pager.fakeDragBy(-40);
        pager.endFakeDrag();
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.findViewById(R.id.ll_main_home).isSelected());
        for (int tab : new int[]{R.id.tv_home, R.id.tv_learn, R.id.tv_account}) {
            assertEquals(View.VISIBLE, home.findViewById(tab).getVisibility());
        }
        // the Learn tab asks a signed-out user to log in and keeps Home selected
        home.findViewById(R.id.ll_main_learn).performClick();
        assertEquals(LoginMainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(home.findViewById(R.id.ll_main_home).isSelected());
        // The Mine tab, unlike Learn, takes the selection for a signed-out user.
        home.findViewById(R.id.ll_main_mine).performClick();
        assertTrue(home.findViewById(R.id.ll_main_mine).isSelected());
    }

    @Test
    public void laterRunsGoToLoginWhenSignedOutAndToTheHomeShellWhenSignedIn() {
        // A stored count of 2 skips the welcome screens.
        PrefsUtils.putValue(RuntimeEnvironment.getApplication(), SplashActivity.KEY_COMEIN_NUMBER, 2);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginMainActivity.class.getName(), next().getComponent().getClassName());

        signIn("13900000002", "study123");
        // Drains every queued start, so the next check sees only what the new splash opens.
        while (next() != null) {
            // what the login screen opened
        }
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void theSecondSplashStoresTheServersTypesAndLeadsToTheLegacyHome() throws Exception {
        PrefsUtils.putValue(RuntimeEnvironment.getApplication(), SplashActivity.KEY_COMEIN_NUMBER, 2);
        // A second SplashActivity, from another package and started with the same count, leads to
        // NewHomeActivity flagged no_login.
        Robolectric.buildActivity(com.beldavex.live.ui.main.SplashActivity.class).setup();
        Intent home = started();
        assertEquals(NewHomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("no_login", false));
        // The types array that the stub server is seeded with must equal the info member of the
        // all_type JSON that the splash stored globally.
        try (Reader seed = new InputStreamReader(LessonsServer.class.getResourceAsStream("lessons-data.json"), StandardCharsets.UTF_8)) {
            JsonElement sent = JsonParser.parseReader(seed).getAsJsonObject().get("types");
            assertEquals(sent, JsonParser.parseString(SettingsPrefs.getStringGlobal("all_type")).getAsJsonObject().get("info"));
        }
        Robolectric.buildActivity(NewHomeActivity.class, home).setup();
    }

    @Test
    public void aSignedInUserIsStillSignedInWhenTheAppStartsAgain() {
        signIn("13900000002", "study123");
        App app = App.getInstance();
        String token = app.getToken();
        // a new process keeps only what App stored: forget the session held in memory and start again
        App.currentUser = null;
        app.loggedIn = false;
        app.userId = null;
        app.token = null;
        // Running onCreate again must rebuild the session from what was persisted: the uid, the
        // same token, and an API base URL that starts with the stub server address in the
        // lessons.server property.
        app.onCreate();
        assertTrue(app.isLoggedIn());
        assertEquals("10002", app.getUid());
        assertEquals(token, app.getToken());
        assertTrue(App.API_BASE_URL.startsWith(System.getProperty("lessons.server")));
    }

    @Test
    public void returningToTheWelcomeScreenKeepsASinglePrivacyDialog() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, next()).setup();
        // the user leaves the app and comes back while the dialog is still open
        welcome.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one privacy fragment remains, not one more for each resume.
        assertEquals(1, welcome.get().getSupportFragmentManager().getFragments().stream()
                .filter(shown -> shown instanceof UserPrivacyDialogFragment).count());
    }
}
