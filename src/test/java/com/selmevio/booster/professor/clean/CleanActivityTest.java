/*
 * Exercises the junk clean screen. setUp clears shared singletons, grants the storage permissions
 * and installs one package. The main test then writes one file for each of four junk groups under
 * external storage, opens the screen as if from its home tile, and checks the groups, the row
 * texts, the vertical layout, the progress page and the result. Unchecking the apk before cleaning
 * shows that only checked files are deleted and counted in the result text. Two smaller tests
 * check the wording of the storage rationale dialog and the adapter's three-way group check state.
 */
package com.selmevio.booster.professor.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.selmevio.booster.professor.testing.OnScreen.bottom;
import static com.selmevio.booster.professor.testing.OnScreen.top;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.sdk.clean.AppCleaner;
import com.sdk.clean.JunkCleaner;
import com.sdk.clean.JunkScanner;
import com.sdk.clean.model.CacheItem;
import com.sdk.clean.model.CleanFile;
import com.sdk.clean.util.SizeFormatter;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.adapter.JunkExpandableAdapter;
import com.selmevio.booster.professor.clean.model.ScanDataHolder;
import com.selmevio.booster.professor.clean.progress.CleanProgressFragment;
import com.selmevio.booster.professor.result.ResultFragment;
import com.selmevio.booster.professor.testing.HomeTile;
import com.selmevio.booster.professor.testing.LooperClock;
import com.selmevio.booster.professor.testing.Screenshot;
import com.selmevio.booster.professor.testing.TestFiles;

import common.core.base.prefs.PreferenceManager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CleanActivityTest {

    /**
     * External storage root set in setUp; write() places test files under it.
     */
    private File root;

    @Before
    public void setUp() throws Exception {
        // The scanner, cleaner and scan holder are singletons, so they are cleared before each
        // test to drop state from a previous one.
        LooperClock.resetSingletons(PreferenceManager2.class, JunkScanner.class, JunkCleaner.class,
                AppCleaner.class, ScanDataHolder.class);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        root = Environment.getExternalStorageDirectory();
        // The cache file written in the main test sits under this installed package's data
        // directory.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.installed";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.example.installed";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void scanListsJunkGroupsAndCleanRemovesTheCheckedOnes() throws Exception {
        // Sizes of 1000, 2000 and 3000 bytes let each group's file be told apart by size.
        File cache = write("Android/data/com.example.installed/cache/img.tmp", 1000);
        File apk = write("Download/old.apk", 2000);
        File big = new File(root, "Movies/big.mp4");
        big.getParentFile().mkdirs();
        // setLength makes the 11 MiB file without writing its bytes; that size puts it in the
        // big_file group.
        try (RandomAccessFile raf = new RandomAccessFile(big, "rw")) {
            raf.setLength(11L * 1024 * 1024);
        }
        File ad = write("somesdk/.adcache/banner.dat", 3000);

        CleanActivity activity = open();
        ExpandableListView list = activity.findViewById(R.id.expandable_list_view);
        ImageView cleanButton = activity.findViewById(R.id.image_view);
        LooperClock.runUntil(() -> cleanButton.getVisibility() == View.VISIBLE && cleanButton.hasOnClickListeners());
        // The rows fall in with a layout animation that moves on drawn frames, which Robolectric
        // does not draw: without it the PNG shows the rows as they land, not its first frame.
        list.setLayoutAnimation(null);
        Screenshot.save(activity, "clean_list");

        // Header, list and button lie one below the other on screen; the button shows an image.
        assertTrue(list.getChildCount() > 0);
        assertTrue(bottom(activity.findViewById(R.id.constraint_layout)) <= top(list));
        assertTrue(bottom(list) <= top(cleanButton));
        // The button must also end inside the fragment container, not below it.
        assertTrue(bottom(cleanButton) <= bottom(activity.findViewById(R.id.fragment_container)));
        assertNotNull(cleanButton.getDrawable());

        JunkExpandableAdapter adapter = (JunkExpandableAdapter) list.getExpandableListAdapter();
        Map<String, Integer> positions = new HashMap<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            positions.put(adapter.getGroup(i).getType(), i);
            assertTrue(adapter.getGroup(i).isScanned());
        }
        // Four types: app_cache, apk, ad and big_file, each holding only the one file written for
        // it.
        assertEquals(4, positions.size());
        assertEquals(1000, onlyFile(adapter, positions.get("app_cache")).getSize());
        assertEquals(2000, onlyFile(adapter, positions.get("apk")).getSize());
        assertEquals(3000, onlyFile(adapter, positions.get("ad")).getSize());
        assertEquals(11L * 1024 * 1024, onlyFile(adapter, positions.get("big_file")).getSize());

        // The group rows show their title and the size of their checked files.
        View apkRow = adapter.getGroupView(positions.get("apk"), true, null, list);
        assertEquals(activity.getString(R.string.apk), text(apkRow, R.id.tv_category_title));
        // The apk group shows its checked 2000 bytes.
        assertEquals(SizeFormatter.formatSize(2000), text(apkRow, R.id.tv_category_size));
        View bigRow = adapter.getGroupView(positions.get("big_file"), true, null, list);
        // The big file group shows 0, so its file starts unchecked.
        assertEquals(SizeFormatter.formatSize(0), text(bigRow, R.id.tv_category_size));

        // Uncheck the apk with a tap on its row, then clean.
        View apkChild = adapter.getChildView(positions.get("apk"), 0, true, null, list);
        // The tap goes to the row's detail area, which toggles the file's check.
        apkChild.findViewById(R.id.ll_detail).performClick();
        assertFalse(onlyFile(adapter, positions.get("apk")).isChecked());
        // Frames from here on come only as the clock moves, so the animations run at their pace
        // and the progress page stays long enough to be seen.
        ShadowChoreographer.setPaused(true);
        cleanButton.performClick();
        // The tap lets the rows fall in again; as above, the PNG shows them landed.
        list.setLayoutAnimation(null);
        Screenshot.save(activity, "clean_skip");

        // The progress page: the animation, its label and the counter one below the other.
        LooperClock.runUntil(() -> current(activity) instanceof CleanProgressFragment
                && ((LottieAnimationView) activity.findViewById(R.id.animation)).getComposition() != null);
        Screenshot.save(activity, "clean_progress");
        TextView label = activity.findViewById(R.id.primary_text);
        assertEquals(activity.getString(R.string.clean_progress_text), label.getText().toString());
        assertTrue(bottom(activity.findViewById(R.id.animation)) <= top(label));
        assertTrue(bottom(label) <= top(activity.findViewById(R.id.secondary_text)));

        LooperClock.runUntil(() -> current(activity) instanceof ResultFragment
                && current(activity).getView() != null && current(activity).getView().getHeight() > 0);
        Screenshot.save(activity, "clean_result");
        assertFalse(cache.exists());
        // The ad file's folder is removed, not just the file.
        assertFalse(ad.getParentFile().exists());
        assertTrue(apk.exists());
        assertTrue(big.exists());
        // Only the cache (1000 bytes) and the ad (3000 bytes) were checked and removed, so the
        // result text reports 4000; the apk was unchecked and the big file was never checked.
        assertEquals(activity.getString(R.string.transition_text_files, SizeFormatter.formatSize(4000)),
                current(activity).getArguments().getString("com.bat.clean.args_description"));
    }

    @Test
    public void storageDialogSaysWhatTheAccessIsFor() {
        Application app = RuntimeEnvironment.getApplication();
        // Denying the permission while a rationale is due makes opening the screen show the
        // rationale dialog.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // One wording serves the junk clean, the media pages and the chat clean.
        assertEquals(app.getString(R.string.permission_storage_rationale), message);
        assertFalse(message.toLowerCase().contains("chat"));
    }

    @Test
    public void groupCheckStateIsAllSomeOrNone() {
        // New CleanFiles start checked, which is why the first state is 0.
        CleanFile a = new CleanFile();
        CleanFile b = new CleanFile();
        List<CleanFile> files = new ArrayList<>(Arrays.asList(a, b));
        JunkExpandableAdapter adapter = new JunkExpandableAdapter(new ArrayList<CacheItem>());
        // States: 0 when all files are checked, 1 when only some are, 2 when none are.
        assertEquals(0, adapter.getGroupCheckState(files));
        b.setChecked(false);
        assertEquals(1, adapter.getGroupCheckState(files));
        a.setChecked(false);
        assertEquals(2, adapter.getGroupCheckState(files));
    }

    /**
     * Runs the activity through setup with the intent a tap on the junk files home tile would
     * send.
     */
    private static CleanActivity open() {
        return Robolectric.buildActivity(CleanActivity.class, HomeTile.tap(R.string.junk_files)).setup().get();
    }

    /**
     * Whatever page is now in the container: the list, the progress page or the result page.
     */
    private static Fragment current(CleanActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Fails unless the group holds exactly one file, then returns that file.
     */
    private static CleanFile onlyFile(JunkExpandableAdapter adapter, int group) {
        List<CleanFile> files = adapter.getGroup(group).getFileList();
        assertEquals(1, files.size());
        return files.get(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Creates a file of the given byte count at the path under root, via TestFiles.
     */
    private File write(String path, int size) throws IOException {
        return TestFiles.write(root, path, size);
    }
}
