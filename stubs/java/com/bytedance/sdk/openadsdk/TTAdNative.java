// Stand-in for the ad SDK's TTAdNative (com.bytedance.sdk.openadsdk), an ad service that cannot be
// had here. Every load succeeds with a placeholder ad; callbacks come later on the main looper,
// never inside the load call.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {

    static final int ERROR_NOT_INIT = 4000;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        mContext = context;
    }

    /**
     * The placeholder is there at once, well inside the timeout, so onTimeout never comes.
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        mHandler.post(() -> {
            if (TTAdSdk.getConfig() == null) {
                listener.onError(ERROR_NOT_INIT, "TTAdSdk not initialized");
                return;
            }
            listener.onSplashAdLoad(new TTSplashAd(mContext, adSlot));
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        mHandler.post(() -> {
            if (TTAdSdk.getConfig() == null) {
                listener.onError(ERROR_NOT_INIT, "TTAdSdk not initialized");
                return;
            }
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
            listener.onRewardVideoCached();
        });
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        mHandler.post(() -> {
            if (TTAdSdk.getConfig() == null) {
                listener.onError(ERROR_NOT_INIT, "TTAdSdk not initialized");
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < adSlot.mAdCount; i++) {
                ads.add(new TTNativeExpressAd(mContext, adSlot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    /**
     * The face of a placeholder ad: grey, with dark text naming the ad kind and code id.
     */
    static TextView placeholder(Context context, String kind, AdSlot adSlot) {
        TextView view = new TextView(context);
        view.setText("广告占位：" + kind + "\n" + adSlot.mCodeId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinHeight((int) (100 * context.getResources().getDisplayMetrics().density));
        return view;
    }

    public interface SplashAdListener {

        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {

        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface NativeExpressAdListener {

        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
