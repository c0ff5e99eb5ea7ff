/*
 * Clips an image view's drawing to a circle. The circle is rebuilt from the content area whenever
 * the size changes, and each draw clips the canvas to it around the normal image drawing.
 */
package com.gd.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * <p>描述：圆形图片</p>
 * Shows its picture cut to the largest circle that fits the view (e.g. a user's head portrait).
 * Any drawable works, including the cross-fading ones image loaders set.
 */
public class CircleImageView extends AppCompatImageView {

    private final Path circle = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The old circle is dropped first, or addCircle would add a second circle to the path. For
        // example, a 100×80 view with padding 10 on every side has a content area of 80×60, so the
        // circle is centred at (50, 40) with radius 30.
        circle.reset();
        float width = w - getPaddingLeft() - getPaddingRight();
        float height = h - getPaddingTop() - getPaddingBottom();
        circle.addCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f,
                Math.min(width, height) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first size change the path is empty, and clipping to it would hide
        // everything, so the picture is drawn unclipped.
        if (circle.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        // Restoring to the saved count lifts the clip, so drawing after this view's content is not
        // cut to the circle.
        int save = canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
