/*
 * Hosts the WeChat cleaning flow. On create it takes the activity-scoped ChatCleanViewModel, sets
 * up the toolbar and asks WeChatPermissionHelper for storage access; the helper calls back into
 * showChatListFragment, the rationale dialog or the toast-and-finish methods. String events from
 * the view model add fragments or recolor the toolbar, while child fragments reach the toolbar
 * through ToolbarHost and open media lists through onItemClick. Back presses pop all stacked
 * fragments back to the list, or offer an exit dialog with a native ad when more than 1 MiB was
 * found.
 */
package com.selmevio.booster.professor.wechat;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.transition.ChangeBounds;
import androidx.transition.Slide;
import androidx.transition.Transition;

import base.common.core.Logger;

import com.selmevio.booster.professor.App;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseTransitionActivity;
import com.selmevio.booster.professor.binding.ToolbarBinding2;
import com.selmevio.booster.professor.result.ResultFragment;
import com.selmevio.booster.professor.transition.GeneralTransitionFragment;
import com.selmevio.booster.professor.util.AppUtils;
import com.selmevio.booster.professor.util.FileSizeFormatter;
import com.selmevio.booster.professor.util.ImageLoader;
import com.selmevio.booster.professor.wechat.clean.BaseCleanFragment;
import com.selmevio.booster.professor.wechat.clean.ChatCleanFragment;
import com.selmevio.booster.professor.wechat.clean.ChatCleanListFragment;
import com.selmevio.booster.professor.wechat.clean.MediaFragment;
import com.selmevio.booster.professor.wechat.dialog.ChatCleanHintDialog;

import java.util.List;

import es.dmoral.toasty.Toasty;
import permissions.dispatcher.PermissionRequest;

/**
 * 微信专清Activity
 */
public class WeChatCleanupActivity extends BaseTransitionActivity implements ImageLoader, BaseCleanFragment.ToolbarHost, ChatCleanListFragment.ChatCleanListener {
    private static final String TAG = "WeChatCleanupActivity";

    private ChatCleanViewModel viewModel;

    private ToolbarBinding2 binding;

    @Override
    protected String getSourceTag() {
        return "wechat";
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected String getPageId() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this activity, so it survives configuration changes and is shared by any
        // fragment that requests it through this activity.
        viewModel = ViewModelProviders.of(this).get(ChatCleanViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_we_chat_cleanup);
        setupToolbar();
        // Runs after the content view exists, because a granted permission immediately adds the
        // list fragment into dashboard_layout_root.
        requestStoragePermission();
        viewModel.getEvent().observe(this, this::recordPageVisit);
    }

    /**
     * Null or empty events are ignored so they never reach dispatchEvent.
     */
    private void recordPageVisit(String event) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        dispatchEvent(event);
    }

    private void requestStoragePermission() {
        WeChatPermissionHelper.requestStorageAccess(this);
    }

    /**
     * Events not matched here fall through without effect; "event_result" shows the cleaned size
     * formatted by FileSizeFormatter.
     */
    private void dispatchEvent(String event) {
        if ("event_clean_cache".equals(event)) {
            addFragment(ChatCleanFragment.newInstance(), "ChatCleanFragment", R.id.dashboard_layout_root);
        } else if ("event_toolbar_adapter_work".equals(event)) {
            binding.toolbar.setBackgroundColor(ContextCompat.getColor(App.getInstance(), R.color.GREEN_400));
        } else if ("event_result".equals(event)) {
            addFragment(
                    GeneralTransitionFragment.newInstanceWithResult(TAG, FileSizeFormatter.formatSize(viewModel.getCleanedSize())),
                    GeneralTransitionFragment.TAG,
                    R.id.dashboard_layout_root);
        }
    }

    /**
     * Added without a back stack entry, so it stays the base screen that back presses return to.
     * Also starts the native ad load whose render posts "event_ad_loaded".
     */
    void showChatListFragment() {
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.dashboard_layout_root, ChatCleanListFragment.newInstance(), "ChatCleanListFragment")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commitAllowingStateLoss();
        loadNativeAd();
    }

    @Override
    protected void onNativeAdRendered(View adView) {
        Logger.log(TAG, "onNativeLoad");
        viewModel.postEvent("event_ad_loaded");
    }

    /**
     * The result screen goes on the back stack. The slide (1000 ms) and bounds (500 ms)
     * shared-element transitions are used only when sharedView is set and the API level is 21 or
     * higher; otherwise it is committed plainly.
     */
    @Override
    protected void showResultFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        resultFragment = ResultFragment.newInstance(getPageId(), pageTitle);
        FragmentTransaction fragmentTransition = fragmentManager.beginTransaction();
        fragmentTransition
                .add(R.id.dashboard_layout_root, resultFragment)
                .addToBackStack(null);
        resultFragment.setAd(adLoader);
        if (sharedView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Transition slideTransition = new Slide(Gravity.RIGHT);
            slideTransition.setDuration(1000);

            Transition changeBoundsTransition = new ChangeBounds();
            changeBoundsTransition.setDuration(500);
            resultFragment.setEnterTransition(slideTransition);
            resultFragment.setAllowEnterTransitionOverlap(false);
            resultFragment.setAllowReturnTransitionOverlap(false);
            resultFragment.setSharedElementEnterTransition(changeBoundsTransition);
            fragmentTransition.addSharedElement(sharedView, getString(R.string.animation_to_result)).commitAllowingStateLoss();
        } else {
            fragmentTransition.commitAllowingStateLoss();
        }
    }

    @Override
    public void loadImage(ImageView imageView, String iconUrl) {
        super.loadImage(imageView, iconUrl);
    }

    /**
     * Null when no ad loader exists yet.
     */
    @Override
    public View getAdView() {
        if (adLoader == null) return null;
        return adLoader.getNativeView();
    }

    @Override
    protected int getAdWidth() {
        // Ad width is the screen width in dp less 30.
        return AppUtils.getScreenWidthDp() - 30;
    }

    /**
     * Used when the rationale dialog is declined or when a denial still allows asking again;
     * closes the screen.
     */
    void showNoPermissionToast() {
        Toasty.warning(this, R.string.toast_no_permission_exit).show();
        finish();
    }

    /**
     * Used when a denial leaves the system unwilling to ask again; closes the screen.
     */
    void showPermissionDeniedToast() {
        Toasty.error(this, R.string.toast_permission_denied_exit).show();
        finish();
    }

    /**
     * Not cancelable, so the user must choose allow or deny, and each choice resolves the pending
     * request.
     */
    void showRationaleDialog(PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setPositiveButton(R.string.button_allow, (dialog, which) -> request.proceed())
                .setNegativeButton(R.string.button_deny, (dialog, which) -> request.cancel())
                .setCancelable(false)
                .setMessage(R.string.permission_storage_rationale)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WeChatPermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void setBarColor(int color) {
        binding.toolbar.setBackgroundColor(color);
    }

    @Override
    public void setBarTitle(int strID) {
        binding.toolbar.setTitle(strID);
    }

    @Override
    public void onItemClick(int type) {
        addFragment(MediaFragment.newInstance(type), "MediaFragment", R.id.dashboard_layout_root);
    }

    /**
     * 1048576 bytes is 1 MiB; the exit dialog needs both that much found and a rendered ad view,
     * otherwise the normal back behavior runs.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int backStackCount = fragmentManager.getBackStackEntryCount();
        Logger.log(TAG, "onBackPressed backStackCount = " + backStackCount);
        if (backStackCount >= 1) {
            // Inclusive pop from null clears every entry, so all fragments added through
            // addFragment go at once.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // popBackStack runs asynchronously, so this explicitly removes any non-list fragment
            // still listed and keeps the list visible.
            handleStackFragments();
            resetToolbar();
        } else if (viewModel.getTotalSize() > 1048576L &&
                adLoader != null && adLoader.getNativeView() != null) {
            showExitAdDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Skips fragments already added or whose tag is present, so repeated events do not stack
     * duplicates; each added fragment gets its own back stack entry.
     */
    protected void addFragment(Fragment fragment, String tag, @IdRes int id) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        boolean needAdd = !fragment.isAdded() && fragmentManager.findFragmentByTag(tag) == null;
        if (needAdd) {
            fragmentManager.beginTransaction()
                    .add(id, fragment, tag)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Every fragment other than the chat list is removed; list fragments are shown again.
     */
    private void handleStackFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments.isEmpty()) {
            return;
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Logger.log(TAG, "handleStackFragments fragments stack = " + fragments.size());

            for (Fragment fragment : fragments) {
                if (fragment instanceof ChatCleanListFragment) {
                    transaction.show(fragment);
                } else {
                    transaction.remove(fragment);
                }
            }
            transaction.commitAllowingStateLoss();
        }
    }

    private void resetToolbar() {
        binding.toolbar.setTitle(R.string.settings_wechat_clean);
        binding.toolbar.setBackgroundColor(ContextCompat.getColor(App.getInstance(), R.color.GREEN_400));
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(R.string.settings_wechat_clean);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Confirm swaps in a fresh ad and posts "event_clean_cache", which the event observer turns
     * into a ChatCleanFragment.
     */
    private void showExitAdDialog() {
        new ChatCleanHintDialog(this,
                viewModel.sizeText.get(),
                viewModel.unitText.get(),
                adLoader.getNativeView(),
                new ChatCleanHintDialog.HintDialogCallback() {
                    @Override
                    public void onConfirm() {
                        if (adLoader != null) {
                            adLoader.destroy();
                        }
                        loadNativeAd();
                        viewModel.postEvent("event_clean_cache");
                    }

                    @Override
                    public void onCancel() {
                        // Calls the base back handling directly so the overridden onBackPressed
                        // does not show this dialog again.
                        WeChatCleanupActivity.super.onBackPressed();
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.log(TAG, "onDestroy");
        // Released after destroy; toolbar calls after this point would fail.
        binding = null;
    }

    /**
     * The source tag travels under the "com.bat.clean.from" extra.
     */
    public static void start(Context context, String sourceTag) {
        Intent intent = new Intent(context, WeChatCleanupActivity.class);
        intent.putExtra("com.bat.clean.from", sourceTag);
        context.startActivity(intent);
    }
}
