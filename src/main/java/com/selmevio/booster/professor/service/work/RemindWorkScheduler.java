/*
 * Registers the hourly reminder job with WorkManager under the unique name remind_work, with the
 * first run after 30 minutes and no network needed. KEEP leaves an existing job and its timing
 * untouched, so calling schedule again does not restart the countdown.
 */
package com.selmevio.booster.professor.service.work;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.selmevio.booster.professor.App;

import java.util.concurrent.TimeUnit;

public class RemindWorkScheduler {
    public static void schedule() {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                .build();
        PeriodicWorkRequest dailyWorkRequest = new PeriodicWorkRequest.Builder(RemindPeriodWorker.class, 60L, TimeUnit.MINUTES)
                .setInitialDelay(30L, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build();

        WorkManager.getInstance(App.getInstance()).enqueueUniquePeriodicWork("remind_work", ExistingPeriodicWorkPolicy.KEEP, dailyWorkRequest);
    }
    
}
