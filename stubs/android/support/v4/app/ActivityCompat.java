// Stand-in for the support library's ActivityCompat: the two calls the app makes, handed on to the
// framework.
package android.support.v4.app;

import android.content.Context;

public final class ActivityCompat {
    private ActivityCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    /** The value of a colour resource. */
    public static int c(Context context, int colorId) {
        return context.getColor(colorId);
    }
}
