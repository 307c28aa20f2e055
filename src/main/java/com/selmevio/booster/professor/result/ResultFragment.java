/*
 * Shows a result screen with a description title, an icon that animates in 800 ms after the view
 * is created, and a list of other result entries read from GeneralResultRepository off the main
 * thread. Unless ads are closed by config, a native ad fragment is added below the list. An ad row
 * can also sit at index 0 of the list. An ad loader may arrive before or after the list loads:
 * setAd and insertAd store it, loadData places it first once items exist, and insertAd and
 * removeAdItem edit index 0 of an already loaded list. After a successful load it may ask once to
 * ignore battery optimization. Scrolling down to the ad container hides the header and the list.
 */
package com.selmevio.booster.professor.result;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.selmevio.booster.professor.App;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.adapter.MixedContentAdapter;
import com.selmevio.booster.professor.base.BaseFragment;
import com.selmevio.booster.professor.binding.AbstractRecyclerBinding2;
import com.selmevio.booster.professor.bean.GeneralResultInfo;
import com.selmevio.booster.professor.db.GeneralResultRepository;
import com.selmevio.booster.professor.nativecpu.NativeCpuFragment;
import com.selmevio.booster.professor.util.AppUtils;
import com.selmevio.booster.professor.util.DeviceInfo;
import com.calledex.openad.config.ConfigRepository;
import com.calledex.openad.scene.NativeAdLoader;
import base.common.core.Logger;
import common.core.base.prefs.PreferenceManager2;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class ResultFragment extends BaseFragment {

    private AbstractRecyclerBinding2 binding;
    /**
     * Read from the arguments in onCreate and used in the page name; it stays null when no
     * arguments were set.
     */
    private String tag;
    private String description;
    /**
     * Holds the data-loading subscription, cleared in onDestroy rather than with the view.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null until the first successful load; when an ad row is present it is always at index 0 with
     * type 2.
     */
    private List<GeneralResultInfo> items;
    private MixedContentAdapter adapter;
    /**
     * Timer subscription tied to the view's lifetime; it is disposed in onDestroyView so the
     * animation never runs against a view that has gone.
     */
    private Disposable delayDisposable;
    /**
     * Latest ad loader, kept even when the fragment is not attached so that loadData can put it in
     * front of the list later.
     */
    private NativeAdLoader ad;

    public ResultFragment() {
        description = "";
    }

    private void showDescription() {
        binding.titleText.setText(description);
    }

    /**
     * Matches the Consumer<Long> the 800 ms timer needs; makes the icon visible and starts the
     * result_info_enter animation on it.
     */
    private void showWithAnimation(Long tick) throws Exception {
        binding.iconView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.result_info_enter);
        binding.iconView.startAnimation(animation);
    }

    /**
     * Stores tag and description under the same keys that onCreate reads back.
     */
    public static ResultFragment newInstance(String tag, String description) {
        Bundle args = new Bundle();
        ResultFragment fragment = new ResultFragment();
        args.putString("com.bat.clean.args_tag", tag);
        args.putString("com.bat.clean.args_description", description);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns early if the app is already exempt, if the preference shows it was asked before, or
     * if the fragment has no activity; otherwise it sends the request and stores the flag, so
     * later calls stop at the second check.
     */
    private void requestBatteryIgnore() {
        if (DeviceInfo.isBatteryOptimizationIgnored(App.getInstance())) {
            Logger.info("GeneralResultFragment", "requireBatteryIgnoreOptions isIgnored");
            return;
        }
        if (PreferenceManager2.getInstance().getBoolean("acquire_battery_ignore", false)) {
            Logger.info("GeneralResultFragment", "requireBatteryIgnoreOptions isAcquired");
            return;
        }
        if (null == getActivity()) {
            Logger.info("GeneralResultFragment", "requireBatteryIgnoreOptions activity == null");
            return;
        }
        DeviceInfo.requestIgnoreBatteryOptimization(App.getInstance());
        PreferenceManager2.getInstance().putBoolean("acquire_battery_ignore", true);
    }

    private void setupRecyclerView() {
        adapter = new MixedContentAdapter(getActivity());
        // Vertical divider between rows, drawn with the shape_divider drawable.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(AppUtils.getContext().getResources().getDrawable(R.drawable.shape_divider));
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected String getPageName() {
        // For tag "clean" this gives "clean_ResultFragment"; a null tag concatenates as
        // "null_ResultFragment".
        return tag + "_ResultFragment";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the description stays "" from the constructor; if the arguments lack
        // the key, Bundle.getString returns null.
        if (null != getArguments()) {
            tag = getArguments().getString("com.bat.clean.args_tag");
            description = getArguments().getString("com.bat.clean.args_description");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = AbstractRecyclerBinding2.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // clear disposes the pending load, so its callback cannot touch the adapter after the
        // fragment is destroyed.
        if (disposables != null) {
            disposables.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (delayDisposable != null) {
            delayDisposable.dispose();
            delayDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setStatusBarColor(R.color.white_color);
        showDescription();
        setupRecyclerView();
        // Results are keyed by the hosting activity's canonical class name, which assumes the
        // fragment is attached at this point.
        loadData(getActivity().getClass().getCanonicalName());
        if (!ConfigRepository.getInstance().isAdClosed()) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.frame_container, NativeCpuFragment.newInstance(1021))
                    .commit();
        }
        //图片展示有个动画，延迟800ms
        delayDisposable = Single.timer(800L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::showWithAnimation);
        // Once the scroll reaches the ad container's top, the header and list are hidden and the
        // view scrolls back by that offset so the container stays in place; for example, with the
        // top at 600 and scrollY 610 it calls scrollBy(0, -600). The GONE check makes this happen
        // only once.
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            private int lastTop;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The container's top is read again on every scroll event because the list above
                // it can change height after loading.
                if (binding.frameContainer.getTop() != lastTop) {
                    lastTop = binding.frameContainer.getTop();
                }
                int visibility = binding.recyclerView.getVisibility();
                if (scrollY > 0 && scrollY >= lastTop && visibility != View.GONE) {
                    binding.appBar.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.scrollView.scrollBy(0, -lastTop);
                }
            }
        });
    }

    /**
     * Ignores loaders without a native view, and stores the loader before the attach and items
     * checks so a later loadData can still insert it.
     */
    public void insertAd(NativeAdLoader adLoader) {
        if (null == adLoader || null == adLoader.getNativeView()) {
            return;
        }
        ad = adLoader;
        if (!isAdded()) {
            return;
        }
        if (items == null) {
            return;
        }
        // Replace an existing ad item at the top, otherwise insert a new one
        if (items.size() >= 1 && 2 == items.get(0).getType()) {
            // set keeps the list size the same, so a newer ad replaces the old row instead of
            // stacking above it.
            items.set(0, new GeneralResultInfo(adLoader.getNativeView()));
        } else {
            items.add(0, new GeneralResultInfo(adLoader.getNativeView()));
        }
        // A full refresh covers both the replace and the insert case.
        adapter.notifyDataSetChanged();
    }

    public void loadData(String className) {
        Logger.debug("loadData, className=" + className);
        disposables.add(Observable.fromCallable(new Callable<List<GeneralResultInfo>>() {
            @Override
            public List<GeneralResultInfo> call() throws Exception {
                // Runs on the io scheduler; a null result becomes an empty list because RxJava's
                // fromCallable does not accept null values.
                List<GeneralResultInfo> list = GeneralResultRepository.getInstance(AppUtils.getContext()).queryOtherResults(className, 0, 1);
                return list == null ? new ArrayList<>() : list;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<GeneralResultInfo>>() {
            @Override
            public void accept(List<GeneralResultInfo> generalResultInfos) throws Exception {
                if (null != generalResultInfos) {
                    // Copies into an ArrayList so that the later add, set and remove at index 0
                    // work whatever list type the repository returns.
                    items = new ArrayList<>(generalResultInfos);
                    if (null != ad && null != ad.getNativeView()) {
                        items.add(0, new GeneralResultInfo(ad.getNativeView()));
                    }
                    // insertAd and removeAdItem later edit this same list object before notifying
                    // the adapter.
                    adapter.setItems(items);
                    // Asked only after a non-null list has been shown.
                    requestBatteryIgnore();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Failures are only logged; items stays null, so insertAd and removeAdItem then do
                // nothing.
                Logger.error("loadData: e=" + throwable);
            }
        }));
    }

    /**
     * Removes only a row of type 2 at index 0, and notifyItemRemoved updates just that single row.
     */
    public void removeAdItem() {
        if (!isAdded()) {
            return;
        }

        if (items != null && items.size() > 0 && items.get(0).getType() == 2) {
            items.remove(0);
            adapter.notifyItemRemoved(0);
        }
    }

    /**
     * Only stores the loader; it reaches the list on the next loadData, while insertAd updates a
     * loaded list at once.
     */
    public void setAd(NativeAdLoader ad) {
        this.ad = ad;
    }
}
