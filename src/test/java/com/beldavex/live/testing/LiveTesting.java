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

    /** OkGo's logging interceptor, which App sets to log each request: kept quiet in the test output. */
    private static final java.util.logging.Logger REQUEST_LOG = java.util.logging.Logger.getLogger("OkGo");

    private LiveTesting() {
    }

    /**
     * Starts both stand-ins afresh from their seed data and points the app at them; call from @BeforeClass,
     * before App starts. Each test class so begins with the same server state.
     */
    public static LessonsServer servers() {
        REQUEST_LOG.setLevel(java.util.logging.Level.WARNING); // the app logs every request and reply body
        freshEventBus(); // screens of earlier test classes stay subscribed to the app's static event bus
        app.util.SettingsPrefs.prefs = null; // and the app keeps its first settings file in a static
        StandIns.stop();
        try {
            System.setProperty("lessons.server", StandIns.start());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return StandIns.lessons();
    }

    /** Signs in through the app's login screen, as a person would, and waits until the app holds the session. */
    public static void signIn(String account, String password) {
        clicksEnabled();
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

    /** Runs the main looper until no request to the servers is still running. */
    public static void untilNoCallsRunning() {
        until(() -> com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }

    /** The next screen the app started (waiting for a server reply that starts it), which must be cls, built and shown as Android would. */
    public static <T extends android.app.Activity> T follow(Class<T> cls) {
        try {
            until(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        } catch (AssertionError e) {
            // reported below
        }
        android.content.Intent next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || !cls.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " to open, got " + (next == null ? "nothing" : next.getComponent().getClassName()));
        }
        clicksEnabled();
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Forgets the screens started so far (e.g. those the login screen opened). */
    public static void clearStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** Registers a new account on the lessons server (as the register screen would) and returns its mobile number. */
    public static String newAccount(String password) {
        String mobile = "139" + (10000000 + (int) (Math.random() * 89999999));
        post("service=Login.getCode&mobile=" + mobile);
        String code = StandIns.lessons().lastCode(mobile);
        post("service=Login.userReg&user_login=" + mobile + "&user_pass=" + password + "&user_pass2=" + password + "&code=" + code);
        return mobile;
    }

    /** Registers account (a mobile, a mail or any other name) on the lessons server, as the register screen would. */
    public static void newAccount(String account, String password) {
        post("service=Login.getCode&mobile=" + account);
        post("service=Login.userReg&user_login=" + account + "&user_pass=" + password + "&user_pass2=" + password
                + "&code=" + StandIns.lessons().lastCode(account));
    }

    /** Sends one form post to the lessons server, as test set-up, and returns its reply; a failed call throws. */
    public static String post(String form) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(StandIns.lessonsUrl() + "/api/public/").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            String reply = new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            if (!reply.contains("\"code\":\"0\"")) {
                throw new IllegalStateException(reply);
            }
            return reply;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the app has started a screen (routing may run on another thread) and returns its intent. */
    public static android.content.Intent started() {
        until(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The text of the latest toast, once the main looper has shown what was posted. */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /**
     * ButterKnife drops a click while its static "enabled" flag waits for a main-looper post; a test
     * that ends before that post runs leaves it false for the next test, so set it back.
     */
    public static void clicksEnabled() {
        try {
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The content of the popup window the app showed last (side panels, share sheets). */
    public static android.view.View popup() {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.PopupWindow w = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (w == null || !w.isShowing()) {
            throw new AssertionError("no popup is showing");
        }
        return w.getContentView();
    }

    /** The first view of type cls under root (views made in code carry no id). */
    public static <T extends android.view.View> T first(android.view.View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = first(g.getChildAt(i), cls);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The loaded page calls handler through the WebViewJavascriptBridge with data (JSON), as its script would. */
    public static void pageCalls(android.webkit.WebView web, String handler, String data) {
        Object bridge = shadowOf(web).getJavascriptInterface("WVJBInterface");
        try {
            String message = new org.json.JSONObject().put("handlerName", handler).put("data", new org.json.JSONObject(data)).toString();
            bridge.getClass().getMethod("notice", String.class).invoke(bridge, message);
        } catch (ReflectiveOperationException | org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Posts a form to the lessons server as another device would (e.g. the teacher's phone) and returns the reply's data. */
    public static com.google.gson.JsonObject call(String form) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(StandIns.lessonsUrl() + "/api/public/").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            String reply = new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            return com.google.gson.JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The seed teacher (uid 10001) teaches topicId of classId live, as his streaming room would tell the
     * lessons server; when stopped, the lesson is left as a recording.
     */
    public static void teacherTeaches(String classId, String topicId, boolean stopped) {
        String token = serverCall("service=Login.userLogin&user_login=teacher@lessons.test&user_pass=teach123")
                .optJSONArray("info").optJSONObject(0).optString("token");
        serverCall("service=Live.createRoom&uid=10001&token=" + token + "&classid=" + classId + "&topic_id=" + topicId + "&title=Lesson");
        if (stopped) {
            serverCall("service=Live.stopRoom&uid=10001&token=" + token);
        }
    }

    /** Posts form to the lessons server and returns the reply's data object (code "0" required). */
    private static org.json.JSONObject serverCall(String form) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(StandIns.lessonsUrl() + "/api/public/").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            org.json.JSONObject data = new org.json.JSONObject(new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getJSONObject("data");
            if (!"0".equals(data.optString("code"))) {
                throw new IllegalStateException(data.toString());
            }
            return data;
        } catch (IOException | org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps a button (DialogInterface.BUTTON_POSITIVE / NEGATIVE / NEUTRAL) of the app's latest AppCompat alert dialog. */
    public static void tapDialogButton(int which) {
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (!(d instanceof androidx.appcompat.app.AlertDialog) || !d.isShowing()) {
            throw new AssertionError("no alert dialog is showing: " + d);
        }
        ((androidx.appcompat.app.AlertDialog) d).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drops the EventBus subscribers that earlier tests left registered (screens never destroyed
     * would otherwise answer this test's events, e.g. "go live", against their own dead app).
     */
    public static void freshEventBus() {
        try {
            java.lang.reflect.Field f = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
