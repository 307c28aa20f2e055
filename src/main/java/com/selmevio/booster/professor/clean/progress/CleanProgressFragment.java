/*
 * Shows the cleaning step. Once the activity exists, it reads a value from JunkCleaner; when that
 * value is nonzero, it starts the clean and counts a size label up from 0 to the value over three
 * seconds. When it is zero, only the no-junk text is shown. In both cases the end of the binding's
 * animation view tells the host, through CleanListener.onCacheEmpty, to move on, so the host must
 * implement CleanListener.
 */
package com.selmevio.booster.professor.clean.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseFragment;
import com.selmevio.booster.professor.binding.AbstractLottieDualTextBinding;
import com.selmevio.booster.professor.clean.CleanListener;
import com.selmevio.booster.professor.util.LongEvaluator;
import com.sdk.clean.JunkCleaner;
import com.sdk.clean.util.SizeFormatter;

public class CleanProgressFragment extends BaseFragment {

    private CleanListener listener;
    private AbstractLottieDualTextBinding binding;
    private ValueAnimator animator;

    @Override
    protected String getPageName() {
        return "CleanProgressFragment";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = AbstractLottieDualTextBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skips all setup when the fragment is not attached to its activity.
        if (!this.isAdded()) {
            return;
        }

        setStatusBarColor(R.color.wx_media_bar);
        long size = JunkCleaner.getInstance().getScanStartTime();
        long duration = 0;
        // Zero means nothing to clean, which is the value CleanActivity stores when no cached
        // items remain. Any other value both triggers the clean and is the upper bound of the
        // counting animation.
        if (size != 0) {
            JunkCleaner.getInstance().clean(null);
            duration = 3000;
            binding.primaryText.setVisibility(View.VISIBLE);
            startProgressAnimation(size, duration);
        } else {
            binding.primaryText.setVisibility(View.INVISIBLE);
            binding.secondaryText.setText(R.string.clean_no_junk_text);
        }
        waitForAnimation(duration);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host implements CleanListener.
        listener = (CleanListener) context;
    }

    public static CleanProgressFragment newInstance() {
        Bundle args = new Bundle();
        CleanProgressFragment fragment = new CleanProgressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void waitForAnimation(long delay) {
        // Moving on is tied to the end of the binding's animation view, not to the ValueAnimator,
        // so the three-second count does not by itself trigger navigation.
        binding.animation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listener != null) {
                    listener.onCacheEmpty();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // animator stays null when nothing was cleaned, so cancelAnimator may receive null.
        cancelAnimator(animator);
    }

    private void startProgressAnimation(long size, long duration) {
        animator = ValueAnimator.ofObject(new LongEvaluator(), 0L, size);
        animator.setDuration(duration);
        // AccelerateInterpolator squares the elapsed fraction. At 1500 of 3000 ms the evaluator is
        // given 0.25, so the count starts slowly and speeds up toward size.
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(animator -> updateProgressText(animator));
        animator.start();
    }

    private void updateProgressText(ValueAnimator animator) {
        // ofObject yields boxed values, so the Long cast matches the 0L and size endpoints.
        long animatedValue = (Long) animator.getAnimatedValue();
        String animatedText = SizeFormatter.formatSize(animatedValue);
        binding.secondaryText.setText(animatedText);
    }

}
