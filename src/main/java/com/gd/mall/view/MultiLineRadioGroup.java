/*
 * A wrapping group of checkable chips. Chips are added from text, and each tap runs through
 * onItemClick, which enforces the choice mode and notifies the listener. onMeasure and onLayout
 * use the same wrapping rule, so lines break at the same chips in both passes. `items` holds the
 * chips in adding order; positions reported to the listener are indexes in it.
 */
package com.gd.mall.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：多行单选/多选组</p>
 * Shows text items as rounded chips that wrap onto as many lines as needed; {@link #setGravity}
 * aligns each line. In single-choice mode a tap checks that chip and unchecks the others; otherwise
 * a tap toggles the chip. Every tap is reported to the {@link OnCheckChangedListener} with the
 * chip's position among the items.
 */
public class MultiLineRadioGroup extends ViewGroup {

    /**
     * Kept in step with the child views by addItems, clearItems and removeAllViews. A chip's
     * position is its index here.
     */
    private final List<CheckBox> items = new ArrayList<>();
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private boolean singleChoice = true;
    /**
     * Only the horizontal part is used, in layoutLine.
     */
    private int gravity = Gravity.LEFT;
    private OnCheckChangedListener listener;

    public interface OnCheckChangedListener {
        void onCheckChanged(MultiLineRadioGroup group, int position, boolean isChecked);
    }

    public MultiLineRadioGroup(Context context) {
        this(context, null);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalSpacing = dp(8);
        verticalSpacing = dp(8);
    }

    /**
     * true: at most one chip is checked; false: each chip is checked on its own.
     */
    public void setChoiceMode(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    /**
     * Aligns every line: Gravity.LEFT (default), CENTER_HORIZONTAL or RIGHT.
     */
    public void setGravity(int gravity) {
        // A relayout is requested only when the value actually changes.
        if (this.gravity != gravity) {
            this.gravity = gravity;
            requestLayout();
        }
    }

    public void setOnCheckChangedListener(OnCheckChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Adds one chip per text after the existing ones.
     */
    public void addItems(List<String> texts) {
        if (texts == null) {
            return;
        }
        // A null list adds nothing. Each chip is appended to `items` and to the children, so both
        // keep the same order.
        for (String text : texts) {
            CheckBox item = createItem(text);
            items.add(item);
            addView(item);
        }
    }

    /**
     * Removes every chip.
     */
    public void clearItems() {
        // Only chips are removed, one by one. Any other child views stay.
        for (CheckBox item : items) {
            removeView(item);
        }
        items.clear();
    }

    /**
     * Removes every chip (same as {@link #clearItems()}).
     */
    public void removeAllItems() {
        clearItems();
    }

    /**
     * Unchecks every chip without telling the listener.
     */
    public void clearChecked() {
        for (CheckBox item : items) {
            item.setChecked(false);
        }
    }

    @Override
    public void removeAllViews() {
        // Emptying `items` here too keeps positions from pointing at chips that have been removed.
        super.removeAllViews();
        items.clear();
    }

    private CheckBox createItem(String text) {
        final CheckBox item = new CheckBox(getContext());
        // With the box graphic gone, only the chip background shows the checked state.
        item.setButtonDrawable(null);
        item.setText(text);
        item.setSingleLine(true);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // The first state set that matches wins, and the empty set matches any state, so the
        // checked colour must come first: red when checked, dark grey otherwise.
        item.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{0xFFE53935, 0xFF333333}));
        item.setPadding(dp(12), dp(6), dp(12), dp(6));
        StateListDrawable background = new StateListDrawable();
        // As with the text colours, the checked chip comes before the catch-all empty state.
        background.addState(new int[]{android.R.attr.state_checked}, chip(0xFFFFEBEE, 0xFFE53935));
        background.addState(new int[]{}, chip(0xFFF2F2F2, 0xFFF2F2F2));
        item.setBackgroundDrawable(background);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(item);
            }
        });
        return item;
    }

    private void onItemClick(CheckBox clicked) {
        // The CheckBox has already toggled itself.
        boolean checked = clicked.isChecked();
        // A tap on a chip that is already checked has just unchecked it, so it is forced back on
        // here. The loop leaves only the tapped chip checked.
        if (singleChoice) {
            checked = true;
            for (CheckBox item : items) {
                item.setChecked(item == clicked);
            }
        }
        if (listener != null) {
            // The listener is told about every tap, including a re-tap in single-choice mode,
            // which reports true.
            listener.onCheckChanged(this, items.indexOf(clicked), checked);
        }
    }

    private GradientDrawable chip(int fill, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        // The stroke is 1px wide; the checked chip uses it to show a red outline.
        drawable.setStroke(1, stroke);
        drawable.setCornerRadius(dp(14));
        return drawable;
    }

    private int dp(float value) {
        // Dips are converted to pixels and cut down to an int.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, every chip fits on one line. Padding wider than the view makes the
        // width negative, so it is clamped to 0 below.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int widest = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // A chip never measures wider than a whole line. Its height is left free.
            measureChild(child, MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A chip wraps only when the line already holds one. A chip wider than the line
            // therefore sits alone on its own line. For example, with a 300px line, 8px spacing
            // and chips of 120, 120 and 80, the third chip wraps, since 248 + 8 + 80 = 336.
            if (lineWidth > 0 && lineWidth + horizontalSpacing + w > maxWidth) {
                widest = Math.max(widest, lineWidth);
                height += lineHeight + verticalSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + w;
            lineHeight = Math.max(lineHeight, h);
        }
        // The last line is never closed inside the loop, so it is added here.
        widest = Math.max(widest, lineWidth);
        height += lineHeight;
        int width = widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int lineStart = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int count = getChildCount();
        // The extra pass with a null child closes and places the last line. With no children it
        // places an empty range.
        for (int i = 0; i <= count; i++) {
            View child = i < count ? getChildAt(i) : null;
            if (child != null && child.getVisibility() == GONE) {
                continue;
            }
            // This must match the wrapping test in onMeasure, or the lines would break at
            // different chips than were measured.
            boolean wraps = child != null && lineWidth > 0
                    && lineWidth + horizontalSpacing + child.getMeasuredWidth() > maxWidth;
            if (child == null || wraps) {
                // The free space is the line width minus what the chips use. A 248px line in 300px
                // leaves 52, so centred chips start 26px in.
                layoutLine(lineStart, i, top, maxWidth - lineWidth);
                top += lineHeight + verticalSpacing;
                lineStart = i;
                lineWidth = 0;
                lineHeight = 0;
            }
            if (child != null) {
                lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + child.getMeasuredWidth();
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            }
        }
    }

    /**
     * Places children [from, to) on one line starting at top, shifted by the line's free space
     * according to the gravity.
     */
    private void layoutLine(int from, int to, int top, int freeSpace) {
        int left = getPaddingLeft();
        // Masking keeps the horizontal axis only. END masks to RIGHT, and LEFT, START or no
        // gravity leave the line at the left padding.
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            // Negative free space, from a chip wider than the line, is treated as 0, so the chip
            // starts at the padding.
            left += Math.max(0, freeSpace) / 2;
        } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
            left += Math.max(0, freeSpace);
        }
        for (int i = from; i < to; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth() + horizontalSpacing;
        }
    }
}
