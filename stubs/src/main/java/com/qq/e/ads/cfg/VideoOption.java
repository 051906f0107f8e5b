package com.qq.e.ads.cfg;

/** Stand-in for the GDT ad SDK's VideoOption (the placeholder ads play no video). */
public class VideoOption {
    public static class Builder {
        /**
         * These setters drop their value, unlike the SDK's builder.
         */
        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
