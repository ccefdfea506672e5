/*
 * Looks up the platform's status_bar_height dimension by name and returns it in pixels. The lookup
 * can use either the system Resources or a Context's own.
 */
package com.egee.baselibrary.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen measures.
 */
public class ScreenUtils {

    public static int getStatusBarHeight() {
        return getStatusBarHeight(Resources.getSystem());
    }

    public static int getStatusBarHeight(Context context) {
        return getStatusBarHeight(context.getResources());
    }

    private static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, so the height then falls back to
        // 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
