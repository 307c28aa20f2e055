/*
 * Tracks which files are selected for a cleaning screen that shows files by category, and passes
 * load and delete requests to a FileCleanRepository. The screen reads each category through
 * getFilesOfType, which picks one key out of the repository's results map. It changes the
 * selection through toggleFile or toggleAll, and both keep selectedCount, checkState and
 * anyChecked in step with the selected flag on each FileProfile. When the repository reports a
 * delete result of true, resetSelection clears these counters and re-emits the categories so that
 * bound lists redraw.
 */
package com.android.common.filegadget.ui.clean;

import android.content.Context;

import androidx.core.util.Pair;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.android.common.filegadget.common.FileInfoViewModel;
import com.android.common.filegadget.common.FileProfile;

import java.util.List;

public class CleanViewModel extends FileInfoViewModel {

    /**
     * Three summary states for a select-all control, held in checkState: no files selected, some
     * selected, or every file of the all-files category selected.
     */
    private static final int SUMMARY_UNCHECKED = 0;
    private static final int SUMMARY_INDETERMINATE = 1;
    private static final int SUMMARY_CHECKED = 2;

    /**
     * Action codes accepted by onActionSelected; any other value starts no load.
     */
    private static final int ORDER_LARGEST_FIRST = 1000;
    private static final int ORDER_ALL_FILES = 1001;
    private static final int ORDER_OLDEST_FIRST = 1002;
    private static final int ORDER_RECENTLY_USED = 1003;

    /**
     * Key of the category that holds every file; its size decides when the summary counts as fully
     * checked.
     */
    private static final String FILE_TYPE_ALL = "file_type_all";

    public ObservableBoolean anyChecked = new ObservableBoolean(false);
    public ObservableInt checkState = new ObservableInt(SUMMARY_UNCHECKED);

    /**
     * Count of selected files across all categories, moved by toggleFile and set by toggleAll
     * instead of being recounted from the profiles.
     */
    private int selectedCount;
    private MutableLiveData<Pair<String, Integer>> lastToggled = new MutableLiveData<>();
    private FileCleanRepository repository = new FileCleanRepository();

    /**
     * Reset the selection on all file items.
     *
     * @param allDeleted If all selected items were deleted.
     */
    private Boolean resetSelection(Boolean allDeleted) {
        // Only a true result clears the state; false is returned unchanged and leaves the
        // selection as it was.
        if (allDeleted) {
            selectedCount = 0;
            checkState.set(SUMMARY_UNCHECKED);
            anyChecked.set(false);

            // Re-emit the categories so the list refreshes its check boxes.
            repository.getResults().setValue(repository.getCategories());
        }
        return allDeleted;
    }

    /**
     * Set all check state to given {@code checkedState}
     */
    private void setAllChecked(List<FileProfile> allFiles, boolean checkedState) {
        for (FileProfile profile : allFiles) {
            profile.setSelected(checkedState);
        }
    }

    void rescan() {
        repository.deleteSelected();
    }

    LiveData<Boolean> getAllChecked() {
        // Each delete result goes through resetSelection, so while this LiveData has an active
        // observer, a true result resets the whole selection.
        return Transformations.map(repository.getDeleteResult(), input -> resetSelection(input));
    }

    LiveData<List<FileProfile>> getFilesOfType(String type) {
        // A null or empty results map yields null instead of a list, so observers must treat null
        // as nothing loaded.
        return Transformations.map(repository.getResults(), input -> {
            if (input == null || input.isEmpty()) {
                return null;
            }
            return input.get(type);
        });
    }

    /**
     * Latest toggled
     */
    LiveData<Pair<String, Integer>> getLastToggled() {
        return lastToggled;
    }

    /**
     * Progress of operations.
     */
    LiveData<int[]> getCounts() {
        return repository.getProgress();
    }

    void onActionSelected(Context context, int order) {
        if (order == ORDER_LARGEST_FIRST) {
            repository.loadBiggest(context);
        } else if (order == ORDER_ALL_FILES) {
            repository.loadAll(context);
        } else if (order == ORDER_OLDEST_FIRST) {
            repository.loadOldest(context);
        } else if (order == ORDER_RECENTLY_USED) {
            repository.loadRecent(context);
        }
    }

    void toggleFile(String category, int position) {
        // The position indexes the list of the given category.
        List<FileProfile> group = repository.getCategory(category);
        FileProfile profile = group.get(position);
        profile.setSelected(!profile.isSelected());

        if (profile.isSelected()) {
            selectedCount++;
        } else {
            selectedCount--;
        }

        // Example: with 5 files in the all-files category, selecting the fifth makes selectedCount
        // 5 and the summary checked; deselecting one gives 4 and indeterminate.
        if (selectedCount == 0) {
            checkState.set(SUMMARY_UNCHECKED);
        } else if (selectedCount == repository.getCategory(FILE_TYPE_ALL).size()) {
            checkState.set(SUMMARY_CHECKED);
        } else {
            checkState.set(SUMMARY_INDETERMINATE);
        }

        anyChecked.set(selectedCount > 0);

        // Posting the category and position lets the screen redraw just that row.
        Pair<String, Integer> toggled = new Pair<>(category, position);
        lastToggled.setValue(toggled);
    }

    void toggleAll() {
        List<FileProfile> allFiles = repository.getCategory(FILE_TYPE_ALL);

        // Select-all acts as a toggle: it clears every flag only when all files are already
        // selected; with none or some selected it selects them all.
        if (selectedCount == allFiles.size()) {
            setAllChecked(allFiles, false);
            selectedCount = 0;
            checkState.set(SUMMARY_UNCHECKED);
        } else {
            setAllChecked(allFiles, true);
            selectedCount = allFiles.size();
            checkState.set(SUMMARY_CHECKED);
        }

        anyChecked.set(selectedCount > 0);
        // Re-emitting the same categories map makes observers rebind every row after the bulk
        // change of flags.
        repository.getResults().setValue(repository.getCategories());
    }

    /**
     * Reset the selection state when {@code allDeleted} is true.
     */
    public Boolean onSelectAllChanged(Boolean allDeleted) {
        resetSelection(allDeleted);
        return allDeleted;
    }
}
