/*
 * Adapts the holo color picker's color-change callback to ColorScreenActivity: create wraps one
 * activity, and each picked color int is passed unchanged to its onColorPicked method.
 */
package com.zalreza.flashlight.pages;

import com.larswerkman.holocolorpicker.ColorPicker;

final class ColorPickerListener implements ColorPicker.OnColorChangedListener {
    private final ColorScreenActivity activity;

    private ColorPickerListener(ColorScreenActivity colorScreenActivity) {
        activity = colorScreenActivity;
    }

    public static ColorPicker.OnColorChangedListener create(ColorScreenActivity colorScreenActivity) {
        return new ColorPickerListener(colorScreenActivity);
    }

    @Override
    public void onColorChanged(int color) {
        activity.onColorPicked(color);
    }
}
