/*
 * Fills the screen with one colour taken from a colour wheel that has saturation and value bars
 * attached to it. onCreate links the bars to the wheel and sets a listener on each of the three
 * widgets; each listener is built by a create factory from this activity. onColorPicked,
 * onSaturationChanged and onValueChanged each paint colorScreenV with the colour they are given.
 */
package com.zalreza.flashlight.pages;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;

import com.zalreza.flashlight.R;

/**
 * Fills the screen with the colour chosen on the colour wheel and its saturation and value bars.
 */
public class ColorScreenActivity extends Activity {
    View colorScreenV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_screen_activity);
        colorScreenV = findViewById(R.id.colorScreenV);

        ColorPicker picker = findViewById(R.id.colorPicker);
        SaturationBar saturationBar = findViewById(R.id.saturationBar);
        ValueBar valueBar = findViewById(R.id.valueBar);
        // The bars are linked to the wheel before any listener is set, so they work on the wheel's
        // colour from the start.
        picker.addSaturationBar(saturationBar);
        picker.addValueBar(valueBar);
        picker.setOnColorChangedListener(ColorPickerListener.create(this));
        saturationBar.setOnSaturationChangedListener(SaturationListener.create(this));
        valueBar.setOnValueChangedListener(ValueListener.create(this));

        // No listener has fired yet when the screen first shows, so the wheel's current colour is
        // painted once here.
        onColorPicked(picker.getColor());
    }

    void onColorPicked(int color) {
        colorScreenV.setBackgroundColor(color);
    }

    void onSaturationChanged(int color) {
        colorScreenV.setBackgroundColor(color);
    }

    void onValueChanged(int color) {
        colorScreenV.setBackgroundColor(color);
    }
}
