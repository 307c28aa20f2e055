package com.sdk.clean.callback;

import com.sdk.clean.model.CacheItem;

/**
 * Called on the main thread for each group cleaned, then once at the end.
 */
public interface CleanCallback {

    void onItemCleaned(CacheItem item);

    void onComplete();
}
