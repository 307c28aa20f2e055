/*
 * Stand-in for the Baidu Mobads ad network SDK (com.baidu.mobads.sdk.api), which no registry
 * serves: only the members this app calls. Content feeds answer with placeholder items reading
 * "Ad" and the channel id once BDAdConfig was initialised with an app id; otherwise with the
 * error callback. Every answer comes once, on the main thread.
 */
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    SMALL, REGULAR, LARGE, EXTRA_LARGE
}
