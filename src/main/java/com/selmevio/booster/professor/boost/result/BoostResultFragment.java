/*
 * Shows the boost progress layout and, once the activity exists, starts a boost through the shared
 * AppCleaner instance. The host activity receives the result: when the cleaner reports its item
 * list, the fragment calls showRecommendPage on the navigator it captured in onAttach. Individual
 * item reports are ignored.
 */
package com.selmevio.booster.professor.boost.result;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseFragment;
import com.selmevio.booster.professor.boost.BoostNavigator;
import com.sdk.clean.AppCleaner;
import com.sdk.clean.model.CategoryItem;

import java.util.List;

/**
 * Carries out the boost: stops the checked apps through AppCleaner.performBoost, then asks the
 * host for the recommend page.
 */
public class BoostResultFragment extends BaseFragment {

    private BoostNavigator navigator;

    public static BoostResultFragment newInstance() {
        // The arguments are empty, but setting a Bundle gives getArguments a non-null value.
        Bundle args = new Bundle();
        BoostResultFragment fragment = new BoostResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement BoostNavigator, or this cast throws.
        navigator = (BoostNavigator) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.boost_progress_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stops if the fragment is no longer attached, so no boost is started for a detached
        // fragment.
        if (!isAdded()) {
            return;
        }
        // Every call of onActivityCreated that gets past the check starts a new performBoost.
        AppCleaner.getInstance().performBoost(new AppCleaner.BoostCallback() {
            @Override
            public void onItemsReady(List<CategoryItem> items) {
                // Only the list callback moves on; the items themselves are not read.
                if (navigator != null) {
                    navigator.showRecommendPage();
                }
            }

            @Override
            public void onItemReady(CategoryItem item) {
            }
        });
    }
}
