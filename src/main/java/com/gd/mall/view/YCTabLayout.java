/*
 * A horizontally scrolling tab strip driven by a ViewPager: one TextView per adapter page sits in
 * a LinearLayout inside a HorizontalScrollView, with optional mask views layered over the left and
 * right edges. setupWithViewPager must come before populateTabs, since tab building and clicks
 * read the pager and its adapter. Page-scroll callbacks update selectedPosition and
 * positionOffset, which the scroll view's onDraw uses to slide a rounded indicator between tabs.
 * Page selection restyles the tabs and scrolls the chosen one toward the centre. Tab clicks switch
 * pages without animation and notify an optional listener, and the scroll view saves and restores
 * the selected position.
 */
package com.gd.mall.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.mall.R;

public class YCTabLayout extends FrameLayout{
    /**
     * Last tab scrollToTab handled; it starts at 0, so a request to scroll to tab 0 before any
     * other tab is ignored.
     */
    private int currentPosition;
    /**
     * Tab the indicator is drawn under. It is set by page-scroll callbacks, by restored state, and
     * by the pager's current item after the first layout.
     */
    private int selectedPosition = 0;
    /**
     * Fraction from 0 to 1 of the swipe from selectedPosition toward the next tab, used to
     * interpolate the indicator.
     */
    private float positionOffset = 0.f;
    private ViewPager viewPager;
    private Typeface typeface = null;
    private int tabCount;
    private int textSize;
    /**
     * Ratio of unselected to selected text size, applied as the scale of unselected tabs; e.g.
     * 14px over 18px gives about 0.78.
     */
    private float textScale;
    private int selectedTextSize;
    private int textColor;
    private int selectedTextColor;
    private int selectedTypefaceStyle;
    private LinearLayout tabContainer;
    private int tabPadding;
    private int firstTabPadding;
    /**
     * In tab mode 1, the number of tabs that share the view's width; 0 lets tabs wrap their
     * content.
     */
    private int maxVisibleTabs;
    private LinearLayout.LayoutParams tabLayoutParams;
    private TabScrollView scrollView;
    private Paint indicatorPaint;
    private int indicatorColor;
    private int indicatorHeight;
    private int indicatorInset;
    private int indicatorRadius;
    private RectF indicatorRect;
    private int scrollOffset;
    /**
     * Mode 1 lets tabs keep their own or fixed widths and scroll; any other value gives every tab
     * an equal weighted share of the width.
     */
    private int tabMode;
    private View rightMaskView;
    private View leftMaskView;
    public OnTabClickListener tabClickListener;
    /**
     * Carries selectedPosition through instance state; the parcel constructor must read the int in
     * the same order writeToParcel writes it, after the superclass state.
     */
    private static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        int position;

        private SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel source) {
            super(source);
            position = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(position);
        }
    }
    /**
     * Inner, non-static scroll view so its drawing and state hooks can read and write the outer
     * layout's tab fields.
     */
    private class TabScrollView extends HorizontalScrollView{
        public TabScrollView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            if (isInEditMode() || tabCount == 0) {
                return;
            }

            final int height = getHeight();
            indicatorPaint.setColor(indicatorColor);

            // draw indicator line

            // default: line below current tab
            View currentTab = tabContainer.getChildAt(selectedPosition);
            float lineLeft = 0;
            float lineRight = 0;

            // With no inset, the bar spans the tab's content between its paddings; otherwise it is
            // a centred bar indicatorInset wide, e.g. a 200px tab with inset 40 gives offset 80,
            // so the bar runs from left+80 to right-80. An inset wider than the tab gives offset 0
            // and a full-width bar.
            if (indicatorInset == 0) {
                lineLeft = currentTab.getLeft() + currentTab.getPaddingLeft();
                lineRight = currentTab.getRight() - currentTab.getPaddingRight();
            } else {
                int offset = (currentTab.getWidth() - indicatorInset) / 2;
                if (offset < 0) {
                    offset = 0;
                }
                lineLeft = currentTab.getLeft() + offset;
                lineRight = currentTab.getRight() - offset;
            }

            // During a swipe, both edges move linearly toward the next tab's edges, e.g. offset
            // 0.25 with left edges 100 and 300 gives 150. The last tab has no next tab, so nothing
            // is interpolated there.
            if (positionOffset > 0.f && selectedPosition < (tabCount - 1)) {
                // draw line in between current tab and next tab
                // need to evaluate line position
                View nextTab = tabContainer.getChildAt(selectedPosition + 1);
                float nextTabLeft = 0;
                float nextTabRight = 0;

                if (indicatorInset == 0) {
                    nextTabLeft = nextTab.getLeft() + nextTab.getPaddingLeft();
                    nextTabRight = nextTab.getRight() - nextTab.getPaddingLeft();
                } else {
                    int offset = (nextTab.getWidth() - indicatorInset) / 2;
                    if (offset < 0) {
                        offset = 0;
                    }
                    nextTabLeft = nextTab.getLeft() + offset;
                    nextTabRight = nextTab.getRight() - offset;
                }

                lineLeft = positionOffset * nextTabLeft
                        + (1.f - positionOffset) * lineLeft;
                lineRight = positionOffset * nextTabRight
                        + (1.f - positionOffset) * lineRight;
            }

            indicatorRect.set(lineLeft, height - indicatorHeight, lineRight,
                    height);
            canvas.drawRoundRect(indicatorRect, indicatorRadius, indicatorRadius,
                    indicatorPaint);
        }

        @Override
        protected void onScrollChanged(int scrollXPosition, int b, int c, int d) {

            super.onScrollChanged(scrollXPosition, b, c, d);
            // Keeps the edge masks in step with the scroll position.
            setMaskViewVisible(scrollXPosition);
        }

        @Override
        public void onRestoreInstanceState(Parcelable state) {
            // State of any other type is logged, along with the first view found sharing this
            // scroll view's id, and ignored without passing it to the superclass.
            if (!(state instanceof SavedState)) {
                StringBuilder builder = new StringBuilder(128)
                        .append("[UPTabLayout] onRestoreInstanceState error: ")
                        .append("state=").append(state.getClass().getName());
                View conflictView = findConflictingView(getRootView());
                if (conflictView != null) {
                    builder.append(" ").append("conflict=").append("[")
                            .append(conflictView.getId()).append("]")
                            .append(conflictView.getClass().getSimpleName());
                }
                Log.w("YCTabLayout", builder.toString());
                return;
            }

            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());

            // Writes the restored tab back into the outer layout and requests layout so the tabs
            // and indicator reflect it.
            YCTabLayout.this.selectedPosition = savedState.position;
            requestLayout();
        }

        @Override
        public Parcelable onSaveInstanceState() {
            Parcelable superState = super.onSaveInstanceState();
            SavedState savedState = new SavedState(superState);
            savedState.position = YCTabLayout.this.selectedPosition;

            return savedState;
        }
        /**
         * Follows only the first-child chain down from the given view and returns the first view
         * whose id equals this scroll view's id, or null.
         */
        private View findConflictingView(View v) {

            if (null != v) {
                if (v.getId() == getId()) {
                    return v;
                }

                if ((v instanceof ViewGroup) && ((ViewGroup) v).getChildCount() > 0) {
                    return findConflictingView(((ViewGroup) v).getChildAt(0));
                }
            }

            return null;
        }
    }
    public interface OnTabClickListener {
        void onTabClick(int position);
    }
    public YCTabLayout(Context context) {
        this(context, null);
    }

    public YCTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The scroll view gets a fixed id because Android saves and restores view state only for views
     * with ids. setWillNotDraw(false) lets this FrameLayout draw. fillViewport stretches the tab
     * row to the full width when the tabs are narrower than the view.
     */
    public YCTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setWillNotDraw(false);

        scrollView = new TabScrollView(context, attrs, defStyle);
        scrollView.setId(R.id.yc_base_ui_nested_scroll_id_tab_scroll_view);
        scrollView.setFillViewport(true);
        FrameLayout.LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(scrollView, layoutParams);

        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(tabContainer);

        Resources resources = getResources();

        // Indices into the YCBaseUITabLayout styleable; each dimension that is not set falls back
        // to a value from the app's dimension resources.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.YCBaseUITabLayout);

        //scrollOffset
        if (typedArray.hasValue(11)) {
            this.scrollOffset = typedArray.getDimensionPixelSize(11, 0);
        } else {
            this.scrollOffset = resources
                    .getDimensionPixelSize(R.dimen.yc_base_ui_tab_scroll_offset);
        }

        //textSize
        if (typedArray.hasValue(16)) {
            this.textSize = typedArray.getDimensionPixelSize(16, 0);
        } else {
            this.textSize = resources
                    .getDimensionPixelSize(R.dimen.yc_base_ui_tab_text_unselected_size);
        }

        //height
        if (typedArray.hasValue(6)) {
            this.indicatorHeight = typedArray.getDimensionPixelSize(6, 0);
        } else {
            this.indicatorHeight = resources.getDimensionPixelSize(
                    R.dimen.yc_base_ui_tab_indicator_height);
        }

        //indicatorInset
        this.indicatorInset = typedArray.getDimensionPixelSize(7, 0);

        //tabPadding
        if (typedArray.hasValue(8)) {
            this.tabPadding = typedArray.getDimensionPixelSize(8, 0);
        } else {
            this.tabPadding = resources.getDimensionPixelSize(
                    R.dimen.yc_base_ui_tab_item_padding);
        }

        // With a distinct selected size, unselected tabs are scaled down by textSize over
        // selectedTextSize; without one the scale is 1 and tabs are not scaled.
        if (typedArray.hasValue(15)) {
            this.selectedTextSize = typedArray.getDimensionPixelSize(15,
                    textSize);
            this.textScale = ((float) this.textSize / this.selectedTextSize);
        } else {
            this.selectedTextSize = textSize;
            this.textScale = 1.f;
        }

        // The first tab's left padding defaults to the ordinary tab padding.
        this.firstTabPadding = typedArray.getDimensionPixelSize(0, tabPadding);

        this.textColor = typedArray.getColor(14, Color.WHITE);
        this.selectedTextColor = typedArray.getColor(12, Color.WHITE);
        this.indicatorColor = typedArray.getColor(5, Color.WHITE);
        this.tabMode = typedArray.getInteger(10, 0);
        this.selectedTypefaceStyle = typedArray.getInteger(13, 0);
        this.maxVisibleTabs = typedArray.getInt(9, 0);

        int leftMaskWidth = typedArray.hasValue(4) ?
                typedArray.getDimensionPixelSize(4, 0) :
                resources.getDimensionPixelSize(R.dimen.yc_base_ui_tab_mask_width);

        int rightMaskWidth = typedArray.hasValue(2) ?
                typedArray.getDimensionPixelSize(2, 0) :
                resources.getDimensionPixelSize(R.dimen.yc_base_ui_tab_mask_width);

        // Masks are added after the scroll view, so they draw above the tabs at their edges.
        if (typedArray.hasValue(3)) {
            Drawable leftMaskDrawable = typedArray.getDrawable(3);
            leftMaskView = new View(context);
            leftMaskView.setBackgroundDrawable(leftMaskDrawable);
            addView(leftMaskView, new LayoutParams(leftMaskWidth, LayoutParams.MATCH_PARENT, Gravity.LEFT));
        }

        if (typedArray.hasValue(1)) {
            Drawable rightMaskDrawable = typedArray.getDrawable(1);

            rightMaskView = new View(context);
            rightMaskView.setBackgroundDrawable(rightMaskDrawable);
            addView(rightMaskView, new LayoutParams(rightMaskWidth, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        }

        typedArray.recycle();

        // Paint
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);

        indicatorRect = new RectF();
        indicatorRadius = resources
                .getDimensionPixelSize(R.dimen.yc_base_ui_tab_indicator_radius);

        tabLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }
    /**
     * Throws IllegalStateException if the pager has no adapter; each call adds the page-change
     * listener again before rebuilding the tabs.
     */
    public void setupWithViewPager(ViewPager vp) {
        this.viewPager = vp;

        if (this.viewPager.getAdapter() == null) {
            throw new IllegalStateException(
                    "ViewPager does not have adapter instance.");
        }

        vp.addOnPageChangeListener(pageChangeListener);
        populateTabs();
    }
    /**
     * Rebuilds every tab from the adapter's titles. In mode 1 with maxVisibleTabs set, tabs share
     * the width equally when they all fit, or otherwise take a fixed width.
     */
    public void populateTabs() {
        tabContainer.removeAllViews();
        tabCount = viewPager.getAdapter().getCount();
        if (tabMode == 1) {
            if (maxVisibleTabs > 0) {
                if (tabCount <= maxVisibleTabs) {
                    tabLayoutParams = new LinearLayout.LayoutParams(
                            0, LayoutParams.MATCH_PARENT, 1.f);
                } else {
                    // Fixed tab width is read from this view's current width, or the screen's
                    // before the first layout. Example: 1080 wide, 4 visible gives 270px tabs.
                    tabLayoutParams = new LinearLayout.LayoutParams((getWidth() > 0 ? getWidth()
                            : getResources().getDisplayMetrics().widthPixels) / maxVisibleTabs, LayoutParams.MATCH_PARENT);
                }
            } else {
                tabLayoutParams = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
        } else {
            tabLayoutParams = new LinearLayout.LayoutParams(
                    0, LayoutParams.MATCH_PARENT, 1.f);
        }
        for (int i = 0; i < tabCount; i++) {

            String title = viewPager.getAdapter().getPageTitle(i).toString();
            addTab(i, title);
        }

        // Styles the tabs right away, before any layout, so they are drawn with the selected and
        // unselected look from the start.
        updateTabStyles(selectedPosition);

        // One-shot listener: after the first layout, when tab positions are known, it syncs
        // selection with the pager, scrolls to that tab and sets the masks, then removes itself
        // using the API-appropriate call.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                selectedPosition = viewPager.getCurrentItem();
                scrollToTab(selectedPosition);
                setMaskViewVisible(scrollView.getScrollX());
            }

        });
    }
    /**
     * The right mask hides once the scroll reaches the last tab's right edge minus this view's
     * width; the left mask hides while the scroll is within the first tab's left padding. At least
     * one tab must exist, since both tabs are read unconditionally.
     */
    private void setMaskViewVisible(int xPosition) {

        View leftTab = tabContainer.getChildAt(0);
        boolean isRightMost = xPosition >= (tabContainer.getChildAt(tabCount - 1).getRight() - getWidth());

        if (rightMaskView != null) {
            rightMaskView.setVisibility(isRightMost ? GONE : VISIBLE);
        }
        boolean isLeftMost = scrollView.getScrollX() <= leftTab.getPaddingLeft();
        if (leftMaskView != null) {
            leftMaskView.setVisibility(isLeftMost ? GONE : VISIBLE);
        }
    }
    /**
     * Tabs are centred, single-line TextViews in the normal colour; only the first tab uses
     * firstTabPadding on its left.
     */
    private void addTab(final int position, String title) {

        final TextView tabView = new TextView(getContext());

        tabView.setText(title);
        tabView.setGravity(Gravity.CENTER);
        tabView.setSingleLine();
        tabView.setTextColor(textColor);

        if (position == 0) {
            tabView.setPadding(firstTabPadding, 0, tabPadding, 0);
        } else {
            tabView.setPadding(tabPadding, 0, tabPadding, 0);
        }

        addTabView(position, tabView);
    }
    /**
     * A click jumps to the page without smooth scrolling, and the pager's page-change callback
     * then restyles and scrolls the strip. All tabs share the one tabLayoutParams instance chosen
     * in populateTabs.
     */
    private void addTabView(final int position, View view) {

        view.setFocusable(true);

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                viewPager.setCurrentItem(position, false);
                if(tabClickListener != null){
                    tabClickListener.onTabClick(position);
                }
            }
        });

        tabContainer.addView(view, position, tabLayoutParams);
    }
    /**
     * Every tab is given selectedTextSize in pixels; unselected tabs are then scaled down by
     * textScale, so they appear at textSize. Only the selected tab gets selectedTypefaceStyle and
     * selectedTextColor.
     */
    private void updateTabStyles(int position) {

        for (int i = 0; i < tabCount; i++) {

            View view = tabContainer.getChildAt(i);

            if (view instanceof TextView) {

                boolean isSelected = (i == position);

                TextView tabView = null;
                tabView = (TextView) view;

                tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);

                tabView.setTypeface(typeface,
                        isSelected ? selectedTypefaceStyle : Typeface.NORMAL);
                tabView.setTextColor(isSelected ? selectedTextColor : textColor);

                applyTabScale(tabView, isSelected ? 1.f : 0.f);
            }
        }
    }
    /**
     * Interpolates linearly between textScale at value 0 and full size at value 1.
     */
    private void applyTabScale(TextView tabView, float value) {

        if (tabView == null) {
            return;
        }

        float scale = (value * (1.f - textScale)) + textScale;

        tabView.setScaleX(scale);
        tabView.setScaleY(scale);
    }
    /**
     * Does nothing when there are no tabs or the tab is already current; if no child exists at the
     * current index, it only records the new index.
     */
    private void scrollToTab(int tabPosition) {
        if(tabCount==0){
            return;
        }

        if(currentPosition==tabPosition){
            return;
        }

        if(tabContainer.getChildAt(currentPosition)==null) {
            currentPosition=tabPosition;
            return;
        }

        final View selectedChild = tabContainer.getChildAt(tabPosition);
        View nextChild = (tabPosition + 1) < tabContainer.getChildCount() ?
                tabContainer.getChildAt(tabPosition + 1) : null;
        int selectedWidth = selectedChild != null ? selectedChild.getWidth() : 0;
        int nextWidth = nextChild != null ? nextChild.getWidth() : 0;
        // base scroll amount: places center of tab in center of parent
        int scrollBase = selectedChild.getLeft()  + selectedWidth / 2 - getWidth()/2;
        // offset amount: always zero here
        int scrollOffset = (int) ((selectedWidth + nextWidth) * 0.5f * 0);

        int scrollAmount = 0;
        if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_LTR) {
            scrollAmount = scrollBase + scrollOffset;
        } else {
            scrollAmount = scrollBase - scrollOffset;
        }
        // Moving forward scrolls only for tabs past index 1, and moving back only for tabs before
        // the last two, so tabs near either end leave the strip where it is.
        if(currentPosition< tabPosition){
            if(tabPosition>1) {
                scrollView.smoothScrollTo(scrollAmount, 0);
            }
        }else{
            if(tabPosition< (tabCount-2)) {
                scrollView.smoothScrollTo(scrollAmount, 0);
            }
        }

        currentPosition = tabPosition;
    }
    private final ViewPager.OnPageChangeListener  pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Restyles and scrolls whenever the pager settles on a new page, including after a tab
            // click.
            updateTabStyles(position);
            scrollToTab(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The indicator follows the page the swipe starts from; when the offset neither grows
            // nor shrinks while staying above 0, the tabs are restyled for that page.
            selectedPosition = position;

            if (YCTabLayout.this.positionOffset < positionOffset) {
                // left side
                TextView textViewLeft = (TextView) tabContainer.getChildAt(position);
                // right side
                TextView textViewRight = (TextView) tabContainer.getChildAt(position + 1);

            } else if (YCTabLayout.this.positionOffset > positionOffset && positionOffset > 0) {
                // right side
                TextView textViewRight = (TextView) tabContainer.getChildAt(position + 1);
                // left side
                TextView textViewLeft = (TextView) tabContainer.getChildAt(position);

            } else {
                updateTabStyles(position);
            }

            // Stores the offset for the next comparison and redraws the scroll view so the
            // indicator moves.
            YCTabLayout.this.positionOffset = positionOffset;
            scrollView.invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // bring the current tab into view once scrolling stops
                scrollToTab(viewPager.getCurrentItem());
            }
        }
    };

    public int getTextSize() {
        return textSize;
    }
    /**
     * Takes a size in pixels, recomputes the unselected scale against selectedTextSize and
     * restyles the tabs.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        this.textScale = ((float) this.textSize / this.selectedTextSize);
        updateTabStyles(selectedPosition);
    }
    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        updateTabStyles(selectedPosition);
    }

    public int getTextColor() {
        return textColor;
    }
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles(selectedPosition);
    }
    /**
     * Only sets the mode and layout params; populateTabs reads the mode and replaces these params,
     * so tabs already built keep their widths until it runs again.
     */
    public void setTabMode(int mode) {
        this.tabMode = mode;
        if (mode == 1) {
            tabLayoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        } else {
            tabLayoutParams = new LinearLayout.LayoutParams(
                    0, LayoutParams.MATCH_PARENT, 1.f);
        }
    }
}
