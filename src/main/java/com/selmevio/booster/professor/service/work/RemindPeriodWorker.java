/*
 * Periodic WorkManager job that runs the picture, app-clean and chat-clean reminders in turn. A
 * reminder whose shouldRemind returns false checks its own condition and receives this worker as
 * its RemindGate. allowShow lets a reminder show only when none of the three stored reminder times
 * falls within the last 30 minutes. doWork returns success after the loop, so WorkManager keeps
 * the schedule whatever the reminders did.
 */
package com.selmevio.booster.professor.service.work;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import base.common.core.Logger;
import common.core.base.prefs.PreferenceManager2;

import com.selmevio.booster.professor.service.work.reminder.AppCleanReminder;
import com.selmevio.booster.professor.service.work.reminder.ChatCleanReminder;
import com.selmevio.booster.professor.service.work.reminder.PictureReminder;
import com.selmevio.booster.professor.service.work.reminder.Reminder;

public class RemindPeriodWorker extends Worker implements Reminder.RemindGate {
    
    /**
     * Built in the constructor, and WorkManager creates a new worker instance for each run, so
     * nothing here carries over between runs.
     */
    private final Reminder[] checkers;

    public RemindPeriodWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.checkers = new Reminder[]{
                new PictureReminder(),
                new AppCleanReminder(),
                new ChatCleanReminder(),
        };
    }

    @Override
    public boolean allowShow(int resCode) {
        // Locks on the worker so that calls from several reminders read the three stored times one
        // after another rather than interleaved.
        synchronized (RemindPeriodWorker.this) {
            long lastRemindAppCleanTime = PreferenceManager2.getInstance().getLong("remind_app_clean_time");
            long offset = System.currentTimeMillis() - lastRemindAppCleanTime;
            // For example, an app-clean reminder 20 minutes ago gives an offset under 30 minutes
            // and blocks every reminder type, not just app clean.
            if ((offset < DateUtils.MINUTE_IN_MILLIS * 30)) {
                return false;
            }

            long lastRemindWechatCleanTime = PreferenceManager2.getInstance().getLong("remind_wechat_clean_time");
            long wechatCleanOffset = System.currentTimeMillis() - lastRemindWechatCleanTime;
            if ((wechatCleanOffset < DateUtils.MINUTE_IN_MILLIS * 30)) {
                return false;
            }

            long lastRemindPictureTime = PreferenceManager2.getInstance().getLong("remind_picture_time");
            long remindPictureOffset = System.currentTimeMillis() - lastRemindPictureTime;
            if ((remindPictureOffset < DateUtils.MINUTE_IN_MILLIS * 30)) {
                return false;
            }
            return true;
        }
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        Logger.logTag("RemindPeriodWorker", "start remind period work");
        for (Reminder checker : checkers) {
            // A reminder whose shouldRemind returns true is skipped; only those returning false
            // are asked to check their condition.
            if (checker.shouldRemind()) {
                continue;
            }
            checker.checkRemindCondition(this);
        }
        return ListenableWorker.Result.success();
    }

}
