/*
 * Holds the one-letter ad network codes read from the adtype string, and the string keys used to
 * look up test overrides for each network's ad slots.
 */
package com.ls.rxgame.manager;

/**
 * Ad network letters as they appear in the server's adtype (e.g. "cg": CSJ, then GDT), and the
 * keys that ManagerUtil.setTestStringData/setTestLongData take.
 */
public class AdType {
    /**
     * SplashActivity.actionAd compares each element of ManagerUtil.getAdType() against these
     * letters.
     */
    public static final char csjAd = 'c';
    public static final char gdtAd = 'g';
    public static final char ksAd = 'k';
    /** adtype "o": the networks in random order */
    public static final String oAdType = "o";

    public static final String csjInsert = "csjInsert";
    public static final String csjreward = "csjReward";
    public static final String csjsplash = "csjSplash";
    public static final String gdtreward = "gdtReward";
    public static final String gdtsplash = "gdtSplash";
    public static final String kssplash = "ksSplash";
    public static final String ksreward = "ksReward";
}
