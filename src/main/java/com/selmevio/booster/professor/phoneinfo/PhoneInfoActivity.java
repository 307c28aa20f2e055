/*
 * Hosts the phone-information screen: a toolbar over a two-tab pager whose pages are a status
 * fragment and an overview fragment. onCreate binds the layout, sets up toolbar and pager, then
 * asks the base class to load an interstitial and a native ad. The interstitial is shown as soon
 * as it reports loaded, and a rendered native ad view is handed to the status fragment's card.
 * When the page is ready a notification prompt may appear; accepting starts PermissionHintActivity
 * with request code 122, and the result for that code opens the notification settings.
 */
package com.selmevio.booster.professor.phoneinfo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import common.core.base.prefs.PreferenceManager2;

import com.bat.analytics.AnalyticsUtils;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseActivity;
import com.selmevio.booster.professor.binding.AbstractTabPagerBinding;
import com.selmevio.booster.professor.common.PermissionHintActivity;
import com.selmevio.booster.professor.util.PermissionHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class PhoneInfoActivity extends BaseActivity
{
    private AbstractTabPagerBinding binding;

    PhoneStatusFragment statusFragment;
    /**
     * statusFragment is assigned inside the initializer and updated in instantiateItem so that
     * onNativeAdRendered hands the ad to the same instance the pager shows. Array order must match
     * the tab order in initViewPager.
     */
    private Fragment[] fragments = {statusFragment = PhoneStatusFragment.newInstance(), PhoneOverviewFragment.newInstance()};

    private FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager())
    {
        @Override
        public int getCount() { return fragments.length; }

        @Override
        public Fragment getItem(int position) { return fragments[position]; }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // FragmentPagerAdapter can hand back a fragment the FragmentManager already holds,
            // such as one restored after recreation, instead of the array element, so position 0
            // is captured here.
            Object item = super.instantiateItem(container, position);
            if (position == 0) statusFragment = (PhoneStatusFragment) item;
            return item;
        }
    };

    private void initViewPager()
    {
        // setupWithViewPager at the end ties tab positions to pager pages, so the two tabs added
        // here must follow the order of the fragments array.
        binding.pager.setAdapter(pagerAdapter);
        binding.tabSegment.setHasIndicator(true);
        binding.tabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.phone_info_tab_status)));
        binding.tabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.phone_info_tab_overview)));
        binding.tabSegment.setDefaultNormalColor(ContextCompat.getColor(this, R.color.phone_info_tab_normal));
        binding.tabSegment.setDefaultSelectedColor(ContextCompat.getColor(this, R.color.wx_media_bar));
        binding.tabSegment.setMode(1);
        binding.tabSegment.setupWithViewPager(binding.pager, false);
    }

    private void initToolbar()
    {
        binding.toolbar.setTitle(R.string.phone_info_title);
        setSupportActionBar(binding.toolbar);
        // The up arrow enabled here produces the android.R.id.home item that onOptionsItemSelected
        // turns into a back press.
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    protected String getPageName() { return "PhoneInfoPage"; }

    @Override
    protected String getAdPlacement() { return "phoneinfo"; }

    @Override
    protected void onPageReady()
    {
        super.onPageReady();
        showNotificationPermissionDialog();
    }

    @Override
    protected void onInterstitialLoaded()
    {
        super.onInterstitialLoaded();
        // Shows the interstitial only when an ad object exists and reports ready;
        // interstitialShowing, inherited from the base class, is set before show is called.
        if (interstitialAd != null && interstitialAd.isReady())
        {
            interstitialShowing = true;
            interstitialAd.show(this);
        }
    }

    @Override
    protected void onNativeAdRendered(View adView)
    {
        super.onNativeAdRendered(adView);
        // statusFragment is the pager's current instance; showCardContent itself does nothing when
        // that fragment is not added or the view is null.
        statusFragment.showCardContent(adView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 122, the code passed to PermissionHintActivity.start on
        // accept, opens the notification settings whatever the resultCode.
        if (requestCode == 122) {
            PermissionHelper.openNotificationSettings(this);
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The binding must exist before initToolbar and initViewPager, which read its toolbar,
        // pager and tab views.
        binding = DataBindingUtil.setContentView(this, R.layout.phone_info_activity);

        initToolbar();
        initViewPager();
        loadInterstitialAd();
        loadNativeAd();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }




    /**
     * Each check below ends the method without a dialog: the device brand must equal one fixed
     * value, notifications must be off, the acquire_notification flag must not be set, and
     * PermissionHelper must allow a prompt given the time stored under
     * acquire_notification_last_time. A user who accepted is not asked again from here while that
     * flag stays true.
     */
    private void showNotificationPermissionDialog()
    {
        if (!"OPPO".equals(Build.BRAND)) {
            return;
        }

        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            return;
        }

        if (PreferenceManager2.getInstance().getBoolean("acquire_notification", false)) {
            return;
        }

        if (!PermissionHelper.shouldShowPermissionPrompt("acquire_notification_last_time")) {
            return;
        }

        // The dialog cannot be cancelled, so it closes only through one of its two buttons, each
        // of which writes a preference and logs a permission_event.
        new AlertDialog.Builder(this)
                .setTitle(R.string.acquire_notification_dialog_title)
                .setMessage(R.string.acquire_notification_dialog_message)
                .setCancelable(false)
                .setPositiveButton(R.string.acquire_notification_dialog_yes,
                        (dialog, which) -> onNotificationPermissionAllowed(dialog,which))
                .setNegativeButton(R.string.acquire_notification_dialog_no, (dialog, which) -> {
                    dialog.dismiss();
                    // Stores the decline time under the key that shouldShowPermissionPrompt reads
                    // above.
                    PreferenceManager2.getInstance().putLong("acquire_notification_last_time",
                            System.currentTimeMillis());
                    AnalyticsUtils.onEventWithParam("permission_event","notify",
                            "denied");
                })
                .create()
                .show();
    }

    private void onNotificationPermissionAllowed(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        // Request code 122 brings the result back to onActivityResult; the stored accept flag
        // makes later showNotificationPermissionDialog calls return early.
        PermissionHintActivity.start(this, 2, 122);
        PreferenceManager2.getInstance().putBoolean("acquire_notification", true);
        AnalyticsUtils.onEventWithParam("permission_event","notify",
                "allow");
    }
    
}
