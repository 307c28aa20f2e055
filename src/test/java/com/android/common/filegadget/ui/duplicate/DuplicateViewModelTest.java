/*
 * Exercises duplicate detection under Robolectric. Each test writes files to external storage,
 * registers them with the fake media store, and runs the view model's scan until its groups
 * LiveData publishes. It then deletes the selection and checks both the disk and the list. Files
 * with equal content are expected to form one group in which every copy but the newest starts
 * ticked. setUp must run before put, because put uses the application and the media store set up
 * there. scan and deleteSelected both pump the looper until the value they observe arrives.
 */
package com.android.common.filegadget.ui.duplicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;
import android.provider.MediaStore;

import com.android.common.filegadget.FileGadget;
import com.android.common.filegadget.common.FileProfile;
import com.selmevio.booster.professor.testing.FakeMediaStore;
import com.selmevio.booster.professor.testing.LooperClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DuplicateViewModelTest {

    private Application app;
    /**
     * JUnit builds a new instance of the test class for each test method, so each test gets a
     * fresh view model with no earlier selection.
     */
    private final DuplicateViewModel viewModel = new DuplicateViewModel();
    /**
     * Holds the last list the groups LiveData published; null until the scan publishes, which is
     * the condition scan waits on.
     */
    private final AtomicReference<List<DuplicateGroup>> groups = new AtomicReference<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FakeMediaStore.install();
        FileGadget.init(app, new FileGadget.Settings());
    }

    private void scan() {
        // The observer is never removed, so groups keeps the latest published value, and the
        // asserts after a delete read that value.
        viewModel.getGroups().observeForever(groups::set);
        viewModel.startScan(app);
        // Stops at the first non-null value, so an empty result list would also end the wait.
        LooperClock.runUntil(() -> groups.get() != null);
    }

    private void deleteSelected() {
        AtomicBoolean finished = new AtomicBoolean();
        // The wait ends only once true is published; a false value leaves the flag unset.
        viewModel.getDeleteFinished().observeForever(done -> finished.set(done));
        viewModel.deleteSelected();
        LooperClock.runUntil(finished::get);
    }

    private File put(String name, long modifiedSeconds) throws IOException {
        // Every file put without a period shares the same content and so lands in one group.
        return put(name, modifiedSeconds, 251);
    }

    /** Files put with the same period have the same content. */
    private File put(String name, long modifiedSeconds, int period) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        byte[] content = new byte[5000];
        for (int i = 0; i < content.length; i++) {
            // With period 251 the bytes run 0 to 250 and repeat. With period 241 they wrap at 241,
            // so at index 241 one holds 241 and the other 0, and the two contents differ.
            content[i] = (byte) (i % period);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        // The row carries the modification time in seconds, which decides which copy counts as
        // newest.
        app.getContentResolver().insert(MediaStore.Files.getContentUri("external"),
                FakeMediaStore.row(file, "image/jpeg", modifiedSeconds));
        return file;
    }

    @Test
    public void keepsTheNewestCopyAndDeletesTheOthers() throws IOException {
        // Seconds since the epoch, the same unit the media store row takes.
        long now = System.currentTimeMillis() / 1000;
        File newest = put("DCIM/photo.jpg", now);
        // 30 days apart: more milliseconds than an int holds.
        File older = put("Download/photo.jpg", now - 30L * 24 * 60 * 60);
        scan();

        // Both files have period 251, so they form a single group of two.
        assertEquals(1, groups.get().size());
        List<FileProfile> files = groups.get().get(0).getFiles();
        assertEquals(2, files.size());
        for (FileProfile file : files) {
            boolean isNewest = file.getFilePath().equals(newest.getAbsolutePath());
            // Each copy is expected ticked exactly when it is not the newest: here the older one
            // is ticked and the newest is not.
            assertEquals(!isNewest, file.isSelected());
            if (isNewest) {
                assertNotNull(file.getExtras());
            }
        }
        // The older copy's automatic tick is enough for a selection to exist.
        assertTrue(viewModel.hasSelection.get());

        deleteSelected();

        assertTrue(newest.exists());
        assertFalse(older.exists());
        // After the delete the group shows only the surviving newest copy.
        assertEquals(1, groups.get().get(0).getFiles().size());
    }

    @Test
    public void aGroupLeftUntickedIsKeptAndNothingReadsAsSelectedAfterTheDelete() throws IOException {
        long now = System.currentTimeMillis() / 1000;
        // Two pairs: the photos share period 251 and the clips share 241. In each pair the copy 60
        // seconds older starts ticked.
        put("DCIM/photo.jpg", now);
        File photoCopy = put("Download/photo.jpg", now - 60);
        put("DCIM/clip.jpg", now, 241);
        File clipCopy = put("Download/clip.jpg", now - 60, 241);
        scan();
        assertEquals(2, groups.get().size());

        // The user unticks the clip's copy and deletes the photo's.
        int clip = groups.get().get(0).getFiles().get(0).getFilePath().endsWith("clip.jpg") ? 0 : 1;
        List<FileProfile> files = groups.get().get(clip).getFiles();
        // Finds where clipCopy sits in the clip group and toggles it, unticking the copy that
        // started ticked.
        viewModel.toggleFile(clip, files.get(0).getFilePath().equals(clipCopy.getAbsolutePath()) ? 0 : 1);
        assertTrue(viewModel.hasSelection.get());
        deleteSelected();

        assertFalse(photoCopy.exists());
        assertTrue(clipCopy.exists());
        // files is the list read before the delete; the clip group still holds both of its
        // entries.
        assertEquals(2, files.size());
        // The photo copy is deleted and the clip copy was unticked, so no selection is left.
        assertFalse(viewModel.hasSelection.get());
    }
}
