/*
 * Stand-in for the Kuaishou ad network SDK (com.kwad.sdk.api), which no registry serves: only the
 * members this app calls. It fills with a placeholder reading "Ad" and the position id once
 * KsAdSDK was initialised with an app id and the position id is set (not 0); otherwise it answers
 * with the error callback. Every answer comes once, on the main thread.
 */
package com.kwad.sdk.api;

public class SdkConfig {
    final String appId;

    private SdkConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder nightThemeStyleAssetsFileName(String fileName) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(appId);
        }
    }
}
