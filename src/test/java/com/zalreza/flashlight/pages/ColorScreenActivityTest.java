/*
 * Opens the colour screen from MainActivity's screen button and checks that the colour wheel and
 * its saturation and value bars each repaint the screen view. Touches are sent as a down, a move
 * and an up at one point. Each assertion reads the background ColorDrawable of colorScreenV.
 */
package com.zalreza.flashlight.pages;

import static com.zalreza.flashlight.Device.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;
import com.zalreza.flashlight.Device;
import com.zalreza.flashlight.R;
import com.zalreza.flashlight.pages.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorScreenActivityTest {

    /**
     * Sends a down, a move and an up at one point, 10 ms apart, so the picker sees a whole press
     * and lets go of it.
     */
    private static void touch(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void screenButtonOpensTheColourScreenThatTheWheelAndBarsPaint() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.screenIv));
        // The screen button only starts the activity through an intent, so the test builds
        // ColorScreenActivity itself from that same intent.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ColorScreenActivity.class.getName(), opened.getComponent().getClassName());

        ColorScreenActivity activity = Robolectric.buildActivity(ColorScreenActivity.class, opened).setup().get();
        // Lets the layout pass run so the picker and bars have a width and height before any touch
        // is placed by them.
        Device.nextFrame();
        ColorPicker picker = activity.findViewById(R.id.colorPicker);
        // The colour before any touch, kept to prove that the first touch changed it.
        int before = ((ColorDrawable) activity.colorScreenV.getBackground()).getColor();

        // The wheel's left edge is cyan, across from red.
        touch(picker, picker.getWidth() * 0.05f, picker.getHeight() / 2f);
        int painted = ((ColorDrawable) activity.colorScreenV.getBackground()).getColor();
        assertNotEquals(before, painted);
        assertEquals(picker.getColor(), painted);

        SaturationBar saturation = activity.findViewById(R.id.saturationBar);
        touch(saturation, saturation.getWidth() / 2f, saturation.getHeight() / 2f);
        // Each bar then repaints the screen with its own colour.
        assertEquals(saturation.getColor(), ((ColorDrawable) activity.colorScreenV.getBackground()).getColor());
        ValueBar value = activity.findViewById(R.id.valueBar);
        touch(value, value.getWidth() / 2f, value.getHeight() / 2f);
        assertEquals(value.getColor(), ((ColorDrawable) activity.colorScreenV.getBackground()).getColor());
        // The value bar's colour differs from the wheel colour painted earlier, so the later
        // touches changed the screen again.
        assertNotEquals(painted, value.getColor());
    }
}
