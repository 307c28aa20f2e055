/*
 * Tests the banner, interstitial and reward loaders with a paused looper. Each test starts the ad
 * SDKs with AdSdk.init2, saves one placement's remote config through ConfigRepository as JSON,
 * builds a loader for that placement and pumps the looper until its listener reports. The tests
 * cover three cases: falling through a placement's strategies when the first cannot load, refusing
 * a second interstitial once the placement's limit of one has been shown, and the impression
 * record counting two shown reward ads. In every test the config is saved after init2 and before
 * load.
 */
package com.calledex.openad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calledex.openad.base.banner.BannerAdListener;
import com.calledex.openad.base.interstitial.InterstitialListener;
import com.calledex.openad.base.reward.AdMessageListener;
import com.calledex.openad.bean.AdStrategy;
import com.calledex.openad.bean.RemoteData;
import com.calledex.openad.bean.SceneConfig;
import com.calledex.openad.config.ConfigRepository;
import com.calledex.openad.model.AdContainer;
import com.calledex.openad.model.AdError2;
import com.calledex.openad.scene.BannerLoader;
import com.calledex.openad.scene.InterstitialLoader;
import com.calledex.openad.scene.RewardAdLoader;
import com.calledex.openad.util.AdImpressionUtil;
import com.calledex.openad.util.JsonHelper;
import com.selmevio.booster.professor.testing.LooperClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The loaders against the stand-in ad networks: the SDKs are started by AdSdk.init2, the scene
 * configs arrive as the backend's remote ad data.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class)
public class AdLoadersTest {

    /**
     * partner names the network and slot is that network's placement id for this strategy.
     */
    private static AdStrategy strategy(String partner, String slot) {
        AdStrategy s = new AdStrategy();
        s.setPartener(partner);
        s.setPlacement(slot);
        return s;
    }

    /** Feeds ConfigRepository one placement the way the backend does. */
    private static void remoteConfig(String placement, int limit, AdStrategy... strategies) {
        SceneConfig config = new SceneConfig();
        config.setLimit(limit);
        // Strategies keep the order they were given in, which the fall-through test relies on: the
        // first strategy is tried before the second.
        config.setConfig(new ArrayList<>(Arrays.asList(strategies)));
        Map<String, Object> data = new HashMap<>();
        data.put(placement, config);
        RemoteData remote = new RemoteData();
        remote.setStatus(RemoteData.NORMAL);
        remote.setData(data);
        // The status, the placement map and its config are serialized with JsonHelper and saved as
        // one JSON document.
        ConfigRepository.getInstance().saveAdData(JsonHelper.toJson(remote));
    }

    private static AdContainer.Builder container(Activity activity, String placement) {
        AdContainer.Builder builder = new AdContainer.Builder();
        builder.setActivity(activity);
        builder.setPlacement(placement);
        // Every loader in these tests gets the same 320 by 50 size.
        builder.setSize(new int[]{320, 50});
        return builder;
    }

    @Test
    public void firstNetworkWithoutAppIdFallsThroughToNextWhichFills() {
        Application app = RuntimeEnvironment.getApplication();
        // Baidu has no app id, so the placement's first strategy cannot load.
        AdSdk.init2(app, new AdConfig.Builder().appName("test").gdtAppId("gdt-app").build());
        // The first strategy's network has no app id configured; the second's does.
        remoteConfig("banner_home", 0, strategy("bqt", "bd-1"), strategy("gdt", "g-1"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        // The frame is made the activity's content so the banner view added to it sits in a
        // window.
        activity.setContentView(frame);
        final List<String> events = new ArrayList<>();
        BannerLoader loader = new BannerLoader(container(activity, "banner_home").setContainer(frame).build());
        loader.setListener(new BannerAdListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdFailed(AdError2 error) {
                events.add("failed " + error.getMessage());
            }
        });
        loader.load();
        // Waits for the first listener event, whether a load or a failure.
        LooperClock.runUntil(() -> !events.isEmpty());

        // Only "loaded" appears, so the first strategy's failure never reached the listener as
        // onAdFailed.
        assertEquals(Arrays.asList("loaded"), events);
        View banner = frame.getChildAt(0);
        assertNotNull(banner);
        TextView placeholder = (TextView) ((FrameLayout) banner).getChildAt(0);
        // "Ad g-1" is the second strategy's slot, showing that it served the banner.
        assertEquals("Ad g-1", placeholder.getText().toString());
    }

    @Test
    public void placementPastItsDailyLimitIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        AdSdk.init2(app, new AdConfig.Builder().appName("test").gdtAppId("gdt-app").build());
        // A limit of 1 allows one shown interstitial for this placement.
        remoteConfig("inter_clean", 1, strategy("gdt", "g-2"));
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        final List<String> first = new ArrayList<>();
        final InterstitialLoader shown = new InterstitialLoader(container(activity, "inter_clean").build());
        shown.setListener(new InterstitialListener() {
            @Override
            public void onAdLoaded() {
                // Showing from onAdLoaded makes the first ad count as shown before the second
                // load.
                shown.show(activity);
            }

            @Override
            public void onAdClosed() {
                first.add("closed");
            }
        });
        shown.load();
        // Waits until the first ad closes, so its impression is recorded before the second load.
        LooperClock.runUntil(() -> !first.isEmpty());

        final List<AdError2> refused = new ArrayList<>();
        // A new loader for the same placement; only onAdFailed is overridden because refusal is
        // the expected result.
        InterstitialLoader again = new InterstitialLoader(container(activity, "inter_clean").build());
        again.setListener(new InterstitialListener() {
            @Override
            public void onAdFailed(AdError2 error) {
                refused.add(error);
            }
        });
        again.load();
        LooperClock.runUntil(() -> !refused.isEmpty());

        // Passing the message as the assert text prints it if it lacks "daily limit".
        assertTrue(refused.get(0).getMessage(), refused.get(0).getMessage().contains("daily limit"));
    }

    @Test
    public void impressionRecordCountsEachShownAd() {
        Application app = RuntimeEnvironment.getApplication();
        // Only one network's app id is configured, and the placement's single strategy uses that
        // network.
        AdSdk.init2(app, new AdConfig.Builder().appName("test").toutiaoAppId("tt-app").build());
        remoteConfig("reward_game", 0, strategy("toutiao", "tt-1"));
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        final List<String> events = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Each round builds its own loader that shows itself once loaded.
            final RewardAdLoader loader = new RewardAdLoader(container(activity, "reward_game").build());
            loader.setListener(new AdMessageListener() {
                @Override
                public void onAdLoaded() {
                    loader.show(activity);
                }

                @Override
                public void onReward(Map<String, Object> rewardInfo) {
                    events.add("reward");
                }

                @Override
                public void onAdClosed() {
                    events.add("closed");
                }
            });
            loader.load();
            // Effectively final so the lambda can use it; it is 2 after the first round and 4
            // after the second, one reward and one close per round.
            final int expected = 2 * (i + 1);
            LooperClock.runUntil(() -> events.size() == expected);
        }

        // Within each round the reward arrives before the close.
        assertEquals(Arrays.asList("reward", "closed", "reward", "closed"), events);
        // Two shown ads give a record count of 2 for the placement.
        assertEquals(2, AdImpressionUtil.getPlacementRecord("reward_game").getTimes());
    }
}
