/*
 * Hosts the similar-photo flow in a single content container. It starts with the load fragment and
 * swaps to the delete fragment or a transition fragment when child fragments call the navigator
 * methods. All of these fragments share one SimilarPhotoViewModel scoped to this activity. The
 * scan view passed in through setTransitionView goes to whichever load fragment instance is
 * attached.
 */
package com.selmevio.booster.professor.similarphoto;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseTransitionActivity;
import com.selmevio.booster.professor.binding.ToolbarLayoutBinding;
import com.selmevio.booster.professor.transition.GeneralTransitionFragment;

public class SimilarPhotoActivity extends BaseTransitionActivity implements SimilarPhotoNavigator
{
	public static final String TAG = SimilarPhotoActivity.class.getSimpleName();

	private ToolbarLayoutBinding binding;
	private SimilarPhotoLoadFragment loadFragment = SimilarPhotoLoadFragment.newInstance();

	private void attachLoadFragment()
	{
		FragmentManager fragmentManager = getSupportFragmentManager();
		// Both checks keep a second load fragment from being stacked when one was already restored
		// from saved state under the same tag.
		if (!loadFragment.isAdded() && fragmentManager.findFragmentByTag(SimilarPhotoLoadFragment.TAG) == null)
		{
			fragmentManager.beginTransaction().replace(R.id.contentLayout, loadFragment, SimilarPhotoLoadFragment.TAG).commit();
		}
	}

	private void setupToolbar()
	{
		binding.toolbar.setTitle(R.string.similar_photo_recycle_title);
		// setElevation exists only from API 21.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			binding.toolbar.setElevation(0f);
		}
		setSupportActionBar(binding.toolbar);

		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
		}
	}

	public static void start(Context context, String from) {
		Intent starter = new Intent(context, SimilarPhotoActivity.class);
		starter.putExtra("com.bat.clean.from", from);
		context.startActivity(starter);
	}

	@Override
	protected void setTransitionView(View view)
	{
		super.setTransitionView(view);

		// A restored fragment is a different object from the field created at construction, so the
		// field is repointed to it. While the initial commit is still pending, the lookup returns
		// null and the field is kept.
		Fragment restored = getSupportFragmentManager().findFragmentByTag(SimilarPhotoLoadFragment.TAG);
		if (restored instanceof SimilarPhotoLoadFragment)
		{
			loadFragment = (SimilarPhotoLoadFragment) restored;
		}
		if (loadFragment != null)
		{
			loadFragment.setScanView(view);
		}
	}

	@Override
	protected String getPageId() {
		return TAG;
	}

	@Override
	public void showLoadFragment()
	{
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// The delete fragment calls this when deletion completes; commitAllowingStateLoss lets the
		// swap run even after state has been saved.
		transaction.replace(R.id.contentLayout, GeneralTransitionFragment.newInstance(TAG)).commitAllowingStateLoss();
	}

	@Override
	public void showDeleteFragment()
	{
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.contentLayout, SimilarPhotoDeleteFragment.newInstance(),
				SimilarPhotoDeleteFragment.TAG).commitAllowingStateLoss();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The binding must exist before setupToolbar reads its toolbar.
		binding = DataBindingUtil.setContentView(this, R.layout.similar_photo_activity);
		// This is the same instance the fragments get through
		// ViewModelProviders.of(getActivity()).
		SimilarPhotoViewModel viewModel = ViewModelProviders.of(this).get(SimilarPhotoViewModel.class);

		setupToolbar();
		attachLoadFragment();
		prepareTransition();
	}

	@Override
	protected String getPageName()
	{
		return "SimilarPhotoPage";
	}

	@Override
	protected String getPageType()
	{
		return "photo";
	}
}
