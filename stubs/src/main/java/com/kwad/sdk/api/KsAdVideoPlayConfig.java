package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's play options for the video of a native ad.
 */
public class KsAdVideoPlayConfig {

    boolean dataFlowAutoStart;
    int videoAutoPlayType;

    public static class Builder {
        private final KsAdVideoPlayConfig config = new KsAdVideoPlayConfig();

        public Builder dataFlowAutoStart(boolean dataFlowAutoStart) {
            config.dataFlowAutoStart = dataFlowAutoStart;
            return this;
        }

        public Builder videoAutoPlayType(int videoAutoPlayType) {
            config.videoAutoPlayType = videoAutoPlayType;
            return this;
        }

        public KsAdVideoPlayConfig build() {
            // Returns the builder's own instance, so later builder calls change it.
            return config;
        }
    }
}
