/*
 * Image view with a pressed state and a play mark. A press sets a colour filter and a release
 * clears it. When isVideo is set, onDraw paints the play mark on top of the finished image.
 */
package com.gd.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * <p>描述：按下变暗的图片</p>
 * The picture darkens while it is pressed. When {@link #isVideo} is set, a play mark (a white
 * triangle in a dark circle) is drawn over the middle of the picture.
 */
public class ColorFilterImageView extends AppCompatImageView {

    /**
     * Translucent black. With SRC_ATOP it darkens only where the picture has pixels.
     */
    private static final int PRESSED_FILTER = Color.argb(0x66, 0, 0, 0);

    /**
     * The picture is a video's cover.
     */
    public boolean isVideo;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path triangle = new Path();

    public ColorFilterImageView(Context context) {
        this(context, null);
    }

    public ColorFilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        circlePaint.setColor(0x80000000);
        trianglePaint.setColor(Color.WHITE);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // This runs on every drawable-state change, so the filter follows the pressed state both
        // ways.
        if (isPressed()) {
            setColorFilter(PRESSED_FILTER, PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isVideo) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The mark scales with the shorter side. In a 120×90 view, r is 15, and the triangle spans
        // from cx − 5.25 to a tip at cx + 8.25, and 7.5 above and below cy.
        float r = Math.min(getWidth(), getHeight()) / 6f;
        canvas.drawCircle(cx, cy, r, circlePaint);
        triangle.reset();
        triangle.moveTo(cx - r * 0.35f, cy - r * 0.5f);
        triangle.lineTo(cx + r * 0.55f, cy);
        triangle.lineTo(cx - r * 0.35f, cy + r * 0.5f);
        triangle.close();
        canvas.drawPath(triangle, trianglePaint);
    }
}
