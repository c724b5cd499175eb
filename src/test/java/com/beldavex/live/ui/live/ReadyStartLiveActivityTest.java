/*
 * Drives ReadyStartLiveActivity as a signed-in teacher. In its starting course mode, the start
 * button refuses with a toast. After switching to a free live and typing a topic, the start button
 * launches StartLiveActivity with that topic and the push and stream addresses the server
 * returned, and the ready screen finishes.
 */
package com.beldavex.live.ui.live;

import static com.beldavex.live.testing.LiveTesting.clearStarted;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadyStartLiveActivityTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    @Test
    public void aFreeLiveNeedsNoCourseAndOpensTheRoomTheServerMade() {
        signIn("teacher@lessons.test", "teach123");
        // Empties the record of started activities so the peek below only sees this launch.
        clearStarted();
        // what ClassJumper.openReadyStartLive opens
        ReadyStartLiveActivity ready = Robolectric.buildActivity(ReadyStartLiveActivity.class).setup().get();
        // course mode with no topic chosen cannot start
        ready.findViewById(R.id.btn_ready_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no topic chosen, the toast text must equal the notopic_tolive string.
        assertEquals(ready.getString(R.string.notopic_tolive), ShadowToast.getTextOfLatestToast());

        ready.findViewById(R.id.tv_ready_swGoLive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) ready.findViewById(R.id.et_ready_topic)).setText("Evening chat");
        ready.findViewById(R.id.btn_ready_start).performClick();
        // Starting goes through the server first, so the test waits for the launch instead of
        // reading it at once.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent live = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("Evening chat", live.getStringExtra("courseTitleEn"));
        // The push address must end with the stream name, which ties the two extras to one server
        // room.
        assertTrue(live.getStringExtra("push").endsWith(live.getStringExtra("stream")));
        assertTrue(ready.isFinishing());
    }
}
