// Stand-in for the ad SDK's TTAdDislike (com.bytedance.sdk.openadsdk): the default dislike dialog
// of an express ad and its callback.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    void showDislikeDialog();

    interface DislikeInteractionCallback {

        /**
         * The user picked the reason at this position.
         */
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
