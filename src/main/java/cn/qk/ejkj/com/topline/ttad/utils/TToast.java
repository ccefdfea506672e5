package cn.qk.ejkj.com.topline.ttad.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts for the ad callbacks; a new message replaces the one still showing.
 */
public class TToast {

    private static Toast mToast;

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context.getApplicationContext(), msg, duration);
        mToast.show();
    }
}
