/*
 * Adapts a BaseLightFragment to ValueAnimator's update callback. Each animation frame is passed
 * straight to the fragment's updateRings, so the fragment never has to implement the listener
 * interface itself.
 */
package com.zalreza.flashlight.pages.main;

import android.animation.ValueAnimator;

final class AnimatorUpdateForwarder implements ValueAnimator.AnimatorUpdateListener {
  private final BaseLightFragment lightFragment;
  private AnimatorUpdateForwarder(BaseLightFragment lightFragment) {
    this.lightFragment = lightFragment;
  }
  public static ValueAnimator.AnimatorUpdateListener create(BaseLightFragment lightFragment) {
    return new AnimatorUpdateForwarder(lightFragment);
  }
  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    lightFragment.updateRings(animator);
  }
}
