// Stand-in for Tencent TAI's TAIOralEvaluationCallback (com.tencent.taisdk, oral-evaluation SDK).
package com.tencent.taisdk;

public interface TAIOralEvaluationCallback {

    void onResult(TAIError error);
}
