/*
 * Walks a signed-in student from the points page into the payment SDK and through its dialogs: the
 * method list, the card form, the payment page and the country picker. Each dialog sits in a
 * DialogFragment found by tag, and its views are reached by walking the dialog's decor view. Lists
 * are measured and laid out by hand so that their rows exist. The helpers chain: openSdk reaches
 * the SDK, cardForm opens the card form, payOnThePage submits it and returns from the page, and
 * tick spaces the taps. HttpClient.answerPaid sets whether the provider reports the payment as
 * paid.
 */
package http;

import static com.beldavex.live.testing.LiveTesting.clearStarted;
import static com.beldavex.live.testing.LiveTesting.first;
import static com.beldavex.live.testing.LiveTesting.follow;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import app.payment.model.PayResponse;
import com.beldavex.live.ui.main.myPoints.MyPointsActivity;
import com.brivetor.android.sdk.BrivetorActivity;
import com.brivetor.android.sdk.PaymentWebActivity;
import com.brivetor.android.sdk.ui.widget.MDButton;
import com.ichinese.live.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The payment SDK's screens as the points page opens them: dollars, "Card / local payment". */
@RunWith(RobolectricTestRunner.class)
public class BrivetorPaymentTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    @After
    public void unpaid() {
        // answerPaid is static, so it is reset after every test to keep one test's paid answer out
        // of the next.
        HttpClient.answerPaid = false;
    }

    private static void tick() {
        // the SDK ignores a second tap within its click interval
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static View dialogOf(BrivetorActivity sdk, String tag) {
        // Dialog fragments are added by transactions that commit later, so this waits for the tag
        // before returning the dialog's root view for searching.
        until(() -> sdk.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) sdk.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /**
     * Collects the EditTexts depth-first in child order into out and returns it, so form.get(0) is
     * the first field in the layout.
     */
    private static List<EditText> fields(View v, List<EditText> out) {
        if (v instanceof EditText) {
            out.add((EditText) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                fields(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The first text view under v whose text starts with text, or null. */
    private static TextView text(View v, String text) {
        // A prefix match is enough, so a longer label that begins with the given text also counts.
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // The search stops at the first match in child order.
                TextView t = text(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Points page, 5 USD for 350 points, "Card / local payment": the SDK with its method list. */
    private static BrivetorActivity openSdk() {
        signIn("13900000002", "study123");
        MyPointsActivity points = Robolectric.buildActivity(MyPointsActivity.class).setup().get();
        // The recharge data loads asynchronously; the USD tab is tapped only once it has arrived.
        until(() -> points.rechargeJson != null);
        points.findViewById(R.id.tv_points_usd).performClick();
        until(() -> points.currentFragment.listView.getAdapter().getCount() == 2);
        ListView rules = points.currentFragment.listView;
        // getView builds a real row for position 1, the second recharge rule, so the click carries
        // a row along with position and id 1.
        rules.performItemClick(rules.getAdapter().getView(1, null, rules), 1, 1);
        // Choosing a rule opens the payment-method dialog, whose tv_weixin row must carry this
        // SDK's payment label.
        Dialog how = ShadowDialog.getLatestDialog();
        assertEquals(points.getString(R.string.brivetor_pay), ((TextView) how.findViewById(R.id.tv_weixin)).getText().toString());
        clearStarted();
        how.findViewById(R.id.tv_weixin).performClick();
        BrivetorActivity sdk = follow(BrivetorActivity.class);
        // Emptying the queue leaves the payment page as the next started-for-result entry, which
        // the form tests look for.
        while (shadowOf(sdk).getNextStartedActivityForResult() != null) {
            // the points page's own start of the SDK
        }
        return sdk;
    }

    /** The SDK opened from the points page, card chosen from the method list: the card form. */
    private static BrivetorActivity cardForm(List<EditText> form) {
        BrivetorActivity sdk = openSdk();

        View list = dialogOf(sdk, "PaymentOptionsDialog");
        ListView methods = first(list, ListView.class);
        // Measuring and laying out at 1080x3000 creates the row views; without this, getChildAt
        // would return null.
        methods.measure(0, 0);
        methods.layout(0, 0, 1080, 3000);
        assertEquals("Credit / debit card", first(methods.getChildAt(0), TextView.class).getText().toString());
        assertEquals("Bank transfer", first(methods.getChildAt(2), TextView.class).getText().toString());
        // Waits out the SDK's click interval so the tap on the card row is not dropped.
        tick();
        methods.performItemClick(methods.getChildAt(0), 0, 0);
        fields(dialogOf(sdk, "PaymentFormFragment"), form);
        // The card form has five fields; payOnThePage fills them in this same order.
        assertEquals(5, form.size());
        assertEquals("Card number", form.get(0).getHint().toString());
        return sdk;
    }

    private static void submit(BrivetorActivity sdk) {
        // Ticks on both sides of the tap: first so the click is accepted, then so the SDK's
        // response runs before the caller checks it.
        tick();
        first(dialogOf(sdk, "PaymentFormFragment"), MDButton.class).performClick();
        tick();
    }

    /** Fills the card form validly, sends it and comes back from the payment page. */
    private static void payOnThePage(BrivetorActivity sdk, List<EditText> form) {
        // In form order: card number, expiry, security code, cardholder name and email.
        String[] values = {"4111111111111111", "12/30", "123", "Li Hua", "li@mail.test"};
        for (int i = 0; i < values.length; i++) {
            form.get(i).setText(values[i]);
        }
        submit(sdk);
        // A valid form starts the payment page for a result. Answering RESULT_OK plays the user
        // coming back, and the tick lets the SDK check the payment and show its state dialog.
        Intent page = shadowOf(sdk).getNextStartedActivityForResult().intent;
        assertEquals(PaymentWebActivity.class.getName(), page.getComponent().getClassName());
        shadowOf(sdk).receiveResult(page, Activity.RESULT_OK, null);
        tick();
    }

    @Test
    public void formFieldsAreCheckedAndACardPaymentStaysPending() {
        List<EditText> form = new ArrayList<>();
        BrivetorActivity sdk = cardForm(form);
        // nothing filled: the card number is required and nothing is sent
        submit(sdk);
        assertEquals("This field is required", String.valueOf(form.get(0).getError()));
        // With the card number empty, the error goes on that field and nothing is started.
        assertNull(shadowOf(sdk).getNextStartedActivityForResult());

        payOnThePage(sdk, form);
        AlertDialog state = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(sdk.X0("PAYMENT_PENDING"), shadowOf(state).getMessage().toString());
        // Confirming the state dialog finishes the SDK with RESULT_DONE and a PayResponse under
        // "data".
        state.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tick();
        assertTrue(sdk.isFinishing());
        assertEquals(BrivetorActivity.RESULT_DONE, shadowOf(sdk).getResultCode());
        PayResponse result = (PayResponse) shadowOf(sdk).getResultIntent().getSerializableExtra("data");
        assertNotNull(result);
        assertEquals("pending", result.state);
    }

    @Test
    public void whenTheProviderReportsPaidTheSdkShowsTheCompletedPayment() {
        // Makes the provider answer that the payment is paid; unpaid resets it after the test.
        HttpClient.answerPaid = true;
        List<EditText> form = new ArrayList<>();
        BrivetorActivity sdk = cardForm(form);
        payOnThePage(sdk, form);
        AlertDialog state = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(sdk.X0("PAYMENT_COMPLETED"), shadowOf(state).getMessage().toString());
    }

    @Test
    public void otherMethodsAreListedPerCountryAndTheCountryListFilters() {
        BrivetorActivity sdk = openSdk();
        ListView methods = first(dialogOf(sdk, "PaymentOptionsDialog"), ListView.class);
        methods.measure(0, 0);
        methods.layout(0, 0, 1080, 3000);
        tick();
        ((View) text(methods, "Other payment methods").getParent()).performClick();
        tick();
        text(dialogOf(sdk, "CountryPaymentDialog"), "United State").performClick();   // the country of the phone's locale
        tick();
        View countries = dialogOf(sdk, "CountryDialog");
        ListView list = first(countries, ListView.class);
        // Unfiltered, the country list holds more than 200 entries.
        assertTrue(list.getAdapter().getCount() > 200);
        // The filter matches inside names as well as at their start, so "bra" keeps names where it
        // appears mid-word.
        first(countries, EditText.class).setText("bra");
        assertEquals(3, list.getAdapter().getCount());   // Brazil, Congo - Brazzaville, Gibraltar
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        assertNotNull(text(list.getChildAt(0), "Brazil"));
        assertEquals(View.VISIBLE, first(list.getChildAt(0), ImageView.class).getVisibility());   // its flag
        // Choosing the first country reopens the country payment dialog for it, listing that
        // country's local methods.
        list.performItemClick(list.getChildAt(0), 0, 0);
        tick();
        View brazil = dialogOf(sdk, "CountryPaymentDialog");
        assertNotNull(text(brazil, "Brazil"));
        assertNotNull(text(brazil, "Boleto"));
    }
}
