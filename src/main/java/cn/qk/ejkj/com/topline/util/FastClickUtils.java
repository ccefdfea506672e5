/*
 * Accepts a click only if more than 2000 ms have passed since the last accepted one, using one
 * static timestamp for the whole app.
 */
package cn.qk.ejkj.com.topline.util;

/**
 * 防快速点击
 */
public class FastClickUtils {
    private static long mLastClickTime;

    public static boolean isNotFastClick() {
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - mLastClickTime) > 2000) {
            mLastClickTime = curClickTime;
            return true;
        }
        return false;
    }
}
