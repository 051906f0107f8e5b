/*
 * Holds the string keys for each ad slot; NativeManager passes knavtive to KuaishouManager.isEmpty
 * before it reads the feed position id.
 */
package com.ls.rxgame.kuaishou;

public class Tpye {
    public static String kappName = "kappName";   //应用名字
    public static String kappId = "kappId";   //应用ID
    public static String kfullVideo = "kfullVideo";   //全屏
    public static String krewardVideo = "krewardVideo";   //激励视频
    public static String kinsert = "kinsert";   //插页
    public static String knavtive = "knavtive";   //信息流
    public static String ksplash = "ksplash";   //开屏
    public static String khorfullVideo = "khorfullVideo";   //横屏全屏
    public static String khorRewardVideo = "khorRewardVideo";   //横屏激励视频
}
