/*
 * Counts pictures with PictureScanner on the io scheduler and handles the count on the Android
 * main thread. It posts the similar-picture reminder when more than 10 pictures are found. The
 * gate is asked for id 102, and the post time is stored under the key shouldRemind reads. Scan
 * errors go to printStackTrace and post nothing.
 */
package com.selmevio.booster.professor.service.work.reminder;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import base.common.core.Logger;
import common.core.base.prefs.PreferenceManager2;

import com.selmevio.booster.professor.bean.NotificationReminder;
import com.selmevio.booster.professor.util.NotificationUtils;
import com.sdk.clean.picture.PictureScanner;

public class PictureReminder extends BaseReminder implements Reminder
{
	private static final String TAG = "PictureReminder";

	@Override
	public boolean shouldRemind()
	{
		return isIntervalPassed("remind_picture_time");
	}

	@Override
	public void checkRemindCondition(RemindGate remindGate)
	{
		Single.<Integer>create(emitter -> {
			Logger.info(TAG, "checkRemindCondition start scan picture");
			// This runs on an io thread, which keeps the blocking scan off the main thread.
			int count = PictureScanner.scan();
			emitter.onSuccess(count);
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(count -> onPictureCountLoaded(remindGate, count), Throwable::printStackTrace);
	}

	private void onPictureCountLoaded(RemindGate remindGate, Integer count) throws Exception
	{
		Logger.info(TAG, "checkRemindCondition picture count = " + count);
		// The test is strictly greater, so a count of exactly 10 does not remind.
		if (count > 10)
		{
			showRemindIfAllowed(remindGate);
		}
	}

	private void showRemindIfAllowed(RemindGate reminderGate)
	{
		if (reminderGate.allowShow(102))
		{
			NotificationUtils.getInstance().showRemindNotification(NotificationReminder.createSimilarPictureReminder());
			PreferenceManager2.getInstance().putLong("remind_picture_time", System.currentTimeMillis());
		}
	}
}
