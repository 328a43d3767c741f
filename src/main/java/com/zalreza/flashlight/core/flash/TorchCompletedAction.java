/*
 * Shared Rx success callback for camera flash updates; it casts each value to Void and passes it
 * to CameraFlash.onDone.
 */
package com.zalreza.flashlight.core.flash;

import rx.functions.Action1;

final class TorchCompletedAction implements Action1 {
    private static final TorchCompletedAction INSTANCE = new TorchCompletedAction();

    private TorchCompletedAction() {
    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override public void call(Object x) {
        CameraFlash.onDone((Void) x);
    }
}
