/*
 * Scanning page that binds the shared view model's ScanAction to its layout, so the progress text
 * the picture scan writes into that mode is available to the layout while scanning runs.
 */
package com.selmevio.booster.professor.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.selmevio.booster.professor.base.BaseFragment;
import com.selmevio.booster.professor.binding.LottieViewModelBinding;

public class ScanMediaFragment extends BaseFragment {
    public static final String TAG = ScanMediaFragment.class
            .getSimpleName();

    private MediaViewModel viewModel;
    private LottieViewModelBinding binding;

    public static ScanMediaFragment newInstance() {
        return new ScanMediaFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = ViewModelProviders.of(getActivity()).get(MediaViewModel.class);
        // The activity sets the mode in onCreate before any scan starts, so it is present here.
        binding.setViewModel(viewModel.getMode());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LottieViewModelBinding
                .inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected String getPageName() {
        return "ScanMediaFragment";
    }
}
