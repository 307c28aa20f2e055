/*
 * Scanning page of the battery saver. It asks ScanViewModel for the apps used since the last
 * charge and shows a loading view until they arrive. Then it shows battery level, voltage,
 * temperature and health beside a checkable app list. Item checks and the select-all button go to
 * the view model, whose count, status and signal events update the start button, checkbox icon and
 * list. The start button saves the selection to RunningAppCache, records the save time when every
 * app is selected, and asks the host to open the progress page.
 */
package com.selmevio.booster.professor.battery.scan;

import android.content.Context;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import common.core.base.prefs.PreferenceManager2;
import com.selmevio.booster.professor.util.DateUtils;
import core.common.app.util.MathUtils;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.adapter.CheckableItemAdapter;
import com.selmevio.booster.professor.base.BaseFragment;
import com.selmevio.booster.professor.battery.BatterySaverNavigator;
import com.selmevio.booster.professor.binding.FragmentScanningBinding;
import com.selmevio.booster.professor.util.AppUtils;
import com.selmevio.booster.professor.util.StatusBarUtils;
import com.selmevio.booster.professor.util.TemperatureUtils;
import com.sdk.clean.model.AppUsageInfo;
import com.sdk.clean.usage.BatteryInfoProvider;

import java.util.List;

public class ScanningFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = ScanningFragment.class.getSimpleName();
    private FragmentScanningBinding binding;
    private ScanViewModel viewModel;
    private BatterySaverNavigator listener;
    private CheckableItemAdapter adapter;

    public static ScanningFragment newInstance() {
        Bundle args = new Bundle();
        ScanningFragment fragment = new ScanningFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void applyTheme(@ColorRes int resId) {
        if (getActivity() == null) {
            return;
        }
        // The given color fills the in-layout status bar view and the header, while the system
        // status bar is always set to green_level_3.
        int color = getActivity().getResources().getColor(resId);
        getActivity().findViewById(R.id.status_bar).setBackgroundColor(color);
        binding.header.setBackgroundResource(resId);
        StatusBarUtils.setColor(getActivity(), getResources().getColor(R.color.green_level_3));
    }

    private void setupList(final List<AppUsageInfo> apps) {
        adapter = new CheckableItemAdapter(getActivity(), apps);
        // Check changes go straight to the view model, which owns the checked state and the count.
        adapter.setOnItemCheckedListener((position, checked) -> onItemChecked(position, checked));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration
                .VERTICAL);
        // The divider drawable is loaded through the app context, not the activity.
        Context context = AppUtils.getContext();
        itemDecoration.setDrawable(context.getResources().getDrawable(R.drawable
                .shape_horizon_divider));
        binding.appList.addItemDecoration(itemDecoration);
        binding.appList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.appList.setAdapter(adapter);
    }

    private void showResult(final List<AppUsageInfo> apps) {
        binding.resultContainer.setVisibility(View.VISIBLE);
        showBatteryInfo();
        setupList(apps);
        showSummary(apps.size());
        bindCleanButton();
    }

    private void showBatteryInfo() {
        // Extras of the battery status intent; without them, level, voltage, temperature and
        // health stay unset.
        Bundle bundle = BatteryInfoProvider.getBatteryIntent().getExtras();
        if (bundle == null) {
            return;
        }
        showLevelInfo(bundle);
        showHealthInfo(bundle);
    }

    private void showSummary(int size) {
        // With no apps, the start button is hidden and gets no click listener.
        if (size > 0) {
            String summary = getString(R.string.battery_apps, size);
            // Same fallback chain as ScanViewModel.loadBatteryApps, so the shown time is the start
            // of the window that produced this list.
            long lastTime = PreferenceManager2.getInstance().getLong("last_charging_off_time");
            if (lastTime <= 0) {
                // 读取上次充电时间
                lastTime = PreferenceManager2.getInstance().getLong("last_charging_on_time");
            }
            if (lastTime <= 0) {
                // 默认6小时前
                lastTime = System.currentTimeMillis() - 6 * 60 * 60 * 1000;
            }
            String last = getString(R.string.last_charged, DateUtils.formatDateTime(lastTime));
            binding.appCountText.setText(summary);
            binding.lastChargedText.setText(last);
            // The listener is attached here, so the start button acts only once at least one app
            // was found.
            binding.actionButton.setOnClickListener(this);
            showCount(size);
        } else {
            hideCount();
        }
    }

    private void showLevelInfo(Bundle bundle) {
        if (getActivity() == null) {
            return;
        }
        int level = bundle.getInt(BatteryManager.EXTRA_LEVEL, 0);
        int scale = bundle.getInt(BatteryManager.EXTRA_SCALE, 100);
        int voltage = bundle.getInt(BatteryManager.EXTRA_VOLTAGE, 0);
        int temperature = bundle.getInt(BatteryManager.EXTRA_TEMPERATURE, 0);
        // Percent is level over scale, e.g. 45 of 100 gives 45.0, rounded to two decimals; scale
        // defaults to 100 when missing.
        float level2 = (100f * level) / scale;
        float percent = MathUtils.round(level2, 2);
        binding.levelText.setText(buildLabel(percent + "%", getString(R.string.level)));
        // Voltage arrives in millivolts, e.g. 4200 shows as 4.2V.
        binding.voltageText.setText(buildLabel((voltage * 1.0 / 1000) + "V", getString(R.string.voltage)));
        // Celsius is used when the preference was never set.
        if (PreferenceManager2.getInstance().getBoolean("key_is_celsius_unit", true)) {
            // Temperature arrives in tenths of a degree Celsius, e.g. 312 shows as 31.2.
            String temperatureFormat = getActivity().getResources().getString(R.string.degrees_centigrade, String
                    .valueOf(temperature * 0.1f));
            CharSequence temperatureLabel = buildLabel(temperatureFormat, getString(R.string
                    .temperature));
            binding.temperatureText.setText(temperatureLabel);
        } else {
            // Converts from the same tenths value, e.g. 312 is first 31.2 degrees Celsius.
            String fahrenheit = TemperatureUtils.celsiusToFahrenheit(0.1f * temperature);
            String temperatureFormat = getActivity().getResources().getString(R.string.degrees_fahrenheit,
                    String.valueOf(fahrenheit));
            CharSequence temperatureLabel = buildLabel(temperatureFormat, getString(R.string
                    .temperature));
            binding.temperatureText.setText(temperatureLabel);
        }
    }

    private void showHealthInfo(Bundle bundle) {
        int health = bundle.getInt(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
        // Only GOOD gets the green theme and icon; every other health value, unknown included,
        // gets red.
        if (health == BatteryManager.BATTERY_HEALTH_GOOD) {
            applyTheme(R.color.light_green);
            binding.healthIcon.setImageResource(R.drawable.ic_battery_switch_good);
        } else {
            applyTheme(R.color.red_level_3);
            binding.healthIcon.setImageResource(R.drawable.ic_battery_switch_bad);
        }
        String healthText = getString(R.string.battery_health);
        String[] healthArray = getResources().getStringArray(R.array.battery_health);
        String healthStr;
        try {
            // Health codes start at 1, so code 2 (GOOD) reads entry 1; codes beyond the array
            // clamp to its last entry.
            healthStr = healthArray[(health > healthArray.length ? healthArray.length : health) - 1];
        } catch (Exception e) {
            // Reached when the index falls below zero, e.g. health 0 gives index -1, and the last
            // entry is used instead.
            healthStr = healthArray[healthArray.length - 1];
        }
        SpannableString spannableString = new SpannableString(healthText + " " + healthStr);
        // Enlarges the space plus the health word 1.6 times, leaving the label at normal size.
        spannableString.setSpan(new RelativeSizeSpan(1.6f), spannableString.length() - healthStr.length() - 1,
                spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.healthText.setText(spannableString);
    }

    private void bindCleanButton() {
        // This button toggles all or none rather than starting the save.
        binding.cleanButton.setOnClickListener(view -> onCleanClicked(view));
    }

    private void showCount(int count) {
        binding.actionButton.setVisibility(View.VISIBLE);
        binding.actionButton.setText(getString(R.string.start_saving, count));
    }

    private void showEmptyState() {
        binding.loadingView.setVisibility(View.GONE);
        if (listener != null) {
            Context context = AppUtils.getContext();
            // Asks the host to show the no-need message, passing null as the first argument.
            listener.loadImage(null, context.getString(R.string.no_need_to_manage));
        }
    }

    private void observeApps() {
        // The apps list keeps its last value, so a retained view model hands it to this observer
        // again.
        viewModel.getAppsLiveData().observe(this, list -> onAppsLoaded(list));
    }

    private void observeCurrentApp() {
        viewModel.getCurrentAppLiveData().observe(this, currentApp -> onCurrentAppChanged(currentApp));
    }


    private void observeCount() {
        viewModel.getCountLiveData().observe(this, integer -> onCountChanged(integer));
    }

    private void observeAppsChanged() {
        viewModel.getMessageLiveData().observe(this, msg -> onAppsChanged(msg));
    }

    private void observeStatus() {
        viewModel.getStatusLiveData().observe(this, status -> onStatusChanged(status));
    }

    private SpannableString buildLabel(String big, String small) {
        SpannableString spannableString = new SpannableString(big + "\n" + small);
        // big is enlarged 1.4 times; small is tinted light grey, its span starting one character
        // early to include the newline.
        spannableString.setSpan(new RelativeSizeSpan(1.4f), 0, big.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.rgb(232, 232, 232)), spannableString.length() - small
                .length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void hideCount() {
        binding.actionButton.setVisibility(View.GONE);
    }

    private void onItemChecked(int position, boolean checked) {
        viewModel.setAppChecked(position, checked);
    }

    private void onCleanClicked(View v) {
        viewModel.toggleSelectAll();
    }

    private void onAppsLoaded(final List<AppUsageInfo> list) {
        binding.loadingView.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.GONE);
        // Either outcome ends loading; an empty or null list shows the empty message instead of
        // the list.
        if (list == null || list.isEmpty()) {
            showEmptyState();
        } else {
            showResult(list);
        }
    }

    private void onCurrentAppChanged(String pkg) {
        // The value is ignored; the view model sends null only when nothing is selected, so this
        // hides the start button.
        hideCount();
    }

    private void onCountChanged(Integer count) {
        if (count != null) {
            showCount(count);
        }
    }

    private void onAppsChanged(String msg) {
        // adapter exists only after a non-empty list was shown.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void onStatusChanged(Integer status) {
        if (status == null) {
            return;
        }
        // 0, 1 and 2 mean none, some and all checked, as set by ScanViewModel.
        if (status == 0) {
            binding.batteryIcon.setImageResource(R.drawable.ic_battery_switch_checkbox_off);
        } else if (status == 1) {
            binding.batteryIcon.setImageResource(R.drawable.ic_battery_switch_checkbox_partial);
        } else if (status == 2) {
            binding.batteryIcon.setImageResource(R.drawable.ic_battery_switch_checkbox_on);
        }
    }

    @Override
    protected String getPageName() {
        return "BatterySaverScanningFragment";
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!isAdded()) {
            return;
        }
        viewModel = ViewModelProviders.of(this).get(ScanViewModel.class);
        // ViewModelProviders keeps the view model across configuration changes, so a list already
        // loaded is reused instead of scanning again.
        if (viewModel.getAppsLiveData().getValue() == null) {
            viewModel.loadBatteryApps();
        }
        // Results are delivered on the main thread after this method returns, so the observers are
        // in place before any arrives.
        observeApps();
        observeCount();
        observeCurrentApp();
        observeStatus();
        observeAppsChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement BatterySaverNavigator; any other host throws ClassCastException
        // here.
        listener = (BatterySaverNavigator) context;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.action_button) {
            viewModel.saveSelection();
            // The save time is recorded only when status says every app is selected;
            // BatterySaverActivity reads it to skip the scan for two minutes.
            if (viewModel.getStatusLiveData().getValue() != null &&
                    viewModel.getStatusLiveData().getValue() == 2) {
                PreferenceManager2.getInstance().putLong("key_last_battery_saver", System
                        .currentTimeMillis());
            }
            if (listener != null) {
                // The progress page opens whether or not the time was recorded.
                listener.showProgressPage();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        binding = FragmentScanningBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
