/*
 * Runs the junk scan and clean on real files in Robolectric's external storage. Each test places
 * files in known folder layouts, runs JunkCleaner or JunkScanner, and checks which group each file
 * joins, its owner package and its size. The first test then unchecks one entry and runs clean,
 * checking what was deleted and how the stored running total grew. The second calls the scanner's
 * group methods directly. setUp must run before either test: it gives the context holders the
 * application, clears the singletons, and installs the one package that counts as present.
 */
package com.sdk.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.library.common.app.AppIconLoader;
import com.sdk.clean.callback.CleanCallback;
import com.sdk.clean.model.CacheItem;
import com.sdk.clean.model.CleanFile;
import com.selmevio.booster.professor.testing.LooperClock;
import com.selmevio.booster.professor.testing.TestFiles;

import common.core.base.prefs.PreferenceManager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JunkCleanerTest {

    /**
     * External storage root; every path given to write is resolved against it, so all scanned
     * files live under this folder.
     */
    private File root;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both holders get the application before any scanner or cleaner singleton is created.
        AppIconLoader.init(app);
        CleanerContext.init(app);
        // The singletons keep the context of the test that created them.
        LooperClock.resetSingletons(JunkScanner.class, JunkCleaner.class);
        root = Environment.getExternalStorageDirectory();
        // Only this package is installed, so its Android/data folder is read as an installed app's
        // cache. Packages never installed, such as com.example.removed, count as uninstalled.
        install("com.example.installed");
    }

    @Test
    public void scanListsGroupsAndCleanRemovesOnlyCheckedFiles() throws Exception {
        // One file for each expected group: cache of the installed package, an APK, a big file, a
        // file in a folder whose name marks it as ads, and data left by an uninstalled package.
        File cache = write("Android/data/com.example.installed/cache/img.tmp", 1000);
        File apk = write("Download/old.apk", 2000);
        File big = new File(root, "Movies/big.mp4");
        big.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(big, "rw")) {
            // setLength gives the file its full 11 MiB length without writing the bytes, so the
            // test stays fast while the scan still sees the whole size.
            raf.setLength(11L * 1024 * 1024);
        }
        File ad = write("somesdk/.adcache/banner.dat", 3000);
        File residual = write("Android/data/com.example.removed/files/data.bin", 500);

        final AtomicReference<List<CacheItem>> result = new AtomicReference<>();
        // scan reports through the listener on the main looper; only the final list is kept, and
        // the progress callbacks are ignored.
        JunkCleaner.getInstance().scan("test", new JunkCleaner.ScanListener() {
            @Override
            public void onItemsReady(List<CacheItem> items) {
                result.set(items);
            }

            @Override
            public void onPathScanned(String path) {
            }

            @Override
            public void onSizeUpdated(long size) {
            }

            @Override
            public void onGroupUpdated(CacheItem item) {
            }
        });
        // Pumps the main looper until onItemsReady has run; before that the reference is still
        // null.
        LooperClock.runUntil(() -> result.get() != null);

        // Groups are keyed by type, so the checks below do not depend on the order the scanner
        // returns them in.
        Map<String, CacheItem> groups = new HashMap<>();
        for (CacheItem item : result.get()) {
            groups.put(item.getType(), item);
        }
        assertEquals(5, groups.size());
        CleanFile cacheFile = only(groups.get("app_cache"));
        assertEquals("com.example.installed", cacheFile.getPackageName());
        assertEquals(1000, cacheFile.getSize());
        CleanFile apkFile = only(groups.get("apk"));
        assertEquals("old.apk", apkFile.getName());
        assertEquals(2000, apkFile.getSize());
        CleanFile bigFile = only(groups.get("big_file"));
        assertEquals(11L * 1024 * 1024, bigFile.getSize());
        assertFalse("big files start unchecked", bigFile.isChecked());
        assertEquals(3000, only(groups.get("ad")).getSize());
        // "redisual" is the type string the scanner gives the residual group, spelled as it
        // stands.
        assertEquals("com.example.removed", only(groups.get("redisual")).getPackageName());
        // The residual group's size equals its one file's 500 bytes.
        assertEquals(500, groups.get("redisual").getSize());

        // With the APK unchecked and the big file unchecked from the start, three checked entries
        // remain: cache, ad folder and residual folder.
        apkFile.setChecked(false);
        // The total is read before cleaning, so the final check only looks at this run's increase
        // and not at sizes stored by earlier tests.
        long cleanedBefore = PreferenceManager2.getInstance().getLong("key_total_clean_size", 0L);
        final AtomicBoolean done = new AtomicBoolean();
        JunkCleaner.getInstance().clean(new CleanCallback() {
            @Override
            public void onItemCleaned(CacheItem item) {
            }

            @Override
            public void onComplete() {
                done.set(true);
            }
        });
        // clean also finishes asynchronously; the looper runs until onComplete sets the flag.
        LooperClock.runUntil(done::get);

        // Whole folders are removed: the cache folder, the ad folder, and the uninstalled
        // package's folder two levels above its file, not just the files inside.
        assertFalse(cache.getParentFile().exists());
        assertFalse(ad.getParentFile().exists());
        assertFalse(residual.getParentFile().getParentFile().exists());
        // Unchecked entries must survive the clean.
        assertTrue(apk.exists());
        assertTrue(big.exists());
        // After a clean the cleaner holds no groups, so a new scan starts from an empty list.
        assertTrue(JunkCleaner.getInstance().getRootItems().isEmpty());
        // Only the checked entries count: cache, ad folder and residual folder.
        assertEquals(cleanedBefore + 1000 + 3000 + 500,
                PreferenceManager2.getInstance().getLong("key_total_clean_size", 0L));
    }

    @Test
    public void groupRulesTellCacheResidualAndAdFolders() throws Exception {
        // Five files: a file in the installed app's own files folder, an obb folder of an
        // uninstalled package, a folder from the scanner's table, a folder named "ads" under
        // Documents, and an AdCache folder inside the installed app.
        write("Android/data/com.example.installed/files/keep.dat", 100);
        write("Android/obb/com.example.gone/main.obb", 200);
        write("tencent/MicroMsg/voice/a.amr", 300);
        write("Documents/ads/notes.txt", 50);
        write("Android/data/com.example.installed/files/AdCache/x.dat", 70);

        JunkScanner scanner = JunkScanner.getInstance();
        // With a null argument the residual scan covers every package. With a package name, as
        // further down, it returns only that package's single entry.
        CacheItem residual = scanner.scanResidual(null);
        assertEquals("redisual", residual.getType());
        Map<String, Long> owners = new HashMap<>();
        for (CleanFile file : residual.getFileList()) {
            owners.put(file.getPackageName(), file.getSize());
        }
        // An installed app's folder is no residual; an uninstalled one's and a table folder are.
        assertEquals(2, owners.size());
        assertEquals(Long.valueOf(200), owners.get("com.example.gone"));
        assertEquals(Long.valueOf(300), owners.get("com.tencent.mm"));

        // Once the package that the table folder maps to is installed, that folder is no longer
        // residual, so table entries are checked against installed packages too.
        install("com.tencent.mm");
        assertFalse(hasPackage(scanner.scanResidual(null), "com.tencent.mm"));
        assertEquals(1, scanner.scanResidual("com.example.gone").getFileList().size());

        // Ad folders are found by name, case aside; other folders are not.
        CacheItem ads = scanner.scanAd();
        // Only the AdCache folder is reported; Documents/ads is not, and the file size of 70 bytes
        // becomes the group size.
        assertEquals(1, ads.getFileList().size());
        assertEquals("AdCache", ads.getFileList().get(0).getName());
        assertEquals(70, ads.getSize());
        assertEquals(0, ads.getCheckState());
    }

    /**
     * Searches the group's files in order for the owner package; an empty group gives false.
     */
    private boolean hasPackage(CacheItem item, String pkg) {
        for (CleanFile file : item.getFileList()) {
            if (pkg.equals(file.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Makes a missing group or a group without exactly one file fail as an assertion rather than a
     * NullPointerException, then returns that file.
     */
    private CleanFile only(CacheItem item) {
        assertNotNull(item);
        assertEquals(1, item.getFileList().size());
        return item.getFileList().get(0);
    }

    /**
     * Registers a minimal PackageInfo with the shadow package manager, enough for the package to
     * be reported as installed.
     */
    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Creates a file of the given byte size at the path under the storage root and returns it.
     */
    private File write(String path, int size) throws IOException {
        return TestFiles.write(root, path, size);
    }
}
