/*
 * Runs the duplicate-file screen. onCreate asks for storage permission; once it is granted, the
 * activity starts a scan in DuplicateViewModel and shows a progress dialog, passing finish as its
 * callback. Observers set up in observeViewModel push scanned groups into a DuplicateGroupAdapter,
 * close the loading dialog when deletion ends, redraw a toggled group, and advance or dismiss the
 * scan progress. Row taps open a file, toggle its selection or show its info, and the action
 * button deletes the selected files.
 */
package com.android.common.filegadget.ui.duplicate;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.common.filegadget.FileGadget;
import com.android.common.filegadget.R;
import com.android.common.filegadget.binding.DuplicateLayoutBinding;
import com.android.common.filegadget.common.BaseActivity;
import com.android.common.filegadget.common.FileProfile;
import com.android.common.filegadget.list.adapter.DuplicateGroupAdapter;
import com.android.common.filegadget.ui.dialog.ScanProgressDialog;
import com.android.common.filegadget.util.FileIntents;

import java.util.List;

public class DuplicateFileActivity extends BaseActivity<DuplicateViewModel, DuplicateLayoutBinding> {

  private static final String TAG = "DuplicateFileActivity";
  private static final String REFRESH_CHECK_STATE_PAYLOAD = "refreshCheckState";

  private DuplicateGroupAdapter adapter;
  private ScanProgressDialog progressDialog;

  private void initViews() {
    // The extra defaults to false, so the ad area stays hidden unless the launching intent asks
    // for it.
    boolean showBanner = getIntent().getBooleanExtra("intent_show_banner", false);
    binding.adLayout.setVisibility(showBanner ? View.VISIBLE : View.GONE);

      binding.toolbar.setBackgroundResource(FileGadget.getInstance().getSettings().toolbarBackgroundRes);
      setupToolbar(binding.toolbar);

    binding.setDuplicateViewModel(viewModel);
    adapter = new DuplicateGroupAdapter();
    binding.recyclerDuplicate.setAdapter(adapter);
    adapter.setListener(new DuplicateGroupAdapter.Listener() {
      @Override
      public void onSelectClick(int groupPosition, int childPosition) {
        Log.i(TAG, "onSelectStateChanged groupPosition = " + groupPosition
                + " , childPosition = " + childPosition);
        viewModel.toggleFile(groupPosition, childPosition);
      }

      @Override
      public void onItemClick(String filePath) {
        Log.i(TAG, "onItemClick filePath = " + filePath);
        // Empty paths and paths with no matching open intent are ignored without feedback.
        if (TextUtils.isEmpty(filePath)) {
          return;
        }
        Intent intent = FileIntents.getOpenIntent(filePath);
        if (intent == null) {
          return;
        }
        // Any failure to launch is swallowed, so a tap on an unopenable file leaves the screen as
        // it was.
        try {
          startActivity(intent);
        } catch (Exception ignored) {
        }
      }

      @Override
      public void onItemLongClick(FileProfile profile) {
        vibrate();
        viewModel.showFileInfo(DuplicateFileActivity.this, profile);
      }
    });

    binding.btnAction.setOnClickListener(this::onDeleteClick);
    binding.btnHintConfirm.setOnClickListener(this::onHideBanner);
  }

  private void onDeleteClick(View view) {
    // The loading dialog stays up until getDeleteFinished emits and onLoadingChanged dismisses it.
    showLoadingDialog();
    viewModel.deleteSelected();
  }

  private void onHideBanner(View view) {
    binding.clHint.setVisibility(View.GONE);
  }

  private void onGroupsChanged(List<DuplicateGroup> groups) {
    // The list is submitted even when it is null or empty so the adapter clears, and then the
    // empty placeholder replaces the content.
    adapter.submitList(groups);
    if (groups == null || groups.isEmpty()) {
      showEmptyView();
    }
  }

  private void onLoadingChanged(Boolean finished) {
    dismissLoadingDialog();
  }

  private void refreshItem(Integer position) {
    // A non-null payload makes RecyclerView pass it to the adapter's partial bind for this group
    // row instead of doing a full rebind.
    adapter.notifyItemChanged(position, REFRESH_CHECK_STATE_PAYLOAD);
  }

  private void updateProgress(int[] progress) {
    // The repository posts null when a scan ends or finds nothing, and that closes the dialog;
    // otherwise the array holds the count and the total.
    if (progress == null) {
      if (progressDialog.isShowing()) {
        progressDialog.dismiss();
      }
    } else {
      if (progressDialog.isShowing()) {
        progressDialog.updateProgress(progress[0], progress[1]);
      }
    }
  }

  private void observeViewModel() {
    viewModel.getGroups()
            .observe(this, this::onGroupsChanged);
    viewModel.getDeleteFinished()
            .observe(this, this::onLoadingChanged);
    viewModel.getLastToggled()
            .observe(this, this::refreshItem);
    viewModel.getScanProgress()
            .observe(this, this::updateProgress);
  }

  private void showEmptyView() {
    binding.clHint.setVisibility(View.GONE);
    binding.contentGroup.setVisibility(View.GONE);
    binding.tvEmptyHolder.setVisibility(View.VISIBLE);

    // Bounds must be set before setCompoundDrawables or the icon draws with no size; the icon is
    // placed above the text.
    Drawable emptyIcon = getResources().getDrawable(R.drawable.ic_duplicate_file_empty);
    emptyIcon.setBounds(0, 0, emptyIcon.getMinimumWidth(), emptyIcon.getMinimumHeight());
    binding.tvEmptyHolder.setCompoundDrawables(null, emptyIcon, null, null);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_duplicate_file;
  }

  @Override
  protected void onStoragePermissionGranted() {
    // The application context is handed over because the repository keeps it for the background
    // scan.
    viewModel.startScan(getApplicationContext());
    progressDialog = new ScanProgressDialog(this, this::finish);
    progressDialog.show();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViews();
    observeViewModel();
    requestStoragePermission();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Checks for null because the dialog is created only after permission is granted.
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }
}
