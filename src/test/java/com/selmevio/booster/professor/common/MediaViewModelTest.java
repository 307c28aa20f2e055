/*
 * Checks that MediaViewModel lists videos from a fake media store, most recently modified first,
 * and deletes only the checked one. CleanerContext.appContext and FakeMediaStore are set up before
 * the model is built; the test then scans, waits for the LiveData, checks one video and deletes
 * it.
 */
package com.selmevio.booster.professor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.MediaStore;

import com.sdk.clean.CleanerContext;
import com.sdk.clean.model.VideoInfo;
import com.selmevio.booster.professor.common.scan.ScanAction;
import com.selmevio.booster.professor.testing.FakeMediaStore;
import com.selmevio.booster.professor.testing.LooperClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaViewModelTest {

    private Application app;

    private File insertVideo(String name, int size, long modifiedSeconds) throws IOException {
        return FakeMediaStore.put(app, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/" + name, size,
                "video/mp4", modifiedSeconds);
    }

    @Test
    public void listsTheVideosAndDeletesTheCheckedOne() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // Static context read by the cleaner code, set before the model exists.
        CleanerContext.appContext = app;
        FakeMediaStore.install();
        long now = System.currentTimeMillis() / 1000;
        File trip = insertVideo("trip.mp4", 3000, now - 60);
        // Party is 60 seconds newer than trip.
        File party = insertVideo("party.mp4", 2000, now);

        MediaViewModel viewModel = new MediaViewModel(app);
        // Any type but 1 scans videos.
        viewModel.setMode(new ScanAction(2, ""));
        viewModel.startScan();
        LooperClock.runUntil(() -> viewModel.getScanGroupsLiveData().getValue() != null);

        List<VideoInfo> videos = viewModel.getScanGroups();
        assertEquals(2, videos.size());
        // The newer video, party, comes first.
        assertEquals(party.getAbsolutePath(), videos.get(0).getPath());

        // Index 1 is trip, the older video.
        videos.get(1).setChecked(true);
        viewModel.deleteSelected();
        LooperClock.runUntil(() -> viewModel.getMessage().getValue() != null);

        assertFalse(trip.exists());
        assertTrue(party.exists());
        // The message carries the count of deleted files, here 1.
        assertEquals("delete success:1", viewModel.getMessage().getValue());
    }
}
