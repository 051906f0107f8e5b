/*
 * Holds the ad and app configuration that a client receives as a BaseResponse: unit IDs for
 * several ad networks, on/off flag strings, payment and real-name switches, and credentials kept
 * in four nested beans. The two parameterized constructors store credentials and IDs, build the
 * fixed ad-type order arrays, and derive perCoin from adcpm through setPerCoinData. The no-arg
 * constructor applies only the field initializers. Many string setters ignore null or empty input
 * so a default survives a missing value, while others overwrite unconditionally. Lombok supplies
 * equals and hashCode, and the hand-written accessors and toString take the place of generated
 * ones.
 */
package com.ls.rxgame.httpservice.api.model;

import com.ls.rxgame.manager.AdType;
import com.ls.rxhttp.response.BaseResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Lombok generates equals and hashCode over every field plus BaseResponse's own equality, so a
 * newly added field joins equality automatically. Because all fields are mutable, the hash changes
 * after any setter call. Lombok skips every getter, setter and toString written by hand below.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AdvertiseModel extends BaseResponse{
    /**
     * Defaults to "c". setAdtype ignores null or empty input, so this default stays when a
     * response omits the value.
     */
    String adtype="c";
    /**
     * Both parameterized constructors set this to a single AdType.csjAd entry, while the no-arg
     * constructor leaves it null. getAdTypes returns this same array, so edits by a caller change
     * the model.
     */
    char[] adTypes;//广告类型列表
    /**
     * Both parameterized constructors set this to three entries in the fixed order csjAd, gdtAd,
     * ksAd. It stays null under the no-arg constructor.
     */
    char[] adTypes2;//广告类型列表
    String channelId;
    String ymKey;
    String appsecret;
    /**
     * The setters for show_log, is_double, is_initshow and all_ad return early on null or empty
     * input, so these "0" or "1" defaults remain in place.
     */
    String show_log="0";
    String is_double="0";
    String is_initshow="1";
    String all_ad="1";
    /**
     * provinces and localProvinces both default to "无". setProvinces keeps the default on null or
     * empty input, but setLocalProvinces stores whatever it is given, including null.
     */
    String provinces="无";
    String localProvinces="无";
    /**
     * The setters for frist_cash, mode_type, game_center and reward_tips have no guard, so passing
     * null replaces these defaults with null.
     */
    String frist_cash="1";
    String mode_type="2";
    String game_center="1";
    String develop_area;
    String reward_tips="1";
    /**
     * The ad_o through ad_i setters each drop null or empty input, so every one of these flags
     * keeps "1" unless it receives a non-empty value.
     */
    String ad_o="1";
    String ad_v="1";
    String ad_r="1";
    String ad_b="1";
    String ad_i="1";
    /**
     * Defaults to "0". setOnlinecoin has no guard, so it accepts null.
     */
    String onlinecoin="0";
    /**
     * The long constructor fills most of these c-prefixed IDs. ccAndroidDrawID and the five fields
     * ending in 2 are set only through setters. The setters for all of these except chorInsertID,
     * chorRewardVideoID and chorvideoID drop null or empty input, so once a value is set it cannot
     * be cleared through them.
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
    String ccAndroidNativeID;
    String chorvideoID;
    String cinsertID2;
    String cvideoID2;
    String crewardVideoID2;
    String cbannerID2;
    String copenScreenID2;
    /**
     * Each of these starts at "1". setGdt_o, setGdt_i and setGdt_v skip null or empty input,
     * whereas setGdt_b stores the argument as given.
     */
    String gdt_o="1";
    String gdt_i="1";
    String gdt_v="1";
    String gdt_b="1";
    /**
     * The long constructor fills all seven g-prefixed IDs. Their setters store any value,
     * including null or empty.
     */
    String gopenScreenID;
    String gappID;
    String ginsertID;
    String gbannerID;
    String grewardVideoID;
    String ggAndroidNativeID;
    String gfullVideoId;

    /**
     * A comma-separated default list kept as one string. setPaytype replaces it without any
     * checks.
     */
    String paytype="1,y0,s,r,o,c,h,b,m,k,z,n";
    int initminis=1;
    String isusead="1";
    String openrealname="0";
    String forcerealname="0";
    /**
     * setShownumdata is the only writer after initialization and rejects anything below 20, so the
     * field never drops under 20.
     */
    int shownumdata=20;//展示数据条数，最低不应小于20条
    /**
     * Starts false. No code in this class sets it to true; that happens only through
     * setGetServeData.
     */
    boolean getServeData=false;//是否获取到服务器数据
    /**
     * Only the long constructor takes an orientation argument. Under the other two constructors
     * the field keeps Java's default of false.
     */
    boolean isPortrait;
    /**
     * The initializer runs before any constructor body, so the constructors can insert into this
     * list. Under the no-arg constructor it is empty rather than null. setXlxads may later replace
     * it with any list, including null.
     */
    private List<XlxadsBean> xlxads = new ArrayList<>();
    /**
     * dyAd, xwAd and mgAd are null under the no-arg constructor. Each parameterized constructor
     * creates all three from its credential arguments.
     */
    private DyAdBean dyAd;
    private XwAdBean xwAd;
    private MgAdBean mgAd;
    /**
     * The t-prefixed strings have no defaults and no constructor sets them. They change only
     * through their unguarded setters.
     */
    String tappId;
    String thorinsert;
    String thorReward;
    String thorFullVideo;
    String treward;
    String tbanner;
    String tnative;
    String tfullvideo;
    String tinsert;
    String tsplash;
    String tappkey;
    /**
     * Every constructor leaves the k-prefixed long slot values at 0 and the two k strings at null.
     * Only setters change them.
     */
    String kappName;
    String kappId;
    long kfullVideo;
    long krewardVideo;
    long kinsert;
    long knavtive;
    long ksplash;

    long khorfullVideo;
    long khorRewardVideo;
    /**
     * perCoin is derived from this value. Setting it through setAdcpm keeps the two in step, while
     * direct field writes inside the class do not.
     */
    double adcpm;
    /**
     * setPerCoinData computes this as adcpm times ten, truncated. The no-arg constructor leaves it
     * at 0 because adcpm is 0.
     */
    int perCoin;//每广告分成给用户的硬币
    /**
     * Only the field initializers apply here. adcpm and perCoin are 0, both ad-type arrays and the
     * three single beans are null, xlxads is an empty list, and the string flags hold their
     * defaults.
     */
    public AdvertiseModel(){

    }

    /**
     * Takes only the area and partner credentials. The channel, key and ad-unit ID fields stay
     * null, and all four nested beans are built positionally in the order of their declared
     * fields.
     */
    public AdvertiseModel(
            String develop_area,
            String dyAppId,
            String dyAppSecret,
            String xwAppId,
            String xwAppSecret,
            String xlx_appid,
            String xlx_appsecret, String xlx_postid, String mgAppId, String mgAppSecret) {
        mgAd = new MgAdBean(mgAppId,mgAppSecret);
        // Inserting at index 0 is valid on the empty list from the field initializer. It leaves
        // exactly one XlxadsBean, whose status is the literal "1".
        xlxads.add(0,new XlxadsBean(xlx_appid,xlx_appsecret,xlx_postid,"1"));
        dyAd = new DyAdBean(dyAppId,dyAppSecret);
        xwAd = new XwAdBean(xwAppId,xwAppSecret);
        this.develop_area = develop_area;
        this.isPortrait = isPortrait;
        // Each call allocates fresh arrays, so instances never share ad-type lists.
        adTypes = new char[1];
        adTypes[0] = AdType.csjAd;
        adTypes2 = new char[3];
        adTypes2[0] = AdType.csjAd;
        adTypes2[1] = AdType.gdtAd;
        adTypes2[2] = AdType.ksAd;
        // adcpm must be assigned before setPerCoinData runs because that method reads it. With 1,
        // the result is 1 × 10000 / 1000 = 10 coins.
        adcpm = 1d;
        setPerCoinData();
    }

    /**
     * Every argument except isPortrait is a positional String, so a swapped pair still compiles.
     * Callers must match this order exactly. Fields ending in 2, ccAndroidDrawID and all t/k
     * fields are left at their defaults.
     */
    public AdvertiseModel(
            String channelId,
            String ymKey,
            String appsecret,
            String copenScreenID,
            String cinsertID,
            String cvideoID,
            String crewardVideoID,
            String cbannerID,
            String cappID,
            String cappName,
            String ccAndroidNativeID,
            String chorRewardVideoID,
            String chorInsertID,
            String chorvideoID,
            String gopenScreenID,
            String gappID,
            String ginsertID,
            String gbannerID,
            String grewardVideoID,
            String ggAndroidNativeID,
            String gfullVideoId,
            String develop_area,
            String dyAppId,
            String dyAppSecret,
            String xwAppId,
            String xwAppSecret, boolean isPortrait,
            String xlx_appid,
            String xlx_appsecret, String xlx_postid, String mgAppId, String mgAppSecret) {
        // Same bean setup as the short constructor: MgAdBean takes its id and secret, and the xlx
        // bean is inserted at index 0 with status "1".
        mgAd = new MgAdBean(mgAppId,mgAppSecret);
        xlxads.add(0,new XlxadsBean(xlx_appid,xlx_appsecret,xlx_postid,"1"));
        dyAd = new DyAdBean(dyAppId,dyAppSecret);
        xwAd = new XwAdBean(xwAppId,xwAppSecret);
        this.channelId = channelId;
        this.ymKey = ymKey;
        this.appsecret = appsecret;
        this.copenScreenID = copenScreenID;
        this.cinsertID = cinsertID;
        this.cvideoID = cvideoID;
        this.crewardVideoID = crewardVideoID;
        this.cbannerID = cbannerID;
        this.cappID = cappID;
        this.cappName = cappName;
        this.ccAndroidNativeID = ccAndroidNativeID;
        this.chorRewardVideoID = chorRewardVideoID;
        this.chorInsertID = chorInsertID;
        this.chorvideoID = chorvideoID;
        this.gopenScreenID = gopenScreenID;
        this.gappID = gappID;
        this.ginsertID = ginsertID;
        this.gbannerID = gbannerID;
        this.grewardVideoID = grewardVideoID;
        this.ggAndroidNativeID = ggAndroidNativeID;
        this.gfullVideoId = gfullVideoId;
        this.develop_area = develop_area;
        this.isPortrait = isPortrait;
        // Same fixed ad-type arrays as the short constructor: one entry in adTypes, and three
        // entries in adTypes2 in the order csjAd, gdtAd, ksAd.
        adTypes = new char[1];
        adTypes[0] = AdType.csjAd;
        adTypes2 = new char[3];
        adTypes2[0] = AdType.csjAd;
        adTypes2[1] = AdType.gdtAd;
        adTypes2[2] = AdType.ksAd;
        // Assigned before setPerCoinData so the derived coin count is 10, matching the short
        // constructor.
        adcpm = 1D;
        setPerCoinData();
    }


    /**
     * Recomputes perCoin from the current adcpm. It is called by both parameterized constructors
     * and by setAdcpm, but not by setPerCoin.
     */
    private void setPerCoinData(){
        // Multiplying by 10000 then dividing by 1000 equals adcpm × 10. For example, 2.57 gives
        // 25.7 and 1.0 gives 10.0.
        double data=adcpm*10000/1000;
        // The cast truncates toward zero: 25.7 becomes 25 and -1.5 becomes -1. NaN becomes 0, and
        // values beyond int range clamp to Integer.MAX_VALUE or Integer.MIN_VALUE.
        perCoin=(int)data;
    }

    public  String getAdtype() {
        return adtype;
    }

    /**
     * Null or empty input returns early, leaving the previous value, which is "c" unless it was
     * changed before. The same guard pattern repeats in the setters through setGdt_v.
     */
    public  void setAdtype(String adtype) {
        if (adtype == null || adtype.isEmpty()) {
            return;
        }
        this.adtype = adtype;
    }

    public String getShow_log() {
        return show_log;
    }

    public  void setShow_log(String show_log) {
        if (show_log == null || show_log.isEmpty()) {
            return;
        }
        this.show_log = show_log;
    }

    public  String getIs_double() {
        return is_double;
    }

    public  void setIs_double(String is_double) {
        if (is_double == null || is_double.isEmpty()) {
            return;
        }
        this.is_double = is_double;
    }

    public  String getIs_initshow() {
        return is_initshow;
    }

    public  void setIs_initshow(String is_initshow) {
        if (is_initshow == null || is_initshow.isEmpty()) {
            return;
        }
        this.is_initshow = is_initshow;
    }

    public  String getAll_ad() {
        return all_ad;
    }

    public  void setAll_ad(String all_ad) {
        if (all_ad == null || all_ad.isEmpty()) {
            return;
        }
        this.all_ad = all_ad;
    }

    public  String getProvinces() {
        return provinces;
    }

    /**
     * A blank or missing province list keeps "无" instead of becoming empty.
     */
    public  void setProvinces(String provinces) {
        if (provinces == null || provinces.isEmpty()) {
            return;
        }
        this.provinces = provinces;
    }


    public  String getAd_o() {
        return ad_o;
    }

    public  void setAd_o(String ad_o) {
        if (ad_o == null || ad_o.isEmpty()) {
            return;
        }
        this.ad_o = ad_o;
    }

    public  String getAd_v() {
        return ad_v;
    }

    public  void setAd_v(String ad_v) {
        if (ad_v == null || ad_v.isEmpty()) {
            return;
        }
        this.ad_v = ad_v;
    }

    public  String getAd_r() {
        return ad_r;
    }

    public  void setAd_r(String ad_r) {
        if (ad_r == null || ad_r.isEmpty()) {
            return;
        }
        this.ad_r = ad_r;
    }

    public  String getAd_b() {
        return ad_b;
    }

    public  void setAd_b(String ad_b) {
        if (ad_b == null || ad_b.isEmpty()) {
            return;
        }
        this.ad_b = ad_b;
    }

    public  String getAd_i() {
        return ad_i;
    }

    public  void setAd_i(String ad_i) {
        if (ad_i == null || ad_i.isEmpty()) {
            return;
        }
        this.ad_i = ad_i;
    }

    public  String getCopenScreenID() {
        return copenScreenID;
    }

    /**
     * The guard means a setter cannot reset this ID to null once a value is stored; only a new
     * non-empty ID replaces it.
     */
    public void setCopenScreenID(String copenScreenID) {
        if (copenScreenID == null || copenScreenID.isEmpty()) {
            return;
        }
        this.copenScreenID = copenScreenID;
    }

    public  String getCinsertID() {
        return cinsertID;
    }

    public  void setCinsertID(String cinsertID) {
        if (cinsertID == null || cinsertID.isEmpty()) {
            return;
        }
        this.cinsertID = cinsertID;
    }

    public  String getCvideoID() {
        return cvideoID;
    }

    public  void setCvideoID(String cvideoID) {
        if (cvideoID == null || cvideoID.isEmpty()) {
            return;
        }
        this.cvideoID = cvideoID;
    }

    public  String getCrewardVideoID() {
        return crewardVideoID;
    }

    public  void setCrewardVideoID(String crewardVideoID) {
        if (crewardVideoID == null || crewardVideoID.isEmpty()) {
            return;
        }
        this.crewardVideoID = crewardVideoID;
    }

    public  String getCbannerID() {
        return cbannerID;
    }

    public  void setCbannerID(String cbannerID) {
        if (cbannerID == null || cbannerID.isEmpty()) {
            return;
        }
        this.cbannerID = cbannerID;
    }

    public  String getCappID() {
        return cappID;
    }

    public  void setCappID(String cappID) {
        if (cappID == null || cappID.isEmpty()) {
            return;
        }
        this.cappID = cappID;
    }

    public  String getCappName() {
        return cappName;
    }

    public  void setCappName(String cappName) {
        if (cappName == null || cappName.isEmpty()) {
            return;
        }
        this.cappName = cappName;
    }

    public  String getCcAndroidDrawID() {
        return ccAndroidDrawID;
    }

    public  void setCcAndroidDrawID(String ccAndroidDrawID) {
        if (ccAndroidDrawID == null || ccAndroidDrawID.isEmpty()) {
            return;
        }
        this.ccAndroidDrawID = ccAndroidDrawID;
    }

    public  String getCcAndroidNativeID() {
        return ccAndroidNativeID;
    }

    public  void setCcAndroidNativeID(String ccAndroidNativeID) {
        if (ccAndroidNativeID == null || ccAndroidNativeID.isEmpty()) {
            return;
        }
        this.ccAndroidNativeID = ccAndroidNativeID;
    }

    public  String getCinsertID2() {
        return cinsertID2;
    }

    public  void setCinsertID2(String cinsertID2) {
        if (cinsertID2 == null || cinsertID2.isEmpty()) {
            return;
        }
        this.cinsertID2 = cinsertID2;
    }

    public  String getCvideoID2() {
        return cvideoID2;
    }

    public  void setCvideoID2(String cvideoID2) {
        if (cvideoID2 == null || cvideoID2.isEmpty()) {
            return;
        }
        this.cvideoID2 = cvideoID2;
    }

    public  String getCrewardVideoID2() {
        return crewardVideoID2;
    }

    public  void setCrewardVideoID2(String crewardVideoID2) {
        if (crewardVideoID2 == null || crewardVideoID2.isEmpty()) {
            return;
        }
        this.crewardVideoID2 = crewardVideoID2;
    }

    public String getCbannerID2() {
        return cbannerID2;
    }

    public void setCbannerID2(String cbannerID2) {
        if (cbannerID2 == null || cbannerID2.isEmpty()) {
            return;
        }
        this.cbannerID2 = cbannerID2;
    }

    public String getCopenScreenID2() {
        return copenScreenID2;
    }

    public void setCopenScreenID2(String copenScreenID2) {
        if (copenScreenID2 == null || copenScreenID2.isEmpty()) {
            return;
        }
        this.copenScreenID2 = copenScreenID2;
    }

    public String getGdt_o() {
        return gdt_o;
    }

    public void setGdt_o(String gdt_o) {
        if (gdt_o == null || gdt_o.isEmpty()) {
            return;
        }
        this.gdt_o = gdt_o;
    }

    public String getGdt_i() {
        return gdt_i;
    }

    public void setGdt_i(String gdt_i) {
        if (gdt_i == null || gdt_i.isEmpty()) {
            return;
        }
        this.gdt_i = gdt_i;
    }

    public  String getGdt_v() {
        return gdt_v;
    }

    public  void setGdt_v(String gdt_v) {
        if (gdt_v == null || gdt_v.isEmpty()) {
            return;
        }
        this.gdt_v = gdt_v;
    }

    public  String getGdt_b() {
        return gdt_b;
    }

    /**
     * Unlike the three gdt setters above it, this one stores null or empty input directly. The
     * g-prefixed ID setters that follow behave the same way.
     */
    public  void setGdt_b(String gdt_b) {
        this.gdt_b = gdt_b;
    }

    public  String getGopenScreenID() {
        return gopenScreenID;
    }

    public  void setGopenScreenID(String gopenScreenID) {
        this.gopenScreenID = gopenScreenID;
    }

    public  String getGappID() {
        return gappID;
    }

    public  void setGappID(String gappID) {
        this.gappID = gappID;
    }

    public  String getGinsertID() {
        return ginsertID;
    }

    public  void setGinsertID(String ginsertID) {
        this.ginsertID = ginsertID;
    }

    public  String getGbannerID() {
        return gbannerID;
    }

    public  void setGbannerID(String gbannerID) {
        this.gbannerID = gbannerID;
    }

    public  String getGrewardVideoID() {
        return grewardVideoID;
    }

    public  void setGrewardVideoID(String grewardVideoID) {
        this.grewardVideoID = grewardVideoID;
    }

    public  String getGgAndroidNativeID() {
        return ggAndroidNativeID;
    }

    public  void setGgAndroidNativeID(String ggAndroidNativeID) {
        this.ggAndroidNativeID = ggAndroidNativeID;
    }

    public String getPaytype() {
        return paytype;
    }

    /**
     * Replaces the whole comma-separated list; nothing here parses or validates its entries.
     */
    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public int getInitminis() {
        return initminis;
    }

    public void setInitminis(int initminis) {
        this.initminis = initminis;
    }

    public String getIsusead() {
        return isusead;
    }

    public void setIsusead(String isusead) {
        this.isusead = isusead;
    }

    public String getOpenrealname() {
        return openrealname;
    }

    public void setOpenrealname(String openrealname) {
        this.openrealname = openrealname;
    }

    public int getShownumdata() {
        return shownumdata;
    }

    /**
     * Values of 20 or more are stored, while smaller ones are silently ignored. For example, 30 is
     * stored but 19 leaves the previous value, which starts at 20.
     */
    public void setShownumdata(int shownumdata) {
        if (shownumdata >= 20) {
            this.shownumdata = shownumdata;
        }
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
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

    public boolean isGetServeData() {
        return getServeData;
    }

    /**
     * The only writer of this flag; nothing here resets it.
     */
    public void setGetServeData(boolean getServeData) {
        this.getServeData = getServeData;
    }

    public String getLocalProvinces() {
        return localProvinces;
    }

    /**
     * Unlike setProvinces, there is no null or empty check, so this can overwrite the "无" default
     * with null.
     */
    public void setLocalProvinces(String localProvinces) {
        this.localProvinces = localProvinces;
    }

    public String getChorInsertID() {
        return chorInsertID;
    }

    public void setChorInsertID(String chorInsertID) {
        this.chorInsertID = chorInsertID;
    }

    public String getChorRewardVideoID() {
        return chorRewardVideoID;
    }

    public void setChorRewardVideoID(String chorRewardVideoID) {
        this.chorRewardVideoID = chorRewardVideoID;
    }

    public String getFrist_cash() {
        return frist_cash;
    }

    public void setFrist_cash(String frist_cash) {
        this.frist_cash = frist_cash;
    }

    public String getMode_type() {
        return mode_type;
    }

    public void setMode_type(String mode_type) {
        this.mode_type = mode_type;
    }

    public String getDevelop_area() {
        return develop_area;
    }

    public void setDevelop_area(String develop_area) {
        this.develop_area = develop_area;
    }

    public String getReward_tips() {
        return reward_tips;
    }

    public void setReward_tips(String reward_tips) {
        this.reward_tips = reward_tips;
    }

    public String getGame_center() {
        return game_center;
    }

    public void setGame_center(String game_center) {
        this.game_center = game_center;
    }

    public boolean isPortrait() {
        return isPortrait;
    }

    /**
     * The isPortrait/setPortrait pair follows the boolean property convention, so bean-based tools
     * see a property named portrait.
     */
    public void setPortrait(boolean portrait) {
        isPortrait = portrait;
    }
    /**
     * Returns the live list, so adding or removing entries through it changes this model directly.
     */
    public List<XlxadsBean> getXlxads() {
        return xlxads;
    }

    /**
     * Stores the given reference as is; a null here makes later getXlxads callers receive null.
     */
    public void setXlxads(List<XlxadsBean> xlxads) {
        this.xlxads = xlxads;
    }

    public DyAdBean getDyAd() {
        return dyAd;
    }

    public void setDyAd(DyAdBean dyAd) {
        this.dyAd = dyAd;
    }

    public XwAdBean getXwAd() {
        return xwAd;
    }

    public void setXwAd(XwAdBean xwAd) {
        this.xwAd = xwAd;
    }

    public MgAdBean getMgAd() {
        return mgAd;
    }

    public void setMgAd(MgAdBean mgAd) {
        this.mgAd = mgAd;
    }

    public String getChorvideoID() {
        return chorvideoID;
    }

    public void setChorvideoID(String chorvideoID) {
        this.chorvideoID = chorvideoID;
    }

    public String getGfullVideoId() {
        return gfullVideoId;
    }

    public void setGfullVideoId(String gfullVideoId) {
        this.gfullVideoId = gfullVideoId;
    }

    public String getTappId() {
        return tappId;
    }

    public void setTappId(String tappId) {
        this.tappId = tappId;
    }

    public String getThorinsert() {
        return thorinsert;
    }

    public void setThorinsert(String thorinsert) {
        this.thorinsert = thorinsert;
    }

    public String getThorReward() {
        return thorReward;
    }

    public void setThorReward(String thorReward) {
        this.thorReward = thorReward;
    }

    public String getThorFullVideo() {
        return thorFullVideo;
    }

    public void setThorFullVideo(String thorFullVideo) {
        this.thorFullVideo = thorFullVideo;
    }

    public String getTreward() {
        return treward;
    }

    public void setTreward(String treward) {
        this.treward = treward;
    }

    public String getTbanner() {
        return tbanner;
    }

    public void setTbanner(String tbanner) {
        this.tbanner = tbanner;
    }

    public String getTnative() {
        return tnative;
    }

    public void setTnative(String tnative) {
        this.tnative = tnative;
    }

    public String getTfullvideo() {
        return tfullvideo;
    }

    public void setTfullvideo(String tfullvideo) {
        this.tfullvideo = tfullvideo;
    }

    public String getTinsert() {
        return tinsert;
    }

    public void setTinsert(String tinsert) {
        this.tinsert = tinsert;
    }

    public String getTsplash() {
        return tsplash;
    }

    public void setTsplash(String tsplash) {
        this.tsplash = tsplash;
    }

    public String getForcerealname() {
        return forcerealname;
    }

    public void setForcerealname(String forcerealname) {
        this.forcerealname = forcerealname;
    }

    public String getTappkey() {
        return tappkey;
    }

    public void setTappkey(String tappkey) {
        this.tappkey = tappkey;
    }

    public String getKappName() {
        return kappName;
    }

    public void setKappName(String kappName) {
        this.kappName = kappName;
    }

    public String getKappId() {
        return kappId;
    }

    public void setKappId(String kappId) {
        this.kappId = kappId;
    }

    public long getKfullVideo() {
        return kfullVideo;
    }

    public void setKfullVideo(long kfullVideo) {
        this.kfullVideo = kfullVideo;
    }

    public long getKrewardVideo() {
        return krewardVideo;
    }

    public void setKrewardVideo(long krewardVideo) {
        this.krewardVideo = krewardVideo;
    }

    public long getKinsert() {
        return kinsert;
    }

    public void setKinsert(long kinsert) {
        this.kinsert = kinsert;
    }

    public long getKnavtive() {
        return knavtive;
    }

    public void setKnavtive(long knavtive) {
        this.knavtive = knavtive;
    }

    public long getKsplash() {
        return ksplash;
    }

    public void setKsplash(long ksplash) {
        this.ksplash = ksplash;
    }

    public long getKhorfullVideo() {
        return khorfullVideo;
    }

    public void setKhorfullVideo(long khorfullVideo) {
        this.khorfullVideo = khorfullVideo;
    }

    public long getKhorRewardVideo() {
        return khorRewardVideo;
    }

    public void setKhorRewardVideo(long khorRewardVideo) {
        this.khorRewardVideo = khorRewardVideo;
    }

    public char[] getAdTypes() {
        return adTypes;
    }

    /**
     * Stores the caller's array itself, so later edits to that array show up in this model.
     */
    public void setAdTypes(char[] adTypes) {
        this.adTypes = adTypes;
    }

    public char[] getAdTypes2() {
        return adTypes2;
    }

    public void setAdTypes2(char[] adTypes2) {
        this.adTypes2 = adTypes2;
    }

    public double getAdcpm() {
        return adcpm;
    }

    /**
     * Calls setPerCoinData right after the assignment, so perCoin is recomputed. For example,
     * setting 3.2 yields perCoin 32.
     */
    public void setAdcpm(double adcpm) {
        this.adcpm = adcpm;
        setPerCoinData();
    }

    public int getPerCoin() {
        return perCoin;
    }

    public String getOnlinecoin() {
        return onlinecoin;
    }

    public void setOnlinecoin(String onlinecoin) {
        this.onlinecoin = onlinecoin;
    }

    /**
     * Overrides the derived coin count directly. The next setAdcpm call recomputes perCoin and
     * discards this value.
     */
    public void setPerCoin(int perCoin) {
        this.perCoin = perCoin;
    }

    @Override
    public String toString() {
        // Because this method is written by hand, a new field appears in the output only if it is
        // added here. Arrays print their characters through Arrays.toString, and nested beans and
        // the list use their own toString.
        return "AdvertiseModel{" +
                "adtype='" + adtype + '\'' +
                ", adTypes=" + Arrays.toString(adTypes) +
                ", adTypes2=" + Arrays.toString(adTypes2) +
                ", channelId='" + channelId + '\'' +
                ", ymKey='" + ymKey + '\'' +
                ", appsecret='" + appsecret + '\'' +
                ", show_log='" + show_log + '\'' +
                ", is_double='" + is_double + '\'' +
                ", is_initshow='" + is_initshow + '\'' +
                ", all_ad='" + all_ad + '\'' +
                ", provinces='" + provinces + '\'' +
                ", localProvinces='" + localProvinces + '\'' +
                ", frist_cash='" + frist_cash + '\'' +
                ", mode_type='" + mode_type + '\'' +
                ", game_center='" + game_center + '\'' +
                ", develop_area='" + develop_area + '\'' +
                ", reward_tips='" + reward_tips + '\'' +
                ", ad_o='" + ad_o + '\'' +
                ", ad_v='" + ad_v + '\'' +
                ", ad_r='" + ad_r + '\'' +
                ", ad_b='" + ad_b + '\'' +
                ", ad_i='" + ad_i + '\'' +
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
                ", ccAndroidNativeID='" + ccAndroidNativeID + '\'' +
                ", chorvideoID='" + chorvideoID + '\'' +
                ", cinsertID2='" + cinsertID2 + '\'' +
                ", cvideoID2='" + cvideoID2 + '\'' +
                ", crewardVideoID2='" + crewardVideoID2 + '\'' +
                ", cbannerID2='" + cbannerID2 + '\'' +
                ", copenScreenID2='" + copenScreenID2 + '\'' +
                ", gdt_o='" + gdt_o + '\'' +
                ", gdt_i='" + gdt_i + '\'' +
                ", gdt_v='" + gdt_v + '\'' +
                ", gdt_b='" + gdt_b + '\'' +
                ", gopenScreenID='" + gopenScreenID + '\'' +
                ", gappID='" + gappID + '\'' +
                ", ginsertID='" + ginsertID + '\'' +
                ", gbannerID='" + gbannerID + '\'' +
                ", grewardVideoID='" + grewardVideoID + '\'' +
                ", ggAndroidNativeID='" + ggAndroidNativeID + '\'' +
                ", gfullVideoId='" + gfullVideoId + '\'' +
                ", paytype='" + paytype + '\'' +
                ", initminis=" + initminis +
                ", isusead='" + isusead + '\'' +
                ", openrealname='" + openrealname + '\'' +
                ", forcerealname='" + forcerealname + '\'' +
                ", shownumdata=" + shownumdata +
                ", getServeData=" + getServeData +
                ", isPortrait=" + isPortrait +
                ", xlxads=" + xlxads +
                ", dyAd=" + dyAd +
                ", xwAd=" + xwAd +
                ", mgAd=" + mgAd +
                ", tappId='" + tappId + '\'' +
                ", thorinsert='" + thorinsert + '\'' +
                ", thorReward='" + thorReward + '\'' +
                ", thorFullVideo='" + thorFullVideo + '\'' +
                ", treward='" + treward + '\'' +
                ", tbanner='" + tbanner + '\'' +
                ", tnative='" + tnative + '\'' +
                ", tfullvideo='" + tfullvideo + '\'' +
                ", tinsert='" + tinsert + '\'' +
                ", tsplash='" + tsplash + '\'' +
                ", tappkey='" + tappkey + '\'' +
                ", kappName='" + kappName + '\'' +
                ", kappId='" + kappId + '\'' +
                ", kfullVideo=" + kfullVideo +
                ", krewardVideo=" + krewardVideo +
                ", kinsert=" + kinsert +
                ", knavtive=" + knavtive +
                ", ksplash=" + ksplash +
                ", khorfullVideo=" + khorfullVideo +
                ", khorRewardVideo=" + khorRewardVideo +
                ", adcpm=" + adcpm +
                ", perCoin=" + perCoin +
                '}';
    }

    /**
     * Lombok builds the all-args constructor in field declaration order (appid, appsecret, postid,
     * status), which is the order both outer constructors pass.
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class XlxadsBean {
        private String xlx_appid;
        private String xlx_appsecret;
        private String xlx_postid;
        private String status;
    }

    /**
     * The all-args constructor order is id then secret, matching the outer constructors' dyAppId,
     * dyAppSecret arguments.
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class DyAdBean {
        private String dyAppId;
        private String dyAppSecret;
    }

    /**
     * The outer constructors pass xwAppId then xwAppSecret, matching this field order.
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class XwAdBean {
        private String xwAppId;
        private String xwAppSecret;
    }


    /**
     * Its fields are named appId and appSecret, so accessors are getAppId and getAppSecret, not
     * mg-prefixed names. The outer constructors pass mgAppId and mgAppSecret positionally.
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class MgAdBean {
        private String appId;
        private String appSecret;
    }

}
