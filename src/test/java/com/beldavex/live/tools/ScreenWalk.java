/*
 * Drives the app from its launcher activity through Robolectric. After each step a person would
 * take, it prints what the screen shows: visible text, image and web views, any toast and any
 * showing dialog. walk reads the comma-joined arguments from the screenwalk.args property, opens
 * the launch intent with start, and then, for each argument, swipes, types or clicks before
 * calling follow and show. follow runs the main looper and opens the activities started along the
 * way, at most ten in a row, each replacing the one held in current. show prints the view tree
 * and, in png mode, draws the window into a numbered PNG file.
 */
package com.beldavex.live.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Not a surefire test (name matches no surefire pattern): run by {@link Launch}. */
@RunWith(RobolectricTestRunner.class)
public class ScreenWalk {
    /** The walk that saves pictures: native graphics, which can abort the JVM when a bitmap is first made off the main thread. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Pictures extends ScreenWalk {
    }

    /**
     * The controller of the activity on screen; every click, lookup and printout reads its
     * activity from here, and start replaces it.
     */
    private ActivityController<? extends Activity> current;
    /**
     * Raised before each save, so the files come out as 1-, 2-, 3- in the order the screens were
     * shown.
     */
    private int shot;
    /**
     * Set by a "png" argument; show draws bitmaps only when true, and Launch then runs the
     * Pictures subclass with native graphics.
     */
    private boolean png;
    private boolean grant;

    @Test
    public void walk() throws Exception {
        List<String> clicks = new ArrayList<>();
        // With no arguments the split yields one empty string, which the isEmpty test drops, so
        // the walk only starts the app and follows it. "qualifiers=land" gives
        // setQualifiers("land"), because substring(11) drops the eleven characters of
        // "qualifiers=".
        for (String s : System.getProperty("screenwalk.args", "").split(",")) {
            if (s.equals("png")) png = true;
            else if (s.startsWith("qualifiers=")) RuntimeEnvironment.setQualifiers(s.substring(11));
            else if (s.equals("grant")) grant = true;
            else if (!s.isEmpty()) clicks.add(s);
        }
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before the launch intent is started, so the first screen already
        // sees them.
        if (grant) {
            // the person allows what the app asks for, as in Android's settings
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        }
        System.out.println("application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) throw new AssertionError("no launcher activity in the manifest");
        start(launch);
        follow(app);
        for (String id : clicks) {
            Activity a = current.get();
            if (id.equals("swipe")) {
                // drags the screen's pager past its last page, as a finger would
                ViewPager pager = find(a.getWindow().getDecorView(), ViewPager.class);
                if (pager == null) throw new AssertionError("no pager on " + a.getClass().getSimpleName());
                System.out.println("> swipe past the last page");
                // Jumps without animation to the last page (3 pages gives item 2), so the 40-pixel
                // leftward drag pulls beyond the end.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                pager.beginFakeDrag();
                pager.fakeDragBy(-40);
                pager.endFakeDrag();
            } else {
                // "name=text" types text into the view, "name" clicks it
                String text = id.contains("=") ? id.substring(id.indexOf('=') + 1) : null;
                id = text == null ? id : id.substring(0, id.indexOf('='));
                // getIdentifier returns 0 for an unknown name; v then stays null and the assertion
                // below names the missing id.
                int resId = a.getResources().getIdentifier(id, "id", app.getPackageName());
                View v = resId == 0 ? null : a.findViewById(resId);
                Dialog d = ShadowDialog.getLatestDialog();
                // The showing dialog is searched only when the activity itself has no such view.
                if (v == null && resId != 0 && d != null && d.isShowing()) v = d.findViewById(resId);
                if (v == null) throw new AssertionError("no view with id '" + id + "' on " + a.getClass().getSimpleName());
                if (text != null) {
                    System.out.println("> type into " + id);
                    ((android.widget.TextView) v).setText(text);
                    // Typing skips follow and show; the next click prints the result.
                    continue;
                }
                System.out.println("> click " + id);
                v.performClick();
            }
            // follow prints every screen it opens through start, and show then prints the final
            // screen again, even when nothing new started.
            follow(app);
            show();
        }
    }

    /**
     * The previous activity is paused and stopped but destroyed only if it is finishing, so
     * screens below stay alive, as on a back stack. The intent needs an explicit component,
     * because its class name is loaded and built with setup, which runs create through resume and
     * makes it visible.
     */
    private void start(Intent intent) throws Exception {
        if (current != null) {
            current.pause().stop();
            if (current.get().isFinishing()) current.destroy();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        current = Robolectric.buildActivity(cls, intent).setup();
        show();
    }

    /** Lets posted work run, then follows every activity the current one started. */
    private void follow(Application app) throws Exception {
        // The ten-hop cap ends the walk if activities keep starting one another.
        for (int hops = 0; hops < 10; hops++) {
            // Five seconds of looper time lets delayed posts, such as a splash timer, fire before
            // the started activity is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Intent next = shadowOf(app).getNextStartedActivity();
            // server replies come on other threads: they get two seconds to arrive
            for (long end = System.currentTimeMillis() + 2000; next == null && System.currentTimeMillis() < end; next = shadowOf(app).getNextStartedActivity()) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (next == null) return;
            System.out.println("> started " + next.getComponent().getShortClassName());
            start(next);
        }
    }

    private void show() throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // pending layout passes
        Activity a = current.get();
        View root = a.getWindow().getDecorView();
        System.out.println("=== screen: " + a.getClass().getSimpleName() + " (" + a.getTitle() + ")");
        dump(root, "  ");
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        // Reset so the same toast is not printed again under the next screen.
        ShadowToast.reset();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            System.out.println("  --- dialog:");
            dump(d.getWindow().getDecorView(), "    ");
        }
        if (png) {
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            // The screens.dir property overrides the folder; a name reads like
            // "3-MainActivity.png".
            File f = new File(System.getProperty("screens.dir", "target/screens"),
                    (++shot) + "-" + a.getClass().getSimpleName() + ".png");
            f.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(f)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  [png " + f.getPath() + "]");
        }
    }

    /**
     * Searches depth first, children in order, and returns the first match, so the outermost or
     * earliest pager wins.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void dump(View v, String indent) {
        // isShown is false when this view or any ancestor is not visible, and returning here skips
        // the whole subtree.
        if (!v.isShown()) return;
        String id = "";
        if (v.getId() != View.NO_ID) {
            // Ids made at run time have no resource entry, and the lookup throws; the label then
            // stays "".
            try { id = "#" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception ignored) { }
        }
        // Only text, image and web views are printed; other groups print nothing but pass the same
        // indent on, so the listing stays flat.
        if (v instanceof TextView) {
            System.out.println(indent + v.getClass().getSimpleName() + id + ": " + ((TextView) v).getText());
        } else if (v instanceof ImageView) {
            System.out.println(indent + "ImageView" + id);
        } else if (v instanceof android.webkit.WebView) {
            System.out.println(indent + "WebView" + id + ": " + shadowOf((android.webkit.WebView) v).getLastLoadedUrl());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent);
        }
    }
}
