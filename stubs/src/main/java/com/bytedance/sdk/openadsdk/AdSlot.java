package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ ad SDK's AdSlot: the request of one load (slot id, ad count, express view
 * size in dp).
 */
public class AdSlot {
    private String codeId;
    private int adCount = 1;
    private float expressWidth;
    private float expressHeight;

    String getCodeId() {
        return codeId;
    }

    int getAdCount() {
        return Math.max(1, adCount);
    }

    float getExpressWidth() {
        return expressWidth;
    }

    float getExpressHeight() {
        return expressHeight;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        /**
         * The load type is dropped here, as are the values given to setSupportDeepLink and
         * setImageAcceptedSize; the real builder keeps each of them on the slot it builds.
         */
        public Builder setAdLoadType(TTAdLoadType type) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
