/*
 * Describes one institution as private string fields with plain getters and setters. Gson's
 * SerializedName annotations bind snake_case JSON keys such as institution_type to camelCase
 * fields. Unannotated fields like id, tel and is_change match keys of the same spelling. No
 * accessor transforms its value, so any key absent from the input reads back as null.
 */
package com.beldavex.live.bean.MyBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 类似学校list
 */
public class CooperationSchoolBean implements Serializable {
    private String id;
    private String name;
    private String place;
    /**
     * Gson reads the key institution_type here. Renaming the field keeps working only while this
     * annotation stays; without it the expected key would become institutionType.
     */
    @SerializedName("institution_type")
    private String institutionType;
    /**
     * The annotation is split over two lines but still applies to the field below, mapping the key
     * institution_logo.
     */
    @
            SerializedName("institution_logo")
    private String institutionLogo;
    @SerializedName("institution_intro")
    private String institutionIntro;
    private String tel;
    private String mail;
    private String website;
    /**
     * Without an annotation this field's name is the JSON key, so renaming the field changes which
     * key is read. Its getter and setter keep the underscore to match.
     */
    private String is_change;
    private String url;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("institution_num")
    private String institutionNum;
    @SerializedName("invite_code")
    private String inviteCode;
    /**
     * institution_name is a separate key from name, so the two can differ within one record.
     */
    @SerializedName("institution_name")
    private String institutionName;

    /**
     * The short and full names each come in a plain and an _en variant. These are four separate
     * keys, filled independently.
     */
    @SerializedName("short_name")
    private String shortName;

    @SerializedName("short_name_en")
    private String shortNameEn;

    @SerializedName("institution_name_en")
    private String institutionNameEn;

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getShortNameEn() {
        return shortNameEn;
    }

    public void setShortNameEn(String shortNameEn) {
        this.shortNameEn = shortNameEn;
    }

    public String getInstitutionNameEn() {
        return institutionNameEn;
    }

    public void setInstitutionNameEn(String institutionNameEn) {
        this.institutionNameEn = institutionNameEn;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getInstitutionType() {
        return institutionType;
    }

    public void setInstitutionType(String institutionType) {
        this.institutionType = institutionType;
    }

    public String getInstitutionLogo() {
        return institutionLogo;
    }

    public void setInstitutionLogo(String institutionLogo) {
        this.institutionLogo = institutionLogo;
    }

    public String getInstitutionIntro() {
        return institutionIntro;
    }

    public void setInstitutionIntro(String institutionIntro) {
        this.institutionIntro = institutionIntro;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getIs_change() {
        return is_change;
    }

    public void setIs_change(String is_change) {
        this.is_change = is_change;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getInstitutionNum() {
        return institutionNum;
    }

    public void setInstitutionNum(String institutionNum) {
        this.institutionNum = institutionNum;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
