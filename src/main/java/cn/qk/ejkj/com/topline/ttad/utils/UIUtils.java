package cn.qk.ejkj.com.topline.ttad.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.egee.baselibrary.util.ScreenUtils;

/**
 * Sizes in dp for the ad requests that take an expected express view size.
 */
public class UIUtils {

    /**
     * 屏幕宽度(dp)
     */
    public static float getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels / dm.density;
    }

    /**
     * 屏幕高度减去状态栏高度(dp)
     */
    public static float getHeight(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return (dm.heightPixels - ScreenUtils.getStatusBarHeight(activity)) / dm.density;
    }
}
