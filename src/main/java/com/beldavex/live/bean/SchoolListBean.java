package com.beldavex.live.bean;

import java.io.Serializable;

/**
 * A school of the school menu: school is its id. Field names are the JSON keys.
 */
public class SchoolListBean implements Serializable {
    public String school;
    public String name;
    public String name_en;
    public String logo;
    public String url;
}
