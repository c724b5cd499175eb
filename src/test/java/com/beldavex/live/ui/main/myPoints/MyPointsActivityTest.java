package com.beldavex.live.ui.main.myPoints;

import static com.beldavex.live.testing.LiveTesting.clearStarted;
import static com.beldavex.live.testing.LiveTesting.follow;
import static com.beldavex.live.testing.LiveTesting.newAccount;
import static com.beldavex.live.testing.LiveTesting.post;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.toast;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import com.beldavex.live.App;
import com.beldavex.live.ui.main.userinfo.BuyRecordActivity;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.StandIns;

@RunWith(RobolectricTestRunner.class)
public class MyPointsActivityTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    static MyPointsActivity points() {
        MyPointsActivity screen = Robolectric.buildActivity(MyPointsActivity.class).setup().get();
        // Ready only once the recharge data is present and the current list shows both options.
        until(() -> screen.rechargeJson != null && screen.currentFragment.listView.getAdapter().getCount() == 2);
        return screen;
    }

    /** Taps a recharge choice and returns the payment-method dialog it opens. */
    static Dialog choose(MyPointsActivity screen, int position) {
        ListView list = screen.currentFragment.listView;
        // performItemClick needs a row view, so one is built from the adapter with no view to
        // recycle, then the tap is reported at that position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    private static String paidRecharges() {
        // Asks the server for the user's recharge records, page 1, with the current uid and token.
        return post("service=User.getUsersCoinCharge&uid=" + App.getInstance().getUid() + "&token=" + App.getInstance().getToken() + "&p=1");
    }

    @Test
    public void aDollarRechargeThroughPaypalStaysUnpaidUntilTheProviderConfirmsIt() {
        // A new account starts with a balance of 0, which the next checks rely on.
        signIn(newAccount("pass1234"), "pass1234");
        MyPointsActivity screen = points();
        assertEquals("0", screen.mTvPointsBalance.getText().toString());

        screen.findViewById(R.id.tv_points_usd).performClick();
        // Switching to the USD tab reloads the list, so the test waits for its two options again.
        until(() -> screen.currentFragment.listView.getAdapter().getCount() == 2);
        Dialog methods = choose(screen, 1);                         // 350 points for 5 USD
        methods.findViewById(R.id.tv_pay_now).performClick();       // PayPal
        // The PayPal attempt fails with pay_error, and the methods dialog is dismissed.
        until(() -> screen.getString(R.string.pay_error).equals(toast()));
        assertFalse(methods.isShowing());
        // the order exists but nothing was credited
        assertTrue(post("service=User.getBalance&uid=" + App.getInstance().getUid()).contains("\"coin\":\"0\""));
        // Neither the balance nor the recharge records show the 350 points, so the failed attempt
        // credited nothing.
        assertFalse(paidRecharges().contains("\"coin\":\"350\""));

        // once the provider's notice marks it paid, the balance shows the points
        String last = post("service=Charge.getPaypalOrder&uid=" + App.getInstance().getUid() + "&changeid=4&coin=350&money=5");
        StandIns.lessons().setPaid(last.replaceFirst("(?s).*\"orderid\":\"([^\"]+)\".*", "$1"));
        // A freshly opened screen is used, so the balance is loaded again from the server.
        MyPointsActivity again = points();
        until(() -> "385".contentEquals(again.mTvPointsBalance.getText()));

        clearStarted();
        again.findViewById(R.id.tv_buy_record).performClick();
        // The buy-record button leads to BuyRecordActivity.
        follow(BuyRecordActivity.class);
    }

    @Test
    public void yuanMethodsThatAreNotSetUpSaySoAndPlaceNoOrder() {
        signIn("13900000002", "study123");
        MyPointsActivity screen = points();
        // The seeded student already holds 300 points.
        until(() -> "300".contentEquals(screen.mTvPointsBalance.getText()));
        Dialog methods = choose(screen, 0);
        // The yuan option, at position 0, hides the PayPal button.
        assertEquals(View.GONE, methods.findViewById(R.id.tv_pay_now).getVisibility());
        methods.findViewById(R.id.tv_zhifubao).performClick();
        assertEquals(screen.getString(R.string.alipay_noopen), toast());
        methods.findViewById(R.id.tv_weixin).performClick();
        // Alipay and WeChat each report that they are not set up, through their own toast strings.
        assertEquals(screen.getString(R.string.tenpay_noopen), toast());
    }
}
