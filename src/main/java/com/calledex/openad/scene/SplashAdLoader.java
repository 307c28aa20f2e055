/*
 * Loads a splash ad for a placement by trying its configured strategies in order until a partner
 * loads one. load() fetches and checks the scene config in the background. loadNextStrategy() then
 * builds each partner ad in a local variable and stores it in the splashAd field only once it
 * reports onAdLoaded, so getSplashFragment() returns null until a partner has loaded. Failures
 * advance strategyIndex and retry, and the listener hears of a failure only when the check fails
 * or every strategy is used up.
 */
package com.calledex.openad.scene;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.calledex.openad.AdSdk;
import com.calledex.openad.task.AsyncTaskCallback;
import com.calledex.openad.task.AsyncTaskRunner;
import com.calledex.openad.base.splash.SplashAd2;
import com.calledex.openad.base.splash.SplashAdListener;
import com.calledex.openad.bean.AdStrategy;
import com.calledex.openad.bean.SceneConfig;
import com.calledex.openad.config.ConfigRepository;
import com.calledex.openad.model.AdCheckResult;
import com.calledex.openad.model.AdContainer;
import com.calledex.openad.model.AdError2;
import com.calledex.openad.model.AdLoadTracker;
import com.calledex.openad.baidu.BaiduSplashAd;
import com.calledex.openad.gdt.GdtSplashAd;
import com.calledex.openad.kuaishou.KuaishouSplashAd;
import com.calledex.openad.kuaishou.KuaishouSplashFragmentAd;
import com.calledex.openad.toutiao.ToutiaoSplashAd;
import com.calledex.openad.util.AdImpressionUtil;
import com.calledex.openad.util.AdLog;
import com.calledex.openad.util.AdReport;
import com.calledex.openad.util.StrategyChecker;

public class SplashAdLoader {

    private SplashAd2 splashAd;
    private String placement;
    private int strategyIndex = 0;
    private AdLoadTracker loadTracker;
    private SplashAdListener listener;
    private SceneConfig config;

    private boolean impressed = false;
    private AdContainer context;

    public SplashAdLoader(AdContainer context) {
        this.context = context;
    }


    /**
     * The cases fall through, so "toutiao" without its app id drops to the GDT, Baidu and Kuaishou
     * checks in that order. Unknown names, and partners with no app id, give null.
     */
    public SplashAd2 createSplashAd(AdStrategy strategy) {
        // cases without break: a partner whose SDK is unavailable falls through to the next case
        switch (strategy.getPartener()) {
            case "toutiao":
                if (AdSdk.hasToutiaoAppId()) {
                    return new ToutiaoSplashAd();
                }
            case "gdt":
                if (AdSdk.hasGdtAppId()) {
                    return new GdtSplashAd();
                }
            case "bqt":
                if (AdSdk.hasBaiduAppId()) {
                    return new BaiduSplashAd();
                }
            case "ks":
                if (AdSdk.hasKsAppId()) {
                    // Kuaishou style "view" gives the view-based ad; any other style, null
                    // included, gives the fragment-based one.
                    if (TextUtils.equals(strategy.getStyle(), "view")) {
                        return new KuaishouSplashAd();
                    }
                    return new KuaishouSplashFragmentAd();
                }
        }
        return null;
    }

    private void loadNextStrategy() {
        // If there is one strategy and it fails, strategyIndex becomes 1, 1 <= 1 holds, and
        // onAdFailed goes to the listener.
        if (config.getConfig().size() <= strategyIndex) {
            String msg = placement + " stragety is empty,index:" + strategyIndex;
            AdLog.info(msg);
            if (listener != null) {
                listener.onAdFailed(new AdError2(msg));
            }
            return;
        }
        final AdStrategy strategy = config.getConfig().get(strategyIndex);
        loadTracker.addPartner(strategy.getPartener());
        // The ad is kept local so that a failed or unloaded attempt never replaces the stored one.
        final SplashAd2 splashAd = createSplashAd(strategy);
        if (splashAd == null) {
            AdLog.info(placement + " stragety is empty,index:" + strategyIndex);
            strategyIndex++;
            loadNextStrategy();
            return;
        }
        AdLog.debug(placement + " : " + strategy.toString());
        splashAd.setListener(new SplashAdListener() {
            @Override
            public void onAdLoaded(View adView) {
                // Storing the ad here makes it the one getSplashFragment() serves; the captured
                // local is this strategy's own instance.
                SplashAdLoader.this.splashAd = splashAd;
                if (listener != null)
                    listener.onAdLoaded(adView);
                AdReport.report(placement, strategy, "filled");
                AdLog.info(placement + "----" + strategy.getPartener() + " load success");
            }

            @Override
            public void onAdShow() {
                if (listener != null)
                    listener.onAdShow();
                AdLog.info(placement + "----" + strategy.getPartener() + " onAdShow");
                // notifyShow records only the first show of this loader, since load() does not
                // clear impressed.
                notifyShow(strategy);

            }


            @Override
            public void onAdFailed(AdError2 adError2) {
                AdLog.info(placement + "----" + strategy.getPartener() + " load failed:" + adError2.toString());
                AdReport.report(placement, strategy, "fill_failed");
                // The partner error stays in logs and reports, and the chain moves on to the next
                // strategy.
                strategyIndex++;
                loadNextStrategy();
            }

            @Override
            public void onAdClick() {
                if (listener != null)
                    listener.onAdClick();
                AdReport.report(placement, strategy, "click");
            }

            // A timeout is passed on and logged but does not try the next strategy.
            @Override
            public void onTimeOut() {
                if (listener != null)
                    listener.onTimeOut();
                AdLog.info(placement + "----" + strategy.getPartener() + " onTimeOut");

            }

            @Override
            public void onAdTimeOver() {
                if (listener != null)
                    listener.onAdTimeOver();
            }

            @Override
            public void onAdSkip() {
                if (listener != null)
                    listener.onAdSkip();
            }

        });
        splashAd.setContainer(context);
        splashAd.setStrategy(strategy);
        splashAd.load();

        AdReport.report(placement, strategy, "request");
        AdLog.info(placement + "----" + strategy.getPartener() + " loadSplashAd");
    }

    /**
     * Returns the fragment of the last ad that loaded, or null if none has.
     */
    public Fragment getSplashFragment() {
        if (splashAd != null) {
            return splashAd.getFragment();
        }
        return null;
    }

    public void load() {
        // The config lookup and check happen in doInBackground; any thrown error ends in onFailure
        // with the throwable's message.
        AsyncTaskRunner.run(new AsyncTaskCallback<AdCheckResult, String>() {
            @Override
            public void onFailure(Throwable throwable) {
                if (listener != null) {
                    AdError2 error2 = new AdError2(throwable.getMessage());
                    listener.onAdFailed(error2);
                }
                AdLog.info(placement + "checkStrategyFail: " + throwable.getMessage());
            }

            @Override
            public AdCheckResult doInBackground() throws Throwable {
                placement = context.getPlacement();
                config = ConfigRepository.getInstance().getSceneConfig(placement);
                return StrategyChecker.check(config, placement);
            }

            @Override
            public void onSuccess(AdCheckResult result) {
                AdLog.info(result.toString());
                // Code 0 starts a fresh chain at the first strategy with a new tracker; other
                // codes pass the check's message to the listener as a failure.
                if (result.getCode() == 0) {
                    strategyIndex = 0;
                    loadTracker = new AdLoadTracker("splash", placement);
                    loadNextStrategy();
                } else {
                    if (listener != null) {
                        AdError2 error2 = new AdError2(result.getMessage());
                        listener.onAdFailed(error2);
                    }
                }
            }
        });


    }

    public void setListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * Guarded by impressed, so each loader reports at most one show and counts at most one
     * placement show and one scene show.
     */
    private void notifyShow(AdStrategy strategy) {
        if (impressed)
            return;
        impressed = true;
        AdReport.report(placement, strategy, "show");
        AdImpressionUtil.recordPlacementShow(placement);
        AdImpressionUtil.recordSceneShow(config);

    }

}
