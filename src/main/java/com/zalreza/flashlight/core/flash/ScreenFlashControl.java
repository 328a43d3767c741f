/*
 * Turns the screen into a flash: switching on shows a view and raises brightness to 255 after
 * saving the current level, and switching off hides the view and restores the saved level. setView
 * and setBrightnessControl must be called first, and setOn does nothing to the screen while
 * brightness is null. animateOn ramps brightness up over a given duration instead of jumping, and
 * restores the saved level if the ramp is cancelled.
 */
package com.zalreza.flashlight.core.flash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.zalreza.flashlight.core.screen.ScreenBrightness;

public class ScreenFlashControl implements FlashControl {

    View view;
    ScreenBrightness brightness;
    boolean on = false;

    ObjectAnimator animator;

    public void show(){
        view.setVisibility(View.VISIBLE);
        // Saving before raising lets hide put back the user's level.
        brightness.saveBrightness();
        brightness.setBrightness(255);
    }

    public void hide(){
        view.setVisibility(View.GONE);
        brightness.restoreBrightness();
    }

    public void animateOn(long duration){
        // Cancelling a running ramp fires onAnimationCancel, which restores the old level before
        // this call saves it again.
        if(animator!=null && animator.isRunning())
            animator.cancel();

        view.setVisibility(View.VISIBLE);
        brightness.saveBrightness();
        // The property name makes ObjectAnimator call setBrightness on every frame, from the
        // current level up to 255.
        animator = ObjectAnimator.ofInt(brightness, "brightness",  brightness.getBrightness(), 255);
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                brightness.restoreBrightness();
            }
        });
        animator.start();
    }

    /**
     * Sets the Brightness Control.
     */
    public void setBrightnessControl(ScreenBrightness brightness) {
        this.brightness = brightness;
    }

    /**
     * Sets the view to be toggled on/off
     */
    public void setView(View view) {
        this.view = view;
    }

    /**
     * Toggle the flash.
     */
    @Override
    public void toggle() {
        on = !on;
        setOn(on);
    }

    /**
     * Turn the visual flash on or off.
     */
    @Override
    public void setOn(boolean on) {
        this.on = on;
        // Turning on when brightness is already 255 skips show, so the saved level is not
        // overwritten with 255; turning off always hides and restores.
        if (brightness!=null && (!on || brightness.getBrightness() != 255)){
            if(on) show();
            else hide();
        }
    }

    /**
     * Is the flash on?
     *
     * @return True if the flash is on, false otherwise.
     */
    @Override
    public boolean isOn() {
        return on;
    }
}
