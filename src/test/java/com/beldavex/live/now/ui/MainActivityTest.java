/*
 * Signs in, starts the main shell, and waits for the app config to arrive from the server,
 * checking its coin name. It then taps the learn tab and checks that the learn tab is selected,
 * the home tab is not, and no further screen, such as login, was started.
 */
package com.beldavex.live.now.ui;

import static com.beldavex.live.testing.LiveTesting.clearStarted;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.beldavex.live.App;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    @Test
    public void signedInTheHomeShellLoadsTheServersSettingsAndOpensTheLearnTab() {
        signIn("13900000002", "study123");
        // Drops the screens the login flow started, so the final null check sees only what
        // MainActivity starts.
        clearStarted();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The config is set from a server reply on another thread, so the test waits for it
        // instead of reading it at once.
        until(() -> App.getInstance().getConfig() != null);
        assertEquals("Q points", App.getInstance().getConfig().name_coin);

        home.findViewById(R.id.ll_main_learn).performClick();
        // Idling lets the tab switch's posted work run before selection is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.findViewById(R.id.ll_main_learn).isSelected());
        assertFalse(home.findViewById(R.id.ll_main_home).isSelected());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());   // no login asked
    }
}
