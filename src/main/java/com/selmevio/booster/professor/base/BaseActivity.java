/*
 * onCreate stores the context and the opening source, and onPostCreate then calls the onPageReady
 * hook. A subclass asks for ads with loadInterstitialAd or loadNativeAd; each builds an
 * AdContainer from getAdWidth and getAdPlacement, replaces any earlier loader of the same kind,
 * and forwards the loader's callbacks to empty hooks the subclass may override. onDestroy releases
 * whichever loaders exist.
 */
package com.selmevio.booster.professor.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calledex.openad.base.interstitial.InterstitialListener;
import com.calledex.openad.base.nativead.NativeAdListener;
import com.calledex.openad.model.AdContainer;
import com.calledex.openad.scene.InterstitialLoader;
import com.calledex.openad.scene.NativeAdLoader;
import com.selmevio.booster.professor.util.AppUtils;

/**
 * Base of the app's screens: the context, the source the screen was opened from (the
 * "com.bat.clean.from" extra), its page name, and the interstitial and native ads of its placement.
 * A screen with no placement loads no ad.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate; null before that.
     */
    protected Context context;
    /**
     * Null when the intent has no such extra.
     */
    protected String source;
    protected InterstitialLoader interstitialAd;
    /**
     * Subclasses set this when they show the interstitial; onAdClosed clears it.
     */
    protected boolean interstitialShowing;
    protected NativeAdLoader adLoader;

    protected String getPageName() {
        return getClass().getSimpleName();
    }

    protected String getAnalyticsKey() {
        return getPageName();
    }

    /**
     * The ad placement of this screen; null loads no ad.
     */
    protected String getAdPlacement() {
        return null;
    }

    /**
     * Width of the native ad in dp.
     */
    protected int getAdWidth() {
        // Defaults to the full screen width.
        return AppUtils.getScreenWidthDp();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (getIntent() != null) {
            source = getIntent().getStringExtra("com.bat.clean.from");
        }
    }

    /**
     * The toolbar's up arrow goes back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate and onStart, so views a subclass set up in onCreate
        // already exist when onPageReady runs.
        onPageReady();
    }

    private AdContainer buildAdContainer() {
        AdContainer.Builder builder = new AdContainer.Builder();
        builder.setActivity(this);
        builder.setSize(new int[]{getAdWidth(), 0});
        builder.setPlacement(getAdPlacement());
        return builder.build();
    }

    protected void loadInterstitialAd() {
        // isEmpty covers both a null and an empty placement.
        if (TextUtils.isEmpty(getAdPlacement())) {
            return;
        }
        if (interstitialAd != null) {
            // Releasing the old loader keeps only one live interstitial loader per screen when
            // this is called again.
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialLoader(buildAdContainer());
        interstitialAd.setListener(new InterstitialListener() {
            @Override
            public void onAdLoaded() {
                onInterstitialLoaded();
            }

            @Override
            public void onAdClosed() {
                // Cleared before the hook, so onInterstitialClosed may show another interstitial.
                interstitialShowing = false;
                onInterstitialClosed();
            }
        });
        interstitialAd.load();
    }

    protected void loadNativeAd() {
        if (TextUtils.isEmpty(getAdPlacement())) {
            return;
        }
        if (adLoader != null) {
            adLoader.destroy();
        }
        adLoader = new NativeAdLoader(buildAdContainer());
        adLoader.setListener(new NativeAdListener() {
            @Override
            public void onAdFilled() {
                onNativeAdLoaded();
            }

            @Override
            public void onAdReady(View view) {
                // A null view, or one rendered after the screen began finishing, is dropped.
                if (view != null && !isFinishing()) {
                    onNativeAdRendered(view);
                }
            }

            @Override
            public void onAdClick() {
                onNativeAdClicked();
            }

            @Override
            public void onAdClose() {
                onNativeAdClosed();
            }
        });
        adLoader.load();
    }

    /**
     * The ad hooks below do nothing by default; subclasses override only the ones they need.
     */
    protected void onInterstitialLoaded() {
    }

    protected void onInterstitialClosed() {
    }

    protected void onNativeAdLoaded() {
    }

    protected void onNativeAdRendered(View view) {
    }

    protected void onNativeAdClosed() {
    }

    protected void onNativeAdClicked() {
    }

    protected void onPageReady() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both loaders are released but the fields keep their references.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (adLoader != null) {
            adLoader.destroy();
        }
    }
}
