/*
 * Opens MessageActivity's message list and checks that each kind of message shows and opens the
 * matching screen. The servers start once in start. messages() builds the activity, waits for rows
 * or the empty view, and lays the list out by hand so rows can be read by position. lessonRecorded
 * and the order step post directly to the server to create a message before the student opens the
 * list.
 */
package com.beldavex.live.ui;

import static com.beldavex.live.testing.LiveTesting.clearStarted;
import static com.beldavex.live.testing.LiveTesting.follow;
import static com.beldavex.live.testing.LiveTesting.newAccount;
import static com.beldavex.live.testing.LiveTesting.post;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.beldavex.live.App;
import com.beldavex.live.ui.fragment.message.MessageFragment;
import com.beldavex.live.ui.main.payClass.MyOrderActivity;
import com.beldavex.live.ui.live.VideoPlayerActivity;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StandIns;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    private static MessageFragment messages() {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        MessageFragment fragment = (MessageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // && binds tighter than ||, so this waits for a non-empty list or for the empty view,
        // whichever comes first.
        until(() -> fragment.adapter.getData() != null && !fragment.adapter.getData().isEmpty() || fragment.emptyView != null);
        RecyclerView list = fragment.rlMsg;
        // Without a measure and a layout at 1080 by 4000, the list binds no rows and getChildAt
        // returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return fragment;
    }

    /** The teacher has taught lesson 1001 of class 101 live, so a recording of it exists. */
    private static void lessonRecorded() {
        String reply = post("service=Login.userLogin&user_login=teacher@lessons.test&user_pass=teach123");
        // (?s) lets the pattern cross line breaks; if no token matches, replaceFirst returns the
        // reply unchanged.
        String token = reply.replaceFirst("(?s).*?\"token\":\"([0-9a-f]+)\".*", "$1");
        // Opening and then stopping a room on class 101, topic 1001, makes the lesson both live
        // and ended.
        post("service=Live.createRoom&uid=10001&token=" + token + "&classid=101&topic_id=1001&title=Hello");
        post("service=Live.stopRoom&uid=10001&token=" + token);
    }

    @Test
    public void aClassMessageOpensThatLessonInThePlayer() {
        lessonRecorded();
        signIn("13900000002", "study123");
        MessageFragment fragment = messages();
        assertEquals("Welcome", fragment.messages.get(fragment.messages.size() - 1).head);
        RecyclerView list = fragment.rlMsg;
        TextView go = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_go_to_msg);
        assertEquals(fragment.getString(R.string.go_to_study), go.getText().toString());

        // Earlier starts are cleared, so the peek below can only see the start caused by this
        // click.
        clearStarted();
        list.getChildAt(list.getChildCount() - 1).performClick();
        // peek waits without taking the intent; getNextStartedActivity then takes it for the
        // check.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
    }

    @Test
    public void aPaidOrderMessageOpensThePaidOrders() {
        signIn(newAccount("pass1234"), "pass1234");
        String reply = post("service=Class.classOrder&uid=" + App.getInstance().getUid() + "&token=" + App.getInstance().getToken() + "&classId=102&coin=0");
        // The order's description is cut out of the reply and marked as paid, which yields the
        // "Order paid" message.
        StandIns.lessons().setPaid(reply.replaceFirst("(?s).*\"order_desc\":\"([^\"]+)\".*", "$1"));
        MessageFragment fragment = messages();
        assertEquals("Order paid", fragment.messages.get(0).head);
        clearStarted();
        fragment.rlMsg.getChildAt(0).performClick();
        MyOrderActivity orders = follow(MyOrderActivity.class);
        // Item 2 is the pager's third page, the paid orders.
        assertEquals(2, orders.mViewPager.getCurrentItem());
    }

    @Test
    public void aNewUserSeesTheEmptyViewWhichClosesTheScreen() {
        signIn(newAccount("pass1234"), "pass1234");
        MessageFragment fragment = messages();
        assertTrue(fragment.messages.isEmpty());
        TextView empty = fragment.emptyView.findViewById(R.id.tv_empty_content);
        assertEquals(fragment.getString(R.string.no_message), empty.getText().toString());
        empty.performClick();
        // The click's finish is posted, so the looper runs before isFinishing is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(fragment.getActivity().isFinishing());
    }
}
