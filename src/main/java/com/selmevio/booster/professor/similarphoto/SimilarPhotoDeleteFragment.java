/*
 * Shows a looping animation while the shared view model deletes the selected photos, then hands
 * control back to the host. Once the activity exists, it fetches the activity-scoped view model,
 * observes deleteCompleted, and only then calls deleteSelected. Any non-null completion value,
 * true or false, makes it call showLoadFragment on the navigator captured in onAttach.
 */
package com.selmevio.booster.professor.similarphoto;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.selmevio.booster.professor.base.BaseFragment;
import com.selmevio.booster.professor.binding.AbstractLottieBinding3;

public class SimilarPhotoDeleteFragment extends BaseFragment
{
	public static final String TAG = SimilarPhotoDeleteFragment.class.getSimpleName();

	private SimilarPhotoNavigator navigator;
	private SimilarPhotoViewModel viewModel;
	private AbstractLottieBinding3 binding;

	public static SimilarPhotoDeleteFragment newInstance()
	{
		Bundle args = new Bundle();
		SimilarPhotoDeleteFragment fragment = new SimilarPhotoDeleteFragment();
		fragment.setArguments(args);
		return fragment;
	}

	private void observeViewModel()
	{
		// The fragment is the lifecycle owner, so callbacks stop after it is destroyed.
		viewModel.deleteCompleted.observe(this, new Observer<Boolean>()
		{
			@Override
			public void onChanged(Boolean aBoolean)
			{
				if (aBoolean == null || navigator == null) return;
				navigator.showLoadFragment();
			}
		});
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// Without an attached activity there is no view model scope, so deletion is not started.
		if (!isAdded() || getActivity() == null)
		{
			return;
		}

		viewModel = ViewModelProviders.of(getActivity()).get(SimilarPhotoViewModel.class);
		observeViewModel();
		viewModel.deleteSelected();
	}

	@Override
	protected String getPageName()
	{
		return "SimilarPhotoDeleteFragment";
	}

	@Override
	public void onAttach(@NonNull Context context)
	{
		super.onAttach(context);
		// The host must implement SimilarPhotoNavigator, or this cast throws ClassCastException.
		navigator = (SimilarPhotoNavigator) context;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		binding = AbstractLottieBinding3.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		binding.animation.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				// Each time the animated fraction passes 0.1, the progress is set back to 0, which
				// keeps playback inside its opening segment.
				if (animation.getAnimatedFraction() > 0.1f)
				{
					binding.animation.setProgress(0f);
				}
			}
		});
	}
}
