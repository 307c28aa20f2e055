/*
 * Marker interface that adds nothing to ImageLoader; NetworkMonitorActivity implements it.
 */
package com.selmevio.booster.professor.networkmonitor;

import com.selmevio.booster.professor.util.ImageLoader;

public interface NetworkMonitorListener extends ImageLoader {
}
