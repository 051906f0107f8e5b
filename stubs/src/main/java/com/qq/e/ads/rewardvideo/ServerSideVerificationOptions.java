package com.qq.e.ads.rewardvideo;

/** Stand-in for the GDT ad SDK's ServerSideVerificationOptions (no server verifies here). */
public class ServerSideVerificationOptions {
    public static class Builder {
        /**
         * These setters drop their value, unlike the SDK's builder.
         */
        public Builder setCustomData(String customData) {
            return this;
        }

        public Builder setUserId(String userId) {
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions();
        }
    }
}
