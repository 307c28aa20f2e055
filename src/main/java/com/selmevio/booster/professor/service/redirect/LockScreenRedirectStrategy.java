/*
 * Picks which lock-screen page a lock_screen wake-up opens. redirect reads the remote lock_config
 * JSON, and selectConfig lays its entries out as adjoining weighted ranges and draws one at
 * random. The winning type decides between the plain cleaning page and a news page. Every launch
 * goes through launchSafely, so on Android 10 and later it becomes a full-screen notification.
 * canRedirect replaces the base gate with the user's lock-screen switch alone, so the app-active
 * and one-hour-after-install checks do not apply here.
 */
package com.selmevio.booster.professor.service.redirect;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selmevio.booster.professor.bean.WakeParams;
import com.selmevio.booster.professor.lockscreen.LockScreenActivity;
import com.selmevio.booster.professor.lockscreen.LockScreenNewsActivity;
import com.selmevio.booster.professor.parse.ParseRemoteConfig;
import com.selmevio.booster.professor.util.NetworkUtils2;
import com.selmevio.booster.professor.util.RandomUtils;
import com.calledex.openad.config.ConfigRepository;

import org.json.JSONArray;
import org.json.JSONObject;

import base.common.core.Logger;
import common.core.base.prefs.PreferenceManager2;

public class LockScreenRedirectStrategy extends RedirectStrategy {

    /**
     * One weighted entry of lock_config. It owns the half-open range [minValue, maxValue) of
     * random draws, type names the page, and value is handed to the news page.
     */
    static class LockScreenConfig {
        String type;
        int minValue;
        int maxValue;
        String value;

        boolean contains(int value) {
            return value >= minValue && value < maxValue;
        }

        @Override
        public String toString() {
            return "Config{" +
                   "type='" + type + '\'' +
                   ", minValue=" + minValue +
                   ", maxValue=" + maxValue +
                   ", value='" + value + '\'' +
                   '}';
        }
    }

    @NonNull
    private LockScreenConfig selectConfig(String stringConfigs) {
        try {
            JSONArray configs = new JSONArray(stringConfigs);
            Logger.log("getConfigs configs: " + configs.toString());
            int arraySize = configs.length();
            int maxRange = 0;
            LockScreenConfig[] configArray = new LockScreenConfig[arraySize];
            for (int i = 0; i < configs.length(); i++) {
                JSONObject item = configs.getJSONObject(i);

                int ratio = item.getInt("ratio");

                LockScreenConfig config = new LockScreenConfig();
                config.type = item.getString("type");
                // Ranges are laid end to end. For example, ratios 30 and 70 give [0,30) and
                // [30,100), so a draw of 45 lands in the second entry.
                config.minValue = maxRange;
                config.maxValue = maxRange + ratio;
                config.value = item.optString("value");

                maxRange = config.maxValue;
                configArray[i] = config;
            }

            // The draw is tested against each range in order. An entry with ratio 0 has an empty
            // range and can never win.
            int randomRange = RandomUtils.randomInt(maxRange);

            for (int i = 0; i < arraySize; i++) {
                LockScreenConfig next = configArray[i];
                if (next.contains(randomRange)) {
                    return next;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fallback when parsing throws, for example on a missing type or ratio, or when no range
        // holds the draw, as with an empty array. Only type is set, and value stays null.
        LockScreenConfig config = new LockScreenConfig();
        config.type = "clean";
        return config;
    }

    @Override
    public void redirect(Context context, WakeParams params) {
        // When ConfigRepository reports a restricted state, nothing opens, although the dispatcher
        // has already counted the show.
        if (ConfigRepository.getInstance().isRestricted()) {
            return;
        }
        String str = ParseRemoteConfig.getInstance().getString2("lock_config");
        // With no lock_config, the older behaviour applies: the plain page opens only while the
        // lock-screen switch is on, which it is by default.
        if (TextUtils.isEmpty(str)) {
            //compatible old
            if (PreferenceManager2.getInstance().getBoolean("key_lock_screen_switch", true)) {
                launchSafely(context, LockScreenActivity.createIntent(context));
            }
            return;
        }
        LockScreenConfig selectedConfig = selectConfig(str);

        Logger.log("redirect selectedConfig: " + selectedConfig.toString());

        // news needs a non-empty value and a network connection. Any other type, or news without
        // both, opens the plain page.
        if ("clean".equals(selectedConfig.type)) {
            launchSafely(context, LockScreenActivity.createIntent(context));
        } else if ("news".equals(selectedConfig.type) && !TextUtils.isEmpty(selectedConfig.value) &&
                   NetworkUtils2.isNetworkConnected(context)) {
            launchSafely(context, LockScreenNewsActivity.createIntent(context, selectedConfig.value));
        } else {
            launchSafely(context, LockScreenActivity.createIntent(context));
        }
    }

    @Override
    protected boolean canRedirect(WakeParams params) {
        // The switch reads as true until it is stored otherwise, so lock-screen wake-ups are
        // allowed until the user turns them off.
        return PreferenceManager2.getInstance().getBoolean("key_lock_screen_switch", true);
    }
}
