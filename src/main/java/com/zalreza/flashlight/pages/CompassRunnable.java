/*
 * A Runnable that asks the given CompassFragment to redraw its compass through updateCompass each
 * time it runs; create is the only way to build one.
 */
package com.zalreza.flashlight.pages;

final class CompassRunnable implements Runnable {
    private final CompassFragment fragment;

    private CompassRunnable(CompassFragment compassFragment) {
        fragment = compassFragment;
    }

    public static Runnable create(CompassFragment compassFragment) {
        return new CompassRunnable(compassFragment);
    }

    @Override
    public void run() {
        fragment.updateCompass();
    }
}
