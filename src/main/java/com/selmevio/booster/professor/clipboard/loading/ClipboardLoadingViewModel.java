/*
 * Loads the clipboard history off the main thread and keeps the selection state behind the loading
 * screen. loadData first saves the current system clip when it differs from the first stored
 * entry, re-reads the list, and delivers it on the main thread to onDataLoaded or onLoadError. The
 * items LiveData holds one list instance that is refilled in place, and selectedCount mirrors how
 * many of its beans are selected; selection changes are reported as none, partial or all events,
 * which the fragment turns into an icon and a button state.
 */
package com.selmevio.booster.professor.clipboard.loading;

import io.reactivex.schedulers.Schedulers;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import base.common.core.Logger;

import com.selmevio.booster.professor.bean.ClipboardContentBean;
import com.selmevio.booster.professor.clipboard.ClipboardManagerUtils;
import com.selmevio.booster.professor.util.SingleLiveEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class ClipboardLoadingViewModel extends AndroidViewModel {

    private static final String TAG = "k";

    /**
     * Holds the load subscription so onCleared can clear it when the view model is destroyed.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 加载bool
     */
    public ObservableBoolean loading = new ObservableBoolean(true);
    private SingleLiveEvent<Boolean> emptyEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> loadedEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> noneSelectedEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> allSelectedEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> partialSelectedEvent = new SingleLiveEvent<>();

    private final MutableLiveData<List<ClipboardContentBean>> items = new MutableLiveData<>();

    /**
     * Kept by hand: onItemToggled moves it by one, while loading, selectAll and deselectAll
     * recount or set it outright.
     */
    private int selectedCount;

    public ClipboardLoadingViewModel(@NonNull Application application) {
        super(application);
        items.setValue(new ArrayList<>());
    }

    private void countSelected(List<ClipboardContentBean> data) {
        selectedCount = 0;
        for (ClipboardContentBean item : data) {
            if (item.isSelected()) {
                selectedCount++;
            }
        }
    }

    /**
     * Refills the existing list in place. Example: three beans with one selected give a count of 1
     * and then the partial event. An empty result raises only the empty event, without re-posting
     * items or any selection event.
     */
    private void onDataLoaded(List list) throws Exception {
        List<ClipboardContentBean> data = items.getValue();
        data.clear();
        data.addAll(list);
        countSelected(data);
        loading.set(false);
        if (data.isEmpty()) {
            emptyEvent.setValue(true);
        } else {
            items.setValue(data);
            recountSelected();
            updateSelectionState();
            loadedEvent.setValue(true);
        }
    }

    /**
     * A failed load is shown like an empty one: loading ends, empty is raised and loaded is
     * cleared.
     */
    private void onLoadError(Throwable e) throws Exception {
        Logger.error(TAG, "loadData error: " + e);
        loading.set(false);
        emptyEvent.setValue(true);
        loadedEvent.setValue(false);
    }

    private void selectAll() {
        List<ClipboardContentBean> data = items.getValue();
        for (ClipboardContentBean item : data) {
            item.setSelected(true);
        }
        selectedCount = data.size();
        allSelectedEvent.setValue(null);
        items.setValue(data);
    }

    private void deselectAll() {
        List<ClipboardContentBean> data = items.getValue();
        for (ClipboardContentBean item : data) {
            item.setSelected(false);
        }
        selectedCount = 0;
        noneSelectedEvent.setValue(null);
        items.setValue(data);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (disposables != null) {
            disposables.clear();
        }
    }

    /**
     * Picks one event from the count. Example: 0 of 5 gives none, 2 of 5 gives partial, 5 of 5
     * gives all; a count above the size matches no branch and sends nothing.
     */
    public void updateSelectionState() {
        List<ClipboardContentBean> data = items.getValue();
        if (selectedCount == 0) {
            noneSelectedEvent.setValue(null);
        } else if (selectedCount < data.size()) {
            partialSelectedEvent.setValue(null);
        } else if (selectedCount == data.size()){
            allSelectedEvent.setValue(null);
        }
    }


    /**
     * Any non-zero count, partial or full, leads to deselecting all.
     */
    public void toggleSelectAll() {
        if (selectedCount == 0) {
            selectAll();
        }else {
            deselectAll();
        }
    }

    public MutableLiveData<List<ClipboardContentBean>> getItems() {
        return items;
    }

    public ArrayList<Integer> getSelectedIds() {
        ArrayList<Integer> list = new ArrayList<>();
        List<ClipboardContentBean> clipboardContentBeanList = items.getValue();
        for (ClipboardContentBean item : clipboardContentBeanList) {
            if (item.isSelected()) {
                list.add(item.getId());
            }
        }
        return list;
    }

    public SingleLiveEvent<Boolean> getLoadedEvent() {
        return loadedEvent;
    }

    public SingleLiveEvent<Boolean> getEmptyEvent() {
        return emptyEvent;
    }

    public SingleLiveEvent<String> getAllSelectedEvent() {
        return allSelectedEvent;
    }

    public SingleLiveEvent<String> getPartialSelectedEvent() {
        return partialSelectedEvent;
    }

    public SingleLiveEvent<String> getNoneSelectedEvent() {
        return noneSelectedEvent;
    }

    public void recountSelected() {
        selectedCount = 0;
        for (ClipboardContentBean item : items.getValue()) {
            if (item.isSelected()) {
                selectedCount++;
            }
        }
    }

    public void loadData() {
        loading.set(true);
        // Both flags are reset before the load, so the fragment hides the content until
        // onDataLoaded reports loaded.
        emptyEvent.setValue(false);
        loadedEvent.setValue(false);
        // The callable runs on an io thread and results are observed on the main thread, where the
        // setValue calls in onDataLoaded and onLoadError must run.
        disposables.add(Observable.fromCallable(() -> {
            List<ClipboardContentBean> l = ClipboardManagerUtils.getClipboardContentList();
            Logger.debug("dev", "ClipboardLoadingViewModel loadData, list=" + l.size());
            ClipboardContentBean clipboardContentBean = ClipboardManagerUtils.getCurrentClipboardContent();
            Logger.debug("dev", "ClipboardLoadingViewModel loadData,clipboardContentBean = " + clipboardContentBean);
            // The current clip is saved only when its text is non-empty and the stored list is
            // empty or its first entry is not equal to it, so the same clip is not added twice in
            // a row; the list is then read again to include the saved entry.
            if (!TextUtils.isEmpty(clipboardContentBean.getText())) {
                if (l.isEmpty() || !l.get(0).equals(clipboardContentBean)) {
                    Logger.debug("dev", l + ",size=" + l.size());
                    ClipboardManagerUtils.saveClipboardContent(clipboardContentBean);
                    l = ClipboardManagerUtils.getClipboardContentList();
                }
            }
            return l;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    onDataLoaded(list);
                }, e -> {
                    onLoadError(e);
                }));
    }

    /**
     * Reads the bean's flag as its new state: selected adds one, unselected subtracts one, and
     * then the icon event is recomputed.
     */
    public void onItemToggled(ClipboardContentBean bean) {
        if (bean.isSelected()) {
            selectedCount++;
        }else {
            selectedCount--;
        }
        updateSelectionState();
    }
}
