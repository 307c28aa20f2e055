/*
 * Stand-in for the Tencent GDT (Youlianghui) ad network SDK (com.qq.e), which no registry serves:
 * only the members this app calls. It fills with a placeholder reading "Ad" and the slot id once
 * GDTADManager was initialised with an app id and the slot id is not empty; otherwise it answers
 * with the error callback. Every answer comes once, on the main thread.
 */
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
