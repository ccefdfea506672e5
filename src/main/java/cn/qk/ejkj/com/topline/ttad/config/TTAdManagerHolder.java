/*
 * Initialises the ad SDK once per process with a fixed app id and the app's own label, then
 * returns the SDK's manager to ad code. A static flag under a class lock makes repeated init calls
 * do nothing.
 */
package cn.qk.ejkj.com.topline.ttad.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Sets the ad SDK up once per process (MyApplication) and hands out its manager.
 */
public class TTAdManagerHolder {

    /**
     * 穿山甲 AppID
     */
    private static final String AD_APP_ID = "YOUR_TT_AD_APP_ID";

    /**
     * Set only after TTAdSdk.init returns. If init throws, the flag stays false and the next call
     * tries again.
     */
    private static boolean mInit;

    public static synchronized void init(Context context) {
        if (mInit) {
            return;
        }
        // The app name is the label from the app's manifest, as the package manager loads it.
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(AD_APP_ID)
                .appName(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString())
                .build();
        TTAdSdk.init(context, config);
        mInit = true;
    }

    /**
     * Expects init to have run first; this method itself does no setup.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
