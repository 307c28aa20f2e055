/*
 * Loads one banner for the scene named by its AdContainer, trying the scene's strategies in order
 * until a network fills. load() fetches the SceneConfig and runs StrategyChecker in
 * doInBackground. Check code 0 starts loadNextStrategy at index 0, while any other code or a
 * thrown error goes to the listener as onAdFailed. Each attempt either creates an adapter whose
 * callbacks are logged, reported and forwarded to the caller, or is skipped. Fill failures advance
 * strategyIndex and recurse, and only running past the end of the list reaches the caller as a
 * failure.
 */
package com.calledex.openad.scene;

import android.view.View;
import android.view.ViewGroup;

import com.calledex.openad.AdSdk;
import com.calledex.openad.base.banner.BannerAd;
import com.calledex.openad.base.banner.BannerAdListener;
import com.calledex.openad.bean.AdStrategy;
import com.calledex.openad.bean.SceneConfig;
import com.calledex.openad.config.ConfigRepository;
import com.calledex.openad.model.AdCheckResult;
import com.calledex.openad.model.AdContainer;
import com.calledex.openad.model.AdError2;
import com.calledex.openad.model.AdLoadTracker;
import com.calledex.openad.baidu.BaiduBannerAd;
import com.calledex.openad.gdt.GdtBannerAd;
import com.calledex.openad.toutiao.ToutiaoBannerAd;
import com.calledex.openad.task.AsyncTaskCallback;
import com.calledex.openad.task.AsyncTaskRunner;
import com.calledex.openad.util.AdImpressionUtil;
import com.calledex.openad.util.AdLog;
import com.calledex.openad.util.AdReport;
import com.calledex.openad.util.StrategyChecker;

public class BannerLoader {

    private SceneConfig sceneConfig;
    private boolean adFilled;
    private BannerAdListener listener;
    private AdContainer containerHolder;
    private AdLoadTracker requestInfo;

    /**
     * Makes the show count and the "show" report happen once per loader instance; load() does not
     * reset it.
     */
    private boolean impressionReported = false;

    private String sceneName;

    private int strategyIndex = 0;

    private boolean useCachedView = false;

    /**
     * Always the most recent attempt, and null when a strategy had no usable network; destroy()
     * and reportShow() act on it.
     */
    private BannerAd adAdapter;

    public BannerLoader(AdContainer container) {
        this.containerHolder = container;
    }

    /**
     * The cases have no break, so a network without an app id falls into the next case. For
     * example, "toutiao" with only a gdt id yields GdtBannerAd, and "gdt" with only a baidu id
     * yields BaiduBannerAd. "ks" or any unknown partner yields null, and a null partener throws
     * NullPointerException from the string switch.
     */
    private BannerAd createAdapter(AdStrategy strategy) {
        String partener = strategy.getPartener();
        // 对应平台未配置AppId时落入后续分支
        switch (partener) {
            case "toutiao": {
                if (AdSdk.hasToutiaoAppId()) {
                    return new ToutiaoBannerAd();
                }
            }
            case "gdt": {
                if (AdSdk.hasGdtAppId()) {
                    return new GdtBannerAd();
                }
            }
            case "bqt": {
                if (AdSdk.hasBaiduAppId()) {
                    return new BaiduBannerAd();
                }
            }
        }
        return null;
    }

    /**
     * Moves an already-parented view into the container, or hands it to onAdReady when
     * getContainer() is null. A view with no parent is left untouched.
     */
    private void attachToContainer(View bannerView) {
        if (bannerView == null) {
            return;
        }

        if (bannerView.getParent() == null) {
            return;
        }

        final ViewGroup parent = (ViewGroup) bannerView.getParent();
        if (parent != null) {
            // 从原父布局中移除
            parent.removeView(bannerView);
        }
        if (containerHolder.getContainer() != null) {
            containerHolder.getContainer().addView(bannerView);
        } else if (listener != null) {
            listener.onAdReady(bannerView);
        }
    }

    /**
     * Records the placement and scene show counts, then reports "show" with the strategy the
     * current adapter carries. Any exception is caught so reporting cannot break the SDK callback.
     */
    private void reportShow() {
        try {
            if (impressionReported) {
                return;
            }

            impressionReported = true;
            AdImpressionUtil.recordPlacementShow(sceneName);
            AdImpressionUtil.recordSceneShow(sceneConfig);
            final BannerAd adapter = adAdapter;
            AdReport.report(sceneName, adapter.getStrategy(), "show");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void loadNextStrategy() {
        // With three strategies, index 3 ends the search and the caller gets one failure naming
        // the scene and index.
        if (sceneConfig.getConfig().size() <= strategyIndex) {
            String errMsg = sceneName + " stragety is empty,index:" + strategyIndex;
            AdLog.debug(errMsg);
            if (listener != null) {
                listener.onAdFailed(new AdError2(errMsg));
            }
            return;
        }
        final AdStrategy strategy = sceneConfig.getConfig().get(strategyIndex);

        // Added before the adapter is created, so skipped partners are recorded too.
        requestInfo.addPartner(strategy.getPartener());

        BannerAd adapter = createAdapter(strategy);
        adAdapter = adapter;
        if (adapter == null) {
            AdLog.debug(sceneName + " stragety is empty,index:" + strategyIndex);
            // Recurses once per skipped or failed strategy, so call depth grows with the list
            // length.
            strategyIndex++;
            loadNextStrategy();
            return;
        }

        adapter.setListener(new BannerAdListener() {
            @Override
            public void onAdLoaded() {
                adFilled = true;
                AdLog.error(sceneName + " " + strategy.getPartener() + " onAdFilled");
                if (listener != null) {
                    listener.onAdLoaded();
                }
                AdReport.report(sceneName, strategy, "filled");
            }

            @Override
            public void onAdReady(View bannerView) {
                if (listener != null) {
                    listener.onAdReady(bannerView);
                }
                AdLog.debug(sceneName + "----" + strategy.getPartener() + " onAdReady");
            }

            @Override
            public void onLoggingImpression() {
                if (listener != null) {
                    listener.onLoggingImpression();
                }
                AdLog.debug(sceneName + "----" + strategy.getPartener() + " onLoggingImpression");
                reportShow();
            }


            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
                AdLog.debug(sceneName + " :" + strategy.getPartener() + " onAdClicked");
                AdReport.report(sceneName, strategy, "click");
            }

            @Override
            public void onAdClose() {
                if (listener != null) {
                    listener.onAdClose();
                }
                AdLog.debug(sceneName + "----" + strategy.getPartener() + " onAdClose");
            }

            @Override
            public void onDislike(int index, String msg) {
                if (listener != null) {
                    listener.onDislike(index, msg);
                }
                AdLog.debug(sceneName + "----" + strategy.getPartener() + " disLike");
            }

            // Not forwarded to the caller; the next strategy is tried instead.
            @Override
            public void onAdFailed(AdError2 error) {
                AdLog.debug(sceneName + " :" + strategy.getPartener() + " load failed:" + error.toString());
                AdReport.report(sceneName, strategy, "fill_failed");
                strategyIndex++;
                loadNextStrategy();
            }
        });

        // The container is bound before the cached-view check and before load(), so the adapter
        // has it on either path.
        adapter.bindContainer(containerHolder);

        if (useCachedView) {
            final View bannerView = adapter.getView();
            if (bannerView != null) {
                attachToContainer(bannerView);
                return;
            }
        }

        // The strategy must be set before load(), because reportShow later reads it back through
        // getStrategy().
        adapter.setStrategy(strategy);
        adapter.load();
        AdReport.report(sceneName, strategy, "request");
        AdLog.debug(sceneName + "----" + strategy.getPartener() + " loadBannerAd");
    }

    /**
     * Call setListener first, since the caller hears of success or failure only through it. Each
     * call starts over from the first strategy with a new AdLoadTracker.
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
                // Both fields are written here so that onSuccess and loadNextStrategy see them. If
                // getName() or the repository throws, onFailure runs with that Throwable's
                // message.
                sceneName = containerHolder.getName();
                sceneConfig = ConfigRepository.getInstance().getSceneConfig(sceneName);
                return StrategyChecker.check(sceneConfig, sceneName);
            }

            @Override
            public void onSuccess(AdCheckResult checkResult) {
                AdLog.debug(checkResult.toString());
                if (checkResult.getCode() == 0) {
                    strategyIndex = 0;
                    requestInfo = new AdLoadTracker("banner", sceneName);
                    loadNextStrategy();
                } else {
                    if (listener != null) {
                        // Unlike the interstitial loader, this passes the check's code along with
                        // its message.
                        AdError2 error = new AdError2(checkResult.getCode(),checkResult.getMessage());
                        listener.onAdFailed(error);
                    }
                }
            }
        });
    }

    /**
     * Destroys only the latest adapter; a null adapter returns early, and exceptions are printed,
     * not thrown.
     */
    public void destroy() {
        try {

            final BannerAd adapter = adAdapter;
            if (adapter == null) {
                return;
            }
            adapter.destroy();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void setListener(BannerAdListener listener) {
        this.listener = listener;
    }

}
