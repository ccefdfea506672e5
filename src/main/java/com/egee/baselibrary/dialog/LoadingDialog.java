package com.egee.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Spinner shown while a request runs. Its window style is set once with init(), from the application.
 */
public class LoadingDialog extends Dialog {

    private static int sThemeResId;

    public static void init(int themeResId) {
        sThemeResId = themeResId;
    }

    public LoadingDialog(Context context) {
        super(context, sThemeResId);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
