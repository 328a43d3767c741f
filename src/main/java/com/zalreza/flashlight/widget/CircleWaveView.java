/*
 * Draws a filled circle that grows from the view's centre while fading out, repeating every 1.5
 * seconds. startWave drives waveFraction from 0 to 1 with a ValueAnimator and redraws on every
 * frame. stopWave cancels the animator and resets the fraction, which leaves an empty drawing.
 */
package com.zalreza.flashlight.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circle that grows from the centre and fades out, over and over, while the wave runs.
 */
public class CircleWaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Non-null only while a wave is running; startWave and stopWave both rely on this.
     */
    private ValueAnimator waveAnimator;
    private float waveFraction = 0;

    public CircleWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWaveColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * Starts the wave; a running wave goes on as it is.
     */
    public void startWave() {
        // Repeated calls return here, so animators never stack on top of each other.
        if (waveAnimator != null) {
            return;
        }
        waveAnimator = ValueAnimator.ofFloat(0f, 1f);
        waveAnimator.setDuration(1500);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.addUpdateListener(animation -> {
            waveFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        waveAnimator.start();
    }

    /**
     * Stops the wave.
     */
    public void stopWave() {
        if (waveAnimator != null) {
            waveAnimator.cancel();
            // Cleared so that a later startWave creates a new animator.
            waveAnimator = null;
        }
        // A fraction of 0 gives a radius of 0, so after this redraw no circle shows.
        waveFraction = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The largest radius is half the shorter side, so at full size the circle touches the
        // nearer edges; on a 200 by 300 view it is 100.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // Setting alpha after the colour overrides the colour's own alpha. At a fraction of 0.5
        // the alpha is (int) 127.5, which is 127, and the radius is half of maxRadius.
        paint.setAlpha((int) (255 * (1 - waveFraction)));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * waveFraction, paint);
    }
}
