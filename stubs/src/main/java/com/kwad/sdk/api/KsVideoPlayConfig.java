package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's play options for full-screen ads (orientation, sound).
 */
public class KsVideoPlayConfig {

    boolean showLandscape;
    boolean videoSoundEnable;

    public static class Builder {
        private final KsVideoPlayConfig config = new KsVideoPlayConfig();

        public Builder showLandscape(boolean showLandscape) {
            config.showLandscape = showLandscape;
            return this;
        }

        public Builder videoSoundEnable(boolean videoSoundEnable) {
            config.videoSoundEnable = videoSoundEnable;
            return this;
        }

        public KsVideoPlayConfig build() {
            return config;
        }
    }
}
