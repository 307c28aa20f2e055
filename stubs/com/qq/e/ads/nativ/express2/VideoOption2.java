/*
 * Stand-in for the Tencent GDT (Youlianghui) ad network SDK (com.qq.e), which no registry serves:
 * only the members this app calls. It fills with a placeholder reading "Ad" and the slot id once
 * GDTADManager was initialised with an app id and the slot id is not empty; otherwise it answers
 * with the error callback. Every answer comes once, on the main thread.
 */
package com.qq.e.ads.nativ.express2;

public class VideoOption2 {
    private VideoOption2() {
    }

    public enum AutoPlayPolicy {
        WIFI, ALWAYS, NEVER
    }

    public static class Builder {
        public Builder setAutoPlayPolicy(AutoPlayPolicy policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public Builder setMaxVideoDuration(int seconds) {
            return this;
        }

        public Builder setMinVideoDuration(int seconds) {
            return this;
        }

        public VideoOption2 build() {
            return new VideoOption2();
        }
    }
}
