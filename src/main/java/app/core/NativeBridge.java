/*
 * Holds one shared instance that loads the native library named biz and starts NativeHandler; both
 * methods synchronize on that instance.
 */
package app.core;

import com.velreren.biz.NativeHandler;

public class NativeBridge {

    public static final NativeBridge INSTANCE = new NativeBridge();

    public static NativeBridge getInstance() {
        return INSTANCE;
    }

    public synchronized void loadNativeLibrary() {
        System.loadLibrary("biz");
    }

    public synchronized void startNativeHandler() {
        NativeHandler.getInstance().start();
    }
}
