/*
 * Opens class 101's detail screen from the home screen's first class card and its popup, then
 * checks what it shows. The test first sees the class, its teacher's name, three pages and the
 * topics loaded for the class. It then marks the teacher as live in class 101 and opens the class
 * again. This time the go-to-live button is shown and starts the video player.
 */
package com.beldavex.live.ui.main.userinfo;

import static com.beldavex.live.testing.LiveTesting.follow;
import static com.beldavex.live.testing.LiveTesting.popup;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.started;
import static com.beldavex.live.testing.LiveTesting.teacherTeaches;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import com.beldavex.live.ui.live.LiveTopicsFragment;
import com.beldavex.live.ui.live.VideoPlayerActivity;
import com.beldavex.live.ui.live.classInfo.ClassInfoPanelTest;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassDetailTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    /** Home, class 101's panel, enrol: the class detail screen, once it has the server's class. */
    private static ClassDetailActivity openClass101() {
        // Path: tap the first home card's info area, then the popup's price button; the detail
        // screen is ready once userInfo has come back from the server.
        ClassInfoPanelTest.firstCard().findViewById(R.id.id_ll_info).performClick();
        popup().findViewById(R.id.tv_left_popup_price).performClick();
        ClassDetailActivity detail = follow(ClassDetailActivity.class);
        until(() -> detail.userInfo != null);
        return detail;
    }

    @Test
    public void theClassDetailOffersTheLiveRoomOnlyWhileItsTeacherIsLive() {
        signIn("13900000002", "study123");
        ClassDetailActivity detail = openClass101();
        assertEquals("101", detail.classBean.id);
        assertEquals("Wang Laoshi", detail.userInfo.user_nicename);
        // No live has started yet, so the go-to-live button stays hidden.
        assertEquals(View.GONE, detail.mIvGoToLive.getVisibility());
        assertEquals(3, detail.mLiveViewPager.getAdapter().getCount());
        // the topics page loads the class's topics by its book
        LiveTopicsFragment topics = (LiveTopicsFragment) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveTopicsFragment).findFirst().get();
        until(() -> topics.topics.size() == 3);
        assertEquals("你好", topics.topics.get(0).title);

        // the teacher goes live in class 101: the button shows and opens his room
        teacherTeaches("101", "1002", false);
        ClassDetailActivity again = openClass101();
        assertEquals(View.VISIBLE, again.mIvGoToLive.getVisibility());
        again.mIvGoToLive.performClick();
        // started returns the last intent the button launched, and the test checks it targets
        // VideoPlayerActivity.
        Intent room = started();
        assertEquals(VideoPlayerActivity.class.getName(), room.getComponent().getClassName());
    }
}
