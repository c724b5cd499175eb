// Stand-in for Tencent TAI's TAIOralEvaluation (com.tencent.taisdk): a microphone recorder whose
// audio is scored by a remote service, neither of which exists here. Start and stop switch the
// recording state and answer their callbacks; no audio is captured, so no data chunk, volume,
// end of speech or score is ever reported to the listener. A start without parameters or their
// context is refused.
package com.tencent.taisdk;

public class TAIOralEvaluation {

    private static final int OK = 0;
    private static final int ERROR_PARAM = 1;

    private TAIOralEvaluationListener listener;
    private TAIRecorderParam recorderParam;
    private TAIOralEvaluationParam param;
    private boolean recording;

    public void setListener(TAIOralEvaluationListener listener) {
        this.listener = listener;
    }

    public void setRecorderParam(TAIRecorderParam recorderParam) {
        this.recorderParam = recorderParam;
    }

    public boolean isRecording() {
        return recording;
    }

    public void startRecordAndEvaluation(TAIOralEvaluationParam param, TAIOralEvaluationCallback callback) {
        if (param == null || param.context == null) {
            callback.onResult(new TAIError(ERROR_PARAM));
            return;
        }
        this.param = param;
        recording = true;
        callback.onResult(new TAIError(OK));
    }

    public void stopRecordAndEvaluation(TAIOralEvaluationCallback callback) {
        recording = false;
        callback.onResult(new TAIError(OK));
    }
}
