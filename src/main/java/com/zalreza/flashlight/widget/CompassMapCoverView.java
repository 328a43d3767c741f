/*
 * Draws a fixed white ring with four direction labels inside it, spaced a quarter turn apart and
 * turned together by compassRotation degrees about the centre. setDirections and
 * setCompassRotation store their values and request a redraw. onDraw rotates the canvas once by
 * compassRotation and then a further 90 degrees after each label.
 */
package com.zalreza.flashlight.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A compass ring with the four direction labels, turned by the compass rotation.
 */
public class CompassMapCoverView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Four empty labels until setDirections is called, so onDraw always has entries to draw.
     */
    private String[] directions = {"", "", "", ""};
    private float compassRotation = 0;

    public CompassMapCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 4 dp in pixels. The label size uses scaledDensity, so it follows the
        // user's font scale.
        ringPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(Color.WHITE);
    }

    /**
     * @param nesw the labels of north, east, south and west, in that order
     */
    public void setDirections(String[] nesw) {
        // The array is kept as given. Each entry is drawn 90 degrees after the previous one, so a
        // fifth label would land on top of the first.
        directions = nesw;
        invalidate();
    }

    public void setCompassRotation(float degrees) {
        compassRotation = degrees;
        invalidate();
    }

    public float getCompassRotation() {
        return compassRotation;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f, centerY = getHeight() / 2f;
        // Subtracting the whole stroke width keeps the ring's outer edge inside the view. For
        // example, a 200 by 200 view at density 2 has its centre at 100, a stroke of 8 and a
        // radius of 92.
        float radius = Math.min(centerX, centerY) - ringPaint.getStrokeWidth();
        canvas.drawCircle(centerX, centerY, radius, ringPaint);
        // save and restore undo every rotation, so the next frame starts from an unrotated canvas.
        canvas.save();
        canvas.rotate(compassRotation, centerX, centerY);
        for (String direction : directions) {
            // Each label's baseline sits two text sizes below the top of the ring, so the text
            // falls inside it.
            canvas.drawText(direction, centerX, centerY - radius + 2 * labelPaint.getTextSize(), labelPaint);
            // Positive canvas rotation turns clockwise, so with no compass rotation the labels
            // land at the top, right, bottom and left in the given order.
            canvas.rotate(90, centerX, centerY);
        }
        canvas.restore();
    }
}
