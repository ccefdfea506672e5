// Stand-in for the ad SDK's TTNativeExpressAd (com.bytedance.sdk.openadsdk): a placeholder feed ad.
// render() reports success with its view; the view reports its show when on screen and its clicks;
// its "×" opens the dislike dialog (the app's own, or a default list of reasons).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/**
 * Differs from the real SDK: render() only posts success with the slot's own sizes and never
 * reports onRenderFail, and every ad reports the browser interaction type, where the real SDK
 * renders each ad's template, can fail, and reports each ad's own type.
 */
public class TTNativeExpressAd {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final AdSlot mAdSlot;
    private final FrameLayout mView;
    /**
     * A fixed list of three reasons in this stub; in the real SDK, the filter words come with each
     * loaded ad.
     */
    private final List<FilterWord> mFilterWords = Arrays.asList(
            new FilterWord("不感兴趣"), new FilterWord("内容重复"), new FilterWord("广告太多"));
    private ExpressAdInteractionListener mListener;
    private TTAppDownloadListener mDownloadListener;
    private TTDislikeDialogAbstract mDislikeDialog;
    private TTAdDislike mDislike;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        mAdSlot = adSlot;
        float density = context.getResources().getDisplayMetrics().density;
        mView = new FrameLayout(context);
        mView.setLayoutParams(new ViewGroup.LayoutParams(
                adSlot.mExpressWidth > 0 ? (int) (adSlot.mExpressWidth * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                adSlot.mExpressHeight > 0 ? (int) (adSlot.mExpressHeight * density) : ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView ad = TTAdNative.placeholder(context, "信息流", adSlot);
        ad.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAdClicked(mView, getInteractionType());
            }
        });
        mView.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        int padding = (int) (6 * density);
        close.setPadding(padding, 0, padding, 0);
        close.setOnClickListener(v -> {
            if (mDislikeDialog != null) {
                mDislikeDialog.show();
            } else if (mDislike != null) {
                mDislike.showDislikeDialog();
            }
        });
        mView.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                mHandler.post(() -> {
                    if (mListener != null) {
                        mListener.onAdShow(mView, getInteractionType());
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    public void render() {
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onRenderSuccess(mView, mAdSlot.mExpressWidth, mAdSlot.mExpressHeight);
            }
        });
    }

    public View getExpressAdView() {
        return mView;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    /**
     * Kept for download ads; a placeholder never downloads, so it is never called.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
        mDownloadListener = listener;
    }

    public List<FilterWord> getFilterWords() {
        return mFilterWords;
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        mDislikeDialog = dialog;
    }

    /**
     * The default dislike dialog: the reasons as a list; picking one reports it, backing out cancels.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        mDislike = () -> {
            String[] names = new String[mFilterWords.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = mFilterWords.get(i).getName();
            }
            new AlertDialog.Builder(activity)
                    .setItems(names, (dialog, which) -> callback.onSelected(which, names[which]))
                    .setOnCancelListener(dialog -> callback.onCancel())
                    .show();
        };
    }

    /**
     * Stops every callback still to come.
     */
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mListener = null;
    }

    public interface ExpressAdInteractionListener {

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
