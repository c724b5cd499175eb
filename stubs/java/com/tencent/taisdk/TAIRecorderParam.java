// Stand-in for Tencent TAI's TAIRecorderParam (com.tencent.taisdk, oral-evaluation SDK): the
// recorder settings (fragment size, streaming upload, silence detection).
package com.tencent.taisdk;

public class TAIRecorderParam {

    public int fragSize;
    public boolean fragEnable;
    public boolean vadEnable;
    public int vadInterval;
}
