package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK's config: keeps the app id and name; the other settings are
 * accepted and unused.
 */
public class TTAdConfig {
    String appId;
    String appName;

    public static class Builder {
        private final TTAdConfig _config = new TTAdConfig();

        public Builder appId(String appId) {
            _config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            _config.appName = appName;
            return this;
        }

        /**
         * Pangle's own builder keeps this and the following settings for the SDK; this stub drops
         * them.
         */
        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public TTAdConfig build() {
            return _config;
        }
    }
}
