/*
 * Robolectric tests of MediaFileProvider against a fake media store. Each test writes real files
 * under external storage, registers a matching media row for each, then runs one query and checks
 * which paths come back. setUp installs the fake store and sets up FileGadget with limits of one
 * file for the biggest, oldest and recent lists and a 100-byte floor for duplicates, so each
 * ranked query should return exactly its top file. Callback queries report through Result, which
 * the tests read straight after the call returns.
 */
package com.android.common.filegadget.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.os.Environment;
import android.provider.MediaStore;

import com.android.common.filegadget.FileGadget;
import com.android.common.filegadget.common.FileProfile;
import com.selmevio.booster.professor.testing.FakeMediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaFileProviderTest {

    /**
     * In seconds, because media rows take modification times in seconds; DAY is one day in the
     * same unit, so NOW - 3 * DAY is three days ago.
     */
    private static final long NOW = System.currentTimeMillis() / 1000;
    private static final long DAY = 24 * 60 * 60;

    private Application app;
    private File root;
    private final MediaFileProvider provider = new MediaFileProvider();

    /**
     * Keeps the last result handed to the callback and whether onEmpty was called; progress is
     * ignored.
     */
    static class Result<T> implements MediaFileProvider.QueryCallback<T> {
        T value;
        boolean empty;

        @Override
        public void onProgress(int current, int total) {
        }

        @Override
        public void onResult(T result) {
            value = result;
        }

        @Override
        public void onEmpty() {
            empty = true;
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FakeMediaStore.install();
        FileGadget.Settings settings = new FileGadget.Settings();
        settings.biggestFilesLimit = 1;
        settings.oldestFilesLimit = 1;
        settings.recentFilesLimit = 1;
        settings.minDuplicateSize = 100;
        FileGadget.init(app, settings);
        root = Environment.getExternalStorageDirectory();
    }

    /**
     * Writes the bytes to a file under external storage, creating its folders so that nested names
     * such as "a/big.bin" work. It then inserts a media row with the given modification time so
     * the provider sees the file.
     */
    private File put(String name, byte[] content, long modifiedSeconds) throws IOException {
        File file = new File(root, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        ContentResolver resolver = app.getContentResolver();
        resolver.insert(MediaStore.Files.getContentUri("external"),
                FakeMediaStore.row(file, "application/octet-stream", modifiedSeconds));
        return file;
    }

    /**
     * Fills size bytes from the index and seed, so equal size and seed give equal content and a
     * different seed gives different bytes: bytes(3, 1) is 1, 32, 63.
     */
    private static byte[] bytes(int size, int seed) {
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = (byte) (i * 31 + seed);
        }
        return data;
    }

    /**
     * Returns a set, so comparisons ignore the order the provider returns files in.
     */
    private static Set<String> paths(List<FileProfile> profiles) {
        Set<String> paths = new HashSet<>();
        for (FileProfile profile : profiles) {
            paths.add(profile.getFilePath());
        }
        return paths;
    }

    @Test
    public void emptyFilesAndFoldersAreFound() throws IOException {
        File empty = put("Download/empty.txt", new byte[0], NOW);
        File folder = new File(root, "EmptyFolder");
        folder.mkdirs();
        // The folder is registered with a null MIME type, while full.txt, which has content, must
        // not be reported.
        app.getContentResolver().insert(MediaStore.Files.getContentUri("external"),
                FakeMediaStore.row(folder, null, NOW));
        put("Download/full.txt", bytes(10, 1), NOW);

        Result<List<FileProfile>> result = new Result<>();
        provider.queryEmptyFiles(app, result);

        // Expected: the empty file with category 0 and the empty folder with category 1, and not
        // full.txt.
        assertEquals(2, result.value.size());
        for (FileProfile profile : result.value) {
            if (profile.getFilePath().equals(empty.getAbsolutePath())) {
                assertEquals(0, profile.getCategory());
            } else {
                assertEquals(folder.getAbsolutePath(), profile.getFilePath());
                assertEquals(1, profile.getCategory());
            }
        }
    }

    @Test
    public void biggestOldestAndNewestFilesAreFound() throws IOException {
        File small = put("a/small.bin", bytes(10, 1), NOW - 5 * DAY);
        File big = put("a/big.bin", bytes(5000, 2), NOW - 3 * DAY);
        File old = put("a/old.bin", bytes(20, 3), NOW - 400 * DAY);
        File recent = put("a/recent.bin", bytes(30, 4), NOW);

        Result<List<FileProfile>> biggest = new Result<>();
        provider.queryBiggestFiles(app, biggest);
        // Comparing a one-element list to the set's contents works only because the limit of one
        // leaves a single path.
        assertEquals(Arrays.asList(big.getAbsolutePath()), new ArrayList<>(paths(biggest.value)));

        Result<List<FileProfile>> oldest = new Result<>();
        provider.queryOldestFiles(app, oldest);
        assertEquals(Arrays.asList(old.getAbsolutePath()), new ArrayList<>(paths(oldest.value)));

        Result<List<FileProfile>> newest = new Result<>();
        provider.queryRecentFiles(app, newest);
        assertEquals(Arrays.asList(recent.getAbsolutePath()), new ArrayList<>(paths(newest.value)));
        // The row took NOW in seconds; the profile's create time is expected in milliseconds.
        assertEquals((NOW) * 1000, newest.value.get(0).getCreateTime());
        // Querying must not remove files: the unranked small file is still on disk.
        assertTrue(small.exists());
    }

    @Test
    public void identicalFilesFormOneGroupAndSameSizeOthersDoNot() throws IOException {
        File first = put("d/photo.jpg", bytes(4096, 7), NOW);
        File copy = put("d/copy/photo.jpg", bytes(4096, 7), NOW - DAY);
        put("d/other.jpg", bytes(4096, 8), NOW);
        put("emulated/0/Android/data/com.example.app/photo.jpg", bytes(4096, 7), NOW);
        put("d/tiny1.txt", bytes(50, 1), NOW);
        put("d/tiny2.txt", bytes(50, 1), NOW);

        Result<Map<String, List<FileProfile>>> result = new Result<>();
        provider.queryDuplicateFiles(app, result);

        assertNotNull(result.value);
        List<Set<String>> groups = new ArrayList<>();
        for (List<FileProfile> group : result.value.values()) {
            // Only groups with more than one file count; single entries in the map are ignored.
            if (group.size() > 1) {
                groups.add(paths(group));
            }
        }
        // The tiny pair is below minDuplicateSize, "other" has the size but not the content, and
        // the copy in an app's data folder is not offered.
        assertEquals(1, groups.size());
        assertEquals(new HashSet<>(Arrays.asList(first.getAbsolutePath(), copy.getAbsolutePath())), groups.get(0));
    }

    @Test
    public void titleSearchMatchesPartOfTheTitle() throws IOException {
        File report = put("docs/annual_report_2020.pdf", bytes(100, 1), NOW);
        put("docs/notes.pdf", bytes(100, 2), NOW);

        // Runs without a callback and returns its list directly.
        List<FileProfile> found = provider.queryFilesByTitle(app, "report");

        assertEquals(1, found.size());
        assertEquals(report.getAbsolutePath(), found.get(0).getFilePath());
        // The file name is the title without the .pdf extension; notes.pdf is left out because its
        // title lacks "report".
        assertEquals("annual_report_2020", found.get(0).getFileName());
    }
}
