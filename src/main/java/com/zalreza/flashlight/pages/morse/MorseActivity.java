/*
 * Sends a typed message as Morse code, either flashed on the back camera's torch or played as
 * audio tones. toggleMorse checks the message, the camera permission and the torch before it gives
 * the camera to lightController and the text to morseSender. stopMorse stops the sender and
 * releases the camera. The flash button's selected state records whether a message is being sent.
 * playSound encodes the text with MorseEncoder and plays it symbol by symbol on an I/O thread. A
 * granted permission result calls toggleMorse again.
 */
package com.zalreza.flashlight.pages.morse;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.zalreza.flashlight.R;
import com.zalreza.flashlight.core.flash.CameraFlash;
import com.zalreza.flashlight.core.flash.MorseSender;
import com.zalreza.flashlight.core.morse.MorseEncoder;
import com.zalreza.flashlight.core.sound.AudioTonePlayer;
import com.zalreza.flashlight.pages.DefaultBannerAdActivity;

import commonlib.camera.CameraPermission;
import commonlib.camera.FlashUtils;

import rx.Completable;
import rx.schedulers.Schedulers;

/**
 * Sends a typed message as Morse code, flashed on the torch or played as tones.
 */
public class MorseActivity extends DefaultBannerAdActivity {
    /**
     * The silence between two tones, one dot long.
     */
    static final long SYMBOL_GAP_MS = 100;

    EditText messageEt;
    Button flashBtn;

    CameraFlash lightController = new CameraFlash();
    Camera camera;
    MorseSender morseSender = new MorseSender();
    AudioTonePlayer tonePlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.morse_activity);
        messageEt = findViewById(R.id.messageEt);
        flashBtn = findViewById(R.id.flashBtn);
        flashBtn.setOnClickListener(v -> toggleMorse());
        findViewById(R.id.soundBtn).setOnClickListener(v -> playSound());

        // The Handler is created on the main thread during onCreate, so it is tied to the main
        // looper.
        morseSender.setHandler(new Handler());
        morseSender.setFlash(lightController);
        tonePlayer = new AudioTonePlayer(this);
    }

    /**
     * The typed message; when there is none the user is told so.
     */
    String getMessage() {
        // An empty message shows the toast but is still returned, so each caller must check for it
        // and stop.
        String message = messageEt.getText().toString();
        if (TextUtils.isEmpty(message)) {
            showMessage(R.string.morse_empty_message);
        }
        return message;
    }

    /**
     * Starts flashing the message, or stops it when it is flashing. The camera is opened and
     * released as on the main screen.
     */
    void toggleMorse() {
        // A selected button means a message is being sent, so a second tap stops it.
        if (flashBtn.isSelected()) {
            stopMorse();
            return;
        }
        String message = getMessage();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (!CameraPermission.isGranted(this)) {
            // The request code 1 is matched in onRequestPermissionsResult, which retries this
            // method once the permission is granted.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
            return;
        }
        // A camera left open from an earlier run is reused. Otherwise the first back-facing camera
        // is opened. openCamera returns null instead of throwing when opening fails.
        if (!FlashUtils.isFlashReady(camera)) {
            camera = FlashUtils.openCamera(FlashUtils.getCameraId(false));
        }
        // Checked again because openCamera may have returned null or a camera without torch mode.
        if (!FlashUtils.isFlashReady(camera)) {
            showMessage(R.string.can_not_open_flash_light);
            return;
        }
        // The camera and the message are handed over before start, so the sender begins with both
        // in place.
        lightController.setCamera(camera);
        morseSender.setMessage(message);
        morseSender.start();
        flashBtn.setSelected(true);
        flashBtn.setText(R.string.morse_on);
    }

    void stopMorse() {
        morseSender.stop();
        // The null check lets stopMorse run when no camera was ever opened, as it does from
        // onDestroy.
        if (camera != null) {
            camera.release();
            camera = null;
        }
        flashBtn.setSelected(false);
        flashBtn.setText(R.string.morse_off);
    }

    /**
     * Plays the message's Morse as tones, off the main thread.
     */
    void playSound() {
        String message = getMessage();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Encoding happens once, up front: letters of either case and digits map to dots and
        // dashes, spaces stay, and other characters are dropped. For example, "SOS!" becomes
        // "...---...".
        String morse = MorseEncoder.encodeText(message);
        // subscribeOn moves the loop to an I/O thread, so the sleeps between tones never block the
        // main thread. After each symbol it waits SYMBOL_GAP_MS, so "..." plays three tones, each
        // followed by 100 ms of silence.
        Completable.fromAction(() -> {
            for (char symbol : morse.toCharArray()) {
                tonePlayer.playSymbol(symbol);
                SystemClock.sleep(SYMBOL_GAP_MS);
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Only one permission is requested, so exactly one grant is expected. An empty result,
            // as from a cancelled request, counts as denied.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toggleMorse();
            } else {
                showMessage(R.string.camera_permission_denied_message);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // The torch is stopped and the camera released before the tone player is freed and the
        // activity goes away.
        stopMorse();
        tonePlayer.release();
        super.onDestroy();
    }
}
