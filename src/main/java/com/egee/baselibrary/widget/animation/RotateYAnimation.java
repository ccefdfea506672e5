/*
 * Animates a 3D turn of a view about the Y axis. initialize records the view's centre, then on
 * each frame a Camera builds the rotation matrix for the interpolated angle, shifted so that the
 * turn pivots about that centre.
 */
package com.egee.baselibrary.widget.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

/**
 * Turns a view about its vertical centre line by the given degrees (720 = two full flips).
 */
public class RotateYAnimation extends Animation {

    private final float mDegrees;
    private final Camera mCamera = new Camera();
    private float mCenterX;
    private float mCenterY;

    public RotateYAnimation(float degrees, long durationMillis, Interpolator interpolator) {
        mDegrees = degrees;
        setDuration(durationMillis);
        setInterpolator(interpolator);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The centre comes from the view's own size, and initialize runs before any frame, so
        // applyTransformation can rely on these values.
        mCenterX = width / 2f;
        mCenterY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        mCamera.save();
        // The angle grows with interpolated time; for example, 720 degrees at time 0.25 gives 180,
        // so the view is seen from behind.
        mCamera.rotateY(mDegrees * interpolatedTime);
        mCamera.getMatrix(matrix);
        mCamera.restore();
        // The pre-translate moves the centre to the origin before the rotation and the
        // post-translate moves it back. Without both, the view would turn about its left edge.
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
