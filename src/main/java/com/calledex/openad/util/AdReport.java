package com.calledex.openad.util;

import com.calledex.openad.bean.AdStrategy;
import com.calledex.openad.config.TrackerConfig;

/**
 * Passes each ad event (request, filled, fill_failed, show, click, reward, cached) to the tracker
 * AdSdk.init2 was given, and logs it.
 */
public final class AdReport {
    private static volatile TrackerConfig tracker;

    private AdReport() {
    }

    public static void init(TrackerConfig trackerConfig) {
        tracker = trackerConfig;
    }

    public static void report(String placement, AdStrategy strategy, String event) {
        AdLog.debug("report " + placement + " " + event + " " + strategy);
        final TrackerConfig t = tracker;
        if (t != null) {
            t.onEvent(placement, strategy, event);
        }
    }
}
