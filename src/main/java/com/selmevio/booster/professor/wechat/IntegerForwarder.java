/*
 * Passes each Integer to the view model's handleCleanStatus and returns it unchanged, so a mapping
 * built on it leaves values as they are while the view model sees every one.
 */
package com.selmevio.booster.professor.wechat;

import androidx.arch.core.util.Function;

public final class IntegerForwarder implements Function<Integer, Integer> {
    private final ChatCleanViewModel viewModel;

    public IntegerForwarder(ChatCleanViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Integer apply(Integer input) {
        viewModel.handleCleanStatus(input);
        return input;
    }
}
