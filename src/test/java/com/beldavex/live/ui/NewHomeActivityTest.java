/*
 * Tests NewHomeActivity as reached from the splash in the ui.main package.
 * controllerFromTheSecondSplash stores a come-in count of 2 in preferences, runs that splash for
 * three seconds of looper time, takes the intent it started and builds the home from it. Most
 * tests sign in and call clearStarted first, so the intent taken is the splash's. Then they wait
 * for server data before checking the class types, search, the auto-opened class list, the right
 * panel's school page, the menu, and the left and bottom panels.
 */
package com.beldavex.live.ui;

import static com.beldavex.live.testing.LiveTesting.clearStarted;
import static com.beldavex.live.testing.LiveTesting.follow;
import static com.beldavex.live.testing.LiveTesting.newAccount;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.util.PrefsUtils;
import com.beldavex.live.App;
import com.beldavex.live.now.ui.SplashActivity;
import com.beldavex.live.ui.fragment.ClassListFragment;
import com.beldavex.live.ui.fragment.CooperationFragment;
import com.beldavex.live.ui.main.MenuActivity;
import com.beldavex.live.ui.main.UserInfoActivity;
import com.beldavex.live.ui.main.userinfo.FollowActivity;
import com.beldavex.live.widget.slide.SlideBottomLayout;
import com.ichinese.live.R;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NewHomeActivityTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    private static NewHomeActivity openFromTheSecondSplash() {
        return controllerFromTheSecondSplash().get();
    }

    private static ActivityController<NewHomeActivity> controllerFromTheSecondSplash() {
        // The count is stored under the key declared on the now.ui SplashActivity, although the
        // splash built is the ui.main one.
        PrefsUtils.putValue(RuntimeEnvironment.getApplication(), SplashActivity.KEY_COMEIN_NUMBER, 2);
        Robolectric.buildActivity(com.beldavex.live.ui.main.SplashActivity.class).setup();
        // Three seconds cover the splash's delay before it starts the next activity; that intent
        // is then taken, not followed automatically.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(NewHomeActivity.class, home).setup();
    }

    @Test
    public void theLegacyHomeShowsTheClassTypesOfTheSchool() {
        signIn("13900000002", "study123");
        clearStarted();
        NewHomeActivity home = openFromTheSecondSplash();
        // The class types come from the server on other threads, so the check waits for the pager
        // to hold pages.
        until(() -> home.homeFragment.mVpClassStyle.getAdapter() != null && home.homeFragment.mVpClassStyle.getAdapter().getCount() > 0);
        // the school's own types come first, then the platform's
        assertEquals(4, home.homeFragment.mData.size());
        assertEquals("少儿汉语", home.homeFragment.mData.get(0).name_ch);
        assertEquals(4, home.homeFragment.mVpClassStyle.getAdapter().getCount());
    }

    @Test
    public void theClassListFindsTheClassesMatchingTheSearchTerms() {
        signIn("13900000002", "study123");
        clearStarted();
        NewHomeActivity home = openFromTheSecondSplash();
        until(() -> home.homeFragment.mData.size() > 0);
        home.homeFragment.mHomeScroll.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list fragment is looked up by its class-name tag in the fragment's parent manager.
        ClassListFragment list = (ClassListFragment) home.homeFragment.getParentFragmentManager().findFragmentByTag(ClassListFragment.class.getName());
        long opened = System.currentTimeMillis();
        // Waiting 2000 ms past the first rows lets the first page loads settle before the search,
        // so they do not overwrite its results.
        until(() -> list.adapter.getData().size() > 0 && System.currentTimeMillis() - opened > 2000);   // the first pages have loaded
        // the terms go as a JSON array, ["happy"]: class 101 "Happy Chinese 1" is found
        list.mSearchText.setText("happy");
        list.mSearch.performClick();
        // The hint switching to class_seach_hit2 marks that the search reply has been applied.
        until(() -> list.getString(R.string.class_seach_hit2).equals(list.mSearchText.getHint().toString()));
        assertEquals("101", list.getLiveJson(0).classid);
    }

    @Test
    public void pausingAndResumingTheHomeDoesNotOpenTheClassListAgain() {
        signIn("13900000002", "study123");
        clearStarted();
        ActivityController<NewHomeActivity> controller = controllerFromTheSecondSplash();
        NewHomeActivity home = controller.get();
        FragmentManager fragments = home.getSupportFragmentManager();
        // the student's school opens the first class's list by itself, 200 ms after the classes come
        until(() -> home.homeFragment.mData.size() > 0);
        // One second of looper time covers the 200 ms delay before the list opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        until(() -> fragments.findFragmentByTag(ClassListFragment.class.getName()) != null);
        // The first page is kept so that a rebuild can be detected by identity.
        Fragment page = home.homeFragment.fragments.get(0);
        controller.pause().resume();
        // the resume asks for the classes again; their answer rebuilds the pages
        until(() -> home.homeFragment.fragments.get(0) != page);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Exactly one ClassListFragment: a second automatic open after the resume would add
        // another.
        assertEquals(1, fragments.getFragments().stream().filter(f -> f instanceof ClassListFragment).count());
    }

    @Test
    public void theSchoolPageIsShownAgainWhenTheRightPanelsViewIsRecreated() {
        signIn("13900000002", "study123");
        clearStarted();
        FragmentManager fragments = openFromTheSecondSplash().getSupportFragmentManager();
        Fragment cooperation = fragments.getFragments().stream().filter(f -> f instanceof CooperationFragment).findFirst().get();
        // One child in web_home_right is the school page.
        until(() -> ((ViewGroup) cooperation.requireView().findViewById(R.id.web_home_right)).getChildCount() == 1);
        // as a back stack does: the view is destroyed and a new one made
        fragments.beginTransaction().detach(cooperation).commitNow();
        fragments.beginTransaction().attach(cooperation).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) cooperation.requireView().findViewById(R.id.web_home_right)).getChildCount());
    }

    @Test
    public void theSchoolMenuLeadsToTheUserCentreAndFollows() {
        // a new student, who follows nobody yet
        String account = newAccount("menu123");
        signIn(account, "menu123");
        clearStarted();
        NewHomeActivity home = openFromTheSecondSplash();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.rl_student).performClick();
        MenuActivity menu = follow(MenuActivity.class);
        menu.findViewById(R.id.rl_q_menu_account).performClick();
        UserInfoActivity user = follow(UserInfoActivity.class);
        TextView name = user.findViewById(R.id.tv_name);
        assertEquals("ID:" + App.getInstance().getUid(), ((TextView) user.findViewById(R.id.tv_id)).getText().toString());
        // The count arrives from the server, so the check waits for any text before comparing.
        until(() -> !((TextView) user.findViewById(R.id.tv_info_u_follow_num)).getText().toString().isEmpty());
        assertEquals("0", ((TextView) user.findViewById(R.id.tv_info_u_follow_num)).getText().toString());
        user.findViewById(R.id.ll_following).performClick();
        FollowActivity follows = follow(FollowActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The name field is read after FollowActivity has opened, and it must hold the stored
        // user's nickname.
        assertEquals(App.getInstance().loadUser().getUser_nicename(), name.getText().toString());
        // the empty hint stands in for the list
        until(() -> follows.findViewById(R.id.lv_attentions).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, follows.findViewById(R.id.ll_default_hint).getVisibility());
    }

    @Test
    public void theLeftPanelHoldsTheRecommendationsAndItsCloseButtonClosesIt() {
        // No sign-in: the left panel opens for any visitor.
        NewHomeActivity home = openFromTheSecondSplash();
        home.findViewById(R.id.iv_open_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.slideLeftLayout.isOpen());
        home.slideLeftLayout.findViewById(R.id.iv_left_close).performClick();
        // Closing takes effect on the click itself, with no looper run in between.
        assertFalse(home.slideLeftLayout.isOpen());
    }

    @Test
    public void theMenuListsTheSchoolsToSelect() {
        clearStarted();
        openFromTheSecondSplash().findViewById(R.id.rl_student).performClick();
        MenuActivity menu = follow(MenuActivity.class);
        menu.findViewById(R.id.rl_q_menu_select_school).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView schools = menu.schoolPopup.findViewById(R.id.recycler_school_popup);
        // Rows exist only once the popup's list has been laid out with schools.
        assertTrue(schools.getChildCount() > 0);
    }

    @Test
    public void theFirstTouchOnTheBottomBarIsTakenAndDraggingItUpOpensThePanel() {
        SlideBottomLayout panel = openFromTheSecondSplash().slideBottomLayout;
        // the bar slides in after the layout and height animations
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Ten pixels above the bottom edge, on the bar; a height of 1920 puts the touch at y 1910,
        // dragged to 1810 over 100 ms.
        float bar = panel.getHeight() - 10;
        // true means the panel took the first touch, which it needs in order to receive the move
        // and the up.
        assertTrue(panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, bar, 0)));
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 10, bar - 100, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, bar - 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(panel.isOpen());
    }
}
