/*
 * Tests the follows screen, whose AttentionFragment in fl_content holds a class tab and a teacher
 * tab. followTeacher makes the signed-in user follow a uid through NetRequest.setAttention and
 * returns once the server has answered. teachersTab waits for the teacher fragment's list, selects
 * that tab and waits for its first page. The tests cover unfollowing from a row, loading a second
 * page by pulling up, fresh fragments after the screen is reopened, and AttentionView passing taps
 * to its listener.
 */
package com.beldavex.live.ui.main;

import static com.beldavex.live.testing.LiveTesting.call;
import static com.beldavex.live.testing.LiveTesting.clearStarted;
import static com.beldavex.live.testing.LiveTesting.follow;
import static com.beldavex.live.testing.LiveTesting.newAccount;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.until;
import static com.beldavex.live.testing.LiveTesting.untilNoCallsRunning;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;
import app.net.callback.BaseResultCallback;
import com.beldavex.live.App;
import com.beldavex.live.ui.fragment.attention.AttentionClassFragment;
import com.beldavex.live.ui.fragment.attention.AttentionFragment;
import com.beldavex.live.ui.fragment.attention.AttentionTeacherFragment;
import com.beldavex.live.ui.fragment.attention.AttentionView;
import com.ichinese.live.R;
import java.util.concurrent.atomic.AtomicBoolean;
import net.NetRequest;
import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AttentionActivityTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    /** The signed-in user follows touid through the app's request, as the teacher page's follow button does. */
    private static void followTeacher(String touid) {
        // The callback sets done, and until polls it, so the helper returns only after onSuccess
        // has run for the follow request.
        AtomicBoolean done = new AtomicBoolean();
        NetRequest.getInstance().setAttention(App.getInstance().getUid(), touid, App.getInstance().getToken(), "test",
                new BaseResultCallback(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onSuccess(JSONArray array) {
                        done.set(true);
                    }
                });
        until(done::get);
    }

    /** The screen's teachers tab, selected, once its first page has come. */
    private static AttentionTeacherFragment teachersTab(AttentionActivity screen) {
        AttentionFragment follows = (AttentionFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // Both the teacher fragment and its list view must exist before the tab can be selected
        // and its adapter read.
        until(() -> follows.teacherFragment != null && follows.teacherFragment.mRlAttention != null);
        // Tab index 1 is the teachers tab, the one whose fragment this helper returns.
        follows.mTlUserFollowIngo.getTabAt(1).select();
        until(() -> follows.teacherFragment.adapter.getItemCount() > 0);
        return follows.teacherFragment;
    }

    @Test
    public void aStudentSeesTheTeacherTheyFollowAndCanUnfollowHim() {
        signIn("13900000002", "study123");
        followTeacher("10001");
        // Intents left over from signing in are dropped, so follow below finds the screens this
        // test opens.
        clearStarted();
        UserInfoActivity me = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        me.findViewById(R.id.rl_attention).performClick();
        AttentionTeacherFragment teachers = teachersTab(follow(AttentionActivity.class));
        until(() -> teachers.mRlAttention.getChildCount() > 0);
        assertEquals("Wang Laoshi", ((TextView) teachers.mRlAttention.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());

        // the row's follow button still reaches the fragment (AttentionView takes no taps unless a listener is set)
        teachers.mRlAttention.getChildAt(0).findViewById(R.id.av_attention).performClick();
        until(() -> teachers.teachers.get(0).emporary == 1);
        assertEquals("0", call("service=User.isAttent&uid=10002&touid=10001").getAsJsonArray("info").get(0).getAsJsonObject().get("isattent").getAsString());
    }

    @Test
    public void pullingUpForTheNextPageKeepsTheTeachersOfTheFirst() {
        // 21 followed teachers: the server sends 20 a page
        signIn(newAccount("pass123"), "pass123");
        for (int i = 0; i < 21; i++) {
            String teacher = newAccount("pass123");
            followTeacher(call("service=Login.userLogin&user_login=" + teacher + "&user_pass=pass123")
                    .getAsJsonArray("info").get(0).getAsJsonObject().get("id").getAsString());
        }
        AttentionTeacherFragment teachers = teachersTab(Robolectric.buildActivity(AttentionActivity.class).setup().get());
        // One full page is 20 teachers; the twenty-first can only arrive with page 2.
        until(() -> teachers.teachers.size() == 20);
        String first = teachers.teachers.get(0).user_nicename;

        // scroll to the end of the list and pull the footer up
        teachers.mRlAttention.scrollToPosition(19);
        until(() -> !teachers.mRlAttention.canScrollVertically(1));
        long t = SystemClock.uptimeMillis();
        // The drag goes from y=600 up to y=100 within 100 ms on the refresh layout, a pull-up at
        // the list's end that asks for the next page.
        teachers.mSrfAttentionClass.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 600, 0));
        teachers.mSrfAttentionClass.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 100, 0));
        teachers.mSrfAttentionClass.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 100, 0));
        // Waiting for pageIndex 2 and a count other than 20 means the second page has been
        // applied. The 21 and the unchanged first name show it was appended to page 1 rather than
        // replacing it.
        until(() -> teachers.pageIndex == 2 && teachers.adapter.getItemCount() != 20);
        assertEquals(21, teachers.adapter.getItemCount());
        assertEquals(first, teachers.teachers.get(0).user_nicename);
    }

    @Test
    public void openingTheScreenAgainShowsItsOwnListsNotTheClosedScreens() {
        signIn(newAccount("pass123"), "pass123");
        followTeacher("10001");
        ActivityController<AttentionActivity> firstOpening = Robolectric.buildActivity(AttentionActivity.class).setup();
        AttentionTeacherFragment firstTeachers = teachersTab(firstOpening.get());
        // The first screen's class fragment is kept so the reopened screen's class fragment can be
        // compared against it as well.
        AttentionClassFragment firstClasses = ((AttentionFragment) firstTeachers.getParentFragment()).classFragment;
        // both lists have answered: a late answer would reach views the closing took away
        untilNoCallsRunning();
        // Running the posted main-thread work before destroying lets the answered lists finish
        // binding to views that still exist.
        shadowOf(Looper.getMainLooper()).idle();
        firstOpening.pause().stop().destroy();

        AttentionActivity again = Robolectric.buildActivity(AttentionActivity.class).setup().get();
        AttentionTeacherFragment teachers = teachersTab(again);
        assertNotSame(firstTeachers, teachers);
        assertNotSame(firstClasses, ((AttentionFragment) teachers.getParentFragment()).classFragment);
        // The new teacher fragment must belong to the new activity and its list must be on screen.
        assertTrue(teachers.getActivity() == again && teachers.mRlAttention.isShown());
        assertEquals("Wang Laoshi", teachers.teachers.get(0).user_nicename);
    }

    @Test
    public void aRegisteredListenerGetsTheTapsOnTheFollowLayout() {
        // The activity is only created and not set up, serving as the view's context; the tap on
        // ll_attention_follow must reach the registered listener.
        AttentionView view = new AttentionView(Robolectric.buildActivity(AttentionActivity.class).get());
        AtomicBoolean tapped = new AtomicBoolean();
        view.setOnAttentionClick(() -> tapped.set(true));
        view.findViewById(R.id.ll_attention_follow).performClick();
        assertTrue(tapped.get());
    }
}
