/*
 * Loads and shows an interstitial or full-screen ad for the scene named by its AdContainer, trying
 * the scene's strategies in order. load() fetches and checks the SceneConfig in doInBackground,
 * and check code 0 starts loadNextStrategy at index 0. Each failed fill moves to the next entry
 * until one fills or the list runs out, which the listener hears as a single failure. Unlike the
 * banner loader, adAdapter changes only when an adapter reports loaded, so isReady() and show()
 * keep using the last filled ad until a newer one fills. Callers set the listener, call load(),
 * then call show(activity) after onAdLoaded or once isReady() is true.
 */
package com.calledex.openad.scene;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.calledex.openad.AdSdk;
import com.calledex.openad.base.interstitial.InterstitialAd2;
import com.calledex.openad.base.interstitial.InterstitialAdapterListener;
import com.calledex.openad.base.interstitial.InterstitialListener;
import com.calledex.openad.bean.AdStrategy;
import com.calledex.openad.bean.SceneConfig;
import com.calledex.openad.config.ConfigRepository;
import com.calledex.openad.model.AdCheckResult;
import com.calledex.openad.model.AdContainer;
import com.calledex.openad.model.AdError2;
import com.calledex.openad.model.AdLoadTracker;
import com.calledex.openad.baidu.BaiduInterstitialAd;
import com.calledex.openad.gdt.GdtInterstitialAd;
import com.calledex.openad.kuaishou.KuaishouFullScreenAd;
import com.calledex.openad.kuaishou.KuaishouInterstitialAd;
import com.calledex.openad.toutiao.ToutiaoFullScreenVideoAd;
import com.calledex.openad.toutiao.ToutiaoInteractionExpressAd;
import com.calledex.openad.task.AsyncTaskCallback;
import com.calledex.openad.task.AsyncTaskRunner;
import com.calledex.openad.util.AdImpressionUtil;
import com.calledex.openad.util.AdLog;
import com.calledex.openad.util.AdReport;
import com.calledex.openad.util.StrategyChecker;

public class InterstitialLoader {

    /**
     * The last adapter that filled, or null until one has; it is set only in onAdLoaded.
     */
    private InterstitialAd2 adAdapter;
    private SceneConfig sceneConfig;
    private InterstitialAdapterListener listener;
    private AdContainer containerHolder;
    private String sceneName;

    private long lastLoadTime;

    private int strategyIndex = 0;

    /**
     * Limits the show count and the "show" report to once per loader instance; load() does not
     * reset it.
     */
    private boolean impressionReported = false;

    private AdLoadTracker requestInfo;

    public InterstitialLoader(AdContainer container) {
        this.containerHolder = container;
    }

    /**
     * Uses the strategy captured by the firing callback rather than reading it from adAdapter.
     */
    private void reportShow(AdStrategy strategy) {
        if (impressionReported) {
            return;
        }

        impressionReported = true;
        AdImpressionUtil.recordPlacementShow(sceneName);
        AdImpressionUtil.recordSceneShow(sceneConfig);
        AdReport.report(sceneName, strategy, "show");
    }

    private void loadNextStrategy() {
        if (sceneConfig.getConfig().size() <= strategyIndex) {
            String errMsg = sceneName + " stragety is empty,index:" + strategyIndex;
            AdLog.debug(errMsg);
            if (listener != null) {
                listener.onAdFailed(new AdError2(errMsg));
            }
            return;
        }
        final AdStrategy strategy = sceneConfig.getConfig().get(strategyIndex);

        requestInfo.addPartner(strategy.getPartener());

        // Final so the callbacks can compare it against adAdapter and install it when it fills.
        final InterstitialAd2 adapter = createAdapter(strategy);
        if (adapter == null) {
            AdLog.debug(sceneName + " stragety is empty,index:" + strategyIndex);
            strategyIndex++;
            loadNextStrategy();
            return;
        }


        adapter.setListener(new InterstitialAdapterListener() {

            @Override
            public void onAdLoaded() {
                // The identity check keeps a repeated onAdLoaded from the same adapter from
                // destroying itself. A different, earlier adapter is destroyed before being
                // replaced, and any error there is only printed.
                final InterstitialAd2 previous = adAdapter;
                if (previous != null && previous != adapter) {
                    try {
                        previous.destroy();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                adAdapter = adapter;
                lastLoadTime = System.currentTimeMillis();
                if (listener != null) {
                    listener.onAdLoaded();
                }
                AdReport.report(sceneName, strategy, "filled");
                AdLog.debug(sceneName + "----" + strategy.getPartener() + " load success");
            }

            @Override
            public void onAdImpression() {
                if (listener != null) {
                    listener.onAdImpression();
                }
                AdLog.debug(sceneName + "----" + strategy.getPartener() + "onAdImpression");
                reportShow(strategy);
            }

            // Not forwarded to the caller, and adAdapter is left as is. An ad filled by an earlier
            // load therefore stays showable while later strategies are tried.
            @Override
            public void onAdFailed(AdError2 error) {
                AdLog.debug(sceneName + "----" + strategy.getPartener() + " load failed:" + error.toString());
                AdReport.report(sceneName, strategy, "fill_failed");
                strategyIndex++;
                loadNextStrategy();
            }

            @Override
            public void onAdClick() {
                if (listener != null) {
                    listener.onAdClick();
                }
                AdReport.report(sceneName, strategy, "click");
                AdLog.debug(sceneName + "----" + strategy.getPartener() + "onAdClick");
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onAdClosed();
                }
                AdLog.debug(sceneName + "----" + strategy.getPartener() + "onAdClosed");
            }
        });

        // Container, placement and style are all set before load() starts the request.
        adapter.bindContainer(containerHolder);
        adapter.setPlacement(strategy.getPlacement());
        adapter.setStyle(strategy.getStyle());
        adapter.load();
        AdReport.report(sceneName, strategy, "request");
        AdLog.debug(sceneName + "----" + strategy.getPartener() + " load interstitial");
    }

    /**
     * Toutiao and ks pick a variant by style. Toutiao with style "1" gives
     * ToutiaoFullScreenVideoAd, and any other style gives ToutiaoInteractionExpressAd. Ks with
     * style "0" gives KuaishouInterstitialAd, otherwise KuaishouFullScreenAd. The cases have no
     * break, so a missing id falls through: "toutiao" with only a ks id and style "1" yields
     * KuaishouFullScreenAd, since the ks check reads the same style. Unknown partners give null,
     * and a null partener throws NullPointerException.
     */
    public InterstitialAd2 createAdapter(AdStrategy strategy) {
        String partener = strategy.getPartener();
        // 对应平台未配置AppId时落入后续分支
        switch (partener) {
            case "toutiao": {
                if (AdSdk.hasToutiaoAppId()) {
                    if (TextUtils.equals(strategy.getStyle(), "1")) {
                        return new ToutiaoFullScreenVideoAd();
                    } else {
                        return new ToutiaoInteractionExpressAd();
                    }
                }
            }
            case "gdt": {
                if (AdSdk.hasGdtAppId()) {
                    return new GdtInterstitialAd();
                }
            }
            case "bqt": {
                if (AdSdk.hasBaiduAppId()) {
                    return new BaiduInterstitialAd();
                }
            }
            case "ks": {
                if (AdSdk.hasKsAppId()) {
                    if (TextUtils.equals(strategy.getStyle(), "0")) {
                        return new KuaishouInterstitialAd();
                    } else {
                        return new KuaishouFullScreenAd();
                    }
                }
            }
        }
        return null;
    }


    /**
     * Ready only when a filled adapter exists and that adapter reports itself ready.
     */
    public boolean isReady() {
        final InterstitialAd2 adapter = adAdapter;
        return adapter != null && adapter.isReady();
    }

    /**
     * Each call restarts from the first strategy with a new AdLoadTracker. A previously filled
     * adapter stays in place until a new one loads.
     */
    public void load() {
        AsyncTaskRunner.run(new AsyncTaskCallback<AdCheckResult, String>() {
            @Override
            public void onFailure(Throwable throwable) {
                if (listener != null) {
                    AdError2 error = new AdError2(throwable.getMessage());
                    listener.onAdFailed(error);
                }
                AdLog.debug(sceneName + "checkStrategyFail: " + throwable.getMessage());
            }

            @Override
            public AdCheckResult doInBackground() throws Throwable {
                sceneName = containerHolder.getName();
                sceneConfig = ConfigRepository.getInstance().getSceneConfig(sceneName);
                return StrategyChecker.check(sceneConfig, sceneName);
            }

            @Override
            public void onSuccess(AdCheckResult checkResult) {
                AdLog.debug(checkResult.toString());
                if (checkResult.getCode() == 0) {
                    strategyIndex = 0;
                    requestInfo = new AdLoadTracker("interstitial", sceneName);
                    loadNextStrategy();
                } else {
                    if (listener != null) {
                        // Only the message is passed on; the check's code is dropped here.
                        AdError2 error = new AdError2(checkResult.getMessage());
                        listener.onAdFailed(error);
                    }
                }
            }
        });
    }

    /**
     * Destroys the current adapter if there is one; exceptions are printed, not thrown.
     */
    public void destroy() {
        try {
            final InterstitialAd2 adapter = adAdapter;
            if (adapter == null) {
                return;
            }
            adapter.destroy();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }


    /**
     * Returns without any callback when the activity is null, finishing or destroyed, or when
     * nothing has filled yet. isDestroyed() is called only on API 17 and above, where it exists.
     */
    public void show(Activity activity) {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return;
        }
        if (adAdapter == null) {
            return;
        }
        adAdapter.show(activity);
    }

}
