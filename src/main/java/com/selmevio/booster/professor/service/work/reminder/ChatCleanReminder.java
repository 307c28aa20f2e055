/*
 * Decides in two stages whether to post the chat-clean reminder. If the chat app's data directory
 * exists, a cache-only scan runs; a small cache then leads to a full junk scan with a larger
 * threshold. Both scans report through callbacks that add each item's cache size into a
 * one-element array, because anonymous classes can only capture effectively final locals. A hit at
 * either stage asks the gate for id 101 and records the post time that shouldRemind reads.
 */
package com.selmevio.booster.professor.service.work.reminder;

import base.common.core.Logger;
import common.core.base.prefs.PreferenceManager2;

import com.android.common.wechat4c.DefaultScanCallback;
import com.android.common.wechat4c.JunkProfile;
import com.android.common.wechat4c.WeChatCleaner;
import com.selmevio.booster.professor.bean.NotificationReminder;
import com.selmevio.booster.professor.util.NotificationUtils;

public class ChatCleanReminder extends BaseReminder implements Reminder
{
	private static final String TAG = "ChatCleanReminder";

	private WeChatCleaner wechatScanner = WeChatCleaner.Companion.getInstance();

	private void checkWeChatFileSize(RemindGate remindGate)
	{
		Logger.info(TAG, "checkRemindCondition start scanWeChatAllFiles");

		long[] fileSize = new long[]{0};

		wechatScanner.scanAllJunk(new DefaultScanCallback()
		{
			@Override
			public void onJunkFound(JunkProfile junk)
			{
				fileSize[0] += junk.getCacheSize();
			}

			@Override
			public void onComplete()
			{
				Logger.info(TAG, "checkRemindCondition scanWeChatAllFile fileSize = " + fileSize[0]);

				// The 1 GiB threshold, 1,073,741,824, still fits in an int before it is widened to
				// long.
				if (fileSize[0] >= 1024 * 1024 * 1024)
				{
					showRemindIfAllowed(remindGate);
				}
			}
		});
	}

	private void showRemindIfAllowed(RemindGate remindGate)
	{
		if (remindGate.allowShow(101))
		{
			Logger.info(TAG, "showRemind");
			NotificationUtils.getInstance().showRemindNotification(NotificationReminder.createWechatCleanReminder());
			PreferenceManager2.getInstance().putLong("remind_wechat_clean_time", System.currentTimeMillis());
		}
	}

	@Override
	public boolean shouldRemind()
	{
		return isIntervalPassed("remind_wechat_clean_time");
	}

	@Override
	public void checkRemindCondition(RemindGate remindGate)
	{
		boolean weChatDir = wechatScanner.isDataDirExists();
		if (!weChatDir)
		{
			Logger.info(TAG, "checkRemindCondition weChatDir is not exist");
			return;
		}

		long[] cacheSize = new long[]{0};
		wechatScanner.scanCacheOnly(new DefaultScanCallback()
		{
			@Override
			public void onJunkFound(JunkProfile junk)
			{
				super.onJunkFound(junk);

				cacheSize[0] += junk.getCacheSize();
			}

			@Override
			public void onComplete()
			{
				super.onComplete();

				Logger.info(TAG, "checkRemindCondition wechat cacheSize = " + cacheSize[0]);

				// At least 1 MiB of cache posts the reminder at once; below that, the full scan
				// decides.
				if (cacheSize[0] >= 1024 * 1024)
				{
					showRemindIfAllowed(remindGate);
				} else
				{
					checkWeChatFileSize(remindGate);
				}
			}
		});
	}
}
