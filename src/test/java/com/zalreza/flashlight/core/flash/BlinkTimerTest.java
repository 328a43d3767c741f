/*
 * Tests BlinkTimer's period arithmetic and the way it drives a ScreenFlashControl on the main
 * looper. The light is sampled every 100 ms of the looper's clock.
 */
package com.zalreza.flashlight.core.flash;

import static com.zalreza.flashlight.Device.blinks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BlinkTimerTest {

    @Test
    public void periodIsHalfASecondScaledAndZeroMeansSteady() {
        // (50, 100) gives 250, the same period as strobe speed 2. A second argument of 0 gives 0,
        // just as speed 0 does.
        assertEquals(250, BlinkTimer.computePeriod(50, 100));
        assertEquals(0, BlinkTimer.computePeriod(50, 0));
        // The strobe speeds 0 to 3.
        assertEquals(0, BlinkTimer.computePeriod(0));
        assertEquals(500, BlinkTimer.computePeriod(1));
        assertEquals(250, BlinkTimer.computePeriod(2));
        // 500 / 3 with the fraction dropped.
        assertEquals(166, BlinkTimer.computePeriod(3));
    }

    @Test
    public void blinksWithItsPeriodAndStopsDark() {
        ScreenFlashControl light = new ScreenFlashControl();
        BlinkTimer timer = new BlinkTimer();
        // With no flash or handler set, start does not light anything.
        timer.start(300);
        assertFalse(light.isOn());

        timer.setFlash(light);
        timer.setHandler(new Handler(Looper.getMainLooper()));
        timer.start(300);
        ShadowLooper.idleMainLooper();
        // A period of 300 gives three 100 ms samples lit, then three dark.
        assertEquals("###...###...", blinks(12, light::isOn));

        timer.stop();
        assertFalse(light.isOn());
        // A period of 0 lights the light steadily and at once.
        timer.start(0);
        assertTrue(light.isOn());
        assertEquals("#####", blinks(5, light::isOn));
    }
}
