package com.android.common.filegadget.common;

/**
 * Base of the screens' repositories. The owning view model calls {@link #onCleared} from its own
 * onCleared.
 */
public abstract class BaseRepository {

    protected void onCleared() {
    }
}
