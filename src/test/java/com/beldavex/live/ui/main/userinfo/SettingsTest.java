/*
 * Drives the settings screen under Robolectric against servers started once for the class. Each
 * test signs in as a student or a teacher, then builds a fresh SettingActivity so the screen reads
 * that user's role and stored preferences when it is created. Tests follow rows to the screens
 * they open: the blacklist, logout, change password and barrage style. clearStarted and follow
 * work as a pair: clearing the record of started activities before a tap lets follow find the
 * activity that tap launched.
 */
package com.beldavex.live.ui.main.userinfo;

import static com.beldavex.live.testing.LiveTesting.clearStarted;
import static com.beldavex.live.testing.LiveTesting.follow;
import static com.beldavex.live.testing.LiveTesting.newAccount;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.toast;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import app.util.SettingsPrefs;
import com.beldavex.live.App;
import com.beldavex.live.fragment.BlackListFragment;
import com.beldavex.live.ui.ActionBarSimpleBackActivity;
import com.beldavex.live.ui.live.barrage.BarrageSettingActivity;
import com.beldavex.live.ui.login.act.LoginMainActivity;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void start() {
        // Runs once before any test in the class, so every test talks to the same servers.
        servers();
    }

    /**
     * Opens the change-password screen from settings, fills the old password, the new one and the
     * repeat, then taps submit. It returns that screen so the caller can check its toast, its
     * fields or whether it is finishing. Each call starts a new ChangePassActivity.
     */
    private static ChangePassActivity changePass(SettingActivity settings, String old, String pass, String again) {
        // Without this, follow could pick up an activity from an earlier call instead of the one
        // this tap launches.
        clearStarted();
        settings.findViewById(R.id.rl_change_pass).performClick();
        ChangePassActivity change = follow(ChangePassActivity.class);
        ((EditText) change.findViewById(R.id.et_change_oldpw)).setText(old);
        ((EditText) change.findViewById(R.id.et_change_pw)).setText(pass);
        ((EditText) change.findViewById(R.id.et_change_pwre)).setText(again);
        change.findViewById(R.id.btn_change_now).performClick();
        return change;
    }

    @Test
    public void theBlackListShowsTheUserTheStudentBlocked() {
        signIn("13900000002", "study123");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        clearStarted();
        settings.findViewById(R.id.ll_blank_list).performClick();
        ActionBarSimpleBackActivity page = follow(ActionBarSimpleBackActivity.class);
        // The simple-back activity hosts the blacklist as a fragment, so the first
        // BlackListFragment among its fragments is picked; get() fails the test if there is none.
        BlackListFragment black = (BlackListFragment) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BlackListFragment).findFirst().get();
        // The blocked users load asynchronously, so until polls until exactly one row is shown.
        until(() -> black.mLvBlackList.getAdapter().getCount() == 1);
        assertEquals("Xiao Hong", black.users.get(0).getUser_nicename());
    }

    @Test
    public void pushSwitchIsKeptAndLogoutReturnsToLogin() {
        signIn("13900000002", "study123");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // the pop-up and camera rows are for teachers only
        assertEquals(View.GONE, settings.findViewById(R.id.rl_popup_setting).getVisibility());
        assertFalse(settings.mSbCameraSwitch.isShown());
        assertTrue(settings.mSwitchBtn.isChecked());
        settings.mSwitchBtn.setChecked(false);
        // The true passed here is only the default, so reading false proves that unchecking the
        // switch stored is_push at once.
        assertFalse(SettingsPrefs.getBooleanOr(settings, "is_push", true));
        // A second, newly built SettingActivity shows the switch off, so the choice outlives the
        // screen that made it.
        assertFalse(Robolectric.buildActivity(SettingActivity.class).setup().get().mSwitchBtn.isChecked());

        clearStarted();
        // Logging out must open the login screen and end the session.
        settings.findViewById(R.id.tv_login_out).performClick();
        follow(LoginMainActivity.class);
        assertFalse(App.getInstance().isLoggedIn());
    }

    @Test
    public void changingThePasswordNeedsTheOldOneAndThenTheNewOneLogsIn() {
        // A fresh account means changing its password leaves the shared student and teacher
        // accounts usable by other tests.
        String account = newAccount("first123");
        signIn(account, "first123");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // The new password and the repeat differ ("second12" and "second13"), so the screen
        // rejects them itself with the mismatch toast and empties the repeat field.
        ChangePassActivity mismatch = changePass(settings, "first123", "second12", "second13");
        assertEquals(mismatch.getString(R.string.register_et_error2), toast());
        assertEquals("", ((EditText) mismatch.findViewById(R.id.et_change_pwre)).getText().toString());

        ChangePassActivity wrongOld = changePass(settings, "nottheone", "second12", "second12");
        // The server refuses the wrong old password and the reply comes asynchronously, so until
        // waits for the toast, which may come in either language.
        until(() -> "Wrong old password".equals(toast()) || "原密码错误".equals(toast()));
        // After the refusal the screen stays open and the user stays signed in.
        assertFalse(wrongOld.isFinishing());
        assertTrue(App.getInstance().isLoggedIn());

        ChangePassActivity ok = changePass(settings, "first123", "second12", "second12");
        // On success the screen closes, shows the success toast and sends the user to login signed
        // out; signing in with the new password then proves the server stored it.
        until(ok::isFinishing);
        assertEquals(ok.getString(R.string.changepass_success), toast());
        follow(LoginMainActivity.class);
        assertFalse(App.getInstance().isLoggedIn());
        signIn(account, "second12");
        assertTrue(App.getInstance().isLoggedIn());
    }

    @Test
    public void teacherPicksABarrageStyleThatIsSavedOnlyWithSave() {
        signIn("teacher@lessons.test", "teach123");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_popup_setting).getVisibility());
        clearStarted();
        settings.findViewById(R.id.rl_popup_setting).performClick();
        BarrageSettingActivity barrage = follow(BarrageSettingActivity.class);
        // The taps pick text style 2, border colour 3, border style 1 and the bottom position; the
        // right header button then saves and closes the screen.
        barrage.findViewById(R.id.ll_text_style2).performClick();
        barrage.findViewById(R.id.v_bordar_color3).performClick();
        barrage.findViewById(R.id.ll_bordar_style1).performClick();
        barrage.findViewById(R.id.iv_pop_bottom).performClick();
        barrage.findViewById(R.id.tv_barrage_head_right).performClick();
        assertTrue(barrage.isFinishing());
        // Each choice is stored as its option index in string form; for example ll_text_style2 is
        // stored as "2". The second argument is only the fallback when nothing is stored.
        assertEquals("2", SettingsPrefs.getStringOrGlobal("Barrage_TextFace", "0"));
        assertEquals("3", SettingsPrefs.getStringOrGlobal("Barrage_BoderColor", "-1"));
        assertEquals("1", SettingsPrefs.getStringOrGlobal("Barrage_BoderStyle", "-1"));
        assertEquals("2", SettingsPrefs.getStringOrGlobal("Barrage_PopGravity", "0"));

        // reopened: the saved choice is shown; a change left with the back arrow is dropped
        BarrageSettingActivity again = Robolectric.buildActivity(BarrageSettingActivity.class).setup().get();
        // The saved text style 2 shows its selection mark, and the bottom position is shown as
        // selected.
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_text_sele2).getVisibility());
        assertTrue(again.findViewById(R.id.iv_pop_bottom).isSelected());
        again.findViewById(R.id.ll_text_style0).performClick();
        again.findViewById(R.id.v_bordar_color3).performClick();
        // Leaving with the left header icon drops the change to text style 0, so the stored values
        // stay "2" and "3".
        again.findViewById(R.id.iv_barrage_head_left).performClick();
        assertEquals("2", SettingsPrefs.getStringOrGlobal("Barrage_TextFace", "0"));
        assertEquals("3", SettingsPrefs.getStringOrGlobal("Barrage_BoderColor", "-1"));

        // The settings screen built at the start still opens the blacklist page after the barrage
        // screen was used.
        clearStarted();
        settings.findViewById(R.id.ll_blank_list).performClick();
        follow(ActionBarSimpleBackActivity.class);
    }
}
