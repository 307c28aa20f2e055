/*
 * Hosts the battery-saver flow in one fragment container. Once the usage-permission step from the
 * base class reports success, it shows one of two pages. If a full save finished under two minutes
 * ago, it shows the transition page. Otherwise it shows the scanning list. Fragments call back
 * through BatterySaverNavigator to swap in the progress page and then the transition page, each
 * replacing the container's content. The "key_last_battery_saver" timestamp it reads is written by
 * ScanningFragment.
 */
package com.selmevio.booster.professor.battery;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseUsagePermissionActivity;
import com.selmevio.booster.professor.battery.progress.ProgressFragment;
import com.selmevio.booster.professor.battery.scan.ScanningFragment;
import com.selmevio.booster.professor.binding.AbstractToolbarPageBinding;
import com.selmevio.booster.professor.transition.GeneralTransitionFragment;
import com.selmevio.booster.professor.util.AppUtils;

import base.common.core.Logger;
import common.core.base.prefs.PreferenceManager2;

public class BatterySaverActivity extends BaseUsagePermissionActivity implements BatterySaverNavigator {
    public final static String TAG4 = BatterySaverActivity.class.getSimpleName();
    private AbstractToolbarPageBinding binding;
    /**
     * Created once with the activity, so showScanFragment can tell whether this same instance is
     * already attached.
     */
    private ScanningFragment scanFragment = ScanningFragment.newInstance();

    /**
     * 显示扫描页面
     */
    private void showScanFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Either check prevents a second replace: isAdded covers this instance, and the tag lookup
        // covers a copy the fragment manager restored after recreation.
        if (scanFragment.isAdded() || fragmentManager.findFragmentByTag(ScanningFragment.TAG) != null) {
            return;
        }
        fragmentManager.beginTransaction().replace(R.id.fragment_container, scanFragment, ScanningFragment.TAG)
                .commit();
    }

    private void setupToolbar() {
        // settings toolbar title.
        binding.toolbar.setTitle(R.string.battery);
        // setElevation exists only from Lollipop; zero removes the shadow under the toolbar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.toolbar.setElevation(0);
        }
        setSupportActionBar(binding.toolbar);
        // getSupportActionBar can be null, so the up and home options are enabled only when the
        // toolbar was installed as the action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, BatterySaverActivity.class);
        // NEW_TASK lets a non-activity context start this page; CLEAR_TASK discards any activities
        // already in the target task, so this page becomes its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The caller's source travels under this fixed key for whoever reads the intent.
        intent.putExtra("com.bat.clean.from", from);
        context.startActivity(intent);
    }

    @Override
    protected int getAdWidth() {
        // Screen width in dp minus 30, e.g. a 360 dp screen gives an ad width of 330.
        return AppUtils.getScreenWidthDp() - 30;
    }

    @Override protected String getPageName() {
        return "BatterySaverPage";
    }

    @Override protected String getPageId() {
        return TAG4;
    }

    @Override
    protected String getModuleName() {
        return "battery";
    }

    @Override
    public void onPermissionGranted() {
        hidePermissionGuide();
        showContent();
        // Show last transition page.
        // Check last battery saver is in 2 minute if true show transition page
        long lastMillis = PreferenceManager2.getInstance().getLong("key_last_battery_saver", 0);
        // Two minutes is 120000 ms, e.g. a save 90 s ago shows the transition page, while one 3
        // minutes ago, or none at all (stored 0), shows the scan.
        if ((System.currentTimeMillis() - lastMillis) < (2 * 60 * 1000)) {
            showRecentPage();
        } else {
            showScanFragment();
        }
    }

    @Override
    public void showRecentPage() {
        // commitAllowingStateLoss lets the swap go through even after state was saved; it is
        // called from here and from ProgressFragment, while the scan page uses plain commit.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                GeneralTransitionFragment.newInstance(TAG4)).commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setup data binding.
        binding = DataBindingUtil.setContentView(this, R.layout.battery_saver_activity);
        Logger.log("onCreate: taskId=" + getTaskId());
        setupToolbar();
        // The container stays empty until onPermissionGranted picks the first page.
        requestUsagePermission(R.string.battery);
    }

    @Override
    public void showProgressPage() {
        // Replaces the current page with a fresh ProgressFragment, which works on the selection
        // saved in RunningAppCache.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, ProgressFragment
                .newInstance()).commitAllowingStateLoss();
    }
}
