/*
 * Shows a scanning card. Once its view exists, it binds the shared view model, posts a toolbar
 * event, starts the scan and watches the scan-done signal. When that signal reports an empty list,
 * it posts the result event, after a delay if the scan finished quickly.
 */
package com.selmevio.booster.professor.wechat.clean;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.selmevio.booster.professor.binding.LottieCardBinding;
import com.selmevio.booster.professor.wechat.ChatCleanViewModel;

public class ChatCleanFragment extends BaseCleanFragment<ChatCleanViewModel> {

    private LottieCardBinding binding;
    private long startTime;

    public ChatCleanFragment() {
    }

    private void initViews() {
        viewModel.postEvent("event_toolbar_adapter_work");
        binding.setViewModel(viewModel);
    }

    private void onResultReady() {
        viewModel.postEvent("event_result");
    }

    /**
     * Only a true value (an empty list) leads to the result event; false does nothing here.
     */
    private void onDataReady(Boolean isListEmpty) {
        if (isListEmpty) {
            long timeDiff = System.currentTimeMillis() - startTime;
            // The delay is all or nothing, not the remainder. A scan done after 500 ms waits
            // another 2000 ms, 2500 ms in all. A scan done after 3000 ms posts at once.
            long timeDelay = timeDiff > 2000 ? 0 : 2000;
            binding.animation.postDelayed(() -> onResultReady(), timeDelay);
        }
    }

    public static ChatCleanFragment newInstance() {
        return new ChatCleanFragment();
    }

    @Override
    protected ChatCleanViewModel createViewModel() {
        return ViewModelProviders.of(activity).get(ChatCleanViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = LottieCardBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        viewModel.setLifecycleOwner(this);

        // The start time is taken just before startScan, so onDataReady measures the scan's own
        // duration.
        startTime = System.currentTimeMillis();
        viewModel.startScan();

        viewModel.getScanDone().observe(this, isListEmpty -> onDataReady(isListEmpty));
    }

    @Override
    protected String getPageName() {
        return "ChatCleanFragment";
    }
}
