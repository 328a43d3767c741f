/*
 * Checks the Morse screen through its buttons. The first test follows a message from the main
 * screen's Morse button through an empty-message toast and a camera permission request to torch
 * flashes, which stop on a second tap. The second test counts the audio bytes written when the
 * message is played as tones.
 */
package com.zalreza.flashlight.pages.morse;

import static com.zalreza.flashlight.Device.blinks;
import static com.zalreza.flashlight.Device.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zalreza.flashlight.Device;
import com.zalreza.flashlight.R;
import com.zalreza.flashlight.pages.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class MorseActivityTest {

    private MorseActivity open() {
        // MainActivity is set up first and then dropped; only the Morse activity is returned.
        Robolectric.buildActivity(MainActivity.class).setup();
        return Robolectric.buildActivity(MorseActivity.class).setup().get();
    }

    @Test
    public void typedMessageFlashesOnTheTorchUntilStopped() {
        // With a flash and camera access, the Morse button starts MorseActivity instead of showing
        // the no-flash toast seen on the screen-light page.
        Device.withFlash();
        Device.grantCamera();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.morseIv));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MorseActivity.class.getName(), opened.getComponent().getClassName());
        assertFalse(Device.torchOn());

        // Permission is denied before the activity is built, so a tap with text must ask for it.
        shadowOf(Device.app()).denyPermissions(Manifest.permission.CAMERA);
        MorseActivity activity = Robolectric.buildActivity(MorseActivity.class, opened).setup().get();
        tap(activity.flashBtn);
        // An empty message is caught before any permission request.
        assertEquals(activity.getString(R.string.morse_empty_message), ShadowToast.getTextOfLatestToast());

        activity.messageEt.setText("et");
        tap(activity.flashBtn);
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        Device.grantCamera();
        // The test delivers the grant itself, with request code 1.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Device.nextFrame();
        // "et" traced in frames: e is a 2-frame dot, then 6 dark, t is a 6-frame dash, 14 dark,
        // then the dot of the repeated e (2+6+6+14+2 = 30).
        assertEquals("##......######" + ".".repeat(14) + "##", blinks(30, Device::torchOn));
        assertEquals(activity.getString(R.string.morse_on), activity.flashBtn.getText());

        tap(activity.flashBtn);
        // After the second tap the torch stays dark for all 30 frames and the camera field is
        // cleared.
        assertEquals(".".repeat(30), blinks(30, Device::torchOn));
        assertNull(activity.camera);
    }

    @Test
    public void soundButtonPlaysTheMessageAsTones() {
        AtomicInteger written = new AtomicInteger();
        // Each write adds its byte count, so the total is the sum over all writes.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> written.addAndGet(data.length));
        MorseActivity activity = open();
        // The space adds no bytes, since the expected total holds only the dot and the dash.
        activity.messageEt.setText("e t");
        tap(activity.findViewById(R.id.soundBtn));
        // A 100 ms dot and a 300 ms dash at 8000 samples a second, 2 bytes a sample.
        assertEquals(1600 + 4800, written.get());
    }
}
