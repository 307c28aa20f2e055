/*
 * Schedules the reminder work, then builds and runs the worker by hand and checks which reminder
 * the storage state set up beforehand leads to: notification 2 for junk, 6 for similar pictures, 5
 * for the chat cache. setUp resets the singletons, points Rx io work at one single scheduler,
 * creates the external storage directory and installs a WorkManagerImpl delegate whose executors
 * are synchronous, so WorkManager.getInstance returns it and enqueueing finishes at once. The
 * worker is created through the default WorkerFactory with the id of the enqueued work and doWork
 * is called directly; the test then waits on the looper for the notification.
 */
package com.selmevio.booster.professor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.sdk.clean.JunkCleaner;
import com.sdk.clean.JunkScanner;
import com.selmevio.booster.professor.activity.SplashActivity;
import com.selmevio.booster.professor.service.work.RemindPeriodWorker;
import com.selmevio.booster.professor.service.work.RemindWorkScheduler;
import com.selmevio.booster.professor.testing.FakeMediaStore;
import com.selmevio.booster.professor.testing.TestFiles;
import com.selmevio.booster.professor.testing.LooperClock;
import com.selmevio.booster.professor.util.NotificationUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import common.core.base.prefs.PreferenceManager2;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The reminder job: scheduled once under its unique name, and each run posts the reminder whose
 * data is on the device, leading to the splash screen with the reminder's source.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindPeriodWorkerTest {

    private Application app;
    private File storage;
    private NotificationManager notificationManager;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The junk scanner and cleaner are reset too, so cached scan results from another test are
        // not reused.
        LooperClock.resetSingletons(PreferenceManager2.class, NotificationUtils.class, JunkCleaner.class, JunkScanner.class);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.single());
        storage = Environment.getExternalStorageDirectory();
        storage.mkdirs();
        notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        Configuration configuration = new Configuration.Builder().setExecutor(new SynchronousExecutor()).build();
        // The final true selects WorkManager's in-memory test database.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
    }

    @After
    public void tearDown() {
        // Clearing the delegate makes the next test build its own WorkManager.
        WorkManagerImpl.setDelegate(null);
        RxJavaPlugins.reset();
    }

    /** 4 KiB blocks; the given share of them free. */
    private void storageWithFreeBlocks(int free) {
        // Total 1000 blocks with free and available set alike: 50 leaves 5% free, which the junk
        // test uses; 900 leaves 90% free in the other tests.
        ShadowStatFs.registerStats(storage, 1000, free, free);
    }

    private void runScheduledWorker() throws Exception {
        RemindWorkScheduler.schedule();
        // One entry under the unique name "remind_work", still ENQUEUED, shows the schedule call
        // put the work in once.
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("remind_work").get();
        assertEquals(1, infos.size());
        assertEquals(WorkInfo.State.ENQUEUED, infos.get(0).getState());

        // Parameters carry the enqueued work's id, empty input, no tags and run attempt 0.
        WorkerParameters parameters = new WorkerParameters(infos.get(0).getId(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, new SynchronousExecutor(), null,
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        // The default factory builds the worker by class name, through its Context and
        // WorkerParameters constructor.
        ListenableWorker worker = WorkerFactory.getDefaultWorkerFactory()
                .createWorkerWithDefaultFallback(app, RemindPeriodWorker.class.getName(), parameters);
        // doWork runs on the test thread and must report success; the notification can still
        // arrive later from the Rx scheduler, which is why callers wait for it.
        assertEquals(ListenableWorker.Result.success(), ((RemindPeriodWorker) worker).doWork());
    }

    private void assertLeadsToSplash(Notification notification, String source) {
        // The content intent's saved intent gives the activity it opens and the source extra
        // checked below.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(source, intent.getStringExtra("com.bat.clean.from"));
    }

    @Test
    public void nearlyFullStorage_postsJunkReminder() throws Exception {
        // 50 of 1000 blocks free, the nearly full case.
        storageWithFreeBlocks(50);

        runScheduledWorker();
        // Waits for reminder 2 rather than asserting right away.
        LooperClock.runUntil(() -> shadowOf(notificationManager).getNotification(2) != null);

        assertLeadsToSplash(shadowOf(notificationManager).getNotification(2), "remind_notification_junk_files");
        // One reminder per half hour: the others stay quiet.
        assertNull(shadowOf(notificationManager).getNotification(6));
    }

    @Test
    public void elevenPictures_postSimilarPictureReminder() throws Exception {
        storageWithFreeBlocks(900);
        // Eleven images under DCIM/Camera, each 1024 bytes as image/jpeg, with dates one apart.
        FakeMediaStore.install();
        for (int i = 0; i < 11; i++) {
            FakeMediaStore.put(app, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera/IMG_" + i + ".jpg",
                    1024, "image/jpeg", 1_600_000_000L + i);
        }

        runScheduledWorker();
        LooperClock.runUntil(() -> shadowOf(notificationManager).getNotification(6) != null);

        assertLeadsToSplash(shadowOf(notificationManager).getNotification(6), "remind_notification_similar_picture");
    }

    @Test
    public void chatCacheOverOneMegabyte_postsChatReminder() throws Exception {
        storageWithFreeBlocks(900);
        // A 2 MiB file, twice the one-megabyte mark in the test's name, under the chat app's log
        // folder.
        TestFiles.write(storage, "tencent/MicroMsg/xlog/chat.xlog", 2 * 1024 * 1024);

        runScheduledWorker();
        LooperClock.runUntil(() -> shadowOf(notificationManager).getNotification(5) != null);

        Notification notification = shadowOf(notificationManager).getNotification(5);
        assertNotNull(notification);
        assertLeadsToSplash(notification, "remind_notification_wechat_clean");
    }
}
