/*
 * Robolectric tests for the class information panel that opens from the first class card on the
 * home tab. firstCard builds MainActivity, waits for the tab pager and then the category list to
 * fill, and returns the first card. Each test clicks views on that card and then checks the popup
 * panel, its WebView and the intents that follow. The signed-in test drives the page through
 * pageCalls with the JSON the page sends, while the signed-out test checks that each of its three
 * routes ends at LoginMainActivity.
 */
package com.beldavex.live.ui.live.classInfo;

import static com.beldavex.live.testing.LiveTesting.first;
import static com.beldavex.live.testing.LiveTesting.pageCalls;
import static com.beldavex.live.testing.LiveTesting.popup;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.started;
import static com.beldavex.live.testing.LiveTesting.teacherTeaches;
import static com.beldavex.live.testing.LiveTesting.toast;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.classtype.ClassTypeListFragment;
import app.classtype.HomeFragment2;
import com.beldavex.live.now.ui.MainActivity;
import com.beldavex.live.ui.live.VideoPlayerActivity;
import com.beldavex.live.ui.login.act.LoginMainActivity;
import com.beldavex.live.ui.main.userinfo.ClassDetailActivity;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClassInfoPanelTest {

    /**
     * servers() runs once for the class, before any of its tests.
     */
    @BeforeClass
    public static void start() {
        servers();
    }

    /** Home tab, first category, first class card (class 101). */
    public static View firstCard() {
        // The home fragment is read straight off the built activity, and its pager fills
        // asynchronously, so the page fragment is only taken once the adapter reports at least one
        // item.
        HomeFragment2 home = Robolectric.buildActivity(MainActivity.class).setup().get().homeFragment;
        until(() -> home.tabPagerAdapter.getCount() > 0);
        ClassTypeListFragment page = (ClassTypeListFragment) home.tabPagerAdapter.getItem(0);
        RecyclerView list = page.getView().findViewById(R.id.recyclerView_categorize);
        // The card list also fills asynchronously, so child 0 is only read once the RecyclerView
        // has laid out a child.
        until(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    @Test
    public void theClassPanelShowsTheClassPagePlaysItsRecordingsAndLeadsToTheClassDetail() {
        // teacherTeaches is given class 101 and topic 1001, the same pair whose recording later
        // opens the player.
        teacherTeaches("101", "1001", true);
        signIn("13900000002", "study123");
        firstCard().findViewById(R.id.id_ll_info).performClick();
        View panel = popup();
        String enrol = RuntimeEnvironment.getApplication().getString(R.string.string_baoming_ruxue);
        // The price label puts the price and the enrol string on two lines, so for this class the
        // expected text is "¥ 0", a newline, then that string.
        assertEquals("¥ 0\n" + enrol, ((TextView) panel.findViewById(R.id.tv_left_popup_price)).getText().toString());
        WebView page = first(panel, WebView.class);
        String url = shadowOf(page).getLastLoadedUrl();
        // The loaded URL must carry the class id, the signed-in uid 10002 and a token, and must
        // also end with a second uid parameter. The url is passed as the assertion message so the
        // actual value shows on failure.
        assertTrue(url, url.contains("classId=101&uid=10002&token=") && url.endsWith("&uid=10002"));

        // the page asks for topic 1001's recording: the player opens on it
        pageCalls(page, "webIntro", "{\"method\":\"record\",\"classId\":\"101\",\"detailsId\":\"1001\"}");
        Intent player = started();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // topic 1002 was never recorded: the server's message, and no player
        pageCalls(page, "webIntro", "{\"method\":\"record\",\"classId\":\"101\",\"detailsId\":\"1002\"}");
        until(() -> "Recording does not exist".equals(toast()));
        // getNextStartedActivity returns null when no started intent is waiting, so the request
        // for 1002 must launch nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // enrol: the class detail screen for class 101
        panel.findViewById(R.id.tv_left_popup_price).performClick();
        Intent detail = started();
        assertEquals(ClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent must carry 201 under DETAIL_ENTRANCE_KEY, and the default of 0 makes a
        // missing extra fail the check.
        assertEquals(201, detail.getIntExtra(ClassDetailActivity.DETAIL_ENTRANCE_KEY, 0));
    }

    @Test
    public void aSignedOutVisitorIsSentToLoginToEnrolOrWatch() {
        // signIn is not called in this test, so every click below is made by a visitor who is not
        // signed in.
        View card = firstCard();
        card.findViewById(R.id.id_tv_sign_up).performClick();
        assertEquals(LoginMainActivity.class.getName(), started().getComponent().getClassName());

        // The same card is reused, so the sign-up click and both panel clicks all come from one
        // MainActivity.
        card.findViewById(R.id.id_ll_info).performClick();
        View panel = popup();
        panel.findViewById(R.id.tv_left_popup_price).performClick();
        assertEquals(LoginMainActivity.class.getName(), started().getComponent().getClassName());
        // A record request from the page is expected to open login, just as the price click did,
        // and not the player.
        pageCalls(first(panel, WebView.class), "webIntro", "{\"method\":\"record\",\"classId\":\"101\",\"detailsId\":\"1001\"}");
        assertEquals(LoginMainActivity.class.getName(), started().getComponent().getClassName());
    }
}
