/*
 * Checks, explains and requests the CAMERA runtime permission. The rationale check and the request
 * go through a fragment, so the answer reaches that fragment's onRequestPermissionsResult with the
 * given request code.
 */
package commonlib.camera;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The CAMERA runtime permission.
 */
public class CameraPermission {

    public static boolean isGranted(Context context) {
        // Context.checkSelfPermission exists only from API 23, so this check assumes that level or
        // higher.
        return context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean shouldShowRationale(Fragment fragment) {
        return fragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
    }

    public static void request(Fragment fragment, int requestCode) {
        fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, requestCode);
    }
}
