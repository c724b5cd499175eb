/*
 * Carries a change flag, readable as mChange, and a class name that stays private.
 */
package com.beldavex.live.bean.bean_eventbus;

public class PlatformEvent {

    public boolean mChange;

    private String mClassName;

    public PlatformEvent(boolean change, String className) {

        mChange = change;
        mClassName = className;
    }

}
