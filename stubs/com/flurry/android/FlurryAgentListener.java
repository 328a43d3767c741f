// Stand-in for the Flurry analytics SDK (a remote service, not rebuilt here).
package com.flurry.android;

public interface FlurryAgentListener {
    void onSessionStarted();
}
