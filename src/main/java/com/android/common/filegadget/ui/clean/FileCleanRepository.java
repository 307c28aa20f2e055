/*
 * Runs media scans and deletions on a single worker thread and publishes results through LiveData.
 * A scan goes through MediaFileProvider into scanCallback, which reports progress, files each
 * result under its type and under file_type_all, and posts the whole categories map. Both lists
 * hold the same FileProfile objects, so a selection flag set through one is seen in the other;
 * deleteSelected removes chosen files from disk and from every list, then posts true to
 * deleteResult.
 */
package com.android.common.filegadget.ui.clean;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.common.filegadget.FileGadget;
import com.android.common.filegadget.common.BaseRepository;
import com.android.common.filegadget.common.FileProfile;
import com.android.common.filegadget.provider.MediaFileProvider;
import com.android.common.filegadget.util.FileTypes;
import com.android.common.filegadget.util.ThreadPools;
import com.android.common.filegadget.util.file.FileUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

public class FileCleanRepository extends BaseRepository {

    private MediaFileProvider scanner;

    private ThreadPoolExecutor executor;

    private MutableLiveData<Map<String, List<FileProfile>>> results = new MutableLiveData<>();
    private MutableLiveData<int[]> progress = new MutableLiveData<>();
    private MutableLiveData<Boolean> deleteResult = new MutableLiveData<>();
    /**
     * Keyed by file_type_* strings; changed on the worker and posted to results as this same
     * instance.
     */
    private Map<String, List<FileProfile>> categories = new ArrayMap<>();

    private MediaFileProvider.QueryCallback<List<FileProfile>> scanCallback = new MediaFileProvider.QueryCallback<List<FileProfile>>() {

        // Reused for every progress post: [0] items processed, [1] total.
        final int[] progressBuffer = new int[2];

        @Override
        public void onProgress(int itemCleaned, int totalCount) {
            progressBuffer[0] = itemCleaned;
            progressBuffer[1] = totalCount;
            // postValue hands the value to the main thread, so this may be called from the worker.
            progress.postValue(progressBuffer);
        }

        @Override
        public void onEmpty() {
            // Null progress closes the scan dialog, and null results show the empty state.
            progress.postValue(null);
            results.postValue(null);
        }

        @Override
        public void onResult(List<FileProfile> files) {
            // Each file goes into exactly one type list chosen by fileTypeOf, and also into
            // file_type_all below.
            for (FileProfile item : files) {
                String type = fileTypeOf(item.getFilePath());
                getCategory(type).add(item);
            }
            getCategory("file_type_all").addAll(files);
            // Null progress first closes the scan dialog, then the filled map is posted.
            progress.postValue(null);
            results.postValue(categories);
        }
    };

    LiveData<int[]> getProgress() {
        return progress;
    }

    /**
     * Never returns null: a missing key gets a new empty list stored in categories, so later calls
     * share it.
     */
    public List<FileProfile> getCategory(String type) {
        List<FileProfile> list = categories.get(type);
        if (list == null) {
            list = new ArrayList<>();
            categories.put(type, list);
        }
        return list;
    }

    MutableLiveData<Map<String, List<FileProfile>>> getResults() {
        return results;
    }

    LiveData<Boolean> getDeleteResult() {
        return deleteResult;
    }

    Map<String, List<FileProfile>> getCategories() {
        return categories;
    }

    /**
     * First match wins in the order image, audio, video; a path none of them accept becomes
     * file_type_other.
     */
    private String fileTypeOf(String filePath) {
        if (FileTypes.isImage(filePath)) {
            return "file_type_image";
        }
        if (FileTypes.isAudio(filePath)) {
            return "file_type_audio";
        }
        if (FileTypes.isVideo(filePath)) {
            return "file_type_video";
        }
        return "file_type_other";
    }

    private void removeFromCategories(FileProfile item) {
        // file_type_all is left out because deleteSelectedFiles already removes the item from it
        // through its iterator.
        String[] otherTypes = new String[]{"file_type_image",
                "file_type_video",
                "file_type_audio",
                "file_type_other"};
        for (String otherType : otherTypes) {
            List<FileProfile> categories = getCategory(otherType);
            if (!categories.isEmpty()) {
                // remove drops the first element equal to item; the empty check only skips the
                // call.
                categories.remove(item);
            }
        }
    }

    private void deleteFromMediaStore(Context context, String path) {
        ContentResolver resolver = context.getContentResolver();
        // Deletes the external files row whose DATA column equals the path, bound as a selection
        // argument, so the media store stops listing the file.
        Uri baseUri = MediaStore.Files.getContentUri("external");
        String where = MediaStore.Files.FileColumns.DATA + "=?";
        String[] argument = new String[]{path};
        resolver.delete(baseUri, where, argument);
    }

    private void deleteSelectedFiles() {
        // The iterator's remove is used because removing from the list directly while looping
        // would throw ConcurrentModificationException.
        Iterator<FileProfile> iterator = getCategory("file_type_all").iterator();
        while (iterator.hasNext()) {
            FileProfile item = iterator.next();
            if (item.isSelected()) {
                // Category 0 is deleted as a single file plus its media store row; any other
                // category goes through deleteRecursively.
                if (item.getCategory() == 0) {
                    boolean deleted = FileUtils.deleteFile(item.getFilePath());
                    deleteFromMediaStore(FileGadget.getInstance().getApplication(), item.getFilePath());
                    Log.i("FileCleanRepository", "deleteFiles success: " + deleted);
                } else {
                    FileUtils.deleteRecursively(item.getFilePath());
                }
                iterator.remove();
                removeFromCategories(item);
            }
        }
        // Posted once the loop ends; per-file results only reach the log.
        deleteResult.postValue(true);
    }

    private void scanAll(Context context) {
        scanner.queryBiggestFiles(context, scanCallback);
    }

    private void scanBiggest(Context context) {
        scanner.queryEmptyFiles(context, scanCallback);
    }

    private void scanOldest(Context context) {
        scanner.queryOldestFiles(context, scanCallback);
    }

    private void scanRecent(Context context) {
        scanner.queryRecentFiles(context, scanCallback);
    }

    void loadAll(Context context) {
        // Each load queues on the one-thread executor, so a load issued during another scan or
        // delete waits for it.
        executor.execute(() -> scanAll(context));
    }

    void loadBiggest(Context context) {
        executor.execute(() -> scanBiggest(context));
    }

    void loadOldest(Context context) {
        executor.execute(() -> scanOldest(context));
    }

    void loadRecent(Context context) {
        executor.execute(() -> scanRecent(context));
    }

    void deleteSelected() {
        executor.execute(this::deleteSelectedFiles);
    }

    public FileCleanRepository() {
        scanner = new MediaFileProvider();
        executor = ThreadPools.newThreadPool(1, "FileCleanRepository");
    }
}
