package com.zalreza.flashlight.core.flash;

import android.hardware.Camera;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Torch through the legacy Camera API. Parameter changes run on the io scheduler, not on the
 * caller's thread.
 */
public class CameraFlash implements FlashControl {
    Camera camera;
    /**
     * Updated immediately on request. The camera catches up asynchronously.
     */
    volatile boolean on = false;

    /**
     * Sets the Camera to be controlled.
     */
    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    /**
     * Toggle the flash.
     */
    @Override
    public void toggle() {
        on = !on;
        setOn(on);
    }

    @Override
    public void setOn(boolean on) {
        this.on = on;
        // Without a camera, only the state is stored. A later setCamera does not apply it.
        if(camera != null) {
            Observable.create(CameraFlashOnSubscribe.create(this))
                    .subscribeOn(Schedulers.io())
                    .subscribe(TorchCompletedAction.get(), TorchErrorAction.get());
        }
    }

    /**
     * Reads on when it runs, so rapid calls apply the latest value. Runs one at a time, so camera
     * parameter updates do not race. If the mode already matches, it returns without emitting.
     */
    synchronized void applyMode(Subscriber subscriber) {
        Camera.Parameters parameters = camera.getParameters();
        if (on) {
            if (parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH)) return;
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        } else {
            if (parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_OFF)) return;
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
        camera.setParameters(parameters);

        subscriber.onNext(null);
        subscriber.onCompleted();
    }

    static void onDone(Void noopValue) {
    }

    static void logError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public boolean isOn() {
        return on;
    }

}
