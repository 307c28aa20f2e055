package com.calledex.openad.platform;

/**
 * The app ids AdSdk.init2 gave each ad network; null or empty means that network was not
 * initialised.
 */
public final class AppIds {
    public static String baiduAppId;
    public static String gdtAppId;
    public static String ksAppId;
    public static String toutiaoAppId;

    private AppIds() {
    }
}
