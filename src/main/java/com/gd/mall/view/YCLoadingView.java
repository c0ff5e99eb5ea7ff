/*
 * Draws a round-capped arc with a 2 dp stroke inside a 20 dp default square. While no animation
 * runs, setProgress sets a static arc that grows clockwise from the top. startAnimation instead
 * spins a 270° arc endlessly, which replaces the progress arc until stopAnimation. The animator
 * field is the mode switch read by setProgress and onDraw, and detaching from the window stops it.
 */
package com.gd.mall.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * <p>描述：下拉刷新的加载圈</p>
 * While the list is pulled, an arc grows with the pull ({@link #setProgress}); while loading, a
 * three-quarter arc turns round ({@link #startAnimation()}). Style 0 is grey for light
 * backgrounds, any other style white for dark ones.
 */
public class YCLoadingView extends View {

    private static final int DARK_COLOR = 0xFF999999;
    private static final int LIGHT_COLOR = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final int defaultSize;
    private float progress;
    private float rotation;
    private ValueAnimator animator;

    public YCLoadingView(Context context) {
        this(context, null);
    }

    public YCLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YCLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // 20 dp in pixels, e.g. 60 px at density 3; onMeasure adds the padding to it.
        defaultSize = (int) (20 * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2 * density);
        paint.setColor(DARK_COLOR);
    }

    /**
     * 0: grey; anything else: white.
     */
    public void setStyle(int style) {
        paint.setColor(style == 0 ? DARK_COLOR : LIGHT_COLOR);
        invalidate();
    }

    /**
     * How far the list has been pulled, 0 to 1 (more counts as 1).
     */
    public void setProgress(float progress) {
        // Clamped, so 1.4 draws the same as 1 and a negative value draws nothing. While spinning,
        // the value is stored but not drawn until the animation stops.
        this.progress = Math.max(0f, Math.min(1f, progress));
        if (animator == null) {
            invalidate();
        }
    }

    public void startAnimation() {
        // A second call while running does nothing, so the rotation is not restarted.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 360f);
        // One full turn, 0 to 360°, every 800 ms at constant speed, repeating until cancelled.
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Reset so the next startAnimation begins at the top. The redraw then shows the progress
        // arc, or nothing if progress is 0.
        rotation = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the endless animator, whose listener would otherwise keep invalidating a view no
        // longer shown.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the padded 20 dp unless the parent's spec is EXACTLY, or AT_MOST with
        // less room.
        setMeasuredDimension(resolveSize(defaultSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(defaultSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke is inset on each side so the thick line is not cut at the edges. The arc
        // square is centred in the padded area, e.g. a 100×60 area gives a 60 px square 20 px from
        // the left.
        float inset = paint.getStrokeWidth() / 2;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        float left = getPaddingLeft() + (width - size) / 2 + inset;
        float top = getPaddingTop() + (height - size) / 2 + inset;
        arcBounds.set(left, top, left + size - inset * 2, top + size - inset * 2);
        if (animator != null) {
            // Starting at rotation − 90 puts the arc's start at the top when rotation is 0 and
            // turns it clockwise.
            canvas.drawArc(arcBounds, rotation - 90, 270, false, paint);
        } else if (progress > 0) {
            // At most 330°, so a gap stays even at full pull, e.g. progress 0.5 draws 165°.
            canvas.drawArc(arcBounds, -90, 330 * progress, false, paint);
        }
    }
}
