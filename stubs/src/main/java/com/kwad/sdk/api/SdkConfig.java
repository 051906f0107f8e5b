package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's init config, built through SdkConfig.Builder.
 */
public class SdkConfig {

    String appId;
    String appName;
    String nightThemeStyleAssetsFileName;
    boolean showNotification;
    KsCustomController customController;
    boolean debug;
    KsInitCallback initCallback;

    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder nightThemeStyleAssetsFileName(String fileName) {
            config.nightThemeStyleAssetsFileName = fileName;
            return this;
        }

        public Builder showNotification(boolean showNotification) {
            config.showNotification = showNotification;
            return this;
        }

        public Builder customController(KsCustomController controller) {
            config.customController = controller;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setInitCallback(KsInitCallback callback) {
            config.initCallback = callback;
            return this;
        }

        public SdkConfig build() {
            return config;
        }
    }
}
