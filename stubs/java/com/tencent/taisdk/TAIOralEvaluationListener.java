// Stand-in for Tencent TAI's TAIOralEvaluationListener (com.tencent.taisdk, oral-evaluation SDK).
package com.tencent.taisdk;

public interface TAIOralEvaluationListener {

    void onEvaluationData(TAIOralEvaluationData data, TAIOralEvaluationRet result, TAIError error);

    void onVolumeChanged(int volume);

    void onEndOfSpeech();
}
