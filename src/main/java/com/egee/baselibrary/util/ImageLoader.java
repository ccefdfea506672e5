/*
 * load and loadCircle both tag the view with the source, decode the image on an IO thread and set
 * it on the main thread only if the tag still matches. decode opens a URL connection with timeouts
 * for http(s) sources and uses the content resolver for anything else. Errors are only logged, so
 * the view keeps what it showed before.
 */
package com.egee.baselibrary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Loads an image (http(s) url, or a file/content/android.resource uri) off the main thread and sets
 * it on the ImageView; an empty source clears the view.
 */
public class ImageLoader {

    /**
     * 15 seconds, applied to both connecting and reading.
     */
    private static final int TIMEOUT_MS = 15000;

    public static void load(Context context, String source, ImageView view) {
        load(context, source, view, false);
    }

    public static void loadCircle(Context context, String source, ImageView view) {
        load(context, source, view, true);
    }

    private static void load(Context context, String source, ImageView view, boolean circle) {
        // The tag is set first, even for an empty source, so a pending load for an older source
        // sees the mismatch and drops its result.
        view.setTag(source);
        if (StringUtils.isEmpty(source)) {
            view.setImageDrawable(null);
            return;
        }
        // The background decode and the circular drawable use the application context for the
        // resolver and resources rather than the caller's.
        Context appContext = context.getApplicationContext();
        Observable.fromCallable(() -> decode(appContext, source))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    // A recycled view may have been handed another source meanwhile.
                    if (!source.equals(view.getTag())) {
                        return;
                    }
                    if (circle) {
                        // setCircular clips the drawable to a circle whose diameter is the
                        // bitmap's shorter side.
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(appContext.getResources(), bitmap);
                        drawable.setCircular(true);
                        view.setImageDrawable(drawable);
                    } else {
                        view.setImageBitmap(bitmap);
                    }
                }, e -> LogUtils.e("ImageLoader " + source + ": " + e));
    }

    private static Bitmap decode(Context context, String source) throws Exception {
        InputStream in;
        if (source.startsWith("http://") || source.startsWith("https://")) {
            URLConnection connection = new URL(source).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            in = connection.getInputStream();
        } else {
            in = context.getContentResolver().openInputStream(Uri.parse(source));
        }
        // try-with-resources closes the stream on both the success path and the not-an-image path.
        try (InputStream stream = in) {
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            if (bitmap == null) {
                // decodeStream returns null for data it cannot decode. Throwing here sends the
                // failure to the subscriber's error handler, which logs it.
                throw new IllegalArgumentException("not an image");
            }
            return bitmap;
        }
    }
}
