package com.zalreza.flashlight.pages;

import com.larswerkman.holocolorpicker.ValueBar;

/**
 * Forwards every callback's color unchanged to onValueChanged. Holds the activity strongly.
 */
final class ValueListener implements ValueBar.OnValueChangedListener {
    private final ColorScreenActivity activity;

    private ValueListener(ColorScreenActivity colorScreenActivity) {
        activity = colorScreenActivity;
    }

    public static ValueBar.OnValueChangedListener create(ColorScreenActivity colorScreenActivity) {
        return new ValueListener(colorScreenActivity);
    }

    @Override
    public void onValueChanged(int color) {
        activity.onValueChanged(color);
    }
}
