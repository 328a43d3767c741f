/*
 * Shows a Google map with a compass overlay and a camera-flash toggle. onCreate wires the
 * orientation sensor to a scroll animator that drives the compass rotation, and it requests the
 * map asynchronously. onMapReady stores the map and centers it on the device's last known
 * location, asking for location permission first when needed. onResume starts the sensor and opens
 * a camera to switch the flash on, and onPause stops the sensor and releases the camera. Clicks on
 * back, flash toggle and locate all arrive at onClick, which dispatches on the view id.
 */
package com.zalreza.flashlight.pages;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalreza.flashlight.R;
import com.zalreza.flashlight.core.flash.CameraFlash;
import com.zalreza.flashlight.widget.CompassMapCoverView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import commonlib.tilt.OrientationSensor;
import commonlib.tilt.ScrollAnimator;
import commonlib.camera.CameraPermission;
import commonlib.camera.FlashUtils;
import commonlib.util.PermissionUtils;

import java.util.List;

/**
 * Flash light map activity
 */
public class FlashLightMapActivity extends DefaultBannerAdActivity implements OnMapReadyCallback {

    @BindView(R.id.compassCoverV) CompassMapCoverView compassCoverV;
    @BindView(R.id.flashToggleBtn) Button flashToggleBtn;
    @BindView(R.id.bannerAdFl) FrameLayout bannerAdFl;

    // Camera related
    CameraFlash flashController = new CameraFlash();
    /**
     * Set by startFlash from onResume and released in onPause; null while paused or when no camera
     * could be opened.
     */
    Camera camera;

    // Google map related
    GoogleMap map;

    // Compass
    OrientationSensor sensorHelper;
    /**
     * Bound to the orientation sensor in onCreate; its current value is what updateCompass applies
     * as the cover's rotation.
     */
    ScrollAnimator compassAnimator = new ScrollAnimator();

    /**
     * Does nothing when either the map or the location is missing, so a failed lookup leaves the
     * view where it was. Otherwise moveCamera jumps without animation to the location at zoom
     * level 17.
     */
    void centerMap(GoogleMap map, Location location) {
        if (map == null || location == null) {
            return;
        }
        CameraPosition position = new CameraPosition.Builder()
                .zoom(17f)
                .target(new LatLng(location.getLatitude(), location.getLongitude()))
                .build();
        map.moveCamera(CameraUpdateFactory.newCameraPosition(position));
    }

    /**
     * onResume passes null when no camera id was found, and null only shows a message. Otherwise
     * the camera is recorded so onPause can release it, the flash is turned on, and the button
     * shows its selected, on-text state.
     */
    void startFlash(Camera camera) {
        if (camera == null) {
            showMessage(R.string.can_not_open_flash_light);
            return;
        }

        this.camera = camera;
        flashController.setCamera(camera);
        flashController.setOn(true);
        flashToggleBtn.setSelected(true);
        flashToggleBtn.setText(R.string.morse_on);
    }

    /**
     * Refuses with a message when the device has no flash or camera permission is not granted.
     * Otherwise the button's selected flag and the controller are flipped together, and the label
     * follows the new selected flag, so button and flash stay in step provided they started
     * matched, as startFlash arranges.
     */
    void toggleFlash() {
        // 检查手机够不够格有闪光灯
        if (!FlashUtils.hasFlash(getApplicationContext())) {
            showMessage(R.string.can_not_open_flash_light);
            return;
        }

        // 检查拍照权限
        if (!CameraPermission.isGranted(getApplicationContext())) {
            showMessage(R.string.camera_permission_denied_message);
            return;
        }

        // 开关
        flashToggleBtn.setSelected(!flashToggleBtn.isSelected());
        flashController.toggle();
        if (flashToggleBtn.isSelected()) {
            flashToggleBtn.setText(R.string.morse_on);
        } else {
            flashToggleBtn.setText(R.string.morse_off);
        }
    }

    /**
     * Shows a rationale dialog when the platform says one is due, with both buttons routed to
     * onLocationDialogClick; otherwise it requests permission directly. Request code 3 must match
     * the case handled in onRequestPermissionsResult.
     */
    void requestLocationPermission(final Activity activity) {
        if (PermissionUtils.shouldShowLocationRationale(activity)) {
            OnClickListener listener = new OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onLocationDialogClick(activity, dialog, which);
                }
            };
            new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.permission_rationale_location)
                .setPositiveButton(R.string.ok, listener)
                .setNegativeButton(R.string.cancel, listener)
                .create().show();
        } else {
            PermissionUtils.requestLocationPermission(activity, 3);
        }
    }

    /**
     * Positive requests the permission with code 3 and negative shows the denied message; the
     * dialog is dismissed for any value of which.
     */
    final void onLocationDialogClick(Activity activity, DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            PermissionUtils.requestLocationPermission(activity, 3);
        }
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            showMessage(R.string.location_permission_denied);
        }
        dialog.dismiss();
    }

    /**
     * A null map means onMapReady has not run yet. Without fine or coarse location permission it
     * asks for one and stops here; a grant comes back through onRequestPermissionsResult, which
     * calls locate again.
     */
    void locate(GoogleMap map, Activity activity) {
        if (map == null) {
            showMessage(R.string.no_location_detected);
            return;
        }

        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestLocationPermission(activity);
            return;
        }

        if(!map.isMyLocationEnabled()) {
            map.setMyLocationEnabled(true);
        }

        // Only enabled providers are considered. The GPS fix is preferred, and the network fix is
        // used only when GPS is disabled or has no last fix. If both give nothing, centerMap
        // receives null and the map is left unmoved.
        LocationManager lm = (LocationManager)activity.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = lm.getProviders(true);
        Location location = null;

        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        if (location == null && providers.contains(LocationManager.NETWORK_PROVIDER)) {
            location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        centerMap(map, location);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flash_light_map_activity);

        // Direction labels are passed in north, east, south, west order.
        compassCoverV.setDirections(new String[] {
            getString(R.string.north), getString(R.string.east),
            getString(R.string.south), getString(R.string.west)});

        // 罗盘
        if (sensorHelper == null) {
            // The null check keeps a single sensor and listener. The animator's update listener
            // redraws the compass each time the animator calls it.
            sensorHelper = new OrientationSensor(getApplicationContext());
            compassAnimator.bindSensor(sensorHelper);
            compassAnimator.setUpdateListener(new Runnable() {
                @Override
                public void run() {
                    updateCompass();
                }
            });
        }

        // 地图
        MapFragment mapFragment = (MapFragment)getFragmentManager().findFragmentById(R.id.map);
        // The map arrives later through onMapReady; until then map stays null and locate only
        // shows a message.
        mapFragment.getMapAsync(this);
    }

    final void updateCompass() {
        compassCoverV.setCompassRotation(compassAnimator.getValue());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 3, used by the location requests, is handled here. A single granted result
        // retries locate with the stored map; an empty result array or a denial shows the denied
        // message. The call still goes on to the parent so it can handle its own codes.
        switch (requestCode) {
            case 3:
                if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locate(map, this);
                } else {
                    showMessage(R.string.location_permission_denied);
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Started here and stopped in onPause, so the sensor runs only while the activity is
        // resumed.
        sensorHelper.start();

        // A negative id means no camera was found, and startFlash(null) just reports it. The
        // result of openCamera also goes to startFlash, which would treat null the same way.
        int cid = FlashUtils.getCameraId(false);
        if (cid < 0) {
            startFlash(null);
        } else {
            startFlash(FlashUtils.openCamera(cid));
        }
    }

    @Override
    protected void onPause() {
        sensorHelper.stop();

        // A RuntimeException from release is logged instead of aborting the pause. The field is
        // cleared either way, so a second pause does not release the same camera again.
        if (camera != null) {
            try {
                camera.release();
            } catch(RuntimeException e) {
                e.printStackTrace();
            }
            camera = null;
        }
        super.onPause();
    }

    /**
     * The parent banner-ad activity places its banner into this frame.
     */
    @Override
    protected ViewGroup getBannerAdContainer() {
        return bannerAdFl;
    }

    @OnClick({
        R.id.backIv,
        R.id.flashToggleBtn,
        R.id.locateBtn
    })
    public void onClick(View v) {
        // The ids are those of the three buttons bound in the view binder; any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.flashToggleBtn:
                toggleFlash();
                break;
            case R.id.locateBtn:
                locate(map, this);
                break;
        }
    }

    /**
     * Keeps the map for later locate and permission-result calls, then centers it right away.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;
        locate(map, this);
    }
}
