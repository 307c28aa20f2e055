package com.calledex.openad.config;

import com.calledex.openad.bean.RemoteData;
import com.calledex.openad.bean.SceneConfig;
import com.calledex.openad.util.AdLog;
import com.calledex.openad.util.JsonHelper;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.Map;

/**
 * The scene configs per placement, as the remote ad config delivers them (saveAdData), and the
 * values AdSdk.init2 saves. Until remote data arrives no placement has a config, except those of
 * the fallback config. A channel whose remote status is CLOSED shows no ads, no promotion and no
 * lock-screen redirect.
 */
public final class ConfigRepository {
    private static final ConfigRepository INSTANCE = new ConfigRepository();

    private volatile Map<String, SceneConfig> sceneConfigs = Collections.emptyMap();
    private volatile boolean closed;
    private volatile Map<?, ?> map;
    private volatile String channelId;
    private volatile FallbackConfig fallbackConfig;

    private ConfigRepository() {
    }

    public static ConfigRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the remote ad data as the backend gives it (the JSON of a RemoteData: status and the
     * scene configs by placement) and replaces the configs held. Null or unreadable text keeps
     * the previous ones.
     */
    public void saveAdData(String json) {
        Remote remote = JsonHelper.fromJson(json, new TypeToken<Remote>() {
        }.getType());
        if (remote == null) {
            AdLog.info("ConfigRepository: no remote ad data");
            return;
        }
        closed = remote.status == RemoteData.CLOSED;
        sceneConfigs = remote.data != null ? remote.data : Collections.<String, SceneConfig>emptyMap();
    }

    public SceneConfig getSceneConfig(String placement) {
        SceneConfig config = sceneConfigs.get(placement);
        final FallbackConfig fb = fallbackConfig;
        if (config == null && fb != null) {
            config = fb.getSceneConfig(placement);
        }
        return config;
    }

    public void saveMap(Map<?, ?> map) {
        this.map = map;
    }

    public void saveChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void saveFallbackConfig(FallbackConfig fallbackConfig) {
        this.fallbackConfig = fallbackConfig;
    }

    public boolean isAdClosed() {
        return closed;
    }

    public boolean isRestricted() {
        return closed;
    }

    public boolean isPromotionHidden() {
        return closed;
    }

    /** The JSON shape of RemoteData with typed scene configs. */
    private static class Remote {
        int status;
        Map<String, SceneConfig> data;
    }
}
