/*
 * Posted to the UI thread on each volume change; run does nothing, so volume levels have no
 * effect.
 */
package com.beldavex.live.now.ui;

public class VolumeChangedRunnable implements Runnable {
    public final OralEvaluationListener listener;

    public VolumeChangedRunnable(OralEvaluationListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {

    }
}
