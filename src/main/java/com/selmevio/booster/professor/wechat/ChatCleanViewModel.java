package com.selmevio.booster.professor.wechat;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.android.common.wechat4c.JunkProfile;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.util.FileSizeFormatter;
import com.selmevio.booster.professor.wechat.adapter.ChatCleanAdapter.ChatCleanBean;
import com.selmevio.booster.professor.wechat.bean.ChatCleanFileItem;
import com.selmevio.booster.professor.wechat.bean.ChatCleanHeaderItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Shared by the chat clean screens of one activity. The list screen starts the scan (type 0 is
 * the cache, cleaned as a whole; types 1 to 8 are listed per age bucket), the clean screen cleans
 * the cache, and a media screen selects and deletes files of one type.
 */
public class ChatCleanViewModel extends AndroidViewModel {

    private final ChatCleanRepository repository = new ChatCleanRepository();

    public final ObservableField<String> sizeText = new ObservableField<>();
    public final ObservableField<String> unitText = new ObservableField<>();

    private final MutableLiveData<String> event = new MutableLiveData<>();
    private final MutableLiveData<List<ChatCleanBean>> fileList = new MutableLiveData<>();
    private final MutableLiveData<Integer> sizeChangedPosition = new MutableLiveData<>();
    private final MutableLiveData<Boolean> cacheChecked = new MutableLiveData<>();
    private final MutableLiveData<Boolean> scanDone = new MutableLiveData<>();
    private final MutableLiveData<Integer> dataChanged = new MutableLiveData<>();
    private final LiveData<Integer> deleteState;

    private final List<ChatCleanBean> beans = new ArrayList<>();
    private LifecycleOwner lifecycleOwner;
    private boolean scanStarted;
    /**
     * Paths handed to the cleaner by deleteSelected, removed from the lists once it reports 202.
     */
    private Set<String> deletingPaths;
    private int deletingType;
    private long deletedSize;

    public ChatCleanViewModel(@NonNull Application application) {
        super(application);
        for (int type = 1; type <= 8; type++) {
            beans.add(new ChatCleanBean(type, iconOf(type),
                    application.getString(titleOf(type)), application.getString(descOf(type))));
        }
        fileList.setValue(beans);
        updateSizeText(0);
        deleteState = Transformations.map(repository.getProgressData(), new IntegerForwarder(this));
    }

    private static int iconOf(int type) {
        switch (type) {
            case 2:
            case 8:
                return R.drawable.ic_file_type_video;
            case 3:
                return R.drawable.ic_file_type_audio;
            case 1:
            case 4:
            case 7:
                return R.drawable.ic_file_type_image;
            default:
                return R.drawable.ic_file_type_doc;
        }
    }

    private static int titleOf(int type) {
        switch (type) {
            case 2:
                return R.string.wx_clean_title_video;
            case 3:
                return R.string.wx_clean_title_voice;
            case 4:
                return R.string.wx_clean_title_emoji;
            case 5:
                return R.string.wx_clean_title_favorite;
            case 6:
                return R.string.wx_clean_title_download;
            case 7:
                return R.string.wx_clean_title_saved_image;
            case 8:
                return R.string.wx_clean_title_saved_video;
            default:
                return R.string.wx_clean_title_image;
        }
    }

    private static int descOf(int type) {
        switch (type) {
            case 2:
                return R.string.wx_clean_desc_video;
            case 3:
                return R.string.wx_clean_desc_voice;
            case 4:
                return R.string.wx_clean_desc_emoji;
            case 5:
                return R.string.wx_clean_desc_favorite;
            case 6:
                return R.string.wx_clean_desc_download;
            case 7:
                return R.string.wx_clean_desc_saved_image;
            case 8:
                return R.string.wx_clean_desc_saved_video;
            default:
                return R.string.wx_clean_desc_image;
        }
    }

    private void updateSizeText(long size) {
        String[] parts = FileSizeFormatter.formatSizeParts(size);
        sizeText.set(parts[0]);
        unitText.set(parts[1]);
    }

    public LiveData<String> getEvent() {
        return event;
    }

    public void postEvent(String value) {
        event.setValue(value);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    /**
     * Observes the scan with the list screen's lifecycle and starts it, once per view model.
     */
    public void setListOwner(LifecycleOwner owner) {
        repository.getScannedSizeData().observe(owner, size -> updateSizeText(size));
        repository.getHasResultData().observe(owner, hasResult -> cacheChecked.setValue(hasResult));
        repository.getScanResultData().observe(owner, this::onJunkFound);
        repository.getScanCompleteData().observe(owner, complete -> {
            for (int type = 1; type <= beans.size(); type++) {
                refreshSize(type);
            }
        });
        if (!scanStarted) {
            scanStarted = true;
            repository.startScan();
        }
    }

    /**
     * Called before the repository groups the result, so its size is added here; the totals are
     * summed from the groups again when the scan completes.
     */
    private void onJunkFound(JunkProfile result) {
        if (result == null || result.getType() < 1 || result.getType() > beans.size()) return;
        int position = result.getType() - 1;
        beans.get(position).fileSize += result.getCacheSize();
        sizeChangedPosition.setValue(position);
        // Posted, so a media screen refreshes after the repository has grouped the result.
        dataChanged.postValue(result.getType());
    }

    /**
     * Sums the files listed for the type into its row of the category list.
     */
    private void refreshSize(int type) {
        long size = 0;
        for (ChatCleanHeaderItem header : headersOf(type)) {
            for (ChatCleanFileItem file : header.getSubItems()) {
                size += file.size;
            }
        }
        beans.get(type - 1).fileSize = size;
        sizeChangedPosition.setValue(type - 1);
    }

    /**
     * Cleans the cache found by the scan; getScanDone turns true when it is done.
     */
    public void startScan() {
        LiveData<Boolean> complete = repository.getCleanCompleteData();
        if (lifecycleOwner != null) {
            complete.observe(lifecycleOwner, done -> {
                if (done != null && done) {
                    updateSizeText(repository.getScannedSize());
                    scanDone.setValue(true);
                }
            });
        }
        repository.cleanFiles(0);
    }

    public LiveData<Boolean> getScanDone() {
        return scanDone;
    }

    public LiveData<List<ChatCleanBean>> getFileList() {
        return fileList;
    }

    public LiveData<Integer> getSizeChangedPosition() {
        return sizeChangedPosition;
    }

    /**
     * True once the whole scan has finished.
     */
    public LiveData<Boolean> getCleanFinished() {
        return repository.getScanCompleteData();
    }

    /**
     * True once the cache (type 0) has been scanned.
     */
    public LiveData<Boolean> getCacheChecked() {
        return cacheChecked;
    }

    /**
     * The type being scanned, -1 when no scan runs; its list is not ready yet.
     */
    public int getSelectedIndex() {
        return repository.getScanType();
    }

    /**
     * No description of its own: the info dialog shows its default text.
     */
    public String getStorageDescription() {
        return null;
    }

    /**
     * The cache found and not yet cleaned.
     */
    public long getCacheSize() {
        return repository.getScannedSize();
    }

    /**
     * The cache plus the files of every listed type.
     */
    public long getCleanableSize() {
        long size = repository.getScannedSize();
        for (ChatCleanBean bean : beans) {
            size += bean.fileSize;
        }
        return size;
    }

    /**
     * The cache found by the scan.
     */
    public long getTotalSize() {
        return repository.getTotalSize();
    }

    /**
     * The cache cleaned plus the files deleted on the media screens.
     */
    public long getCleanedSize() {
        return repository.getTotalSize() - repository.getScannedSize() + deletedSize;
    }

    /**
     * The headers of one type, each followed by its files while it is expanded; empty for a type
     * with no files.
     */
    public List<MultiItemEntity> getMediaData(int type) {
        List<MultiItemEntity> items = repository.getGroupItems(type);
        return items == null ? new ArrayList<>() : items;
    }

    private List<ChatCleanHeaderItem> headersOf(int type) {
        List<ChatCleanHeaderItem> headers = new ArrayList<>();
        for (MultiItemEntity item : getMediaData(type)) {
            if (item instanceof ChatCleanHeaderItem) {
                headers.add((ChatCleanHeaderItem) item);
            }
        }
        return headers;
    }

    private static boolean allSelected(ChatCleanHeaderItem header) {
        for (ChatCleanFileItem file : header.getSubItems()) {
            if (!file.selected) return false;
        }
        return !header.getSubItems().isEmpty();
    }

    public boolean isAllSelected(int type) {
        List<ChatCleanHeaderItem> headers = headersOf(type);
        if (headers.isEmpty()) return false;
        for (ChatCleanHeaderItem header : headers) {
            if (!allSelected(header)) return false;
        }
        return true;
    }

    public void setAllSelected(int type, boolean selected) {
        for (ChatCleanHeaderItem header : headersOf(type)) {
            header.selected = selected;
            for (ChatCleanFileItem file : header.getSubItems()) {
                file.selected = selected;
            }
        }
    }

    public void clearSelection(int type) {
        setAllSelected(type, false);
    }

    public void setGroupSelected(int type, String category, boolean selected) {
        for (ChatCleanHeaderItem header : headersOf(type)) {
            if (header.category.equals(category)) {
                header.selected = selected;
                for (ChatCleanFileItem file : header.getSubItems()) {
                    file.selected = selected;
                }
            }
        }
    }

    /**
     * key is the file's path; position, its row, is not needed to find it.
     */
    public void setItemSelected(int type, String key, int position, boolean selected) {
        for (ChatCleanHeaderItem header : headersOf(type)) {
            for (ChatCleanFileItem file : header.getSubItems()) {
                if (file.key.equals(key)) {
                    file.selected = selected;
                    header.selected = allSelected(header);
                }
            }
        }
    }

    /**
     * Deletes the selected files of one type; getDeleteState reports 201, then 202 when done.
     */
    public void deleteSelected(int type) {
        Set<String> paths = new ArraySet<>();
        for (ChatCleanHeaderItem header : headersOf(type)) {
            for (ChatCleanFileItem file : header.getSubItems()) {
                if (file.selected) paths.add(file.path);
            }
        }
        deletingPaths = paths;
        deletingType = type;
        repository.cleanSelected(new ArraySet<>(paths));
    }

    public LiveData<Integer> getDeleteState() {
        return deleteState;
    }

    /**
     * On 202 the deleted files leave their groups and their size leaves the type's total.
     */
    void handleCleanStatus(Integer status) {
        if (status == null || status != 202 || deletingPaths == null) return;
        List<MultiItemEntity> items = getMediaData(deletingType);
        long removed = 0;
        for (ChatCleanHeaderItem header : headersOf(deletingType)) {
            List<ChatCleanFileItem> files = header.getSubItems();
            for (int i = files.size() - 1; i >= 0; i--) {
                ChatCleanFileItem file = files.get(i);
                if (deletingPaths.contains(file.path)) {
                    removed += file.size;
                    files.remove(i);
                    items.remove(file);
                }
            }
            header.selected = false;
            if (files.isEmpty()) {
                items.remove(header);
            }
        }
        deletingPaths = null;
        deletedSize += removed;
        refreshSize(deletingType);
    }

    public LiveData<Integer> getDataChanged() {
        return dataChanged;
    }

    /**
     * Nothing to stop: a delete runs to its end, and its 202 reaches handleCleanStatus when the
     * next media screen observes getDeleteState, so the lists stay in step with the files. The
     * scan goes on for the list screen.
     */
    public void cancelTasks() {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        repository.release();
    }
}
