// Stand-in for the Tapjoy ad SDK (an ad service, not rebuilt here): connect succeeds once a key is
// given, and the activity session calls are logged.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Hashtable;

public final class Tapjoy {
    private Tapjoy() {
    }

    public static void connect(Context context, String sdkKey, Hashtable<String, ?> flags, TJConnectListener listener) {
        if (TextUtils.isEmpty(sdkKey)) {
            listener.onConnectFailure();
        } else {
            listener.onConnectSuccess();
        }
    }

    public static void onActivityStart(Activity activity) {
        Log.i("Tapjoy", "start " + activity.getLocalClassName());
    }

    public static void onActivityStop(Activity activity) {
        Log.i("Tapjoy", "stop " + activity.getLocalClassName());
    }
}
