/*
 * Robolectric tests of app start-up. The first checks that the application's uncaught-exception
 * handler passes crashes on to the handler it replaced. The second checks that a device with a
 * flash opens the main screen with the torch lit and no toast. The third checks that a device
 * without a flash falls back to lighting the screen, shows a notice, and survives recreation. The
 * calls on Device supply the application and set up the simulated flash and camera permission.
 */
package com.zalreza.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.zalreza.flashlight.core.config.AppInitializer;
import com.zalreza.flashlight.pages.main.MainActivity;
import com.zalreza.flashlight.pages.main.NormalLightFragment;
import com.zalreza.flashlight.pages.main.ScreenLightFragment;

import commonlib.rate.RateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomApplicationTest {

    private MainActivity launch() {
        // setup drives the activity through create, start and resume, so its start-up logic has
        // run before it is returned.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void uncaughtExceptionIsHandedOnToTheHandlerItReplaced() throws InterruptedException {
        // A one-element array lets the lambda record the exception it receives.
        Throwable[] handedOn = new Throwable[1];
        // This handler is installed before onCreate, so it is the one the application replaces and
        // must pass crashes on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn[0] = e);
        Device.app().onCreate();
        RuntimeException crash = new RuntimeException("crash");
        Thread thread = new Thread(() -> { throw crash; });
        thread.start();
        // join waits until the thread has died, and its uncaught handler runs before that, so the
        // assertion sees the result.
        thread.join();
        assertSame(crash, handedOn[0]);
    }

    @Test
    public void startOnDeviceWithFlashLightsTheTorch() {
        CustomApplication app = (CustomApplication) Device.app();
        // The application itself must be the default handler after start-up.
        assertSame(app, Thread.getDefaultUncaughtExceptionHandler());
        // Fresh preferences give the default speed index of 0 and a launch count of 0.
        assertEquals(0, AppInitializer.getInstance().getSpeedIndex());
        assertEquals(0, RateManager.peekInstance().getRealLaunchCount());
        // The Flurry session's start reached ScreenWakeController, which holds the screen.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        // Flash and permission are set up before launch, because the main screen chooses its light
        // fragment while it starts.
        Device.withFlash();
        Device.grantCamera();
        MainActivity activity = launch();

        assertTrue(activity.getFragmentManager().findFragmentByTag("NormalLightFragment") instanceof NormalLightFragment);
        assertTrue(Device.torchOn());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void startWithoutFlashLightsTheScreenInstead() {
        // Without the flash and permission set-up used in the previous test, the main screen
        // should choose the screen light.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        assertTrue(activity.getFragmentManager().findFragmentByTag("ScreenLightFragment") instanceof ScreenLightFragment);
        assertEquals(activity.getString(R.string.device_not_support_flash_light), ShadowToast.getTextOfLatestToast());
        // Recreated, it stops the light of the restored fragment.
        Bundle state = new Bundle();
        // The saved state restores the fragment into a new activity. stopLight on that activity
        // must then run without throwing.
        controller.saveInstanceState(state);
        Robolectric.buildActivity(MainActivity.class).setup(state).get().stopLight();
    }
}
