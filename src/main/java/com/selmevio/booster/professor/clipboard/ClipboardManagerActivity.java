/*
 * Hosts the clipboard manager screen. onCreate inflates the layout, sets up the toolbar, puts a
 * loading fragment into the content frame and then asks for a native ad. The loading fragment is
 * built once in the constructor. It gets the ad loader either when it is added, if a native view
 * already exists, or later when the ad renders. As the ClipboardActionListener, the activity swaps
 * the content frame for a transition fragment or for a progress fragment that carries the selected
 * ids.
 */
package com.selmevio.booster.professor.clipboard;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseTransitionActivity;
import com.selmevio.booster.professor.binding.ToolbarLayoutBinding2;
import com.selmevio.booster.professor.clipboard.loading.ClipboardLoadingFragment;
import com.selmevio.booster.professor.clipboard.progress.ClipboardProgressFragment;
import com.selmevio.booster.professor.transition.GeneralTransitionFragment;

import java.util.ArrayList;

public class ClipboardManagerActivity extends BaseTransitionActivity implements ClipboardActionListener {
    public static final String TAG = ClipboardManagerActivity.class.getSimpleName();

    private ToolbarLayoutBinding2 binding;

    private ClipboardLoadingFragment loadingFragment;

    public ClipboardManagerActivity() {
        loadingFragment = ClipboardLoadingFragment.newInstance();
    }

    private void showLoadingFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The isAdded and tag checks stop a second copy from being added. For example, after
        // recreation the fragment manager restores the tagged loading fragment, and the new
        // instance is then not put in its place.
        if (!loadingFragment.isAdded() && fragmentManager.findFragmentByTag(ClipboardLoadingFragment.TAG) == null) {
            // The ad loader is handed over here only when a native view is ready; otherwise
            // onNativeAdRendered supplies it once the ad finishes.
            if (adLoader != null && adLoader.getNativeView() != null) {
                loadingFragment.setAdView(adLoader);
            }
            fragmentManager.beginTransaction().replace(R.id.content_frame, loadingFragment, ClipboardLoadingFragment.TAG).commit();
        }
    }

    private void setupToolbar() {

        binding.toolbar.setTitle(R.string.clipboard_activity_toolbar_title);
        // Remove elevation affect for toolbar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.toolbar.setElevation(0);
        }

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    protected void onNativeAdRendered(View adView) {
        super.onNativeAdRendered(adView);
        // Covers an ad that renders after the loading fragment is already showing.
        loadingFragment.setAdView(adLoader);
    }

    @Override
    protected String getPageId() {
        return TAG;
    }

    @Override
    protected String getPageName() {
        return "ClipboardManagerPage";
    }

    @Override
    protected String getAdPlacement(){
        return "clipboard";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before setupToolbar, which reads binding.toolbar.
        binding = DataBindingUtil.setContentView(this, R.layout.clipboard_manager_activity);

        setupToolbar();
        showLoadingFragment();

        // The ad is requested after the loading fragment is placed, so a render callback always
        // finds the fragment to pass the loader to.
        loadNativeAd();
    }

    @Override
    public void showClipboardContent() {
        // commitAllowingStateLoss lets this callback run even after the activity state is saved;
        // the transaction may then be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, GeneralTransitionFragment.newInstance(TAG))
                .commitAllowingStateLoss();
    }

    @Override
    public void onItemsSelected(ArrayList<Integer> selectedIds) {
        // Replaces whatever fragment is showing with a progress fragment that carries the ids,
        // with the same state-loss tolerance as above.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, ClipboardProgressFragment.newInstance(selectedIds))
                .commitAllowingStateLoss();
    }

}
