/*
 * Robolectric tests of CleanViewModel over a fake media store. Files are registered with
 * FakeMediaStore.put, the view model is asked for the biggest files, and its per-type LiveData
 * lists are observed; single files are then toggled and, in the first test, deleted. Each test
 * installs the fake store and sets FileGadget up with default settings before any query, then
 * waits with LooperClock until the observed value arrives.
 */
package com.android.common.filegadget.ui.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.provider.MediaStore;

import com.android.common.filegadget.FileGadget;
import com.android.common.filegadget.common.FileProfile;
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
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CleanViewModelTest {

    private Application app;

    private File put(String name, int size, long modifiedSeconds) throws IOException {
        return FakeMediaStore.put(app, MediaStore.Files.getContentUri("external"), name, size,
                "application/octet-stream", modifiedSeconds);
    }

    /**
     * True when a media row with this exact path exists; try-with-resources closes the cursor.
     */
    private boolean inMediaStore(File file) {
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                null, MediaStore.Files.FileColumns.DATA + "=?", new String[]{file.getAbsolutePath()}, null)) {
            return cursor.getCount() > 0;
        }
    }

    @Test
    public void deleteRemovesOnlyTheSelectedFileFromDiskAndMediaStore() throws IOException {
        app = RuntimeEnvironment.getApplication();
        FakeMediaStore.install();
        FileGadget.init(app, new FileGadget.Settings());
        long now = System.currentTimeMillis() / 1000;
        File big = put("Movies/big.bin", 3000, now);
        File keep = put("Movies/keep.bin", 2000, now - 60);

        CleanViewModel viewModel = new CleanViewModel();
        AtomicReference<List<FileProfile>> files = new AtomicReference<>();
        // Uses observeForever because there is no lifecycle owner here; without an active
        // observer, LiveData would not deliver the list.
        viewModel.getFilesOfType("file_type_all").observeForever(files::set);
        // 1001 lists the biggest files.
        viewModel.onActionSelected(app, 1001);
        LooperClock.runUntil(() -> files.get() != null);
        assertEquals(2, files.get().size());

        // The index of big is looked up rather than assumed, so the test does not rest on list
        // order.
        int index = files.get().get(0).getFilePath().equals(big.getAbsolutePath()) ? 0 : 1;
        viewModel.toggleFile("file_type_all", index);
        assertTrue(viewModel.anyChecked.get());
        AtomicBoolean deleted = new AtomicBoolean();
        // The test treats getAllChecked turning true as the end of the delete started by rescan.
        viewModel.getAllChecked().observeForever(done -> deleted.set(done));
        viewModel.rescan();
        LooperClock.runUntil(deleted::get);

        // Only big is gone, from disk and from the media store; keep stays in both, the list
        // shrinks to one file and nothing is left checked.
        assertFalse(big.exists());
        assertFalse(inMediaStore(big));
        assertTrue(keep.exists());
        assertTrue(inMediaStore(keep));
        assertEquals(1, files.get().size());
        assertFalse(viewModel.anyChecked.get());
    }

    @Test
    public void selectingAllOfOneTypeLeavesSelectAllPartlyChecked() throws IOException {
        app = RuntimeEnvironment.getApplication();
        FakeMediaStore.install();
        FileGadget.init(app, new FileGadget.Settings());
        long now = System.currentTimeMillis() / 1000;
        put("Pictures/photo.jpg", 3000, now);
        put("Movies/other.bin", 2000, now);

        CleanViewModel viewModel = new CleanViewModel();
        AtomicReference<List<FileProfile>> images = new AtomicReference<>();
        viewModel.getFilesOfType("file_type_image").observeForever(images::set);
        viewModel.onActionSelected(app, 1001);
        LooperClock.runUntil(() -> images.get() != null);
        // Of the two files, only photo.jpg is in the image list.
        assertEquals(1, images.get().size());

        viewModel.toggleFile("file_type_image", 0);
        // One of two files is selected: the select-all box is partly checked (1), not checked.
        assertEquals(1, viewModel.checkState.get());
    }
}
