/*
 * Hosts the main screen's four tabs as fragments in one container and drives the inherited
 * interstitial and native ads around them. Switching a tab hides every tab, then either adds the
 * chosen fragment the first time or shows it again. The bottom navigation maps its menu items to
 * positions 0 home, 1 advanced, 2 feed and 3 mine. The current position is saved across recreation
 * and restored together with the fragments, which are found again by tag. Back presses go first to
 * any fragment implementing BackPressHandler, then through a three-second double-press exit check.
 * On resume, a gap set in remote config decides whether a return from the background relaunches
 * the splash screen.
 */
package com.selmevio.booster.professor.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.selmevio.booster.professor.App;
import com.selmevio.booster.professor.activity.SplashActivity;
import com.selmevio.booster.professor.base.BaseActivity;
import com.selmevio.booster.professor.bean.NotificationItem;
import com.selmevio.booster.professor.binding.AbstractBottomNavBinding;
import com.selmevio.booster.professor.parse.ParseRemoteConfig;
import com.selmevio.booster.professor.db.NotificationRepository;
import com.selmevio.booster.professor.main.advanced.AdvancedFragment;
import com.selmevio.booster.professor.main.home.HomeFragment;
import com.selmevio.booster.professor.main.mine.MineFragment;
import com.selmevio.booster.professor.main.newsfragment.NewsFragment;
import com.selmevio.booster.professor.service.NotifyManagerService;
import com.selmevio.booster.professor.util.AppUtils;
import com.selmevio.booster.professor.util.NotificationListenerUtils;
import com.selmevio.booster.professor.util.NotificationUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.calledex.openad.common.util.NumberUtils;
import com.selmevio.booster.professor.R;
import base.common.core.Logger;
import es.dmoral.toasty.Toasty;

import java.util.List;

public class MainActivity extends BaseActivity implements HomeFragment.HomeHost {

    private static final String logTag = MainActivity.class.getSimpleName();

    /**
     * Tab index last passed to switchTab. It is written to the saved state so that recreation
     * reopens the same tab.
     */
    private int currentPosition;
    private AbstractBottomNavBinding binding;
    private HomeFragment homeFragment;
    /**
     * Typed as a plain Fragment because it may be either the ad SDK content page or a
     * NewsFragment, as decided in createFeedFragment.
     */
    private Fragment feedFragment;
    private AdvancedFragment advancedFragment;
    private MineFragment mineFragment;

    /**
     * True between onResume and onPause. It gates pushing freshly rendered native ads into the
     * home tab.
     */
    private boolean resumed = false;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; it stays zero until
     * the first one.
     */
    private long lastBackPressTime = 0;

    /**
     * Picks the feed tab's fragment from the remote config key ks_feed_posid. A parsed id above
     * zero builds a scene for the ad SDK and uses its content page fragment; otherwise the news
     * list is used. Either result is later tagged with NewsFragment.TAG, so onCreate finds it by
     * that one tag.
     */
    private Fragment createFeedFragment() {
        long posId = NumberUtils.parseLong(ParseRemoteConfig.getInstance().getString2("ks_feed_posid"));
        if (posId > 0) {
            KsScene kss = new KsScene.Builder(posId).build();
            return KsAdSDK.getLoadManager().loadContentPage(kss).getFragment();
        } else {
            return NewsFragment.newInstance();
        }
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        intent.getIntExtra("intent_position", 0);
    }

    /**
     * Hides each tab fragment created so far within the given transaction. Fields that are still
     * null are skipped, since those tabs were never added.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (feedFragment != null) {
            transaction.hide(feedFragment);
        }
        if (advancedFragment != null) {
            transaction.hide(advancedFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    private void setupNavigation() {
        // A null tint list keeps the menu icons' own colors instead of tinting them.
        binding.bottomNav.setItemIconTintList(null);
        binding.bottomNav.setOnNavigationItemSelectedListener(this::onNavItemSelected);
    }

    @Override
    protected int getAdWidth() {
        // Ad width in dp is the screen width less 30, so 360 dp gives 330.
        return AppUtils.getScreenWidthDp() - 30;
    }

    @Override
    protected void onNativeAdClosed() {
        super.onNativeAdClosed();
        // After the native ad is closed, the home tab's banner slot is reset.
        if (homeFragment != null) {
            homeFragment.resetBanner();
        }
    }

    @Override
    protected void onInterstitialClosed() {
        super.onInterstitialClosed();
        Logger.log("onInterstitialClose");
        // A closed interstitial is followed by loading a native ad for the home banner.
        loadNativeAd();
    }

    @Override
    protected void onInterstitialLoaded() {
        super.onInterstitialLoaded();
        // Shows the interstitial as soon as it loads and sets interstitialShowing, so onNewIntent
        // does not try to show another.
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialShowing = true;
            interstitialAd.show(this);
        }
    }

    @Override
    protected void onNativeAdRendered(View view) {
        super.onNativeAdRendered(view);
        // The rendered view is handed to the home tab only while the activity is resumed.
        if (resumed && homeFragment != null) {
            homeFragment.showBanner(view);
        }
        Logger.print(logTag, "onNativeLoad");
    }

    /**
     * Gives the home tab the native view already held by the ad loader, or null when there is no
     * loader.
     */
    @Override
    public View getBannerView() {
        if (adLoader != null) {
            return adLoader.getNativeView();
        }
        return null;
    }

    /**
     * Destroys the current native ad loader when the home tab asks for a refresh.
     */
    @Override
    public void onRefreshNeeded() {
        if (adLoader != null) {
            adLoader.destroy();
        }
    }

    /**
     * Asks each fragment in the manager in list order, hidden tabs included. The first handler
     * that returns true consumes the press; an empty list or no taker returns false.
     */
    private boolean dispatchBackPressed() {
        List<Fragment> frags = getSupportFragmentManager().getFragments();
        if (frags.isEmpty()) {
            return false;
        }
        for (Fragment f : frags) {
            if (f instanceof BackPressHandler) {
                if (((BackPressHandler) f).onBackPressed()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The order matters: fragments get the first say, then the exit hint. Only a press that both
     * decline reaches the default handling, which finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (dispatchBackPressed()) {
            return;
        }
        if (showExitHint()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Returns true and shows a toast when at least 3000 ms have passed since the last hint; a
     * press inside that window returns false, so the activity exits. Example: with the last hint
     * at 10000 ms, a press at 11500 ms gives a gap of 1500, which is under 3000, so the app exits;
     * a press at 14000 ms shows the hint again. Math.abs keeps the gap positive if the clock moves
     * backwards.
     */
    private boolean showExitHint() {
        long dt = Math.abs(System.currentTimeMillis() - lastBackPressTime);
        if (dt < 3000) {
            return false;
        }
        lastBackPressTime = System.currentTimeMillis();
        Toasty.custom(this, getResources().getString(R.string.notice_for_app_exit, getResources().getString(R.string.app_name)), R.drawable.ic_toast_bg, android.R.color.black, Toast.LENGTH_SHORT, true, true).show();
        return true;
    }

    /**
     * Gap in milliseconds from remote config, used by onResume; zero or below disables the splash
     * relaunch.
     */
    private int launchDiff;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.main_activity);
        // After recreation the fragment manager has already restored the tab fragments, so they
        // are found by the tags switchTab used instead of being added a second time. The saved
        // position then reselects the right tab.
        if (savedInstanceState != null) {
            homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("HomeFragment");
            feedFragment = getSupportFragmentManager().findFragmentByTag(NewsFragment.TAG);
            advancedFragment = (AdvancedFragment) getSupportFragmentManager().findFragmentByTag("AdvancedFragment");
            mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("MineFragment");
            switchTab(savedInstanceState.getInt("position"));
        } else {
            switchTab(0);
        }
        setupNavigation();
        loadInterstitialAd();
        setupNotifications();
        handleIntent(getIntent());

        // The config value is in seconds, so 30 becomes 30000 ms.
        launchDiff  = ParseRemoteConfig.getInstance().getInt2("launch_diff") * 1000;
    }

    @Override
    protected String getPageName() {
        return "MainPage";
    }

    @Override
    protected String getAnalyticsKey() {
        return "page_main";
    }

    @Override
    protected String getAdPlacement() {
        return "main";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reselecting the current item returns early without touching the fragments. The feed item
     * maps to position 2 and advanced to 1, and any other item opens position 3. Returning true
     * lets the navigation mark the item as selected.
     */
    private boolean onNavItemSelected(@NonNull final MenuItem item) {
        if (item.getItemId() == binding.bottomNav.getSelectedItemId()) {
            return true;
        }
        if (item.getItemId() == R.id.navigation_home) {
            switchTab(0);
        } else if (item.getItemId() == R.id.navigation_feed) {
            switchTab(2);
        } else if (item.getItemId() == R.id.navigation_advanced) {
            switchTab(1);
        } else {
            switchTab(3);
        }
        return true;
    }

    /**
     * Refreshes the notification toggle state and starts the notification service only when the
     * listener permission is on. It then observes the stored notifications for this activity's
     * lifecycle and forwards each non-null list to the clean notification.
     */
    private void setupNotifications() {
        NotificationUtils.getInstance().refreshToggle();
        if (NotificationListenerUtils.isNotificationListenerEnabled(App.getInstance())) {
            NotifyManagerService.start(App.getInstance());
        }
        NotificationRepository.getInstance(AppUtils.getContext()).observeAll()
            .observe(this, new Observer<List<NotificationItem>>() {
            @Override
            public void onChanged(@Nullable List<NotificationItem> notificationItems) {
                if (notificationItems == null) {
                    return;
                }
                NotificationUtils.getInstance().showCleanNotification(notificationItems);
            }
        });
    }

    /**
     * Each tab keeps its state while hidden, because its fragment is added once and afterwards
     * only shown or hidden. A position outside 0 to 3 leaves every tab hidden.
     * commitAllowingStateLoss lets a switch that happens after the state was saved go through
     * instead of throwing.
     */
    private void switchTab(int pos) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideAllFragments(transaction);
        currentPosition = pos;
        if (pos == 0) {
            if (homeFragment == null) {
                homeFragment = HomeFragment.newInstance();
                transaction.add(R.id.frame_container, homeFragment, "HomeFragment");
            } else {
                transaction.show(homeFragment);
            }
        } else if (pos == 2) {
            if (feedFragment == null) {
                feedFragment = createFeedFragment();
                transaction.add(R.id.frame_container, feedFragment, NewsFragment.TAG);
            } else {
                transaction.show(feedFragment);
            }
        } else if (pos == 1) {
            if (advancedFragment == null) {
                advancedFragment = AdvancedFragment.newInstance();
                transaction.add(R.id.frame_container, advancedFragment, "AdvancedFragment");
            } else {
                transaction.show(advancedFragment);
            }
        } else if (pos == 3) {
            if (mineFragment == null) {
                mineFragment = MineFragment.newInstance();
                transaction.add(R.id.frame_container, mineFragment, "MineFragment");
            } else {
                transaction.show(mineFragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * A new intent on the running activity resets the home banner, then shows a ready interstitial
     * or starts loading one. Nothing happens while an interstitial is already showing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.trace("onNewIntent: taskId=" + getTaskId());
        handleIntent(getIntent());
        if (interstitialShowing) {
            return;
        }
        // reset the home banner
        if (homeFragment != null && homeFragment.hasBanner()) {
            homeFragment.resetBanner();
        }
        // show the interstitial if it is ready, otherwise load one
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialShowing = true;
            interstitialAd.show(this);
        } else {
            loadInterstitialAd();
        }
    }

    public static void start(Context context) {
        // Opens the main screen with position 0.
        start(context, 0);
    }

    public static void start(Context context, int position) {
        Intent intent = new Intent(context, MainActivity.class);
        // The requested tab travels as the intent_position extra.
        intent.putExtra("intent_position", position);
        context.startActivity(intent);
    }

    /**
     * Relaunches the splash screen after a long enough stay in the background. This needs a
     * positive launchDiff, a recorded background start time and a set background flag. Both the
     * time since going to the background and the time since the splash last resumed must exceed
     * the gap. Example: with a gap of 30000 ms, an app backgrounded 45 s ago whose splash resumed
     * 60 s ago opens the splash. Clearing inBackground at the end makes the check run once per
     * background stay.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (launchDiff <= 0) {
            Logger.log("MainActivity", " mLaunchDiff  is " + launchDiff);
            return;
        }

        final long bst = App.backgroundStartTime;

        if (bst == 0) {
            return;
        }

        if (!App.inBackground) {
            return;
        }

        if (System.currentTimeMillis() - bst > launchDiff
            && System.currentTimeMillis() - App.splashResumeTime > launchDiff) {
            SplashActivity.launchFrom(this, "main_cool");
            Logger.log("MainActivity", "more than mLaunchDiff:" + launchDiff);
        } else {
            Logger.log("MainActivity", "less than mLaunchDiff:" + launchDiff);
        }
        App.inBackground = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current tab for onCreate to restore.
        outState.putInt("position", currentPosition);
        outState.putInt("nav_select_id", binding.bottomNav.getSelectedItemId());
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

}
