/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.beldavex.live.bean.MyBean;

public class VisitorBean {//游客数据

}
