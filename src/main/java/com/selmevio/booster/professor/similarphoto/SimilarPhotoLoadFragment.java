/*
 * Drives the similar-photo scan screen from the activity-scoped SimilarPhotoViewModel. Once the
 * activity exists, it builds the result adapter and registers one observer per LiveData: results,
 * refresh flag, scanning, detection state, current path, progress, max and selected size. Last, it
 * asks SimilarPhotoPermissions for storage access, which calls startScan when access is granted.
 * The detection flag switches the layout between a scanning header holding the host's scan view
 * and the result list. Picked photos flow through onPicSelected into the view model and come back
 * as the delete button's size; confirming the dialog asks the navigator for the delete fragment.
 */
package com.selmevio.booster.professor.similarphoto;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.common.core.Logger;

import com.selmevio.booster.professor.App;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.adapter.SimilarPicsAdapter;
import com.selmevio.booster.professor.base.BaseFragment;
import com.selmevio.booster.professor.binding.FragmentScanBinding;
import com.selmevio.booster.professor.clean.CleanActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.sdk.clean.util.SizeFormatter;
import com.sdk.clean.picture.SimilarPhotoCallback;
import com.sdk.clean.picture.SimilarPics;

import es.dmoral.toasty.Toasty;

import java.util.List;

import permissions.dispatcher.PermissionRequest;

public class SimilarPhotoLoadFragment extends BaseFragment implements SimilarPicsAdapter.OnPicSelectListener
{
	public static final String TAG = SimilarPhotoLoadFragment.class.getSimpleName();

	private FragmentScanBinding binding;

	private SimilarPhotoViewModel viewModel;
	private SimilarPhotoNavigator navigator;
	private SimilarPicsAdapter adapter;
	private View scanView;
	/**
	 * Holds the last list delivered by the results observer, and updateSelectionMode counts its
	 * photos.
	 */
	private List<SimilarPics> similarPics;
	/**
	 * Starts true to match the initial icon; each icon tap flips it and reapplies the selection in
	 * the view model.
	 */
	private boolean allSelected = true;
	/**
	 * Set true while detection reports false, which lets setScanView place the scan view right
	 * away.
	 */
	private boolean inLoadingState = false;

	private void setSubtitleText(String filePath) {
		// A null path leaves the previous text in place.
		if (filePath != null)
			binding.messageView.setText(filePath);
	}

	private void onSimilarPicsLoaded(List<SimilarPics> similarPics) {
		this.similarPics = similarPics;
		Logger.debug(TAG, "subscribeSimilarPicsData observed");
		binding.detailView.setText(R.string.similar_photo_list_message);
		// Tells the adapter a row was added at position 0, then scrolls back to the top so that
		// row is visible.
		adapter.notifyItemInserted(0);
		binding.resultList.scrollToPosition(0);

		long fileSize = 0;
		// Sums the group sizes, and an empty list gives 0. Example: groups of 3 MB and 2 MB give 5
		// MB, which splitSize breaks into two strings for hintView and statusView.
		if (!similarPics.isEmpty())
		{
			for (SimilarPics pics : similarPics)
			{
				fileSize += pics.getSize();
			}
		}
		Pair<String, String> pair = SizeFormatter.splitSize(fileSize);
		binding.hintView.setText(pair.first);
		binding.statusView.setText(pair.second);
	}

	private void initViews() {
	}

	public static SimilarPhotoLoadFragment newInstance()
	{
		Bundle args = new Bundle();
		SimilarPhotoLoadFragment fragment = new SimilarPhotoLoadFragment();
		fragment.setArguments(args);
		return fragment;
	}

	private void setupAdapter()
	{
		// Takes the list value present at this moment, so viewModel must be set first; later lists
		// arrive through observeSimilarPics.
		adapter = new SimilarPicsAdapter(getActivity(), viewModel.getSimilarPicsLiveData().getValue());
		adapter.setSelectListener(this);
		binding.resultList.setLayoutManager(new LinearLayoutManager(getActivity()));
		binding.resultList.setAdapter(adapter);
	}

	private void updateSelectAllIcon() {
		binding.iconView.setImageResource(allSelected  ? R.drawable.ic_check_all : R.drawable.ic_uncheck_all);
	}

	private void setupClickListeners() {
		binding.actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				showDeleteConfirm();
			}
		});

		binding.titleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				if (getActivity() != null) {
					// Sends the user to the general clean screen with a source tag and closes this
					// screen.
					CleanActivity.start(getActivity(), "similar_photo_emtpy_junk_files");
					getActivity().finish();
				}
			}
		});
	}

	private void showDeleteConfirm()
	{
		// The dialog needs a live activity, so taps after detaching are ignored.
		if (getActivity() == null || !isAdded()) return;
		// The title is formatted with the number of selected pictures.
		String title = getString(R.string.similar_image_delete_confirm_title, viewModel.getSelectedPics().size());
		new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
				.setTitle(title)
				.setMessage(R.string.similar_image_delete_confirm_content)
				.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
				.setPositiveButton(android.R.string.ok, (dialog, which) -> onDeleteConfirmed(dialog, which))
				.show();
	}

	private void observeLoading() {
		viewModel.getScanning().observe(this, new Observer<Boolean>()
		{
			@Override
			public void onChanged(Boolean scanning)
			{
				if (scanning == null) return;
				// While scanning, the animation is shown and resumed; otherwise it is hidden and
				// paused. A null value leaves it unchanged.
				binding.animationView.setVisibility(scanning ? View.VISIBLE : View.GONE);
				if (scanning) {
					binding.animationView.resumeAnimation();
				}  else {
					binding.animationView.pauseAnimation();
				}

			}
		});
	}

	private void observeSelectionState() {
		viewModel.getSimilarPicsDetected().observe(this, new Observer<Boolean>()
		{
			@Override
			public void onChanged(Boolean detected)
			{
				updateSelectionMode(detected);
			}
		});
	}

	private void observeTitle() {
		viewModel.getCurrentFilePath().observe(this, new Observer<String>()
		{
			@Override
			public void onChanged(String filePath)
			{
				setSubtitleText(filePath);
			}
		});
	}

	private void observeMaxProgress() {
		viewModel.maxProgressLiveData.observe(this, new Observer<Integer>()
		{
			@Override
			public void onChanged(Integer maxProgress)
			{
				// A null max hides the bar, and any other value shows the bar with that maximum.
				if (maxProgress != null) {
					binding.progressBar.setVisibility(View.VISIBLE);
					binding.progressBar.setMax(maxProgress);
				} else {
					binding.progressBar.setVisibility(View.GONE);
				}
			}
		});
	}

	private void observeDataChanged() {
		viewModel.selectionUpdated.observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean updated)
			{
				// Only true triggers a full refresh; false and null are ignored.
				if (updated == null || !updated) return;
				adapter.notifyDataSetChanged();
			}
		});
	}

	private void observeProgress() {
		viewModel.progressLiveData.observe(this, new Observer<Integer>()
		{
			@Override
			public void onChanged(Integer integer)
			{
				if (integer != null)
					binding.progressBar.setProgress(integer);
			}
		});
	}

	private void observeSizeButton() {
		viewModel.selectedSizeLiveData.observe(this, new Observer<Long>()
		{
			@Override
			public void onChanged(Long size)
			{
				if (size == null) return;
				// Any positive size enables the button with the formatted size in its label. Zero
				// disables the button and restores the default text and dark background.
				if (size > 0) {
					String sizeString = SizeFormatter.formatSize(size);
					binding.actionButton.setText(getString(R.string.similar_photo_delete_button_text, sizeString));
					binding.actionButton.setBackgroundResource(R.drawable.common_button_bg);
					binding.actionButton.setEnabled(true);
				} else {
					binding.actionButton.setText(R.string.similar_photo_delete_button_default_text);
					binding.actionButton.setBackgroundResource(R.drawable.common_button_bg_dark);
					binding.actionButton.setEnabled(false);
				}
			}
		});
	}

	private void observeSimilarPics() {
		viewModel.getSimilarPicsLiveData().observe(this, new Observer<List<SimilarPics>>()
		{
			@Override
			public void onChanged(List<SimilarPics> similarPics)
			{
				onSimilarPicsLoaded(similarPics);
			}
		});
	}

	private void onDeleteConfirmed(DialogInterface dialogInterface, int i)
	{
		// The dialog is dismissed first, then the host swaps in the delete fragment, which starts
		// deleting the current selection.
		dialogInterface.dismiss();
		if (navigator != null)
		{
			navigator.showDeleteFragment();
		}
	}

	private void updateSelectionMode(Boolean detected)
	{
		if (detected == null) return;
		// When detected is true, results show with a collapsing toolbar. When it is false, the
		// footer shows, the toolbar is set to enter always, and the scan view moves into the
		// header.
		inLoadingState = !detected;
		binding.contentLayout.setVisibility(detected ? View.VISIBLE : View.GONE);
		binding.footerLayout.setVisibility(detected ? View.GONE : View.VISIBLE);
		AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) binding.toolbarLayout.getLayoutParams();

		if (detected) {
			layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
					| AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
		} else {
			layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
			if (scanView != null) {
				// Clearing the header first means that re-adding scanView while it is already
				// there does not raise the already-has-a-parent error.
				binding.headerLayout.removeAllViews();
				binding.headerLayout.addView(scanView);
			}
		}

		binding.toolbarLayout.setLayoutParams(layoutParams);
		binding.resultList.setVisibility(detected ? View.VISIBLE : View.GONE);

		// Counts photos across groups from the last stored list. Groups of 3 and 2 pictures give
		// 5, and no list yet gives 0.
		int photoCount = 0;
		if (similarPics != null && !similarPics.isEmpty())
		{
			for (SimilarPics pics : similarPics)
			{
				photoCount += pics.getSamePics().size();
			}
		}

		binding.messageView.setText(getString(R.string.similar_photo_detected_sub_title, photoCount));
		binding.detailView.setText(R.string.similar_photo_detect_sub_message);

		// The listener is set again on each call; each tap flips allSelected and sends the new
		// mode to the view model.
		binding.iconView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				allSelected = !allSelected;
				updateSelectAllIcon();
				viewModel.applySelectionMode(allSelected);
			}
		});
	}

	/**
	 * SimilarPhotoPermissions calls this when storage access is already held or has just been
	 * granted.
	 */
	public void startScan() {
		viewModel.startScan();
	}

	/**
	 * Reached when access is denied and no rationale may be shown; the screen closes after the
	 * toast.
	 */
	void onStoragePermissionDenied()
	{
		Toasty.error(App.getInstance(), R.string.toast_storage_permission_denied).show();
		getActivity().finish();
	}

	/**
	 * Reached when a denial can still be asked again, or when the rationale is cancelled; the
	 * screen also closes in this case.
	 */
	void onStoragePermissionRefused()
	{
		Toasty.warning(App.getInstance(), R.string.toast_storage_permission_refused).show();
		getActivity().finish();
	}

	void showRationale(PermissionRequest request)
	{
		// The dialog is not cancelable, so the user must choose: Allow requests the permissions
		// again, and Cancel takes the refused path.
		new AlertDialog.Builder(getActivity())
				.setPositiveButton(R.string.common_button_allow, (dialog, which) -> request.proceed())
				.setNegativeButton(R.string.common_button_cancel, (dialog, which) -> request.cancel())
				.setCancelable(false)
				.setMessage(R.string.message_storage_permission_rationale)
				.show();
	}

	@Override
	protected String getPageName()
	{
		return "SimilarPhotoLoadFragment";
	}

	@Override
	public void onPicSelected(SimilarPhotoCallback callback)
	{
		// The view model recomputes the selected size, which returns through selectedSizeLiveData
		// to the delete button.
		viewModel.updateSelectedSize(callback);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		if (!isAdded()) return;
		viewModel = ViewModelProviders.of(getActivity()).get(SimilarPhotoViewModel.class);
		// This only touches the binding, so it can run before the view model is used.
		updateSelectAllIcon();

		initViews();
		// The adapter is built first because the refresh observer calls it. The permission request
		// comes last, so a scan that starts immediately already has every observer registered.
		setupAdapter();
		setupClickListeners();
		observeSimilarPics();
		observeDataChanged();
		observeLoading();
		observeSelectionState();
		observeTitle();
		observeMaxProgress();
		observeProgress();
		observeSizeButton();
		SimilarPhotoPermissions.requestStoragePermission(this);
	}

	@Override
	public void onAttach(@NonNull Context context)
	{
		super.onAttach(context);
		// The host must implement SimilarPhotoNavigator, or this cast throws.
		navigator = (SimilarPhotoNavigator) context;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		binding = FragmentScanBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// The helper handles only request code 2 and ignores all others.
		SimilarPhotoPermissions.handlePermissionResult(this, requestCode, grantResults);
	}

	public void setScanView(View scanView) {
		this.scanView = scanView;
		// The view is always stored. It goes into the header right away only when the fragment is
		// loading and attached; otherwise updateSelectionMode installs it later. A null view is
		// stored but never added.
		if (inLoadingState && isAdded()) {
			if (scanView == null) return;
			binding.headerLayout.removeAllViews();
			binding.headerLayout.addView(scanView);
		}
	}
}
