/*
 * Extends the SDK's oral evaluation parameter type only to give it a readable toString. That
 * method prints the inherited settings on one line, including the ids, modes, file and storage
 * types, score coefficient and reference text.
 */
package app.util;

import com.tencent.taisdk.TAIOralEvaluationParam;

public class OralEvalParam extends TAIOralEvaluationParam {

    @Override
    public String toString() {
        return "TAIParam{" +
                "soeAppId='" + soeAppId + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", workMode=" + workMode +
                ", evalMode=" + evalMode +
                ", fileType=" + fileType +
                ", storageMode=" + storageMode +
                ", serverType=" + serverType +
                ", textMode=" + textMode +
                ", scoreCoeff=" + scoreCoeff +
                ", refText='" + refText + '\'' +
                '}';
    }
}
