/*
 * Tests ScreenFlashControl against a real View and a ScreenBrightness on a Robolectric activity.
 * The view starts GONE, so any change to its visibility shows in the asserts. Turning on shows the
 * view and raises the brightness only when a brightness control is set and the level is below 255.
 * Turning off hides the view and brings back the saved level.
 */
package com.zalreza.flashlight.core.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.zalreza.flashlight.Device;
import com.zalreza.flashlight.core.screen.ScreenBrightness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenFlashControlTest {
    private final ScreenFlashControl control = new ScreenFlashControl();
    private View view;
    private ScreenBrightness brightness;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new View(activity);
        // Starts hidden so that showing the view is observable.
        view.setVisibility(View.GONE);
        brightness = new ScreenBrightness(activity);
        control.setView(view);
    }

    @Test
    public void withoutBrightnessControlOnlyTheStateChanges() {
        // With no ScreenBrightness set, only the on state changes and the view stays hidden.
        control.setOn(true);
        assertTrue(control.isOn());
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void onIsSkippedAtFullBrightnessButOffAlwaysHidesAndRestores() {
        control.setBrightnessControl(brightness);
        brightness.setBrightness(100);
        control.toggle();
        assertEquals(View.VISIBLE, view.getVisibility());
        // 100 before, 255 while lit, and back to 100 below.
        assertEquals(255, brightness.getBrightness());

        control.toggle();
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(100, brightness.getBrightness());

        brightness.setBrightness(255);
        // At 255 the screen is already as bright as it gets, so the view is not shown.
        control.setOn(true);
        assertTrue(control.isOn());
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void animateOnRaisesTheBrightnessTo255() {
        control.setBrightnessControl(brightness);
        control.animateOn(100);
        // Nine 20 ms frames, 180 ms of clock, are enough for animateOn(100) to reach 255.
        for (int frame = 0; frame < 9; frame++) {
            Device.nextFrame();
        }
        assertEquals(255, brightness.getBrightness());
    }
}
