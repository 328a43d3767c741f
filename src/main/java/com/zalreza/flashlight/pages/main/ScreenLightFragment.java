/*
 * Gives a light without a camera flash by driving a ScreenFlashControl over the fragment's screenV
 * view and a ScreenBrightness helper. The helper is created once per fragment instance, while the
 * view is rebound on every onViewCreated, which also clears wasOn. onResume reapplies the light
 * when wasOn is set. onClick mirrors the flash fragment's buttons, but stops the light before
 * showing the compass and answers Morse with an unsupported-device message.
 */
package com.zalreza.flashlight.pages.main;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.zalreza.flashlight.R;
import com.zalreza.flashlight.core.flash.FlashControl;
import com.zalreza.flashlight.core.flash.ScreenFlashControl;
import com.zalreza.flashlight.core.screen.ScreenBrightness;
import com.zalreza.flashlight.pages.ColorScreenActivity;
import com.zalreza.flashlight.pages.CompassFragment;

import commonlib.ads.AdManager;

public class ScreenLightFragment extends BaseLightFragment {

    /**
     * Created in the constructor; it has brightness and view targets only after onViewCreated
     * runs.
     */
    ScreenFlashControl lightController;

    ScreenBrightness screenDisplay;

    public ScreenLightFragment() {
        lightController = new ScreenFlashControl();
    }

    @Override
    protected FlashControl getLightController() {
        return lightController;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The null check keeps one ScreenBrightness across view recreation, because the fragment
        // instance outlives its views.
        if (screenDisplay == null) {
            screenDisplay = new ScreenBrightness(getActivity());

            lightController.setBrightnessControl(screenDisplay);
        }

        // Each new view hierarchy brings a new screenV, so the controller is pointed at it every
        // time.
        lightController.setView(screenV);

        // A freshly created view starts with the light off, so the onResume that follows does not
        // reapply it.
        wasOn = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (wasOn) {
            // The light is reapplied only if it was on when the fragment was last paused with the
            // same view.
            applyLightMode();
        }
    }

    @OnClick({R.id.screenIv, R.id.compassIv, R.id.morseIv,
            R.id.bigToggleIv, R.id.sosIv, R.id.normalLightIv, R.id.speedIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.screenIv:
                AdManager.getInstance().showAd(ScreenLightFragmentCallback.create(this));
                break;

            case R.id.compassIv:
                // The light is turned off before the compass overlay is shown.
                stopLight();

                FragmentManager fragmentManager = getFragmentManager();

                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                if (fragmentManager.findFragmentByTag("CompassFragment") == null) {
                    CompassFragment compassFragment = new CompassFragment();
                    fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out).add(android.R.id.content, compassFragment, "CompassFragment").commit();
                } else {
                    fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out).show(fragmentManager.findFragmentByTag("CompassFragment")).commit();
                }
                break;

            case R.id.morseIv:
                // Without a flash there is no Morse screen, so the user gets this message instead
                // of MorseActivity.
                showMessage(getString(R.string.device_not_support_flash_light));
                break;

            case R.id.bigToggleIv:
                toggleLight();
                break;

            case R.id.sosIv:
                switchToSos();
                break;

            case R.id.normalLightIv:
                switchToNormal();
                break;

            case R.id.speedIv:
                switchToSpeed();
                break;
        }
    }

    /**
     * Reached through ScreenLightFragmentCallback once the ad flow reports back, this opens the
     * colour screen.
     */
    void setSelfAdShown(boolean selfAdShown) {
        startActivity(new Intent(getActivity(), ColorScreenActivity.class));
    }
}
