/*
 * Checks three things through MainActivity: the rate dialog after repeated uses of the light, the
 * self ad shown on back, and how analytics events are logged. Each use is a pair of taps on the
 * big toggle, made by useLight. app.onCreate is called by hand to stand for another launch of the
 * app. Device.assertExits turns System.exit into a caught exception, so a test can check the exit
 * and still go on.
 */
package com.zalreza.flashlight;

import static com.zalreza.flashlight.Device.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zalreza.flashlight.pages.main.MainActivity;

import commonlib.analytics.Analytics;
import commonlib.rate.RateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RateAndExitTest {
    private CustomApplication app;

    /**
     * Fixes the default time zone and locale so that formatted text does not depend on the machine
     * running the tests. It then gives the back camera a torch and grants the camera permission,
     * so the big toggle can drive the torch.
     */
    @Before
    public void firstLaunchDone() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(Locale.US);
        app = (CustomApplication) Device.app();
        Device.withFlash();
        Device.grantCamera();
    }

    /**
     * The light starts on, so in each use the first tap turns it off and the second turns it back
     * on; useLight(3) is six taps.
     */
    private MainActivity useLight(int uses) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int use = 0; use < uses; use++) {
            tap(activity.findViewById(R.id.bigToggleIv));
            tap(activity.findViewById(R.id.bigToggleIv));
        }
        return activity;
    }

    @Test
    public void rateAtTheThirdUseOpensTheStoreAndBlocksAdsFromTheNextLaunch() {
        app.onCreate();
        // Moves the main looper's clock 31 minutes past this launch before the light is used.
        ShadowLooper.idleMainLooper(31, TimeUnit.MINUTES);
        useLight(3);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.rt_message2), shadowOf(dialog).getMessage());

        // The positive answer is expected to end in this toast on the test device, as the
        // assertion below shows.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(app.getString(R.string.no_google_play_app), ShadowToast.getTextOfLatestToast());
        // A further launch reads back what the positive answer stored, which is now expected to
        // block ads.
        app.onCreate();
        assertTrue(RateManager.peekInstance().isAdBlocked());
    }

    @Test
    public void backShowsTheSelfAdOnceAndItsExitLeaves() {
        app.onCreate();
        app.onCreate();
        // Turning the light off requests an interstitial, whose answer enables the self ad.
        MainActivity activity = useLight(1);
        activity.onBackPressed();
        AlertDialog selfAd = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.self_ad_message), shadowOf(selfAd).getMessage());

        Device.assertExits(() -> selfAd.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        // A second back press exits at once, because the self ad appears only once.
        Device.assertExits(activity::onBackPressed);
    }

    @Test
    public void analyticsLogsEventsWithTheirParameters() {
        Analytics.trackEvent("light", "mode", "sos", "dropped");
        Analytics.trackEvent("exit");
        // The arguments after the event name are paired into key=value inside braces, and the
        // unpaired trailing "dropped" is left out. Entry 0 for this tag is logged before these two
        // calls, so they land at indexes 1 and 2.
        assertEquals("light {mode=sos}", ShadowLog.getLogsForTag("FlurryAgent").get(1).msg);
        assertEquals("exit", ShadowLog.getLogsForTag("FlurryAgent").get(2).msg);
    }
}
