package app.util;

import com.tencent.taisdk.TAIRecorderParam;

public class RecorderParams extends TAIRecorderParam {

    @Override
    public String toString() {
        // Lists the inherited recorder fields, like OralEvalParam does for the session fields.
        return "RecorderParam{" +
                "fragSize=" + fragSize +
                ", fragEnable=" + fragEnable +
                ", vadEnable=" + vadEnable +
                ", vadInterval=" + vadInterval +
                '}';
    }
}
