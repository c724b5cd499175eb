/*
 * Posted to the UI thread at end of speech; toggles recording for the listener's index through
 * startOrStopRecord, so a recording still running is stopped.
 */
package com.beldavex.live.now.ui;

import android.util.Log;

public class EndOfSpeechRunnable implements Runnable {
    public final OralEvaluationListener listener;

    public EndOfSpeechRunnable(OralEvaluationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.startOrStopRecord(listener.index);
        Log.d("test","onEndOfSpeech1111111111111111111111111111111111111");
    }
}
