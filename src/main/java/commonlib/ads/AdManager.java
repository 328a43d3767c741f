package commonlib.ads;

import android.util.Log;

/**
 * Interstitial ads. The ad network itself is a stand-in here: an initialised ad unit always has an
 * interstitial to offer, and showing one only logs it.
 */
public class AdManager {
    private static AdManager instance = null;

    private AdUnitConfig config;
    private boolean ready = false;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void init(AdUnitConfig config) {
        this.config = config;
    }

    /**
     * Readies an interstitial and tells the listener whether one is ready.
     */
    public void request(AdCallback.Listener listener) {
        ready = config != null;
        listener.onLightChanged(ready);
    }

    /**
     * Shows the ready interstitial, which uses it up, and tells the listener whether one was shown.
     */
    public void showAd(AdCallback.Listener listener) {
        boolean shown = ready;
        if (shown) {
            Log.i("AdManager", "interstitial shown for " + config.adUnitId);
        }
        ready = false;
        listener.onLightChanged(shown);
    }
}
