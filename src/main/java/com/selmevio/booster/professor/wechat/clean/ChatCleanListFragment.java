/*
 * Shows the list of cleanable chat-file groups with a looping progress bar, a clean button and an
 * info dialog, and swaps the content for an ad once two conditions both hold. Observers registered
 * in onViewCreated feed the adapter from the shared view model, refresh single rows, stop the
 * progress bar when cleaning finishes and react to posted events. Two bits in flags track
 * readiness: 0x01 is set when the cache check passes with a cleanable size of at most 1048576, and
 * 0x02 when the ad-loaded event arrives. showAdIfReady needs both bits and then clears flags, and
 * starting a clean clears them too.
 */
package com.selmevio.booster.professor.wechat.clean;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import base.common.core.Logger;

import com.bat.analytics.AnalyticsUtils;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.binding.DetailPanelBinding;
import com.selmevio.booster.professor.wechat.ChatCleanViewModel;
import com.selmevio.booster.professor.wechat.adapter.ChatCleanAdapter;

import java.util.List;

public class ChatCleanListFragment extends BaseCleanFragment<ChatCleanViewModel> {

    // 0x01: cache check passed, 0x02: ad loaded
    private int flags = 0;
    /**
     * Implemented by the host activity and picked up in onAttach. It supplies the ad view and
     * handles taps on rows other than the one currently selected in the view model.
     */
    public interface ChatCleanListener {

        View getAdView();

        void onItemClick(int position);

    }

    private ChatCleanListener listener;

    private DetailPanelBinding binding;
    private ChatCleanAdapter adapter;

    private ValueAnimator progressAnimator;

    public ChatCleanListFragment() {
    }

    /**
     * Kept in a field so that handleEvent can remove this same instance when cleaning starts.
     */
    private Observer<Boolean> cacheObserver = cached -> onCacheChecked(cached);

    private void onFileSizeChanged(Integer position) {
        // -1 means there is no row to refresh. Any other position is passed with an
        // "updateFileSize" payload, so the adapter can rebind just that part of the row.
        if (position == -1) return;
        adapter.notifyItemChanged(position, "updateFileSize");
    }

    private void onCleanFinished(Boolean finish) {
        // The value itself is ignored: any emission ends the progress animation and shows the bar
        // full.
        finishProgress();
    }

    private void handleEvent(String event) {
        if (TextUtils.isEmpty(event)) return;
        Logger.log("eventUpdate = " + event);
        switch (event) {
            case "event_ad_loaded": {
                // This is the ad bit. The ad appears only once the cache-check bit 0x01 is also
                // set, in whichever order the two arrive.
                flags = flags | 0x02;
                showAdIfReady();
                break;
            }

            case "event_clean_cache": {
                // Cleaning resets both bits and stops watching the cache check, so later cache
                // results can neither pop the button nor show the ad.
                flags = 0;
                viewModel.getCacheChecked().removeObserver(cacheObserver);
                break;
            }
        }
    }

    private void showAdView(View ad) {
        if (binding.container == null) return;
        // If adding the ad fails, the error is reported and the normal content is shown again in
        // place of the container.
        try {
            binding.container.setVisibility(View.VISIBLE);
            binding.container.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
                    -2);
            params.gravity = Gravity.CENTER;
            binding.container.addView(ad);
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsUtils.reportError(e);
            binding.container.setVisibility(View.GONE);
            binding.contentGroup.setVisibility(View.VISIBLE);
        }
    }

    private void onProgressUpdate(ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        // Called on each animator frame. Passing false turns off the bar's own animation, so the
        // bar follows the animator's value directly.
        binding.progressBar.setProgress(animatedValue, false);
    }

    public static ChatCleanListFragment newInstance() {
        return new ChatCleanListFragment();
    }

    private void finishProgress() {
        // Update listeners are removed before end(), so ending the animator pushes no further
        // value into the bar. The bar is then set to 100 directly.
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.end();
        }

        binding.progressBar.setProgress(100);
        binding.statusText.setVisibility(View.INVISIBLE);
    }

    private void showAdIfReady() {
        // Both bits are needed. For example, flags 0x01 or 0x02 alone returns here, while 0x03
        // shows the ad.
        if ((flags & 0x02) != 0 && (flags & 0x01) != 0) {
            View adView = listener.getAdView();
            if (adView != null) {
                binding.contentGroup.setVisibility(View.GONE);
                binding.countText.setVisibility(View.INVISIBLE);
                binding.sizeText.setVisibility(View.INVISIBLE);
                binding.timeText.setVisibility(View.VISIBLE);
                // The list content is hidden at once, but the ad itself is inserted 600 ms later.
                binding.container.postDelayed(() -> showAdView(adView), 600);
            }
            // Flags are cleared even when no ad view was available, so the ad is shown at most
            // once per pair of bits.
            flags = 0;
        }
    }

    private void startProgressAnimation() {
        // Loops from 0 to 100 every second without end, until finishProgress or onDestroyView
        // stops it.
        progressAnimator = ValueAnimator.ofInt(0, 100);
        progressAnimator.setRepeatMode(ValueAnimator.RESTART);
        progressAnimator.setDuration(1000);
        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        progressAnimator.addUpdateListener(animation -> onProgressUpdate(animation));
        progressAnimator.start();
    }

    private void initViews() {
        binding.actionButton.setOnClickListener(v -> onCleanClick(v));

        binding.setViewModel(viewModel);

        adapter = new ChatCleanAdapter();
        adapter.setItemSelectListener(position -> onItemClick(position));

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setNestedScrollingEnabled(false);

        binding.divider.setOnClickListener(this::showInfoDialog);

        startProgressAnimation();
    }

    private void onCleanClick(View view) {
        // Clears the bits before posting, so bits set before the click cannot bring up the ad.
        flags = 0;
        viewModel.postEvent("event_clean_cache");
    }

    private void onItemClick(int position) {
        // Tapping the row already selected in the view model only shows a toast. Other rows go to
        // the host listener, if one is attached.
        if (position == viewModel.getSelectedIndex()) {
            Toast.makeText(activity, getString(R.string.wx_clean_scanning), Toast.LENGTH_SHORT).show();
            return;
        }

        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    private void showInfoDialog(View view) {
        String content = viewModel.getStorageDescription();
        new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                .setTitle(R.string.wx_clean_info_title)
                .setMessage(content)
                .setMessage(TextUtils.isEmpty(content) ? getString(R.string.wx_clean_info_default) : content)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .create().show();
    }

    private void onCacheChecked(Boolean score) {
        // Only a true result acts; false leaves the button and flags as they are.
        if (score) {
            Logger.log("cacheSize = " + viewModel.getCacheSize());
            // Pop clean button
            if ((flags & 0x02) == 0 && viewModel.getCacheSize() > 0) {
                Animation anim = AnimationUtils.loadAnimation(activity, R.anim.wx_clean_button_pop);
                binding.actionButton.startAnimation(anim);
            }

            // A cleanable size of 500000 sets 0x01 and may show the ad. A size of 2000000 leaves
            // flags unchanged.
            if (viewModel.getCleanableSize() <= 1048576) {
                flags = flags | 0x01;
                showAdIfReady();
            }
        }
    }

    private void submitList(List fileInfoList) {
        // A null or empty list is not submitted, so the adapter keeps showing its previous list.
        if (fileInfoList == null || fileInfoList.isEmpty()) return;
        adapter.submitList(fileInfoList);
    }

    @Override
    protected ChatCleanViewModel createViewModel() {
        return ViewModelProviders.of(activity).get(ChatCleanViewModel.class);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ChatCleanListener) {
            this.listener = (ChatCleanListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logWithTag("ChatCleanListFragment", "onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DetailPanelBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logWithTag("ChatCleanListFragment", "onDestroy");
    }

    @Override
    public void onDestroyView() {
        Logger.logWithTag("ChatCleanListFragment", "onDestroyView");
        // The animator goes with the view because its listener writes into the binding's progress
        // bar.
        if (progressAnimator != null) {
            progressAnimator.end();

            progressAnimator.removeAllUpdateListeners();
            progressAnimator = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (listener != null) {
            listener = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.logWithTag("ChatCleanListFragment", "hidden = " + hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.logWithTag("ChatCleanListFragment", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logWithTag("ChatCleanListFragment", "onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.logWithTag("ChatCleanListFragment", "onStop");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.logWithTag("ChatCleanListFragment", "onViewCreated");
        // initViews runs before the observers are registered, so the adapter exists when the file
        // list arrives.
        initViews();
        viewModel.setListOwner(this);
        viewModel.setLifecycleOwner(this);

        viewModel.getFileList().observe(this, fileInfoList -> submitList(fileInfoList));
        viewModel.getSizeChangedPosition().observe(this, position -> onFileSizeChanged(position));
        viewModel.getCleanFinished().observe(this, finish -> onCleanFinished(finish));
        viewModel.getEvent().observe(this, eventUpdate -> handleEvent(eventUpdate));
        viewModel.getCacheChecked().observe(this, cacheObserver);
    }

    @Override
    protected String getPageName() {
        return "ChatCleanListFragment";
    }
}
