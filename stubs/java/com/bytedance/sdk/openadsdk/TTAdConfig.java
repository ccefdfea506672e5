// Stand-in for the ad SDK's TTAdConfig (com.bytedance.sdk.openadsdk): the settings TTAdSdk.init takes.
package com.bytedance.sdk.openadsdk;

/**
 * Holds only app id and name, unlike the SDK's config.
 */
public class TTAdConfig {

    String mAppId;
    String mAppName;

    public static class Builder {

        private final TTAdConfig mConfig = new TTAdConfig();

        public Builder appId(String appId) {
            mConfig.mAppId = appId;
            return this;
        }

        public Builder appName(String appName) {
            mConfig.mAppName = appName;
            return this;
        }

        public TTAdConfig build() {
            return mConfig;
        }
    }
}
