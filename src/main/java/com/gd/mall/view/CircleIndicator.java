/*
 * Draws page dots for a ViewPager. It follows the pager's page changes, adapter swaps and the
 * adapter's data changes. Three listeners feed `selected` and the watched adapter, and each one
 * redraws the view. onDraw reads the count from the adapter at draw time, so the dots always match
 * the current data.
 */
package com.gd.mall.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * <p>描述：ViewPager的圆点指示器</p>
 * One dot per page, centred in the view; the dot of the current page is solid white and the others
 * are half transparent. Nothing is drawn for fewer than two pages.
 */
public class CircleIndicator extends View {

    private static final int SELECTED_COLOR = 0xFFFFFFFF;
    private static final int NORMAL_COLOR = 0x80FFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel sizes from dp: a 3dp radius and a 6dp space between neighbouring dots.
     */
    private final float radius;
    private final float gap;

    private ViewPager viewPager;
    private PagerAdapter adapter;
    /**
     * Index of the page whose dot is painted in SELECTED_COLOR.
     */
    private int selected;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selected = position;
            invalidate();
        }
    };

    /**
     * A data change can move the current page, so the index is read again from the pager.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (viewPager != null) {
                selected = viewPager.getCurrentItem();
            }
            invalidate();
        }
    };

    /**
     * When the pager gets a new adapter, the data observer moves to that adapter so later data
     * changes still redraw the dots.
     */
    private final ViewPager.OnAdapterChangeListener adapterListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(@NonNull ViewPager pager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
            watchAdapter(newAdapter);
            selected = pager.getCurrentItem();
            invalidate();
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Follows this pager from now on. Calling it again (also with the same pager after a new
     * adapter was set) picks up the current page count.
     */
    public void setViewPager(ViewPager pager) {
        // Both listeners come off the old pager, so that pager no longer drives this view.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
            viewPager.removeOnAdapterChangeListener(adapterListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            pager.addOnAdapterChangeListener(adapterListener);
            watchAdapter(pager.getAdapter());
            selected = pager.getCurrentItem();
        } else {
            watchAdapter(null);
        }
        invalidate();
    }

    private void watchAdapter(PagerAdapter newAdapter) {
        // Returning for the same adapter keeps the observer from being registered on it twice.
        if (adapter == newAdapter) {
            return;
        }
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = adapter == null ? 0 : adapter.getCount();
        if (count < 2) {
            return;
        }
        // Width of the dot row: the dot diameters plus the spaces between them, which is then
        // centred. With density 1, 3 pages and a 100px-wide view without padding, total is 3·6 +
        // 2·6 = 30 and left is 35, so the dot centres fall at 38, 50 and 62.
        float total = count * radius * 2 + (count - 1) * gap;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? SELECTED_COLOR : NORMAL_COLOR);
            canvas.drawCircle(left + radius + i * (radius * 2 + gap), cy, radius, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height wanted is one dot diameter plus the vertical padding, limited by the parent's
        // spec. The width is whatever the spec gives.
        int wantedHeight = (int) Math.ceil(radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }
}
