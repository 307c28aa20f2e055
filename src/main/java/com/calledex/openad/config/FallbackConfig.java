package com.calledex.openad.config;

import com.calledex.openad.bean.SceneConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Scene configs used for placements that the remote ad config does not name.
 */
public class FallbackConfig {
    private final Map<String, SceneConfig> sceneConfigs = new HashMap<>();

    public FallbackConfig put(String placement, SceneConfig config) {
        sceneConfigs.put(placement, config);
        return this;
    }

    public SceneConfig getSceneConfig(String placement) {
        return sceneConfigs.get(placement);
    }
}
