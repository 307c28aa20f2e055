/*
 * Tests the chat junk cleaner against files written under a chat media folder in external storage.
 * scan runs scanAllJunk, sums each reported profile's size by type and keeps each profile by path,
 * pumping the looper until onComplete. The first test checks the total for each type, then checks
 * that clean deletes only the selected paths and reports their sizes. The other two check that a
 * scan still completes after cancel, and that each missing folder is reported through onError on
 * the main thread.
 */
package com.android.common.wechat4c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import com.selmevio.booster.professor.testing.LooperClock;
import com.selmevio.booster.professor.testing.TestFiles;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatJunkCleanerTest {

    /**
     * Reset before each test; every file the tests write goes under this folder.
     */
    private File wx;

    @Before
    public void setUp() {
        wx = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg");
    }

    private File write(String path, int size) throws IOException {
        return TestFiles.write(wx, path, size);
    }

    /** Runs a full scan and returns the found sizes per type; the files found are put in paths. */
    private Map<Integer, Long> scan(JunkCleaner cleaner, Map<String, JunkProfile> found) {
        // Maps each type to its total bytes; merge with Long::sum adds to an existing total, so
        // sizes of 1000 and then 1500 for type 1 give 2500.
        Map<Integer, Long> sizes = new HashMap<>();
        AtomicBoolean complete = new AtomicBoolean();
        cleaner.scanAllJunk(new DefaultScanCallback() {
            @Override
            public void onJunkFound(JunkProfile junkProfile) {
                sizes.merge(junkProfile.getType(), junkProfile.getCacheSize(), Long::sum);
                // Keyed by absolute path, so a later profile for the same path replaces the
                // earlier one.
                found.put(junkProfile.getFilePath(), junkProfile);
            }

            @Override
            public void onComplete() {
                complete.set(true);
            }
        });
        // Without this wait the returned sizes could be partial, because onJunkFound runs while
        // the looper is pumped.
        LooperClock.runUntil(complete::get);
        return sizes;
    }

    @Test
    public void scanFindsEachTypeAndCleanDeletesOnlyTheSelected() throws Exception {
        File image = write("acc1/image2/ab/photo.jpg", 1000);
        File oldImage = write("acc1/image2/cd/old.jpg", 1500);
        // Long arithmetic is needed: 40 × 24 × 3600 × 1000 is 3,456,000,000 ms, above the largest
        // int.
        long fortyDaysAgo = System.currentTimeMillis() - 40L * 24 * 3600 * 1000;
        oldImage.setLastModified(fortyDaysAgo);
        File video = write("acc1/video/clip.mp4", 2000);
        File voice = write("acc1/voice2/x/msg.amr", 300);
        write("acc1/emoji/e1", 400);
        write("acc1/favorite/f1", 500);
        write("Download/doc.pdf", 800);
        write("Download/parttemp", 900);
        write("WeiXin/saved.jpg", 600);
        write("WeiXin/saved.mp4", 700);
        write("acc1/sns/s1", 50);
        write("xlog/log1", 60);

        JunkCleaner cleaner = new JunkCleaner();
        Map<String, JunkProfile> found = new HashMap<>();
        Map<Integer, Long> sizes = scan(cleaner, found);

        // Type 0's 110 bytes are the only files left over once the other types are counted: the
        // sns file (50) and the log file (60).
        assertEquals(Long.valueOf(110), sizes.get(0));
        // Both images count, 1000 + 1500, whatever their age.
        assertEquals(Long.valueOf(2500), sizes.get(1));
        assertEquals(Long.valueOf(2000), sizes.get(2));
        assertEquals(Long.valueOf(300), sizes.get(3));
        assertEquals(Long.valueOf(400), sizes.get(4));
        assertEquals(Long.valueOf(500), sizes.get(5));
        // A name ending in temp without a dot is an unfinished download and is left out.
        assertEquals(Long.valueOf(800), sizes.get(6));
        assertEquals(Long.valueOf(600), sizes.get(7));
        assertEquals(Long.valueOf(700), sizes.get(8));
        // The age of a file is its modification time.
        assertEquals(oldImage.lastModified(), found.get(oldImage.getAbsolutePath()).getCreateTime());

        // Paths are selected in the same absolute form that keys found.
        Set<String> selected = new HashSet<>();
        selected.add(image.getAbsolutePath());
        selected.add(voice.getAbsolutePath());
        AtomicLong cleaned = new AtomicLong();
        AtomicBoolean complete = new AtomicBoolean();
        cleaner.clean(selected, new CleanCallback() {
            @Override
            public void onFileCleaned(long size) {
                cleaned.addAndGet(size);
            }

            @Override
            public void onComplete() {
                complete.set(true);
            }

            @Override
            public void onError(ErrnoException e) {
            }
        });
        LooperClock.runUntil(complete::get);

        // The image (1000) plus the voice file (300) gives 1300.
        assertEquals(1300, cleaned.get());
        assertFalse(image.exists());
        assertFalse(voice.exists());
        // Files that were not selected, old or new, stay on disk.
        assertTrue(oldImage.exists());
        assertTrue(video.exists());
    }

    @Test
    public void scanAfterCancelStillRuns() throws Exception {
        write("acc1/video/clip.mp4", 2000);
        JunkCleaner cleaner = new JunkCleaner();
        // Cancel is called before any scan has started.
        cleaner.cancel();

        Map<Integer, Long> sizes = scan(cleaner, new HashMap<>());

        // The video's 2000 bytes are still reported, so the earlier cancel did not stop this scan.
        assertEquals(Long.valueOf(2000), sizes.get(2));
    }

    @Test
    public void missingFoldersAreReportedOnTheMainThread() throws Exception {
        // Only the video folder exists, so the other scanned folders are missing.
        write("acc1/video/clip.mp4", 2000);
        // Synchronized, so adds from whichever thread runs the callback are seen by the checks
        // after the wait.
        List<Boolean> onMainThread = Collections.synchronizedList(new ArrayList<>());
        AtomicBoolean complete = new AtomicBoolean();
        new JunkCleaner().scanAllJunk(new DefaultScanCallback() {
            @Override
            public void onError(ErrnoException e) {
                onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
            }

            @Override
            public void onComplete() {
                complete.set(true);
            }
        });
        LooperClock.runUntil(complete::get);

        // WeiXin (saved pictures and videos), Download and four of the chat folders are missing.
        assertEquals(7, onMainThread.size());
        // No false entry means every error report ran on the main looper.
        assertFalse(onMainThread.contains(false));
    }
}
