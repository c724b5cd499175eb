package com.beldavex.live.ui.main.payClass;

import static com.beldavex.live.testing.LiveTesting.clearStarted;
import static com.beldavex.live.testing.LiveTesting.follow;
import static com.beldavex.live.testing.LiveTesting.newAccount;
import static com.beldavex.live.testing.LiveTesting.post;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.tapDialogButton;
import static com.beldavex.live.testing.LiveTesting.toast;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import app.util.ClassJumper;
import com.beldavex.live.App;
import com.beldavex.live.bean.ClassBean;
import com.beldavex.live.now.ui.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuyCourseTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    /** The class as the class page holds it (Home.class_show), to hand to the pay screen. */
    static ClassBean classBean(String id) {
        // Posts Home.class_show and takes data.info.class from the reply, turning it into a
        // ClassBean with Gson.
        JsonObject reply = JsonParser.parseString(post("service=Home.class_show&classid=" + id + "&uid=" + App.getInstance().getUid())).getAsJsonObject();
        return new Gson().fromJson(reply.getAsJsonObject("data").getAsJsonObject("info").get("class"), ClassBean.class);
    }

    /** The user's orders of one kind on the server (type 1 unpaid, 2 paid), as the order list asks for them. */
    static String orders(String type) {
        return post("service=User.getorder&uid=" + App.getInstance().getUid() + "&type=" + type + "&p=1");
    }

    private static GoPayDetailClassActivity payScreen(String classId, int entrance) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A MainActivity is built to serve as the launching context, and the app config must load
        // before the pay screen is opened.
        until(() -> App.getInstance().getConfig() != null);
        // Clears earlier launches, so follow matches the pay screen started by ClassJumper.
        clearStarted();
        ClassJumper.openGoPayDetailClass(main, classBean(classId), entrance);
        GoPayDetailClassActivity pay = follow(GoPayDetailClassActivity.class);
        // The points line is filled in asynchronously; once it has text, the screen has its data.
        until(() -> pay.mTvPointPay.getText().length() > 0);
        return pay;
    }

    private static void confirmPay(GoPayDetailClassActivity pay) {
        pay.findViewById(R.id.tv_pay).performClick();
        tapDialogButton(DialogInterface.BUTTON_NEGATIVE);   // "pay now"
    }

    @Test
    public void paypalPaymentLeavesTheOrderUnpaidAndTooFewPointsCannotBeUsed() {
        signIn(newAccount("pass1234"), "pass1234");
        GoPayDetailClassActivity pay = payScreen("102", 202);
        // Class 102 costs 99 USD.
        assertEquals("$99", pay.mTvTotalPrice.getText().toString());
        assertEquals(pay.getString(R.string.paypal), pay.mTvPayOne.getText().toString());
        pay.findViewById(R.id.rl_less_pay).performClick();
        // A new account holds no points, so choosing points to pay is refused with point_not_pay.
        assertEquals(pay.getString(R.string.point_not_pay), toast());

        confirmPay(pay);
        // An unpaid order (type 1) for class 102 appears on the server before the failure toast is
        // checked.
        until(() -> orders("1").contains("\"class_id\":\"102\""));
        // the PayPal stand-in never completes a payment: nothing joined, nothing paid
        until(() -> pay.getString(R.string.pay_error).equals(toast()));
        assertFalse(orders("2").contains("\"class_id\":\"102\""));
        // The pay screen stays open after the failed payment.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aFreeClassOrderIsCompletedAndTheClassJoined() {
        signIn(newAccount("pass1234"), "pass1234");
        // Credits one paid recharge to the new account before it buys the free class, using the
        // same order-then-setPaid steps as the points test.
        String reply = post("service=Charge.getPaypalOrder&uid=" + App.getInstance().getUid() + "&changeid=4&coin=350&money=5");
        stubs.server.StandIns.lessons().setPaid(reply.replaceFirst("(?s).*\"orderid\":\"([^\"]+)\".*", "$1"));
        GoPayDetailClassActivity pay = payScreen("101", 201);
        confirmPay(pay);
        until(() -> pay.getString(R.string.pay_success).equals(toast()));
        // The free class ends as a paid order (type 2).
        assertTrue(orders("2").contains("\"class_id\":\"101\""));
    }

    @Test
    public void pointsTheUserHoldsPayForTheCourseAndTheSuccessPageOpens() {
        String phone = newAccount("pass1234");
        signIn(phone, "pass1234");
        // the learner has recharged 9 x 385 points (each recharge paid through the provider's notice)
        for (int i = 0; i < 9; i++) {
            String reply = post("service=Charge.getPaypalOrder&uid=" + App.getInstance().getUid() + "&changeid=4&coin=350&money=5");
            stubs.server.StandIns.lessons().setPaid(reply.replaceFirst("(?s).*\"orderid\":\"([^\"]+)\".*", "$1"));
        }
        GoPayDetailClassActivity pay = payScreen("103", 201);
        assertTrue(pay.mTvPointPay.getText().toString().contains("3465"));   // covers 49 USD x 70 points

        // With enough points, the purchase completes and opens PaySuccessActivity.
        confirmPay(pay);
        PaySuccessActivity success = follow(PaySuccessActivity.class);
        assertEquals(pay.getString(R.string.pay_success), toast());
        // The pay screen finishes after a successful payment.
        assertTrue(pay.isFinishing());
        assertTrue(orders("2").contains("\"class_id\":\"103\""));
        // Spending 49 × 70 = 3430 of the 3465 points leaves 35 on the server.
        assertTrue(post("service=User.getBaseInfo&uid=" + App.getInstance().getUid() + "&token=" + App.getInstance().getToken()).contains("\"coin\":\"35\""));
        // The success page offers a button to start studying.
        assertTrue(success.findViewById(R.id.bt_go_study).isShown());
    }
}
