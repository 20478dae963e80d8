/*
 * Holds the paints, path and shadow colors used for drawing, plus shared gradient stop tables.
 * setBaseColor derives three alpha levels of one color for the start, middle and end of a shadow
 * gradient, and shadowPaint takes the start color. The constructor calls it with black, so a new
 * renderer starts with black shadows.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

/** Paints and gradient stops used to draw shadows. */
public final class ShadowRenderer {

    public final Path shadowPath = new Path();
    public Paint fillPaint = new Paint();
    public final Paint shadowPaint = new Paint();
    public final Paint blurPaint;
    public final Paint outlinePaint;
    public int shadowStartColor;
    public int shadowMiddleColor;
    public int shadowEndColor;

    public ShadowRenderer() {
        setBaseColor(Color.BLACK);
        fillPaint.setColor(Color.TRANSPARENT);
        blurPaint = new Paint(Paint.DITHER_FLAG);
        blurPaint.setStyle(Paint.Style.FILL);
        // outlinePaint copies blurPaint's flags and fill style at this point; later changes to
        // either paint do not reach the other.
        outlinePaint = new Paint(blurPaint);
    }

    public final void setBaseColor(int shadowColor) {
        // Alpha 68 of 255 is about 27 percent, 20 is about 8 percent, and 0 is fully clear; for
        // black the start color is 0x44000000 and the middle 0x14000000.
        this.shadowStartColor = ColorUtils.setAlphaComponent(shadowColor, 68);
        this.shadowMiddleColor = ColorUtils.setAlphaComponent(shadowColor, 20);
        this.shadowEndColor = ColorUtils.setAlphaComponent(shadowColor, 0);
        this.shadowPaint.setColor(this.shadowStartColor);
    }



    /**
     * These arrays are static, so every ShadowRenderer shares them; the color arrays start filled
     * with zeros, and the positions run from 0 to 1.
     */
    public static final int[] threeStopColors = new int[3];
    public static final float[] threeStopPositions = {0.0f, 0.5f, 1.0f};
    public static final int[] fourStopColors = new int[4];
    /**
     * Two stops at 0.0 give a hard edge at the start before the gradient runs through 0.5 to 1.0.
     */
    public static final float[] fourStopPositions = {0.0f, 0.0f, 0.5f, 1.0f};



}
