// Stand-in for Tencent TAI's TAIOralEvaluationData (com.tencent.taisdk, oral-evaluation SDK): one
// chunk of recorded audio, numbered, with a flag on the last one.
package com.tencent.taisdk;

public class TAIOralEvaluationData {

    public int seqId;
    public boolean bEnd;
    public byte[] audio;
}
