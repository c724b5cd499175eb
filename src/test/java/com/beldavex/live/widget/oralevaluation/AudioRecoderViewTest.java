package com.beldavex.live.widget.oralevaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioRecoderViewTest {

    @Test
    public void tappingStartsAnEvaluationAndTappingAgainStopsItWithoutAResultFromTheStandIn() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AudioRecoderView record = new AudioRecoderView(host);
        host.setContentView(record);
        List<Integer> states = new ArrayList<>();
        List<String> results = new ArrayList<>();
        record.setOnRecoderListener(new AudioRecoderView.RecoderListener() {
            @Override
            public void onStateChanged(int state) {
                states.add(state);
            }

            @Override
            public void onResult(String result, String errorMessage) {
                results.add(result);
            }

            @Override
            public void onError(String error) {
                results.add(error);
            }
        });

        record.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(OralEvaluator.stateStart), states);
        assertTrue(record.oralEvaluator.oralEvaluation.isRecording());
        assertEquals(host, record.oralEvaluator.evalParam.context);
        assertEquals("one two three", record.oralEvaluator.evalParam.refText);

        // the second tap only stops: no new start, and no score arrives without a scoring service
        record.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(record.oralEvaluator.oralEvaluation.isRecording());
        assertEquals(List.of(OralEvaluator.stateStart), states);
        assertTrue(results.isEmpty());
    }
}
