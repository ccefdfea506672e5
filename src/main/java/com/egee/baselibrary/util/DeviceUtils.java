/*
 * Reports whether the device runs Android 6.0 (API 23) or newer.
 */
package com.egee.baselibrary.util;

import android.os.Build;

/**
 * Facts about the device.
 */
public class DeviceUtils {

    public static boolean isSDKVersion23AndAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
