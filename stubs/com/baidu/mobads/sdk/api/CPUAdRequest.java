/*
 * Stand-in for the Baidu Mobads ad network SDK (com.baidu.mobads.sdk.api), which no registry
 * serves: only the members this app calls. Content feeds answer with placeholder items reading
 * "Ad" and the channel id once BDAdConfig was initialised with an app id; otherwise with the
 * error callback. Every answer comes once, on the main thread.
 */
package com.baidu.mobads.sdk.api;

public class CPUAdRequest {
    private CPUAdRequest() {
    }

    public static class Builder {
        public Builder setCustomUserId(String userId) {
            return this;
        }

        public Builder setDownloadAppConfirmPolicy(int policy) {
            return this;
        }

        public CPUAdRequest build() {
            return new CPUAdRequest();
        }
    }
}
