/*
 * An ImageView that starts or stops an OralEvaluator recording on each click, and passes the
 * evaluator's state, result and error callbacks on to one RecoderListener. Each constructor builds
 * its own evaluator through initListeners. The relay checks the listener each time a callback
 * arrives, so setOnRecoderListener can be called any time after construction. Events that arrive
 * before a listener is set are dropped.
 */
package com.beldavex.live.widget.oralevaluation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import logger.Logger;

public class AudioRecoderView extends ImageView {

    public Context context;
    public RecoderListener recoderListener;
    public AudioRecoderView(Context context) {
        super(context);
        this.context = context;
        initListeners();
    }

    public AudioRecoderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initListeners();
    }

    public AudioRecoderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initListeners();
    }

    public OralEvaluator oralEvaluator;

    /**
     * Called from every constructor. Each call creates a new evaluator, so calling it again
     * replaces the old one along with its recording state.
     */
    public final void initListeners() {
        oralEvaluator = new OralEvaluator(context);

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 开始/结束 录制
                toggleRecording();
                Logger.debug("开始录制");
            }
        });
        oralEvaluator.setEvaluationListener(new OralEvaluator.EvaluationListener() {
            @Override
            public void onStateChanged(int state) {
                if (recoderListener != null) {
                    recoderListener.onStateChanged(state);
                }
            }

            @Override
            public void onResult2(String result, String errorMessage) {
                if (recoderListener != null) {
                    recoderListener.onResult(result, errorMessage);
                }
            }

            @Override
            public void onError(String error) {
                if (recoderListener != null) {
                    recoderListener.onError(error);
                }
            }
        });
    }

    /**
     * Starts a recording when none is running and stops it otherwise. The outcome arrives later
     * through the relayed callbacks, not as a return value.
     */
    public final void toggleRecording() {
        oralEvaluator.toggleRecording();
    }

    public void setOnRecoderListener(RecoderListener recoderListener) {
        this.recoderListener = recoderListener;
    }

    public interface RecoderListener {
        void onStateChanged(int state);

        void onResult(String result, String errorMessage);

        void onError(String error);
    }
}
