package com.beldavex.live.bean;

import java.io.Serializable;

/**
 * What the live-open barrage page shows: class and topic titles, its styles, and which parts
 * are hidden.
 */
public class BarrageBasicInfo implements Serializable {
    public String classCN;
    public String classEN;
    public String topicCN;
    public String topicEN;
    public String barrageBGStyle;
    public String barrageTitleStyle;
    public boolean isCloseHide;
    public boolean isCountDowHide;
    public boolean isEndLive;
}
