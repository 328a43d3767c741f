/*
 * Shared Rx success callback for the startup self-ad load: it casts each emitted value to Void and
 * forwards it to CustomApplication.onDone.
 */
package com.zalreza.flashlight;

import rx.functions.Action1;

final class CompletedAction implements Action1 {
    private static final CompletedAction INSTANCE = new CompletedAction();

    private CompletedAction() {
    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override public void call(Object x) {
        CustomApplication.onDone((Void) x);
    }
}
