package com.parse;

/**
 * Test access to what the SDK's package-private Parse.destroy() does, so a test can start Parse
 * afresh (Parse keeps its state in statics, which outlive one test's Application).
 */
public class ParseReset {
    public static void reset() {
        // Robolectric grants no permission, so the SDK's command cache has no connectivity
        // notifier and its onDestroy (the first step of destroy) would fail: the queue is dropped.
        Parse.eventuallyQueue = null;
        ParseCorePlugins.getInstance().reset();
        ParsePlugins.reset();
    }
}
