/*
 * Pairs a country name with an area code, set by the constructor and left public.
 */
package com.beldavex.live.bean.MyBean;

public class CountryBean {
    public CountryBean(String country, String areaCode) {
        this.country = country;
        this.areaCode = areaCode;
    }

    public String country;
    public String areaCode;
}
