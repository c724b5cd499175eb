/*
 * Moves one evaluation callback onto the UI thread and applies it to the list item at
 * listener.index. The error and result are turned into JSON first, for the log lines and so the
 * result can be read back as a RecoderResultEntity.
 */
package com.beldavex.live.now.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.beldavex.live.now.ui.entity.RecoderResultEntity;
import com.beldavex.live.now.ui.entity.SmartOralEvaluationContentEntity;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationRet;

import app.util.ToastUtils;

/**
 * Handles one data callback on the UI thread. Only a successful final chunk (bEnd) has its result
 * stored and submitted; other chunks only turn error codes 3 and 4 into a retake toast.
 */
public class EvaluationResultRunnable implements Runnable {

    public final OralEvaluationListener listener;
    public final TAIError error;
    public final TAIOralEvaluationRet ret;
    public final TAIOralEvaluationData data;

    public EvaluationResultRunnable(OralEvaluationListener listener, TAIError error, TAIOralEvaluationRet ret, TAIOralEvaluationData data) {
        this.listener = listener;
        this.error = error;
        this.ret = ret;
        this.data = data;
    }

    @Override
    public void run() {
        int errorCode = error.code;
        Gson gson = new Gson();
        String errorJsonStr = gson.toJson(error);
        String restStr = gson.toJson(ret);
        // Intermediate chunks (bEnd false) and failed final chunks take the else branch, so the
        // item keeps its previous result.
        if (data.bEnd && errorCode == 0) {
            // The result is round-tripped through Gson, so only fields whose JSON names match
            // RecoderResultEntity are copied.
            RecoderResultEntity recoderResultEntity = new Gson().fromJson(restStr, RecoderResultEntity.class);
            // listener.index must still be a valid position in the adapter data.
            SmartOralEvaluationContentEntity contentEntity = listener.activity.adapter.getData().get(listener.index);
            contentEntity.setRecoderResultEntity(recoderResultEntity);
            contentEntity.setSaveLocal(true);
            listener.activity.adapter.setData(listener.index, contentEntity);
            // submitScores reads every item's result, so it has to run after this entity is
            // updated.
            listener.activity.submitScores();
            listener.activity.selectedIndex=listener.index;
            // With the flag cleared, a later chunk for this recording cannot delete the file that
            // was just scored.
            listener.activity.needDeleteFile = false;

            Log.d("评测录制结束,有效数据返回——————",""+String.format("oralEvaluation:seq:%d, end:%d, error:%s, ret:%s", data.seqId, data.bEnd ? 1 : 0, errorJsonStr, restStr));
        } else {
            if (error.code == 3 || error.code == 4) {
                ToastUtils.showShortText("录制异常请重新录制");
            }
            Log.d("评测录制结束,数据返回——————",""+String.format("oralEvaluation:seq:%d, end:%d, error:%s, ret:%s", data.seqId, data.bEnd ? 1 : 0, errorJsonStr, restStr));
        }

    }
}
