package com.beldavex.live.ui.login.act;

import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import com.beldavex.live.App;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StandIns;

@RunWith(RobolectricTestRunner.class)
public class RegisterNActivityTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    private static void fill(RegisterNActivity register, String account, String password, String code) {
        ((EditText) register.findViewById(R.id.et_regiester_type)).setText(account);
        ((EditText) register.findViewById(R.id.et_regiester_pwd)).setText(password);
        ((EditText) register.findViewById(R.id.et_regiester_code)).setText(code);
    }

    /**
     * It polls the most recent toast, so a toast with the same text shown earlier would satisfy it
     * at once; ShadowToast.reset is used below for that reason.
     */
    private static void toast(String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerWithTheSentCodeSignsInAndThatPasswordLogsInAgain() {
        RegisterNActivity register = Robolectric.buildActivity(RegisterNActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.et_regiester_type)).setText("13911110001");
        register.findViewById(R.id.tv_send_code).performClick();
        toast(register.getString(R.string.code_send_success_plesae_get));
        // Once a code has been sent, the send button is disabled.
        assertFalse(register.findViewById(R.id.tv_send_code).isEnabled());
        String code = StandIns.lessons().lastCode("13911110001");
        assertNotNull(code);

        fill(register, "13911110001", "newpass1", code);
        // With all three fields filled and six code digits, submit is enabled.
        assertTrue(register.findViewById(R.id.tv_regiset).isEnabled());
        register.findViewById(R.id.tv_regiset).performClick();
        until(() -> App.getInstance().isLoggedIn());
        String uid = App.getInstance().getUid();
        assertTrue(Integer.parseInt(uid) > 10002);
        assertTrue(register.isFinishing());

        // Signing out first means the sign-in below succeeds only on the registered password, not
        // on the session left by registering.
        App.getInstance().resetSession();
        signIn("13911110001", "newpass1");
        assertEquals(uid, App.getInstance().getUid());
    }

    @Test
    public void aWrongCodeAndATakenAccountFailWithTheServersMessage() {
        RegisterNActivity register = Robolectric.buildActivity(RegisterNActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.et_regiester_type)).setText("13911110002");
        register.findViewById(R.id.tv_send_code).performClick();
        toast(register.getString(R.string.code_send_success_plesae_get));
        String code = StandIns.lessons().lastCode("13911110002");
        // The same choice as in the password-reset test: 111111 if the real code is 000000,
        // otherwise 000000, so the code is always wrong.
        fill(register, "13911110002", "newpass1", code.equals("000000") ? "111111" : "000000");
        register.findViewById(R.id.tv_regiset).performClick();
        toast("Wrong verification code");

        ((EditText) register.findViewById(R.id.et_regiester_type)).setText("13900000002");
        register.findViewById(R.id.tv_send_code).performClick();
        toast("This account is already registered");
        ShadowToast.reset();
        fill(register, "13900000002", "newpass1", "123456");
        register.findViewById(R.id.tv_regiset).performClick();
        toast("This account is already registered");
        assertFalse(App.getInstance().isLoggedIn());
        assertFalse(register.isFinishing());
    }

    @Test
    public void aPastedCodeWithSpacesKeepsItsDigitsAndWaitsForTheSixth() {
        RegisterNActivity register = Robolectric.buildActivity(RegisterNActivity.class).setup().get();
        EditText code = register.findViewById(R.id.et_regiester_code);
        code.setText(" 12345 ");
        // The spaces are dropped and the five digits kept; with only five digits, submit stays
        // disabled.
        assertEquals("12345", code.getText().toString());
        assertFalse(register.findViewById(R.id.tv_regiset).isEnabled());
    }
}
