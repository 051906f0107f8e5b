/*
 * Holds a set of settings as a plain data object. Lombok's @Data generates a getter and setter for
 * each field plus equals, hashCode and toString, so callers fill and read it only through those
 * accessors. Nested static bean classes group app id and secret pairs, and a list holds several
 * such entries.
 */
package com.ls.rxgame.httpservice.api.model;

import java.util.List;

import lombok.Data;

/**
 * <p>
 * 测试
 * <p>
 */
@Data
public class TestModel{
    /**
     * Most values here are kept as Strings, so any numeric or yes/no meaning must be parsed by the
     * caller, and a field that is never set stays null.
     */
    private String status;
    private String adtype;
    private String adO;
    private String adV;
    private String adR;
    private String adB;
    private String adI;
    private String gdtO;
    private String gdtI;
    private String gdtV;
    private String gdtB;
    private String showLog;
    private String isDouble;
    private String isInitshow;
    private String allAd;
    private String paytype;
    private String provinces;
    /**
     * initminis and shownumdata are Integer rather than int, so they can be null, and unboxing
     * them without a null check throws.
     */
    private Integer initminis;
    private String isusead;
    private String openrealname;
    private Integer shownumdata;
    private String fristCash;
    private String modeType;
    private String developArea;
    private String rewardTips;
    private String gameCenter;
    private String copenScreenID;
    private String cinsertID;
    private String cvideoID;
    private String crewardVideoID;
    private String cbannerID;
    private String cappID;
    private String cappName;
    private String cinsertID2;
    private String cvideoID2;
    private String crewardVideoID2;
    private String cbannerID2;
    private String copenScreenID2;
    private String ccAndroidDrawID;
    private String ccAndroidNativeID;
    private String chorRewardVideoID;
    private String chorInsertID;
    /**
     * The nested beans are separate objects held by reference, each null until one is assigned.
     */
    private DyAdBean dyAd;
    private XwAdBean xwAd;
    private MgAdBean mgAd;
    /**
     * A null list and an empty list are different states, and callers iterating it must handle
     * both.
     */
    private List<XlxadsBean> xlxads;

    @Data
    public static class DyAdBean {

        private String dyAppId;
        private String dyAppSecret;
    }

    @Data
    public static class XwAdBean {

        private String xwAppId;
        private String xwAppSecret;
    }

    @Data
    public static class MgAdBean {

        private String appId;
        private String appSecret;
    }

    /**
     * Each entry carries its own status next to its id, secret and post id, separate from the
     * top-level status field.
     */
    @Data
    public static class XlxadsBean {

        private String xlxAppid;
        private String xlxAppsecret;
        private String xlxPostid;
        private String status;

    }
}
