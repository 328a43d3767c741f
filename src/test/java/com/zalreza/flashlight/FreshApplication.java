package com.zalreza.flashlight;

import com.zalreza.flashlight.pages.selfad.SelfAdLoader;
import com.zalreza.flashlight.pages.selfad.SelfAdManager;

import commonlib.ads.AdManager;
import commonlib.rate.RateManager;

import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * CustomApplication as each test starts it: with the static state of a new process, the io
 * scheduler's work run at once, and animation frames drawn as the clock reaches them.
 */
public class FreshApplication extends CustomApplication {
    @Override
    public void onCreate() {
        ShadowChoreographer.setPaused(true);
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        reset(RateManager.class, "instance", null);
        reset(RateManager.class, "dialogShown", false);
        reset(AdManager.class, "instance", null);
        reset(SelfAdManager.class, "enabled", false);
        reset(SelfAdManager.class, "shown", false);
        reset(SelfAdManager.class, "requested", false);
        reset(SelfAdLoader.class, "message", null);
        super.onCreate();
    }

    private static void reset(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
