/*
 * Plays a Lottie progress animation and, at the same time, runs the repository's clearChecked on a
 * background task, then asks the host activity to show the list once the animation ends. The host
 * must implement NotificationCleanerNavigator, since onAttach casts it to that type. onCreateView
 * builds the binding that onActivityCreated later needs to start the animation. The switch to the
 * list waits only for the animation, not for the background task to finish.
 */
package com.selmevio.booster.professor.notificationcleaner.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.common.core.Logger;
import base.common.core.task.TaskExecutor;

import com.selmevio.booster.professor.base.BaseFragment;
import com.selmevio.booster.professor.binding.LottieOnlyBinding;
import com.selmevio.booster.professor.db.NotificationRepository;
import com.selmevio.booster.professor.notificationcleaner.NotificationCleanerNavigator;
import com.selmevio.booster.professor.util.AppUtils;

public class NotificationCleanerProgressFragment extends BaseFragment {
    private static final String TAG = NotificationCleanerProgressFragment.class.getSimpleName();

    private LottieOnlyBinding binding;

    /**
     * Host activity, set in onAttach and checked for null before the end-of-animation call.
     */
    private NotificationCleanerNavigator callback;

    @Override
    protected String getPageName() {
        return "NotificationCleanerProgressFragment";
    }

    /**
     * Calls clearChecked on the shared TaskExecutor and logs the row count it returns; nothing
     * waits on that result.
     */
    private void logSelectedCount() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                int changedRow = NotificationRepository.getInstance(AppUtils.getContext()).clearChecked();
                Logger.log(TAG, "delete selected, count=" + changedRow);
            }
        });
    }

    public static NotificationCleanerProgressFragment newInstance() {
        Bundle args = new Bundle();
        NotificationCleanerProgressFragment fragment = new NotificationCleanerProgressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void playProgressAnimation() {
        binding.animationView.playAnimation();
        // The listener is added right after playback starts; its onAnimationEnd is where the
        // screen moves on to the list.
        binding.animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (callback != null) {
                    callback.showList();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both steps are skipped if the fragment is no longer added.
        if (isAdded()) {
            logSelectedCount();
            playProgressAnimation();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host does not implement NotificationCleanerNavigator.
        callback = (NotificationCleanerNavigator) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created here and read by playProgressAnimation, which runs later from onActivityCreated.
        binding = LottieOnlyBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
