/*
 * Shared Rx error callback for the startup self-ad load; it casts the value to Throwable and hands
 * it to CustomApplication.logError.
 */
package com.zalreza.flashlight;

import rx.functions.Action1;

final class ErrorAction implements Action1 {
    private static final ErrorAction INSTANCE = new ErrorAction();

    private ErrorAction() {
    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override public void call(Object x) {
        CustomApplication.logError((Throwable) x);
    }
}
