/*
 * Base for fragments that share a view model of type T. On attach it keeps the host activity and
 * links a host that implements ToolbarHost for title and color changes. It then builds the view
 * model through the subclass. The toolbar setters do nothing when there is no such host.
 */
package com.selmevio.booster.professor.wechat.clean;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.ViewModel;

import com.selmevio.booster.professor.base.BaseActivity;
import com.selmevio.booster.professor.base.BaseFragment;

public abstract class BaseCleanFragment<T extends ViewModel> extends BaseFragment {

    protected BaseActivity activity;
    private ToolbarHost toolbarHost;

    /**
     * Implemented by the host activity, which onAttach finds with an instanceof check rather than
     * by registration.
     */
    public interface ToolbarHost {

        void setBarTitle(@StringRes int title);

        void setBarColor(@ColorInt int color);

    }

    protected void setBarColor(@ColorInt int color) {
        if (toolbarHost != null) {
            toolbarHost.setBarColor(color);
        }
    }

    protected void setBarTitle(@StringRes int title) {
        if (toolbarHost != null) {
            toolbarHost.setBarTitle(title);
        }
    }

    public BaseCleanFragment() {
    }

    protected T viewModel;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
        }
        if (context instanceof ToolbarHost) {
            this.toolbarHost = (ToolbarHost) context;
        }

        // This runs after activity is set, so createViewModel may use it; on a later attach the
        // existing view model is kept.
        if (viewModel == null) {
            viewModel = createViewModel();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (activity != null) {
            activity = null;
        }
    }

    protected abstract T createViewModel();
}
