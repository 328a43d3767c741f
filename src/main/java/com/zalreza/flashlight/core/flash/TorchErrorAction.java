/*
 * Shared Rx error callback for camera flash updates; it casts the value to Throwable and passes it
 * to CameraFlash.logError.
 */
package com.zalreza.flashlight.core.flash;

import rx.functions.Action1;

final class TorchErrorAction implements Action1 {
    private static final TorchErrorAction INSTANCE = new TorchErrorAction();

    private TorchErrorAction() {
    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override public void call(Object x) {
        CameraFlash.logError((Throwable) x);
    }
}
