/*
 * Animates numbers shown in a TextView and runs scale and translation effects on views, building
 * and starting a new animator on every call. The number methods count from a start value to an end
 * value and write each frame's value as text, while the scale and translation methods change view
 * properties directly. Nothing is kept between calls, so calling a method again on the same view
 * starts a second animator alongside the first.
 */
package cn.qk.ejkj.com.topline.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.egee.baselibrary.util.StringUtils;

public class AnimatorUtils {
    //数字增加
    public static void setNumberAnimatorInt(final TextView tv, int start, int end) {
        // A null view ends the call before any animator is created, so the update listener never
        // touches a missing view.
        if (tv == null) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setDuration(800);
        // ofInt frames are Integers, so toString writes whole numbers such as 0, 37 or 100 with no
        // decimals.
        valueAnimator.addUpdateListener(animation -> tv.setText(animation.getAnimatedValue().toString()));
        valueAnimator.start();
    }

    //数字增加
    public static void setNumberAnimatorIntDuration(final TextView tv, int start, int end, long duration) {
        if (tv == null) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(animation -> tv.setText(animation.getAnimatedValue().toString()));
        valueAnimator.start();
    }

    //数字增加
    public static void setNumberAnimatorStringDuration(final TextView tv, String start, String end, long duration) {
        if (tv == null) {
            return;
        }
        // Empty strings end the call before parsing, but a non-empty string that is not a number
        // still makes Float.parseFloat throw NumberFormatException.
        if (StringUtils.isEmpty(start) || StringUtils.isEmpty(end)) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(Float.parseFloat(start), Float.parseFloat(end));
        valueAnimator.setDuration(duration);
        // Float frames are written through toString without rounding, so values with many
        // decimals, such as 12.345679, can appear while the animation runs.
        valueAnimator.addUpdateListener(animation -> tv.setText(animation.getAnimatedValue().toString()));
        valueAnimator.start();
    }

    public static void setNumberAnimatorString(final TextView tv, String start, String end) {
        if (tv == null) {
            return;
        }
        if (StringUtils.isEmpty(start) || StringUtils.isEmpty(end)) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(Float.parseFloat(start), Float.parseFloat(end));
        valueAnimator.setDuration(800);
        valueAnimator.addUpdateListener(animation -> {
            // Rounds each frame to two decimals. For example, 12.3456 times 100 is 1234.56,
            // Math.round gives 1235, and dividing by 100.0 gives 12.35. The float cast drops the
            // double's extra digits before the value becomes text.
            tv.setText("" + (float) (Math.round((Float) animation.getAnimatedValue() * 100.0F) / 100.0));
        });
        valueAnimator.start();
    }

    public static void setNumberAnimatorStringYuan(final TextView tv, String start, String end) {
        if (tv == null) {
            return;
        }
        if (StringUtils.isEmpty(start) || StringUtils.isEmpty(end)) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(Float.parseFloat(start), Float.parseFloat(end));
        valueAnimator.setDuration(800);
        valueAnimator.addUpdateListener(animation -> {
            // Uses the same two-decimal rounding as setNumberAnimatorString, with fixed text
            // placed before and after the number.
            tv.setText("约为" +
                    (float) (Math.round((Float) animation.getAnimatedValue() * 100.0F) / 100.0) +
                    "元");
        });
        valueAnimator.start();
    }

    public static void setScaleAnimatorInfinite(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.3f, 1f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.3f, 1f);
        // With INFINITE on both child animators the pulse 1 → 1.3 → 1 keeps repeating, and the set
        // is started without being kept anywhere.
        objectAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimatorY.setRepeatCount(ValueAnimator.INFINITE);
        // AnimatorSet.setDuration overrides the duration of each child, so one full 1 → 1.3 → 1
        // cycle takes 2000 ms.
        animatorSet.setDuration(2000);
        animatorSet.play(objectAnimatorX).with(objectAnimatorY);
        animatorSet.start();
    }


    public static void setScaleAnimatorInfiniteDuration(View view,long duration) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Works like setScaleAnimatorInfinite, but the peak is a smaller 1.1 and the caller
        // chooses the cycle length.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f);
        objectAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimatorY.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.setDuration(duration);
        animatorSet.play(objectAnimatorX).with(objectAnimatorY);
        animatorSet.start();
    }

    public static void setTranslateAnimator(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Both animators drive translationY, whatever their names say. The first slides the view
        // from 200 px below its place back to rest, and the second bounces it 50 px down and back.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "translationY", 200, 0);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "translationY", 0, 50, 0);
        // A repeat count of 1 plays the slide twice and a count of 2 plays the bounce three times,
        // each run lasting 1000 ms. playSequentially starts the bounce only after all repeats of
        // the slide have finished.
        objectAnimatorX.setRepeatCount(1);
        objectAnimatorY.setRepeatCount(2);
        animatorSet.setDuration(1000);
        animatorSet.playSequentially(objectAnimatorX, objectAnimatorY);
        animatorSet.start();
    }
}
