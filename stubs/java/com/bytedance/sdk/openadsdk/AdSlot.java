// Stand-in for the ad SDK's AdSlot (com.bytedance.sdk.openadsdk), an ad service that cannot be had
// here: only the request fields the app sets. Own code written from the app's calls.
package com.bytedance.sdk.openadsdk;

/**
 * One ad request: code id, how many ads, the expected express view size in dp and the reward.
 */
public class AdSlot {

    String mCodeId;
    int mAdCount = 1;
    float mExpressWidth;
    float mExpressHeight;
    String mRewardName;
    int mRewardAmount;

    public static class Builder {

        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mSlot.mCodeId = codeId;
            return this;
        }

        /**
         * The placeholder ads support deep links and every image size, so these only accept the value.
         */
        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            mSlot.mExpressWidth = width;
            mSlot.mExpressHeight = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            mSlot.mAdCount = adCount;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            mSlot.mRewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            mSlot.mRewardAmount = rewardAmount;
            return this;
        }

        /**
         * User id, extra data and orientation go to the ad server, which this stand-in has none of.
         */
        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return mSlot;
        }
    }
}
