/*
 * Builds ad placement names by appending a fixed format suffix to a caller-given prefix, one
 * method per format; for example, prefix "home" gives "home_splash", "home_banner" or
 * "home_reward".
 */
package com.selmevio.booster.professor.util;

public class AdPlacementNames {
    public static String splashPlacement(String prefix) {
        return prefix + "_splash";
    }

    public static String nativePlacement(String prefix) {
        return prefix + "_native";
    }

    public static String bannerPlacement(String prefix) {
        return prefix + "_banner";
    }

    public static String interstitialPlacement(String prefix) {
        return prefix + "_interstitial";
    }

    public static String rewardPlacement(String prefix) {
        return prefix + "_reward";
    }
}
