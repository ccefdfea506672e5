package com.egee.baselibrary.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * View size and visibility.
 */
public class ViewUtils {

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * VISIBLE when show, otherwise GONE.
     */
    public static void setIsGone(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * VISIBLE when show, otherwise INVISIBLE (keeps its space).
     */
    public static void setIsVisible(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
}
