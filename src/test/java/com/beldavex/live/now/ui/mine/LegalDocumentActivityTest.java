/*
 * Opens the legal document screen and checks that each of its two rows starts WebShowActivity.
 * Each must show the matching toolbar title and load the matching page URL into the web view.
 * follow builds each started screen from the intent the legal screen sent.
 */
package com.beldavex.live.now.ui.mine;

import static com.beldavex.live.testing.LiveTesting.follow;
import static com.beldavex.live.testing.LiveTesting.servers;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;
import com.beldavex.live.ui.WebShowActivity;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LegalDocumentActivityTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    @Test
    public void thePrivacyPolicyAndTheServiceTermsOpenInTheWebViewer() {
        LegalDocumentActivity legal = Robolectric.buildActivity(LegalDocumentActivity.class).setup().get();
        assertEquals(legal.getString(R.string.legal_document), ((TextView) legal.findViewById(R.id.toolbar_title)).getText().toString());

        legal.findViewById(R.id.rl_yinsi).performClick();
        WebShowActivity privacy = follow(WebShowActivity.class);
        assertEquals(legal.getString(R.string.yin_si), ((TextView) privacy.findViewById(R.id.toolbar_title)).getText().toString());
        // The web view's shadow records the last URL it was asked to load; no page is fetched.
        assertEquals("https://www.school.example/home/about/protocol", shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());

        // Lets posted work from the first tap finish before the second row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        legal.findViewById(R.id.rl_fuwu).performClick();
        WebShowActivity terms = follow(WebShowActivity.class);
        assertEquals(legal.getString(R.string.fuwu_tiaokuan), ((TextView) terms.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("https://www.school.example/home/about/customerService", shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
