package com.zalreza.flashlight.core.screen;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the screen awake while the light is on.
 */
public class ScreenWakeController {
    private static PowerManager.WakeLock wakeLock;

    public static void init(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "flashlight:light");
        wakeLock.setReferenceCounted(false);
    }

    public static void onLightOn() {
        wakeLock.acquire();
    }

    public static void onLightOff() {
        wakeLock.release();
    }

    /**
     * The app starts with its light on, so a new session holds the screen as onLightOn does.
     */
    public static void onSessionStarted() {
        onLightOn();
    }
}
