/*
 * Produces the ad configuration JSON that callers read, fetching it from the Parse backend at most
 * once per eight hours. getAdData checks the stored fetch time. On a refresh, fetchRemoteData
 * looks up an AdSwitch row for this package and channel to learn whether ads are enabled and which
 * class holds the scene configs. fetchSceneConfigs then reads that class into a map from name to
 * SceneConfig. The result is wrapped in RemoteData, serialised, and kept under last_ad_data for
 * the calls that come before the interval ends.
 */
package com.selmevio.booster.professor.parse;

import android.text.TextUtils;
import android.util.ArrayMap;

import base.common.core.Logger;
import common.core.base.prefs.PreferenceManager2;
import com.selmevio.booster.professor.util.AppUtils;
import com.google.gson.reflect.TypeToken;
import com.calledex.openad.bean.AdStrategy;
import com.calledex.openad.bean.RemoteData;
import com.calledex.openad.bean.SceneConfig;
import com.calledex.openad.util.JsonHelper;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;
import java.util.Map;

public class ParseAdStore {

    /**
     * Fetch a scene -> config map from the class named `className`. Returns
     * null if the name is empty, the query finds nothing or errors. Each row
     * is parsed into a SceneConfig.
     */
    private static Map<String, Object> fetchSceneConfigs(String className) {
        Logger.log("ParseAdStore---className:" + className);

        if (TextUtils.isEmpty(className)) return null;

        Map<String, Object> configMaps = new ArrayMap<>();

        // query.find() runs the request synchronously, so this path blocks the calling thread
        // until the backend answers.
        ParseQuery<ParseObject> query = ParseQuery.getQuery(className);
        try {
            List<ParseObject> sceneConfigs = query.find();
            if (sceneConfigs == null || sceneConfigs.size() == 0) {
                Logger.log("ParseAdStore---query data empty");
                return null;
            }
            // Each row is parsed inside its own try, so a bad row is logged and skipped while the
            // other rows still load.
            for (ParseObject configItem : sceneConfigs) {
                try {
                    SceneConfig sceneConfig = new SceneConfig();
                    String name = configItem.getString("name");
                    int limit = configItem.getInt("limit");
                    int interval = configItem.getInt("interval");
                    int totalRatio = configItem.getInt("total_ratio");
                    // "configs" holds the strategy list as a JSON string
                    String strategyList = configItem.getString("configs");
                    String scenes = "";
                    // Rows with no scenes column leave the SceneConfig's scenes unset rather than
                    // setting an empty string.
                    if (configItem.has("scenes")) {
                        scenes = configItem.getString("scenes");
                        sceneConfig.setScenes(scenes);
                    }
                    List<AdStrategy> adStrategies = (List<AdStrategy>) JsonHelper.fromJson(strategyList, new TypeToken<List<AdStrategy>>() {
                    }.getType());
                    sceneConfig.setConfig(adStrategies);
                    sceneConfig.setLimit(limit);
                    sceneConfig.setInterval(interval);
                    sceneConfig.setTotalRatio(totalRatio);
                    // Rows that share a name replace each other, so the last one returned wins.
                    configMaps.put(name, sceneConfig);
                } catch (Exception e) {
                    Logger.log("ParseAdStore get config error:" + e.getMessage());
                }
            }
            return configMaps;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static RemoteData fetchRemoteData() {
        // This default class name is used when the AdSwitch lookup throws or finds no row.
        String configFileName = "Ad_Config";

        RemoteData remoteData = new RemoteData();
        try {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("AdSwitch");
            // All three filters must match, and getFirst takes only a single row.
            query.whereEqualTo("version", "1.0.10");
            query.whereEqualTo("channel", AppUtils.getChannel());
            query.whereEqualTo("pkg_name", "com.selmevio.booster.professor");
            ParseObject remotes = query.getFirst();
            if (remotes != null) {
                boolean enable = remotes.getBoolean("enable");
                // A row with no config_name leaves this null; fetchSceneConfigs treats that as
                // empty and returns null.
                configFileName = remotes.getString("config_name");
                // Only an explicit false closes ads, and the early return skips the scene-config
                // query entirely.
                if (!enable) {
                    remoteData.setStatus(RemoteData.CLOSED);
                    Logger.log("ParseAdStore--- channel:" + AppUtils.getChannel() + " closed------");
                    return remoteData;
                }
            }
        } catch (Exception e) {
            Logger.error("ParseAdStore", "error:" + e.getMessage());
            e.printStackTrace();
        }

        // This line is reached when ads are enabled or when the lookup failed, so the status is
        // NORMAL even if the scene fetch below yields null data.
        remoteData.setStatus(RemoteData.NORMAL);
        remoteData.setData(fetchSceneConfigs(configFileName));
        return remoteData;
    }

    /**
     * Return the remote ad data JSON, refreshing the cache if older than
     * 8 hours.
     */
    public static String getAdData() {
        // 60 * 60 * 8 * 1000 = 28,800,000 ms.
        long expiryTime = 60 * 60 * 8 * 1000;
        long cachedTime = PreferenceManager2.getInstance().getLong("last_ad_fetch_time");
        long currentTime = System.currentTimeMillis();
        // Example: a last fetch at 1,000,000 and a current time of 29,800,000 differ by exactly
        // the interval, so the call refetches; one millisecond earlier it reads the cache instead.
        if ((currentTime - cachedTime) >= expiryTime) {
            // The time is saved before the fetch, so a failed or empty fetch still caches its
            // result and blocks retries for the full eight hours.
            PreferenceManager2.getInstance().putLong("last_ad_fetch_time", System.currentTimeMillis());
            RemoteData data = fetchRemoteData();
            String remoteStr = "";
            if (data != null) {
                try {
                    remoteStr = JsonHelper.toJson(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // When serialisation fails, an empty string is stored here and served from the cache
            // until the next refresh.
            PreferenceManager2.getInstance().putString("last_ad_data", remoteStr);
            Logger.log("ParseAdStore--- remoteStr:" + remoteStr);
            return remoteStr;
        } else {
            return PreferenceManager2.getInstance().getString("last_ad_data");
        }
    }
}
