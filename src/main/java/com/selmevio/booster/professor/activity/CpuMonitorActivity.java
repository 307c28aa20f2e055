/*
 * Reminder screen that shows the CPU temperature. onPreCreate sets the layout and toolbar, starts
 * an asynchronous read through refreshTemperature, wires titleView to open SplashActivity, and
 * loads a native ad into leftContainer. Each emitted reading is stored in the cpuTemperature field
 * by onTemperatureResult, and showTemperature writes the label from that field when the stream
 * terminates. onDestroy clears the shared CompositeDisposable.
 */
package com.selmevio.booster.professor.activity;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import base.common.core.Logger;
import common.core.base.prefs.PreferenceManager2;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseRemindActivity;
import com.selmevio.booster.professor.binding.AbstractHomeBinding;
import com.selmevio.booster.professor.util.TemperatureUtils;
import com.sdk.clean.temperature.TemperatureSource;
import com.sdk.clean.model.CpuTemperature;

import io.reactivex.disposables.CompositeDisposable;

public class CpuMonitorActivity extends BaseRemindActivity
{
	private static final String TAG = CpuMonitorActivity.class.getSimpleName();
	private AbstractHomeBinding binding;
	private CpuTemperature cpuTemperature;
	private CompositeDisposable disposables = new CompositeDisposable();

	@Override
	protected String getPageName()
	{
		return "CpuMonitor";
	}

	@Override
	protected String getAdPlacement()
	{
		return "wakeup_cpu";
	}

	@Override
	protected String getWakeupSource()
	{
		return "cpu_cooler";
	}

	private void loadTemperature()
	{
		// The read runs on the io scheduler and is delivered on the main thread. doFinally calls
		// showTemperature on completion, on error and on disposal. On error the field keeps its
		// previous value, which is null on the first read, so the label shows the cannot-read
		// text. The subscription is kept in disposables so onDestroy can cancel it.
		disposables.add(TemperatureSource.getCpuTemperature()
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.doOnComplete(() -> Logger.debug(TAG, "doOnComplete")).doFinally(() -> showTemperature())
				.subscribe(cpuTemperature -> onTemperatureResult(cpuTemperature),
						throwable -> Logger.debug(TAG, "cpuTemperature error = " + throwable)));
	}

	private void refreshTemperature()
	{
		// Each call adds one more subscription to disposables, and each one updates the label when
		// it ends.
		loadTemperature();
	}

	private void showTemperature() throws Exception
	{
		binding.rightContainer.setVisibility(View.VISIBLE);

		Logger.debug(TAG, "doFinally");

		// No reading and a reading of exactly 0 both lead to the cannot-read text.
		double cpuTemperatureNumber = 0;

		if (cpuTemperature != null)
		{
			cpuTemperatureNumber = cpuTemperature.getTemperature();
		}

		if (cpuTemperatureNumber == 0)
		{
			binding.subtitleView.setText(getResources().getString(R.string.cannot_read_info));
		}
		else
		{
			// 1.已经为摄氏温度
			if (PreferenceManager2.getInstance().getBoolean(
					"key_is_celsius_unit", true))
			{
				// The preference defaults to true, so Celsius is shown unless it has been set to
				// false. The value is printed with String.valueOf, so 45.5 appears as "45.5".
				binding.subtitleView.setText(getResources().getString(R.string.cpu_thermometer,
						String.valueOf(cpuTemperatureNumber)));
			}
			else
			{
				// The stored value is Celsius, and TemperatureUtils supplies the converted value
				// already formatted as a string.
				String fahrenheitTemp = TemperatureUtils.celsiusToFahrenheit(cpuTemperatureNumber);

				// 摄氏度转换成华氏度
				binding.subtitleView.setText(getResources().getString(R.string.cpu_thermometer_f,
						fahrenheitTemp));
			}
		}
	}

	private void onTemperatureResult(CpuTemperature cpuTemperature) throws Exception
	{
		Logger.debug(TAG, "cpuTemperatureResult = " + cpuTemperature);

		// Only the field is set here. If several values arrive, the last one before termination is
		// what showTemperature displays.
		this.cpuTemperature = cpuTemperature;
	}

	private void initToolbar()
	{
		binding.toolbar.setTitle(R.string.cpu_monitor);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			binding.toolbar.setElevation(0F);
		}

		setSupportActionBar(binding.toolbar);

		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null)
		{
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
		}
	}

	@Override
	protected ViewGroup getAdContainer()
	{
		return binding.leftContainer;
	}

	@Override
	protected void onNativeAdRendered(View adView)
	{
		binding.leftContainer.setVisibility(View.VISIBLE);
		binding.leftContainer.removeAllViews();
		binding.leftContainer.addView(adView);
	}

	@Override
	protected void onPreCreate()
	{
		// binding must exist before refreshTemperature, because showTemperature writes to its
		// views.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_cpu_monitor);

		initToolbar();
		refreshTemperature();
		binding.titleView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				SplashActivity.launchFrom(CpuMonitorActivity.this, "wakeup_cpu_cooler");

				finish();
			}
		});

		loadNativeAd();
	}

	@Override
	public void onBackPressed()
	{
		Logger.info("onBackPressed()");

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

		// clear disposes any read still in flight, which also triggers its doFinally step.
		if (disposables != null)
		{
			disposables.clear();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int itemId = item.getItemId();

		if (itemId == android.R.id.home)
		{
			Logger.info("click home");

			// The home arrow takes the same path as the system back button, while the wakeup item
			// records "cpu_cooler" and closes.
			onBackPressed();

			return true;
		}
		else if (itemId == R.id.action_wakeup)
		{
			recordEvent("cpu_cooler");

			finish();

			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
