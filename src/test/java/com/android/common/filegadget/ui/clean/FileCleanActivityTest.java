/*
 * Robolectric tests that open FileCleanActivity by tapping a tools tab tile, read the file paths
 * off the rows of its "all" list, and save a screenshot of each state. Files are written and
 * registered in a fake media store before the screen opens. The tests cover the empty mode, the
 * three ranked modes with a limit of one, and selecting and deleting a file. The list is found
 * through the fragment whose file type argument is "file_type_all", and the delete button through
 * the activity's private binding field.
 */
package com.android.common.filegadget.ui.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.common.filegadget.FileGadget;
import com.android.common.filegadget.binding.CleanLayoutBinding;
import com.android.common.filegadget.common.BaseActivity;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.testing.FakeMediaStore;
import com.selmevio.booster.professor.testing.LooperClock;
import com.selmevio.booster.professor.testing.Screenshot;
import com.selmevio.booster.professor.testing.ToolsTab;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileCleanActivityTest {

    /**
     * In seconds, the unit of the media rows' modification times; DAY is one day in seconds.
     */
    private static final long NOW = System.currentTimeMillis() / 1000;
    private static final long DAY = 24 * 60 * 60;

    private Application app;
    private File root;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Storage and media read permissions are granted before every test, so the screen runs
        // with access already allowed.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        FakeMediaStore.install();
        root = Environment.getExternalStorageDirectory();
    }

    private File put(String name, int size, long modifiedSeconds) throws IOException {
        return FakeMediaStore.put(app, MediaStore.Files.getContentUri("external"), name, size,
                "application/octet-stream", modifiedSeconds);
    }

    /**
     * Opens the screen from the tools tab tile titled titleRes, waits for the rows of the "all"
     * tab and keeps a picture of it as target/screens/name.png.
     */
    private FileCleanActivity open(int titleRes, int rows, String name) throws IOException {
        FileCleanActivity activity = ToolsTab.tapTile(titleRes, FileCleanActivity.class);
        // list returns null until the fragment's view exists, so null is checked before the row
        // count; rows is the number of rows expected on screen.
        LooperClock.runUntil(() -> list(activity) != null && list(activity).getChildCount() == rows);
        Screenshot.save(activity, name);
        return activity;
    }

    private static RecyclerView list(FileCleanActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only a fragment with a view counts, because one not yet created or already destroyed
            // has none; requireArguments throws on a fragment without arguments.
            if (fragment.getView() != null
                    && "file_type_all".equals(fragment.requireArguments().getString("argument_file_type"))) {
                return fragment.getView().findViewById(R.id.recyclerFile);
            }
        }
        return null;
    }

    private static List<String> paths(FileCleanActivity activity) {
        List<String> paths = new ArrayList<>();
        RecyclerView list = list(activity);
        // Reads only the child views the RecyclerView has laid out, so rows scrolled off screen
        // are not included.
        for (int i = 0; i < list.getChildCount(); i++) {
            paths.add(((TextView) list.getChildAt(i).findViewById(R.id.tvPath)).getText().toString());
        }
        return paths;
    }

    @Test
    public void emptyModeListsTheEmptyFileAndFolder() throws IOException {
        // Angle brackets in the name check that the row shows it as plain text.
        File empty = put("Download/empty <draft>.txt", 0, NOW);
        File folder = new File(root, "EmptyFolder");
        folder.mkdirs();
        app.getContentResolver().insert(MediaStore.Files.getContentUri("external"),
                FakeMediaStore.row(folder, null, NOW));
        put("Download/full.txt", 10, NOW);

        FileCleanActivity activity = open(R.string.title_empty_folders, 2, "file_clean_empty");

        assertEquals(new HashSet<>(Arrays.asList(empty.getAbsolutePath(), folder.getAbsolutePath())),
                new HashSet<>(paths(activity)));
        // The name shows as it is, markup characters and all.
        boolean named = false;
        for (int i = 0; i < list(activity).getChildCount(); i++) {
            // Set to true if any row's name contains the text; the folder's row does not need to.
            named |= ((TextView) list(activity).getChildAt(i).findViewById(R.id.tvName)).getText().toString().contains("empty <draft>");
        }
        assertTrue(named);
    }

    @Test
    public void biggestOldestAndRecentModesListTheirFileFirst() throws IOException {
        File big = put("a/big.bin", 5000, NOW - 3 * DAY);
        File old = put("a/old.bin", 20, NOW - 400 * DAY);
        File recent = put("a/recent.bin", 30, NOW);
        // One file per mode, so each mode shows only the file it ranks first.
        FileGadget.Settings settings = new FileGadget.Settings();
        settings.biggestFilesLimit = 1;
        settings.oldestFilesLimit = 1;
        settings.recentFilesLimit = 1;
        // Settings are applied after the files are written but before the first open, so each of
        // the three opens below shows one row.
        FileGadget.init(app, settings);

        // big is the largest but three days old, old is 400 days old, and recent is dated NOW, so
        // each mode ranks a different file first.
        assertEquals(Arrays.asList(big.getAbsolutePath()),
                paths(open(R.string.title_biggest_file, 1, "file_clean_biggest")));
        assertEquals(Arrays.asList(old.getAbsolutePath()),
                paths(open(R.string.title_oldest_files, 1, "file_clean_oldest")));
        assertEquals(Arrays.asList(recent.getAbsolutePath()),
                paths(open(R.string.title_top_large_files, 1, "file_clean_recent")));
    }

    @Test
    public void deleteRemovesTheSelectedFile() throws Exception {
        File big = put("a/big.bin", 5000, NOW);
        File keep = put("a/keep.bin", 20, NOW);
        FileCleanActivity activity = open(R.string.title_biggest_file, 2, "file_clean_biggest_two");
        // In the biggest mode, the 5000-byte file is listed above the 20-byte one.
        assertEquals(big.getAbsolutePath(), paths(activity).get(0));

        list(activity).getChildAt(0).findViewById(R.id.ibSelect).performClick();
        // Runs the click's queued work so the row shows as selected before the screenshot.
        shadowOf(Looper.getMainLooper()).idle();
        Screenshot.save(activity, "file_clean_selected");
        // binding is private in BaseActivity, so it is read by reflection to reach the action
        // button.
        Field field = BaseActivity.class.getDeclaredField("binding");
        field.setAccessible(true);
        ((CleanLayoutBinding) field.get(activity)).btnAction.performClick();
        // Waits until the list has redrawn with one row left after the delete.
        LooperClock.runUntil(() -> list(activity).getChildCount() == 1);

        assertFalse(big.exists());
        assertTrue(keep.exists());
        assertEquals(Arrays.asList(keep.getAbsolutePath()), paths(activity));
    }
}
