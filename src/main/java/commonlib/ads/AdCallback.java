package commonlib.ads;

/**
 * Answers of the ad manager.
 */
public class AdCallback {

    public interface Listener {
        /**
         * @param state whether an interstitial is ready (request) or was shown (showAd)
         */
        void onLightChanged(boolean state);
    }
}
