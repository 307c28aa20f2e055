/*
 * Hint screen explaining a permission to grant. Its text comes from the permission_type extra set
 * by createIntent. Once the layout is measured, a demonstration loops: helpButton slides across
 * two thirds of the toggle's width, the toggle is turned on, and 500 ms later it is turned off and
 * the slide starts again. The loop runs until onDestroy clears the animation and pending
 * callbacks, and every button finishes the activity.
 */
package com.selmevio.booster.professor.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseActivity;
import com.selmevio.booster.professor.binding.AbstractSettingsBinding;

public class PermissionHintActivity extends BaseActivity {
    private AbstractSettingsBinding binding;
    /**
     * Schedules the next slide; onDestroy sets it to null, which stops the loop.
     */
    private Handler handler = new Handler();

    /**
     * width is the X distance in pixels: for a toggle 300 px wide, 2 * 300 / 3 gives 200 px. Both
     * Y values are half the view's own height, so the motion is horizontal. The view waits 300 ms,
     * moves for 600 ms at constant speed and holds its end position.
     */
    private Animation createSlideAnimation(final int width) {
        Animation anim = new TranslateAnimation(Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, width,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(600);
        anim.setStartOffset(300);
        anim.setFillAfter(true);
        anim.setInterpolator(new LinearInterpolator());
        anim.setAnimationListener(new Animation.AnimationListener() {
            // Puts the toggle back off and restarts the slide with a freshly read width.
            private void startSlide() {
                binding.toggle.setChecked(false);
                binding.helpButton.startAnimation(
                        createSlideAnimation(2 * binding.toggle.getWidth() / 3));
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After onDestroy the handler is null, so an animation ending then does not start
                // another round.
                if (binding == null || handler == null) {
                    return;
                }
                binding.toggle.setChecked(true);
                handler.postDelayed(() -> startSlide(), 500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return anim;
    }

    @StringRes
    private int getHintStringRes() {
        // A missing extra counts as type 1.
        final int type = getIntent().getIntExtra("permission_type", 1);

        switch (type) {
            case 1:
                // Build.BRAND is compared exactly, so only that exact lowercase brand value takes
                // the other text.
                if (Build.BRAND.equals("vivo")) {
                    return R.string.explain_permission_array_top_white;
                } else {
                    return R.string.explain_permission_array_top;
                }
            case 2:
                return R.string.explain_permission_array_usage;
            case 3:
                return R.string.permission_open_notification_for_high_performance;
            // Unknown types fall back to the same text as type 2.
            default:
                return R.string.explain_permission_array_usage;
        }
    }

    public static Intent createIntent(Activity context, int type) {
        Intent intent = new Intent(context, PermissionHintActivity.class);
        intent.putExtra("permission_type", type);

        return intent;
    }

    private void bindListeners() {
        binding.root.setOnClickListener(v -> onConfirmClick(v));
        binding.toolbar.setNavigationOnClickListener(v -> onNavigateUpClick(v));
        binding.titleText.setText(getHintStringRes());
        // The toggle's width is 0 until layout, so the first slide waits for the first global
        // layout. The listener removes itself so that later layouts do not start more slides.
        binding.toggle.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        binding.helpButton.startAnimation(
                                createSlideAnimation(2 * binding.toggle.getWidth() / 3));
                        binding.toggle.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    }
                }
        );
        binding.backButton.setOnClickListener(v -> onSkipClick(v));
    }

    private void onConfirmClick(View button) {
        finish();
    }

    private void onNavigateUpClick(View button) {
        finish();
    }

    private void onSkipClick(View button) {
        finish();
    }

    /**
     * Opens the hint for a result, using the caller's request code.
     */
    public static void start(Activity context, int type, int requestCode) {
        Intent intent = createIntent(context, type);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_permission_hint);
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            // clearAnimation stops the running slide, and removeCallbacksAndMessages(null) drops
            // any queued restart before the handler is released.
            binding.helpButton.clearAnimation();
        }
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    protected String getPageName() {
        return "PermissionHintActivity";
    }
}
