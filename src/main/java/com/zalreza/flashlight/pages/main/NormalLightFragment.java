/*
 * Drives the real camera flash through a CameraFlash controller and the Camera it lends to it.
 * Turning the light on goes through applyLightMode. That method first makes sure of the camera
 * permission, either with a rationale dialog or a direct request with code 1. It then opens a
 * camera if none is ready, and only then hands it to the controller and the base class. stopLight
 * releases the camera, and onResume reapplies the light when wasOn is set but no camera is ready.
 */
package com.zalreza.flashlight.pages.main;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.OnClick;

import com.zalreza.flashlight.R;
import com.zalreza.flashlight.core.flash.CameraFlash;
import com.zalreza.flashlight.core.flash.FlashControl;
import com.zalreza.flashlight.pages.ColorScreenActivity;
import com.zalreza.flashlight.pages.CompassFragment;
import com.zalreza.flashlight.pages.morse.MorseActivity;

import commonlib.ads.AdManager;
import commonlib.camera.CameraPermission;
import commonlib.camera.FlashUtils;

public class NormalLightFragment extends BaseLightFragment {

    /**
     * Created once in the constructor, it is given the current camera each time applyLightMode
     * succeeds.
     */
    CameraFlash lightController;

    /**
     * Null until first opened, and set back to null after stopLight releases it.
     */
    Camera camera;

    public NormalLightFragment() {
        lightController = new CameraFlash();
    }

    @Override
    protected FlashControl getLightController() {
        return lightController;
    }

    /**
     * The request is made on this fragment, so the result comes back through
     * onRequestPermissionsResult with code 1.
     */
    @Override
    void requestCameraPermission(Activity activity, Fragment fragment) {
        if (CameraPermission.shouldShowRationale(this)) {
            // Both buttons share one listener, which tells them apart by the button code.
            DialogInterface.OnClickListener onDialogClickListener =
                    NormalLightDialogClickListener.create(this);
            new AlertDialog.Builder(activity).setTitle(R.string.app_name)
                    .setMessage(R.string.request_camera_permission_dialog_message)
                    .setPositiveButton(R.string.ok, onDialogClickListener)
                    .setNegativeButton(R.string.cancel, onDialogClickListener)
                    .create()
                    .show();

        } else {
            CameraPermission.request(this, 1);
        }
    }

    /**
     * A positive click retries the permission request and a negative one shows the denial message.
     * Any other code only closes the dialog.
     */
    void onPermissionDialogClick(DialogInterface dialog, int which) {
        if (which == AlertDialog.BUTTON_POSITIVE) {
            CameraPermission.request(this, 1);
        }

        if (which == AlertDialog.BUTTON_NEGATIVE) {
            showMessage(getString(R.string.camera_permission_denied_message));
        }

        dialog.dismiss();
    }

    @Override
    protected void applyLightMode() {
        // Without the permission no camera is opened; the light is applied later from
        // onRequestPermissionsResult once the permission is granted.
        if (!CameraPermission.isGranted(getActivity())) {
            requestCameraPermission(getActivity(), this);
        } else {

            // The open is skipped while the held camera is still ready, so repeated calls reuse
            // it.
            if (!FlashUtils.isFlashReady(camera)) {
                // A failed open is only logged. camera keeps its earlier value, and the check
                // below reports the failure to the user.
                try {
                    camera = FlashUtils.openCamera(FlashUtils.getCameraId(false));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }

            if (!FlashUtils.isFlashReady(camera)) {
                showMessage(getString(R.string.can_not_open_flash_light));
            } else {

                // The controller must receive the camera before the base class applies the light
                // mode.
                lightController.setCamera(camera);

                super.applyLightMode();
            }
        }
    }

    @Override
    public void stopLight() {
        // The base class stops the light while the camera is still open; only after that is the
        // camera released.
        super.stopLight();

        if (camera != null) {
            camera.release();
            // The field is cleared so that no released camera stays referenced here.
            camera = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The light is reapplied only if it was on before and the held camera is not ready, for
        // example after stopLight released it.
        if (wasOn && !FlashUtils.isFlashReady(camera)) {
            applyLightMode();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches both request calls in this class; any other code goes straight to the
        // base class.
        if (requestCode == 1) {
            // Only a grant for the single requested permission counts. An empty result, as from a
            // cancelled request, shows the denial message.
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                applyLightMode();
            } else {
                // Permission was denied or request was cancelled
                showMessage(getString(R.string.camera_permission_denied_message));
            }

        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick({R.id.screenIv, R.id.compassIv, R.id.morseIv,
            R.id.bigToggleIv, R.id.sosIv, R.id.normalLightIv, R.id.speedIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.screenIv:
                // The screen light opens only through this ad callback, which ends in
                // setSelfAdShown starting ColorScreenActivity.
                AdManager.getInstance().showAd(NormalLightFragmentCallback.create(this));
                break;

            case R.id.compassIv:
                FragmentManager fragmentManager = getFragmentManager();

                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                // The compass is added on first use under the tag that MainActivity.onBackPressed
                // looks up; later clicks only show the existing one again.
                if (fragmentManager.findFragmentByTag("CompassFragment") == null) {
                    CompassFragment compassFragment = new CompassFragment();
                    fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                            .add(android.R.id.content, compassFragment, "CompassFragment")
                            .commit();
                } else {
                    fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                            .show(fragmentManager.findFragmentByTag("CompassFragment"))
                            .commit();
                }

                break;

            case R.id.morseIv:
                // The light is stopped and the camera released before the Morse screen opens.
                stopLight();
                startActivity(new Intent(getActivity(), MorseActivity.class));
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
     * Called from NormalLightFragmentCallback after the ad flow, this opens the colour screen
     * whatever value it receives.
     */
    void setSelfAdShown(boolean selfAdShown) {
        startActivity(new Intent(getActivity(), ColorScreenActivity.class));
    }
}
