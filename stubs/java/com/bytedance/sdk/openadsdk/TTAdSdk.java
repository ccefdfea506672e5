// Stand-in for the ad SDK's entry point TTAdSdk (com.bytedance.sdk.openadsdk). The ad service cannot
// be had here: ads are local placeholders, and loads made before init fail as a real SDK's would.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static final TTAdManager sManager = new TTAdManager();
    private static TTAdConfig sConfig;

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
    }

    public static TTAdManager getAdManager() {
        return sManager;
    }

    static TTAdConfig getConfig() {
        return sConfig;
    }
}
