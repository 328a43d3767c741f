package commonlib.ads;

import android.content.Context;

/**
 * The interstitial ad unit that the ad manager serves.
 */
public class AdUnitConfig {
    final String adUnitId;

    private AdUnitConfig(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static AdUnitConfig create(Context context, String adUnitId) {
        return new AdUnitConfig(adUnitId);
    }

    public AdUnitConfig build() {
        return this;
    }
}
