/*
 * Shows live per-app traffic for the current connection. A loading animation stays visible until
 * the first NetworkRefreshEvent arrives; after that, each event refreshes the app list and three
 * header texts (network name, download total, upload total). The fragment is subscribed to the
 * default EventBus from onCreate to onDestroy and handles events on the main thread.
 * TrafficMonitor's monitoring flag is set true in onResume and false in onPause. The event handler
 * uses both the view binding created in onCreateView and the adapter created in onActivityCreated.
 */
package com.selmevio.booster.professor.networkmonitor.event;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import core.common.app.util.TextFormatter;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.adapter.MediaItemAdapter;
import com.selmevio.booster.professor.base.BaseFragment;
import com.selmevio.booster.professor.binding.AbstractLottieListBinding;
import com.selmevio.booster.professor.networkmonitor.NetworkMonitorListener;
import com.selmevio.booster.professor.util.AppUtils;
import com.library.common.app.NetworkUtils;
import com.sdk.clean.util.SizeFormatter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 实时网络监控加载页
 */

public class NetworkMonitorFragment extends BaseFragment {
    public static final String TAG = NetworkMonitorFragment.class.getSimpleName();
    /**
     * View binding holding lottieView, recyclerView and the three header texts; set in
     * onCreateView.
     */
    private AbstractLottieListBinding binding;
    private NetworkMonitorListener listener;
    /**
     * Adapter whose current items form the old side of each diff in onNetworkRefreshEvent; null
     * until onActivityCreated runs.
     */
    private MediaItemAdapter adapter;

    /**
     * Picks the SSID source by platform level. API 28 and up looks up the saved configuration, API
     * 26–27 uses the active network's extra info, and older releases read the SSID straight from
     * the connection info.
     */
    private String getWifiSsid() {
        String ssid = "";

        WifiManager wifiManager = (WifiManager) AppUtils.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ssid = getSavedWifiSsid();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ssid = getActiveNetworkName();
        } else {
            ssid = wifiManager.getConnectionInfo().getSSID();
        }
        return ssid;
    }

    /**
     * Uses the extra info of the active network as its name, and falls back to the localized
     * my_wlan string when that info is null or empty.
     */
    private String getActiveNetworkName() {
        ConnectivityManager manager = (ConnectivityManager) AppUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        String extraInfo = networkInfo.getExtraInfo();
        if (TextUtils.isEmpty(extraInfo)) {
            extraInfo = AppUtils.getContext().getResources().getString(R.string.my_wlan);
        }
        return extraInfo;
    }

    /**
     * Factory that attaches an empty argument bundle; no arguments are read back in this class.
     */
    public static NetworkMonitorFragment newInstance() {
        Bundle args = new Bundle();
        NetworkMonitorFragment fragment = new NetworkMonitorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a vertical list with a network_monitor_widget divider between rows, and installs the
     * adapter that onNetworkRefreshEvent later diffs against.
     */
    private void setupRecyclerView() {
        adapter = new MediaItemAdapter(getActivity());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(AppUtils.getContext().getResources().getDrawable(R.drawable.network_monitor_widget));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Refreshes the header: the network label comes from the current network type, then the
     * event's download and upload totals are formatted by SizeFormatter into their string
     * templates.
     */
    private void updateNetworkInfo(NetworkRefreshEvent event) {
        // 切换网络类型
        updateNetworkType(NetworkUtils.getNetworkType());

        binding.secondText.setText(AppUtils.getContext().getString(R.string
                        .network_monitor_download_speed,
                SizeFormatter.formatSize(event.getTotalDown())));
        binding.thirdText.setText(AppUtils.getContext().getString(R.string
                        .network_monitor_upload_speed,
                (SizeFormatter.formatSize(event.getTotalUp()))));
    }

    //获取保存wifi的ssid
    public String getSavedWifiSsid() {
        // Returns an empty string when the Wi-Fi service is missing or no SSID can be found.
        String ssid = "";

        WifiManager wifiManager =
                (WifiManager) AppUtils.getContext().getApplicationContext().getSystemService(Context
                        .WIFI_SERVICE);

        if (wifiManager == null) {
            return ssid;
        }

        // Finds the saved configuration whose id equals the connected network id. If none matches,
        // the SSID from the connection info is used instead, unless the platform hides it.
        int netId = wifiManager.getConnectionInfo().getNetworkId();
        List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        if (configurations != null) {
            for (WifiConfiguration configuration : configurations) {
                if (configuration.networkId == netId) {
                    ssid = configuration.SSID;
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(ssid)) {
            String connected = wifiManager.getConnectionInfo().getSSID();
            // The platform's placeholder for a hidden SSID is turned into an empty string rather
            // than shown as a name.
            ssid = WifiManager.UNKNOWN_SSID.equals(connected) ? "" : connected;
        }
        return ssid;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skips setup if the fragment is no longer attached to its activity.
        if (!isAdded()) {
            return;
        }

        setupRecyclerView();

        // The loading animation stays visible until the first refresh event hides it.
        binding.lottieView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement NetworkMonitorListener; any other context makes this cast throw
        // ClassCastException.
        listener = (NetworkMonitorListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so the subscription spans the fragment's
        // whole life.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the FragmentManager adds the returned root to the
        // container itself.
        binding = AbstractLottieListBinding.inflate(inflater, container, false);


        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkRefreshEvent(NetworkRefreshEvent event) {
        // Diffs the adapter's current list against the new one without move detection and
        // dispatches the inserts, removals and changes. replaceItems below then swaps in the new
        // list within the same main-thread call, so rows bound in the next layout pass read the
        // new items.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new TrafficDiffCallback(adapter.getItems(), event.getNetworkAppBeanList()), false);
        result.dispatchUpdatesTo(adapter);
        updateNetworkInfo(event);
        adapter.replaceItems(event.getNetworkAppBeanList());
        // 加载完成后隐藏动画，显示列表
        binding.lottieView.setVisibility(View.GONE);
        // Returns the list to its first row after every refresh.
        binding.recyclerView.scrollToPosition(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the TrafficMonitor monitoring flag when the page leaves the foreground; onResume
        // sets it again.
        TrafficMonitor.getInstance(AppUtils.getContext()).setMonitoring(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        TrafficMonitor.getInstance(AppUtils.getContext()).setMonitoring(true);
    }

    /**
     * Builds the first header line: the Wi-Fi SSID on Wi-Fi, or the operator name plus the
     * generation on 2G, 3G or 4G. For example, operator "Carrier" on NETWORK_4G gives "Carrier
     * 4G".
     */
    public void updateNetworkType(NetworkUtils.NetworkType type) {
        String showStr = getResources().getString(R.string.nma_network_unknown);
        WifiManager wifiManager =
                (WifiManager) AppUtils.getContext().getApplicationContext().getSystemService(Context
                        .WIFI_SERVICE);
        String operatorName;
        // 切换网络类型
        TelephonyManager telephonyManager = (TelephonyManager) AppUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Network types without a case here keep the unknown label assigned above.
        switch (type) {
            case NETWORK_UNKNOWN:
                showStr = getResources().getString(R.string.nma_network_unknown);
                break;
            case NETWORK_WIFI:
                showStr = TextFormatter.format(getWifiSsid());
                break;
            case NETWORK_2G:
                operatorName = telephonyManager.getNetworkOperatorName();
                showStr = operatorName + " " + "2G";
                break;
            case NETWORK_3G:
                operatorName = telephonyManager.getNetworkOperatorName();
                showStr = operatorName + " " + "3G";

                break;
            case NETWORK_4G:
                operatorName = telephonyManager.getNetworkOperatorName();
                showStr = operatorName + " " + "4G";
                break;
        }
        // An empty label, such as an empty Wi-Fi name, falls back to the unknown string. A
        // cellular label is never empty, because it always carries the generation suffix, even
        // when the operator name is blank.
        if (TextUtils.isEmpty(showStr)) {
            showStr = getResources().getString(R.string.nma_network_unknown);
        }
        binding.firstText.setText(showStr);
    }

    @Override
    protected String getPageName() {
        return "NetworkMonitorLoadingFragment";
    }
}
