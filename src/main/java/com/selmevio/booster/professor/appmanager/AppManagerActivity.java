/*
 * Lists installed apps on three tabs, each tab a list fragment that gets the same app list with
 * its tab index as sort mode. onCreate sets up the toolbar and view model, starts loading (after
 * the usage permission step on Android O and newer, at once on older versions), observes the app
 * list and per-app updates, and listens for package removals. Each new app list reaches every
 * fragment through setupTabs; size updates and removed package names are forwarded to all three
 * fragments. A private pager adapter keeps the fragments array in step with fragments the fragment
 * manager restores.
 */
package com.selmevio.booster.professor.appmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.adapter.WeakFragmentPagerAdapter;
import com.selmevio.booster.professor.base.BaseUsagePermissionActivity;
import com.selmevio.booster.professor.bean.AppBean;
import com.selmevio.booster.professor.binding.FragmentAppManagerBinding;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.List;

public class AppManagerActivity extends BaseUsagePermissionActivity {
    /**
     * Returned by getLogTag.
     */
    public static final String TAG3 = AppManagerActivity.class.getSimpleName();

    private AppManagerViewModel viewModel;
    private FragmentAppManagerBinding binding;
    /**
     * Created once and kept here. The pager adapter hands out these same instances, and puts any
     * fragment restored by the fragment manager in their place, so removals and size updates
     * reach the fragments on screen.
     */
    private AppManagerListFragment[] fragments = new AppManagerListFragment[]{
            AppManagerListFragment.newInstance(),
            AppManagerListFragment.newInstance(),
            AppManagerListFragment.newInstance()};

    /**
     * On Android O and newer the apps are loaded from onPermissionGranted instead of here.
     */
    private void checkUsagePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requestUsagePermission(R.string.app_manager_title);
        } else {
            viewModel.loadApps();
            loadNativeAd();
        }
    }

    /**
     * Each fragment holds its own copy of the list, so a removed package name goes to all three.
     * The name is the scheme-specific part of the data URI, e.g. "package:com.example.app" gives
     * "com.example.app".
     */
    private BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_PACKAGE_REMOVED.equals(action)){
                if(intent.getData() == null){
                    return;
                }
                String pkgName = intent.getData().getSchemeSpecificPart();
                for(AppManagerListFragment fragment: fragments){
                    fragment.removePackage(pkgName);
                }
            }
        }
    };

    private void registerPackageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI, and an intent filter with no data scheme
        // does not match intents that have data.
        filter.addDataScheme("package");
        // Registered here in onCreate and unregistered in onDestroy, so it lives as long as the
        // activity.
        registerReceiver(packageReceiver, filter);
    }

    private void setupTabs(List<AppBean> appList) {
        // The pager and its tabs are set up on the first list only; later lists just refill the
        // fragments.
        if (binding.pager.getAdapter() == null) {
            AppManagerPagerAdapter adapter = new AppManagerPagerAdapter(getSupportFragmentManager(), fragments);
            binding.pager.setAdapter(adapter);
            binding.tabSegment.setHasIndicator(true); //has line indicator
            String[] titles = getResources().getStringArray(R.array.app_manager_tabs);
            binding.tabSegment.addTab(new QMUITabSegment.Tab(titles[0]));
            binding.tabSegment.addTab(new QMUITabSegment.Tab(titles[1]));
            binding.tabSegment.addTab(new QMUITabSegment.Tab(titles[2]));
            binding.tabSegment.setDefaultNormalColor(ContextCompat.getColor(this, R.color.app_manager_tab_normal));
            binding.tabSegment.setDefaultSelectedColor(ContextCompat.getColor(this, R.color.app_manager_tab_selected));
            binding.tabSegment.setMode(1);
            binding.tabSegment.setupWithViewPager(binding.pager, false);
        }
        // The fragment index is its sort mode: 0 by update time, 1 by package size, 2 by name.
        for (int i = 0; i < fragments.length; i++) {
            fragments[i].setData(i, appList);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,
                R.layout.app_manager_activity);
        setupToolbar();
        viewModel = ViewModelProviders.of(this).get(AppManagerViewModel.class);
        binding.setViewModel(viewModel);
        // Loading may start before the observers below exist; LiveData hands the latest value to
        // an observer once the activity is started, so nothing is lost.
        checkUsagePermission();
        observeApps();
        observeUpdates();
        registerPackageReceiver();
        preparePage();
    }

    private void observeApps() {
        viewModel.getAppList().observe(this, appList -> {
            setupTabs(appList);
        });
    }

    private void observeUpdates() {
        viewModel.getAppUpdate().observe(this, this::onAppUpdated);
    }

    /**
     * Each fragment looks the app up by package name, so an app missing from a fragment's list is
     * ignored there.
     */
    public void onAppUpdated(AppBean app) {
        for (int i = 0; i < fragments.length; ++i) {
            fragments[i].updateSize(app);
        }
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(R.string.app_manager_title);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            binding.toolbar.setElevation(0);
        }
        setSupportActionBar(binding.toolbar);
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; unregistering a receiver that was never
        // registered would throw.
        if (packageReceiver != null) {
            unregisterReceiver(packageReceiver);
        }
        super.onDestroy();
    }

    /**
     * Records the grant on the view model, then loads exactly as the pre-O path in
     * checkUsagePermission does.
     */
    @Override
    public void onPermissionGranted() {
        viewModel.setPermissionGranted(true);
        viewModel.loadApps();
        loadNativeAd();
    }

    @Override
    protected void onNativeAdRendered(View view) {
        // Replaces any ad view shown before, so a second render does not stack views.
        binding.leftLayout.removeAllViews();
        binding.leftLayout.addView(view);
    }

    @Override
    protected String getLogTag() {
        return TAG3;
    }

    private class AppManagerPagerAdapter extends WeakFragmentPagerAdapter {
        private AppManagerListFragment[] fragments;

        protected AppManagerPagerAdapter(FragmentManager fm, AppManagerListFragment[] fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        /**
         * getCount is 3, so positions 0 to 2 are the only ones requested; each returns the shared
         * array instance.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                case 1:
                case 2:
                    AppManagerListFragment fragment = fragments[position];
                    registerFragment(fragment);
                    return fragment;
            }
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation the fragment manager hands back its restored fragment without
            // calling getItem. That fragment has no data yet, so it is put into the array and
            // filled from the view model's current list.
            Object item = super.instantiateItem(container, position);
            if (item != fragments[position] && item instanceof AppManagerListFragment) {
                AppManagerListFragment restored = (AppManagerListFragment) item;
                fragments[position] = restored;
                registerFragment(restored);
                List<AppBean> appList = viewModel.getAppList().getValue();
                if (appList != null) {
                    restored.setData(position, appList);
                }
            }
            return item;
        }
    }

    @Override
    protected String getPageName() {
        return "AppManagerPage";
    }

    /**
     * Nothing to refresh on this screen; the app list updates through the view model observers.
     */
    @Override
    protected void refresh() {

    }

    @Override
    protected String getPageKey() {
        return "app_manager";
    }

    @Override
    protected void onInterstitialLoaded() {
        super.onInterstitialLoaded();
        // Shown only once it has actually loaded, and interstitialShowing is set before show().
        if(interstitialAd != null && interstitialAd.isReady()){ //load success
            interstitialShowing = true;
            interstitialAd.show(this);
        }
    }
}
