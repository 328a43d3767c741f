package com.zalreza.flashlight.pages;

import com.larswerkman.holocolorpicker.ValueBar;

/**
 * Forwards every callback's color unchanged to onValueChanged. Holds the activity strongly.
 */
final class ValueListener implements ValueBar.a {
    private final ColorScreenActivity activity;

    private ValueListener(ColorScreenActivity colorScreenActivity) {
        activity = colorScreenActivity;
    }

    public static ValueBar.a create(ColorScreenActivity colorScreenActivity) {
        return new ValueListener(colorScreenActivity);
    }

    @Override
    public void a(int color) {
        activity.onValueChanged(color);
    }
}
