package com.zalreza.flashlight.pages.selfad;

/**
 * Process-wide state of the self ad: enabled by an interstitial answer, shown at most once, and
 * requested on exit.
 */
public class SelfAdManager {
    static boolean enabled = false;
    static boolean shown = false;
    private static boolean requested = false;

    public static void setEnabled(boolean enabled) {
        SelfAdManager.enabled = enabled;
    }

    public static boolean isSelfAdShown() {
        return shown;
    }

    public static boolean isSelfAdRequested() {
        return requested;
    }

    public static void setSelfAdRequested(boolean requested) {
        SelfAdManager.requested = requested;
    }
}
