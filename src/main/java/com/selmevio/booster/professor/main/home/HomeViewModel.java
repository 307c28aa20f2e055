/*
 * Supplies the home screen's data: a fixed list of four shortcut entries, a redirect slide picked
 * by weighted random draw, and whether the promo button should show. The constructor subscribes to
 * the RxBus event stream and starts two background loads that fetch rows through ParseClassUtils
 * on the io scheduler and deliver them on the main thread, where they update LiveData read by
 * HomeFragment. The event subscription is kept in a field and disposed in onCleared.
 */
package com.selmevio.booster.professor.main.home;

import android.app.Application;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.common.promote.AppsPromote;
import com.selmevio.booster.professor.bean.PromoteApp;
import com.android.common.promote.PromoteDataFetcher;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.battery.BatterySaverActivity;
import com.selmevio.booster.professor.bean.ActivityEntry;
import com.selmevio.booster.professor.bean.RedirectSlide;
import com.selmevio.booster.professor.boost.BoostActivity;
import com.selmevio.booster.professor.clean.CleanActivity;
import com.selmevio.booster.professor.cpucooler.CpuCoolerActivity;
import com.selmevio.booster.professor.parse.ParseClassUtils;
import com.selmevio.booster.professor.util.AppUtils;
import com.selmevio.booster.professor.util.RxBus;
import com.calledex.openad.config.ConfigRepository;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class HomeViewModel extends AndroidViewModel {

    private MutableLiveData<Integer> slideIndex;
    private MutableLiveData<RedirectSlide> selectedSlide;
    private MutableLiveData<Boolean> promoVisible;
    private Disposable disposable;
    private List<RedirectSlide> slides;

    public HomeViewModel(@NonNull Application application) {
        super(application);
        new MutableLiveData<>();
        slideIndex = new MutableLiveData<>();
        selectedSlide = new MutableLiveData<>();
        promoVisible = new MutableLiveData<>();
        subscribeEvents();
        loadRedirectSlides();
        loadPromoApps();
    }

    /**
     * Only RxBus.Placeholder events have an effect, setting slideIndex to 102; other event types
     * pass through unchanged.
     */
    private void onAppsEvent(Object event) throws Exception {
        if (event instanceof RxBus.Placeholder) {
            slideIndex.setValue(102);
        }
    }

    /**
     * Subscription and delivery both run on the main thread, so onAppsEvent may call setValue; an
     * error only prints a stack trace and ends the subscription.
     */
    private void subscribeEvents() {
        disposable = RxBus.getInstance().observe()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAppsEvent, Throwable::printStackTrace);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing here stops bus events from reaching this view model once its owner is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Builds a new list on each call: boost, junk files, battery saver and CPU cooler in that
     * order, each with its activity class, icon, label and a string key.
     */
    public List<ActivityEntry> getMainGridItems() {
        List<ActivityEntry> entries = new ArrayList<>();
        entries.add(new ActivityEntry(BoostActivity.class,
                R.drawable.ic_boost, R.string.mem_boost, "main_grid_memory_boost"));
        entries.add(new ActivityEntry(CleanActivity.class,
                R.drawable.ic_junk, R.string.junk_files, "main_grid_junk_files"));
        entries.add(new ActivityEntry(BatterySaverActivity.class,
                R.drawable.ic_battery, R.string.battery_saver, "main_grid_battery_saver"));
        entries.add(new ActivityEntry(CpuCoolerActivity.class,
                R.drawable.ic_cooler, R.string.cpu_cooler, "main_grid_cpu_cooler"));
        return entries;
    }

    public void loadRedirectSlides() {
        // The fetch runs on the io scheduler; the list is emitted once and handed to the main
        // thread, where it replaces slides and a slide is drawn from it.
        Observable.<List<RedirectSlide>>create(e -> {
            List<RedirectSlide> list = ParseClassUtils.fetchAll(RedirectSlide.class);
            e.onNext(list);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<RedirectSlide>>() {
                    private Disposable d;

                    @Override
                    public void onSubscribe(Disposable d) {
                        this.d = d;
                    }

                    @Override
                    public void onNext(List<RedirectSlide> list) {
                        slides = list;
                        pickRedirectSlide();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (d != null) {
                            d.dispose();
                        }
                    }
                });
    }

    public void loadPromoApps() {
        // Queries enabled PromoteApp rows ordered by the sort field on the io scheduler. A null
        // result emits nothing and only completes, so promoVisible keeps its previous value.
        Observable.<List<PromoteApp>>create(e -> {
            Map<String, Object> where = new ArrayMap<>();
            where.put("enable", true);
            List<PromoteApp> promoteApps = ParseClassUtils.fetchList(PromoteApp.class, 86400, where, "sort");
            if (promoteApps != null) {
                e.onNext(promoteApps);
            }
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<PromoteApp>>() {
                    private Disposable d;

                    @Override
                    public void onSubscribe(Disposable d) {
                        this.d = d;
                    }

                    @Override
                    public void onNext(List<PromoteApp> apps) {
                        // A non-empty list shows the promo button unless the config repository
                        // hides promotions, and is published both to AppUtils.promoteApps and to
                        // AppsPromote through a fetcher returning this same list; an empty list
                        // hides the button.
                        if (apps != null && apps.size() > 0) {
                            promoVisible.setValue(!(ConfigRepository.getInstance().isPromotionHidden()));
                            AppUtils.promoteApps = apps;
                            AppsPromote.setDataFetcher(new PromoteDataFetcher() {
                                @Override
                                public List<PromoteApp> fetchPromotes() {
                                    return apps;
                                }
                            });
                        } else {
                            promoVisible.setValue(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        if (d != null) {
                            d.dispose();
                        }
                    }
                });
    }


    public LiveData<Boolean> getPromoVisible() {
        return promoVisible;
    }

    public LiveData<RedirectSlide> getSelectedSlide() {
        return selectedSlide;
    }


    /**
     * Draws a number from 0 to 99 and walks the slides adding up their ratios, choosing the first
     * slide whose running sum exceeds the draw; zero-ratio slides are never chosen. For example,
     * ratios 30, 0, 50 with a draw of 45 pass the first slide (45 is not below 30) and choose the
     * third (45 is below 80). If the ratios add up to less than 100 and the draw lies past them,
     * nothing is chosen and selectedSlide keeps its value.
     */
    public void pickRedirectSlide() {
        if (slides == null || slides.size() == 0) {
            return;
        }
        int value = (new Random()).nextInt(100);
        int sum = 0;
        for (RedirectSlide slide : slides) {
            if (slide.getRatio() == 0) {
                continue;
            }
            sum += slide.getRatio();
            if (value < sum) {
                base.common.core.Logger.info("redirectSlide:" + slide.toString());
                selectedSlide.setValue(slide);
                return;
            }
        }
    }
}
