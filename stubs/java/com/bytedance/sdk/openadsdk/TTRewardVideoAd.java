// Stand-in for the ad SDK's TTRewardVideoAd (com.bytedance.sdk.openadsdk): a placeholder reward
// video that, once shown, plays through: show, complete, reward verified, close, each posted on
// the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final AdSlot mAdSlot;
    private RewardAdInteractionListener mListener;
    private TTAppDownloadListener mDownloadListener;

    TTRewardVideoAd(AdSlot adSlot) {
        mAdSlot = adSlot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * Kept for download ads; a placeholder never downloads, so it is never called.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
        mDownloadListener = listener;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes ritScenes, String customScene) {
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onAdShow();
            }
        });
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onVideoComplete();
            }
        });
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onRewardVerify(true, mAdSlot.mRewardAmount, mAdSlot.mRewardName);
            }
        });
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onAdClose();
            }
        });
    }

    public interface RewardAdInteractionListener {

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
