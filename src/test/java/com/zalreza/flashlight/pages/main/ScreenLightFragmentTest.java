/*
 * Drives MainActivity's screen-light fragment under Robolectric by tapping its views and checking
 * that the full-screen view and the window brightness follow. Each test gets a fresh activity and
 * finds the fragment by its tag. screenLit and windowBrightness read the state after each tap.
 * blinks takes repeated screenLit readings, so each expected pattern reads # for lit and . for
 * dark.
 */
package com.zalreza.flashlight.pages.main;

import static com.zalreza.flashlight.Device.blinks;
import static com.zalreza.flashlight.Device.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManager;

import com.zalreza.flashlight.R;
import com.zalreza.flashlight.pages.CompassFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreenLightFragmentTest {
    private MainActivity activity;
    private ScreenLightFragment fragment;

    @Before
    public void startWithoutFlash() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cast throws if the tag names another fragment type, and a missing tag gives null,
        // which fails every test at its first tap.
        fragment = (ScreenLightFragment) activity.getFragmentManager().findFragmentByTag("ScreenLightFragment");
    }

    private boolean screenLit() {
        // Only VISIBLE counts as lit; INVISIBLE and GONE both read as dark.
        return fragment.screenV.getVisibility() == View.VISIBLE;
    }

    private float windowBrightness() {
        return activity.getWindow().getAttributes().screenBrightness;
    }

    @Test
    public void bigToggleLightsTheScreenAtFullBrightnessAndRestoresIt() {
        assertFalse(fragment.bigToggleIv.isSelected());
        assertFalse(screenLit());

        tap(fragment.bigToggleIv);
        assertTrue(screenLit());
        // A delta of 0 demands exactly 1f, the window's full brightness override.
        assertEquals(1f, windowBrightness(), 0f);

        tap(fragment.bigToggleIv);
        assertFalse(screenLit());
        // BRIGHTNESS_OVERRIDE_NONE is -1f, which hands the brightness back to the system setting.
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, windowBrightness(), 0f);
    }

    @Test
    public void sosAndStrobeBlinkTheScreenLikeTheTorch() {
        tap(fragment.bigToggleIv);
        // With the light on, SOS shows short marks of 2 frames with 2 dark between them, 6 dark
        // after the letter, then the first long mark of 6 frames.
        tap(fragment.sosIv);
        assertEquals("##..##..##......######..", blinks(24, this::screenLit));

        // Two speed taps leave a strobe of 5 lit frames and 5 dark frames.
        tap(fragment.speedIv);
        tap(fragment.speedIv);
        assertEquals("#####.....#####", blinks(15, this::screenLit));
    }

    @Test
    public void morseButtonOnlyTellsAndCompassButtonStopsTheLight() {
        tap(fragment.bigToggleIv);
        // The activity was built without a flash, so the Morse button only shows this toast and
        // leaves the screen lit.
        tap(activity.findViewById(R.id.morseIv));
        assertEquals(activity.getString(R.string.device_not_support_flash_light), ShadowToast.getTextOfLatestToast());
        assertTrue(screenLit());

        // Switching to the compass puts the light out and puts a CompassFragment under its tag.
        tap(activity.findViewById(R.id.compassIv));
        assertFalse(screenLit());
        assertTrue(activity.getFragmentManager().findFragmentByTag("CompassFragment") instanceof CompassFragment);
    }
}
