/*
 * Walks the device activation form that is reached from SplashActivity1. With a field still empty,
 * each tap shows that field's message in the error tip, in the order phone, verification code,
 * activation code. A filled form hides the tip and goes to the server. The server's refusals then
 * appear as toasts: first for a verification code never sent, then, using the code the lessons
 * test server recorded, for the activation code.
 */
package com.beldavex.live.now.ui;

import static com.beldavex.live.testing.LiveTesting.follow;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StandIns;

@RunWith(RobolectricTestRunner.class)
public class ActiveDeviceActivityTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    @Test
    public void theActivationFormAsksForEachFieldInTurnAndTheLicenceServerRefusesTheCode() {
        // The permission is granted before the splash is built; follow then requires the
        // activation form to be the next screen started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(SplashActivity1.class).setup();
        ActiveDeviceActivity form = follow(ActiveDeviceActivity.class);
        TextView tip = form.findViewById(R.id.tv_error_tip);
        View activate = form.findViewById(R.id.tv_active);

        // With every field empty, the phone check fails first.
        activate.performClick();
        assertEquals("请输入正确的手机号", tip.getText().toString());
        ((EditText) form.findViewById(R.id.edit_phone)).setText("13900000077");
        activate.performClick();
        assertEquals("请输入正确的验证码", tip.getText().toString());
        ((EditText) form.findViewById(R.id.edit_verify_code)).setText("0000");
        activate.performClick();
        assertEquals("请输入正确的激活码", tip.getText().toString());
        ((EditText) form.findViewById(R.id.edit_active_code)).setText("PAD-1");
        activate.performClick();
        // Once all three fields pass the local checks, the tip is hidden and the request goes to
        // the server.
        assertEquals(View.GONE, tip.getVisibility());
        // no code was sent to this phone: the server refuses the activation
        // (a reply to an earlier test class's request can fail late and toast too: wait for this one)
        until(() -> ShadowToast.showedToast("Wrong verification code"));
        // the stand-in "sends" (prints) a code; with it the licence server still refuses the activation code
        form.findViewById(R.id.tv_get_verify_code).performClick();
        // Tapping "get code" has the lessons test server record a code for this phone, which is
        // then typed into the form.
        until(() -> StandIns.lessons().lastCode("13900000077") != null);
        ((EditText) form.findViewById(R.id.edit_verify_code)).setText(StandIns.lessons().lastCode("13900000077"));
        // Clearing recorded toasts means the next wait can match only what this activation shows.
        ShadowToast.reset();
        activate.performClick();
        until(() -> ShadowToast.showedToast("Activation refused: the activation code is not valid"));
    }
}
