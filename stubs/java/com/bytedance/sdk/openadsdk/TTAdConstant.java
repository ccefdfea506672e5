// Stand-in for the ad SDK's TTAdConstant (com.bytedance.sdk.openadsdk): the constants the app uses.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {

    /**
     * Interaction types of an ad: the placeholder ads open a page, none downloads an app.
     */
    public static final int INTERACTION_TYPE_BROWSER = 2;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    /**
     * Vertical video.
     */
    public static final int VERTICAL = 1;

    /**
     * Scenes a reward video is shown in.
     */
    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
