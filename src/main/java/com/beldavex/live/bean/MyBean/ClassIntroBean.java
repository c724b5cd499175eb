/*
 * Carries a class introduction as public string fields, all null until assigned. MethodType lists
 * six string constants, each equal to its own name.
 */
package com.beldavex.live.bean.MyBean;

import java.io.Serializable;

public class ClassIntroBean implements Serializable{
    public String method;
    public String isPay;
    public String detailTitle;
    public String detailTitleEn;
    public String detailUrl;
    public String sampleLesson;
    public String classId;
    public String detailsId;

    public interface MethodType{
        String detailWeb = "detailWeb";
        String record = "record";
        String live = "live";
        String pay = "pay";
        String schoolClassPay = "schoolClassPay";
        String schoolClassList = "schoolClassList";
    }

}
