/*
 * Fills a list of device, battery and sensor rows from DeviceInfo, UsageStats, JunkCache and
 * preferences, and keeps the battery rows current. A BatteryReceiver is registered on the
 * application context in onCreate, before any view exists, and rebinds the battery rows on each
 * ACTION_BATTERY_CHANGED broadcast. The viewsReady flag, set at the end of findViews and cleared
 * in onDestroy, keeps it from touching row fields that are not yet assigned. onViewCreated looks
 * up the views and then binds device, battery and sensor rows in that order. The sensor rows sit
 * in a collapsible section whose open or closed state lives in the toggle view's tag.
 */
package com.selmevio.booster.professor.phoneinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.core.base.prefs.PreferenceManager2;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseFragment;
import com.selmevio.booster.professor.util.AppUtils;
import com.selmevio.booster.professor.util.DeviceInfo;
import com.selmevio.booster.professor.util.TemperatureUtils;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.sdk.clean.util.JunkCache;
import com.sdk.clean.util.SizeFormatter;
import com.sdk.clean.model.JunkSummary;
import com.sdk.clean.usage.UsageStats;

public class PhoneOverviewFragment extends BaseFragment implements View.OnClickListener
{
    private QMUICommonListItemView batteryCapacityItem;
    private QMUICommonListItemView batteryLevelItem;
    private QMUICommonListItemView batteryStatusItem;
    private QMUICommonListItemView batteryTechItem;
    private QMUICommonListItemView batteryTimeItem;
    private QMUICommonListItemView chargingItem;
    private QMUICommonListItemView coreCountItem;
    private QMUICommonListItemView cpuInfoItem;
    private QMUICommonListItemView cpuItem;
    private QMUICommonListItemView deviceModelItem;

    /**
     * Several row fields show something other than their names: osVersionItem shows screen size,
     * kernelItem total memory, cpuItem screen resolution and resolutionItem the Android version,
     * as set in bindDeviceItems.
     */
    private QMUICommonListItemView kernelItem;
    private QMUICommonListItemView osVersionItem;
    private QMUICommonListItemView powerStatusItem;
    private QMUICommonListItemView resolutionItem;
    /**
     * settingItem1 to settingItem11 are the sensor rows; bindSettingItems gives each its label,
     * and settingItem11 is the proximity row.
     */
    private QMUICommonListItemView settingItem1;
    private QMUICommonListItemView settingItem10;
    private QMUICommonListItemView settingItem11;
    private QMUICommonListItemView settingItem2;
    private QMUICommonListItemView settingItem3;
    private QMUICommonListItemView settingItem4;
    private QMUICommonListItemView settingItem5;
    private QMUICommonListItemView settingItem6;
    private QMUICommonListItemView settingItem7;
    private QMUICommonListItemView settingItem8;
    private QMUICommonListItemView settingItem9;
    private QMUICommonListItemView storageItem;
    private QMUICommonListItemView temperatureItem;
    private FrameLayout expandToggle;
    private ImageView expandArrow;
    private LinearLayout expandContent;
    private BatteryReceiver batteryReceiver;
    /**
     * Guard for BatteryReceiver: false until findViews has assigned every row, and false again
     * after onDestroy.
     */
    private boolean viewsReady = false;

    /**
     * Registered from onCreate to onDestroy, so it receives broadcasts for the fragment's whole
     * lifetime, not only while its view exists.
     */
    private class BatteryReceiver extends BroadcastReceiver
    {
        public void onReceive(Context context, Intent intent)
        {
            if (context != null && intent != null)
            {
                // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering in onCreate
                // delivers the last one at once and it can arrive before onViewCreated; this check
                // drops it, and onViewCreated binds the rows itself.
                if (!viewsReady) return;

                String action = intent.getAction();
                if (Intent.ACTION_BATTERY_CHANGED.equals(action))
                {
                    bindBatteryItems();
                }
            }
        }
    }

    @NonNull
    private ImageView createIconView(boolean z) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(z ? R.drawable.ic_phone_info_supported : R.drawable.ic_phone_info_unsupported);
        return imageView;
    }

    private void bindBatteryItems() {


        batteryStatusItem.setText(AppUtils.getContext().getString(R.string.phone_info_battery_health));
        // Any status code other than 1 is shown as good health; 1 shows unknown.
        int chargeStatus = UsageStats.getBatteryStatus();
        String statusText = AppUtils.getContext().getString(R.string.phone_info_health_good);
        if (chargeStatus == 1) {
            statusText = AppUtils.getContext().getString(R.string.phone_info_health_unknown);
        }
        batteryStatusItem.setDetailText(statusText);


        batteryLevelItem.setText(AppUtils.getContext().getString(R.string.phone_info_battery_level));
        int batteryLevel = UsageStats.getBatteryLevel();
        // Capacity is truncated to int and the remaining charge is level times capacity over 100
        // in integer arithmetic, e.g. level 33 and capacity 3000 give 99000 / 100 = 990.
        int batteryCapacity = (int) UsageStats.getBatteryCapacity();
        int remaining = batteryLevel * batteryCapacity / 100;
        batteryLevelItem.setDetailText(AppUtils.getContext().getString(R.string.phone_info_level_value, String.valueOf(remaining), String.valueOf(batteryLevel)));


        batteryCapacityItem.setText(AppUtils.getContext().getString(R.string.phone_info_battery_capacity));
        batteryCapacityItem.setDetailText(AppUtils.getContext().getString(R.string.phone_info_capacity_value, String.valueOf(batteryCapacity)));


        batteryTimeItem.setText(AppUtils.getContext().getString(R.string.phone_info_time_to_full));
        // The battery time is divided by 1000 with integer truncation before display, e.g. 5400700
        // becomes 5400.
        int left = UsageStats.getBatteryTime() / 1000;
        batteryTimeItem.setDetailText(AppUtils.getContext().getString(R.string.phone_info_time_to_full_value, String.valueOf(left)));


        temperatureItem.setText(AppUtils.getContext().getString(R.string.phone_info_temperature));
        // The unit defaults to Celsius when key_is_celsius_unit has never been stored; otherwise
        // the same reading goes through TemperatureUtils.celsiusToFahrenheit.
        boolean flag = PreferenceManager2.getInstance().getBoolean("key_is_celsius_unit", true);
        String tempText = flag ? AppUtils.getContext().getString(R.string.phone_info_temperature_celsius, String.valueOf(UsageStats.getTemperature())) : AppUtils.getContext().getString(R.string.phone_info_temperature_fahrenheit, TemperatureUtils.celsiusToFahrenheit(UsageStats.getTemperature()));
        temperatureItem.setDetailText(tempText);


        chargingItem.setText(AppUtils.getContext().getString(R.string.phone_info_charging));
        int chargingDetailId = UsageStats.isCharging() ? R.string.phone_info_charging_yes : R.string.phone_info_charging_no;
        String chargingText = AppUtils.getContext().getString(chargingDetailId);
        chargingItem.setDetailText(chargingText);


        powerStatusItem.setText(AppUtils.getContext().getString(R.string.phone_info_power_source));
        int treatmentLevel = UsageStats.getPowerStatus();
        int powerTipId;
        // Power source codes: 0 battery, 1 AC, 2 USB; any other value, negatives included, falls
        // to the wireless text.
        switch (treatmentLevel) {
            case 0:
                powerTipId = R.string.phone_info_power_battery;
                break;
            case 1:
                powerTipId = R.string.phone_info_power_ac;
                break;
            case 2:
                powerTipId = R.string.phone_info_power_usb;
                break;
            default:
                powerTipId = R.string.phone_info_power_wireless;
        }
        powerStatusItem.setDetailText(AppUtils.getContext().getString(powerTipId));


        batteryTechItem.setText(AppUtils.getContext().getString(R.string.phone_info_battery_technology));
        batteryTechItem.setDetailText(UsageStats.getTechnology());
    }

    private void bindSettingItems() {

        // The tag starts at 0, collapsed, and onClick flips it between 0 and 1; it must be set
        // here before the first click because onClick unboxes it to an int.
        expandToggle.setOnClickListener(this);
        expandToggle.setTag(0);


        settingItem1.setText(AppUtils.getContext().getString(R.string.phone_info_sensor_multi_touch));
        settingItem1.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        // Each sensor row gets a custom accessory icon: the supported drawable when DeviceInfo
        // reports the feature, the unsupported one otherwise.
        settingItem1.addAccessoryCustomView(createIconView(DeviceInfo.hasMultiTouch()));


        settingItem2.setText(AppUtils.getContext().getString(R.string.phone_info_sensor_gravity));
        settingItem2.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        settingItem2.addAccessoryCustomView(createIconView(DeviceInfo.hasSensor(Sensor.TYPE_GRAVITY)));

        settingItem11.setText(AppUtils.getContext().getString(R.string.phone_info_sensor_proximity));
        settingItem11.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        settingItem11.addAccessoryCustomView(createIconView(DeviceInfo.hasSensor(Sensor.TYPE_PROXIMITY)));


        settingItem3.setText(AppUtils.getContext().getString(R.string.phone_info_sensor_gyroscope));
        settingItem3.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        settingItem3.addAccessoryCustomView(createIconView(DeviceInfo.hasSensor(Sensor.TYPE_GYROSCOPE)));


        settingItem4.setText(AppUtils.getContext().getString(R.string.phone_info_sensor_temperature));
        settingItem4.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        settingItem4.addAccessoryCustomView(createIconView(DeviceInfo.hasSensor(Sensor.TYPE_AMBIENT_TEMPERATURE)));

        settingItem5.setText(AppUtils.getContext().getString(R.string.phone_info_sensor_light));
        settingItem5.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        settingItem5.addAccessoryCustomView(createIconView(DeviceInfo.hasSensor(Sensor.TYPE_LIGHT)));

        settingItem6.setText(AppUtils.getContext().getString(R.string.phone_info_sensor_magnetic));
        settingItem6.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        settingItem6.addAccessoryCustomView(createIconView(DeviceInfo.hasSensor(Sensor.TYPE_MAGNETIC_FIELD)));

        settingItem7.setText(AppUtils.getContext().getString(R.string.phone_info_sensor_humidity));
        settingItem7.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        settingItem7.addAccessoryCustomView(createIconView(DeviceInfo.hasSensor(Sensor.TYPE_RELATIVE_HUMIDITY)));

        settingItem8.setText(AppUtils.getContext().getString(R.string.phone_info_sensor_rotation));
        settingItem8.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        settingItem8.addAccessoryCustomView(createIconView(DeviceInfo.hasSensor(Sensor.TYPE_ROTATION_VECTOR)));

        settingItem9.setText(AppUtils.getContext().getString(R.string.phone_info_sensor_accelerometer));
        settingItem9.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        settingItem9.addAccessoryCustomView(createIconView(DeviceInfo.hasSensor(Sensor.TYPE_ACCELEROMETER)));


        settingItem10.setText(AppUtils.getContext().getString(R.string.phone_info_sensor_linear_acceleration));
        settingItem10.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        settingItem10.addAccessoryCustomView(createIconView(DeviceInfo.hasSensor(Sensor.TYPE_LINEAR_ACCELERATION)));

    }

    private void bindDeviceItems()
    {
        // Brand is the row title and model its detail, unlike the other rows, which take their
        // title from a string resource.
        deviceModelItem.setText(DeviceInfo.getDeviceBrand());
        deviceModelItem.setDetailText(DeviceInfo.getModel());

        osVersionItem.setText(AppUtils.getContext().getString(R.string.phone_info_screen_size));
        osVersionItem.setDetailText(AppUtils.getContext().getString(R.string.phone_info_screen_size_value,DeviceInfo.getScreenSize()));

        kernelItem.setText(AppUtils.getContext().getString(R.string.phone_info_memory));
        kernelItem.setDetailText(DeviceInfo.getTotalMemory());

        // With no cached JunkSummary the total storage is shown as the formatted size of 0.
        JunkSummary summary = JunkCache.getSummary();

        storageItem.setText(AppUtils.getContext().getString(R.string.phone_info_storage));
        storageItem.setDetailText(AppUtils.getContext().getString(R.string.phone_info_storage_total,
                SizeFormatter.formatSize(summary == null? 0: summary.total)));

        cpuItem.setText(AppUtils.getContext().getString(R.string.phone_info_resolution));
        cpuItem.setDetailText(DeviceInfo.getScreenResolution());

        resolutionItem.setText(AppUtils.getContext().getString(R.string.phone_info_android_version));
        resolutionItem.setDetailText(DeviceInfo.getAndroidVersion());

        cpuInfoItem.setText(AppUtils.getContext().getString(R.string.phone_info_cpu));
        // The core count is read twice, once inside the CPU text next to the hardware name and
        // once for its own row below.
        cpuInfoItem.setDetailText(AppUtils.getContext().getString(R.string.phone_info_cpu_value,
                DeviceInfo.getHardware(), String.valueOf(DeviceInfo.getCpuCoreCount())));

        coreCountItem.setText(AppUtils.getContext().getString(R.string.phone_info_cpu_cores));
        coreCountItem.setDetailText(String.valueOf(DeviceInfo.getCpuCoreCount()));
    }

    private void findViews(@NonNull View view)
    {
        deviceModelItem = view.findViewById(R.id.modelItem);
        osVersionItem = view.findViewById(R.id.systemItem);
        kernelItem = view.findViewById(R.id.kernelItem);
        storageItem = view.findViewById(R.id.storageItem);

        cpuItem = view.findViewById(R.id.cpuItem);
        resolutionItem = view.findViewById(R.id.resolutionItem);
        cpuInfoItem = view.findViewById(R.id.cpuInfoItem);
        coreCountItem = view.findViewById(R.id.coreCountItem);

        batteryStatusItem = view.findViewById(R.id.batteryStatusItem);
        batteryLevelItem = view.findViewById(R.id.batteryLevelItem);
        batteryCapacityItem = view.findViewById(R.id.batteryCapacityItem);
        batteryTimeItem = view.findViewById(R.id.batteryTimeItem);
        temperatureItem = view.findViewById(R.id.temperatureItem);
        chargingItem = view.findViewById(R.id.chargingItem);
        powerStatusItem = view.findViewById(R.id.powerStatusItem);
        batteryTechItem = view.findViewById(R.id.batteryTechItem);
        QMUICommonListItemView batteryHealthItem = view.findViewById(R.id.batteryHealthItem);
        QMUICommonListItemView batteryTypeItem = view.findViewById(R.id.batteryTypeItem);

        settingItem1 = view.findViewById(R.id.settingItem1);
        settingItem2 = view.findViewById(R.id.settingItem2);
        settingItem3 = view.findViewById(R.id.settingItem3);
        settingItem4 = view.findViewById(R.id.settingItem4);
        settingItem5 = view.findViewById(R.id.settingItem5);
        settingItem6 = view.findViewById(R.id.settingItem6);
        settingItem7 = view.findViewById(R.id.settingItem7);
        settingItem8 = view.findViewById(R.id.settingItem8);
        settingItem9 = view.findViewById(R.id.settingItem9);
        settingItem10 = view.findViewById(R.id.settingItem10);
        settingItem11 = view.findViewById(R.id.settingItem11);
        expandToggle = view.findViewById(R.id.expandToggle);
        expandArrow = view.findViewById(R.id.expandArrow);
        expandContent = view.findViewById(R.id.expandContent);
        // Set only after every lookup above, since bindBatteryItems calls setText on the battery
        // rows without null checks.
        viewsReady = true;
    }

    /**
     * Creates the fragment with an empty argument bundle; the activity builds it once for its
     * fragments array.
     */
    public static PhoneOverviewFragment newInstance() {
        Bundle bundle = new Bundle();
        PhoneOverviewFragment fragment = new PhoneOverviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void registerBatteryReceiver() {
        // Registered on the application context, so it does not follow the host activity's
        // lifetime and has to be removed in onDestroy.
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        batteryReceiver = new BatteryReceiver();
        AppUtils.getContext().registerReceiver(batteryReceiver, filter);
    }

    private void unregisterBatteryReceiver() {
        // The null check and reset make a second call a no-op; unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        if (batteryReceiver != null) {
            AppUtils.getContext().unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
    }

    @Override
    protected String getPageName() { return "PhoneOverviewFragment"; }

    public void onClick(View view)
    {
        if (view.getId() == R.id.expandToggle)
        {
            // Tag 0 means collapsed, 1 means expanded
            int state = (int)expandToggle.getTag();
            // State 0 expands, showing the collapse arrow and the content; state 1 does the
            // reverse. Any other tag value leaves everything unchanged.
            if (state == 0)
            {
                expandArrow.setImageResource(R.drawable.ic_collapse_arrow);
                expandToggle.setTag(1);
                expandContent.setVisibility(View.VISIBLE);
            }
            else if (state == 1)
            {
                expandArrow.setImageResource(R.drawable.ic_expand_arrow);
                expandToggle.setTag(0);
                expandContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registered before the view exists; viewsReady makes early broadcasts do nothing.
        registerBatteryReceiver();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_phone_info_overview, container, false);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        unregisterBatteryReceiver();
        // Cleared so any callback still arriving after teardown does not bind rows.
        viewsReady = false;
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle state)
    {
        super.onViewCreated(v, state);
        // findViews must run first: it assigns the row fields that the bind methods use and sets
        // viewsReady.
        findViews(v);
        bindDeviceItems();
        bindBatteryItems();
        bindSettingItems();
    }


}
