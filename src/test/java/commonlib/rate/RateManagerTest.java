/*
 * Exercises RateManager through the SharedPreferences file it writes, reading the stored counts
 * and flags straight from that file. The tests cover launch and use counting, which launch and use
 * numbers qualify for a rate prompt or an ad, and region checks. Those checks read the default
 * time zone and locale, which each test sets itself. Store and mail links depend on which intents
 * ShadowPackageManager resolves, with a toast when none does.
 */
package commonlib.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.zalreza.flashlight.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class RateManagerTest {
    private final Context app = Device.app();
    /**
     * Same file as the manager's, so the test can read keys launchcnt, use_count and rted
     * directly.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("key_filtre_rt", Context.MODE_PRIVATE);

    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The activity name is the package plus ".Main", so a started intent's component shows which
     * handler was chosen.
     */
    private static ResolveInfo handler(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        return info;
    }

    @Test
    public void milestoneLaunchRepeatsUntilItsDialogWasShown() {
        // Time zone and locale are pinned because the dialog choice depends on region checks that
        // read these defaults.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(Locale.US);
        RateManager manager = new RateManager(app);
        manager.recordLaunch();
        manager.recordLaunch();
        // Two launches are counted, yet the stored milestone stays at 1 while its dialog has not
        // been shown.
        assertEquals(1, prefs.getInt("launchcnt", 0));
        assertEquals(2, manager.getRealLaunchCount());

        Activity activity = activity();
        // Launch 1 with 3 uses is rate-eligible, so the third use shows a dialog.
        for (int use = 0; use < 3; use++) {
            manager.recordUse(activity);
        }
        // Within 30 minutes of the first launch the feedback dialog stands in for the rate dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Once a dialog has been shown, the next launch moves the stored milestone on to 2 and
        // resets uses to 0; the -1 default tells a missing key from a stored zero.
        manager.recordLaunch();
        assertEquals(2, prefs.getInt("launchcnt", 0));
        assertEquals(0, prefs.getInt("use_count", -1));
    }

    @Test
    public void eligibleUsesDependOnTheLaunch() {
        // Launch 1 needs 3 uses, so 2 is too few. Launch 10 needs 1 use. Launch 3 with 3 uses is
        // not eligible, and on launch 2 ads start at use 4, not 3.
        assertTrue(RateManager.isRateEligible(1, 3));
        assertTrue(RateManager.isRateEligible(10, 1));
        assertFalse(RateManager.isRateEligible(1, 2));
        assertFalse(RateManager.isRateEligible(3, 3));
        assertTrue(RateManager.isAdEligible(2, 4));
        assertFalse(RateManager.isAdEligible(2, 3));
    }

    @Test
    public void regionsFollowTheOffsetAndTheLocale() {
        // GMT-07:00 with en_US is a target region, but es_MX at the same offset is not. At
        // GMT-05:30, en_US is only eligible, ru_RU is not even eligible, and en_IN is an excluded
        // locale.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-07:00"));
        Locale.setDefault(Locale.US);
        assertTrue(RateManager.isTargetRegion());
        Locale.setDefault(new Locale("es", "MX"));
        assertFalse(RateManager.isTargetRegion());
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-05:30"));
        Locale.setDefault(Locale.US);
        assertFalse(RateManager.isTargetRegion());
        assertTrue(RateManager.isEligibleRegion());
        Locale.setDefault(new Locale("ru", "RU"));
        assertFalse(RateManager.isEligibleRegion());
        Locale.setDefault(new Locale("en", "IN"));
        assertTrue(RateManager.isExcludedLocale());
    }

    @Test
    public void storeOpensThePlayAppElseTheWebElseTellsThereIsNone() {
        RateManager manager = new RateManager(app);
        Activity activity = activity();
        manager.storeNotFoundText = "no store";
        // Nothing resolves yet, so the toast appears, and rted is still set to true.
        manager.openStore(activity);
        assertEquals("no store", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getBoolean("rted", false));

        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        packages.addResolveInfoForIntent(web, handler("browser"));
        // With only the web link resolvable, that link is started.
        manager.openStore(activity);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
        packages.addResolveInfoForIntent(market, handler("com.android.vending"));
        // Once the market link resolves too, it wins over the web link, as the handler's class
        // name shows.
        manager.openStore(activity);
        assertEquals("com.android.vending.Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackOpensMailToTheSupportAddressElseTellsThereIsNone() {
        RateManager manager = new RateManager(app);
        Activity activity = activity();
        manager.mailNotFoundText = "no mail";
        // With no mailto handler, the no-mail toast is shown.
        manager.sendFeedbackEmail(activity, "support@mail.example");
        assertEquals("no mail", ShadowToast.getTextOfLatestToast());

        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@mail.example"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(mail, handler("mail"));
        manager.sendFeedbackEmail(activity, "support@mail.example");
        // The started intent carries the same mailto URI with the support address.
        assertEquals(mail.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }
}
