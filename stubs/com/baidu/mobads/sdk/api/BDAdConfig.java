/*
 * Stand-in for the Baidu Mobads ad network SDK (com.baidu.mobads.sdk.api), which no registry
 * serves: only the members this app calls. It fills with a placeholder view reading "Ad" and the
 * slot id once BDAdConfig was initialised with an app id and the slot id is not empty; otherwise
 * it answers with the error callback. Every answer comes once, on the main thread.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    private final String appsid;

    private BDAdConfig(String appsid) {
        this.appsid = appsid;
    }

    public void init() {
        StandIn.appsid = appsid;
    }

    public static class Builder {
        private String appsid;

        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appsid);
        }
    }
}
