package com.beldavex.live.bean;

import java.io.Serializable;

/**
 * A topic of a course's table of contents. isTeach / isWatching / isLearn are "1" or "0".
 */
public class TocsEntity implements Serializable {
    public int id;
    public String title;
    public String title_en;
    public String isTeach;
    public String isWatching;
    public String isLearn;
}
