/*
 * Per-scene settings fetched by name from ConfigRepository: display limit, interval, ratio total,
 * an ignore flag and the ordered AdStrategy list. Both loaders pass it to StrategyChecker.check
 * before loading, and on the first impression to AdImpressionUtil.recordSceneShow.
 */
package com.calledex.openad.bean;

import java.io.Serializable;
import java.util.List;

public class SceneConfig implements Serializable {

    // 展示次数限制
    private int limit;
    // 展示间隔
    private int interval;
    // 权重之和
    private int totalRatio = 0;
    // 忽略策略
    private boolean ignore = false;
    // 场景
    private String scenes;

    // 平台策略
    private List<AdStrategy> configs;

    /**
     * Loaders read this list by index from 0 in its stored order. They advance one entry per
     * failed or unsupported strategy and fail once the index reaches size().
     */
    public List<AdStrategy> getConfig() {
        return configs;
    }

    public int getInterval() {
        return interval;
    }

    public int getLimit() {
        return limit;
    }


    public String getScenes() {
        return scenes;
    }


    public int getTotalRatio() {
        return totalRatio;
    }

    public boolean isIgnore() {
        return ignore;
    }


    public void setConfig(List<AdStrategy> config) {
        this.configs = config;
    }


    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }


    public void setLimit(int limit) {
        this.limit = limit;
    }


    public void setScenes(String scenes) {
        this.scenes = scenes;
    }


    public void setTotalRatio(int totalRatio) {
        this.totalRatio = totalRatio;
    }

    @Override
    public String toString() {
        return "SceneConfig{" +
                "limit=" + limit +
                ", interval=" + interval +
                ", totalRatio=" + totalRatio +
                ", ignore=" + ignore +
                ", scenes='" + scenes + '\'' +
                ", configs=" + configs +
                '}';
    }
}
