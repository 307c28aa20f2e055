/*
 * Callbacks letting clean fragments advance their host, plus ImageLoader.
 */
package com.selmevio.booster.professor.clean;

import com.selmevio.booster.professor.util.ImageLoader;

public interface CleanListener extends ImageLoader {

    void onScanAccepted();
    void onCacheEmpty();
}
