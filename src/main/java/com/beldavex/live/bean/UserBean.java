/*
 * Stores a user profile as private fields and extends LitePal's DataSupport so instances can be
 * saved to the local database; it is also Serializable. Most accessors are plain, but three
 * getters substitute defaults. getSchool_id returns "0" for a null or empty id without touching
 * the field. getSchool_name and getUsers_school write "" and "-1" into their fields when those are
 * null, so reading them changes the object. The need_bind field is reached only through
 * getBind_login and setBind_login.
 */
package com.beldavex.live.bean;

import android.text.TextUtils;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * LitePal maps fields to columns by name, so renaming a field changes the column it is stored in.
 */
public class UserBean extends DataSupport implements Serializable {
    /**
     * uid is a string, so comparing users needs equals rather than ==.
     */
    private String uid;
    private String token;
    private String user_login;//登录名
    private String user_nicename;//昵称
    private String avatar;//头像
    private String avatar_thumb;
    private String sex;//性别
    private String city;//城市
    private String province;//省份
    private String sign;
    private String birthday;//生日
    private String isattention;//是否关注
    private String classId;
    private String topicId;
    private String votes;
    private String votestotal;//点赞数
    private String level;//等级
    /**
     * Counts and amounts such as coin, votestotal, fans and follows are strings. Callers must
     * parse them and handle null or non-numeric text themselves.
     */
    private String coin;//貨幣
    /**
     * lives is the only int field and reads 0, not null, when never set.
     */
    private int lives;
    private String follows;//关注
    private String fans;//粉丝
    private String consumption;//消費
    /**
     * Boolean with accessors isTeacher and setTeacher, so it reads false when never set.
     */
    private boolean isTeacher;//是否老师
    private String WeChat;//微信
    private String FaceBook;
    private String Link;
    private String QQ;
    private String Skype;
    private String Twitter;
    private String Weibo;
    private String invite_code;//邀请码
    private String first_login;
    private String signature;
    private String school_name;
    private String users_school;
    private String school_id;
    private String school_logo;//学校logo
    private String create_time;
    private String order_media;
    private String mobile;
    private String user_email;
    private String full_name;//全名
    /**
     * uType and userType are separate fields with separate accessors; nothing here keeps them in
     * step.
     */
    private String uType;
    private String teacher_verify_status;
    private String userType;
    /**
     * Reached through getBind_login and setBind_login rather than accessors named after the field.
     */
    private String need_bind;//是否绑定了手机或者邮箱
    private String subject;
    private String school_name_en;

    /**
     * Getters without a default, like this one, return null for any value never set.
     */
    public String getSchool_logo() {
        return school_logo;
    }

    public String getOrder_media() {
        return order_media;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getFirst_login() {
        return first_login;
    }

    public String getBind_login() {
        return need_bind;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either yields "0", while "12" returns
     * "12". The field itself is not changed.
     */
    public String getSchool_id() {
        return TextUtils.isEmpty(school_id) ? "0" : school_id;
    }

    /**
     * Only null is replaced: after the first read the field holds "", so later reads see ""
     * instead of null. An existing "" is returned unchanged.
     */
    public String getSchool_name() {
        if (school_name == null) school_name = "";
        return school_name;
    }

    public String getuType() {
        return uType;
    }

    /**
     * Unlike getSchool_id, an empty string passes through and only null becomes "-1". That value
     * is written into the field: setUsers_school(null) followed by this call leaves users_school
     * equal to "-1".
     */
    public String getUsers_school() {
        if (users_school == null) users_school = "-1";
        return users_school;
    }

    /**
     * signature and sign are two separate fields with their own getters, and nothing here copies
     * one to the other.
     */
    public String getSignature() {
        return signature;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getSign() {
        return sign;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getIsattention() {
        return isattention;
    }

    public String getClassId() {
        return classId;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getVotes() {
        return votes;
    }

    public String getVotestotal() {
        return votestotal;
    }

    public String getLevel() {
        return level;
    }

    public String getCoin() {
        return coin;
    }

    public int getLives() {
        return lives;
    }

    public String getFollows() {
        return follows;
    }

    public String getFans() {
        return fans;
    }

    public String getConsumption() {
        return consumption;
    }

    public String getWeChat() {
        return WeChat;
    }

    public String getFaceBook() {
        return FaceBook;
    }

    public String getLink() {
        return Link;
    }

    public String getQQ() {
        return QQ;
    }

    public String getSkype() {
        return Skype;
    }

    public String getTwitter() {
        return Twitter;
    }

    public String getWeibo() {
        return Weibo;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getTeacher_verify_status() {
        return teacher_verify_status;
    }

    public String getAvatar_thumb() {
        return avatar_thumb;
    }

    public String getSchool_name_en() {
        return school_name_en;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getUser_email() {
        return user_email;
    }

    public String getSex() {
        return sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getUser_login() {
        return user_login;
    }

    public boolean isTeacher() {
        return isTeacher;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * Setters are plain assignments with no checks, so null and empty strings are stored as given.
     * Only the three defaulting getters treat them specially.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatar_thumb(String avatar_thumb) {
        this.avatar_thumb = avatar_thumb;
    }

    /**
     * Writes need_bind, the field that getBind_login returns.
     */
    public void setBind_login(String need_bind) {
        this.need_bind = need_bind;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFaceBook(String FaceBook) {
        this.FaceBook = FaceBook;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setFirst_login(String first_login) {
        this.first_login = first_login;
    }

    public void setFollows(String follows) {
        this.follows = follows;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public void setIsattention(String isattention) {
        this.isattention = isattention;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLink(String Link) {
        this.Link = Link;
    }

    public void setLives(int lives) {
        this.lives = lives;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrder_media(String order_media) {
        this.order_media = order_media;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    /**
     * Storing "" or null here still makes getSchool_id return "0".
     */
    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setSchool_logo(String school_logo) {
        this.school_logo = school_logo;
    }

    /**
     * Passing null here makes the next getSchool_name call store and return "".
     */
    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public void setSchool_name_en(String school_name_en) {
        this.school_name_en = school_name_en;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSkype(String Skype) {
        this.Skype = Skype;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Sets the isTeacher field; the setter drops the is prefix.
     */
    public void setTeacher(boolean isTeacher) {
        this.isTeacher = isTeacher;
    }

    public void setTeacher_verify_status(String teacher_verify_status) {
        this.teacher_verify_status = teacher_verify_status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTwitter(String Twitter) {
        this.Twitter = Twitter;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public void setUser_login(String user_login) {
        this.user_login = user_login;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    /**
     * Passing null here makes the next getUsers_school call store and return "-1".
     */
    public void setUsers_school(String users_school) {
        this.users_school = users_school;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }

    public void setVotestotal(String votestotal) {
        this.votestotal = votestotal;
    }

    public void setWeChat(String WeChat) {
        this.WeChat = WeChat;
    }

    public void setWeibo(String Weibo) {
        this.Weibo = Weibo;
    }

    /**
     * Writes uType only; userType keeps its own value.
     */
    public void setuType(String uType) {
        this.uType = uType;
    }

}
