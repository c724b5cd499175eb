/*
 * Public-field holder for one social account entry plus a hide flag.
 */
package com.beldavex.live.bean.MyBean;

public class SNSBean {

    public String SNSAccount;
    public String SNSType;
    public String SNSNumber;
    public boolean isHide;

    public SNSBean() {
    }
}
