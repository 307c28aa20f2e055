/*
 * Contract for reminders; RemindGate decides per notification id whether one may show.
 */
package com.selmevio.booster.professor.service.work.reminder;

public interface Reminder
{
	boolean shouldRemind();
	void checkRemindCondition(RemindGate remindGate);

	interface RemindGate
	{
		boolean allowShow(int notificationId);
	}
}
