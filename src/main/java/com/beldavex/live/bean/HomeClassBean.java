package com.beldavex.live.bean;

/**
 * A category (or school) tab of the home page. mIsSchool and allPlatfrom are set locally: the
 * tab is a school's, and whether that school shows the whole platform's courses.
 */
public class HomeClassBean {
    public String id;
    public String name_ch;
    public String name_en;
    public String thumb;
    public String intro;
    public String school_logo;
    public boolean mIsSchool;
    private boolean allPlatfrom;

    public boolean isAllPlatfrom() {
        return allPlatfrom;
    }

    public void setAllPlatfrom(boolean allPlatfrom) {
        this.allPlatfrom = allPlatfrom;
    }
}
