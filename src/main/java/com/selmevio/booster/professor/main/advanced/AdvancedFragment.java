/*
 * Shows two grids of tool entries taken from ToolListViewModel. It also shows an interstitial ad
 * whenever a file clean, duplicate file or search activity is created anywhere in the app. The ad
 * trigger is an application-wide activity lifecycle callback, registered when the view is created
 * and removed when the fragment is destroyed. Each triggering activity gets its own interstitial
 * loader. That loader shows the ad on load if the activity is still alive and destroys itself when
 * the ad closes.
 */
package com.selmevio.booster.professor.main.advanced;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.common.filegadget.ui.clean.FileCleanActivity;
import com.android.common.filegadget.ui.duplicate.DuplicateFileActivity;
import com.android.common.filegadget.ui.search.SearchActivity;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.adapter.FileCategoryAdapter;
import com.selmevio.booster.professor.adapter.ToolAdapter;
import com.selmevio.booster.professor.base.BaseFragment;
import com.selmevio.booster.professor.binding.RecyclerToolbarBinding;
import com.selmevio.booster.professor.util.AdPlacementNames;
import com.selmevio.booster.professor.util.AppUtils;
import com.selmevio.booster.professor.view.GridSpaceDecoration;
import com.library.common.app.DensityUtils;
import com.calledex.openad.base.interstitial.InterstitialListener;
import com.calledex.openad.model.AdContainer;
import com.calledex.openad.scene.InterstitialLoader;
import base.common.core.Logger;

public class AdvancedFragment extends BaseFragment {

    private RecyclerToolbarBinding binding;
    private ToolListViewModel viewModel;

    /**
     * Needs both the binding from onCreateView and the view model from onCreate. The bottom grid
     * has four columns of the chat and media tools; the top grid has two columns of the general
     * tools with 10 dp spacing.
     */
    private void setupRecyclerViews() {
        binding.toolbar.setOnMenuItemClickListener(this::onMenuItemClick);

        GridLayoutManager glm = new GridLayoutManager(getActivity(), 4);
        glm.setOrientation(RecyclerView.VERTICAL);
        binding.bottomList.setLayoutManager(glm);
        binding.bottomList.setAdapter(new ToolAdapter(getActivity(), viewModel.getWeChatToolItems()));

        GridLayoutManager glm2 = new GridLayoutManager(getActivity(), 2);
        glm2.setOrientation(RecyclerView.VERTICAL);
        binding.topList.setLayoutManager(glm2);
        binding.topList.setAdapter(new FileCategoryAdapter(getActivity(), viewModel.getToolItems()));
        binding.topList.addItemDecoration(new GridSpaceDecoration(2, DensityUtils.dp2px(10), true));
    }

    /**
     * True only for the three activity types whose creation triggers an interstitial.
     */
    private boolean isTargetActivity(Activity activity) {
        if (activity instanceof FileCleanActivity) {
            return true;
        }
        if (activity instanceof DuplicateFileActivity) {
            return true;
        }
        if (activity instanceof SearchActivity) {
            return true;
        }
        return false;
    }

    /**
     * Only the search item starts an activity, but every click is reported as handled.
     */
    private boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_search) {
            SearchActivity.start(hostActivity);
        }
        return true;
    }

    public static AdvancedFragment newInstance() {
        return new AdvancedFragment();
    }

    /**
     * Registered on the whole application, so it sees activity creations from any screen, not only
     * those started from this tab. Every callback except onActivityCreated does nothing.
     */
    private Application.ActivityLifecycleCallbacks
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            if (isTargetActivity(activity)) {
                showInterstitialAd(activity);
            }
        }

        @Override public void onActivityStarted(Activity activity) {}

        @Override public void onActivityResumed(Activity activity) {}

        @Override public void onActivityPaused(Activity activity) {}

        @Override public void onActivityStopped(Activity activity) {}

        @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

        @Override public void onActivityDestroyed(Activity activity) {}
    };

    /**
     * Unregistering first keeps a single registration when the view is created again. Without it,
     * one activity creation could trigger two ads.
     */
    private void registerLifecycleCallbacks() {
        ((Application) AppUtils.getContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        ((Application) AppUtils.getContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * The ad size asks for the screen width less 20 dp with a height of zero, so 360 dp gives 340.
     * Loading is asynchronous, so the show call first checks that the activity has not been
     * destroyed in the meantime.
     */
    private void showInterstitialAd(Activity activity) {
        AdContainer.Builder builder = new AdContainer.Builder();
        builder.setActivity(activity);
        builder.setPlacement(AdPlacementNames.interstitialPlacement("advanced_file"));
        builder.setSize(new int[]{AppUtils.getScreenWidthDp() - 20, 0});
        AdContainer container = builder.build();
        InterstitialLoader interstitialLoader = new InterstitialLoader(container);
        interstitialLoader.setListener(new InterstitialListener(){

            @Override public void onAdLoaded() {
                super.onAdLoaded();
                if (activity != null
                    && !activity.isDestroyed()) {
                    interstitialLoader.show(activity);
                }
            }

            @Override public void onAdClosed() {
                super.onAdClosed();
                interstitialLoader.destroy();
            }
        });
        interstitialLoader.load();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, so it survives this fragment's configuration
        // changes.
        viewModel = ViewModelProviders.of(this).get(ToolListViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_advanced, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("onDestroy");
        Application app = (Application) AppUtils.getContext();
        if(app != null) {
            app.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerViews();
        registerLifecycleCallbacks();
    }

    @Override
    protected String getPageName() {
        return "AdvancedFragment";
    }
}
