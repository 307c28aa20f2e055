/*
 * Drives the home screen: it inflates the layout, wires a two-column shortcut grid and buttons
 * that open other screens, shows current weather from the HeWeather service, animates a storage
 * progress view from the cached junk summary, and hosts a banner view supplied by the parent
 * activity. Data arrives from HomeViewModel through LiveData observed in onViewCreated, which
 * drives the promo button pulse and the redirect slide text. Banner display is deferred while the
 * fragment is hidden: PendingState records a banner requested while invisible or a banner removed
 * on hiding, and onHiddenChanged either replays the request or asks the HomeHost to refresh.
 */
package com.selmevio.booster.professor.main.home;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.common.promote.AppsListActivity;
import com.selmevio.booster.professor.App;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.activity.WebViewActivity;
import com.selmevio.booster.professor.adapter.ShortcutAdapter;
import com.selmevio.booster.professor.base.BaseFragment;
import com.selmevio.booster.professor.bean.RedirectSlide;
import com.selmevio.booster.professor.binding.MemoryScanBinding;
import com.selmevio.booster.professor.clean.CleanActivity;
import com.selmevio.booster.professor.game.GameListActivity;
import com.selmevio.booster.professor.parse.ParseRemoteConfig;
import com.selmevio.booster.professor.util.PermissionHelper;
import com.selmevio.booster.professor.util.StatusBarUtils;
import com.selmevio.booster.professor.view.GridSpaceDecoration;
import com.calledex.openad.util.AdLog;
import com.sdk.clean.model.JunkSummary;
import com.sdk.clean.util.JunkCache;

import interfaces.heweather.com.interfacesmodule.bean.Code;
import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.bean.weather.now.Now;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

public class HomeFragment extends BaseFragment {
    private AppCompatActivity activity;
    private MemoryScanBinding binding;
    private HomeViewModel viewModel;
    private ValueAnimator progressAnimator;
    private HomeHost hostListener;
    /**
     * Created in onCreate and set to null in onDestroy; showBanner and onHiddenChanged read it
     * between those two points.
     */
    private PendingState visibilityState;

    /**
     * Two flags that carry banner events across hide and show: shown marks a banner requested
     * while not visible, hidden marks a banner removed when the fragment was hidden.
     */
    private static class PendingState {
        boolean shown;
        private boolean hidden;

        /**
         * Returns the hidden flag and clears it in the finally block, so one reveal triggers at
         * most one refresh.
         */
        boolean consumeHidden() {
            try {
                return hidden;
            } finally {
                hidden = false;
            }
        }
    }


    /**
     * Hides the back button only when the backstage permission check returns false and the
     * lock-screen permission is granted; initViews and hideBannerAfterPermission apply the same
     * test.
     */
    private void hideBannerIfOffline() {
        if (!PermissionHelper.checkBackstagePermission(activity)
                && PermissionHelper.isLockScreenPermissionOk()) {
            binding.backButton.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the share button's visibility from the promo LiveData value, then starts the pulse; a
     * repeat count of 15 means the one-second animation runs 16 times in total, roughly 16
     * seconds.
     */
    private void showPulse(Boolean visible) {
        binding.shareButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        ObjectAnimator objectAnimator = createPulseAnimator(binding.shareButton);
        objectAnimator.setRepeatCount(15);
        objectAnimator.start();
    }

    /**
     * Opens the weather details page in the in-app web view, titled with the go_weather_details
     * string.
     */
    private void openWeatherPage(View view) {
        WebViewActivity.start(activity, getString(R.string.go_weather_details),
                "https://widget-page.heweather.net/h5/index.html?bg=1&md=0123456" +
                        "&lc=auto&key=YOUR_HEWEATHER_KEY");
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Requests current weather for a location resolved from the device IP, in simplified Chinese
     * with metric units; the result arrives asynchronously, so the listener checks fragment state
     * before touching views.
     */
    private void loadWeather() {
        HeWeather.getWeatherNow(App.getInstance(),
                "auto_ip", Lang.CHINESE_SIMPLIFIED, Unit.METRIC,
                new HeWeather.OnResultWeatherNowBeanListener() {
                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                    }

                    @Override
                    public void onSuccess(Now now) {
                        // The callback can land after the fragment is detached or its view is
                        // gone, so it exits unless the fragment is added, has an activity and
                        // binding, and the payload carries current conditions.
                        if (!isAdded() || getActivity() == null || binding == null
                                || now == null || now.getNow() == null) {
                            return;
                        }
                        // The status is compared case-insensitively with the OK code; any other
                        // status is only logged.
                        if (Code.OK.getCode().equalsIgnoreCase(now.getStatus())) {

                            String area = now.getBasic().getAdmin_area();
                            String pm = now.getNow().getCond_txt();
                            String temperature = now.getNow().getTmp();
                            // The status line stays as it was unless the area, condition text and
                            // temperature are all non-empty.
                            if (TextUtils.isEmpty(area) || TextUtils.isEmpty(pm) || TextUtils.isEmpty(temperature)) {
                                return;
                            }
                            binding.statusText.setVisibility(View.VISIBLE);
                            binding.statusText.setText(getString(R.string.weather_status_template, area, pm, temperature));

                        } else {
                            AdLog.log("failed code: " + Code.toEnum(now.getStatus()));
                        }
                    }
                });

        // The click listener is attached right away, whether or not the weather request succeeds.
        binding.statusText.setOnClickListener(v -> {
            openWeatherPage(v);
        });
    }

    /**
     * Converts the animator's float value to a long by truncation and passes it with maxValue to
     * the scanning view; the null check covers frames arriving once the binding is gone.
     */
    private void updateProgress(long maxValue, ValueAnimator animation) {
        if (binding != null) {
            binding.scanningView.setProgress(
                    ((Float) animation.getAnimatedValue()).longValue(), maxValue);
        }
    }

    /**
     * Animates the scanning view from 0 up to total minus available over 1.5 seconds, with total
     * as the maximum. For example, available 3 and total 10 animate 0 to 7 against a max of 10.
     * Without a cached summary it animates 0 to 1 against a max of 1, ending full.
     */
    private void startProgressAnimation() {
        JunkSummary junkSummary = JunkCache.getSummary();
        long startValue = 0;
        long endValue = 1;
        if (junkSummary != null) {
            startValue = junkSummary.available;
            endValue = junkSummary.total;
        }
        long range = endValue - startValue;
        progressAnimator = ValueAnimator.ofFloat(0, range);
        progressAnimator.setDuration(1500);
        // Captured into a local for the lambda; it holds the end value, not the animated range.
        long maxValue = endValue;
        progressAnimator.addUpdateListener(a -> {
            updateProgress(maxValue, a);

        });
        progressAnimator.start();
    }

    public static ObjectAnimator createPulseAnimator(View view) {
        return createShakeAnimator(view, 1);
    }

    /**
     * Builds a one-second scale-and-rotate wobble: both scales dip to 0.9 for the first 20
     * percent, hold at 1.1 from 30 to 90 percent and return to 1, while rotation swings between
     * minus and plus 3 degrees times the times factor and ends at 0. With times 1, as
     * createPulseAnimator passes, the swing is 3 degrees each way.
     */
    public static ObjectAnimator createShakeAnimator(View view, float times) {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.1f, 0.9f),
                Keyframe.ofFloat(.2f, 0.9f),
                Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.4f, 1.1f),
                Keyframe.ofFloat(.5f, 1.1f),
                Keyframe.ofFloat(.6f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f),
                Keyframe.ofFloat(.8f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f));

        PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.1f, 0.9f),
                Keyframe.ofFloat(.2f, 0.9f),
                Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.4f, 1.1f),
                Keyframe.ofFloat(.5f, 1.1f),
                Keyframe.ofFloat(.6f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f),
                Keyframe.ofFloat(.8f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f));


        PropertyValuesHolder pvhAngle = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(.1f, -3f * times),
                Keyframe.ofFloat(.2f, -3f * times),
                Keyframe.ofFloat(.3f, 3f * times),
                Keyframe.ofFloat(.4f, -3f * times),
                Keyframe.ofFloat(.5f, 3f * times),
                Keyframe.ofFloat(.6f, -3f * times),
                Keyframe.ofFloat(.7f, 3f * times),
                Keyframe.ofFloat(.8f, -3f * times),
                Keyframe.ofFloat(.9f, 3f * times),
                Keyframe.ofFloat(1f, 0));
        return ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY, pvhAngle).setDuration(1000);
    }

    /**
     * Hides the banner container and drops its child views; does nothing when the binding is null.
     */
    private void removeBannerViews() {
        if (binding != null) {
            binding.root.setVisibility(View.GONE);
            binding.root.removeAllViews();
        }
    }

    /**
     * Needs binding from onCreateView and viewModel from onCreate, which is why it runs from
     * onViewCreated.
     */
    private void initViews() {
        if (!PermissionHelper.checkBackstagePermission(activity)
                && PermissionHelper.isLockScreenPermissionOk()) {
            binding.backButton.setVisibility(View.GONE);
        }

        binding.backButton.setOnClickListener(this::onBannerClick);

        // The grid items come from a fresh list built by the view model, laid out in two columns
        // with spacing converted from 14 dp.
        ShortcutAdapter shortcutAdapter = new ShortcutAdapter(activity, viewModel.getMainGridItems());
        RecyclerView recyclerView = binding.listView;
        // Nested scrolling is off so scrolling is left to the parent, and the list cannot take
        // focus; setHasFixedSize tells the RecyclerView its size does not depend on adapter
        // contents.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);

        recyclerView.addItemDecoration(new GridSpaceDecoration(2,
                com.library.common.app.DensityUtils.dp2px(14), true));
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.setAdapter(shortcutAdapter);

        // A remote config value of exactly close hides the game button; any other value, null
        // included, leaves it shown, and its click listener is set either way.
        String gameSwitch = ParseRemoteConfig.getInstance().getString2("game_switch");
        if ("close".equals(gameSwitch)) {
            binding.deleteButton.setVisibility(View.GONE);
        }
        binding.deleteButton.setOnClickListener(this::onGameClick);
        binding.shareButton.setOnClickListener(this::onAppsClick);
        binding.scanningView.setOnClickListener(this::onCleanClick);
    }

    /**
     * Picks the dialog from the backstage permission check; both dialogs rerun the hide test in
     * their callback, so the back button disappears once that test passes.
     */
    private void onBannerClick(View v) {
        if (PermissionHelper.checkBackstagePermission(activity)) {
            PermissionHelper.showBackstagePermissionDialog(activity,
                    () -> hideBannerAfterPermission(), null);
        } else {
            PermissionHelper.showLockScreenPermissionDialog(activity,
                    () -> hideBannerIfOffline(), null);
        }
    }


    private void onGameClick(View v) {
        GameListActivity.start(activity);
    }

    private void onAppsClick(View view) {
        AppsListActivity.start2(activity, "grid");
    }

    private void onCleanClick(View v) {
        // Uses getActivity() rather than the activity field and passes a fixed source tag string.
        CleanActivity.start(getActivity(), "main_content_junk_files");
    }

    private void hideBannerAfterPermission() {
        if (!PermissionHelper.checkBackstagePermission(activity)
                && PermissionHelper.isLockScreenPermissionOk()) {
            binding.backButton.setVisibility(View.GONE);
        }
    }

    /**
     * While the fragment is not visible the request is only recorded in PendingState and the view
     * is dropped; onHiddenChanged later fetches the view again from the host. When visible, any
     * previous child is removed before the new view is added, so the container holds one banner.
     */
    public void showBanner(View view) {
        if (!isVisible()) {
            visibilityState.shown = true;
            return;
        }
        visibilityState.shown = false;
        binding.root.setVisibility(View.VISIBLE);
        binding.root.removeAllViews();
        binding.root.addView(view);
    }

    public void resetBanner() {
        removeBannerViews();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Each field is set only when the context has the matching type, so either can stay null.
        if (context instanceof AppCompatActivity) {
            activity = ((AppCompatActivity) context);
        }

        if (context instanceof HomeHost) {
            hostListener = (HomeHost) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProviders.of(this) scopes the view model to this fragment, so its constructor,
        // and with it the data loads, runs once per fragment scope and survives configuration
        // changes.
        viewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        visibilityState = new PendingState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager adds the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home,
                container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (visibilityState != null) {
            visibilityState = null;
        }
        // Update listeners are removed before cancelling so no later frame calls updateProgress
        // after destruction.
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // On reveal, a banner deferred by showBanner takes priority and the method returns,
        // leaving the hidden flag for a later reveal; otherwise a banner removed on the previous
        // hide makes the host refresh once.
        if (!hidden) {
            if (visibilityState.shown && hostListener != null
                    && hostListener.getBannerView() != null) {
                showBanner(hostListener.getBannerView());
                return;
            }

            boolean needsRefresh = visibilityState.consumeHidden();
            if (needsRefresh && hostListener != null) {
                hostListener.onRefreshNeeded();
            }
        } else {
            // On hide, a visible banner is torn down and remembered so the next reveal can ask the
            // host for a fresh one.
            if (binding.root.getVisibility() == View.VISIBLE) {
                removeBannerViews();
                visibilityState.hidden = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtils.setColor(getActivity(), getResources().getColor(R.color.white_color), 0);
        initViews();

        // Weather and the progress animation start after initViews, once the binding and click
        // handlers are in place.
        loadWeather();
        startProgressAnimation();
        // Observed with the view's lifecycle as owner, so pulse updates stop with the fragment's
        // view.
        viewModel.getPromoVisible().observe(getViewLifecycleOwner(), this::showPulse);
        // Fires only when the view model picks a slide, so otherwise the slide text keeps its
        // layout state.
        viewModel.getSelectedSlide().observe(getViewLifecycleOwner(), this::showSlide);
    }

    /**
     * Shows the slide picked from the server's rows; a tap opens its page by its click value.
     */
    private void showSlide(RedirectSlide slide) {
        // The slide text is looked up by id on the inflated root rather than through a binding
        // field.
        TextView slideText = binding.getRoot().findViewById(R.id.slide_text);
        slideText.setText(slide.getName());
        slideText.setVisibility(View.VISIBLE);
        slideText.setOnClickListener(v -> slide.onclick(activity));
    }

    /**
     * True while the banner container is visible; false whenever the binding is null.
     */
    public boolean hasBanner() {
        return binding != null && binding.root.getVisibility() == View.VISIBLE;
    }

    @Override
    protected String getPageName() {
        return "HomeFragment";
    }

    /**
     * Implemented by the hosting activity and detected in onAttach; getBannerView supplies the
     * view showBanner adds, and onRefreshNeeded is called when a banner removed on hide should be
     * replaced.
     */
    public interface HomeHost {
        View getBannerView();

        void onRefreshNeeded();
    }
}
