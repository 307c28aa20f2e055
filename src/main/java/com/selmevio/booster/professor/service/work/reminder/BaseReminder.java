/*
 * Reports whether the time stored under a key, or 0 if unset, falls on today per
 * DateUtils.isSameDay.
 */
package com.selmevio.booster.professor.service.work.reminder;

import common.core.base.prefs.PreferenceManager2;

import com.selmevio.booster.professor.util.DateUtils;

public class BaseReminder
{
	boolean isIntervalPassed(String pref)
	{
		long lastTime = PreferenceManager2.getInstance().getLong(pref, 0);
		return DateUtils.isSameDay(System.currentTimeMillis(), lastTime);
	}
}
