package com.zalreza.flashlight.core.screen;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * The brightness of an activity's window, 0 to 255. The window's own override wins; without one
 * the system setting applies.
 */
public class ScreenBrightness {
    private final Activity activity;
    private float savedOverride = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;

    public ScreenBrightness(Activity activity) {
        this.activity = activity;
    }

    public int getBrightness() {
        float override = activity.getWindow().getAttributes().screenBrightness;
        if (override >= 0) {
            return Math.round(override * 255);
        }
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    public void setBrightness(int brightness) {
        setOverride(brightness / 255f);
    }

    /**
     * Remembers the window's override, or that it has none, for restoreBrightness.
     */
    public void saveBrightness() {
        savedOverride = activity.getWindow().getAttributes().screenBrightness;
    }

    public void restoreBrightness() {
        setOverride(savedOverride);
    }

    private void setOverride(float override) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.screenBrightness = override;
        activity.getWindow().setAttributes(attributes);
    }
}
