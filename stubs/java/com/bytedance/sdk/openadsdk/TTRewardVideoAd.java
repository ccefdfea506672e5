// Stand-in for the ad SDK's TTRewardVideoAd (com.bytedance.sdk.openadsdk): a placeholder reward
// video. Once shown, its placeholder lies over the activity it was shown in while it plays, and a
// tap on it reports a click; then it plays through: complete, reward verified, close (the
// placeholder gone), each posted on the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTRewardVideoAd {

    /**
     * How long the placeholder video plays.
     */
    private static final long PLAY_MILLIS = 3000;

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
        TextView video = TTAdNative.placeholder(activity, "激励视频", mAdSlot);
        video.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAdVideoBarClick();
            }
        });
        mHandler.post(() -> {
            activity.addContentView(video, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (mListener != null) {
                mListener.onAdShow();
            }
        });
        mHandler.postDelayed(() -> {
            ((ViewGroup) video.getParent()).removeView(video);
            if (mListener != null) {
                mListener.onVideoComplete();
                mListener.onRewardVerify(true, mAdSlot.mRewardAmount, mAdSlot.mRewardName);
                mListener.onAdClose();
            }
        }, PLAY_MILLIS);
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
