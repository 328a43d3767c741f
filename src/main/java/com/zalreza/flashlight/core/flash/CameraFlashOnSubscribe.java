/*
 * Rx subscribe hook that hands each subscriber to CameraFlash.applyMode, so the camera's flash
 * mode is set on whatever thread subscribeOn picks.
 */
package com.zalreza.flashlight.core.flash;

import rx.Observable;
import rx.Subscriber;

final class CameraFlashOnSubscribe implements Observable.OnSubscribe {
    private final CameraFlash flash;

    private CameraFlashOnSubscribe(CameraFlash flash) {
        this.flash = flash;
    }

    public static Observable.OnSubscribe create(CameraFlash flash) {
        return new CameraFlashOnSubscribe(flash);
    }

    @Override public void call(Object x) {
        flash.applyMode((Subscriber) x);
    }
}
