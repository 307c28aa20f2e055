/*
 * Robolectric test of DuplicateFileActivity, opened from the tools tab. Two identical photos and
 * one photo of the same size with other bytes are written and registered in a fake media store,
 * the scan dialog and the resulting list are captured as screenshots, and the delete action is
 * run. The test expects one group holding the two copies, with only the newest marked to keep.
 * After deleting, the older copy should be gone while the newest and the different file stay.
 */
package com.android.common.filegadget.ui.duplicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.common.filegadget.binding.DuplicateLayoutBinding;
import com.android.common.filegadget.common.BaseActivity;
import com.android.common.filegadget.ui.dialog.ScanProgressDialog;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.testing.FakeMediaStore;
import com.selmevio.booster.professor.testing.LooperClock;
import com.selmevio.booster.professor.testing.Screenshot;
import com.selmevio.booster.professor.testing.ToolsTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DuplicateFileActivityTest {

    private Application app;

    /**
     * Writes 4096 bytes built from the seed, so files with the same seed are identical copies and
     * a different seed gives the same size with other content; then registers the file as
     * image/jpeg with the given time.
     */
    private File put(String name, int seed, long modifiedSeconds) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        byte[] data = new byte[4096];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 31 + seed);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        app.getContentResolver().insert(MediaStore.Files.getContentUri("external"),
                FakeMediaStore.row(file, "image/jpeg", modifiedSeconds));
        return file;
    }

    @Test
    public void listsTheIdenticalFilesAndDeletesAllButTheNewest() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Storage and media read permissions are granted before the screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        FakeMediaStore.install();
        long now = System.currentTimeMillis() / 1000;
        File newest = put("DCIM/photo.jpg", 7, now);
        // Thirty days older than newest, so newest is the copy to keep.
        File older = put("Download/photo.jpg", 7, now - 30L * 24 * 60 * 60);
        File other = put("DCIM/other.jpg", 8, now);

        DuplicateFileActivity activity = ToolsTab.tapTile(R.string.feat_duplicate_files,
                DuplicateFileActivity.class);
        // The scan of three files ends before the dialog is drawn: shown again for its picture.
        Dialog scanDialog = ShadowDialog.getLatestDialog();
        assertTrue(scanDialog instanceof ScanProgressDialog);
        scanDialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        Screenshot.save(scanDialog, "duplicate_scan_dialog");
        scanDialog.dismiss();
        RecyclerView list = activity.findViewById(R.id.recyclerDuplicate);
        // One child means one duplicate group; the different file forms none.
        LooperClock.runUntil(() -> list.getChildCount() == 1);
        Screenshot.save(activity, "duplicate_files");

        // One group of the two copies; the newest is marked as the one to keep.
        ViewGroup grid = list.getChildAt(0).findViewById(R.id.gridLayout);
        assertEquals(2, grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            boolean isNewest = ((TextView) row.findViewById(R.id.tvPath)).getText().toString()
                    .equals(newest.getAbsolutePath());
            // The keep hint is visible on the newest file's row and hidden on the other.
            assertEquals(isNewest, row.findViewById(R.id.tvKeepHint).getVisibility() == View.VISIBLE);
        }

        // binding is private in BaseActivity, so reflection is used to reach the delete button.
        Field field = BaseActivity.class.getDeclaredField("binding");
        field.setAccessible(true);
        ((DuplicateLayoutBinding) field.get(activity)).btnAction.performClick();
        // The group is shown again with the kept file only.
        LooperClock.runUntil(() -> !older.exists() && list.getChildCount() == 1
                && ((ViewGroup) list.getChildAt(0).findViewById(R.id.gridLayout)).getChildCount() == 1);
        Screenshot.save(activity, "duplicate_files_deleted");

        // Only the older copy is deleted; the kept copy and the file with other content remain.
        assertTrue(newest.exists());
        assertTrue(other.exists());
        assertFalse(older.exists());
    }
}
