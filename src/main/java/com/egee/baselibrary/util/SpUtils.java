/*
 * Keeps string values in one private SharedPreferences file named by NAME, which is fetched from
 * the Context on every call. A missing key reads as the empty string unless another default is
 * passed.
 */
package com.egee.baselibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings kept in the app's SharedPreferences.
 */
public class SpUtils {

    private static final String NAME = "sp_data";

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        // apply writes to disk asynchronously, so the call returns before the value is stored on
        // disk, though later reads in this process already see it.
        sp(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
