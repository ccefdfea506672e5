// Stand-in for the ad SDK's TTSplashAd (com.bytedance.sdk.openadsdk): a placeholder splash ad that
// reports its show once its view is on screen and ends by time-over, or by skip when "跳过" is tapped.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Every view here, and its end after a fixed SHOW_TIME_MS, is made locally, and getInteractionType
 * always gives the browser type, where the real SDK reports each ad's own type.
 */
public class TTSplashAd {

    /**
     * How long the splash shows before it is over.
     */
    static final long SHOW_TIME_MS = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final FrameLayout mView;
    private AdInteractionListener mListener;
    private TTAppDownloadListener mDownloadListener;
    private boolean mEnded;

    TTSplashAd(Context context, AdSlot adSlot) {
        mView = new FrameLayout(context);
        TextView ad = TTAdNative.placeholder(context, "开屏", adSlot);
        ad.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAdClicked(mView, getInteractionType());
            }
        });
        mView.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(Color.DKGRAY);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        skip.setPadding(padding, padding, padding, padding);
        skip.setOnClickListener(v -> end(true));
        mView.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                mHandler.post(() -> {
                    if (mListener != null) {
                        mListener.onAdShow(mView, getInteractionType());
                    }
                });
                mHandler.postDelayed(() -> end(false), SHOW_TIME_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mHandler.removeCallbacksAndMessages(null);
            }
        });
    }

    private void end(boolean skipped) {
        if (mEnded) {
            return;
        }
        mEnded = true;
        mHandler.removeCallbacksAndMessages(null);
        mHandler.post(() -> {
            if (mListener == null) {
                return;
            }
            if (skipped) {
                mListener.onAdSkip();
            } else {
                mListener.onAdTimeOver();
            }
        });
    }

    public View getSplashView() {
        return mView;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * Kept for download ads; a placeholder never downloads, so it is never called.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
        mDownloadListener = listener;
    }

    public interface AdInteractionListener {

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
