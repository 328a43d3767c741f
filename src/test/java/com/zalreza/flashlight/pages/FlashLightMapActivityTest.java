/*
 * Tests FlashLightMapActivity: the torch button, what it reports when the flash or the camera
 * permission is missing, the compass cover, locating on the map, the rationale for the location
 * permission, and the banner container. Each test builds the activity with start, which also runs
 * one frame. Device state such as the flash, permissions and sensors is set before start wherever
 * the activity reads it while starting.
 */
package com.zalreza.flashlight.pages;

import static com.zalreza.flashlight.Device.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.zalreza.flashlight.CustomApplication;
import com.zalreza.flashlight.Device;
import com.zalreza.flashlight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlashLightMapActivityTest {
    private ActivityController<FlashLightMapActivity> controller;

    /**
     * Creates, starts and resumes the activity, then runs one frame so the work posted while
     * starting has run. The controller is kept for later pause and resume calls.
     */
    private FlashLightMapActivity start() {
        controller = Robolectric.buildActivity(FlashLightMapActivity.class).setup();
        Device.nextFrame();
        return controller.get();
    }

    private static String text(int id) {
        return Device.app().getString(id);
    }

    /**
     * A location from the given provider holding only a latitude and a longitude.
     */
    private static Location fix(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void torchButtonTurnsTheTorchOffAndOnAndTheCameraIsFreedWhilePaused() {
        Device.withFlash();
        Device.grantCamera();
        FlashLightMapActivity activity = start();
        // With a flash and the permission in place, the torch is already on once the activity has
        // started.
        assertTrue(Device.torchOn());
        assertEquals(text(R.string.morse_on), activity.flashToggleBtn.getText());

        tap(activity.flashToggleBtn);
        assertFalse(Device.torchOn());
        assertEquals(text(R.string.morse_off), activity.flashToggleBtn.getText());
        tap(activity.flashToggleBtn);
        assertTrue(Device.torchOn());
        assertEquals(text(R.string.morse_on), activity.flashToggleBtn.getText());

        // Pausing releases the camera and resuming opens it again, so no camera is held while the
        // screen is away.
        controller.pause();
        assertNull(activity.camera);
        controller.resume();
        assertNotNull(activity.camera);
    }

    @Test
    public void torchButtonTellsWhatIsMissing() {
        FlashLightMapActivity activity = start();
        // Without withFlash, the first attempt at the torch while starting reports that the flash
        // cannot be opened.
        assertEquals(text(R.string.can_not_open_flash_light), ShadowToast.getTextOfLatestToast());

        Device.withFlash();
        tap(activity.flashToggleBtn);
        // Now the flash exists but the permission is missing, so the tap reports the denial and
        // the button stays unselected.
        assertEquals(text(R.string.camera_permission_denied_message), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.flashToggleBtn.isSelected());
    }

    @Test
    public void compassCoverTurnsWithTheSensorAndBackLeaves() {
        Device.withCompassSensors();
        FlashLightMapActivity activity = start();
        Device.faceEast();
        // The same east-facing sensor values as in the compass fragment test give about -90
        // degrees here too.
        assertEquals(-90f, activity.compassCoverV.getCompassRotation(), 3f);

        tap(activity.findViewById(R.id.backIv));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void locateAsksForLocationThenCentresOnTheGpsElseTheNetworkFix() {
        FlashLightMapActivity activity = start();
        assertNotNull(activity.map);
        // Starting already asks for the fine location permission.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Request code 3 is the one the activity answers for location.
        activity.onRequestPermissionsResult(3, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(text(R.string.location_permission_denied), ShadowToast.getTextOfLatestToast());

        shadowOf(Device.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // At first only the network provider has a fix, at 10, 20.
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 10, 20));
        // After a grant, the map centres on the network fix at zoom 17, because the GPS provider
        // has none yet.
        activity.onRequestPermissionsResult(3, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        CameraPosition position = activity.map.getCameraPosition();
        assertEquals(10, position.target.latitude, 0);
        assertEquals(20, position.target.longitude, 0);
        assertEquals(17f, position.zoom, 0f);
        assertTrue(activity.map.isMyLocationEnabled());

        // Once the GPS provider has a fix, the locate button centres on it (latitude 30) rather
        // than on the network fix.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 30, 40));
        tap(activity.findViewById(R.id.locateBtn));
        assertEquals(30, activity.map.getCameraPosition().target.latitude, 0);

        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        position = activity.map.getCameraPosition();
        tap(activity.findViewById(R.id.locateBtn));
        // With neither provider holding a fix, locate leaves the camera position untouched;
        // assertSame checks for the very same object.
        assertSame(position, activity.map.getCameraPosition());

        // A null location is reported to the user with a toast.
        activity.locate(null, activity);
        assertEquals(text(R.string.no_location_detected), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locationRationaleDialogComesFirst() {
        // When a rationale is due, a dialog appears first and the request waits for its positive
        // button.
        shadowOf(Device.app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        FlashLightMapActivity activity = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(text(R.string.permission_rationale_location), shadowOf(dialog).getMessage());

        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void bannerContainerHoldsTheBannerUnlessAdsAreBlocked() {
        FlashLightMapActivity activity = start();
        assertEquals(1, activity.bannerAdFl.getChildCount());
        // Here the banner is a TextView whose text is the banner ad unit id.
        assertEquals(CustomApplication.bannerAdUnitId, ((TextView) activity.bannerAdFl.getChildAt(0)).getText());

        // commit writes the preference synchronously, so the next start reads the ad block and
        // leaves the container empty.
        Device.app().getSharedPreferences("key_filtre_rt", Context.MODE_PRIVATE).edit().putBoolean("adblk2", true).commit();
        assertEquals(0, start().bannerAdFl.getChildCount());
    }
}
