/*
 * Reads values from Parse's cached remote config and falls back to defaults parsed from an XML
 * resource. Callers build a ConfigSettings and pass it to applySettings on the singleton.
 * applySettings loads the defaults and, when a fetch interval is given, starts a background
 * refresh if the last one is older than that interval. The getters read
 * ParseConfig.getCurrentConfig, so a refresh's values appear only after its background fetch
 * completes.
 */
package com.selmevio.booster.professor.parse;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.XmlRes;

import common.core.base.prefs.PreferenceManager2;
import com.common.base.xml.XmlMapParser;
import com.selmevio.booster.professor.util.AppUtils;
import com.parse.ParseConfig;

import java.util.Map;

public class ParseRemoteConfig {
    private Map<String, String> defaultValues;

    public static ParseRemoteConfig getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The holder creates the instance when getInstance first touches it.
     */
    static class InstanceHolder {
        static ParseRemoteConfig instance = new ParseRemoteConfig();
    }

    private void refreshIfStale(int fetchInterval) {
        String key = "last_refresh_time_config";
        long jmsExpected = fetchInterval;
        long cachedTime = PreferenceManager2.getInstance().getLong(key);
        long currentTime = System.currentTimeMillis();
        // fetchInterval is compared with a difference in milliseconds, so it is in milliseconds:
        // 3600000 refreshes at most once an hour.
        if ((currentTime - cachedTime) >= jmsExpected) {
            // The time is saved before the fetch starts, so a failed background fetch still waits
            // a full interval before the next try.
            PreferenceManager2.getInstance().putLong(key, System.currentTimeMillis());
            ParseConfig.getInBackground();
        }
    }

    private boolean getBooleanDefault(String key) {
        if (defaultValues == null) return false;
        String value = defaultValues.get(key);
        if (TextUtils.isEmpty(value)) return false;
        // Only the exact text true gives true; any other or missing default gives false.
        return "true".equals(value);
    }

    @Nullable
    public boolean getBoolean2(String key) {
        return ParseConfig.getCurrentConfig().getBoolean(key, getBooleanDefault(key));
    }

    public int getInt2(String key) {
        int value = ParseConfig.getCurrentConfig().getInt(key, -1);
        // -1 stands for absent, so a real remote value of -1 also falls through to the defaults.
        if (value != -1) return value;
        if (defaultValues == null) return -1;
        String defaultValue = defaultValues.get(key);
        if (TextUtils.isEmpty(defaultValue)) return -1;
        // A non-numeric default throws NumberFormatException.
        return Integer.parseInt(defaultValue);
    }

    @Nullable
    public String getString2(String key) {
        String value = ParseConfig.getCurrentConfig().getString(key);
        // An empty remote string counts as absent.
        if (!TextUtils.isEmpty(value)) return value;
        if (defaultValues == null) return null;
        String defaultValue = defaultValues.get(key);
        return defaultValue;
    }

    public static class ConfigSettings {
        private int defaultsResId;
        private int fetchInterval;


        public ConfigSettings setDefaultsResId(@XmlRes int resId) {
            defaultsResId = resId;
            return this;
        }

        public ConfigSettings setFetchInterval(int interval) {
            fetchInterval = interval;
            return this;
        }

        public ConfigSettings build() {
            return this;
        }
    }

    public void applySettings(ConfigSettings settings) {
        // A zero field means not set, and the defaults are loaded before the refresh check.
        if (settings.defaultsResId != 0) {
            defaultValues = XmlMapParser.parse(AppUtils.getContext(), settings.defaultsResId);
            Log.i("ParseRemoteConfig", "setConfigSettingsAsync defaultMap: " + defaultValues);
        }
        if (settings.fetchInterval != 0) {
            refreshIfStale(settings.fetchInterval);
        }
    }
}
