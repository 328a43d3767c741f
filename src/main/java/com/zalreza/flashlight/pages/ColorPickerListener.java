package com.zalreza.flashlight.pages;

import com.larswerkman.holocolorpicker.ColorPicker;

/**
 * Forwards every callback's color unchanged to onColorPicked. Holds the activity strongly.
 */
final class ColorPickerListener implements ColorPicker.b {
    private final ColorScreenActivity activity;

    private ColorPickerListener(ColorScreenActivity colorScreenActivity) {
        activity = colorScreenActivity;
    }

    public static ColorPicker.b create(ColorScreenActivity colorScreenActivity) {
        return new ColorPickerListener(colorScreenActivity);
    }

    @Override
    public void a(int color) {
        activity.onColorPicked(color);
    }
}
