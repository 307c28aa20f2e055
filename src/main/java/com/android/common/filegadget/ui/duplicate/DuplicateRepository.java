/*
 * Finds duplicate files on a background executor, builds DuplicateGroup objects with a suggested
 * selection, and deletes the chosen files. It reports through three LiveData streams: groups, scan
 * progress and delete results. startScan stores the context and runs scan on the executor; the
 * MediaFileProvider callback posts progress, then null, and then publishes the groups. In each
 * group the newest file is kept and the rest are preselected, with their paths gathered in
 * suggestedPaths, which the view model edits on every toggle. deleteFilesAsync prunes the
 * in-memory groups at once and deletes the files on the executor.
 */
package com.android.common.filegadget.ui.duplicate;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.common.filegadget.common.BaseRepository;
import com.android.common.filegadget.common.FileProfile;
import com.android.common.filegadget.provider.MediaFileProvider;
import com.android.common.filegadget.util.ThreadPools;
import com.android.common.filegadget.util.file.FileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

public class DuplicateRepository extends BaseRepository {

  private static final String TAG = "DuplicateRepository";
  private static final String SUGGEST_KEEP_KEY = "suggest_keep";

  private Context context;
  private List<DuplicateGroup> groups;
  private MediaFileProvider fileScanner;
  /**
   * Paths to delete: filled by markDuplicates, changed by the view model's toggles, then passed to
   * deleteFilesAsync.
   */
  private ArraySet<String> suggestedPaths;
  private ThreadPoolExecutor executor;
  private MutableLiveData<List<DuplicateGroup>> groupsLiveData;
  private MutableLiveData<int[]> progressLiveData;
  private MutableLiveData<Boolean> deleteResultLiveData;
  /**
   * Kept in a field so onCleared can remove this same Runnable from the executor queue if it has
   * not started yet.
   */
  private Runnable cleanupTask = this::scan;

  public DuplicateRepository() {
    groupsLiveData = new MutableLiveData<>();
    progressLiveData = new MutableLiveData<>();
    deleteResultLiveData = new MutableLiveData<>();
    suggestedPaths = new ArraySet<>();
    fileScanner = new MediaFileProvider();
    executor = ThreadPools.newThreadPool(1, TAG);
  }

  /**
   * Mark this group profiles suggested selected state.
   */
  private void markDuplicates(List<FileProfile> profiles) {
    // Example: with creation times 10, 30 and 20, the file at 30 stays unselected and the other
    // two are selected.
    FileProfile latest = Collections.max(profiles, (o1, o2) ->
            Long.compare(o1.getCreateTime(), o2.getCreateTime()));
    Map<String, Object> map = new HashMap<>();
    // The kept file gets an extras map holding suggest_keep set to true.
    map.put(SUGGEST_KEEP_KEY, true);

    for (FileProfile profile : profiles) {
      if (profile == latest) {
        profile.setSelected(false);
        continue;
      }

      profile.setSelected(true);
      suggestedPaths.add(profile.getFilePath());
    }
    latest.setExtras(map);
  }

  /**
   * Delete given {@code paths} from file system and update UI.
   */
  private void deleteFiles(Set<String> paths) {
    // Both branches report TRUE, so observers learn only that the delete task ended.
    if (paths.isEmpty()) {
      Log.i(TAG, "deleteFiles paths is empty");
      // postValue is used because this runs on the executor thread, not the main thread.
      deleteResultLiveData.postValue(Boolean.TRUE);
      return;
    }

    for (String path : paths) {
      FileUtils.deleteFile(path);
    }
    deleteResultLiveData.postValue(Boolean.TRUE);
  }

  /**
   * Schedule {@code scan()} to work thread.
   */
  void startScan(Context context) {
    this.context = context;
    executor.execute(cleanupTask);
  }

  private void scan() {
    // One array is reused for every progress post, so an observer reads whatever count and total
    // were written last.
    int[] progress = new int[2];
    fileScanner.queryDuplicateFiles(context,
            new MediaFileProvider.QueryCallback<Map<String, List<FileProfile>>>() {
      @Override
      public void onProgress(int count, int total) {
        Log.i(TAG, "onScanFileCount scanCount = " + count);
        progress[0] = count;
        progress[1] = total;
        progressLiveData.postValue(progress);
      }

      @Override
      public void onEmpty() {
        progressLiveData.postValue(null);

        // An empty list keeps getGroups non-null for the view model, while observers receive null.
        groups = new ArrayList<>();
        groupsLiveData.postValue(null);
      }

      @Override
      public void onResult(Map<String, List<FileProfile>> pathsMap) {
        Iterator<Map.Entry<String, List<FileProfile>>> it = pathsMap.entrySet().iterator();
        List<DuplicateGroup> groups = new ArrayList<>();
        while (it.hasNext()) {
          Map.Entry<String, List<FileProfile>> entry = it.next();
          List<FileProfile> files = entry.getValue();
          // Entries with a single file are not duplicates; they are removed from the provider's
          // map as well as skipped.
          if (files.size() <= 1) {
            it.remove();
            continue;
          }

          DuplicateGroup group = new DuplicateGroup();
          group.setGroupKey(entry.getKey());
          // Each new group starts part-selected because markDuplicates leaves exactly one of its
          // two or more files unselected.
          group.setState(DuplicateGroup.GROUP_STATE_PART_SELECTED);
          markDuplicates(files);
          group.setFiles(files);
          groups.add(group);
        }
        // A null progress tells the activity to close its scan dialog.
        progressLiveData.postValue(null);
        DuplicateRepository.this.groups = groups;
        groupsLiveData.postValue(groups);
      }
    });
  }

  /**
   * Remove all selected file profiles from the list.
   */
  private void removeSelected(List<FileProfile> selectedFiles) {
    // Removal goes through the iterator, so the group's own file list shrinks in place.
    Iterator<FileProfile> iterator = selectedFiles.iterator();
    while (iterator.hasNext()) {
      FileProfile profile = iterator.next();
      if (profile.isSelected()) {
        iterator.remove();
      }
    }
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // A queued scan is removed before shutdown; shutdown itself lets a task that is already
    // running finish.
    if (executor != null && !executor.isShutdown()) {
      executor.remove(cleanupTask);
      executor.shutdown();
    }
  }

  void deleteFilesAsync(@NonNull Set<String> paths) {
    // Fully selected groups are dropped whole. Partly selected groups lose their selected files.
    // Groups with nothing selected stay as they are. This runs on the calling thread.
    Iterator<DuplicateGroup> iterator = getGroups().iterator();
    while (iterator.hasNext()) {
      DuplicateGroup group = iterator.next();
      int state = group.getState();
      if (state == DuplicateGroup.GROUP_STATE_NONE_SELECTED) {
        continue;
      }
      if (state == DuplicateGroup.GROUP_STATE_ALL_SELECTED) {
        iterator.remove();
        continue;
      }
      if (state == DuplicateGroup.GROUP_STATE_PART_SELECTED) {
        removeSelected(group.getFiles());
      }
    }

    // The worker thread reads its own copy of paths.
    Set<String> snapshot = new ArraySet<>(paths);
    // The deletion runs on the executor and then posts TRUE to the delete result.
    executor.execute(() -> deleteFiles(snapshot));
  }

  List<DuplicateGroup> getGroups() {
    return groups;
  }

  ArraySet<String> getSuggestedPaths() {
    return suggestedPaths;
  }

  LiveData<Boolean> getDeleteResult() {
    return deleteResultLiveData;
  }

  MutableLiveData<List<DuplicateGroup>> getGroupsLiveData() {
    return groupsLiveData;
  }

  LiveData<int[]> getProgressLiveData() {
    return progressLiveData;
  }
}
