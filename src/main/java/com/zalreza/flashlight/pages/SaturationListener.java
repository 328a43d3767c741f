package com.zalreza.flashlight.pages;

import com.larswerkman.holocolorpicker.SaturationBar;

/**
 * Forwards every callback's color unchanged to onSaturationChanged. Holds the activity strongly.
 */
final class SaturationListener implements SaturationBar.a {
    private final ColorScreenActivity activity;

    private SaturationListener(ColorScreenActivity colorScreenActivity) {
        activity = colorScreenActivity;
    }

    public static SaturationBar.a create(ColorScreenActivity colorScreenActivity) {
        return new SaturationListener(colorScreenActivity);
    }

    @Override
    public void a(int color) {
        activity.onSaturationChanged(color);
    }
}
