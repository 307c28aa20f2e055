package com.selmevio.booster.professor.base;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: the host activity while attached, a page name, and the status-bar
 * colour of the host's window.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity hostActivity;

    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = (Activity) context;
    }

    protected void setStatusBarColor(@ColorRes int colorRes) {
        if (hostActivity != null) {
            hostActivity.getWindow().setStatusBarColor(ContextCompat.getColor(hostActivity, colorRes));
        }
    }
}
