/*
 * Robolectric checks on small helpers. LanguageManager keeps the chosen index across instances but
 * not the locale, and PermissionRequester calls back only after the permissions being checked are
 * granted. ThreadPools hands out one shared instance with stable pools, and UiUtils converts sp
 * using the screen's scaled density.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import java.util.Locale;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import recorder.ThreadPools;

@RunWith(RobolectricTestRunner.class)
public class MiscUtilitiesTest {

    @Test
    public void theChosenLanguageOutlivesTheManagerButTheLocaleDoesNot() {
        Application app = RuntimeEnvironment.getApplication();
        LanguageManager first = new LanguageManager(app);
        assertEquals(0, first.getLanguageSelect());
        // A second manager built on the same Application reads back index 2, but it does not see
        // the CHINESE locale set next and reports ENGLISH.
        first.setLanguageSelect(2);
        first.setLocale(Locale.CHINESE);
        LanguageManager later = new LanguageManager(app);
        assertEquals(2, later.getLanguageSelect());
        assertEquals(Locale.ENGLISH, later.getLocale());
        assertSame(LanguageManager.getInstance(app), LanguageManager.getInstance(app));
    }

    @Test
    public void thePermissionChainCallsBackOnlyOnceEverythingIsGranted() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-element array, so the anonymous callback can increment a count that the test then
        // reads.
        int[] granted = {0};
        PermissionRequester.PermissionCallback callback = new PermissionRequester.PermissionCallback() {
            public void onGranted() { granted[0]++; }
            public void onDenied() { }
        };
        // location still missing: the chain stops and asks Android for it
        new PermissionRequester(activity).requestPermission(callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, granted[0]);
        // No dialog of the app's own is shown while the missing permission is outstanding.
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        new PermissionRequester(activity).requestPermission(callback);
        shadowOf(Looper.getMainLooper()).idle();
        // Once location is also granted, onGranted has fired at least once; the exact count is not
        // pinned to one.
        assertTrue(granted[0] > 0);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theSharedPoolsAreMadeOnceAndTheFixedOneHasAThreadPerProcessor() throws Exception {
        ThreadPools pools = ThreadPools.getInstance();
        assertSame(pools, ThreadPools.getInstance());
        assertSame(pools.getCachedPool(), pools.getCachedPool());
        assertNotSame(pools.getCachedPool(), pools.getFixedPool());
        ThreadPoolExecutor fixed = (ThreadPoolExecutor) pools.getFixedPool();
        // The fixed pool's core size equals the processor count, and a task submitted to it runs
        // to completion.
        assertEquals(Runtime.getRuntime().availableProcessors(), fixed.getCorePoolSize());
        Future<String> done = fixed.submit(() -> "ran");
        assertEquals("ran", done.get());
    }

    /**
     * The sp value is passed as text; 30 times the scaled density of 2 gives 60 pixels.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void spIsScaledUpByTheFontDensity() {
        // xhdpi with the default font scale: scaledDensity 2
        assertEquals(60, UiUtils.spToPx(RuntimeEnvironment.getApplication(), "30"));
    }
}
