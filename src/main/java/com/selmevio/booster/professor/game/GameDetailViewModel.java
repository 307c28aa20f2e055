/*
 * Owns one rewarded-ad loader and turns reward requests into a LiveData event that carries the
 * requested game key. adState follows the loader's callbacks, and requestReward shows the ad only
 * in the "loaded" state; in any other state it emits the key at once. When a shown ad grants its
 * reward the stored pendingGame is emitted, and closing an ad starts loading the next one.
 */
package com.selmevio.booster.professor.game;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import base.common.core.Logger;

import com.selmevio.booster.professor.util.AdPlacementNames;
import com.selmevio.booster.professor.util.AppUtils;
import com.calledex.openad.model.AdContainer;
import com.calledex.openad.model.AdError2;
import com.calledex.openad.base.reward.AdMessageListener;
import com.calledex.openad.scene.RewardAdLoader;

import java.util.Map;

public class GameDetailViewModel extends AndroidViewModel
{
    private RewardAdLoader rewardAd;
    /**
     * Goes idle to loading to loaded to impression, back to loading after a close, or to failed;
     * isAdLoaded is true only for "loaded".
     */
    private String adState = "idle";

    private MutableLiveData<String> rewardEvent = new MutableLiveData<>();
    /**
     * Key from the most recent requestReward; onReward emits whatever it holds when the reward
     * arrives, so a newer request in between replaces it.
     */
    private String pendingGame;

    public GameDetailViewModel(@NonNull Application application)
    {
        super(application);
    }

    private boolean isAdLoaded()
    {
        return adState.equals("loaded");
    }

    @Override
    protected void onCleared()
    {
        super.onCleared();
        if (rewardAd != null)
        {
            rewardAd.destroy();
        }
    }

    /**
     * Example: with an ad loaded, requestReward("next_level") shows it and "next_level" is emitted
     * later from onReward; with no loaded ad, or before loadRewardAd has created rewardAd,
     * "next_level" is emitted here and now. setValue requires the main thread.
     */
    public void requestReward(String game, Activity activity)
    {
        pendingGame = game;
        if (rewardAd != null && isAdLoaded())
        {
            rewardAd.show(activity);
        }
        else
        {
            rewardEvent.setValue(game);
        }
    }

    public void loadRewardAd(Activity activity, String placement)
    {
        AdContainer.Builder builder = new AdContainer.Builder();
        builder.setActivity(activity);
        builder.setPlacement(AdPlacementNames.rewardPlacement(placement));
        // Ad size is passed as a two-element array of screen width then height.
        builder.setSize(new int[]{AppUtils.getScreenWidth(), AppUtils.getScreenHeight()});
        AdContainer container = builder.build();
        rewardAd = new RewardAdLoader(container);
        rewardAd.setListener(new AdMessageListener()
        {
            @Override
            public void onAdImpression()
            {
                Logger.log("GameDetailVideoModel", "onAdImpression");
                // From here isAdLoaded is false, so a request made during or after this showing is
                // answered immediately.
                adState = "impression";
            }

            @Override
            public void onVideoCached()
            {

            }

            @Override
            public void onAdFailed(AdError2 error)
            {
                Logger.log("GameDetailVideoModel", "onLoadFailed");
                // A failure is not retried here: state stays "failed" and requests emit at once
                // until onAdClosed or another loadRewardAd call loads again.
                adState = "failed";
            }

            @Override
            public void onVideoComplete()
            {
                Logger.log("GameDetailVideoModel", "onVideoComplete");
            }

            @Override
            public void onAdClick()
            {
                Logger.log("GameDetailVideoModel", "onAdClick");
            }

            @Override
            public void onAdClosed()
            {
                Logger.log("GameDetailVideoModel", "onAdClosed");
                // Each close reloads so a fresh ad can be ready for the next request; showing is
                // blocked until onAdLoaded sets "loaded".
                rewardAd.load();
                adState = "loading";
            }

            @Override
            public void onAdLoaded()
            {
                Logger.log("GameDetailVideoModel", "onAdLoaded");
                adState = "loaded";
            }

            @Override
            public void onReward(Map<String, Object> map)
            {
                Logger.log("GameDetailVideoModel", "onReward");
                // Emits the key stored by requestReward, not a value taken from the reward map.
                rewardEvent.setValue(pendingGame);
            }
        });
        rewardAd.load();
        adState = "loading";
    }

    public LiveData<String> getRewardEvent()
    {
        return rewardEvent;
    }
}
