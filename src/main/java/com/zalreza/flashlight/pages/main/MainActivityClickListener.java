/*
 * Click listener handed to the self ad on back press. Any click on its view calls
 * MainActivity.exitApp, which runs the default back handling and ends the process.
 */
package com.zalreza.flashlight.pages.main;

import android.view.View;

final class MainActivityClickListener implements View.OnClickListener {
  private final MainActivity activity;
  private MainActivityClickListener(MainActivity activity) {
    this.activity = activity;
  }
  public static View.OnClickListener create(MainActivity activity) {
    return new MainActivityClickListener(activity);
  }
  @Override
  public void onClick(View view) {
    activity.exitApp(view);
  }
}
