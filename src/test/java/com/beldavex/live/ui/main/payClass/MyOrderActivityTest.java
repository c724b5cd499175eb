package com.beldavex.live.ui.main.payClass;

import static com.beldavex.live.testing.LiveTesting.clearStarted;
import static com.beldavex.live.testing.LiveTesting.follow;
import static com.beldavex.live.testing.LiveTesting.newAccount;
import static com.beldavex.live.testing.LiveTesting.post;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.tapDialogButton;
import static com.beldavex.live.testing.LiveTesting.until;
import static com.beldavex.live.testing.LiveTesting.untilNoCallsRunning;
import static com.beldavex.live.ui.main.payClass.BuyCourseTest.orders;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;
import com.beldavex.live.App;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StandIns;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    /** An order placed for the class (as the pay screen places it); returns its order_desc. */
    private static String order(String classId) {
        // Uses the signed-in account's uid and token from App, so signIn must run before any order
        // is placed; coin=0 spends no coins on the order.
        String reply = post("service=Class.classOrder&uid=" + App.getInstance().getUid() + "&token=" + App.getInstance().getToken() + "&classId=" + classId + "&coin=0");
        // The (?s) flag lets the pattern span line breaks, and the group keeps the first
        // order_desc string. For example, {"info":{"order_desc":"ab12"}} gives ab12; a reply with
        // no order_desc comes back whole.
        return reply.replaceFirst("(?s).*\"order_desc\":\"([^\"]+)\".*", "$1");
    }

    private static View row(ListView list, int position) {
        // A list outside a window has no children until it is measured and laid out; the 1080 by
        // 4000 box is tall enough for these few rows. getChildAt counts from the first laid-out
        // row and returns null past the last.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(position);
    }

    @Test
    public void waitingAndPaidTabsListTheOrdersAndAnUnpaidOneCanBePaidOrCancelled() {
        signIn(newAccount("pass1234"), "pass1234");
        String unpaid = order("102");
        // Class 103's order is marked paid on the server before the screen opens, so it lands in
        // the paid tab with class 101's order rather than in the waiting tab.
        StandIns.lessons().setPaid(order("103"));
        order("101");   // free: paid as ordered

        MyOrderActivity screen = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra(MyOrderActivity.EXTRA_PAGE, 1)).setup().get();
        assertEquals(1, screen.mViewPager.getCurrentItem());
        WaitPayFragment waiting = (WaitPayFragment) screen.fragments.get(1);
        PayedFragment paid = (PayedFragment) screen.fragments.get(2);
        // Both tabs load on their own, so the test waits until the waiting tab holds only class
        // 102's order and the paid tab holds the other two.
        until(() -> waiting.orders.size() == 1 && paid.mOrderListView.getAdapter() != null && paid.mOrderListView.getAdapter().getCount() == 2);
        assertEquals(unpaid, waiting.orders.get(0).order_desc);
        assertEquals("103", ((com.beldavex.live.bean.MyClassOrder) paid.mOrderListView.getAdapter().getItem(0)).class_id);

        View order = row(waiting.mOrderListView, 0);
        // class 102 is priced in dollars, valid 180 days
        assertEquals("$99", ((TextView) order.findViewById(R.id.pay_num)).getText().toString());
        assertTrue(((TextView) order.findViewById(R.id.tv_valid_day)).getText().toString().startsWith(" 180"));
        // Paid row 0 is class 103, as asserted just above, so row 1 is the free class 101.
        assertEquals("¥0", ((TextView) row(paid.mOrderListView, 1).findViewById(R.id.pay_num)).getText().toString());   // class 101 is in yuan
        assertEquals(View.VISIBLE, order.findViewById(R.id.iv_is_pay_choose).getVisibility());
        // Clears the record of started screens so follow finds the one this click opens.
        clearStarted();
        order.findViewById(R.id.iv_is_pay_choose).performClick();
        GoPayDetailClassActivity pay = follow(GoPayDetailClassActivity.class);
        assertEquals(unpaid, pay.getIntent().getStringExtra("ORDER_DESC"));

        order.findViewById(R.id.iv_clean_order).performClick();
        // The positive button confirms the cancel; the order then leaves the waiting list,
        // orders("1") no longer has it, and orders("0") shows a pay_status of -1.
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        until(() -> waiting.orders.isEmpty());
        assertFalse(orders("1").contains(unpaid));
        assertTrue(orders("0").contains("\"pay_status\":\"-1\""));
    }

    @Test
    public void pullingPastTheLastPageOfAllOrdersKeepsThemShown() {
        signIn(newAccount("pass1234"), "pass1234");
        order("102");
        MyOrderActivity screen = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        TotalOrderFragment all = (TotalOrderFragment) screen.fragments.get(0);
        until(() -> all.mOrderListView.getAdapter() != null && all.mOrderListView.getAdapter().getCount() == 1);
        // Only one order exists, so the server has nothing for a second page.
        all.onLoadMore(all.mRefresh);   // the server has no second page
        untilNoCallsRunning();
        // Once the network calls have ended, their results still sit on the main looper; idling
        // runs them so the list reflects the empty page before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, all.mOrderListView.getVisibility());
        assertEquals(1, all.mOrderListView.getAdapter().getCount());
    }
}
