/*
 * Ad listener created for each screen-light click in ScreenLightFragment. It passes the reported
 * state to the fragment's setSelfAdShown, which opens ColorScreenActivity.
 */
package com.zalreza.flashlight.pages.main;

import commonlib.ads.AdCallback;

final class ScreenLightFragmentCallback implements AdCallback.Listener {
  private final ScreenLightFragment fragment;
  private ScreenLightFragmentCallback(ScreenLightFragment fragment) {
    this.fragment = fragment;
  }
  public static AdCallback.Listener create(ScreenLightFragment fragment) {
    return new ScreenLightFragmentCallback(fragment);
  }
  @Override
  public void onLightChanged(boolean state) {
    fragment.setSelfAdShown(state);
  }
}
