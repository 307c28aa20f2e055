/*
 * Shows the stop-apps progress for the apps saved in RunningAppCache. When the activity is
 * created, it starts ProgressViewModel's run, gives the same list to the progress view, and
 * rewrites one status line for each stopped app. When the view model reports completion, it shows
 * the final count. It then asks the host, through BatterySaverNavigator, to switch to the
 * transition page.
 */
package com.selmevio.booster.professor.battery.progress;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseFragment;
import com.selmevio.booster.professor.battery.BatterySaverNavigator;
import com.selmevio.booster.professor.battery.RunningAppCache;
import com.selmevio.booster.professor.binding.AbstractBatterySaverBinding;
import com.sdk.clean.model.AppUsageInfo;

import java.util.List;

public class ProgressFragment extends BaseFragment {
    private AbstractBatterySaverBinding binding;
    private BatterySaverNavigator listener;
    private ProgressViewModel viewModel;

    private SpannableString buildSpannedLabel(String title, String subtitle) {
        SpannableString spannableString = new SpannableString(title + "\n" + subtitle);
        // Only the title is shrunk to 60%; the span ends at title.length, so the newline and
        // subtitle keep normal size.
        spannableString.setSpan(new RelativeSizeSpan(0.6f), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static ProgressFragment newInstance() {
        Bundle args = new Bundle();
        ProgressFragment fragment = new ProgressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void onScanComplete() {
        if (listener != null) {
            listener.showRecentPage();
        }
    }

    private void observeProgress() {
        viewModel.getProgressLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // The view model emits here only from onComplete with the app count, so the text
                // reads e.g. 3/3 and the page is then left at once.
                binding.statusText.setText(buildSpannedLabel(getString(R.string.clearing), integer + "/" + integer));
                onScanComplete();
            }
        });
    }

    private void observeCurrentApp() {
        viewModel.getCurrentAppLiveData().observe(this, new Observer<Pair<String, String>>() {
            @Override
            public void onChanged(@Nullable Pair<String, String> pair) {
                if (pair == null) {
                    return;
                }
                // pair.first is the "i / n" progress and pair.second the app name; for the second
                // of three apps, the formatted stop message is the small title and "2 / 3" sits
                // below it.
                String progress = getString(R.string.battery_stop_app, pair.second);
                binding.statusText.setText(buildSpannedLabel(progress, pair.first));
            }
        });
    }

    @Override
    protected String getPageName() {
        return "BatterySaverProgressFragment";
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skips setup if the fragment was detached before this callback.
        if (!isAdded()) {
            return;
        }
        setStatusBarColor(R.color.light_green);
        viewModel = ViewModelProviders.of(this).get(ProgressViewModel.class);
        // Results are delivered through the main-thread scheduler, so they arrive after this
        // method returns, with both observers below already registered.
        viewModel.startScan();
        observeCurrentApp();
        observeProgress();
        // The same list instance the view model iterates, so the animation and the text refer to
        // the same apps.
        List<AppUsageInfo> apps = RunningAppCache.getInstance().getApps();
        binding.progressView.setRunningApps(apps);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement BatterySaverNavigator; any other host throws ClassCastException
        // here.
        listener = (BatterySaverNavigator) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        binding = AbstractBatterySaverBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Stops the progress view's animations before the fragment is destroyed; binding comes
        // from onCreateView.
        if (binding.progressView != null) {
            binding.progressView.cancelAnimations();
        }
        super.onDestroy();
    }
}
