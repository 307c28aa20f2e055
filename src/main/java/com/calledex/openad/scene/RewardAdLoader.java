/*
 * Loads a rewarded video ad for a placement by trying the placement's configured strategies in
 * order until one partner loads. load() fetches and checks the scene config in the background.
 * loadNextStrategy() then creates the partner ad, forwards its events to the caller's listener
 * and, on failure, advances strategyIndex and recurses. The rewardAd field is set as soon as a
 * strategy's ad is built, before it has loaded, and show() and destroy() act on it.
 */
package com.calledex.openad.scene;

import android.app.Activity;
import android.text.TextUtils;

import com.calledex.openad.AdSdk;
import com.calledex.openad.task.AsyncTaskCallback;
import com.calledex.openad.task.AsyncTaskRunner;
import com.calledex.openad.base.reward.AdMessageListener;
import com.calledex.openad.base.reward.RewardAd;
import com.calledex.openad.bean.AdStrategy;
import com.calledex.openad.bean.SceneConfig;
import com.calledex.openad.config.ConfigRepository;
import com.calledex.openad.model.AdCheckResult;
import com.calledex.openad.model.AdContainer;
import com.calledex.openad.model.AdError2;
import com.calledex.openad.model.AdLoadTracker;
import com.calledex.openad.baidu.BaiduRewardVideoAd;
import com.calledex.openad.gdt.GdtExpressRewardVideoAd;
import com.calledex.openad.gdt.GdtRewardVideoAd;
import com.calledex.openad.kuaishou.KuaishouRewardAd;
import com.calledex.openad.toutiao.ToutiaoRewardVideoAd;
import com.calledex.openad.util.AdImpressionUtil;
import com.calledex.openad.util.AdLog;
import com.calledex.openad.util.AdReport;
import com.calledex.openad.util.StrategyChecker;

import java.util.Map;

public class RewardAdLoader {

    private RewardAd rewardAd;
    private String placement;
    private int strategyIndex = 0;
    private AdLoadTracker loadTracker;
    private AdMessageListener listener;
    private SceneConfig config;

    private boolean impressed = false;
    private AdContainer context;

    public RewardAdLoader(AdContainer context) {
        this.context = context;

    }


    /**
     * The cases fall through, so "gdt" without a GDT app id drops to the Baidu and then the
     * Kuaishou checks. Style "temp" selects the express GDT reward class, and null is returned
     * when no reachable partner has an app id.
     */
    public RewardAd createRewardAd(AdStrategy strategy) {
        // cases without break: a partner whose SDK is unavailable falls through to the next case
        switch (strategy.getPartener()) {
            case "toutiao":
                if (AdSdk.hasToutiaoAppId()) {
                    return new ToutiaoRewardVideoAd();
                }
            case "gdt":
                if (AdSdk.hasGdtAppId()) {
                    if (TextUtils.equals(strategy.getStyle(), "temp")) {
                        return new GdtExpressRewardVideoAd();
                    }
                    return new GdtRewardVideoAd();
                }
            case "bqt":
                if (AdSdk.hasBaiduAppId()) {
                    return new BaiduRewardVideoAd();
                }
            case "ks":
                if (AdSdk.hasKsAppId()) {
                    return new KuaishouRewardAd();
                }
        }
        return null;
    }

    private void loadNextStrategy() {
        // Once strategyIndex passes the last strategy, the listener gets one onAdFailed; three
        // strategies, for example, run out at index 3.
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

        // The field is overwritten even with null, so a chain that ends on an unbuildable strategy
        // leaves show() with no ad.
        rewardAd = createRewardAd(strategy);
        if (rewardAd == null) {
            // An unbuildable strategy is only logged, not reported, before the chain moves on.
            AdLog.info(placement + " stragety is empty,index:" + strategyIndex);
            strategyIndex++;
            loadNextStrategy();
            return;
        }
        // Each listener captures its own strategy, so reports and logs name the partner that sent
        // the event; every event except onAdFailed is forwarded to the caller.
        rewardAd.setListener(new AdMessageListener() {
            @Override
            public void onAdLoaded() {
                AdLog.info(placement + "-----" + strategy.getPartener() + " load success");
                if (listener != null) {
                    listener.onAdLoaded();
                }
                AdReport.report(placement, strategy, "filled");

            }

            @Override
            public void onAdImpression() {
                if (listener != null) {
                    listener.onAdImpression();
                }
                AdLog.info(placement + "----" + strategy.getPartener() + " onAdImpression");
                // The listener hears every impression, but notifyShow counts only the first one
                // since the last successful check.
                notifyShow(strategy);
            }

            @Override
            public void onAdFailed(AdError2 adError2) {
                AdLog.info(placement + "----" + strategy.getPartener() + " load failed:" + adError2.toString());
                AdReport.report(placement, strategy, "fill_failed");
                // The partner's error is logged and reported but not forwarded; the chain goes on
                // to the next strategy.
                strategyIndex++;
                loadNextStrategy();

            }

            @Override
            public void onReward(Map<String, Object> rewardInfo) {
                if (listener != null) {
                    listener.onReward(rewardInfo);
                }
                // A reward is reported each time the partner grants one, with no once-only guard.
                AdReport.report(placement, strategy, "reward");
                AdLog.info(placement + "----" + strategy.getPartener() + " onReward");
            }

            @Override
            public void onVideoCached() {
                AdLog.info(placement + "-----" + strategy.getPartener() + " onVideoCached");
                if (listener != null) {
                    listener.onVideoCached();
                }
                AdReport.report(placement, strategy, "cached");
            }

            @Override
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onAdClosed();
                }
                AdLog.info(placement + "----" + strategy.getPartener() + " onAdClosed");

            }

            @Override
            public void onMessage(String message) {
                AdLog.info(placement + "-----" + strategy.getPartener() + " onVideoCached");

                if (listener != null) {
                    listener.onMessage(message);
                }
            }

            @Override
            public void onAdClick() {
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });
        // The partner-side placement id comes from the strategy, while the scene placement stays
        // in the placement field for reports.
        rewardAd.setPlacementId(strategy.getPlacement());
        rewardAd.setContainer(context);
        rewardAd.load();
        AdReport.report(placement, strategy, "request");
        AdLog.info(placement + "----" + strategy.getPartener() + " load reward");
    }

    public void load() {
        // The config lookup and strategy check run inside doInBackground; a thrown error reaches
        // onFailure and becomes the listener's failure message.
        AsyncTaskRunner.run(new AsyncTaskCallback<AdCheckResult, String>() {
            @Override
            public AdCheckResult doInBackground() throws Throwable {
                placement = context.getPlacement();
                config = ConfigRepository.getInstance().getSceneConfig(placement);
                return StrategyChecker.check(config, placement);
            }

            @Override
            public void onSuccess(AdCheckResult result) {
                AdLog.info(result.toString());
                // Code 0 means the check passed, so the index and impression flag are reset and a
                // new tracker starts the chain; otherwise the check's message becomes the
                // listener's failure.
                if (result.getCode() == 0) {
                    strategyIndex = 0;
                    impressed = false;
                    loadTracker = new AdLoadTracker("fullvideo", placement);
                    loadNextStrategy();
                } else {
                    if (listener != null) {
                        AdError2 error2 = new AdError2(result.getMessage());
                        listener.onAdFailed(error2);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (listener != null) {
                    AdError2 error2 = new AdError2(throwable.getMessage());
                    listener.onAdFailed(error2);
                }
                AdLog.info(placement + "----checkStrategyFail: " + throwable.getMessage());
            }
        });
    }

    /**
     * Releases the current partner ad if there is one, printing and swallowing exceptions; the
     * fields are left unchanged.
     */
    public void destroy() {
        try {
            if (rewardAd == null)
                return;
            rewardAd.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setListener(AdMessageListener listener) {
        this.listener = listener;
    }

    /**
     * impressed is cleared when a new load chain starts, so only the first show of each load()
     * is counted.
     */
    private void notifyShow(AdStrategy strategy) {
        if (impressed)
            return;
        impressed = true;
        AdReport.report(placement, strategy, "show");
        AdImpressionUtil.recordPlacementShow(placement);
        AdImpressionUtil.recordSceneShow(config);

    }

    /**
     * Without a built ad the listener gets an onMessage note rather than onAdFailed.
     */
    public void show(Activity activity) {
        if (rewardAd != null) {
            rewardAd.show(activity);
        } else {
            if (listener != null) {
                listener.onMessage("mRewardVideo is empty");
            }
        }
    }

}
