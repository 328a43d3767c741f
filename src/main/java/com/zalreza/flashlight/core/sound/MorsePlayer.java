package com.zalreza.flashlight.core.sound;

import android.content.Context;

/**
 * Base class for morse outputs. Durations are in milliseconds, with defaults of 100 for a dot and
 * 300 for a dash. The setters only store the value.
 */
public abstract class MorsePlayer {
    protected long dotDuration = 100L, dashDuration = 300L;
    protected Context context;

    public MorsePlayer(Context context) {
        this.context = context;
    }

    /**
     * Sets the length of a morse '.' symbol.
     */
    public void setDotDuration(long duration) {
        dotDuration = duration;
    }

    /**
     * Sets the length of a morse '-' symbol.
     */
    public void setDashDuration(long duration) {
        dashDuration = duration;
    }

    public abstract void playSymbol(char symbol);
}
