/*
 * Adapts CleanViewModel to a Function: each applied value is cast to Boolean, passed to
 * onSelectAllChanged, then returned unchanged.
 */
package com.android.common.filegadget.ui.clean;

import androidx.arch.core.util.Function;

public final class BooleanRelay implements Function {
    public final CleanViewModel viewModel;

    public BooleanRelay(CleanViewModel cleanViewModel) {
        this.viewModel = cleanViewModel;
    }

    @Override
    public final Object apply(Object object) {
        CleanViewModel cleanViewModel = this.viewModel;
        Boolean allChecked = (Boolean) object;
        cleanViewModel.onSelectAllChanged(allChecked);
        return allChecked;
    }
}
