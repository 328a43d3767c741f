package com.zalreza.flashlight.pages;

import com.larswerkman.holocolorpicker.SaturationBar;

/**
 * Forwards every callback's color unchanged to onSaturationChanged. Holds the activity strongly.
 */
final class SaturationListener implements SaturationBar.OnSaturationChangedListener {
    private final ColorScreenActivity activity;

    private SaturationListener(ColorScreenActivity colorScreenActivity) {
        activity = colorScreenActivity;
    }

    public static SaturationBar.OnSaturationChangedListener create(ColorScreenActivity colorScreenActivity) {
        return new SaturationListener(colorScreenActivity);
    }

    @Override
    public void onSaturationChanged(int color) {
        activity.onSaturationChanged(color);
    }
}
