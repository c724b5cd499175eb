/*
 * Holds one shared instance whose start method runs native code.
 */
package com.velreren.biz;

public class NativeHandler {

    public native void start();

    public static NativeHandler getInstance() {
        return INSTANCE;
    }

    public static final NativeHandler INSTANCE = new NativeHandler();

}
