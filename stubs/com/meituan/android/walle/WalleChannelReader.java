// Stand-in for Walle's WalleChannelReader (com.meituan.android:walle), which no registry serves.
// Walle reads a channel written into the APK signing block; an unsigned build carries none, so
// getChannel returns null and callers use their default channel.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
