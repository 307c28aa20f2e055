package com.selmevio.booster.professor.base;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.selmevio.booster.professor.result.ResultFragment;
import com.selmevio.booster.professor.transition.GeneralTransitionFragment;
import com.selmevio.booster.professor.util.ImageLoader;

/**
 * Base of the feature screens that end on the transition page. GeneralTransitionFragment hands its
 * summary to loadImage when its animation ends, and the result page then takes its place.
 */
public abstract class BaseTransitionActivity extends BaseActivity implements ImageLoader {

    protected ResultFragment resultFragment;
    /** The transition's summary, the result page's title. */
    protected String pageTitle;
    /** The transition view the result page grows from. */
    protected View sharedView;

    /**
     * The page id the transition and result pages are opened with.
     */
    protected String getPageId() {
        return getPageName();
    }

    protected String getPageType() {
        return getPageId();
    }

    protected String getSourceTag() {
        return getPageId();
    }

    /**
     * Loads the interstitial shown when the transition ends.
     */
    protected void preparePage() {
        loadInterstitialAd();
    }

    /**
     * Loads the native ad shown while the page works (setTransitionView) and on the result page.
     */
    protected void prepareTransition() {
        loadNativeAd();
    }

    /**
     * Receives the rendered native ad, for a page that shows it while it works.
     */
    protected void setTransitionView(View view) {
    }

    @Override
    protected void onNativeAdRendered(View view) {
        super.onNativeAdRendered(view);
        setTransitionView(view);
    }

    @Override
    public void loadImage(ImageView imageView, String summary) {
        sharedView = imageView;
        pageTitle = summary;
        if (isFinishing()) {
            return;
        }
        if (interstitialAd != null && interstitialAd.isReady() && !interstitialShowing) {
            interstitialShowing = true;
            interstitialAd.show(this);
        }
        showResultFragment();
    }

    /**
     * Replaces the transition page with the result page, in the container that holds it. With no
     * transition page (a page that found nothing to do), the page in a container gives way to it.
     */
    protected void showResultFragment() {
        Fragment page = null;
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GeneralTransitionFragment) {
                page = fragment;
                break;
            }
            if (page == null && fragment.getId() != 0) {
                page = fragment;
            }
        }
        if (page != null) {
            resultFragment = ResultFragment.newInstance(getPageId(), pageTitle);
            resultFragment.setAd(adLoader);
            getSupportFragmentManager().beginTransaction()
                    .replace(page.getId(), resultFragment)
                    .commitAllowingStateLoss();
        }
    }
}
