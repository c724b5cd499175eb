/*
 * Path subclass marked Serializable, with a constructor copying another such path.
 */
package app.drawing;

import android.graphics.Path;

import java.io.Serializable;

/**
 * 可序列化的 Path 类
 */
public class SerializablePath extends Path implements Serializable {

    public SerializablePath() {
    }

    public SerializablePath(SerializablePath path) {
        super(path);
    }
}
