/*
 * Scans external storage for five kinds of reclaimable data: app caches, folders of uninstalled
 * apps, ad caches, apk files and big files. Each scan gathers Files, wraps each finding in a
 * CleanFile through newEntry, and sums them into a CacheItem through newItem, which also sets the
 * group's type, priority and check state. The directory scans share walk, whose mode picks what is
 * collected. A ProgressListener, if set, hears each path visited and each entry's size as it is
 * made. The singleton needs CleanerContext.appContext set before the first getInstance.
 */
package com.sdk.clean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.android.common.filegadget.util.file.FileUtils;
import com.library.common.app.AppIconLoader;
import com.sdk.clean.database.BatDatabase;
import com.sdk.clean.model.CacheItem;
import com.sdk.clean.model.CleanFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Walks the external storage for each junk group. Each scan returns one CacheItem; the scans may
 * run at the same time on different threads.
 */
public class JunkScanner {

    /**
     * Calls come from whatever thread runs the scan, not necessarily the main thread.
     */
    public interface ProgressListener {
        void onPathScanned(String path);

        /** Called with the size of each entry found. */
        void onSizeScanned(long totalSize);
    }

    /** Files from 10 MiB up are big files. */
    private static final long BIG_FILE_SIZE = 10L * 1024 * 1024;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built scanner.
     */
    private static volatile JunkScanner instance;

    private final Context context;

    private final PackageManager packageManager;

    /**
     * volatile so a listener set from one thread is seen by scans on others; readers copy it to a
     * local before the null check.
     */
    private volatile ProgressListener progressListener;

    private JunkScanner() {
        // Reads CleanerContext.appContext once; if it is still null, getPackageManager throws and
        // no instance is made.
        context = CleanerContext.appContext;
        packageManager = context.getPackageManager();
    }

    public static JunkScanner getInstance() {
        if (instance == null) {
            synchronized (JunkScanner.class) {
                if (instance == null) {
                    instance = new JunkScanner();
                }
            }
        }
        return instance;
    }

    /**
     * Pass null to stop progress calls; a scan already running picks up the change at its next
     * callback.
     */
    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * The cache folders (Android/data/&lt;package&gt;/cache) of installed apps, one entry per app.
     * A tag limits the scan to that package.
     */
    public CacheItem scanAppCache(String tag) {
        List<CleanFile> files = new ArrayList<>();
        File dataDir = new File(getRoot(), "Android/data");
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            if (!TextUtils.isEmpty(tag) && !tag.equals(info.packageName)) {
                continue;
            }
            File cacheDir = new File(dataDir, info.packageName + "/cache");
            notifyPath(cacheDir);
            long size = FileUtils.getSize(cacheDir);
            // Apps with nothing cached are left out, so the list holds only entries of positive
            // size.
            if (size > 0) {
                CleanFile file = newEntry(getLabel(info.applicationInfo, info.packageName), size,
                        Collections.singletonList(cacheDir), true);
                file.setPackageName(info.packageName);
                files.add(file);
            }
        }
        return newItem("app_cache", 1, files);
    }

    /**
     * Folders left by apps that are not installed: Android/data and Android/obb folders, and the
     * table folders of BatDatabase, one entry per package. A tag limits the scan to that package.
     */
    public CacheItem scanResidual(String tag) {
        // Keyed by package; a LinkedHashMap keeps discovery order, so Android/data owners come
        // before obb and table-only ones, and folders of one package from several places merge
        // into one entry.
        Map<String, List<File>> folders = new LinkedHashMap<>();
        File root = getRoot();
        // A child of Android/data or Android/obb is taken to belong to the package named like the
        // folder.
        for (String parent : new String[]{"Android/data", "Android/obb"}) {
            File[] children = new File(root, parent).listFiles();
            if (children == null) {
                continue;
            }
            for (File child : children) {
                if (child.isDirectory()) {
                    addFolder(folders, child.getName(), child);
                }
            }
        }
        // Table folders are added only when they exist as directories; their keys are paths
        // relative to the storage root.
        for (Map.Entry<String, String> rule : BatDatabase.getAppFolders().entrySet()) {
            File folder = new File(root, rule.getKey());
            if (folder.isDirectory()) {
                addFolder(folders, rule.getValue(), folder);
            }
        }
        List<CleanFile> files = new ArrayList<>();
        for (Map.Entry<String, List<File>> entry : folders.entrySet()) {
            String pkg = entry.getKey();
            // Installed packages are skipped, so only leftovers of removed apps are reported;
            // isInstalled goes through AppIconLoader, which must be initialised.
            if ((!TextUtils.isEmpty(tag) && !tag.equals(pkg)) || isInstalled(pkg)) {
                continue;
            }
            // Sums all folders of the package, e.g. 3 MiB in Android/data plus 5 MiB in
            // Android/obb gives one 8 MiB entry.
            long size = 0;
            for (File folder : entry.getValue()) {
                notifyPath(folder);
                size += FileUtils.getSize(folder);
            }
            if (size > 0) {
                CleanFile file = newEntry(pkg, size, entry.getValue(), true);
                file.setPackageName(pkg);
                files.add(file);
            }
        }
        return newItem("redisual", 2, files);
    }

    /**
     * Ad cache folders anywhere on the external storage, by the folder names of BatDatabase.
     */
    public CacheItem scanAd() {
        List<CleanFile> files = new ArrayList<>();
        List<File> found = new ArrayList<>();
        // Mode 0: matching folders are collected whole and not descended into, so nested ad
        // folders are not counted twice.
        walk(getRoot(), found, 0);
        for (File folder : found) {
            long size = FileUtils.getSize(folder);
            if (size > 0) {
                CleanFile file = newEntry(folder.getName(), size, Collections.singletonList(folder), true);
                file.setDetail(folder.getAbsolutePath());
                files.add(file);
            }
        }
        return newItem("ad", 3, files);
    }

    /**
     * Apk files on the external storage. Subtype 0 when the apk's package is installed, else 1.
     */
    public CacheItem scanApk() {
        List<CleanFile> files = new ArrayList<>();
        List<File> found = new ArrayList<>();
        walk(getRoot(), found, 1);
        for (File apk : found) {
            // Apk entries are checked and start with subtype 1 and empty detail, which stay when
            // the archive cannot be parsed.
            CleanFile file = newEntry(apk.getName(), apk.length(), Collections.singletonList(apk), true);
            file.setId(getMediaId(apk));
            file.setSubType(1);
            file.setDetail("");
            PackageInfo info = packageManager.getPackageArchiveInfo(apk.getAbsolutePath(), 0);
            if (info != null && info.applicationInfo != null) {
                // Pointing the source dirs at the archive lets loadLabel and loadIcon read
                // resources from the uninstalled apk.
                info.applicationInfo.sourceDir = apk.getAbsolutePath();
                info.applicationInfo.publicSourceDir = apk.getAbsolutePath();
                file.setName(getLabel(info.applicationInfo, apk.getName()));
                file.setIcon(info.applicationInfo.loadIcon(packageManager));
                file.setPackageName(info.packageName);
                file.setDetail(info.versionName == null ? "" : info.versionName);
                // Subtype 0 marks an apk whose package is installed, whatever its version.
                file.setSubType(isInstalled(info.packageName) ? 0 : 1);
            }
            files.add(file);
        }
        return newItem("apk", 4, files);
    }

    /**
     * Files of 10 MiB and more, apks excepted. They are left unchecked.
     */
    public CacheItem scanBigFile() {
        List<CleanFile> files = new ArrayList<>();
        List<File> found = new ArrayList<>();
        walk(getRoot(), found, 2);
        for (File big : found) {
            // Big files are added unchecked, so their group's check state is 2 whenever any are
            // found.
            CleanFile file = newEntry(big.getName(), big.length(), Collections.singletonList(big), false);
            file.setId(getMediaId(big));
            file.setDetail(big.getAbsolutePath());
            files.add(file);
        }
        return newItem("big_file", 5, files);
    }

    private File getRoot() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * Collects, under dir, ad folders (mode 0), apk files (mode 1) or big files (mode 2).
     */
    private void walk(File dir, List<File> found, int mode) {
        // Unreadable or non-directory paths give null and are skipped silently, so notifyPath
        // reports only directories that were listed.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        notifyPath(dir);
        for (File child : children) {
            // Directories are recursed into except matching ad folders in mode 0; files count only
            // in modes 1 and 2.
            if (child.isDirectory()) {
                if (mode == 0 && BatDatabase.isAdFolder(child.getName())) {
                    found.add(child);
                } else {
                    walk(child, found, mode);
                }
            } else if (mode != 0) {
                // The extension test ignores case, so FOO.APK counts; with BIG_FILE_SIZE at
                // 10485760 bytes, a 10485760-byte non-apk is a big file and one byte less is not.
                boolean isApk = child.getName().toLowerCase(Locale.ROOT).endsWith(".apk");
                if ((mode == 1 && isApk) || (mode == 2 && !isApk && child.length() >= BIG_FILE_SIZE)) {
                    found.add(child);
                }
            }
        }
    }

    private void addFolder(Map<String, List<File>> folders, String pkg, File folder) {
        // A null package name is dropped rather than made a map key.
        if (pkg == null) {
            return;
        }
        List<File> list = folders.get(pkg);
        if (list == null) {
            list = new ArrayList<>();
            folders.put(pkg, list);
        }
        list.add(folder);
    }

    private CleanFile newEntry(String name, long size, List<File> files, boolean checked) {
        CleanFile file = new CleanFile();
        file.setName(name);
        file.setSize(size);
        file.setFiles(files);
        file.setChecked(checked);
        // onSizeScanned gets this entry's own size, not a running sum; listeners that want a total
        // add them up.
        ProgressListener listener = progressListener;
        if (listener != null) {
            listener.onSizeScanned(size);
        }
        return file;
    }

    private CacheItem newItem(String type, int priority, List<CleanFile> files) {
        CacheItem item = new CacheItem(type);
        item.setPriority(priority);
        item.setFileList(files);
        long size = 0;
        int checked = 0;
        for (CleanFile file : files) {
            size += file.getSize();
            if (file.isChecked()) {
                checked++;
            }
        }
        item.setSize(size);
        // 0 when every entry is checked, including an empty list; 1 when some are, e.g. 2 of 3; 2
        // when none are.
        item.setCheckState(checked == files.size() ? 0 : checked > 0 ? 1 : 2);
        return item;
    }

    private void notifyPath(File file) {
        ProgressListener listener = progressListener;
        if (listener != null) {
            listener.onPathScanned(file.getAbsolutePath());
        }
    }

    private boolean isInstalled(String pkg) {
        return AppIconLoader.getApplicationInfo(pkg) != null;
    }

    private String getLabel(ApplicationInfo info, String fallback) {
        if (info == null) {
            return fallback;
        }
        CharSequence label = info.loadLabel(packageManager);
        return label == null ? fallback : label.toString();
    }

    /**
     * The MediaStore row of the file, so that cleaning removes it with the file; 0 if none.
     */
    private long getMediaId(File file) {
        // try-with-resources closes the cursor; any failure of the query falls through to 0.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + "=?",
                new String[]{file.getAbsolutePath()}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            // no MediaStore row
        }
        return 0;
    }
}
