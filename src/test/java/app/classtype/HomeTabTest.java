/*
 * Runs Robolectric UI tests of the home tab in MainActivity against test servers started once for
 * the class, signing in through the shared helpers where needed. home() builds the activity and
 * waits for the tab categories and the banners to load. firstCard then waits for the selected
 * category page to show its cards. The tests check the tab titles, which differ between a
 * signed-in student and a visitor, and the class cards' texts. They also click through a banner
 * and a card's trial and check, via started(), which activity was launched and with what extras.
 */
package app.classtype;

import static com.beldavex.live.testing.LiveTesting.clearStarted;
import static com.beldavex.live.testing.LiveTesting.popup;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.started;
import static com.beldavex.live.testing.LiveTesting.teacherTeaches;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.util.UiUtils;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.now.ui.MainActivity;
import com.beldavex.live.now.ui.entity.CommonEntity;
import com.beldavex.live.ui.live.VideoPlayerActivity;
import com.ichinese.live.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    private static HomeFragment2 home() {
        HomeFragment2 home = Robolectric.buildActivity(MainActivity.class).setup().get().homeFragment;
        // Tabs and banners arrive asynchronously, so the fragment is used only once both are
        // present.
        until(() -> home.tabAdapter.getData().size() > 0 && home.banners != null);
        return home;
    }

    private static List<String> tabs(HomeFragment2 home) {
        List<String> titles = new ArrayList<>();
        for (CommonEntity e : home.tabAdapter.getData()) {
            // English titles are compared because the school's and the platform's categories share
            // names, and their order tells them apart.
            titles.add(e.getTitleEn());
        }
        return titles;
    }

    /** The first class card of the selected category page, once the page has loaded it. */
    static View firstCard(HomeFragment2 home) {
        // The page is taken from the pager adapter at the current item, so after a tab click this
        // finds the new page.
        ClassTypeListFragment page = (ClassTypeListFragment) home.tabPagerAdapter.getItem(home.viewPager.getCurrentItem());
        RecyclerView list = page.getView().findViewById(R.id.recyclerView_categorize);
        // The list fills after its own request returns, so the test waits for at least one card.
        until(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    @Test
    public void signedInStudentSeesHisSchoolAndItsCategoriesTheBannerAndClassCards() {
        signIn("13900000002", "study123");
        HomeFragment2 home = home();

        // school 1's categories come first, then the platform's; the first tab is selected
        assertEquals(List.of("Kids Chinese", "Business Chinese", "Kids Chinese", "Business Chinese"), tabs(home));
        assertTrue(home.tabAdapter.getData().get(0).getSelected());
        // One pager page for each tab.
        assertEquals(4, home.viewPager.getAdapter().getCount());
        assertTrue(HomeFragment2.schoolLogoUrl.endsWith("/uploads/school/1.png"));
        assertEquals(1, home.banners.size());

        // the first category lists class 101 of school 1, free
        View card = firstCard(home);
        assertEquals("快乐汉语 1", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("¥0", ((TextView) card.findViewById(R.id.tv_class_price)).getText().toString());

        // the second tab shows the business class, priced in dollars
        home.tabRecycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_tab_title).performClick();
        // Clicking the second tab's title must also move the pager and the selection; otherwise
        // firstCard would read the first page again.
        assertEquals(1, home.viewPager.getCurrentItem());
        assertTrue(home.tabAdapter.getData().get(1).getSelected());
        assertEquals("$99", ((TextView) firstCard(home).findViewById(R.id.tv_class_price)).getText().toString());
    }

    @Test
    public void aBannerOpensItsClassPageWhoseAuditionPlaysTheRecording() {
        // Gives class 101, topic 1001 a recording before the banner is clicked, so the audition
        // button has something to play.
        teacherTeaches("101", "1001", true);
        signIn("13900000002", "study123");
        HomeFragment2 home = home();
        ViewPager slides = (ViewPager) home.banner.getChildAt(0);
        slides.getChildAt(0).performClick();

        View panel = popup();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.tv_audition).getVisibility());
        // The share link carries the class and the signed-in student's uid and token.
        assertTrue(home.mPopupWindow.shareUrl.contains("classId=101&uid=10002&token="));
        // the slide's class 101, topic 1001 has a recording: the player opens on it
        panel.findViewById(R.id.tv_audition).performClick();
        assertEquals(VideoPlayerActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aCardsTrialPlaysTheRecordingOfTheClassSampleLesson() {
        signIn("13900000002", "study123");
        HomeFragment2 home = home();
        // Clears intents started earlier, so started() returns the one from this click.
        clearStarted();
        // Earlier clicks in the run leave their time in UiUtils.lastClickTime; zeroing it starts
        // this click fresh.
        UiUtils.lastClickTime = 0;
        firstCard(home).findViewById(R.id.id_ll_test_live).performClick();
        Intent player = started();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // class 101's sample lesson 1001 was recorded as 900002
        assertEquals("900002", ((LiveJson) player.getSerializableExtra(VideoPlayerActivity.RECORD_INFO_KEY)).record_id);
    }

    @Test
    public void signedOutVisitorSeesOnlyThePlatformCategories() {
        // No signIn here, so the home tab loads as a visitor.
        HomeFragment2 home = home();
        assertEquals(List.of("Kids Chinese", "Business Chinese"), tabs(home));
        // The state layout is hidden once the content has loaded.
        assertEquals(View.GONE, home.stateLayout.getVisibility());
        assertEquals("快乐汉语 1", ((TextView) firstCard(home).findViewById(R.id.tv_title)).getText().toString());
    }
}
