// Stand-in for the ad SDK's FilterWord (com.bytedance.sdk.openadsdk): one reason a user can give
// for disliking an ad.
package com.bytedance.sdk.openadsdk;

public class FilterWord {

    private final String mName;

    public FilterWord(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
