/*
 * Holds the selection state for the duplicate-file screen on top of DuplicateRepository. Groups
 * reach the screen through getGroups, where ListTransform counts the preselected files into
 * selectedCount. toggleFile then flips one file's flag, updates the shared suggestedPaths set, the
 * group's state and hasSelection, and posts the group position for a redraw. deleteSelected clears
 * the counters and asks the repository to delete suggestedPaths; the delete result passes through
 * BooleanTransform, which resets the selection and re-emits the pruned groups.
 */
package com.android.common.filegadget.ui.duplicate;

import android.content.Context;

import androidx.collection.ArraySet;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.android.common.filegadget.common.FileInfoViewModel;
import com.android.common.filegadget.common.FileProfile;

import java.util.List;

public class DuplicateViewModel extends FileInfoViewModel {

  /**
   * Running total of selected files: it starts from the count made when groups arrive and moves by
   * one on each toggle.
   */
  private int selectedCount;
  private DuplicateRepository repository;
  private MutableLiveData<Integer> lastToggledPosition;
  public ObservableBoolean hasSelection = new ObservableBoolean(false);

  public DuplicateViewModel() {
    lastToggledPosition = new MutableLiveData<>();
    repository = new DuplicateRepository();
  }

  public void toggleFile(int groupPosition, int childPosition) {
    // Both positions index the repository's current groups list, so they must match the list the
    // adapter last received.
    ArraySet<String> paths = repository.getSuggestedPaths();

    DuplicateGroup group = repository.getGroups().get(groupPosition);
    FileProfile profile = group.getFiles().get(childPosition);
    profile.setSelected(!profile.isSelected());
    if (profile.isSelected()) {
      selectedCount++;
      paths.add(profile.getFilePath());
    } else {
      selectedCount--;
      paths.remove(profile.getFilePath());
    }
    updateGroupState(groupPosition);
    hasSelection.set(selectedCount > 0);
    lastToggledPosition.setValue(groupPosition);
  }

  private void updateGroupState(int group) {
    DuplicateGroup duplicateGroup = repository.getGroups().get(group);
    List<FileProfile> profiles = duplicateGroup.getFiles();
    int checkedCount = 0;
    for (FileProfile profile : profiles) {
      if (profile.isSelected()) {
        checkedCount++;
      }
    }
    // Example: 3 files with 1 selected gives part selected, 3 of 3 gives all, 0 gives none; an
    // empty list counts as all selected because 0 equals its size.
    if (checkedCount == profiles.size()) {
      duplicateGroup.setState(DuplicateGroup.GROUP_STATE_ALL_SELECTED);
    } else if (checkedCount == 0) {
      duplicateGroup.setState(DuplicateGroup.GROUP_STATE_NONE_SELECTED);
    } else {
      duplicateGroup.setState(DuplicateGroup.GROUP_STATE_PART_SELECTED);
    }
  }

  public LiveData<Integer> getLastToggled() {
    return lastToggledPosition;
  }

  public LiveData<Boolean> getDeleteFinished() {
    return Transformations.map(repository.getDeleteResult(),
            new BooleanTransform(this));
  }

  public Boolean onDeleteFinished(Boolean deleteFinished) {
    resetSelection(deleteFinished);
    return deleteFinished;
  }

  private Boolean resetSelection(Boolean deleteFinished) {
    if (deleteFinished) {
      hasSelection.set(false);
      selectedCount = 0;
      // setValue re-emits the pruned groups on the main thread, and that runs countSelections
      // again; selectedCount is zeroed first so the recount starts from 0.
      repository.getGroupsLiveData().setValue(repository.getGroups());
    }
    return deleteFinished;
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    repository.onCleared();
  }

  public LiveData<List<DuplicateGroup>> getGroups() {
    return Transformations.map(repository.getGroupsLiveData(),
            new ListTransform(this));
  }

  public List onGroupsLoaded(List<DuplicateGroup> groups) {
    countSelections(groups);
    return groups;
  }

  /**
   * Every file of a group except the one kept starts out selected.
   */
  private List countSelections(List<DuplicateGroup> groups) {
    if (groups == null || groups.isEmpty()) {
      return groups;
    }
    for (DuplicateGroup group : groups) {
      // Counts the files still selected: all but the kept one after a scan, none after a delete.
      for (FileProfile profile : group.getFiles()) {
        if (profile.isSelected()) {
          selectedCount++;
        }
      }
    }
    hasSelection.set(selectedCount > 0);
    return groups;
  }

  public LiveData<int[]> getScanProgress() {
    return repository.getProgressLiveData();
  }

  public void deleteSelected() {
    // The selection is cleared before the repository prunes the groups and queues the deletion of
    // the files selected now.
    hasSelection.set(false);
    selectedCount = 0;
    repository.deleteFilesAsync(repository.getSuggestedPaths());
  }

  public void startScan(Context context) {
    repository.startScan(context);
  }
}
