/*
 * Robolectric checks for the course pager, the recommendation web page and the HelpView drawer.
 * Fragments are hosted by attaching them to a bare FragmentActivity's content view. The course
 * test signs in and reads the tabs and the first row of MyCourseFragment. The web test calls the
 * WebView client's shouldOverrideUrlLoading directly with requests built here. The drawer test
 * lays HelpView out at 1000 by 1000 px and runs its animation to the end.
 */
package com.beldavex.live.ui.fragment;

import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.beldavex.live.App;
import com.google.android.material.tabs.TabLayout;
import com.ichinese.live.R;
import java.time.Duration;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseFragmentTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    /**
     * commitNow attaches the fragment synchronously, so getView() is usable as soon as this
     * returns.
     */
    private static <T extends Fragment> T host(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void theCoursePagerHasMyCoursesAndRecentlyBrowsed() {
        signIn("13900000002", "study123");
        // Sign-in comes first so the my-courses list loads that account's courses.
        CourseFragment courses = host(CourseFragment.newInstance());
        ViewPager pager = courses.getView().findViewById(R.id.vp_course_view_pager);
        TabLayout tabs = courses.getView().findViewById(R.id.tb_course_tab);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(courses.getString(R.string.my_courses), tabs.getTabAt(0).getText().toString());
        assertEquals(courses.getString(R.string.recently_browse), tabs.getTabAt(1).getText().toString());
        // my course 101, nothing learned yet: its next lesson is the first topic
        MyCourseFragment mine = (MyCourseFragment) courses.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyCourseFragment).findFirst().get();
        // Course rows load in the background; the test waits for the first row before reading it.
        until(() -> mine.mRecyclerView.getChildCount() > 0);
        assertEquals("你好", ((TextView) mine.mRecyclerView.getChildAt(0).findViewById(R.id.tv_course_study)).getText().toString());
    }

    @Test
    public void theRecommendationPageOpensItsLinksInAPopup() {
        LeftFragment left = host(LeftFragment.newInstance());
        WebView web = left.getView().findViewById(R.id.web_home_left);
        // Without further steps the page loads App.APP_RECOMMEND_URL.
        assertEquals(App.APP_RECOMMEND_URL, shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // An https link is taken over by the client (true) and opens mLeftPopupWindow instead of
        // loading in place.
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://www.lessons.example/class/101")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(left.mLeftPopupWindow != null && left.mLeftPopupWindow.isShowing());
        assertFalse(client.shouldOverrideUrlLoading(web, request("weixin://open")));
    }

    /**
     * Builds a main-frame GET request with a user gesture, no redirect and no headers for the
     * given address, enough to call the client directly.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
    }

    @Test
    public void theHelpDrawerStartsBelowTheScreenAndRisesToPeek() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty attribute set is enough for the constructor; children are added in code instead
        // of inflated.
        HelpView help = new HelpView(activity, Robolectric.buildAttributeSet().build());
        View drawer = new View(activity);
        help.addView(new View(activity));
        help.addView(drawer);
        // Called by hand because nothing was inflated: it makes child 0 the base view and child 1
        // the drawer.
        help.onFinishInflate();
        // The 1000 px square sets the size that the peek position and height below are worked
        // from.
        activity.setContentView(help, new ViewGroup.LayoutParams(1000, 1000));
        help.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        help.layout(0, 0, 1000, 1000);
        // Four seconds of looper time let the rise run to its end, so the positions read are
        // final: top 0.7 × 1000 = 700 and bottom 700 + 0.9 × 1000 = 1600.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // peeks: 7/10 down, 9/10 of the height tall
        assertEquals(700, drawer.getTop());
        assertEquals(1600, drawer.getBottom());
    }
}
