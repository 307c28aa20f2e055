/*
 * Checks VideoQuery.queryVideos against a fake media store. Video rows are inserted through the
 * content resolver, two backed by files on disk and one not, plus an image row that points at one
 * of the videos. The expected list holds only video rows whose file exists, newest modification
 * first, with the path, name and size that were stored.
 */
package com.sdk.clean.video;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.os.Environment;
import android.provider.MediaStore;

import com.sdk.clean.CleanerContext;
import com.sdk.clean.model.VideoInfo;
import com.selmevio.booster.professor.testing.FakeMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoQueryTest {

    private Application app;

    /**
     * When createFile is set, writes size zero bytes so the length on disk matches the SIZE
     * column; otherwise only the row exists. modifiedSeconds is in seconds.
     */
    private File insert(String name, int size, long modifiedSeconds, boolean createFile) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "Movies/" + name);
        if (createFile) {
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[size]);
            }
        }
        ContentValues row = FakeMediaStore.row(file, "video/mp4", modifiedSeconds);
        row.put(MediaStore.Video.Media.SIZE, size);
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        return file;
    }

    @Test
    public void listsTheVideosThatExistNewestFirst() throws IOException {
        app = RuntimeEnvironment.getApplication();
        CleanerContext.appContext = app;
        FakeMediaStore.install();
        // Seconds since the epoch, the unit the media store keeps dates in.
        long now = System.currentTimeMillis() / 1000;
        File older = insert("older.mp4", 300, now - 100, true);
        File newer = insert("newer.mp4", 200, now, true);
        // This row has no file on disk and must be dropped from the result.
        insert("gone.mp4", 100, now, false);
        // A picture row is not a video.
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                FakeMediaStore.row(older, "image/jpeg", now));

        List<VideoInfo> videos = VideoQuery.queryVideos();

        // Two remain: the row without a file is dropped, and the image row, though it points at
        // older.mp4, adds no entry.
        assertEquals(2, videos.size());
        assertEquals(newer.getAbsolutePath(), videos.get(0).getPath());
        assertEquals("newer.mp4", videos.get(0).getName());
        assertEquals(200, videos.get(0).getSize());
        assertEquals(older.getAbsolutePath(), videos.get(1).getPath());
    }
}
