/*
 * Follows the main screen's mine tab and home tab into AboutActivity. It checks the address the
 * web view loads, the toolbar title, and whether the share icon shows. It also checks that sharing
 * opens a sheet with WeChat entries and ends with nothing started when no client exists. The
 * servers start once per class in start. The first two tests sign in a known student and build
 * MainActivity; the third opens the class panel through ClassInfoPanelTest.firstCard.
 */
package com.beldavex.live.ui;

import static com.beldavex.live.testing.LiveTesting.follow;
import static com.beldavex.live.testing.LiveTesting.popup;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import app.classtype.HomeFragment2;
import app.nav.ShareUtils;
import com.beldavex.live.App;
import com.beldavex.live.now.ui.MainActivity;
import com.beldavex.live.ui.live.classInfo.ClassInfoPanelTest;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutShareTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    /**
     * The click creates the fragment, and its view may arrive later, so both are waited for before
     * the view is returned.
     */
    private static View mine(MainActivity main) {
        main.findViewById(R.id.ll_main_mine).performClick();
        until(() -> main.mineFragment != null && main.mineFragment.getView() != null);
        return main.mineFragment.getView();
    }

    @Test
    public void aboutAndSchoolPagesLoadTheirAddresses() {
        signIn("13900000002", "study123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mine(main).findViewById(R.id.ll_mine_about).performClick();
        AboutActivity about = follow(AboutActivity.class);
        // Opened from the about row, the page loads a fixed address and hides its share icon;
        // opened from the share button in the next test, the same activity shows the icon.
        assertEquals("https://www.company.example/index.php?m=AppAbout&a=pc", shadowOf(about.mWebView).getLastLoadedUrl());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.about_title), about.mToolbarTitle.getText().toString());
        assertEquals(View.GONE, about.mIvShare.getVisibility());

        // the school logo on the home tab opens the student's school (1) page, titled with its name
        HomeFragment2 home = main.homeFragment;
        home.schoolLogo.performClick();
        AboutActivity school = follow(AboutActivity.class);
        // The school page address is App.SCHOOL_URL followed by the student's school id, 1 here.
        assertEquals(App.SCHOOL_URL + "1", shadowOf(school.mWebView).getLastLoadedUrl());
        assertEquals("Beijing Chinese Academy", school.mToolbarTitle.getText().toString());
    }

    @Test
    public void sharingOffersWechatFetchesTheShareTextsAndSharesNothingWithoutAClient() {
        signIn("13900000002", "study123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mine(main).findViewById(R.id.iv_mine_share).performClick();
        AboutActivity share = follow(AboutActivity.class);
        assertEquals(View.VISIBLE, share.mIvShare.getVisibility());

        share.mIvShare.performClick();
        View sheet = popup();
        sheet.findViewById(R.id.ll_wechat).performClick();
        // The share link carries the signed-in student's id, 10002, and the shareRes flag.
        assertEquals("https://www.company.example/share/register?shareRes=true&id=10002", ShareUtils.getLoadUrl());
        // the share texts come from the server; the progress shows until the share ends, which
        // without a WeChat client is an error: nothing was shared
        until(() -> ShadowDialog.getLatestDialog() != null);
        // The dialog is captured first, so the wait below tracks that dialog even if another one
        // appears.
        Dialog progress = ShadowDialog.getLatestDialog();
        until(() -> !progress.isShowing());
        assertNull(ShareUtils.progressDialog);
        // No started activity means no share client was opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theClassPanelSharesThroughTheSameSheet() {
        ClassInfoPanelTest.firstCard().findViewById(R.id.id_ll_info).performClick();
        popup().findViewById(R.id.tv_share).performClick();
        View sheet = popup();
        // The class panel opens the same sheet, with both WeChat entries.
        assertTrue(sheet.findViewById(R.id.ll_wechat) != null && sheet.findViewById(R.id.ll_wechat_friend) != null);
        // the link shared is the class page's
        assertTrue(ShareUtils.getLoadUrl(), ShareUtils.getLoadUrl().contains("classId=101") && ShareUtils.getLoadUrl().endsWith("&share=true"));
    }
}
