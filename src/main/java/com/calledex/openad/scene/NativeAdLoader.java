/*
 * Loads one native ad for a placement by trying that placement's ordered strategies, one partner
 * at a time, until one fills. load() fetches and checks the scene config, then loadNextStrategy()
 * builds a partner ad, wraps its events and moves strategyIndex on after each failure. The async
 * callbacks and the per-strategy listeners share the fields placement, config, strategyIndex and
 * nativeAd. The flags loading, filled and impressed decide whether load() hands back an ad that
 * has already filled.
 */
package com.calledex.openad.scene;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.calledex.openad.AdSdk;
import com.calledex.openad.task.AsyncTaskCallback;
import com.calledex.openad.task.AsyncTaskRunner;
import com.calledex.openad.base.nativead.NativeAd;
import com.calledex.openad.base.nativead.NativeAdEventListener;
import com.calledex.openad.base.nativead.NativeAdListener;
import com.calledex.openad.base.nativead.NativeDialogListener;
import com.calledex.openad.bean.AdStrategy;
import com.calledex.openad.bean.SceneConfig;
import com.calledex.openad.config.ConfigRepository;
import com.calledex.openad.model.AdCheckResult;
import com.calledex.openad.model.AdContainer;
import com.calledex.openad.model.AdError2;
import com.calledex.openad.model.AdLoadTracker;
import com.calledex.openad.baidu.BaiduFeedAd;
import com.calledex.openad.gdt.GdtNativeExpress2Ad;
import com.calledex.openad.gdt.GdtNativeExpressAd;
import com.calledex.openad.kuaishou.KuaishouFeedAd;
import com.calledex.openad.toutiao.ToutiaoNativeExpressAd;
import com.calledex.openad.util.AdImpressionUtil;
import com.calledex.openad.util.AdLog;
import com.calledex.openad.util.AdReport;
import com.calledex.openad.util.StrategyChecker;

public class NativeAdLoader {
    private String placement;
    private NativeAd nativeAd;
    /**
     * Index into config.getConfig() of the strategy being tried; set to 0 when a checked load
     * starts and raised by one for every failed or unbuildable strategy.
     */
    private int strategyIndex = 0;
    private AdLoadTracker loadTracker;
    private NativeAdEventListener listener;
    private SceneConfig config;

    private AdContainer context;
    private boolean loading = false;
    /**
     * Set by the first impression and never cleared in this class, so notifyImpression() records
     * at most one show per loader.
     */
    private boolean impressed = false;
    private boolean filled = false;

    public NativeAdLoader(AdContainer context) {
        this.context = context;
    }


    private NativeAd createNativeAd(AdStrategy strategy) {
        AdLog.debug("check strategy:" + strategy.toString());
        // An empty or null partner builds no ad, and loadNextStrategy() treats that as a failed
        // strategy.
        if (TextUtils.isEmpty(strategy.getPartener())) {
            return null;
        }
        // cases without break: a partner whose SDK is unavailable falls through to the next case
        switch (strategy.getPartener()) {
            // The cases fall through, so "toutiao" without a Toutiao app id moves on to the gdt
            // check, then bqt, then ks. A strategy may therefore be served by a later partner, and
            // an unknown name returns null.
            case "toutiao":
                if (AdSdk.hasToutiaoAppId()) {
                    return new ToutiaoNativeExpressAd();
                }
            case "gdt":
                if (AdSdk.hasGdtAppId()) {
                    if (TextUtils.equals(strategy.getStyle(), "2")) {
                        return new GdtNativeExpress2Ad();
                    }
                    return new GdtNativeExpressAd();
                }
            case "bqt":
                if (AdSdk.hasBaiduAppId()) {
                    return new BaiduFeedAd();
                }
            case "ks":
                if (AdSdk.hasKsAppId()) {
                    return new KuaishouFeedAd();
                }
        }
        return null;

    }

    private void loadNextStrategy() {
        // Out of strategies: if two strategies both fail, strategyIndex reaches 2, 2 <= 2 holds,
        // loading is cleared and the listener gets a final onAdFailed.
        if (config.getConfig().size() <= strategyIndex) {
            String msg = placement + " stragety is empty,index:" + strategyIndex;
            AdLog.info(msg);
            loading = false;
            if (listener != null) {
                listener.onAdFailed(new AdError2(msg));
            }
            return;
        }
        final AdStrategy strategy = config.getConfig().get(strategyIndex);

        loadTracker.addPartner(strategy.getPartener());

        destroy();
        nativeAd = createNativeAd(strategy);
        // An unbuildable strategy is reported to the listener and the chain recurses straight to
        // the next one, so the listener can get several onAdFailed calls in one load.
        if (nativeAd == null) {
            String msg = placement + " get native instance is empty,index:" + strategyIndex;
            AdLog.info(msg);
            if (listener != null) {
                listener.onAdFailed(new AdError2(msg));
            }
            strategyIndex++;
            loadNextStrategy();
            return;
        }
        nativeAd.setContainer(context);
        nativeAd.setListener(new NativeAdEventListener() {
            @Override
            public void onAdFilled() {
                loading = false;
                AdLog.debug(placement + "----" + strategy.getPartener() + " onAdFilled");
                filled = true;
                if (listener != null) {
                    listener.onAdFilled();
                }
                AdReport.report(placement, strategy, "filled");
            }

            @Override
            public void onAdReady(View view) {
                if (listener != null) {
                    listener.onAdReady(view);
                }
                AdLog.info(placement + "----" + strategy.getPartener() + " onAdReady");

            }

            @Override
            public void onAdImpression() {
                AdLog.info(placement + "----" + strategy.getPartener() + " onAdImpression");
                notifyImpression();
            }

            @Override
            public void onAdFailed(AdError2 adError2) {
                AdLog.info(placement + "----" + strategy.getPartener() + " load failed:" + adError2.toString());
                AdReport.report(placement, strategy, "fill_failed");
                // The partner's error goes only to logs and reports; the caller hears of it only
                // when the chain runs out of strategies.
                strategyIndex++;
                loadNextStrategy();
            }

            @Override
            public void onAdClick() {
                AdLog.info(placement + "----" + strategy.getPartener() + " onAdClick");
                if (listener != null) {
                    listener.onAdClick();
                }
                AdReport.report(placement, strategy, "click");
            }

            @Override
            public void onAdClose() {
                if (listener != null) {
                    listener.onAdClose();
                }
                AdLog.info(placement + "----" + strategy.getPartener() + "onAdClose");

            }
        });
        nativeAd.setStrategy(strategy);
        nativeAd.load();
        AdReport.report(placement, strategy, "request");
        AdLog.info(placement + "----" + strategy.getPartener() + " loadNativeAd");
    }


    public View getNativeView() {
        View view = null;
        try {
            if (nativeAd != null) {
                view = nativeAd.getAdView();
                // Android will not add a view that still has a parent, so the old parent is
                // emptied of all its children to free the view for a new container.
                if (view != null && view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeAllViews();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public boolean isLoading() {
        return loading;
    }

    public void load() {
        loading = true;
        // A filled ad with no impression yet is handed back at once through onAdReady, with no new
        // request, and loading is reset before returning.
        if (filled && !impressed) {
            if (listener != null)
                listener.onAdReady(getNativeView());
            loading = false;
            return;
        }
        // The config lookup and check run in doInBackground; loading stays set only when onSuccess
        // starts a chain, which clears it on fill or exhaustion.
        AsyncTaskRunner.run(new AsyncTaskCallback<AdCheckResult, String>() {
            @Override
            public AdCheckResult doInBackground() throws Throwable {
                placement = context.getPlacement();
                config = ConfigRepository.getInstance().getSceneConfig(placement);
                return StrategyChecker.check(config, placement);
            }

            @Override
            public void onSuccess(AdCheckResult result) {
                AdLog.info(placement + ":" + result.toString());
                // A code of 0 starts a fresh chain at the first strategy with a new tracker; any
                // other code reaches the listener as a failure carrying the check's message.
                if (result.getCode() == 0) {
                    strategyIndex = 0;
                    loadTracker = new AdLoadTracker("native", placement);
                    loadNextStrategy();
                } else {
                    if (listener != null) {
                        AdError2 error2 = new AdError2(result.getMessage());
                        listener.onAdFailed(error2);
                    }
                    loading = false;
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (listener != null) {
                    AdError2 error2 = new AdError2(throwable.getMessage());
                    listener.onAdFailed(error2);
                }
                loading = false;
                AdLog.info(placement + "----checkStrategyFail: " + throwable.getMessage());
            }
        });
    }

    /**
     * Releases only the current partner ad and leaves the loader's fields and flags unchanged; a
     * partner exception is printed and swallowed.
     */
    public void destroy() {
        try {
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private NativeDialogListener nativeAdListener;

    /**
     * Shows the current ad as a dialog and relays confirm and cancel to the listener given here,
     * which replaces any earlier one; with no ad nothing happens.
     */
    public void show(Activity context, NativeDialogListener listener) {
        this.nativeAdListener = listener;
        if (nativeAd != null) {
            nativeAd.showDialog(context, new NativeDialogListener() {
                @Override
                public void onConfirm() {
                    if (nativeAdListener != null)
                        nativeAdListener.onConfirm();
                }

                @Override
                public void onCancel() {
                    if (nativeAdListener != null)
                        nativeAdListener.onCancel();
                }
            });
        }
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Notifies the listener, counts the show for the placement and the scene config, and reports
     * "show" against the current ad's strategy; exceptions are printed and swallowed.
     */
    private void notifyImpression() {
        try {
            if (impressed)
                return;
            impressed = true;
            if (listener != null) {
                listener.onAdImpression();
            }
            AdLog.info("onImpression: position=" + placement);
            AdImpressionUtil.recordPlacementShow(placement);
            AdImpressionUtil.recordSceneShow(config);
            AdReport.report(placement, nativeAd.getStrategy(), "show");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
