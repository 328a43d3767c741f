/*
 * Starts CustomApplication and then MainActivity on Robolectric, and prints the state of the
 * screen that comes up. The system property flash chooses whether the back camera gets a torch.
 * Io-scheduler work runs inline, so everything the start posts has finished before the looper is
 * idled once and the views are read.
 */
package com.zalreza.flashlight;

import android.app.Fragment;
import android.view.View;

import com.zalreza.flashlight.pages.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * The app's start on its host, Robolectric: CustomApplication, then MainActivity, on a device whose
 * back camera has a flash and whose camera permission is granted (-Dflash=false: a device without
 * a flash). It prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CustomApplication.class)
public class StartApp {
    @Test
    public void start() {
        // Makes io-scheduled work run synchronously on the calling thread, so its results are
        // already there when the views are read.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        Device.grantCamera();
        // Boolean.parseBoolean treats any value other than a case-insensitive "true" as false, so
        // -Dflash=no also means a device without a flash.
        boolean flash = Boolean.parseBoolean(System.getProperty("flash", "true"));
        if (flash) {
            Device.withFlash();
        }

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        Fragment fragment = activity.getFragmentManager().findFragmentById(android.R.id.content);
        View view = fragment.getView();
        // Only sos and normal are checked, so strobe is reported whenever neither of those two is
        // selected.
        String mode = view.findViewById(R.id.sosIv).isSelected() ? "sos"
                : view.findViewById(R.id.normalLightIv).isSelected() ? "normal" : "strobe";
        System.out.println("screen:      " + fragment.getClass().getSimpleName());
        System.out.println("big toggle:  " + (view.findViewById(R.id.bigToggleIv).isSelected() ? "on" : "off"));
        System.out.println("mode:        " + mode);
        // The short-circuit means camera 0 is only opened when withFlash set it up.
        System.out.println("torch:       " + (flash && Device.torchOn() ? "on" : "off"));
        System.out.println("screen lit:  " + (view.findViewById(R.id.screenV).getVisibility() == View.VISIBLE));
        System.out.println("toast:       " + ShadowToast.getTextOfLatestToast());
    }
}
