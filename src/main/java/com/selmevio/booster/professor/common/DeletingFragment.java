/*
 * Deletion page that shows a Lottie animation and, once its activity exists, tells the activity's
 * shared MediaViewModel to delete the checked items. The activity replaces this page when the view
 * model posts its delete message.
 */
package com.selmevio.booster.professor.common;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.selmevio.booster.professor.base.BaseFragment;
import com.selmevio.booster.professor.binding.AbstractLottieBinding3;

public class DeletingFragment extends BaseFragment {
    public static final String TAG = DeletingFragment.class.getSimpleName();
    private AbstractLottieBinding3 binding;
    private MediaViewModel viewModel;

    public static DeletingFragment newInstance() {
        return new DeletingFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = ViewModelProviders.of(getActivity()).get(MediaViewModel.class);
        // Each time the animated fraction passes 0.1 the progress is set back to 0, so only the
        // opening stretch of the animation is shown while deletion runs.
        binding.animation.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedFraction() > 0.1f) {
                    binding.animation.setProgress(0f);
                }
            }
        });
        // Runs once per onActivityCreated; the file work goes to a background thread inside the
        // view model.
        viewModel.deleteSelected();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = AbstractLottieBinding3.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected String getPageName() {
        return "deletingfragment";
    }

}
