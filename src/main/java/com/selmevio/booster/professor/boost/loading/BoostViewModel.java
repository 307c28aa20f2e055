/*
 * Holds the boost scan state for the loading page: the found items, their total and selected sizes
 * and counts, and one-shot events that the fragment turns into view updates. loadItems fills the
 * list from AppCleaner's scan callbacks. toggleItem and toggleSelectAll keep the selection totals
 * and the button and icon events in step, and removeItemsDelayed empties the list by removing its
 * head item on each tick. The item list and the selected size go to AppCleaner at construction and
 * again on each reloadSelection. onCleared disposes any pending Rx work.
 */
package com.selmevio.booster.professor.boost.loading;

import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selmevio.booster.professor.util.SingleLiveEvent;
import com.sdk.clean.AppCleaner;
import com.sdk.clean.model.CategoryItem;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BoostViewModel extends AndroidViewModel {

    private static final String TAG = "t";

    /**
     * The constructor hands this same list object to itemsLive and AppCleaner; it is changed in
     * place and never replaced.
     */
    private List<CategoryItem> items = new ArrayList<>();

    /**
     * Sum of the sizes of items with distinct names; a repeated name does not add to it.
     */
    public final ObservableLong totalSize = new ObservableLong(0L);
    private final SingleLiveEvent<Integer> insertPositionEvent = new SingleLiveEvent<>();
    public final ObservableInt itemCount = new ObservableInt(0);
    private final SingleLiveEvent<Pair<Integer, Integer>> countEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> itemNameEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Long> totalSizeEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Long> selectedSizeEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> itemRemovedEvent = new SingleLiveEvent<>();
    /**
     * selectedSize and selectedCount track the checked items; once the scan completes, everything
     * counts as selected.
     */
    private long selectedSize;
    private int selectedCount;
    private final SingleLiveEvent<String> allRemovedEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> iconCoolEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> iconBoostingEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> iconDoneEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> showButtonEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> hideEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> itemsChangedEvent = new SingleLiveEvent<>();

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set when the scan completes; until then, rows cannot be toggled.
     */
    public boolean isLoaded;

    /**
     * Guards removeItemsDelayed so that a second removal run is not started.
     */
    boolean isCleaning = false;

    public BoostViewModel(@NonNull Application application) {
        super(application);
        itemsLive.setValue(items);
        AppCleaner.getInstance().setCleanItems(items);
        AppCleaner.getInstance().setTotalSize(selectedSize);
    }

    private void deselectAll() {
        if (items.isEmpty()) {
            return;
        }

        for (CategoryItem item : items) {
            item.setChecked(false);
        }
        selectedSize = 0;
        selectedSizeEvent.setValue(selectedSize);
        selectedCount = 0;
        itemsChangedEvent.setValue(null);
        iconCoolEvent.setValue(null);
        hideEvent.setValue(null);
    }

    private void selectAll() {
        if (items.isEmpty()) {
            return;
        }

        // Recomputes from scratch; for example, sizes 10, 20 and 30 give 60 with a count of 3.
        selectedSize = 0;
        for (CategoryItem item : items) {
            item.setChecked(true);
            selectedSize += item.getSize();
        }
        selectedSizeEvent.setValue(selectedSize);
        selectedCount = items.size();
        iconBoostingEvent.setValue(null);
        itemsChangedEvent.setValue(null);
        iconBoostingEvent.setValue(null);
        itemsChangedEvent.setValue(null);
        showButtonEvent.setValue(null);
    }

    SingleLiveEvent<String> getShowButtonEvent() {
        return showButtonEvent;
    }

    ObservableLong getTotalSize() {
        return totalSize;
    }

    SingleLiveEvent<String> getIconBoostingEvent() {
        return iconBoostingEvent;
    }

    SingleLiveEvent<String> getIconDoneEvent() {
        return iconDoneEvent;
    }

    SingleLiveEvent<String> getIconCoolEvent() {
        return iconCoolEvent;
    }

    SingleLiveEvent<String> getItemsChangedEvent() {
        return itemsChangedEvent;
    }

    SingleLiveEvent<Pair<Integer, Integer>> getCountEvent() {
        return countEvent;
    }

    SingleLiveEvent<String> getItemNameEvent() {
        return itemNameEvent;
    }

    SingleLiveEvent<Long> getSizeEvent() {
        return selectedSizeEvent;
    }

    void loadItems() {
        AppCleaner.getInstance().requestBoostScan(new AppCleaner.BoostCallback() {
            @Override
            public void onItemsReady(List<CategoryItem> items) {
                // On completion everything found counts as selected, so the selected size becomes
                // the total.
                isLoaded = true;
                selectedSize = totalSize.get();
                selectedCount = BoostViewModel.this.items.size();
                selectedSizeEvent.setValue(selectedSize);
                totalSizeEvent.setValue(totalSize.get());
            }

            @Override
            public void onItemReady(CategoryItem item) {
                if (item == null) {
                    return;
                }
                // Items are matched by name; a repeat bumps that row's count and emits (index, new
                // count) without changing the size or the order.
                for (int i = 0; i < items.size(); i++) {
                    CategoryItem citem = items.get(i);
                    if (TextUtils.equals(citem.getName(), item.getName())) {
                        citem.setCount(citem.getCount() + 1);
                        countEvent.setValue(new Pair<>(i, citem.getCount()));
                        return;
                    }
                }
                totalSize.set(totalSize.get() + item.getSize());
                // the first items go on top, later ones right below the first
                if (items.size() < 3) {
                    items.add(0, item);
                    insertPositionEvent.setValue(0);
                } else {
                    // For example, A, B and C arrive as [C, B, A]; a fourth item D goes to index
                    // 1, giving [C, D, B, A].
                    items.add(1, item);
                    insertPositionEvent.setValue(1);
                }
                itemCount.set(items.size());
                itemNameEvent.setValue(item.getName());
            }
        });
    }

    void removeItemsDelayed(long delay) {
        if (items.isEmpty()) {
            return;
        }

        if (isCleaning) {
            return;
        }
        isCleaning = true;
        int itemSize = items.size();
        disposables
            .add(Observable.interval(delay, TimeUnit.MILLISECONDS)
                .take(itemSize)
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doOnComplete runs on the interval's thread, so the final event is posted
                        // back to the main thread before setValue.
                        disposables.add(Observable.just("")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String s) throws Exception {
                                    base.common.core.Logger.debug(TAG, "all items removed. currThread=" + Thread.currentThread().getName());
                                    allRemovedEvent.setValue(null);
                                }
                            }));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Each tick on the main thread drops the head item and emits the removal,
                        // which the fragment maps to notifyItemRemoved(0).
                        if (items.isEmpty()) {
                            return;
                        }
                        items.remove(0);
                        itemRemovedEvent.setValue(null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        base.common.core.Logger.error(TAG, throwable);
                    }
                }));
    }

    void reloadSelection() {
        AppCleaner.getInstance().setCleanItems(items);
        AppCleaner.getInstance().setTotalSize(selectedSize);
    }

    void toggleSelectAll() {
        // A tap clears any selection, partial or full; only an empty selection selects everything.
        if (selectedCount == 0) {
            selectAll();
        } else {
            deselectAll();
        }
    }

    void toggleItem(CategoryItem item) {
        // A checked item adds its size and one to the count; an unchecked one subtracts them.
        if (item.isChecked()) {
            selectedSize += item.getSize();
            selectedCount++;
        } else {
            selectedSize -= item.getSize();
            selectedCount--;
        }
        selectedSizeEvent.setValue(selectedSize);

        // For example, with 5 items and 2 selected, unchecking one leaves 1, which shows the
        // button with the done icon.
        if (selectedCount == 0) { // nothing selected
            hideEvent.setValue(null);
            iconCoolEvent.setValue(null);
        } else if (selectedCount < items.size()) { // partly selected
            showButtonEvent.setValue(null);
            iconDoneEvent.setValue(null);
        } else if (selectedCount == items.size()) { // all selected
            showButtonEvent.setValue(null);
            iconBoostingEvent.setValue(null);
        }
    }

    private final MutableLiveData<List<CategoryItem>> itemsLive = new MutableLiveData<>();

    LiveData<List<CategoryItem>> getItemsLive() {
        return itemsLive;
    }

    SingleLiveEvent<String> getHideButtonEvent() {
        return hideEvent;
    }

    SingleLiveEvent<Integer> getInsertEvent() {
        return insertPositionEvent;
    }

    SingleLiveEvent<String> getItemRemovedEvent() {
        return itemRemovedEvent;
    }

    SingleLiveEvent<String> getAllRemovedEvent() {
        return allRemovedEvent;
    }

    SingleLiveEvent<Long> getTotalSizeEvent() {
        return totalSizeEvent;
    }

    @Override
    protected void onCleared() {
        // Stops any running removal ticks so they no longer touch the list after the view model is
        // gone.
        disposables.dispose();
        super.onCleared();
    }

}
