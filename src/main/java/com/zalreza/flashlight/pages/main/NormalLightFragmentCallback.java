/*
 * Ad listener created for each screen-light click in NormalLightFragment. It passes the reported
 * state to the fragment's setSelfAdShown, which opens ColorScreenActivity.
 */
package com.zalreza.flashlight.pages.main;

import commonlib.ads.AdCallback;

final class NormalLightFragmentCallback implements AdCallback.Listener {
  private final NormalLightFragment fragment;
  private NormalLightFragmentCallback(NormalLightFragment fragment) {
    this.fragment = fragment;
  }
  public static AdCallback.Listener create(NormalLightFragment fragment) {
    return new NormalLightFragmentCallback(fragment);
  }
  @Override
  public void onLightChanged(boolean state) {
    fragment.setSelfAdShown(state);
  }
}
