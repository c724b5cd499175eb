/*
 * Receives the evaluator's callbacks for one recording, bound to one list position and one file
 * name. Each audio chunk is appended to that file and then passed, with its result and error, to
 * an EvaluationResultRunnable on the UI thread; volume and end-of-speech events are posted the
 * same way.
 */
package com.beldavex.live.now.ui;

import android.os.Environment;

import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationListener;
import com.tencent.taisdk.TAIOralEvaluationRet;

import java.io.File;

/**
 * 语音评测监听器
 */
public class OralEvaluationListener implements TAIOralEvaluationListener {

    public final SmartOralEvaluationActivity activity;
    public final String fileName;
    public final int index;

    public OralEvaluationListener(SmartOralEvaluationActivity activity, String fileName, int index) {
        this.activity = activity;
        this.fileName = fileName;
        this.index = index;
    }

    /**
     * @param data   音频数据
     * @param result 评测结果
     * @param error  错误信息
     */
    @Override
    public void onEvaluationData(TAIOralEvaluationData data, final TAIOralEvaluationRet result, final TAIError error) {
        // startOrStopRecord sets needDeleteFile before each new recording, so the first chunk
        // deletes this item's old file and resets the flag; later chunks then append to a fresh
        // file.
        if (activity.needDeleteFile) {
            String filePath = Environment.getExternalStorageDirectory() + File.separator + activity.saveDir + File.separator + fileName;
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            activity.needDeleteFile = false;
        }

        // The write is only queued, so the UI runnable below may run before these bytes reach the
        // file.
        SmartOralEvaluationActivity.saveAudioFile(data.audio, activity.saveDir, fileName, true, false);
        activity.runOnUiThread(new EvaluationResultRunnable(this, error, result, data));
    }


    @Override
    public void onVolumeChanged(int i) {
        activity.runOnUiThread(new VolumeChangedRunnable(this));
    }

    /**
     * 结束说话
     */
    @Override
    public void onEndOfSpeech() {
        activity.runOnUiThread(new EndOfSpeechRunnable(this));
    }

}
