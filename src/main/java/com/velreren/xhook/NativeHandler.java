/*
 * One shared instance whose every method runs native code; refresh takes an async flag and returns
 * an int.
 */
package com.velreren.xhook;

public class NativeHandler {

    public static final NativeHandler INSTANCE = new NativeHandler();

    public static NativeHandler getInstance(){
        return INSTANCE;
    }

    public native void enableDebug(boolean flag);
    public native void enableSigSegvProtection(boolean flag);
    public native void clear();
    public native int refresh(boolean async);
}
