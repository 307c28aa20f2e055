/*
 * Decides whether to post the junk-clean reminder. It checks the cached junk summary first and, if
 * that is not conclusive, runs a fresh scan of app cache items. A low free ratio in the summary is
 * enough on its own; otherwise the scanned size must reach a threshold. Posting goes through
 * notifyIfAllowed, which asks the gate for id 100 and records the time that shouldRemind later
 * reads.
 */
package com.selmevio.booster.professor.service.work.reminder;

import base.common.core.Logger;
import common.core.base.prefs.PreferenceManager2;

import com.selmevio.booster.professor.bean.NotificationReminder;
import com.selmevio.booster.professor.util.NotificationUtils;
import com.sdk.clean.JunkCleaner;
import com.sdk.clean.util.JunkCache;
import com.sdk.clean.model.CacheItem;
import com.sdk.clean.model.JunkSummary;

import java.util.List;

public class AppCleanReminder extends BaseReminder implements Reminder
{
	private static final String TAG = "AppCleanReminder";

	/**
	 * The post time is stored under the key shouldRemind checks, and only when the gate allows the
	 * notification.
	 */
	private void notifyIfAllowed(RemindGate remindGate)
	{
		if (remindGate.allowShow(100))
		{
			Logger.info(TAG, "showRemind");
			NotificationUtils.getInstance().showRemindNotification(NotificationReminder.createJunkReminder());
			PreferenceManager2.getInstance().putLong("remind_app_clean_time", System.currentTimeMillis());
		}
	}

	@Override
	public boolean shouldRemind()
	{
		return isIntervalPassed("remind_app_clean_time");
	}

	@Override
	public void checkRemindCondition(RemindGate remindGate)
	{
		JunkSummary junkSummary = JunkCache.getSummary();
		if (junkSummary != null)
		{
			long totalSize = junkSummary.total;

			// The ratio is skipped when total is zero. Example: available 5 of total 100 gives
			// 0.05, which is below 0.1, so the reminder is tried without scanning.
			if (totalSize != 0L && (float) junkSummary.available / totalSize < 0.1f)
			{
				Logger.info(TAG, "checkRemindCondition freeRate < 0.1");
				notifyIfAllowed(remindGate);
				return;
			}
		}

		Logger.info(TAG, "checkRemindCondition start scan app Junk");
		// The listener is registered under TAG and removed by that same key once results arrive.
		JunkCleaner.getInstance().scan(TAG, new JunkCleaner.ScanListener()
		{
			@Override
			public void onItemsReady(List<CacheItem> items)
			{
				// Empty or null results remove the listener and return here.
				if (items == null || items.isEmpty())
				{
					JunkCleaner.getInstance().removeListener(TAG);
					return;
				}

				long appCacheSize = 0;

				for (CacheItem item : items)
				{
					if ("big_file".equals(item.getType()))
					{
						continue;
					}

					appCacheSize += item.getSize();
				}

				Logger.info(TAG, "checkRemindCondition appCacheSize = " + appCacheSize);

				// The threshold is 50 MiB, or 52,428,800 bytes, and items typed big_file are left
				// out of the sum.
				if (appCacheSize >= 50 * 1024 * 1024)
				{
					notifyIfAllowed(remindGate);
				}

				JunkCleaner.getInstance().removeListener(TAG);
			}

			@Override
			public void onSizeUpdated(long totalSize) { }

			@Override
			public void onGroupUpdated(CacheItem group) { }

			@Override
			public void onPathScanned(String path) { }
		});
	}
}
