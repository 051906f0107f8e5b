/*
 * A single static hook that writes a debug line naming the ad's class; ad must not be null, since
 * its class is read.
 */
package com.ls.rxgame.gdt.util;

import com.ls.rxlog.MyLog;

/**
 * Client-side bidding report for a GDT ad. No price is compared, so it only logs.
 */
public class DemoBiddingC2SUtils {
    public static void reportBiddingWinLoss(Object ad) {
        MyLog.d(DemoBiddingC2SUtils.class.getName(), "reportBiddingWinLoss: " + ad.getClass().getSimpleName());
    }
}
