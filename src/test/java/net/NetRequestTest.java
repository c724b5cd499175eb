package net;

import static com.beldavex.live.testing.LiveTesting.clearStarted;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.started;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.util.PrefsUtils;
import com.beldavex.live.App;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.now.ui.MainActivity;
import com.beldavex.live.ui.NewHomeActivity;
import com.beldavex.live.ui.login.act.LoginMainActivity;
import com.beldavex.live.ui.main.SplashActivity;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StandIns;

@RunWith(RobolectricTestRunner.class)
public class NetRequestTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    @Test
    public void aTokenExpiredReplySendsTheAppToTheLoginScreen() {
        signIn("13900000002", "study123");
        clearStarted();
        StandIns.lessons().expireTokens("10002");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.ll_main_learn).performClick();   // the Learn tab asks for the user's courses with the token
        // until polls the condition, and getNextStartedActivity removes each intent it returns.
        // Intents started before the login screen are therefore dropped, and the loop ends only on
        // a LoginMainActivity intent whose TOKEN_EXPIRED extra is true.
        until(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && LoginMainActivity.class.getName().equals(next.getComponent().getClassName())
                    && next.getBooleanExtra("TOKEN_EXPIRED", false);
        });
        // After an expired token the session is fully cleared: the app is not logged in, the token
        // is the empty string rather than null, and no UserBean row is left in the LitePal store.
        assertFalse(App.getInstance().isLoggedIn());
        assertEquals("", App.getInstance().getToken());
        assertNull(DataSupport.findFirst(UserBean.class));
    }

    @Test
    public void withoutAConnectionTheUserIsToldAndTheSplashStillMovesOn() {
        App.API_BASE_URL = "http://localhost:1/api/public/";   // nothing listens there
        // The count is stored before the activity is built, so it is already in preferences when
        // setup runs.
        PrefsUtils.putValue(RuntimeEnvironment.getApplication(), SplashActivity.COMEIN_NUMBER_KEY, 2);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Even though the request fails, the next started screen is NewHomeActivity and the splash
        // finishes.
        assertEquals(NewHomeActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(splash.getString(R.string.connection_fails), ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }
}
