/*
 * Callbacks that fragments use to switch the host to the transition or progress page, plus image
 * loading.
 */
package com.selmevio.booster.professor.battery;

import com.selmevio.booster.professor.util.ImageLoader;

public interface BatterySaverNavigator  extends ImageLoader {
    void showRecentPage();
    void showProgressPage();
}
