/*
 * Drives the compass overlay inside MainActivity: it opens from the compass button, turns with the
 * sensors, and opens the map. Back hides the overlay rather than removing it, and reopening shows
 * the same fragment. With no overlay shown, back exits the app.
 */
package com.zalreza.flashlight.pages;

import static com.zalreza.flashlight.Device.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zalreza.flashlight.Device;
import com.zalreza.flashlight.R;
import com.zalreza.flashlight.pages.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CompassFragmentTest {

    @Test
    public void compassOverlayTurnsWithTheSensorOpensTheMapAndBackClosesIt() {
        // The sensors are added before the activity is built, so they are present when the compass
        // looks them up.
        Device.withCompassSensors();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(activity.findViewById(R.id.compassIv));
        CompassFragment compass = (CompassFragment) activity.getFragmentManager().findFragmentByTag("CompassFragment");
        assertTrue(compass.isVisible());

        Device.faceEast();
        // Facing east is expected to turn the overlay to -90 degrees, within 3 degrees.
        assertEquals(-90f, compass.compassCoverV.getCompassRotation(), 3f);

        tap(compass.getView().findViewById(R.id.mapBtn));
        assertEquals(FlashLightMapActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(compass.isHidden());
        tap(activity.findViewById(R.id.compassIv));
        // The compass button shows the hidden fragment again instead of adding a new one.
        assertSame(compass, activity.getFragmentManager().findFragmentByTag("CompassFragment"));
        assertTrue(compass.isVisible());

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        // The second back press hid the reopened compass, so this one finds nothing to close and
        // exits.
        Device.assertExits(activity::onBackPressed);
    }
}
