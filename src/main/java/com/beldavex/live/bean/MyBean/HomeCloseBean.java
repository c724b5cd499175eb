/*
 * Wraps one string set by the constructor, exposed through a plain getter and setter, and
 * serializable with the object.
 */
package com.beldavex.live.bean.MyBean;

import java.io.Serializable;

public class HomeCloseBean implements Serializable {
    public HomeCloseBean(String way) {
        this.eventDo = way;
    }

    public String getEventDo() {
        return eventDo;
    }

    public void setEventDo(String eventDo) {
        this.eventDo = eventDo;
    }

    private String eventDo;
}
