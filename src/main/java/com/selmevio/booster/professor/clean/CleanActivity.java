/*
 * Runs the junk-clean screen: on creation it checks the storage permission, either directly or
 * through CleanPermissions, and may first show a background-permission dialog whose callbacks lead
 * to startScan. startScan asks JunkCleaner whether a scan is due and picks either the scanning
 * fragment or, when no cached items exist, the transition page. The hosted fragments call back
 * through CleanListener: onScanAccepted moves on to the clean progress fragment, and onCacheEmpty
 * to the transition page. A tag on the toolbar is the shared flag that makes onResume rerun
 * startScan once.
 */
package com.selmevio.booster.professor.clean;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import base.common.core.Logger;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseTransitionActivity;
import com.selmevio.booster.professor.binding.ToolbarBinding;
import com.selmevio.booster.professor.clean.model.ScanningFragment;
import com.selmevio.booster.professor.clean.progress.CleanProgressFragment;
import com.selmevio.booster.professor.transition.GeneralTransitionFragment;
import com.selmevio.booster.professor.util.AppUtils;
import com.selmevio.booster.professor.util.PermissionHelper;
import com.selmevio.booster.professor.util.RxBus;
import com.sdk.clean.JunkCleaner;
import com.sdk.clean.model.CacheItem;
import es.dmoral.toasty.Toasty;
import permissions.dispatcher.PermissionRequest;

import java.util.List;

/**
 * Hosts the junk-clean flow: a scan or result fragment, then clean progress, then the shared
 * transition page. Each step swaps into R.id.fragment_container by replace, so only one is shown
 * at a time.
 */
public class CleanActivity extends BaseTransitionActivity implements CleanListener {
    /**
     * TAG also serves as the page id and as the argument handed to GeneralTransitionFragment.
     */
    public static final String TAG = CleanActivity.class.getSimpleName();

    private ToolbarBinding binding;
    private ScanningFragment scanFragment;

    @Override
    protected String getPageName() {
        return "CleanPage";
    }

    @Override
    protected String getPageId() {
        return TAG;
    }

    @Override
    protected String getAdPlacement() {
        return "junk";
    }

    /**
     * Ad width in dp is the screen width minus 30, so a 360 dp wide screen gives 330.
     */
    @Override
    protected int getAdWidth() {
        return AppUtils.getScreenWidthDp() - 30;
    }

    /**
     * Stores the caller's source label, possibly null, under the "com.bat.clean.from" extra.
     */
    public static void start(@NonNull Context context, @Nullable String from) {
        Intent intent = new Intent(context, CleanActivity.class);
        intent.putExtra("com.bat.clean.from", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.clean_activity);
        setupToolbar();

        // With the permission granted, the background-permission dialog may take over. When it is
        // not needed, control falls through to requestStoragePermissions, which finds the
        // permission held and calls startScan directly.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (startWithStoragePermission()) {
                return;
            }
        }
        CleanPermissions.requestStoragePermissions(this);
    }

    /**
     * Returns true only when PermissionHelper reports the background check applies and its dialog
     * is shown. The dialog's callbacks then either tag the toolbar so onResume rescans, or start
     * the scan straight away.
     */
    private boolean startWithStoragePermission() {
        if (PermissionHelper.checkBackstagePermission(this)) {
            PermissionHelper.showBackstagePermissionDialog(this, this::markBackstageCheck, this::resumeAfterPermission);
            return true;
        }
        return false;
    }

    private void markBackstageCheck() {
        // Callbacks may arrive while the activity is closing, so the tag is set only while it is
        // alive and bound.
        if (!isFinishing() && !isDestroyed() && binding != null) {
            binding.toolbar.setTag("checkBackstage");
        }
    }

    private void resumeAfterPermission() {
        if (!isFinishing() && !isDestroyed()) {
            startScan();
        }
    }

    /**
     * commitAllowingStateLoss lets the swap go through even after the state was saved, at the cost
     * that it may not be restored.
     */
    private void showCleanProgress() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, CleanProgressFragment.newInstance())
                .commitAllowingStateLoss();
    }

    /**
     * Reuses a ScanningFragment already in the container, for example after recreation, and adds a
     * new one only when neither the container nor the field holds one.
     */
    private void showScanFragment() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(R.id.fragment_container);
        if (fragment instanceof ScanningFragment) {
            scanFragment = (ScanningFragment) fragment;
        }
        if (scanFragment == null) {
            manager.beginTransaction().replace(R.id.fragment_container, ScanningFragment.newInstance()).commitAllowingStateLoss();
        }
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(R.string.title_junk_clean);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.toolbar.setElevation(0f);
        }
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Reached from onCreate, the permission result, the dialog callback and onResume, so it can
     * run more than once.
     */
    void startScan() {
        preparePage();
        prepareTransition();
        // A due scan always shows the scanning fragment. Otherwise the cached root items decide
        // between the scanning fragment and the transition page.
        boolean needScan = JunkCleaner.getInstance().isScanDue(null);
        if (needScan) {
            Logger.log("setupFragment needScan: true, start scan");
            showScanFragment();
        } else {
            List<CacheItem> cacheItems = JunkCleaner.getInstance().getRootItems();
            if (cacheItems == null || cacheItems.isEmpty()) {
                Logger.log("setupFragment needScan: false, no cache");
                // A CleanProgressFragment shown later reads this value and, at zero, skips
                // cleaning.
                JunkCleaner.getInstance().setScanStartTime(0L);
                showNoCacheFragment();
            } else {
                Logger.log("setupFragment needScan: false, show cache list");
                showScanFragment();
            }
        }
    }

    private void showNoCacheFragment() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, GeneralTransitionFragment.newInstance(TAG))
                .commitAllowingStateLoss();
    }

    /**
     * Both denial paths show a toast and close the screen, so the flow ends without scanning.
     */
    void showPermissionDenied() {
        Toasty.warning(this, R.string.permission_storage_denied).show();
        finish();
    }

    void showPermissionNeverAskAgain() {
        Toasty.error(this, R.string.permission_storage_never_ask).show();
        finish();
    }

    /**
     * The dialog cannot be dismissed. The user must press proceed, which asks the system for the
     * permission, or cancel, which ends in showPermissionDenied.
     */
    void showRequirePermission(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setPositiveButton(R.string.permission_dialog_proceed, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton(R.string.permission_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(R.string.permission_storage_rationale)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // CleanPermissions acts only on request code 0.
        CleanPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A tag on the toolbar marks that the scan setup has to run again
        if (binding.toolbar.getTag() != null) {
            startScan();
            binding.toolbar.setTag(null);
        }
    }

    @Override
    public void onScanAccepted() {
        RxBus.getInstance().post(new RxBus.Placeholder());
        showCleanProgress();
    }

    /**
     * Called by CleanProgressFragment when its animation ends, replacing it with the transition
     * page.
     */
    @Override
    public void onCacheEmpty() {
        showNoCacheFragment();
    }

}
