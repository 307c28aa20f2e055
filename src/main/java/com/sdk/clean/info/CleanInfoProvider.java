package com.sdk.clean.info;

import com.sdk.clean.util.MemoryInfo;

/**
 * What the permanent notification shows on its memory boost button.
 */
public class CleanInfoProvider {

    /**
     * The share of RAM in use, in percent (0..100).
     */
    public static int getCleanInfo() {
        long total = MemoryInfo.getTotalMemory();
        if (total <= 0) {
            return 0;
        }
        return (int) ((total - MemoryInfo.getAvailableMemory()) * 100 / total);
    }
}
