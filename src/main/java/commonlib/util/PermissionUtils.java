package commonlib.util;

import android.Manifest;
import android.app.Activity;

/**
 * The fine location runtime permission. One permission is asked, so the result holds one grant.
 */
public class PermissionUtils {

    public static boolean shouldShowLocationRationale(Activity activity) {
        return activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static void requestLocationPermission(Activity activity, int requestCode) {
        activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, requestCode);
    }
}
