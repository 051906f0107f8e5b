/*
 * Carries a user's account, game and device fields, and serves as the JSON body that Service posts
 * for login-or-register and for the user check. Gson, set up in Api, writes each field under its
 * own name, so renaming a field changes the key the server receives. The four constructors fill
 * different subsets: two set registration and device fields for requests, and two set account
 * profile fields. The remaining fields get values only through setters. toString prints the fields
 * declared here, not those inherited from BaseResponse.
 */
package com.ls.rxgame.httpservice.api.model;

import com.ls.rxhttp.response.BaseResponse;

/**
 * Extends BaseResponse, so Gson also serializes any non-transient instance fields inherited from
 * it alongside the ones below.
 */
public class User  extends BaseResponse {

    /**
     * Primitive fields are always serialized. One that was never set goes out as 0 or false, which
     * the receiver cannot tell apart from a real zero or false.
     */
    int id;
    /**
     * String fields left null are dropped from the JSON, because the default Gson from
     * GsonConverterFactory.create does not write nulls.
     */
    String nickname;
    String avatar;
    String invitecode;
    int parentid;
    String disabledesc;
    int times;
    int level;
    int logintimes;
    String token;
    int groupNo;
    /**
     * money, signInMoney and gamemoney are Strings, so they are sent and printed as text rather
     * than as numbers.
     */
    String money;
    int signInNum;
    String signInMoney;
    int potintThressTimes;
    int potintOneTimes;

    /**
     * The fields from regtype to oaid are the ones the two request constructors fill. ali_userid
     * is set only by the longest profile constructor or by its setter.
     */
    String regtype;
    String channelid;
    String platform;
    String androidid;
    String  appname;
    String ali_userid;
    String oaid;

    boolean isFristLogin;//是否是第一次登陆

    /**
     * No constructor sets gamelevel or gamemoney; only their setters give them values.
     */
    int  gamelevel;
    String gamemoney;

    /**
     * allname, request_ip and the phone and system fields are filled only by the 12-argument
     * constructor or by their setters.
     */
    String allname;
    String request_ip;
    String phone_producer;
    String phone_model;
    String system_version;
    /**
     * Like id, coin is set by no constructor.
     */
    int coin;

    /**
     * The 7-argument request form leaves every account field and every device-detail field unset,
     * so those go out as 0 or false, or are omitted when they are null Strings.
     */
    public User(String nickname, String regtype, String channelid, String platform, String androidid, String appname, String oaid) {
        this.nickname = nickname;
        this.regtype = regtype;
        this.channelid = channelid;
        this.platform = platform;
        this.androidid = androidid;
        this.appname = appname;
        this.oaid = oaid;
    }

    /**
     * Same as the 7-argument form plus five device details, passed in the order allname,
     * request_ip, phone_producer, phone_model, system_version. All five are Strings, so a swap
     * still compiles.
     */
    public User(String nickname, String regtype, String channelid, String platform, String androidid, String appname, String oaid, String allname, String request_ip, String phone_producer, String phone_model, String system_version) {
        this.nickname = nickname;
        this.regtype = regtype;
        this.channelid = channelid;
        this.platform = platform;
        this.androidid = androidid;
        this.appname = appname;
        this.oaid = oaid;
        this.allname = allname;
        this.request_ip = request_ip;
        this.phone_producer = phone_producer;
        this.phone_model = phone_model;
        this.system_version = system_version;
    }

    /**
     * Profile form: fills the 15 account fields and leaves the registration and device fields
     * null.
     */
    public User(String nickname, String avatar, String invitecode, int parentid, String disabledesc, int times,

                int level, int logintimes, String token, int groupNo, String money, int signInNum,
                String signInMoney, int potintThressTimes, int potintOneTimes) {
        this.nickname = nickname;
        this.avatar = avatar;
        this.invitecode = invitecode;
        this.parentid = parentid;
        this.disabledesc = disabledesc;
        this.times = times;
        this.level = level;
        this.logintimes = logintimes;
        this.token = token;
        this.groupNo = groupNo;
        this.money = money;
        this.signInNum = signInNum;
        this.signInMoney = signInMoney;
        this.potintThressTimes = potintThressTimes;
        this.potintOneTimes = potintOneTimes;
    }

    /**
     * Profile-plus-registration form: sets ali_userid and isFristLogin but not oaid or the device
     * details, so oaid stays null unless setOaid is called later.
     */
    public User(String nickname, String avatar, String invitecode, int parentid, String disabledesc, int times,

                int level, int logintimes, String token, int groupNo, String money, int signInNum,
                String signInMoney, int potintThressTimes, int potintOneTimes, String regtype, String channelid, String platform, String androidid, String appname, String ali_userid, boolean isFristLogin) {
        this.nickname = nickname;
        this.avatar = avatar;
        this.invitecode = invitecode;
        this.parentid = parentid;
        this.disabledesc = disabledesc;
        this.times = times;
        this.level = level;
        this.logintimes = logintimes;
        this.token = token;
        this.groupNo = groupNo;
        this.money = money;
        this.signInNum = signInNum;
        this.signInMoney = signInMoney;
        this.potintThressTimes = potintThressTimes;
        this.potintOneTimes = potintOneTimes;


        this.regtype = regtype;
        this.channelid = channelid;
        this.platform = platform;
        this.androidid = androidid;
        this.appname = appname;
        this.ali_userid = ali_userid;
        this.isFristLogin = isFristLogin;
    }

    /**
     * id is not set by any constructor, so it stays 0 until setId is called.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public int getParentid() {
        return parentid;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public String getDisabledesc() {
        return disabledesc;
    }

    public void setDisabledesc(String disabledesc) {
        this.disabledesc = disabledesc;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLogintimes() {
        return logintimes;
    }

    public void setLogintimes(int logintimes) {
        this.logintimes = logintimes;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(int groupNo) {
        this.groupNo = groupNo;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getSignInNum() {
        return signInNum;
    }

    public void setSignInNum(int signInNum) {
        this.signInNum = signInNum;
    }

    public String getSignInMoney() {
        return signInMoney;
    }

    public void setSignInMoney(String signInMoney) {
        this.signInMoney = signInMoney;
    }

    public int getPotintThressTimes() {
        return potintThressTimes;
    }

    public void setPotintThressTimes(int potintThressTimes) {
        this.potintThressTimes = potintThressTimes;
    }

    public int getPotintOneTimes() {
        return potintOneTimes;
    }

    public void setPotintOneTimes(int potintOneTimes) {
        this.potintOneTimes = potintOneTimes;
    }

    public String getRegtype() {
        return regtype;
    }

    public void setRegtype(String regtype) {
        this.regtype = regtype;
    }

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAndroidid() {
        return androidid;
    }

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getAli_userid() {
        return ali_userid;
    }

    public void setAli_userid(String ali_userid) {
        this.ali_userid = ali_userid;
    }

    /**
     * oaid is set only by the two request constructors or by setOaid.
     */
    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public int getGamelevel() {
        return gamelevel;
    }

    public void setGamelevel(int gamelevel) {
        this.gamelevel = gamelevel;
    }

    public String getGamemoney() {
        return gamemoney;
    }

    public void setGamemoney(String gamemoney) {
        this.gamemoney = gamemoney;
    }

    /**
     * The setter drops the is prefix, while Gson still writes the value under the field name
     * isFristLogin.
     */
    public boolean isFristLogin() {
        return isFristLogin;
    }

    public void setFristLogin(boolean fristLogin) {
        isFristLogin = fristLogin;
    }

    public String getAllname() {
        return allname;
    }

    public void setAllname(String allname) {
        this.allname = allname;
    }

    public String getRequest_ip() {
        return request_ip;
    }

    public void setRequest_ip(String request_ip) {
        this.request_ip = request_ip;
    }

    public String getPhone_producer() {
        return phone_producer;
    }

    public void setPhone_producer(String phone_producer) {
        this.phone_producer = phone_producer;
    }

    public String getPhone_model() {
        return phone_model;
    }

    public void setPhone_model(String phone_model) {
        this.phone_model = phone_model;
    }

    public String getSystem_version() {
        return system_version;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    /**
     * Prints all 32 declared fields, but not in declaration order: gamelevel follows level,
     * gamemoney follows money, and coin follows potintOneTimes. Inherited BaseResponse fields are
     * not printed.
     */
    @Override
    public String toString() {
        return "User{" +
                "id=" + id +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", invitecode='" + invitecode + '\'' +
                ", parentid=" + parentid +
                ", disabledesc='" + disabledesc + '\'' +
                ", times=" + times +
                ", level=" + level +
                ", gamelevel=" + gamelevel +
                ", logintimes=" + logintimes +
                ", token='" + token + '\'' +
                ", groupNo=" + groupNo +
                ", money='" + money + '\'' +
                ", gamemoney='" + gamemoney + '\'' +
                ", signInNum=" + signInNum +
                ", signInMoney='" + signInMoney + '\'' +
                ", potintThressTimes=" + potintThressTimes +
                ", potintOneTimes=" + potintOneTimes +
                ", coin=" + coin +
                ", regtype='" + regtype + '\'' +
                ", channelid='" + channelid + '\'' +
                ", platform='" + platform + '\'' +
                ", androidid='" + androidid + '\'' +
                ", appname='" + appname + '\'' +
                ", ali_userid='" + ali_userid + '\'' +
                ", oaid='" + oaid + '\'' +
                ", isFristLogin=" + isFristLogin +
                ", allname='" + allname + '\'' +
                ", request_ip='" + request_ip + '\'' +
                ", phone_producer='" + phone_producer + '\'' +
                ", phone_model='" + phone_model + '\'' +
                ", system_version='" + system_version + '\'' +
                '}';
    }
}
