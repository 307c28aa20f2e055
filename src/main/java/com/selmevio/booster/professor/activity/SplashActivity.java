/*
 * Entry screen that either sends a first run to StartActivity or shows a logo and splash ad and
 * then routes to a page chosen by a source string in the intent, such as shortcut, notification or
 * lock screen entries. On a normal run it plays a logo animation, loads a splash ad after one
 * second and schedules a forced routing after five. routeFromIntent reads the source and starts
 * the matching feature page, then finishes. The ad listener, the lifecycle callbacks and
 * tryNavigate share the pendingNavigate, adDelayed and adShownAfterLoad flags to decide when
 * routing may happen, so it waits for the ad to end and for the activity to be in the foreground.
 */
package com.selmevio.booster.professor.activity;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import base.common.core.Logger;
import com.selmevio.booster.professor.R;
import common.core.base.prefs.PreferenceManager2;

import com.bat.analytics.AnalyticsUtils;
import com.selmevio.booster.professor.base.BaseActivity;
import com.selmevio.booster.professor.battery.BatterySaverActivity;
import com.selmevio.booster.professor.binding.AbstractLottieBinding;
import com.selmevio.booster.professor.boost.BoostActivity;
import com.selmevio.booster.professor.clean.CleanActivity;
import com.selmevio.booster.professor.cpucooler.CpuCoolerActivity;
import com.selmevio.booster.professor.main.MainActivity;
import com.selmevio.booster.professor.networkmonitor.NetworkMonitorActivity;
import com.selmevio.booster.professor.notificationcleaner.NotificationCleanerActivity;
import com.selmevio.booster.professor.similarphoto.SimilarPhotoActivity;
import com.selmevio.booster.professor.util.AdPlacementNames;
import com.selmevio.booster.professor.util.AppUtils;
import com.selmevio.booster.professor.wechat.WeChatCleanupActivity;
import com.library.common.app.DensityUtils;
import com.calledex.openad.base.splash.SplashAdListener;
import com.calledex.openad.model.AdContainer;
import com.calledex.openad.model.AdError2;
import com.calledex.openad.scene.SplashAdLoader;

public class SplashActivity extends BaseActivity {
    private AbstractLottieBinding binding;
    /**
     * Carries the delayed ad load, the five second timeout and the delayed second placement;
     * onAdLoaded and onDestroy clear all of them at once.
     */
    private Handler handler = new Handler();
    /**
     * Set by onResume and by the first tryNavigate call, cleared by onPause; see tryNavigate for
     * how the two halves meet.
     */
    private boolean pendingNavigate;
    /**
     * True once the first placement has loaded and the second one has been scheduled; it keeps a
     * later failure of the second placement from routing.
     */
    private boolean adDelayed;
    /**
     * True once the second placement has loaded; it turns dismissal of the first placement into a
     * no-op so the second one stays on screen.
     */
    private boolean adShownAfterLoad;

    private void routeFromIntent() {
        if (getIntent() == null) {
            MainActivity.start(this);
            finish();
            AnalyticsUtils.onEventWithParam("splash_source", "source", "unknown");
            return;
        }
        // source comes from BaseActivity; for main_cool the splash only logs and finishes,
        // starting no page.
        if (TextUtils.equals(this.source, "main_cool")) {
            AnalyticsUtils.onEventWithParam("splash_source", "source", "main_cool");
            finish();
            return;
        }
        String noticeTitle = null;
        String noticeUrl = null;
        String lastPathSegment;
        // The source is looked up in order: the last path segment of the intent data, then the
        // from extra, then the notice_source extra, which also brings the title and URL used by
        // notice_web.
        if (getIntent().getData() != null) {
            lastPathSegment = getIntent().getData().getLastPathSegment();
        } else {
            lastPathSegment = null;
        }
        if (TextUtils.isEmpty(lastPathSegment)) {
            lastPathSegment = getIntent().getStringExtra("com.bat.clean.from");
        }
        if (TextUtils.isEmpty(lastPathSegment)) {
            lastPathSegment = getIntent().getStringExtra("notice_source");
            noticeTitle = getIntent().getStringExtra("notice_title");
            noticeUrl = getIntent().getStringExtra("notice_url");
        }
        // No source at all counts as a launcher start and goes to the main page, logged as icon.
        if (TextUtils.isEmpty(lastPathSegment)) {
            MainActivity.start(this);
            finish();
            AnalyticsUtils.onEventWithParam("splash_source", "source", "icon");
            return;
        }
        Logger.log("SplashActivity", "dispatcherBehavior source = " + lastPathSegment);
        // Each known source string picks a feature page and is passed on to it; unknown strings
        // fall back to the main page.
        switch (lastPathSegment) {
            case "shortcutBatterySaver":
            case "wakeup_battery_saver":
            case "lock_screen_battery_saver":
            case "permanent_notification_battery_saver":
            case "notice_battery":
                BatterySaverActivity.start(this, lastPathSegment);
                break;
            case "shortcutBoost":
            case "wakeup_boost":
            case "lock_screen_memory_boost":
            case "permanent_notification_memory_boost":
            case "notice_boost":
                BoostActivity.start(this, lastPathSegment);
                break;
            case "shortcutCpuCooler":
            case "wakeup_cpu_cooler":
            case "lock_screen_cpu_cooler":
            case "permanent_notification_cpu_cooler":
            case "notice_cpu":
                CpuCoolerActivity.start(this, lastPathSegment);
                break;
            case "shortcutJunk":
            case "wakeup_junk_files":
            case "permanent_notification_junk_files":
            case "notice_clean":
            case "remind_notification_junk_files":
                CleanActivity.start(this, lastPathSegment);
                break;
            case "permanent_notification_network_monitor":
                NetworkMonitorActivity.start(this, lastPathSegment);
                break;
            case "lock_screen_weather":
                WebViewActivity.start(this, getString(R.string.weather_title), "https://widget-page.heweather.net/h5/index.html?bg=1&md=0123456&lc=auto&key=YOUR_HEWEATHER_KEY");
                break;
            case "notice_web":
                // Both title and URL must be non-empty; otherwise the main page opens instead.
                if (!TextUtils.isEmpty(noticeTitle) && !TextUtils.isEmpty(noticeUrl)) {
                    WebViewActivity.start(this, noticeTitle, noticeUrl);
                } else {
                    MainActivity.start(this);
                }
                break;
            case "remind_notification_wechat_clean":
                WeChatCleanupActivity.start(this, lastPathSegment);
                break;
            case "remind_notification_similar_picture":
                SimilarPhotoActivity.start(this, lastPathSegment);
                break;
            case "lock_screen_chat_clean":
                WeChatCleanupActivity.start(this, lastPathSegment);
                break;
            case "lock_screen_settings":
                SettingsActivity.launchFrom(this, lastPathSegment);
                break;
            case "lock_screen_notification_cleaner":
                NotificationCleanerActivity.startWithSource(this, lastPathSegment);
                break;
            default:
                MainActivity.start(this);
                break;
        }
        // Every path through the switch logs the source once and finishes, so the splash does not
        // stay under the started page.
        AnalyticsUtils.onEventWithParam("splash_source", "source", lastPathSegment);
        finish();
    }

    private void loadSplashAd() {
        // The first request uses type 1 with the placement derived from this page's ad placement
        // name; type 2 is only used for the splash2 placement.
        this.showAd(AdPlacementNames.splashPlacement(this.getAdPlacement()), 1);
    }

    /**
     * Run by the five second timer; it routes directly without going through tryNavigate, so it
     * does not wait for the resume state.
     */
    private void routeAfterTimeout() {
        this.routeFromIntent();
    }

    private void showAd(final String name, final int adType) {
        final int screenWidth = AppUtils.getScreenWidth();
        final int screenHeight = AppUtils.getScreenHeight();
        // The ad area is the full screen width by the height minus 80 dp; for example 1080 by 2340
        // px at density 3 gives 1080 by 2100.
        final int n = DensityUtils.dp2px(80);
        final AdContainer.Builder builder = new AdContainer.Builder();
        builder.setActivity(this);
        builder.setContainer(this.binding.frameContainer);
        builder.setSize(new int[] { screenWidth, screenHeight - n });
        builder.setPlacement(name);
        final SplashAdLoader splashAdLoader = new SplashAdLoader(builder.build());
        splashAdLoader.setListener(new SplashAdListener() {
            @Override
            public void onTimeOut() {
                SplashActivity.this.onAdDismissed(adType);
            }

            @Override
            public void onAdFailed(final AdError2 adError2) {
                // the first placement falls back to the second one
                if (adType == 1) {
                    showFallbackAd();
                } else if (!adDelayed) {
                    tryNavigate();
                }
            }

            @Override
            public void onAdTimeOver() {
                SplashActivity.this.onAdDismissed(adType);
            }

            @Override
            public void onAdLoaded(final View view) {
                // Cancels the pending timeout route and any delayed load so the shown ad is not
                // cut off by them.
                handler.removeCallbacksAndMessages(null);
                binding.animationView.pauseAnimation();
                binding.frameContainer.removeAllViews();
                // After the first placement loads, the second is requested 2.5 seconds later; its
                // own load then sets adShownAfterLoad.
                if (adType == 1) {
                    adDelayed = true;
                    handler.postDelayed(() -> showFallbackAd(), 2500L);
                } else {
                    adShownAfterLoad = true;
                }
                // When the loader provides its ad as a fragment, that fragment replaces the
                // contents of the splash container.
                if (splashAdLoader.getSplashFragment() != null) {
                    binding.frameContainer.removeAllViews();
                    getSupportFragmentManager().beginTransaction().replace(R.id.splash_container, splashAdLoader.getSplashFragment()).commitAllowingStateLoss();
                }
            }

            @Override
            public void onAdSkip() {
                SplashActivity.this.onAdDismissed(adType);
            }

            @Override
            public void onAdClick() {
                super.onAdClick();
            }

            private void showFallbackAd() {
                SplashActivity.this.showAd("splash2", 2);
            }
        });
        splashAdLoader.load();
    }

    // navigates only on the second call, so both the ad and the resume state must be ready
    private void tryNavigate() {
        // Trace: onResume sets the flag, so an ad ending while in the foreground routes at once;
        // if the ad ends while paused, this call only sets the flag, and the next onResume finds
        // it set and routes.
        if (this.pendingNavigate) {
            this.routeFromIntent();
        } else {
            this.pendingNavigate = true;
        }
    }

    private void onAdDismissed(final int n) {
        // The first placement's end is ignored once the second has loaded, leaving routing to the
        // second placement's own end.
        if (n == 1 && this.adShownAfterLoad) {
            return;
        }
        this.tryNavigate();
    }
    private void playLogoAnimation() {
        // Plays the bundled splash_logo animation; onAdLoaded pauses it when an ad takes over the
        // screen.
        this.binding.animationView.setAnimation(R.raw.splash_logo);
        this.binding.animationView.addAnimatorListener(new AnimatorListenerAdapter() {

        });
        this.binding.animationView.playAnimation();
    }

    public static void launch(final Context context) {
        // A null source makes routeFromIntent fall through to the notice extras and, if those are
        // empty too, to the main page.
        launchFrom(context, null);
    }

    public static void launchFrom(final Context context, final String from) {
        final Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("com.bat.clean.from", from);
        context.startActivity(intent);
    }

    @Override
    protected String getPageName() {
        return "SplashPage";
    }

    @Override
    protected String getAdPlacement() {
        return "splash";
    }

    @Override
    protected void onCreate(@Nullable final Bundle bundle) {
        super.onCreate(bundle);
        this.binding = DataBindingUtil.setContentView(this, R.layout.splash_activity);
        // key_is_started is set when the user agrees in StartActivity; until then every launch is
        // redirected there.
        if (PreferenceManager2.getInstance().getBoolean("key_is_started")) {
            this.binding.contentContainer.setVisibility(View.VISIBLE);
            this.playLogoAnimation();
            // The ad load starts after one second and routing is forced after five, unless an ad
            // loads first and cancels the timer.
            this.handler.postDelayed(() -> this.loadSplashAd(), 1000L);
            this.handler.postDelayed(() -> this.routeAfterTimeout(), 5000L);
        } else {
            StartActivity.launch(this);
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending ad load, fallback request and timeout route so none of them run on a
        // destroyed activity.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground means an ad ending from now on only sets the flag and waits for
        // the next onResume to route.
        this.pendingNavigate = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A flag already set here means an ad ended while paused, so routing happens now.
        if (this.pendingNavigate) {
            this.tryNavigate();
        }
        this.pendingNavigate = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
    }
}
