/*
 * Drives the oral-evaluation recorder view inside a bare activity and logs each listener callback
 * as a string, so tests compare the whole sequence of states, results and errors. A click on the
 * view reaches its OralEvaluator, whose evaluation object and parameters the tests read or replace
 * directly. The main looper is idled after each tap so posted callbacks run before the assertions.
 */
package com.beldavex.live.widget.oralevaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluation;
import com.tencent.taisdk.TAIOralEvaluationCallback;
import com.tencent.taisdk.TAIOralEvaluationParam;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioRecoderViewTest {

    /** A recorder on its own screen that notes each state, result and error it reports, in order. */
    private static AudioRecoderView recorderNoting(List<String> events) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AudioRecoderView record = new AudioRecoderView(host);
        // Setting the view as the content attaches it to a window, so clicks and posted work
        // behave as they do on screen.
        host.setContentView(record);
        record.setOnRecoderListener(new AudioRecoderView.RecoderListener() {
            @Override
            public void onStateChanged(int state) {
                events.add("state " + state);
            }

            @Override
            public void onResult(String result, String errorMessage) {
                events.add("result");
            }

            @Override
            public void onError(String error) {
                events.add("error");
            }
        });
        return record;
    }

    @Test
    public void tappingStartsAnEvaluationAndTappingAgainStopsItWithoutAResultFromTheStandIn() {
        List<String> events = new ArrayList<>();
        AudioRecoderView record = recorderNoting(events);
        Activity host = (Activity) record.getContext();

        record.performClick();
        // Runs the work the tap posted to the main thread before events is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the start state is reported. The recording flag and the parameters show that
        // OralEvaluator started recording with the host as context and a fixed reference text.
        assertEquals(List.of("state " + OralEvaluator.stateStart), events);
        assertTrue(record.oralEvaluator.oralEvaluation.isRecording());
        assertEquals(host, record.oralEvaluator.evalParam.context);
        assertEquals("one two three", record.oralEvaluator.evalParam.refText);

        // the second tap only stops: no new start, and no score arrives without a scoring service
        record.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(record.oralEvaluator.oralEvaluation.isRecording());
        assertEquals(List.of("state " + OralEvaluator.stateStart), events);
    }

    @Test
    public void aStartTheSdkRefusesReportsTheErrorAndEndsTheRecording() {
        List<String> events = new ArrayList<>();
        AudioRecoderView record = recorderNoting(events);
        // the stand-in only refuses a start without its params, which OralEvaluator always builds
        record.oralEvaluator.oralEvaluation = new TAIOralEvaluation() {
            @Override
            public void startRecordAndEvaluation(TAIOralEvaluationParam param, TAIOralEvaluationCallback callback) {
                callback.onResult(new TAIError(1));
            }
        };

        record.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The listener sees the start state, then the error, then the end state, with no result in
        // between.
        assertEquals(List.of("state " + OralEvaluator.stateStart, "error", "state " + OralEvaluator.stateEnd), events);
    }
}
