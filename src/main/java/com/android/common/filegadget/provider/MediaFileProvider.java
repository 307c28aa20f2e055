/*
 * Finds files in the device's external MediaStore files table for a storage-cleaning feature: the
 * largest, oldest and most recent files, empty files and directories, files whose title matches a
 * string, and groups of likely duplicates. Most public methods run one ContentResolver query with
 * a shared projection, turn each row into a FileProfile (modification time converted from seconds
 * to milliseconds) and report through a QueryCallback with progress calls followed by onResult or
 * onEmpty. Duplicate search takes two passes: first it collects sizes that occur more than once,
 * then it loads every row with those sizes and groups them by digest plus size. Limits are read
 * from the FileGadget settings singleton on each call. The methods block on queries and file
 * checks, so they are meant for worker threads.
 */
package com.android.common.filegadget.provider;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.collection.ArraySet;

import com.android.common.filegadget.FileGadget;
import com.android.common.filegadget.common.FileProfile;
import com.android.common.filegadget.util.file.FileUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MediaFileProvider {
    /**
     * Every query targets this table of the external volume, which lists indexed files of all
     * types, not only media, and also has rows for directories.
     */
    private static final Uri filesUri = Uri.parse("content://media/external/file");

    /**
     * Shared by the detail queries. Columns are looked up by name with getColumnIndex, so their
     * order here does not matter. DATE_MODIFIED is stored in seconds, which is why every reader
     * multiplies it by 1000.
     */
    private static final String[] projection = new String[]{
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.MediaColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_MODIFIED
    };

    /**
     * Adds a profile to the group keyed by its FileUtils.md5Digest result and its size, so two
     * files share a list only when both match. A null digest drops the file silently. For example,
     * a digest printing as [12, -3, ...] and a size of 2048 give the key "[12, -3, ...]###2048".
     */
    private void addToDuplicateGroup(Map<String, List<FileProfile>> duplicateGroups, FileProfile fileProfile) {
        byte[] bytes = FileUtils.md5Digest(fileProfile.getFilePath());
        if (bytes == null) {
            return;
        }
        // Arrays.toString is used because byte[] keeps identity equals and hashCode, so raw arrays
        // would never match as map keys even when their contents are equal.
        String duplicateFileKey = Arrays.toString(bytes) + "###" + fileProfile.getFileSize();
        // Get-or-create of the group list. Groups with a single member stay in the map, so callers
        // receive singleton groups as well.
        List<FileProfile> groupProfiles = duplicateGroups.get(duplicateFileKey);
        if (groupProfiles != null) {
            groupProfiles.add(fileProfile);
        } else {
            groupProfiles = new ArrayList<>();
            groupProfiles.add(fileProfile);
            duplicateGroups.put(duplicateFileKey, groupProfiles);
        }
    }

    /**
     * Second pass of the duplicate search. It returns null when no sizes are given, when the
     * cursor is null or empty, or when the query throws. Otherwise it returns the grouped map,
     * which may hold only singleton groups. The callback is used only for progress here; the
     * caller decides between onResult and onEmpty.
     */
    private Map<String, List<FileProfile>> queryDuplicateDetails(Context context, Set<String> filesSize,
                                                                 QueryCallback<Map<String, List<FileProfile>>> callback) {
        if (filesSize == null || filesSize.isEmpty()) {
            return null;
        }
        // The sizes are inlined into the SQL rather than bound, so only the path pattern is a
        // selection argument. For example, the sizes {"4096", "2048"} produce "_size IN
        // (4096,2048)". Rows under the primary user's Android/data tree are excluded.
        String selection = MediaStore.MediaColumns.DATA + " NOT LIKE ? AND " + MediaStore.MediaColumns.SIZE + " IN (" + TextUtils.join(",", filesSize.toArray(new String[0])) + ")";
        try (Cursor detailCursor = context.getContentResolver().query(filesUri, projection,
                selection, new String[]{"%emulated/0/Android/data/%"}, null)) {
            // An empty or null cursor is only logged, and control falls through to return null.
            if (detailCursor != null && detailCursor.getCount() != 0) {
                Map<String, List<FileProfile>> duplicateMap = new HashMap<>();
                // total is the raw row count, while i counts only accepted rows, so the last
                // progress call can report a current value below total.
                int total = detailCursor.getCount();
                int i = 0;
                while (detailCursor.moveToNext()) {
                    String filePath = detailCursor.getString(detailCursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                    String fileName = detailCursor.getString(detailCursor.getColumnIndex(MediaStore.MediaColumns.TITLE));
                    String fileModifiedTime = detailCursor.getString(detailCursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED));
                    long fileSize = detailCursor.getLong(detailCursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
                    String fileType = detailCursor.getString(detailCursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
                    try {
                        // Skips zero-size rows, rows without a path and directory rows. The
                        // per-row try means one bad row, such as a null or non-numeric
                        // DATE_MODIFIED making parseLong throw, is skipped without ending the
                        // scan.
                        if (fileSize == 0 || TextUtils.isEmpty(filePath) || FileUtils.isDirectory(filePath)) {
                            continue;
                        }
                        // Seconds become milliseconds; for example, a stored 1600 becomes 1600000.
                        FileProfile fileProfile = new FileProfile(0, fileType, fileName, fileSize, filePath, Long.parseLong(fileModifiedTime) * 1000);
                        i++;
                        addToDuplicateGroup(duplicateMap, fileProfile);
                        if (callback != null) {
                            callback.onProgress(i, total);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Log.i("DataProvider", "queryDuplicateDetailFile duplicateMap size = " + duplicateMap.size());
                return duplicateMap;
            } else {
                Log.i("DataProvider", "queryDuplicateFiles detailCursor is empty");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Pre-Q first pass. The GROUP BY yields one row per distinct size above minDuplicateSize,
     * largest first, with dataCount holding how many rows share that size. Sizes shared by at
     * least two rows are collected up to duplicateLimit and then handed to queryDuplicateDetails.
     * The callback receives onEmpty when the cursor is empty, when nothing is grouped or when
     * anything throws, and onResult otherwise.
     */
    private void queryDuplicateFilesLegacy(Context context,
                                           QueryCallback<Map<String, List<FileProfile>>> callback) {
        String[] columns = new String[]{
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.SIZE,
                "COUNT(" + MediaStore.MediaColumns.SIZE + ") AS dataCount"};
        String[] selectionArgs = new String[]{
                "%emulated/0/Android/data/%",
                String.valueOf(FileGadget.getInstance().getSettings().minDuplicateSize)};
        // Caps the number of distinct sizes examined, not the number of files, so one size can
        // still contribute many files.
        int querySize = FileGadget.getInstance().getSettings().duplicateLimit;
        // The unbalanced parentheses let a GROUP BY clause be appended to the selection
        try (Cursor cursor = context.getContentResolver().query(filesUri,
                columns,
                MediaStore.MediaColumns.DATA + " NOT LIKE ? AND " + MediaStore.MediaColumns.SIZE + " > ? " +
                        ") GROUP BY (" + MediaStore.MediaColumns.SIZE,
                selectionArgs,
                MediaStore.MediaColumns.SIZE + " DESC")) {
            if (cursor == null || cursor.getCount() == 0) {
                if (callback != null) {
                    callback.onEmpty();
                }
                return;
            }
            Log.i("DataProvider", "queryDuplicateFiles cursor count = " + cursor.getCount());
            Set<String> filesSize = new ArraySet<>();
            while (cursor.moveToNext()) {
                int dataCount = cursor.getInt(cursor.getColumnIndex("dataCount"));
                // A size held by only one row cannot have a duplicate of equal length.
                if (dataCount <= 1) {
                    continue;
                }
                long fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
                // Because rows arrive largest first, the kept sizes are the largest shared ones.
                // For example, with a limit of 2 and (size, count) rows (9000, 3), (5000, 1),
                // (4000, 2), (3000, 2), the set becomes {9000, 4000} and the loop breaks at 3000.
                if (filesSize.size() < querySize) {
                    filesSize.add(String.valueOf(fileSize));
                } else {
                    break;
                }
            }
            // This first pass reports no progress; progress calls come only from the detail scan.
            // An empty size set makes the detail query return null, which leads to onEmpty.
            Map<String, List<FileProfile>> result = queryDuplicateDetails(context, filesSize, callback);
            if (callback != null) {
                if (result == null || result.isEmpty()) {
                    callback.onEmpty();
                } else {
                    callback.onResult(result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onEmpty();
            }
        }
    }

    /**
     * Q and later first pass, without SQL grouping. It reads every row above minDuplicateSize,
     * largest first, and treats a size as shared once it is seen a second time. For example, the
     * sizes 9000, 9000, 9000, 5000, 4000, 4000 give sizeSet {9000, 5000, 4000} and filesSize
     * {9000, 4000}; the third 9000 is re-added harmlessly because filesSize is a set. The detail
     * pass and the callback handling then match the pre-Q variant.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private void queryDuplicateFilesQ(Context context,
                                      QueryCallback<Map<String, List<FileProfile>>> callback) {
        String[] columns = new String[]{
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.SIZE};
        String[] selectionArgs = new String[]{
                "%emulated/0/Android/data/%",
                String.valueOf(FileGadget.getInstance().getSettings().minDuplicateSize)};
        int querySize = FileGadget.getInstance().getSettings().duplicateLimit;
        try (Cursor cursor = context.getContentResolver().query(filesUri,
                columns,
                MediaStore.MediaColumns.DATA + " NOT LIKE ? AND " + MediaStore.MediaColumns.SIZE + " > ?",
                selectionArgs,
                MediaStore.MediaColumns.SIZE + " DESC")) {
            if (cursor == null || cursor.getCount() == 0) {
                if (callback != null) {
                    callback.onEmpty();
                }
                return;
            }
            Log.i("DataProvider", "queryDuplicateFilesQ cursor count = " + cursor.getCount());
            Set<String> filesSize = new ArraySet<>();
            Set<Long> sizeSet = new HashSet<>();
            while (cursor.moveToNext()) {
                long fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
                Log.i("DataProvider", "queryDuplicateFilesQ fileSize = " + fileSize);
                if (!sizeSet.contains(fileSize)) {
                    sizeSet.add(fileSize);
                } else {
                    // The limit is checked only when a size repeats, and reaching it ends the scan
                    // at that repeat. A later repeat of a size already collected also triggers the
                    // break once the set is full.
                    if (filesSize.size() < querySize) {
                        filesSize.add(String.valueOf(fileSize));
                    } else {
                        sizeSet.clear();
                        break;
                    }
                }
            }
            Map<String, List<FileProfile>> result = queryDuplicateDetails(context, filesSize, callback);
            if (callback != null) {
                if (result == null || result.isEmpty()) {
                    callback.onEmpty();
                } else {
                    callback.onResult(result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onEmpty();
            }
        }
    }

    /**
     * Returns up to biggestFilesLimit files, taken from rows sorted by size in descending order
     * and excluding paths that contain ".nomedia" or lie in the primary user's Android/data tree.
     * onResult receives a possibly empty list whenever the cursor had rows; onEmpty is called only
     * for a null or empty cursor or an exception.
     */
    @WorkerThread
    public void queryBiggestFiles(Context context,
                                  QueryCallback<List<FileProfile>> callback) {
        String selection = MediaStore.MediaColumns.DATA + " NOT LIKE ? AND " + MediaStore.MediaColumns.DATA + " NOT LIKE ?";
        // In LIKE, % matches any run of characters, so these exclude any path containing the text
        // anywhere, not just at the end.
        String[] args = new String[]{"%.nomedia%", "%emulated/0/Android/data/%"};
        String sort = MediaStore.MediaColumns.SIZE + " DESC";
        try (Cursor recentCursor = context.getContentResolver().query(filesUri,
                projection,
                selection,
                args,
                sort)) {
            if (recentCursor != null && recentCursor.getCount() > 0) {
                Log.i("DataProvider", "queryBiggestFiles cursor count = " + recentCursor.getCount());
                int total = recentCursor.getCount();
                int i = 0;
                List<FileProfile> biggestFiles = new ArrayList<>();
                while (recentCursor.moveToNext()) {
                    String fileName = recentCursor.getString(recentCursor.getColumnIndex(MediaStore.MediaColumns.TITLE));
                    String filePath = recentCursor.getString(recentCursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                    String fileModifiedTime = recentCursor.getString(recentCursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED));
                    long fileSize = recentCursor.getLong(recentCursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
                    String fileType = recentCursor.getString(recentCursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
                    // Progress counts every row visited, including rows skipped for an empty
                    // title. Because the loop can stop at the limit, progress may never reach
                    // total.
                    i++;
                    if (callback != null) {
                        callback.onProgress(i, total);
                    }
                    try {
                        if (TextUtils.isEmpty(fileName)) {
                            continue;
                        }
                        // The check runs after the title check, so skipped rows do not use up the
                        // limit, and the break happens on the first row after the list fills. With
                        // a limit of 3, rows 1 to 3 are added and row 4 breaks, after four
                        // progress calls.
                        if (biggestFiles.size() >= FileGadget.getInstance().getSettings().biggestFilesLimit) {
                            break;
                        }
                        long modifyTime = 1000 * Long.parseLong(fileModifiedTime);
                        FileProfile fileProfile = new FileProfile(0, fileType, fileName, fileSize, filePath, modifyTime);
                        biggestFiles.add(fileProfile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Log.i("DataProvider", "queryEmptyFiles finish empty File Size = " + biggestFiles.size());
                if (!biggestFiles.isEmpty()) {
                    // The delivered order follows FileProfile's own comparison rather than the SQL
                    // size order.
                    Collections.sort(biggestFiles);
                }
                if (callback != null) {
                    callback.onResult(biggestFiles);
                }
                return;
            }
            if (callback != null) {
                callback.onEmpty();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onEmpty();
            }
        }
    }

    /**
     * Picks the duplicate-search variant by SDK level. Both share the same detail pass and
     * callback contract, so callers see no difference besides how shared sizes are found.
     */
    @WorkerThread
    public void queryDuplicateFiles(Context context, QueryCallback<Map<String, List<FileProfile>>> callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            queryDuplicateFilesQ(context, callback);
        } else {
            queryDuplicateFilesLegacy(context, callback);
        }
    }

    /**
     * Lists zero-size rows, most recently added first, with the same path exclusions, and confirms
     * each one on disk. An empty directory gets a profile with first argument 1, an empty file
     * gets one with 0, and any other row is dropped. There is no count limit, so every row is
     * visited and reported through onProgress, and the list is delivered unsorted in DATE_ADDED
     * order.
     */
    @WorkerThread
    public void queryEmptyFiles(Context context, QueryCallback<List<FileProfile>> callback) {
        String selection = MediaStore.MediaColumns.DATA + " NOT LIKE ? AND " + MediaStore.MediaColumns.DATA + " NOT LIKE ? AND " + MediaStore.MediaColumns.SIZE + " = ?";
        String[] args = new String[]{"%.nomedia%", "%emulated/0/Android/data/%", "0"};
        try (Cursor mediaCursor = context.getContentResolver().query(filesUri,
                projection,
                selection,
                args,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (mediaCursor != null && mediaCursor.getCount() > 0) {
                Log.i("DataProvider", "queryEmptyFiles cursor count = " + mediaCursor.getCount());
                int total = mediaCursor.getCount();
                int i = 0;
                List<FileProfile> profileList = new ArrayList<>();
                while (mediaCursor.moveToNext()) {
                    String fileName = mediaCursor.getString(mediaCursor.getColumnIndex(MediaStore.MediaColumns.TITLE));
                    String filePath = mediaCursor.getString(mediaCursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                    String fileModifiedTime = mediaCursor.getString(mediaCursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED));
                    long fileSize = mediaCursor.getLong(mediaCursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
                    String fileType = mediaCursor.getString(mediaCursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
                    i++;
                    if (callback != null) {
                        callback.onProgress(i, total);
                    }
                    try {
                        if (TextUtils.isEmpty(fileName)) {
                            continue;
                        }
                        if (filePath.endsWith("%.nomedia%")) {
                            continue;
                        }
                        // The directory test comes first, so a row that is an empty directory is
                        // tagged 1 and never reaches the empty-file branch.
                        if (FileUtils.isEmptyDirectory(filePath)) {
                            long modifyTime = 1000 * Long.parseLong(fileModifiedTime);
                            FileProfile fileProfile = new FileProfile(1, fileType,
                                    fileName, fileSize, filePath, modifyTime);
                            profileList.add(fileProfile);
                        } else if (FileUtils.isEmptyFile(filePath)) {
                            long modifyTime = 1000 * Long.parseLong(fileModifiedTime);
                            FileProfile fileProfile = new FileProfile(0, fileType, fileName, fileSize, filePath, modifyTime);
                            profileList.add(fileProfile);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Log.i("DataProvider", "queryEmptyFiles finish empty File Size = " + profileList.size());
                if (callback != null) {
                    callback.onResult(profileList);
                }
                return;
            }
            if (callback != null) {
                callback.onEmpty();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onEmpty();
            }
        }
    }

    /**
     * Synchronous search by title substring, most recently added first, with no callback. Only the
     * first 100 cursor rows are examined, and rows are kept only when FileUtils.isFile holds, so
     * the list can hold fewer than 100 even when more rows match. It returns null when the cursor
     * is null or the query throws, and an empty list when nothing qualifies.
     */
    @WorkerThread
    public List<FileProfile> queryFilesByTitle(Context context, @NonNull String title) {
        try (Cursor recentCursor = context.getContentResolver().query(filesUri,
                projection,
                MediaStore.MediaColumns.TITLE + " LIKE ?",
                new String[]{"%" + title + "%"},
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (recentCursor == null) {
                return null;
            }
            List<FileProfile> fileProfileList = new ArrayList<>();
            while (recentCursor.moveToNext()) {
                // getPosition is zero-based, so positions 0 to 99 are processed and the loop stops
                // on the 101st row.
                if (recentCursor.getPosition() >= 100) {
                    break;
                }
                String fileName = recentCursor.getString(recentCursor.getColumnIndex(MediaStore.MediaColumns.TITLE));
                String filePath = recentCursor.getString(recentCursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                String fileModifiedTime = recentCursor.getString(recentCursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED));
                long fileSize = recentCursor.getLong(recentCursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
                String fileType = recentCursor.getString(recentCursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
                Log.i("DataProvider", "queryFiles fileType = " + fileType + " , fileName = " + fileName);
                try {
                    if (FileUtils.isFile(filePath)) {
                        long modifyTime = 1000 * Long.parseLong(fileModifiedTime);
                        FileProfile fileProfile = new FileProfile(0, fileType, fileName, fileSize, filePath, modifyTime);
                        fileProfileList.add(fileProfile);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return fileProfileList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same flow as queryBiggestFiles, but rows are ordered by modification time in ascending order
     * and capped by oldestFilesLimit. The capped list is re-sorted by FileProfile's own comparison
     * before delivery.
     */
    @WorkerThread
    public void queryOldestFiles(Context context, QueryCallback<List<FileProfile>> callback) {
        String selection = MediaStore.MediaColumns.DATA + " NOT LIKE ? AND " + MediaStore.MediaColumns.DATA + " NOT LIKE ?";
        String[] args = new String[]{"%.nomedia%", "%emulated/0/Android/data/%"};
        String sort = MediaStore.MediaColumns.DATE_MODIFIED + " ASC";
        try (Cursor recentCursor = context.getContentResolver().query(filesUri,
                projection,
                selection,
                args,
                sort)) {
            if (recentCursor != null && recentCursor.getCount() > 0) {
                Log.i("DataProvider", "queryBiggestFiles cursor count = " + recentCursor.getCount());
                int total = recentCursor.getCount();
                int i = 0;
                List<FileProfile> oldestFiles = new ArrayList<>();
                while (recentCursor.moveToNext()) {
                    String fileName = recentCursor.getString(recentCursor.getColumnIndex(MediaStore.MediaColumns.TITLE));
                    String filePath = recentCursor.getString(recentCursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                    String fileModifiedTime = recentCursor.getString(recentCursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED));
                    long fileSize = recentCursor.getLong(recentCursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
                    String fileType = recentCursor.getString(recentCursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
                    i++;
                    if (callback != null) {
                        callback.onProgress(i, total);
                    }
                    try {
                        if (TextUtils.isEmpty(fileName)) {
                            continue;
                        }
                        // With a limit of N, the break comes on the first row with a non-empty
                        // title after N profiles are collected, so rows after that never produce
                        // progress calls.
                        if (oldestFiles.size() >= FileGadget.getInstance().getSettings().oldestFilesLimit) {
                            break;
                        }
                        long modifyTime = 1000 * Long.parseLong(fileModifiedTime);
                        FileProfile fileProfile = new FileProfile(0, fileType, fileName, fileSize, filePath, modifyTime);
                        oldestFiles.add(fileProfile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!oldestFiles.isEmpty()) {
                    Collections.sort(oldestFiles);
                }
                Log.i("DataProvider", "queryEmptyFiles finish empty File Size = " + oldestFiles.size());
                if (callback != null) {
                    callback.onResult(oldestFiles);
                }
                return;
            }
            if (callback != null) {
                callback.onEmpty();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onEmpty();
            }
        }
    }

    /**
     * Same flow as queryOldestFiles, but rows are ordered by modification time in descending
     * order, so the newest come first, and the cap is recentFilesLimit.
     */
    @WorkerThread
    public void queryRecentFiles(Context context, QueryCallback<List<FileProfile>> callback) {
        String selection = MediaStore.MediaColumns.DATA + " NOT LIKE ? AND " + MediaStore.MediaColumns.DATA + " NOT LIKE ?";
        String[] args = new String[]{"%.nomedia%", "%emulated/0/Android/data/%"};
        String sort = MediaStore.MediaColumns.DATE_MODIFIED + " DESC";
        try (Cursor recentCursor = context.getContentResolver().query(filesUri,
                projection,
                selection,
                args,
                sort)) {
            if (recentCursor != null && recentCursor.getCount() > 0) {
                Log.i("DataProvider", "queryBiggestFiles cursor count = " + recentCursor.getCount());
                int total = recentCursor.getCount();
                int i = 0;
                List<FileProfile> recentUsedFiles = new ArrayList<>();
                while (recentCursor.moveToNext()) {
                    String fileName = recentCursor.getString(recentCursor.getColumnIndex(MediaStore.MediaColumns.TITLE));
                    String filePath = recentCursor.getString(recentCursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                    String fileModifiedTime = recentCursor.getString(recentCursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED));
                    long fileSize = recentCursor.getLong(recentCursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
                    String fileType = recentCursor.getString(recentCursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
                    i++;
                    if (callback != null) {
                        callback.onProgress(i, total);
                    }
                    try {
                        if (TextUtils.isEmpty(fileName)) {
                            continue;
                        }
                        if (recentUsedFiles.size() >= FileGadget.getInstance().getSettings().recentFilesLimit) {
                            break;
                        }
                        long modifyTime = 1000 * Long.parseLong(fileModifiedTime);
                        FileProfile fileProfile = new FileProfile(0, fileType, fileName, fileSize, filePath, modifyTime);
                        recentUsedFiles.add(fileProfile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Log.i("DataProvider", "queryEmptyFiles finish empty File Size = " + recentUsedFiles.size());
                if (!recentUsedFiles.isEmpty()) {
                    Collections.sort(recentUsedFiles);
                }
                if (callback != null) {
                    callback.onResult(recentUsedFiles);
                }
                return;
            }
            if (callback != null) {
                callback.onEmpty();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onEmpty();
            }
        }
    }

    /**
     * Every method here accepts a null callback. Calls are made synchronously on the thread
     * running the query: zero or more onProgress calls, then onResult or onEmpty. Implementations
     * that touch UI must hand the data to the main thread themselves.
     */
    public interface QueryCallback<T> {
        /**
         * current is one-based. For list queries it counts rows visited; for duplicate details it
         * counts only accepted rows. total is the cursor's raw row count.
         */
        void onProgress(int current, int total);

        void onResult(T result);

        void onEmpty();
    }
}
