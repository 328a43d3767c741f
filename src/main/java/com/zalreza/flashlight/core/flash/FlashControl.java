package com.zalreza.flashlight.core.flash;

/**
 * Common on/off contract that MorseSender and BlinkTimer use to drive either the camera torch or
 * the screen.
 */
public interface FlashControl {

    /**
     * Toggle the flash.
     */
    void toggle();

    /**
     * Turn the flash on or off.
     */
    void setOn(boolean on);
    /**
     * Is the flash on?
     *
     * @return True if the flash is on, false otherwise.
     */
    boolean isOn();

}
