package com.selmevio.booster.professor.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import base.common.core.Logger;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseActivity;
import com.selmevio.booster.professor.bean.ImpRecord;
import com.selmevio.booster.professor.binding.HeaderRowBinding;
import com.selmevio.booster.professor.parse.ExpiringCache;
import com.selmevio.booster.professor.util.AppUtils;
import com.calledex.openad.util.JsonHelper;

/**
 * Exit prompt that shows a native ad. It finishes when the ad is closed or clicked, or when the
 * image is tapped; back does nothing.
 */
public class HintActivity extends BaseActivity
{
	private HeaderRowBinding binding;

	@Override
	protected String getPageName()
	{
		return "HintActivity";
	}

	@Override
	protected String getAdPlacement()
	{
		return "native_exit";
	}

	@Override
	protected int getAdWidth()
	{
		// The ad is 36 narrower than the value from AppUtils.getScreenWidthDp; 360 gives 324.
		return AppUtils.getScreenWidthDp() - 36;
	}

	@Override
	protected void onNativeAdClosed()
	{
		finish();
	}

	@Override
	protected void onNativeAdClicked()
	{
		finish();
	}

	@Override
	protected void onNativeAdLoaded()
	{
		super.onNativeAdLoaded();
	}

	@Override
	protected void onNativeAdRendered(View view)
	{
		// The base handling runs before the ad view is added here.
		super.onNativeAdRendered(view);

		binding.headerLayout.setVisibility(View.VISIBLE);

		binding.contentLayout.addView(view);

		// Count how often this prompt has been shown and when it was shown last
		ImpRecord record = ExpiringCache.getImpRecord("home_key_record");
		// The first display starts the count at 1, and later displays add to the stored count.
		// Every display refreshes the timestamp.
		if (record == null)
		{
			record = new ImpRecord();

			record.setTimes(1);
			record.setLastDisplay(System.currentTimeMillis());
		}
		else
		{
			Logger.trace(record.toString());

			record.addTimes();
			record.setLastDisplay(System.currentTimeMillis());
		}

		// The key must match the one read above, or the count restarts each time.
		ExpiringCache.storeWithDevice("home_key_record", JsonHelper.toJson(record));
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_hint);

		loadNativeAd();

		binding.imageView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}

    // Back is ignored on this screen
    @Override
    public void onBackPressed() {
    }
}
