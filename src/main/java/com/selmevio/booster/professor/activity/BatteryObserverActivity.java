/*
 * Reminder screen that shows the battery charge. onPreCreate sets the layout, configures the
 * action bar, reads the level from BatteryInfoProvider's battery intent into the icon and label,
 * and loads a native ad into leftPanel. Tapping rightPanel opens SplashActivity and closes. In the
 * menu, the wakeup item records a "battery_saver" event and closes, and home acts as back.
 */
package com.selmevio.booster.professor.activity;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import base.common.core.Logger;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseRemindActivity;
import com.selmevio.booster.professor.binding.AbstractImageListBinding;
import com.sdk.clean.usage.BatteryInfoProvider;

public class BatteryObserverActivity extends BaseRemindActivity
{
	private AbstractImageListBinding binding;

	@Override
	protected String getPageName()
	{
		return "BatteryObserver";
	}

	@Override
	protected String getAdPlacement()
	{
		return "wakeup_battery";
	}

	@Override
	protected String getWakeupSource()
	{
		return "battery_saver";
	}

	private void initBatteryInfo()
	{
		Intent intent = BatteryInfoProvider.getBatteryIntent();

		Bundle bundle = intent.getExtras();

		// When the intent has no extras, the icon and label keep their layout contents, but the
		// click listener below is still set.
		if (bundle != null)
		{
			int level = bundle.getInt(BatteryManager.EXTRA_LEVEL, 0);
			int scale = bundle.getInt(BatteryManager.EXTRA_SCALE, 100);

			// Battery level as a percentage
			int batteryPNumber = (level * 100 / scale);

			// Only exactly 100 counts as full; 99 shows "99%" with the half-battery icon.
			if (batteryPNumber == 100)
			{
				binding.iconView.setImageResource(R.mipmap.battery_100);

				binding.labelView.setText(R.string.battery_already_full);
			}
			else
			{
				binding.iconView.setImageResource(R.mipmap.battery_50);

				binding.labelView.setText(getString(R.string.battery_left, batteryPNumber + "%"));
			}
		}

		binding.rightPanel.setOnClickListener(v -> onWakeupClick(v));
	}

	private void onWakeupClick(View view)
	{
		SplashActivity.launchFrom(this, "wakeup_battery_saver");
		
		finish();
	}

	private void initActionBar()
	{
		ActionBar actionBar;

		actionBar = getSupportActionBar();

		if (actionBar == null)
		{
			return;
		}

		actionBar.setDisplayShowTitleEnabled(true);
		// 左上角图标是否显示
		actionBar.setDisplayHomeAsUpEnabled(true);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			actionBar.setElevation(0F);
		}
	}

	@Override
	protected ViewGroup getAdContainer()
	{
		return binding.leftPanel;
	}

	@Override
	protected void onNativeAdRendered(View adView)
	{
		binding.leftPanel.setVisibility(View.VISIBLE);
		binding.leftPanel.removeAllViews();
		binding.leftPanel.addView(adView);
	}

	@Override
	protected void onPreCreate()
	{
		// binding is set first because initBatteryInfo and getAdContainer read it.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_battery_observer);

		Logger.info("onCreate: taskId=" + getTaskId());

		initActionBar();
		initBatteryInfo();

		loadNativeAd();
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.wakeup, menu);

		return true;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int itemId = item.getItemId();

		if (itemId == android.R.id.home)
		{
			Logger.info("click home");

			// The home arrow takes the same path as the system back button.
			onBackPressed();

			return true;
		}
		else if (itemId == R.id.action_wakeup)
		{
			recordEvent("battery_saver");

			finish();

			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
