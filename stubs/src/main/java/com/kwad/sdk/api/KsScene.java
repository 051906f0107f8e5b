package com.kwad.sdk.api;

import java.util.Map;

/**
 * Stand-in for the Kuaishou ad SDK's ad request (slot id and options), built through
 * KsScene.Builder.
 */
public class KsScene {

    long posId;
    int adNum = 1;
    String backUrl;
    int screenOrientation;
    Map<String, String> rewardCallbackExtraData;
    String bidResponse;
    String bidResponseV2;

    public void setAdNum(int adNum) {
        this.adNum = adNum;
    }

    public static class Builder {
        private final KsScene scene = new KsScene();

        public Builder(long posId) {
            scene.posId = posId;
        }

        public Builder adNum(int adNum) {
            scene.adNum = adNum;
            return this;
        }

        public Builder setBackUrl(String backUrl) {
            scene.backUrl = backUrl;
            return this;
        }

        public Builder screenOrientation(int screenOrientation) {
            scene.screenOrientation = screenOrientation;
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            scene.rewardCallbackExtraData = extraData;
            return this;
        }

        public Builder setBidResponse(String bidResponse) {
            scene.bidResponse = bidResponse;
            return this;
        }

        public Builder setBidResponseV2(String bidResponseV2) {
            scene.bidResponseV2 = bidResponseV2;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
