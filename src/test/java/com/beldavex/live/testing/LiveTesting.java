package com.beldavex.live.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import com.beldavex.live.App;
import com.beldavex.live.ui.login.act.LoginNActivity;
import com.ichinese.live.R;
import org.robolectric.Robolectric;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import stubs.server.LessonsServer;
import stubs.server.StandIns;

/** Starts the stand-in servers for a test class and waits for the app's answers from them. */
public final class LiveTesting {

    private LiveTesting() {
    }

    /** Starts both stand-ins (once) and points the app at them; call from @BeforeClass, before App starts. */
    public static LessonsServer servers() {
        try {
            System.setProperty("lessons.server", StandIns.start());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return StandIns.lessons();
    }

    /** Signs in through the app's login screen, as a person would, and waits until the app holds the session. */
    public static void signIn(String account, String password) {
        LoginNActivity login = Robolectric.buildActivity(LoginNActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText(account);
        ((EditText) login.findViewById(R.id.et_user_pwd)).setText(password);
        login.findViewById(R.id.tv_regiset).performClick();
        until(() -> App.getInstance().isLoggedIn());
    }

    /** Runs the main looper until the condition holds (server replies arrive on other threads). */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
