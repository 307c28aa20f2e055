/*
 * Hosts the clean screen: a view pager with one CleanFragment per file-type key, all sharing this
 * activity's CleanViewModel and the clean mode from the intent_type extra (default 1000). onCreate
 * builds the pager and toolbar, requests storage permission and subscribes; the scan starts only
 * in onStoragePermissionGranted, which also opens a ScanProgressDialog fed by getCounts until a
 * null value closes it. The delete button shows a loading dialog and calls rescan; the loading
 * dialog closes when getAllChecked next emits.
 */
package com.android.common.filegadget.ui.clean;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.android.common.filegadget.FileGadget;
import com.android.common.filegadget.R;
import com.android.common.filegadget.binding.CleanLayoutBinding;
import com.android.common.filegadget.common.BaseActivity;
import com.android.common.filegadget.ui.dialog.ScanProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class FileCleanActivity
        extends BaseActivity<CleanViewModel, CleanLayoutBinding>
        implements CleanFragment.OnCleanListener {

    /**
     * Order must match R.array.tabs_title, since the pager pairs fragment i with title i.
     */
    private static final String[] FILE_TYPES = {"file_type_all",
            "file_type_image",
            "file_type_video",
            "file_type_audio",
            "file_type_other"};
    private ScanProgressDialog progressDialog;

    static class TabPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;
        private String[] titles;

        TabPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            // No fragment list means no pages.
            return fragments == null ? 0 : fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Indexed by position, so titles needs at least as many entries as there are
            // fragments.
            return titles[position];
        }
    }

    @StringRes
    private int titleFor(int type) {
        // 1000 empty, 1001 biggest, 1002 oldest, 1003 recent; an unknown mode falls back to the
        // empty-files title.
        switch (type) {
            case 1000:
                return R.string.file_clean_empty_title;
            case 1001:
                return R.string.file_clean_biggest_title;
            case 1002:
                return R.string.file_clean_oldest_title;
            case 1003:
                return R.string.file_clean_recent_title;
        }
        return R.string.file_clean_empty_title;
    }

    private void setupViewPager() {
        String[] titles = getResources().getStringArray(R.array.tabs_title);
        List<Fragment> fragmentList = new ArrayList<>();
        for (String fileType : FILE_TYPES) {
            // Every tab gets the same clean mode and differs only by its file-type key.
            CleanFragment fragment = CleanFragment.newInstance(
                    getIntent().getIntExtra("intent_type", 1000), fileType);
            fragmentList.add(fragment);
        }
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(
                getSupportFragmentManager(), fragmentList, titles);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabs.setupWithViewPager(binding.viewPager);
        binding.tabs.setTabIndicatorFullWidth(false);
        binding.toolbar.setBackgroundResource(FileGadget.getInstance().getSettings().toolbarBackgroundRes);
        // The ad container shows only when intent_show_banner is true; a missing extra hides it.
        binding.adLayout.setVisibility(getIntent().getBooleanExtra("intent_show_banner", false)
                ? View.VISIBLE : View.GONE);
        setupToolbar(binding.toolbar);
        setTitle(titleFor(getIntent().getIntExtra("intent_type", 1000)));
        binding.setCleanViewModel(viewModel);
        binding.llSelectAll.setOnClickListener(this::onSelectAllClick);
        binding.btnAction.setOnClickListener(this::onDeleteClick);
    }

    private void onSelectAllClick(View view) {
        viewModel.toggleAll();
    }

    private void onDeleteClick(View view) {
        showLoadingDialog();
        viewModel.rescan();
    }

    private void updateProgress(int[] progress) {
        // Null means the scan has ended and closes the dialog; otherwise [0] processed and [1]
        // total go to its text.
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

    /**
     * The value is ignored; any emission closes the loading dialog opened by onDeleteClick.
     */
    private void onAllCheckedChanged(Boolean checked) {
        dismissLoadingDialog();
    }

    private void observeViewModel() {
        viewModel.getCounts().observe(this, this::updateProgress);
        viewModel.getAllChecked().observe(this, this::onAllCheckedChanged);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_empty_file;
    }

    @Override
    protected void onStoragePermissionGranted() {
        // The application context is passed so the background scan holds a context that outlives
        // this activity.
        viewModel.onActionSelected(getApplicationContext(),
                getIntent().getIntExtra("intent_type", 1000));
        // Pressing stop in the dialog finishes the activity.
        progressDialog = new ScanProgressDialog(this, this::finish);
        progressDialog.show();
    }

    @Override
    public void onDismiss() {
        // Called when a row is long-pressed in a fragment, before its details are shown.
        vibrate();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Views and bindings are ready before the permission request, whose grant starts the scan.
        setupViewPager();
        requestStoragePermission();
        observeViewModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
