/*
 * Tests how ScreenBrightness saves and restores the level, whether the level comes from the system
 * setting or from the window's own override.
 */
package com.zalreza.flashlight.core.screen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenBrightnessTest {

    @Test
    public void restoreBringsBackTheSystemSettingOrTheWindowsOwnLevel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 80);
        ScreenBrightness brightness = new ScreenBrightness(activity);
        // With no window override set, the level read is the system setting.
        assertEquals(80, brightness.getBrightness());

        brightness.saveBrightness();
        brightness.setBrightness(255);
        assertEquals(255, brightness.getBrightness());
        brightness.restoreBrightness();
        assertEquals(80, brightness.getBrightness());
        // Restoring a level that came from the system setting clears the window override, so the
        // system level applies again.
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE,
                activity.getWindow().getAttributes().screenBrightness, 0f);

        // This time the saved level is the window's own 51, so restore sets it back rather than
        // clearing the override.
        brightness.setBrightness(51);
        brightness.saveBrightness();
        brightness.setBrightness(255);
        brightness.restoreBrightness();
        assertEquals(51, brightness.getBrightness());
    }
}
