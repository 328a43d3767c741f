/*
 * Blinks a FlashControl by bouncing two Runnables on a Handler: onStep lights the flash and
 * schedules offStep after periodMs, and offStep darkens it and schedules onStep, so each phase
 * lasts periodMs. setHandler and setFlash must be called before start. The running flag stops a
 * step that is already dequeued from rescheduling after stop.
 */
package com.zalreza.flashlight.core.flash;

import android.os.Handler;

public class BlinkTimer {
    Handler handler;
    FlashControl flash;
    boolean running = false;
    long periodMs = 0;

    /**
     * Computes the blinking period as 500ms * value / outOf.
     * A zero divisor gives 0ms, which keeps the flash always on.
     */
    public static long computePeriod(float value, float outOf) {
        return outOf==0 ? 0 : (long) (500f * value / outOf);
    }

    public static long computePeriod(float divisor) {
        // Divisor 2 gives 500 / 2 = 250 ms, and 0 gives steady light.
        return computePeriod(1, divisor);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setFlash(FlashControl flash) {
        this.flash = flash;
    }


    Runnable onStep = new Runnable() {
        @Override
        public void run() {
            if(running){
                flash.setOn(true);
                handler.postDelayed(offStep, periodMs);
            }
        }
    };

    Runnable offStep = new Runnable() {
        @Override
        public void run() {
            if(running) {
                flash.setOn(false);
                handler.postDelayed(onStep, periodMs);
            }
        }
    };

    public void stop(){
        if(running) {
            running = false;
            handler.removeCallbacks(onStep);
            handler.removeCallbacks(offStep);
            // Uses toggle to switch a lit flash off, so stop always leaves it dark.
            if (flash.isOn())
                flash.toggle();
        }
    }

    public void start(long periodMs){
        // Without a flash, start returns before touching the handler or the running flag.
        if(flash==null)
            return;
        // Restarting clears the pending steps first, so two on/off chains never run at once.
        if(running) {
            handler.removeCallbacks(onStep);
            handler.removeCallbacks(offStep);
        }
        this.periodMs = periodMs;
        running = true;
        // A period of 0 means steady light: the flash is switched on once and no steps are posted.
        if(0 == periodMs)
            flash.setOn(true);
        else
            handler.post(onStep);
    }

}
