/*
 * Stand-in for the Pangle (Toutiao/Chuanshanjia) ad network SDK (com.bytedance.sdk.openadsdk),
 * which no registry serves: only the members this app calls. It fills with a placeholder reading
 * "Ad" and the code id once TTAdSdk was initialised with an app id and the code id is not empty;
 * otherwise it answers with the error callback. Every answer comes once, on the main thread.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public enum RitScenes {
        CUSTOMIZE_SCENES, HOME_OPEN_BONUS, GAME_MORE_OPPORTUNITIES
    }
}
