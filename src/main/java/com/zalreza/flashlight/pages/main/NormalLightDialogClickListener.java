/*
 * Forwards both buttons of the camera-permission rationale dialog to
 * NormalLightFragment.onPermissionDialogClick. That method reads the button code to choose between
 * requesting the permission and showing the denial message.
 */
package com.zalreza.flashlight.pages.main;

import android.content.DialogInterface;

final class NormalLightDialogClickListener implements DialogInterface.OnClickListener {
  private final NormalLightFragment fragment;
  private NormalLightDialogClickListener(NormalLightFragment fragment) {
    this.fragment = fragment;
  }
  public static DialogInterface.OnClickListener create(NormalLightFragment fragment) {
    return new NormalLightDialogClickListener(fragment);
  }
  @Override
  public void onClick(DialogInterface dialog,int which) {
    fragment.onPermissionDialogClick(dialog, which);
  }
}
