/*
 * Holds one school account record as private String fields whose names match snake_case keys such
 * as institution_name_en, so a mapper that binds by field name, for example Gson without
 * annotations, can fill it directly. Each field has one getter and one setter that only read or
 * write it; nothing is validated, converted or defaulted. The only constructor is the implicit
 * no-argument one, and the class does not implement Serializable, unlike MyJoinSchoolClass.
 */
package com.beldavex.live.bean.MyBean;

public class UpdateUserSchoolBean  {

    /**
     * Every value, including ids, counts and dates, is a String and stays null when its key is
     * absent from the source data.
     */
    private String id;
    /**
     * create_at and change_at keep the timestamp text exactly as received; no format is checked,
     * so callers that compare or display them must parse the text first.
     */
    private String create_at;
    private String change_at;
    private String name;
    /**
     * getPassword and getAccess_key_secret return exactly what was set, so code that copies, logs
     * or re-sends the whole object carries those values along.
     */
    private String password;
    private String tel;
    private String mail;
    private String wx_public;
    private String short_name_en;
    private String short_name;
    /**
     * institution_logo is a plain String, and nothing here checks whether it is a URL or a path.
     */
    private String institution_logo;
    private String institution_type;
    private String institution_name_en;
    private String institution_num;
    private String institution_name;
    private String institution_intro;
    private String place;
    private String other_contact;
    private String promo;
    /**
     * coin, points and proportion look numeric but are Strings, so callers must parse them and
     * deal with null or non-numeric text; for example, Integer.parseInt(null) throws
     * NumberFormatException.
     */
    private String coin;
    private String points;
    private String user_email;
    private String website;
    private String remarks;
    private String access_key_id;
    private String access_key_secret;
    private String proportion;
    /**
     * Like the other fields, invite_code and invite_reward are plain text, and no link between
     * them is enforced here.
     */
    private String invite_code;
    private String invite_reward;
    /**
     * is_hide and is_change are flags kept as Strings, so tests must use equals against the text
     * the source sends rather than a boolean check. Call equals on the literal, so that a null
     * field gives false instead of throwing.
     */
    private String is_hide;
    /**
     * expiry_date is held as text only, and this class never compares it with the current time.
     */
    private String expiry_date;
    private String user_name;
    private String is_change;


    /**
     * Accessors appear in alphabetical order rather than field order, and each is a single return
     * of its field.
     */
    public String getAccess_key_id() {
        return access_key_id;
    }

    public String getAccess_key_secret() {
        return access_key_secret;
    }

    public String getChange_at() {
        return change_at;
    }

    public String getCoin() {
        return coin;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public String getId() {
        return id;
    }

    public String getInstitution_intro() {
        return institution_intro;
    }

    public String getInstitution_logo() {
        return institution_logo;
    }

    public String getInstitution_name() {
        return institution_name;
    }

    public String getInstitution_name_en() {
        return institution_name_en;
    }

    public String getInstitution_num() {
        return institution_num;
    }

    public String getInstitution_type() {
        return institution_type;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getInvite_reward() {
        return invite_reward;
    }

    public String getIs_change() {
        return is_change;
    }

    public String getIs_hide() {
        return is_hide;
    }

    public String getMail() {
        return mail;
    }

    public String getName() {
        return name;
    }

    public String getOther_contact() {
        return other_contact;
    }

    public String getPassword() {
        return password;
    }

    public String getPlace() {
        return place;
    }

    public String getPoints() {
        return points;
    }

    public String getPromo() {
        return promo;
    }

    public String getProportion() {
        return proportion;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getShort_name() {
        return short_name;
    }

    public String getShort_name_en() {
        return short_name_en;
    }

    public String getTel() {
        return tel;
    }

    public String getUser_email() {
        return user_email;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getWebsite() {
        return website;
    }

    public String getWx_public() {
        return wx_public;
    }

    /**
     * Setters assign the argument as given, including null, and overwrite any earlier value with
     * no side effects.
     */
    public void setAccess_key_id(String access_key_id) {
        this.access_key_id = access_key_id;
    }

    public void setAccess_key_secret(String access_key_secret) {
        this.access_key_secret = access_key_secret;
    }

    public void setChange_at(String change_at) {
        this.change_at = change_at;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstitution_intro(String institution_intro) {
        this.institution_intro = institution_intro;
    }

    public void setInstitution_logo(String institution_logo) {
        this.institution_logo = institution_logo;
    }

    public void setInstitution_name(String institution_name) {
        this.institution_name = institution_name;
    }

    public void setInstitution_name_en(String institution_name_en) {
        this.institution_name_en = institution_name_en;
    }

    public void setInstitution_num(String institution_num) {
        this.institution_num = institution_num;
    }

    public void setInstitution_type(String institution_type) {
        this.institution_type = institution_type;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public void setInvite_reward(String invite_reward) {
        this.invite_reward = invite_reward;
    }

    public void setIs_change(String is_change) {
        this.is_change = is_change;
    }

    public void setIs_hide(String is_hide) {
        this.is_hide = is_hide;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOther_contact(String other_contact) {
        this.other_contact = other_contact;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setPromo(String promo) {
        this.promo = promo;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public void setShort_name_en(String short_name_en) {
        this.short_name_en = short_name_en;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setWx_public(String wx_public) {
        this.wx_public = wx_public;
    }
}
