/*
 * Wraps a list of CooperationSchoolBean entries, reachable as a public field or through accessors.
 * The list stays null until assigned.
 */
package com.beldavex.live.bean.MyBean;

import java.io.Serializable;
import java.util.List;

public class ListCooperationSchoolBean implements Serializable {
    public List<CooperationSchoolBean> list;

    public List<CooperationSchoolBean> getList() {
        return list;
    }

    public void setList(List<CooperationSchoolBean> list) {
        this.list = list;
    }
}
