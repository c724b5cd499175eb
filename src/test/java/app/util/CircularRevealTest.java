/*
 * Runs the CircularReveal animations on a 200x100 view placed in a real Robolectric activity. The
 * reveal-in and then the reveal-out animation are played by advancing the main looper. After each
 * one the test checks the visibility it leaves and that it has called its end callback once.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CircularRevealTest {

    @Test
    public void revealInShowsTheViewAndRevealOutHidesItThenCallsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View target = new View(activity);
        root.addView(target, new FrameLayout.LayoutParams(200, 100));
        activity.setContentView(root);
        target.setVisibility(View.INVISIBLE);
        // Runs the main-looper work queued by setContentView before any animation is started.
        shadowOf(Looper.getMainLooper()).idle();

        AtomicInteger ends = new AtomicInteger();
        CircularReveal.viewRevealIn(target).show(ends::incrementAndGet);
        // Two seconds of fake looper time outlasts the animation; the shared counter reads 1 only
        // if the end callback fired exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, target.getVisibility());
        assertEquals(1, ends.get());

        CircularReveal.viewRevealOut(target).show(ends::incrementAndGet);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.INVISIBLE, target.getVisibility());
        assertEquals(2, ends.get());
    }
}
