package com.selmevio.booster.professor.base;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.selmevio.booster.professor.util.StatusBarUtils;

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

    /**
     * Stops an animator without running its end listeners; null is ignored.
     */
    protected void cancelAnimator(Animator animator) {
        if (animator == null) {
            return;
        }
        animator.removeAllListeners();
        if (animator instanceof ValueAnimator) {
            ((ValueAnimator) animator).removeAllUpdateListeners();
        }
        animator.cancel();
    }

    protected void setStatusBarColor(@ColorRes int colorRes) {
        if (hostActivity != null) {
            StatusBarUtils.setColor(hostActivity, ContextCompat.getColor(hostActivity, colorRes));
        }
    }
}
