package com.beldavex.live.bean;

/**
 * Whether the viewer bought the recorded class and may watch it ("1" = yes).
 */
public class RecordInfoBean {
    public String isBuy;
    public String isLearn;
}
