package com.beldavex.live.bean;

/**
 * A graffiti (paint) sync message: the method, whether painting starts, the action index and the
 * time in seconds.
 */
public class TuYaInfo {
    public String method;
    public String isStart;
    public String actionIndex;
    public String time;
}
