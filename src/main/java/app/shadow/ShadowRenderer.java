package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

/** Paints and gradient stops used to draw shadows. */
public final class ShadowRenderer {

    public final Path shadowPath = new Path();
    public Paint fillPaint = new Paint();
    public final Paint spotPaint = new Paint();
    public final Paint blurPaint;
    public final Paint outlinePaint;
    public int spotShadowColor;
    public int ambientShadowColor;
    public int keyShadowColor;

    public ShadowRenderer() {
        setBaseColor(Color.BLACK);
        fillPaint.setColor(0);
        blurPaint = new Paint(Paint.DITHER_FLAG);
        blurPaint.setStyle(Paint.Style.FILL);
        outlinePaint = new Paint(blurPaint);
    }

    public final void setBaseColor(int shadowColor) {
        this.spotShadowColor = ColorUtils.setAlphaComponent(shadowColor, 68);
        this.ambientShadowColor = ColorUtils.setAlphaComponent(shadowColor, 20);
        this.keyShadowColor = ColorUtils.setAlphaComponent(shadowColor, 0);
        this.spotPaint.setColor(this.spotShadowColor);
    }



    public static final int[] threeStopColors = new int[3];
    public static final float[] threeStopPositions = {0.0f, 0.5f, 1.0f};
    public static final int[] fourStopColors = new int[4];
    public static final float[] fourStopPositions = {0.0f, 0.0f, 0.5f, 1.0f};



}
