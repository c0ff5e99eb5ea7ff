/*
 * Draws one pale dot per pager page and a darker dot placed by the pager's page plus its scroll
 * fraction. setViewPager hooks a ViewPager's page and adapter listeners and watches the adapter's
 * data, so scrolling, swapping adapters or changing the page count all trigger a redraw. The
 * listeners write currentPage, pageOffset and adapter, and onDraw reads them. Until setViewPager
 * is given a pager, adapter stays null and the view draws nothing.
 */
package com.gd.mall.view.viewpager;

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
 * <p>描述：跟随ViewPager滑动的圆点指示器</p>
 * Grey dots, one per page, centred; the filled dot slides from one page's dot to the next while the
 * pager is dragged. Nothing is drawn for fewer than two pages.
 */
public class YCCirclePageIndicator extends View {

    private static final int PAGE_COLOR = 0xFFDDDDDD;
    private static final int FILL_COLOR = 0xFF888888;

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;

    private ViewPager viewPager;
    private PagerAdapter adapter;
    private int currentPage;
    private float pageOffset;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the leftmost visible page and positionOffset its fraction; position 1
            // with offset 0.4 puts the filled dot 40% of the way from dot 1 to dot 2.
            currentPage = position;
            pageOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            if (viewPager != null && viewPager.getScrollX() == 0) {
                currentPage = position;
                pageOffset = 0;
                invalidate();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidate();
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(@NonNull ViewPager pager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
            // Re-registers the data observer on the new adapter, so the old one no longer triggers
            // redraws, and restarts from the pager's current item.
            watchAdapter(newAdapter);
            currentPage = pager.getCurrentItem();
            pageOffset = 0;
            invalidate();
        }
    };

    public YCCirclePageIndicator(Context context) {
        this(context, null);
    }

    public YCCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Dot radius is 3dp and centre-to-centre spacing is 10dp; at density 3 that is 9px and
        // 30px.
        radius = 3 * density;
        spacing = 10 * density;
        pagePaint.setColor(PAGE_COLOR);
        pagePaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(FILL_COLOR);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Follows this pager from now on; calling it again re-reads the page count.
     */
    public void setViewPager(ViewPager pager) {
        // Detaches from the previous pager first, so only the newest pager moves the dot; a null
        // pager also stops watching its adapter.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
            viewPager.removeOnAdapterChangeListener(adapterListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            pager.addOnAdapterChangeListener(adapterListener);
            watchAdapter(pager.getAdapter());
            currentPage = pager.getCurrentItem();
        } else {
            watchAdapter(null);
        }
        pageOffset = 0;
        invalidate();
    }

    private void watchAdapter(PagerAdapter newAdapter) {
        // Returning on the same adapter keeps the observer from being registered twice.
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
        // The dots span (count - 1) * spacing, centred in the padded width: 5 pages at 30px
        // spacing span 120px, so in a 300px-wide view with no padding the dots sit at x = 90
        // through 210.
        float total = (count - 1) * spacing;
        float firstX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(firstX + i * spacing, cy, radius, pagePaint);
        }
        // Clamps the fill to the last dot; with 3 pages, page 2 at offset 0.5 stays at dot 2.
        float position = Math.min(count - 1, currentPage + pageOffset);
        canvas.drawCircle(firstX + position * spacing, cy, radius, fillPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for one dot's diameter, rounded up, plus vertical padding; the width comes from the
        // spec.
        int wantedHeight = (int) Math.ceil(radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }
}
