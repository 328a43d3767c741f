package com.zalreza.flashlight;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The device the app runs on in tests.
 */
public final class Device {
    private Device() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A back camera with a torch, its flash off. */
    public static void withFlash() {
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera camera = Camera.open(0);
        Camera.Parameters parameters = camera.getParameters();
        shadowOf(parameters).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        camera.release();
    }

    public static void grantCamera() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** A user's tap, and the next frame, which lets through what the tap posted. */
    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /** A light over the next steps of 100 ms: '#' lit, '.' dark. */
    public static String blinks(int steps, BooleanSupplier lit) {
        StringBuilder blinks = new StringBuilder();
        for (int i = 0; i < steps; i++) {
            blinks.append(lit.getAsBoolean() ? '#' : '.');
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return blinks.toString();
    }

    /** Runs the action and checks that it ends the process. */
    @SuppressWarnings("removal")
    public static void assertExits(Runnable action) {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            action.run();
            throw new AssertionError("the app did not exit");
        } catch (SecurityException expected) {
            // System.exit was called.
        } finally {
            System.setSecurityManager(null);
        }
    }

    /** Whether the back camera's torch is lit. */
    public static boolean torchOn() {
        Camera camera = Camera.open(0);
        boolean on = Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
        camera.release();
        return on;
    }
}
