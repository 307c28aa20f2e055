package com.calledex.openad.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calledex.openad.AdSdk;
import com.calledex.openad.bean.AdImpRecord;
import com.calledex.openad.bean.SceneConfig;

import java.util.Calendar;

/**
 * Keeps one AdImpRecord per placement and per scene group in the app's preferences: how often an
 * ad was shown today and when it was last shown.
 */
public final class AdImpressionUtil {
    private static final String PREFS = "openad_impressions";

    private AdImpressionUtil() {
    }

    public static void recordPlacementShow(String placement) {
        if (!TextUtils.isEmpty(placement)) {
            record("placement_" + placement);
        }
    }

    /**
     * Counts against the config's scene group; does nothing when the config names none.
     */
    public static void recordSceneShow(SceneConfig config) {
        if (config != null && !TextUtils.isEmpty(config.getScenes())) {
            record("scene_" + config.getScenes());
        }
    }

    /**
     * Today's record of the placement; times is 0 when it was not shown today.
     */
    public static AdImpRecord getPlacementRecord(String placement) {
        return read("placement_" + placement);
    }

    public static AdImpRecord getSceneRecord(String scenes) {
        return read("scene_" + scenes);
    }

    private static synchronized void record(String key) {
        AdImpRecord record = read(key);
        record.addTimes();
        record.setLastDisplay(System.currentTimeMillis());
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key, JsonHelper.toJson(record)).apply();
        }
    }

    private static synchronized AdImpRecord read(String key) {
        SharedPreferences prefs = prefs();
        AdImpRecord record = prefs == null ? null
                : JsonHelper.fromJson(prefs.getString(key, null), AdImpRecord.class);
        if (record == null) {
            return new AdImpRecord();
        }
        if (!isToday(record.getLastDisplay())) {
            // A new day starts a new count; the last display time is kept for the interval rule.
            record.setTimes(0);
        }
        return record;
    }

    private static boolean isToday(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    private static SharedPreferences prefs() {
        if (AdSdk.getApplication() == null) {
            return null;
        }
        return AdSdk.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
