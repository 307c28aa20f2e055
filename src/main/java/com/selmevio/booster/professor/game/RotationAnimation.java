/*
 * Spins a view one full turn about its vertical center line with a 3D camera, speeding up over 3.5
 * seconds.
 */
package com.selmevio.booster.professor.game;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class RotationAnimation extends Animation
{
    private Camera camera = new Camera();
    private int centerX, centerY;

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t)
    {
        Matrix matrix = t.getMatrix();
        camera.save();
        // interpolatedTime runs from 0 to 1, giving 0 to 360 degrees.
        camera.rotateY(360 * interpolatedTime);
        camera.getMatrix(matrix);
        // The camera rotates about the origin, so the pivot is moved to the center: a 200 by 100
        // view has centerX 100 and centerY 50, is shifted by (-100, -50) before the rotation and
        // by (100, 50) after it.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        // restore undoes rotateY so each frame starts again from no rotation instead of adding to
        // the last one.
        camera.restore();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight)
    {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2;
        centerY = height / 2;
        // initialize runs when the animation starts, so this duration and interpolator replace any
        // that a caller set earlier.
        setDuration(3500L);
        setInterpolator(new AccelerateInterpolator());
    }
}
