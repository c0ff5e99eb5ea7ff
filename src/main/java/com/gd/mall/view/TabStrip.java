/*
 * Mirrors a ViewPager as a row of TextView tabs. setViewPager hooks a page listener onto the pager
 * and a data observer onto its adapter, and updateTabs builds or retitles one weighted tab per
 * page. The page listener keeps currentPosition and positionOffset, which onDraw uses to place the
 * underline between two tabs during a drag. selectTab recolours the tabs when a page is selected.
 * A tab click goes back to the pager through setCurrentItem, which in turn fires the page
 * listener.
 */
package com.gd.mall.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * <p>描述：ViewPager的选项卡条</p>
 * One equally wide tab per page, titled with the adapter's page title. Tapping a tab switches the
 * pager to that page; the current tab is shown in red with a line under it that follows the pager
 * while it is dragged.
 */
public class TabStrip extends LinearLayout {

    private static final int TEXT_COLOR = 0xFF333333;
    private static final int SELECTED_TEXT_COLOR = 0xFFE53935;
    private static final int INDICATOR_COLOR = 0xFFE53935;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Two dp in pixels, the thickness of the line along the bottom edge.
     */
    private final int indicatorHeight;

    private ViewPager viewPager;
    private PagerAdapter adapter;
    /**
     * The page the line is drawn under; positionOffset is how far, from 0 to 1, the line has moved
     * toward the next page.
     */
    private int currentPosition;
    private float positionOffset;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            // The position is the page at the left of the drag and the offset is the share of the
            // next page in view, so the line slides before any page is selected.
            currentPosition = position;
            positionOffset = offset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Once the pager settles, the line snaps to the current page with no leftover offset.
            if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null) {
                currentPosition = viewPager.getCurrentItem();
                positionOffset = 0;
                invalidate();
            }
        }
    };

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Runs when the adapter's notifyDataSetChanged is called, so the tabs follow changes
            // to pages and titles.
            updateTabs();
        }
    };

    public TabStrip(Context context) {
        this(context, null);
    }

    public TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A ViewGroup skips onDraw by default, so this is needed for the line to be drawn.
        setWillNotDraw(false);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        indicatorPaint.setColor(INDICATOR_COLOR);
    }

    /**
     * Builds the tabs from the pager's adapter and follows the pager from now on. The adapter must
     * be set on the pager first.
     */
    public void setViewPager(ViewPager pager) {
        // Detaches from the previous pager and adapter first, so they no longer update this strip.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
            adapter = null;
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            // The adapter is read only here; one set on the pager later is not seen until
            // setViewPager is called again.
            adapter = pager.getAdapter();
            if (adapter != null) {
                adapter.registerDataSetObserver(dataObserver);
            }
            currentPosition = pager.getCurrentItem();
        }
        positionOffset = 0;
        updateTabs();
    }

    /**
     * Re-reads the page titles (and the page count) from the adapter.
     */
    public void updateTabs() {
        int count = adapter == null ? 0 : adapter.getCount();
        // Tabs are rebuilt only when the count changes; otherwise the existing tabs stay and only
        // their titles and selection are updated.
        if (getChildCount() != count) {
            removeAllViews();
            for (int i = 0; i < count; i++) {
                // Width 0 with weight 1 gives every tab an equal share of the strip's width.
                addView(createTab(i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            ((TextView) getChildAt(i)).setText(title == null ? "" : title);
        }
        // With no pager, the first tab is marked selected.
        selectTab(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    private TextView createTab(final int position) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(TEXT_COLOR);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    // Moves the pager, which reports back through pageListener to recolour the
                    // tabs and move the line.
                    viewPager.setCurrentItem(position);
                }
            }
        });
        return tab;
    }

    private void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == position);
            ((TextView) child).setTextColor(i == position ? SELECTED_TEXT_COLOR : TEXT_COLOR);
        }
        // While a drag is under way, the line keeps following onPageScrolled instead of jumping to
        // the newly selected page.
        if (positionOffset == 0) {
            currentPosition = position;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // There is nothing to draw without tabs, or when the position is past the last tab after
        // the page count shrank.
        if (getChildCount() == 0 || currentPosition >= getChildCount()) {
            return;
        }
        View tab = getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Example: with tabs 120px wide, dragging from page 1 halfway to page 2 gives offset 0.5,
        // so the span runs from 180 to 300 before the inset.
        if (positionOffset > 0 && currentPosition + 1 < getChildCount()) {
            View next = getChildAt(currentPosition + 1);
            left += (next.getLeft() - left) * positionOffset;
            right += (next.getRight() - right) * positionOffset;
        }
        // The line is half as wide as the tab, centred under it.
        float inset = (right - left) / 4;
        // For that 120px span the inset is 30px, so the line runs from 210 to 270 across the
        // strip's bottom 2dp.
        canvas.drawRect(left + inset, getHeight() - indicatorHeight, right - inset, getHeight(), indicatorPaint);
    }
}
