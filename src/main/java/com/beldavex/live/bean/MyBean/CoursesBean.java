/*
 * Builds SectionEntity rows: one constructor makes a header with a title and an isLineShow flag,
 * the other wraps one ClassBean.
 */
package com.beldavex.live.bean.MyBean;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.beldavex.live.bean.ClassBean;

public class CoursesBean extends SectionEntity<ClassBean> {
    public CoursesBean(boolean isHeader, String header, boolean isShow) {
        super(isHeader, header);
        this.isLineShow = isShow;
    }

    public boolean isLineShow() {
        return isLineShow;
    }

    private boolean isLineShow;

    /**
     * Item rows leave isLineShow false.
     */
    public CoursesBean(ClassBean t) {
        super(t);
    }
}
