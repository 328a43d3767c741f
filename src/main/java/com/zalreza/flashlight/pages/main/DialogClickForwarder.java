/*
 * Routes a dialog button click to BaseLightFragment.onCameraDialogClick. It adds the host Fragment
 * captured at creation, so the handler knows which fragment the dialog belongs to. The dialog and
 * the button code are passed through unchanged.
 */
package com.zalreza.flashlight.pages.main;

import android.app.Fragment;
import android.content.DialogInterface;

final class DialogClickForwarder implements DialogInterface.OnClickListener {
  private final BaseLightFragment lightFragment;
  private final Fragment hostFragment;
  private DialogClickForwarder(BaseLightFragment lightFragment, Fragment hostFragment) {
    this.lightFragment = lightFragment;
    this.hostFragment = hostFragment;
  }
  /**
   * Each call builds a new forwarder, binding one light fragment and one host fragment to one
   * dialog.
   */
  public static DialogInterface.OnClickListener create(BaseLightFragment lightFragment, Fragment hostFragment) {
    return new DialogClickForwarder(lightFragment, hostFragment);
  }
  @Override
  public void onClick(DialogInterface dialog,int which) {
    lightFragment.onCameraDialogClick(hostFragment, dialog, which);
  }
}
