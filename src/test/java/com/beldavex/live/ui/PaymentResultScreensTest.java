/*
 * Robolectric checks for the payment result screen, the pay-success dialog and the dedicated order
 * list. Each test builds a real activity through Robolectric and inspects its views directly. The
 * class-level servers() call runs once before any test so that every screen starts against the
 * same test backends. The order-list test clears the recorded activity starts first, so that
 * follow only sees the screen opened by ClassJumper.
 */
package com.beldavex.live.ui;

import static com.beldavex.live.testing.LiveTesting.clearStarted;
import static com.beldavex.live.testing.LiveTesting.follow;
import static com.beldavex.live.testing.LiveTesting.servers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import app.util.ClassJumper;
import com.beldavex.live.ui.main.payClass.PaySuccessDialog;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaymentResultScreensTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    /**
     * Builds and resumes the result activity for the given intent and returns the text of its
     * result label, so each case below reads a fresh screen.
     */
    private static String alipayResult(Intent intent) {
        AlipayResultActivity a = Robolectric.buildActivity(AlipayResultActivity.class, intent).setup().get();
        return ((TextView) a.findViewById(R.id.tv_alipaypay_result)).getText().toString();
    }

    @Test
    public void alipayResultSaysOkOnlyForResultOne() {
        // Each case copies base with new Intent(base), so base itself never gets a result extra
        // and serves as the case with no extra.
        Intent base = new Intent(RuntimeEnvironment.getApplication(), AlipayResultActivity.class);
        assertEquals("ok", alipayResult(new Intent(base).putExtra("result", 1)));
        assertEquals("no", alipayResult(new Intent(base).putExtra("result", 2)));
        // A missing extra reads the same as result 2: only exactly 1 yields "ok".
        assertEquals("no", alipayResult(base));
    }

    @Test
    public void paySuccessDialogShowsTheSuccessAndEachButtonClosesIt() {
        AlipayResultActivity host = Robolectric.buildActivity(AlipayResultActivity.class).setup().get();
        // The same show, check and close sequence runs once per button. A new dialog is built each
        // round because the previous one has been dismissed.
        for (int button : new int[]{R.id.bt_go_study, R.id.bt_go_back_order}) {
            PaySuccessDialog dialog = new PaySuccessDialog();
            dialog.show(host.getSupportFragmentManager(), "pay");
            // Draining the main looper runs the pending fragment transaction; before that
            // getDialog() is still null and the showing check would fail.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(dialog.getDialog().isShowing());
            assertEquals(host.getString(R.string.dialog_pay_success), dialog.mTvPaySuccess.getText().toString());
            assertEquals(host.getString(R.string.go_my_order), dialog.mBtGoBackOrder.getText().toString());
            dialog.getDialog().findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // A dismissed DialogFragment drops its Dialog, so null here means the click closed it
            // rather than only hiding it.
            assertNull(dialog.getDialog());
        }
    }

    @Test
    public void dedicatedOrderListOpensEmptyForAUser() {
        AlipayResultActivity any = Robolectric.buildActivity(AlipayResultActivity.class).setup().get();
        // Forgets the starts recorded while building the host, so follow picks up the order screen
        // and not an earlier activity.
        clearStarted();
        ClassJumper.openDedicateOrder(any, "10001");
        DedicateOrderActivity ranking = follow(DedicateOrderActivity.class);
        assertTrue(ranking.orders.isEmpty());
        // With no orders the list view never gets an adapter, and the screen stays open instead of
        // finishing.
        assertNull(ranking.mLvOrder.getAdapter());
        assertFalse(ranking.isFinishing());
    }
}
