/*
 * Tests NormalLightFragment inside MainActivity: the big toggle driving the torch, the wake lock
 * and the turning rings; the camera permission path and its rationale; the report when a camera
 * cannot open; SOS; and the strobe speeds. Each test reaches the fragment by its tag after a full
 * setup. The torch is read back through Device.torchOn, and blinks samples it every 100 ms.
 */
package com.zalreza.flashlight.pages.main;

import static com.zalreza.flashlight.Device.tap;
import static com.zalreza.flashlight.Device.blinks;
import static com.zalreza.flashlight.Device.torchOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.PowerManager;

import com.zalreza.flashlight.Device;
import com.zalreza.flashlight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NormalLightFragmentTest {
    private ActivityController<MainActivity> controller;

    private NormalLightFragment start() {
        // The controller is kept so the strobe test can pause, stop and destroy this activity
        // before starting another one.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return (NormalLightFragment) controller.get().getFragmentManager().findFragmentByTag("NormalLightFragment");
    }

    private NormalLightFragment startWithTorch() {
        Device.withFlash();
        Device.grantCamera();
        return start();
    }

    /**
     * The framework sends a permission request as an activity started for result, with the names
     * in an extra, so the first name shows which permission was asked for.
     */
    private String requestedPermission() {
        Intent request = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        return request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)[0];
    }

    private static String toast(int messageId) {
        return Device.app().getString(messageId);
    }

    @Test
    public void bigToggleTurnsTheTorchOffAndOn() {
        NormalLightFragment fragment = startWithTorch();
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();

        // With the torch on from the start, this first tap turns it off, frees the camera and
        // releases the wake lock.
        tap(fragment.bigToggleIv);
        assertFalse(torchOn());
        assertNull(fragment.camera);
        assertFalse(wakeLock.isHeld());
        float rotation = fragment.smallRingIv.getRotation();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // While the light is off the rings do not move, so two seconds later the rotation is
        // unchanged.
        assertEquals(rotation, fragment.smallRingIv.getRotation(), 0f);

        tap(fragment.bigToggleIv);
        assertTrue(torchOn());
        assertTrue(wakeLock.isHeld());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The rings turn 10 degrees a second, the big one the other way.
        assertEquals(rotation + 20f, fragment.smallRingIv.getRotation(), 1f);
        assertEquals(-fragment.smallRingIv.getRotation(), fragment.bigRingIv.getRotation(), 0f);
    }

    @Test
    public void withoutCameraPermissionTheLightAsksForIt() {
        Device.withFlash();
        NormalLightFragment fragment = start();
        assertEquals(Manifest.permission.CAMERA, requestedPermission());
        assertFalse(torchOn());

        // Request code 1 is the one the fragment answers for the camera permission.
        fragment.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(toast(R.string.camera_permission_denied_message), ShadowToast.getTextOfLatestToast());

        Device.grantCamera();
        // Granting the permission first and then answering with a grant lets the torch turn on
        // without restarting the screen.
        fragment.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(torchOn());
    }

    @Test
    public void rationaleDialogComesBeforeTheRequest() {
        Device.withFlash();
        shadowOf(Device.app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(toast(R.string.request_camera_permission_dialog_message), shadowOf(dialog).getMessage());
        // While the rationale dialog shows, no permission request has been started.
        assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());

        // Declining in the dialog reports the denial and closes the dialog.
        tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(toast(R.string.camera_permission_denied_message), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cameraThatCannotOpenIsReported() {
        // The flash feature is declared, but no camera info is added, so opening the camera fails
        // and is reported with a toast.
        shadowOf(Device.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        Device.grantCamera();
        start();
        assertEquals(toast(R.string.can_not_open_flash_light), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sosFlashesSosInMorseAndRepeats() {
        NormalLightFragment fragment = startWithTorch();
        tap(fragment.sosIv);
        assertTrue(fragment.sosIv.isSelected());
        assertFalse(fragment.normalLightIv.isSelected());

        // Dot 200 ms, dash 600 ms, 200 ms between symbols, 600 between letters, 1400 before the repeat.
        assertEquals("##..##..##......######..######..######......##..##..##..............##",
                blinks(70, Device::torchOn));

        // Choosing the normal light stops the Morse pattern and lights the torch steadily.
        tap(fragment.normalLightIv);
        assertEquals("#####", blinks(5, Device::torchOn));
    }

    @Test
    public void speedButtonSelectsStrobeThenCyclesItsSpeeds() {
        NormalLightFragment fragment = startWithTorch();
        // The first tap only selects strobe, at speed index 0, and leaves the normal light
        // unselected.
        tap(fragment.speedIv);
        assertTrue(fragment.speedIv.isSelected());
        assertFalse(fragment.normalLightIv.isSelected());
        assertEquals(0, fragment.speedIndex);

        tap(fragment.speedIv);
        assertEquals(1, fragment.speedIndex);
        assertEquals(R.drawable.main_speed_1_iv, shadowOf(fragment.speedIv.getDrawable()).getCreatedFromResId());
        // Speed 1 gives a 500 ms period: five 100 ms samples lit, then five dark.
        assertEquals("#####.....#####.....", blinks(20, Device::torchOn));

        tap(fragment.speedIv);
        // Speed 2 gives a 250 ms period. The samples at 0, 100 and 200 ms fall in the lit half and
        // those at 300 and 400 ms in the dark half, which gives "###..".
        assertEquals("###..###..", blinks(10, Device::torchOn));
        tap(fragment.speedIv);
        tap(fragment.speedIv);
        // From 2, two taps go to 3 and then wrap to 0, so there are four speeds.
        assertEquals(0, fragment.speedIndex);
        tap(fragment.speedIv);
        // Two more taps leave the index at 2, the value the next screen should read back.
        tap(fragment.speedIv);

        // The index is stored on pause and read back by the next screen.
        controller.pause().stop().destroy();
        NormalLightFragment next = start();
        assertEquals(2, next.speedIndex);
        assertEquals(R.drawable.main_speed_2_iv, shadowOf(next.speedIv.getDrawable()).getCreatedFromResId());
    }
}
