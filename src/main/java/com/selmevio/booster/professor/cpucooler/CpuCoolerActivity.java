/*
 * Runs the CPU cooler screen. Opening it either shows the scanning step or, when a cool ran less
 * than two minutes ago, goes straight to the result transition. The scanning and cooldown
 * fragments report back through CpuCoolerListener, and each of its two callbacks replaces the
 * container content with the next step. Shared preferences link the steps: the scanning fragment
 * stores the cool time that onCreate checks, and a cool-down flag is set false on the shortcut
 * path and true by the cooldown fragment.
 */
package com.selmevio.booster.professor.cpucooler;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseTransitionActivity;
import com.selmevio.booster.professor.binding.ActivityCpuCoolerBinding;
import com.selmevio.booster.professor.boost.loading.BoostLoadingFragment;
import com.selmevio.booster.professor.cpucooler.cooldown.CpuCoolerCooldownFragment;
import com.selmevio.booster.professor.cpucooler.scanning.CpuCoolerScanningFragment;
import com.selmevio.booster.professor.transition.GeneralTransitionFragment;
import com.selmevio.booster.professor.util.AppUtils;
import common.core.base.prefs.PreferenceManager2;

import java.util.concurrent.TimeUnit;

/**
 * Hosts the CPU cooler flow (scanning, then cooldown, then the shared result transition), each
 * swapped into R.id.fragment_container.
 */
public class CpuCoolerActivity extends BaseTransitionActivity implements CpuCoolerListener {

    public static final String TAG = CpuCoolerActivity.class.getSimpleName();

    private ActivityCpuCoolerBinding binding;
    private CpuCoolerScanningFragment scanningFragment;

    public CpuCoolerActivity() {
        // Created once per activity instance and reused, so showScanningFragment can check isAdded
        // on the same object.
        scanningFragment = CpuCoolerScanningFragment.newInstance();
    }

    private void showScanningFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Skips the replace when the fragment is already added, or when any fragment already sits
        // under the BoostLoadingFragment tag. That is also the tag the scanning fragment itself is
        // added with.
        if (!scanningFragment.isAdded() && fragmentManager.findFragmentByTag(BoostLoadingFragment.TAG) == null) {
            fragmentManager.beginTransaction().replace(R.id.fragment_container, scanningFragment, BoostLoadingFragment.TAG).commit();
        }
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(R.string.page_cpucooling);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.toolbar.setElevation(0);
        }
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, CpuCoolerActivity.class);
        intent.putExtra("com.bat.clean.from", from);
        context.startActivity(intent);
    }

    @Override
    protected int getAdWidth() {
        // Screen width in dp less 15 on each side; for example, 360 gives 330.
        return AppUtils.getScreenWidthDp() - 2 * 15;
    }

    @Override
    protected String getPageId() {
        return TAG;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.cpu_cooler_activity);

        setupToolbar();

        long lastCoolTime = PreferenceManager2.getInstance().getLong("key_last_cpu_cool", 0L);
        // Checked only on a fresh start, since after recreation the fragment manager restores
        // whatever step was showing. Example: a cool stored 90 seconds ago gives 90000 ms, below
        // 120000, so scanning is skipped.
        if (savedInstanceState == null && System.currentTimeMillis() - lastCoolTime < TimeUnit.MINUTES.toMillis(2)) {
            PreferenceManager2.getInstance().putBoolean("key_is_from_cool_down", false);
            onScanFinished();
        } else if (savedInstanceState == null) {
            showScanningFragment();
        }

        prepareTransition();
        preparePage();
    }

    @Override
    public void onScanFinished() {
        // Allows state loss because the fragments call this from five-second delayed callbacks.
        // Those can run after the activity has saved its state, where a plain commit would throw.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, GeneralTransitionFragment.newInstance(TAG))
                .commitAllowingStateLoss();
    }

    @Override
    public void onCooldownRequested() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, CpuCoolerCooldownFragment.newInstance())
                .commitAllowingStateLoss();
    }

    @Override
    protected String getPageName() {
        return "CpuCoolerPage";
    }

    @Override
    protected String getAdPlacement() {
        return "cpu";
    }
}
