package com.android.common.filegadget.util.file;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {

    /**
     * Closes a stream and ignores null and any failure to close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
