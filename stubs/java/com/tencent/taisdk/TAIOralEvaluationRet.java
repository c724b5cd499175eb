// Stand-in for Tencent TAI's TAIOralEvaluationRet (com.tencent.taisdk, oral-evaluation SDK): the
// remote service's score. The app reads it only through Gson, and this stand-in never produces a
// score, so it carries no fields.
package com.tencent.taisdk;

public class TAIOralEvaluationRet {
}
