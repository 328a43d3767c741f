/*
 * Holds the app's process-wide settings object. init creates it and readies the screen wake
 * controller with the application context. getInstance returns null until init has run, and each
 * later call to init replaces the instance. The speed index is stored in the private
 * "app_settings" preferences and defaults to 0.
 */
package com.zalreza.flashlight.core.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalreza.flashlight.core.screen.ScreenWakeController;

/**
 * Sets up the app's process-wide parts and keeps its settings in private preferences.
 */
public class AppInitializer {
    private static AppInitializer instance;

    private final SharedPreferences prefs;

    private AppInitializer(Context context) {
        prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // A second call builds a fresh instance over the same preferences file, so stored values
        // carry over.
        instance = new AppInitializer(context);
        ScreenWakeController.init(context.getApplicationContext());
    }

    public static AppInitializer getInstance() {
        return instance;
    }

    public int getSpeedIndex() {
        return prefs.getInt("speed_index", 0);
    }

    public void setSpeedIndex(int speedIndex) {
        // apply updates the in-memory value at once and writes it to disk later, so a
        // getSpeedIndex right after sees the new index.
        prefs.edit().putInt("speed_index", speedIndex).apply();
    }
}
