/*
 * Abstract base for views driven by one float animation. start() stops any earlier run and builds
 * a linear animator from 0 to 1 over 500 ms. Each frame's value goes to onUpdate and each repeat
 * goes to onRepeat. Subclasses supply the repeat count, repeat mode and stop type through the
 * abstract getters, which are read while each animator is built.
 */
package com.selmevio.booster.professor.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public abstract class LVBase extends View {
    public LVBase(Context context) {
        this(context, null);
    }

    public LVBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LVBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init() runs inside the superclass constructor, before a subclass's own field
        // initializers and constructor body, so it must not depend on them.
        init();
    }

    // 初始化操作
    protected abstract void init();

    // 准备之前的设置
    protected abstract void onPrepare();

    // 重复的操作
    protected abstract void onRepeat(Animator animation);

    // 动画更新
    protected abstract void onUpdate(ValueAnimator animation);

    // 结束的时候的类型 0:直接取消停止
    protected abstract int getStopType();

    // 重复的次数
    protected abstract int getRepeatCount();

    // 重复的动画效果
    protected abstract int getRepeatMode();

    /**
     * Replaced on every start() and null until the first one, which is why stop() checks it before
     * use.
     */
    public ValueAnimator animator;

    private ValueAnimator createAnimator(float startValue, float endValue, long duration) {
        animator = ValueAnimator.ofFloat(startValue, endValue);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(getRepeatCount());
        // A mode of 1 means restart and 2 means reverse; any other value leaves the animator's
        // default mode in place.
        if (1 == getRepeatMode()) {
            animator.setRepeatMode(ValueAnimator.RESTART);
        } else if (2 == getRepeatMode()) {
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LVBase.this.onUpdate(animation);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                LVBase.this.onRepeat(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        if (!animator.isRunning()) {
            // onPrepare() runs before start(), so a subclass can reset its state before the first
            // update arrives.
            onPrepare();
            animator.start();
        }
        return animator;
    }

    /**
     * dp转换px
     */
    public int dpToPx(float value) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel before truncation, e.g. 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (value * scale + 0.5f);
    }

    // 开始
    public void start() {
        // The previous animator is halted before the field is overwritten by the new one.
        stop();
        createAnimator(0, 1, 500);
    }

    // 停止
    public void stop() {
        if (animator != null) {
            clearAnimation();
            animator.setRepeatCount(0);
            animator.cancel();
            animator.end();
            // A stop type of 0 runs the cancel sequence a second time; other values get only the
            // first pass.
            if (getStopType() == 0) {
                animator.setRepeatCount(0);
                animator.cancel();
                animator.end();
            }
        }
    }

}
