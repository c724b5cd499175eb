/*
 * Runs one TAI SDK oral evaluation session at a time. toggleRecording creates the SDK object on
 * first use, then either stops the current recording or starts a new one. A start builds fresh
 * parameters, installs a listener, and records with streaming fragments and silence detection. SDK
 * callbacks are posted with runOnUiThread, so the context must be an Activity. When the last data
 * block arrives, the single EvaluationListener gets onResult2 followed by stateEnd. When the start
 * fails, it gets onError followed by stateEnd. The public mode fields are read only inside
 * initParam, so a change takes effect at the next start.
 */
package com.beldavex.live.widget.oralevaluation;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluation;
import com.tencent.taisdk.TAIOralEvaluationCallback;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationListener;
import com.tencent.taisdk.TAIOralEvaluationParam;
import com.tencent.taisdk.TAIOralEvaluationRet;
import com.tencent.taisdk.TAIRecorderParam;

import java.util.UUID;

import logger.Logger;

public class OralEvaluator {

    public Context context;

    public OralEvaluator(Context context) {
        this.context = context;
    }

    public TAIOralEvaluation oralEvaluation;
    public TAIOralEvaluationParam evalParam;
    public int evalMode = 1;
    /**
     * In initParam, 0 gives a 5-second timeout with 5 retries. Any other value gives 30 seconds
     * with no retries.
     */
    public int workMode = 0;
    public int storageMode = 0;
    public int fileType = 3;
    public int serverType = 0;
    public int textMode = 0;
    public double scoreCoeff = 2.0;
    /**
     * Reference text copied into the parameters at each start.
     */
    public String refText = "one two three";

    /**
     * Creates a new parameter object on every start, each with a new random UUID as its sessionId,
     * so no two sessions share an id.
     */
    public final void initParam() {
        evalParam = new TAIOralEvaluationParam();
        evalParam.context = context;
        evalParam.sessionId = UUID.randomUUID().toString();
        evalParam.appId = "YOUR_APP_ID";
        evalParam.soeAppId = "";
        evalParam.secretId = "YOUR_SECRET_ID";
        evalParam.secretKey = "YOUR_SECRET_KEY";
        evalParam.token = "";
        evalParam.workMode = workMode;
        evalParam.evalMode = evalMode;
        evalParam.storageMode = storageMode;
        evalParam.fileType = fileType;
        evalParam.serverType = serverType;
        evalParam.textMode = textMode;
        evalParam.scoreCoeff = scoreCoeff;
        evalParam.refText = refText;

        if (evalParam.workMode == 0) {
            evalParam.timeout = 5;  // 流式模式：超时时间为5s
            evalParam.retryTimes = 5;  // 流式模式：连接重试5次
        } else {
            evalParam.timeout = 30; // 非流式模式:超时时间为30s
            evalParam.retryTimes = 0; // 非流式模式:不进行连接重试
        }
    }

    /**
     * Which branch runs depends on isRecording. The stop branch returns early. The start branch
     * falls through to the recorder setup below.
     */
    public void toggleRecording() {
        // 创建OralEvaluation实例
        if (oralEvaluation == null) {
            // Created once and reused for later sessions. Only its listener is replaced on each
            // start.
            oralEvaluation = new TAIOralEvaluation();
        }

        // 是否正在评测
        if (oralEvaluation.isRecording()) {
            // 停止评测
            oralEvaluation.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                @Override
                public void onResult(TAIError error) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.debug("评测录制声音主动结束——————" + String.format("stopRecordAndEvaluation:%s", new Gson().toJson(error)));
                        }
                    });
                }
            });
            // stopped: the start below is for the other branch only
            return;
        } else {
            // 初始化评测参数，并设置评测监听
            initParam();
            // stateStart is reported before the SDK confirms the start. The start result arrives
            // later in the callback below; a failed start is reported with onError and stateEnd.
            if (listener != null) {
                listener.onStateChanged(stateStart);
            }
            oralEvaluation.setListener(new TAIOralEvaluationListener() {
                @Override
                public void onEndOfSpeech() {
                    // 静音检测自动停止录音
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.debug("评测录制——————onEndOfSpeech");
                            // The SDK still reports recording at this point, so this call takes
                            // the stop branch. A silence-detected stop therefore ends the session
                            // the same way a click does.
                            toggleRecording();
                        }
                    });
                }

                @Override
                public void onVolumeChanged(int volume) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }

                @Override
                public void onEvaluationData(final TAIOralEvaluationData data, final TAIOralEvaluationRet ret, final TAIError error) {
                    // 返回评测结果
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int code = error.code;
                            String errorText = new Gson().toJson(error);
                            String result=new Gson().toJson(ret);
                            Logger.debug("评测录制结束数据返回——————" + String.format("oralEvaluation:seq:%d, end:%d, error:%s, ret:%s", data.seqId, data.bEnd ? 1 : 0, errorText, result));
                            // Intermediate streaming blocks are only logged. Only the block
                            // flagged bEnd reaches the listener, first as the result and then as
                            // stateEnd.
                            if (data.bEnd) {
                                if (listener != null) {
                                    Logger.debug("评测录制结束,有效数据返回——————" + String.format("oralEvaluation:seq:%d, end:%d, error:%s, ret:%s", data.seqId, data.bEnd ? 1 : 0, errorText, result));
                                    listener.onResult2(result, errorText);
                                }
                                if (listener != null) {
                                    listener.onStateChanged(stateEnd);
                                }
                            }

                        }
                    });
                }
            });
        }
        // Reached only from the start branch, after initParam has filled evalParam.
        TAIRecorderParam recorderParam = new TAIRecorderParam();
        // 1024 * 1.0 gives a fragment size of 1024.
        recorderParam.fragSize = (int) (1024 * Double.parseDouble("1.0"));   // 音频分片大小设置(为1K的整数倍)
        recorderParam.fragEnable = true;     // 是否实时上传音频数据(流式评测时设为true)
        recorderParam.vadEnable = true;      // 移动端静音检测开关
        recorderParam.vadInterval = 1000;    // 静音检测持续的间隔时间(ms)
        oralEvaluation.setRecorderParam(recorderParam);
        oralEvaluation.startRecordAndEvaluation(evalParam, new TAIOralEvaluationCallback() {
            @Override
            public void onResult(TAIError error) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int code = error.code;
                        Logger.debug("评测——开始录制——结果返回startRecordAndEvaluation——————" + new Gson().toJson(error));
                        // A code of 0 means the start succeeded, and nothing is reported. Any
                        // other code sends the serialized error and then stateEnd, which closes
                        // the stateStart reported earlier.
                        if (code != 0 && listener != null) {
                            listener.onError(new Gson().toJson(error));
                            listener.onStateChanged(stateEnd);
                        }
                    }
                });
            }
        });
    }

    /**
     * The single listener is read when each callback runs, so it may be null, and every call site
     * checks it.
     */
    public EvaluationListener listener;

    public void setEvaluationListener(EvaluationListener listener) {
        this.listener = listener;
    }

    /**
     * State codes passed to onStateChanged. They are static and not final, so all instances share
     * them.
     */
    public static int stateStart = 1;
    public static int stateEnd = 2;

    /**
     * Callbacks caused by SDK events are delivered inside runOnUiThread. The stateStart call runs
     * on whichever thread called toggleRecording.
     */
    public interface EvaluationListener {

        void onStateChanged(int state);

        void onResult2(String result, String errorMessage);

        void onError(String error);

    }
}
