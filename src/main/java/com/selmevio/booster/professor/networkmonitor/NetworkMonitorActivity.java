/*
 * Hosts the network traffic screen. onCreate inflates a data-bound layout with a toolbar, places
 * one NetworkMonitorFragment into the fragment container, and starts loading an interstitial ad.
 * When the base class reports that the interstitial has loaded, the ad is shown at once if it is
 * ready. The toolbar's home button goes through onBackPressed. start() is the entry point and
 * passes the caller's origin as an intent extra.
 */
package com.selmevio.booster.professor.networkmonitor;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseTransitionActivity;
import com.selmevio.booster.professor.binding.AbstractToolbarBinding;
import com.selmevio.booster.professor.networkmonitor.event.NetworkMonitorFragment;

public class NetworkMonitorActivity extends BaseTransitionActivity implements NetworkMonitorListener {

    public static final String TAG8 = NetworkMonitorActivity.class.getSimpleName();

    private AbstractToolbarBinding binding;

    /**
     * Created in the constructor, so it exists before onCreate. initFragment checks both isAdded
     * and the manager's tag lookup, so a fragment that the system restored after recreation is not
     * replaced by a second one.
     */
    private NetworkMonitorFragment trafficFragment;

    public NetworkMonitorActivity() {
        trafficFragment = NetworkMonitorFragment.newInstance();
    }

    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!trafficFragment.isAdded() && fragmentManager.findFragmentByTag(NetworkMonitorFragment.TAG) == null) {
            // commitAllowingStateLoss lets the transaction proceed even after state has been
            // saved; the tag is what the lookup above matches.
            fragmentManager.beginTransaction().replace(R.id.fragment_container, trafficFragment, NetworkMonitorFragment.TAG).commitAllowingStateLoss();
        }
    }

    private void initToolbar() {
        binding.toolbar.setTitle(R.string.net_title);

        // setElevation exists only from API 21, hence the version check; zero elevation removes
        // the toolbar shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.toolbar.setElevation(0f);
        }

        // The toolbar must be set as the action bar before getSupportActionBar returns it for the
        // home-as-up setup.
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, NetworkMonitorActivity.class);
        intent.putExtra("com.bat.clean.from", from);
        context.startActivity(intent);
    }

    @Override
    protected String getPageName() {
        return "NetworkMonitorPage";
    }

    @Override
    protected String getPageId() {
        return TAG8;
    }

    @Override
    protected String getAdPlacement() {
        return "network";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be assigned before initToolbar, which reads binding.toolbar; the layout
        // must also contain fragment_container for initFragment.
        binding = DataBindingUtil.setContentView(this, R.layout.network_monitor_activity);

        initToolbar();
        initFragment();

        // The ad is displayed later, from onInterstitialLoaded.
        loadInterstitialAd();
    }

    /**
     * Left empty: this screen shows no result fragment.
     */
    @Override
    protected void showResultFragment() {}

    @Override
    protected void onInterstitialLoaded() {
        super.onInterstitialLoaded();
        // The ad is shown only when an ad object exists and reports ready; otherwise nothing is
        // displayed.
        if (interstitialAd != null) {
            if (interstitialAd.isReady()) {
                interstitialShowing = true;
                interstitialAd.show(this);
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
