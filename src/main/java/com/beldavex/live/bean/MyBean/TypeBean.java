/*
 * Holds two public strings, type_id and type_class, with no logic.
 */
package com.beldavex.live.bean.MyBean;

public class TypeBean {

    public String type_id;
    public String type_class;

    public TypeBean() {
    }
}
