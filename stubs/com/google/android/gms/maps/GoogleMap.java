// Stand-in for Google Play services' maps (a renderer and a service, not rebuilt here): it keeps
// the camera position and the my-location layer's state; nothing is drawn.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class GoogleMap {
    private CameraPosition cameraPosition;
    private boolean myLocationEnabled;

    /** Moves the camera. */
    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
    }

    /** Whether the my-location layer is on. */
    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Turns the my-location layer on or off. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }
}
