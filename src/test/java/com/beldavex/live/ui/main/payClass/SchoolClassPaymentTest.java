package com.beldavex.live.ui.main.payClass;

import static com.beldavex.live.testing.LiveTesting.clearStarted;
import static com.beldavex.live.testing.LiveTesting.follow;
import static com.beldavex.live.testing.LiveTesting.newAccount;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.tapDialogButton;
import static com.beldavex.live.testing.LiveTesting.toast;
import static com.beldavex.live.testing.LiveTesting.until;
import static com.beldavex.live.ui.main.payClass.BuyCourseTest.orders;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import app.util.ClassJumper;
import com.beldavex.live.now.ui.MainActivity;
import com.beldavex.live.ui.main.userinfo.MySchoolClassActivity;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SchoolClassPaymentTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    private static GoPayClassPaymentActivity payScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clears started screens so follow returns the payment screen this jump opens.
        clearStarted();
        ClassJumper.openGoPayClassPayment(main, "103", 202);
        GoPayClassPaymentActivity pay = follow(GoPayClassPaymentActivity.class);
        // class, balance and payment settings loaded (each answer sets the price shown anew)
        until(() -> pay.schoolClassInfo != null && pay.payInfo != null && pay.rechargeJson != null && pay.mTvShouldPay.getText().length() > 0);
        return pay;
    }

    private static void enterPromo(GoPayClassPaymentActivity pay, String code) {
        // Tapping the coupons row creates couponPopup, so the popup's fields only exist after this
        // click.
        pay.findViewById(R.id.rl_coupons).performClick();
        ((EditText) pay.couponPopup.findViewById(R.id.et_promo_code)).setText(code);
        pay.couponPopup.findViewById(R.id.tv_use_promo).performClick();
    }

    @Test
    public void theSchoolsPromoCodeMakesTheClassFreeAndItJoinsMyClasses() {
        signIn(newAccount("pass1234"), "pass1234");
        GoPayClassPaymentActivity pay = payScreen();
        // Class 103's list price before any code is entered.
        assertEquals("$49", pay.mTvShouldPay.getText().toString());

        enterPromo(pay, "MANDARIN100");
        // The toast is read straight after the tap, with no wait, since the code's answer is
        // already handled by then.
        assertEquals(pay.getString(R.string.learn_success), toast());
        assertEquals(View.VISIBLE, pay.mTvIsUse.getVisibility());
        assertEquals("$0.0", pay.mTvShouldPay.getText().toString());

        pay.findViewById(R.id.tv_pay).performClick();
        // The negative button of the pay dialog is the choice that goes on to place the order in
        // this flow; with a zero price the screen then moves to MySchoolClassActivity.
        tapDialogButton(DialogInterface.BUTTON_NEGATIVE);
        follow(MySchoolClassActivity.class);
        assertEquals(pay.getString(R.string.pay_success), toast());
        assertTrue(orders("2").contains("\"class_id\":\"103\""));
    }

    @Test
    public void aWrongPromoCodeKeepsThePriceAndAMoneyOrderStaysUnpaid() {
        signIn(newAccount("pass1234"), "pass1234");
        GoPayClassPaymentActivity pay = payScreen();
        enterPromo(pay, "FREEFORALL");
        assertEquals(pay.getString(R.string.promocode_error), toast());
        assertEquals(View.GONE, pay.mTvIsUse.getVisibility());
        assertEquals("$49", pay.mTvShouldPay.getText().toString());
        // ordering with the wrong code is refused before anything is sent
        pay.findViewById(R.id.tv_pay).performClick();
        tapDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(pay.getString(R.string.promocode_error), toast());
        // orders("1") has no class 103 entry, which proves the refused order never reached the
        // server.
        assertFalse(orders("1").contains("\"class_id\":\"103\""));

        // An empty code clears the wrong one, so the next pay tap is sent at the full price.
        enterPromo(pay, "");
        pay.findViewById(R.id.tv_pay).performClick();
        tapDialogButton(DialogInterface.BUTTON_NEGATIVE);
        // The order shows up under orders("1") but not under orders("2"), and the screen stays
        // open because nothing was paid.
        until(() -> orders("1").contains("\"class_id\":\"103\""));
        assertFalse(orders("2").contains("\"class_id\":\"103\""));
        assertFalse(pay.isFinishing());
    }
}
