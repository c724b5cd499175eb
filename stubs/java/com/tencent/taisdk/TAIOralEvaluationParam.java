// Stand-in for Tencent TAI's TAIOralEvaluationParam (com.tencent.taisdk, oral-evaluation SDK):
// the session settings the app fills in before a recording.
package com.tencent.taisdk;

import android.content.Context;

public class TAIOralEvaluationParam {

    public Context context;
    public String appId;
    public String soeAppId;
    public String secretId;
    public String secretKey;
    public String token;
    public String sessionId;
    public String refText;
    public int workMode;
    public int evalMode;
    public int storageMode;
    public int fileType;
    public int serverType;
    public int textMode;
    public double scoreCoeff;
    public int timeout;
    public int retryTimes;
}
