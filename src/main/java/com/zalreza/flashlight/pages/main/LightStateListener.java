/*
 * One shared ad listener forwards every light state change to the static
 * BaseLightFragment.handleLightChanged, so it keeps no reference to any fragment.
 */
package com.zalreza.flashlight.pages.main;

import commonlib.ads.AdCallback;

final class LightStateListener implements AdCallback.Listener {
  private static final LightStateListener INSTANCE = new LightStateListener();

  private LightStateListener() {
  }

  public static AdCallback.Listener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onLightChanged(boolean state) {
    BaseLightFragment.handleLightChanged(state);
  }
}
