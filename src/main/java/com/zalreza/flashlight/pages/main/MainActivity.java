/*
 * Hosts the flashlight screen. On creation it checks whether the device has a camera flash and
 * attaches either a screen-based or a flash-based light fragment under android.R.id.content,
 * reusing a fragment found by tag if one is already there. Only the flash path connects Tapjoy,
 * whose activity hooks run in onStart and onStop. stopLight repeats the same flash check to reach
 * the matching fragment. A back press first closes a visible compass overlay, then may show a
 * one-time self ad, and otherwise ends the process.
 */
package com.zalreza.flashlight.pages.main;

import android.os.Bundle;
import android.view.View;

import com.zalreza.flashlight.R;
import com.zalreza.flashlight.pages.CompassFragment;
import com.zalreza.flashlight.pages.DefaultBannerAdActivity;
import com.zalreza.flashlight.pages.selfad.SelfAdLoader;
import com.zalreza.flashlight.pages.selfad.SelfAdManager;
import com.tapjoy.TJConnectListener;
import com.tapjoy.Tapjoy;
import com.tapjoy.TapjoyConnectFlag;

import commonlib.camera.FlashUtils;
import commonlib.rate.RateManager;

import java.util.Hashtable;

public class MainActivity extends DefaultBannerAdActivity {
    ScreenLightFragment screenLightFragment;
    NormalLightFragment normalLightFragment;

    @Override
    protected boolean isBannerAdEnabled() {
        // Tells DefaultBannerAdActivity that this screen wants no banner ad.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!FlashUtils.hasFlash(getApplicationContext())) {
            showMessage(R.string.device_not_support_flash_light);

            // Looking up by tag first avoids adding a second fragment when the activity is
            // recreated and the FragmentManager has already restored the old one.
            screenLightFragment = (ScreenLightFragment) getFragmentManager().findFragmentByTag("ScreenLightFragment");
            if (screenLightFragment == null) {
                screenLightFragment = new ScreenLightFragment();
                getFragmentManager().beginTransaction()
                        .replace(android.R.id.content,
                                screenLightFragment, "ScreenLightFragment")
                        .commit();
            }
        } else {
            normalLightFragment = (NormalLightFragment) getFragmentManager().findFragmentByTag("NormalLightFragment");
            if (normalLightFragment == null) {
                normalLightFragment = new NormalLightFragment();
                getFragmentManager().beginTransaction()
                        .replace(android.R.id.content,
                                normalLightFragment, "NormalLightFragment")
                        .commit();
            }

            // Tapjoy is connected only on devices with a flash; the screen-light path never
            // connects it.
            connectTapjoy("YOUR_TAPJOY_SDK_KEY");
        }
    }

    private void connectTapjoy(String tapjoyToken) {
        Hashtable<String, Object> tapjoyInitConfig = new Hashtable<>();
        //enable debug logging
        tapjoyInitConfig.put("TJC_OPTION_ENABLE_LOGGING", "true");
        tapjoyInitConfig.put("flag", TapjoyConnectFlag.FLAG_ARRAY);
        tapjoyInitConfig.put("store", TapjoyConnectFlag.STORE_ARRAY);
        Tapjoy.connect(getApplicationContext(), tapjoyToken, tapjoyInitConfig, new TJConnectListener() {
            @Override
            public void onConnectSuccess() {
            }

            @Override
            public void onConnectFailure() {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tapjoy is told about each start and stop so that its session follows this activity's
        // visible lifetime.
        Tapjoy.onActivityStart(this);
    }

    @Override
    protected void onStop() {
        Tapjoy.onActivityStop(this);
        super.onStop();
    }

    public void stopLight() {
        // This uses the same hasFlash check as onCreate, so it calls the field that onCreate
        // filled; the other field stays null.
        if (FlashUtils.hasFlash(getApplicationContext())) {
            normalLightFragment.stopLight();
        } else {
            screenLightFragment.stopLight();
        }
    }

    @Override
    public void onBackPressed() {
        CompassFragment compassFragment = (CompassFragment) getFragmentManager().findFragmentByTag("CompassFragment");
        // The compass is added over the light fragment by tag, so while it is visible, back closes
        // it instead of leaving the app.
        if (compassFragment != null && compassFragment.isVisible()) {
            compassFragment.close();
        } else {

            int launchCount = RateManager.peekInstance().getRealLaunchCount();
            boolean isRateDialogShown = RateManager.isDialogShown();
            boolean isSelfAdShown = SelfAdManager.isSelfAdShown();
            boolean isRequestedSelfAd = SelfAdManager.isSelfAdRequested();
            // Example: on the second real launch (count 2), with no rate dialog shown and no self
            // ad shown or requested yet, the ad is tried. On the first launch (count 1) it never
            // is.
            boolean requestShowSelfAd = launchCount > 1 && !isRateDialogShown && !isSelfAdShown && !isRequestedSelfAd;
            // Because of short-circuiting, showSelfAd runs only when requestShowSelfAd is true. A
            // false result from it falls through to the exit branch.
            boolean showedSelfAd = requestShowSelfAd && SelfAdLoader.showSelfAd(this, MainActivityClickListener.create(this));
            if (showedSelfAd) {
                // Marking the ad as requested makes the next back press skip the ad and exit.
                SelfAdManager.setSelfAdRequested(true);
            } else {
                super.onBackPressed();

                // After the default back handling finishes the activity, the process is ended
                // outright.
                System.exit(0);
            }
        }
    }

    // Click handler handed to the self ad; leaves the app.
    void exitApp(View view) {
        super.onBackPressed();
        System.exit(0);
    }
}
