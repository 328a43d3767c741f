/*
 * Rx subscribe hook: when its Observable is subscribed, it passes the subscriber to
 * CustomApplication.loadSelfAd, which loads the self ad, emits one null and completes.
 */
package com.zalreza.flashlight;

import rx.Observable;
import rx.Subscriber;

final class SelfAdOnSubscribe implements Observable.OnSubscribe {
    private final CustomApplication application;

    private SelfAdOnSubscribe(CustomApplication application) {
        this.application = application;
    }

    public static Observable.OnSubscribe create(CustomApplication application) {
        return new SelfAdOnSubscribe(application);
    }

    @Override public void call(Object x) {
        application.loadSelfAd((Subscriber) x);
    }
}
