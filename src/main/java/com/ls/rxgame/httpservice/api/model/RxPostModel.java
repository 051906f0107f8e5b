/*
 * Holds one Serializable bundle of settings: a portrait flag, a channel id, a key, a secret, and
 * two groups of identifiers whose names start with c and g. The all-field constructor fills every
 * value at once. After that, each value can be read or replaced through its getter and setter, and
 * toString prints the whole set. No field is checked or given a default, so a null string passed
 * in stays null.
 */
package com.ls.rxgame.httpservice.api.model;

import java.io.Serializable;

/**
 * Implements Serializable without a declared serialVersionUID, so the runtime derives one from the
 * class shape. Adding, removing or retyping a field changes that id, and bytes written with the
 * old shape then fail to deserialize.
 */
public class RxPostModel implements Serializable {

    /**
     * Fields are package-private, so classes in this package can read and write them directly
     * without going through the setters.
     */
    boolean isPortrait;
    String channelID;
    String ymKey;
    String appsecret;
    /**
     * The identifiers from here down to chorvideoID form the group whose names start with c.
     * gopenScreenID through gfullVideoId form the group starting with g.
     */
    String copenScreenID;
    String cinsertID;
    String chorInsertID;
    String cvideoID;
    String crewardVideoID;
    String chorRewardVideoID;
    String cbannerID;
    String cappID;
    String cappName;
    String ccAndroidDrawID;
    String cAndroidNativeID;
    String chorvideoID;
    String gopenScreenID;
    String gappID;
    String ginsertID;
    String gbannerID;
    String grewardVideoID;
    String ggAndroidNativeID;
    /**
     * gfullVideoId is the only identifier spelled with Id rather than ID, and its getter and
     * setter follow that spelling.
     */
    String gfullVideoId;

    /**
     * Takes all 23 values by position, 22 of them Strings in a row. Swapping two arguments still
     * compiles and silently stores each value in the wrong field, so match the order against the
     * field list when calling or changing this.
     */
    public RxPostModel(boolean isPortrait, String channelID, String ymKey, String appsecret, String copenScreenID,
                       String cinsertID, String chorInsertID, String cvideoID, String crewardVideoID,
                       String chorRewardVideoID, String cbannerID, String cappID, String cappName,
                       String ccAndroidDrawID, String cAndroidNativeID, String chorvideoID, String gopenScreenID,
                       String gappID, String ginsertID, String gbannerID, String grewardVideoID,
                       String ggAndroidNativeID, String gfullVideoId) {
        // Every argument is stored exactly as passed, with no trim, check or conversion.
        this.isPortrait = isPortrait;
        this.channelID = channelID;
        this.ymKey = ymKey;
        this.appsecret = appsecret;
        this.copenScreenID = copenScreenID;
        this.cinsertID = cinsertID;
        this.chorInsertID = chorInsertID;
        this.cvideoID = cvideoID;
        this.crewardVideoID = crewardVideoID;
        this.chorRewardVideoID = chorRewardVideoID;
        this.cbannerID = cbannerID;
        this.cappID = cappID;
        this.cappName = cappName;
        this.ccAndroidDrawID = ccAndroidDrawID;
        this.cAndroidNativeID = cAndroidNativeID;
        this.chorvideoID = chorvideoID;
        this.gopenScreenID = gopenScreenID;
        this.gappID = gappID;
        this.ginsertID = ginsertID;
        this.gbannerID = gbannerID;
        this.grewardVideoID = grewardVideoID;
        this.ggAndroidNativeID = ggAndroidNativeID;
        this.gfullVideoId = gfullVideoId;
    }

    /**
     * For the boolean field isPortrait, the getter keeps the is prefix and the setter is named
     * setPortrait, following the usual bean style for booleans.
     */
    public boolean isPortrait() {
        return isPortrait;
    }

    public void setPortrait(boolean portrait) {
        isPortrait = portrait;
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public String getYmKey() {
        return ymKey;
    }

    public void setYmKey(String ymKey) {
        this.ymKey = ymKey;
    }

    public String getAppsecret() {
        return appsecret;
    }

    public void setAppsecret(String appsecret) {
        this.appsecret = appsecret;
    }

    public String getCopenScreenID() {
        return copenScreenID;
    }

    public void setCopenScreenID(String copenScreenID) {
        this.copenScreenID = copenScreenID;
    }

    public String getCinsertID() {
        return cinsertID;
    }

    public void setCinsertID(String cinsertID) {
        this.cinsertID = cinsertID;
    }

    public String getChorInsertID() {
        return chorInsertID;
    }

    public void setChorInsertID(String chorInsertID) {
        this.chorInsertID = chorInsertID;
    }

    public String getCvideoID() {
        return cvideoID;
    }

    public void setCvideoID(String cvideoID) {
        this.cvideoID = cvideoID;
    }

    public String getCrewardVideoID() {
        return crewardVideoID;
    }

    public void setCrewardVideoID(String crewardVideoID) {
        this.crewardVideoID = crewardVideoID;
    }

    public String getChorRewardVideoID() {
        return chorRewardVideoID;
    }

    public void setChorRewardVideoID(String chorRewardVideoID) {
        this.chorRewardVideoID = chorRewardVideoID;
    }

    public String getCbannerID() {
        return cbannerID;
    }

    public void setCbannerID(String cbannerID) {
        this.cbannerID = cbannerID;
    }

    public String getCappID() {
        return cappID;
    }

    public void setCappID(String cappID) {
        this.cappID = cappID;
    }

    public String getCappName() {
        return cappName;
    }

    public void setCappName(String cappName) {
        this.cappName = cappName;
    }

    public String getCcAndroidDrawID() {
        return ccAndroidDrawID;
    }

    public void setCcAndroidDrawID(String ccAndroidDrawID) {
        this.ccAndroidDrawID = ccAndroidDrawID;
    }

    /**
     * This getter and its setter keep the field's lowercase leading c right after get and set,
     * unlike the other accessors, which capitalize the first letter of the field.
     */
    public String getcAndroidNativeID() {
        return cAndroidNativeID;
    }

    public void setcAndroidNativeID(String cAndroidNativeID) {
        this.cAndroidNativeID = cAndroidNativeID;
    }

    public String getChorvideoID() {
        return chorvideoID;
    }

    public void setChorvideoID(String chorvideoID) {
        this.chorvideoID = chorvideoID;
    }

    public String getGopenScreenID() {
        return gopenScreenID;
    }

    public void setGopenScreenID(String gopenScreenID) {
        this.gopenScreenID = gopenScreenID;
    }

    public String getGappID() {
        return gappID;
    }

    public void setGappID(String gappID) {
        this.gappID = gappID;
    }

    public String getGinsertID() {
        return ginsertID;
    }

    public void setGinsertID(String ginsertID) {
        this.ginsertID = ginsertID;
    }

    public String getGbannerID() {
        return gbannerID;
    }

    public void setGbannerID(String gbannerID) {
        this.gbannerID = gbannerID;
    }

    public String getGrewardVideoID() {
        return grewardVideoID;
    }

    public void setGrewardVideoID(String grewardVideoID) {
        this.grewardVideoID = grewardVideoID;
    }

    public String getGgAndroidNativeID() {
        return ggAndroidNativeID;
    }

    public void setGgAndroidNativeID(String ggAndroidNativeID) {
        this.ggAndroidNativeID = ggAndroidNativeID;
    }

    public String getGfullVideoId() {
        return gfullVideoId;
    }

    public void setGfullVideoId(String gfullVideoId) {
        this.gfullVideoId = gfullVideoId;
    }

    @Override
    public String toString() {
        // Prints all 23 fields in declaration order. Strings are wrapped in single quotes, a null
        // string prints as null, and the boolean prints as true or false. The key and the secret
        // appear in the output like every other field.
        return "RxPostModel{" +
                "isPortrait=" + isPortrait +
                ", channelID='" + channelID + '\'' +
                ", ymKey='" + ymKey + '\'' +
                ", appsecret='" + appsecret + '\'' +
                ", copenScreenID='" + copenScreenID + '\'' +
                ", cinsertID='" + cinsertID + '\'' +
                ", chorInsertID='" + chorInsertID + '\'' +
                ", cvideoID='" + cvideoID + '\'' +
                ", crewardVideoID='" + crewardVideoID + '\'' +
                ", chorRewardVideoID='" + chorRewardVideoID + '\'' +
                ", cbannerID='" + cbannerID + '\'' +
                ", cappID='" + cappID + '\'' +
                ", cappName='" + cappName + '\'' +
                ", ccAndroidDrawID='" + ccAndroidDrawID + '\'' +
                ", cAndroidNativeID='" + cAndroidNativeID + '\'' +
                ", chorvideoID='" + chorvideoID + '\'' +
                ", gopenScreenID='" + gopenScreenID + '\'' +
                ", gappID='" + gappID + '\'' +
                ", ginsertID='" + ginsertID + '\'' +
                ", gbannerID='" + gbannerID + '\'' +
                ", grewardVideoID='" + grewardVideoID + '\'' +
                ", ggAndroidNativeID='" + ggAndroidNativeID + '\'' +
                ", gfullVideoId='" + gfullVideoId + '\'' +
                '}';
    }
}
