/*
 * Robolectric checks for the follow-read dialog and the wave animation fragment, each hosted in a
 * bare AppCompatActivity. The dialog test grants the audio and storage permissions first and shows
 * the dialog. It then starts a follow-read and advances the looper clock to check recording state,
 * the output file name and the counter. Last it taps close and checks that recording stopped and
 * the fragment is gone. The animation test adds FollowFragment and advances time to see the waves
 * expand.
 */
package com.beldavex.live.ui.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.ichinese.live.R;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The follow-read dialog and its wave animation (nothing in the app opens them yet). */
@RunWith(RobolectricTestRunner.class)
public class FollowDialogTest {

    @Test
    public void theLearnerRecordsAFollowReadThatCountsUpAndStopsWhenClosed() {
        AppCompatActivity room = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Permissions are granted before startFollow, since recording to a file needs the
        // microphone and storage.
        shadowOf(room.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FollowDialog follow = new FollowDialog(room);
        follow.show(room.getSupportFragmentManager(), "follow");
        // Runs the show transaction so rootView and the dialog's views exist before startFollow.
        shadowOf(Looper.getMainLooper()).idle();

        follow.startFollow("1", "1");
        // After 1.5 s of looper time the recorder, wave view and counter have all been started by
        // startFollow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, follow.lineWaveVoice.getVisibility());
        assertTrue(follow.recorder.isRecording());
        // The recording path ends in .mp3.
        assertTrue(new File(follow.filePath).getName().endsWith(".mp3"));
        assertEquals(FollowDialog.STAGE_RECORDING, follow.stage);
        assertTrue(follow.tickCount > 10);   // counts up from the 1 s it was given

        follow.rootView.findViewById(R.id.iv_follow_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(follow.recorder.isRecording());
        // Closing removes the dialog fragment, so a lookup by FollowDialog.TAG finds nothing.
        assertNull(room.getSupportFragmentManager().findFragmentByTag(FollowDialog.TAG));
    }

    @Test
    public void theFollowAnimationRipplesItsWaves() {
        AppCompatActivity room = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FollowFragment waves = new FollowFragment();
        // commitNow attaches the fragment at once, so the animation starts before time is
        // advanced.
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, waves).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertEquals(View.VISIBLE, waves.wave3.getVisibility());
        // After 1.3 s the third wave is visible and the first has grown past its normal scale.
        assertTrue(waves.wave1.getScaleX() > 1f);
    }
}
