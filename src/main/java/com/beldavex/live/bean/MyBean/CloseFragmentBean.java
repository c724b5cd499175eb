/*
 * Wraps one string given to the constructor and exposed through a plain getter and setter, with no
 * null check.
 */
package com.beldavex.live.bean.MyBean;

import java.io.Serializable;

public class CloseFragmentBean implements Serializable {
    public CloseFragmentBean(String busbus) {
        this.busTo = busbus;
    }

    public String getBusTo() {
        return busTo;
    }

    public void setBusTo(String busTo) {
        this.busTo = busTo;
    }

    private String busTo;
}
