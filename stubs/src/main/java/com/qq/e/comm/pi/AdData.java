package com.qq.e.comm.pi;

import java.util.Map;

/** Stand-in for the GDT ad SDK's AdData: what a native ad shows. */
public interface AdData {
    <T> T getProperty(Class<T> type);

    String getTitle();

    String getDesc();

    int getAdPatternType();

    String getECPMLevel();

    int getECPM();

    int getVideoDuration();

    Map<String, Object> getExtraInfo();

    interface VideoPlayer {
        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }
}
