/*
 * Fakes a device profile in Robolectric shadows, then opens the phone info screen and reads both
 * of its tabs. Brand, model, memory, storage, sensors and a sticky battery broadcast are all set
 * before the activity is built. Expected texts are built from the same string resources and
 * SizeFormatter calls, so the checks cover the numbers rather than the wording. The row and mark
 * helpers rely on the list item's child order: title, then detail, then an accessory group holding
 * the icon.
 */
package com.selmevio.booster.professor.phoneinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.sdk.clean.util.SizeFormatter;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.testing.LooperClock;

import common.core.base.prefs.PreferenceManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PhoneInfoActivityTest {

    @Test
    public void showsTheDeviceProfileInBothTabs() throws Exception {
        // Preferences start empty, as in a freshly installed app.
        LooperClock.resetSingletons(PreferenceManager2.class);
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setBrand("Acme");
        ShadowBuild.setModel("Rocket 5");
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4_000_000_000L;
        memory.availMem = 1_000_000_000L;
        // Used memory is total minus available: 4,000,000,000 − 1,000,000,000 = 3,000,000,000, the
        // value expected in the status tab.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // 64 GB in 4 KiB blocks, a quarter of them free.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 15_625_000, 3_906_250, 3_906_250);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // No gravity sensor is added, so its row must show the unsupported mark while the
        // proximity row shows supported.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // A sticky broadcast is what registering with a null receiver returns, so the screen can
        // read this battery state whenever it asks.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));

        // The tools list opens it with its source.
        PhoneInfoActivity activity = Robolectric.buildActivity(PhoneInfoActivity.class,
                new Intent(app, PhoneInfoActivity.class).putExtra("com.bat.clean.from", "main_tools")).setup().get();
        // The tab fragments arrive after setup, so wait on the looper until the status view
        // exists.
        LooperClock.runUntil(() -> activity.findViewById(R.id.memoryText) != null);

        // Status tab: memory used of total, storage free of total.
        assertEquals(app.getString(R.string.phone_status_memory_value, SizeFormatter.formatSize(3_000_000_000L),
                SizeFormatter.formatTotalSize(4_000_000_000L)), text(activity.findViewById(R.id.memoryText)));
        // Storage shows free space then total, both through formatSize, while memory formats its
        // total with formatTotalSize.
        assertEquals(app.getString(R.string.phone_status_storage_value, SizeFormatter.formatSize(16_000_000_000L),
                SizeFormatter.formatSize(64_000_000_000L)), text(activity.findViewById(R.id.storageText)));

        // Overview tab (the pager keeps the neighbouring page).
        LooperClock.runUntil(() -> activity.findViewById(R.id.modelItem) != null);
        assertEquals("Acme Rocket 5", row(activity, R.id.modelItem));
        assertEquals(app.getString(R.string.phone_info_battery_health) + " " + app.getString(R.string.phone_info_health_good),
                row(activity, R.id.batteryStatusItem));
        assertEquals(app.getString(R.string.phone_info_power_source) + " " + app.getString(R.string.phone_info_power_usb),
                row(activity, R.id.powerStatusItem));
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 312 shows as 31.2.
        assertEquals(app.getString(R.string.phone_info_temperature) + " " + app.getString(R.string.phone_info_temperature_celsius, "31.2"),
                row(activity, R.id.temperatureItem));
        // Gravity and proximity have rows of their own, each with its supported mark.
        assertEquals(app.getString(R.string.phone_info_sensor_gravity), row(activity, R.id.settingItem2).trim());
        assertEquals(app.getString(R.string.phone_info_sensor_proximity), row(activity, R.id.settingItem11).trim());
        assertEquals(R.drawable.ic_phone_info_unsupported, mark(activity, R.id.settingItem2));
        assertEquals(R.drawable.ic_phone_info_supported, mark(activity, R.id.settingItem11));
        assertEquals(R.drawable.ic_phone_info_supported, mark(activity, R.id.settingItem9));
    }

    private static String text(View view) {
        assertNotNull(view);
        return ((TextView) view).getText().toString();
    }

    /** The row's title and detail, joined by a space. */
    private static String row(PhoneInfoActivity activity, int id) {
        QMUICommonListItemView item = activity.findViewById(id);
        // Children 0 and 1 must be TextViews; text also asserts that each is present.
        return text(item.getChildAt(0)) + " " + text(item.getChildAt(1));
    }

    /** The drawable resource shown in the row's accessory area. */
    private static int mark(PhoneInfoActivity activity, int id) {
        QMUICommonListItemView item = activity.findViewById(id);
        // Child 2 is the accessory ViewGroup and its first child is the icon; the shadow reports
        // the resource the drawable came from, so ids are compared rather than pixels.
        ImageView icon = (ImageView) ((ViewGroup) item.getChildAt(2)).getChildAt(0);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
