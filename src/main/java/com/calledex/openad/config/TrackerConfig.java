package com.calledex.openad.config;

import com.calledex.openad.bean.AdStrategy;

/**
 * Receives the ad events AdReport records (request, filled, fill_failed, show, click, ...).
 */
public interface TrackerConfig {
    void onEvent(String placement, AdStrategy strategy, String event);
}
