package com.beldavex.live.bean;

/**
 * What the account is bound to: phone and email numbers (empty when unbound) and the
 * third-party accounts ("1" = bound).
 */
public class AccountSecurityBean {
    public String uid;
    public String phone_no;
    public String email_no;
    public String wx;
    public String qq;
    public String facebook;
    public String twitter;

    public boolean isPhoneBind() {
        return phone_no != null && !phone_no.trim().isEmpty();
    }

    public boolean isEmailBind() {
        return email_no != null && !email_no.trim().isEmpty();
    }
}
