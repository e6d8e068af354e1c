/*
 * Stand-in for the ad SDK com.bytedance.sdk.openadsdk, which no reachable registry serves: it
 * serves ads that no network sends, so that the app's ad code runs. Not the real SDK.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    String appId;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        /**
         * Only appId is kept, and this and the other setters drop their values.
         */
        public Builder customController(TTCustomController controller) {
            return this;
        }

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
