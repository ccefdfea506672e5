/*
 * Reads this app's own PackageInfo through the PackageManager and returns its version name or
 * code. A failed lookup comes out as an unchecked IllegalStateException, so callers need no try
 * block.
 */
package com.egee.baselibrary.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version.
 */
public class PackageUtils {

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * The int versionCode field is deprecated on newer platforms in favour of a long version code;
     * the warning is suppressed to keep the int form.
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }
}
