/*
 * Reminder screen shown for a boost. onPreCreate sets the layout and toolbar and loads a native
 * ad, which onNativeAdRendered places in contentLayout. The menu's wakeup item records a "boost"
 * event and closes the screen, and home acts as back. onBackToHome opens MainActivity, using the
 * context field inherited from the base class.
 */
package com.selmevio.booster.professor.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseRemindActivity;
import com.selmevio.booster.professor.binding.AbstractAppBarBinding;
import com.selmevio.booster.professor.main.MainActivity;

public class DetailBoostActivity extends BaseRemindActivity
{
	private AbstractAppBarBinding binding;

	@Override
	protected String getPageName()
	{
		return "DetailBoost";
	}

	@Override
	protected String getAdPlacement()
	{
		return "wakeup_boost";
	}

	@Override
	protected String getWakeupSource()
	{
		return "boost";
	}

    @Override
    protected void onBackToHome()
    {
        // This override of the base-class hook makes returning home open MainActivity.
        MainActivity.start(context);
    }

    private void noop()
	{
	}

	private void initToolbar()
	{
		binding.toolbar.setTitle(R.string.detail_boost);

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
		return binding.contentLayout;
	}

	@Override
	protected void onNativeAdRendered(View adView)
	{
		// removeAllViews empties contentLayout before the ad is added. The ad therefore replaces
		// the layout's own children, and repeated renders do not stack.
		binding.contentLayout.setVisibility(View.VISIBLE);
		binding.contentLayout.removeAllViews();
		binding.contentLayout.addView(adView);
	}

	@Override
	protected void onPreCreate()
	{
		// binding is assigned before initToolbar and getAdContainer read it.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_boost);

		initToolbar();
		noop();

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
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int itemId = item.getItemId();

		if (itemId == android.R.id.home)
		{
			// The home arrow takes the same path as the system back button.
			onBackPressed();

			return true;
		}
		else if (itemId == R.id.action_wakeup)
		{
			recordEvent("boost");

			finish();

			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
