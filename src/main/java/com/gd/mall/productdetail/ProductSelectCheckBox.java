/*
 * Lays out a wrapping row of labels. setData builds one TextView per value, selectedPosition
 * records the single choice, and refreshLabels restyles every label from it. A tap goes through
 * select, which updates the state, restyles and then notifies. onMeasure and onLayout walk the
 * labels with the same wrapping rule and gap, so they must stay in step when either changes.
 */
package com.gd.mall.productdetail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The values of one goods attribute (for example the colours), laid out as labels that wrap onto
 * new lines. At most one value is chosen: tapping a value chooses it, tapping the chosen value
 * again clears the choice. Each change goes to the OnSelectListener with the value's position, or
 * -1 when the choice was cleared.
 */
public class ProductSelectCheckBox extends ViewGroup {

    public interface OnSelectListener {
        /**
         * Receives the box itself and is called after the labels are restyled.
         */
        void onSelect(ProductSelectCheckBox view, int position);
    }

    private List<String> data;
    private OnSelectListener onSelectListener;
    /**
     * Index into both data and the child views; -1 means nothing is chosen.
     */
    private int selectedPosition = -1;
    /**
     * Used both as the horizontal space between labels and as the vertical space between lines, in
     * pixels.
     */
    private final int gap;

    public ProductSelectCheckBox(Context context) {
        this(context, null);
    }

    public ProductSelectCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = dp(10);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public List<String> getData() {
        return data;
    }

    /**
     * Shows one label per value, with none chosen.
     */
    public void setData(List<String> data) {
        this.data = data;
        // Resets the choice without calling the listener, so a new list starts unchosen silently.
        selectedPosition = -1;
        removeAllViews();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            TextView label = new TextView(getContext());
            label.setText(data.get(i));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setGravity(Gravity.CENTER);
            label.setPadding(dp(12), dp(5), dp(12), dp(5));
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the chosen label clears it (-1); tapping another label moves the
                    // choice there.
                    select(selectedPosition == position ? -1 : position);
                }
            });
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        refreshLabels();
    }

    private void select(int position) {
        selectedPosition = position;
        refreshLabels();
        if (onSelectListener != null) {
            onSelectListener.onSelect(this, position);
        }
    }

    /**
     * The chosen label is red on pink with a red frame; the others grey on a grey frame.
     */
    private void refreshLabels() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView label = (TextView) getChildAt(i);
            boolean chosen = i == selectedPosition;
            // A new drawable per label on every refresh, so no two labels share one background.
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(3));
            background.setColor(chosen ? Color.parseColor("#FFF0F0") : Color.parseColor("#F5F5F5"));
            background.setStroke(dp(1), chosen ? Color.parseColor("#E60012") : Color.parseColor("#DDDDDD"));
            label.setBackgroundDrawable(background);
            label.setTextColor(chosen ? Color.parseColor("#E60012") : Color.parseColor("#333333"));
            label.setSelected(chosen);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int available = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A label that does not fit on the current line starts the next one.
            if (!unbounded && x > 0 && x + w > available) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            x += w + gap;
            // x - gap is the right edge of the label just placed, so widest records the longest
            // line: 230 in the example.
            widest = Math.max(widest, x - gap);
            lineHeight = Math.max(lineHeight, h);
        }
        // Height is the finished lines plus their gaps (y) plus the last line's height. With 30 px
        // labels the example gives 30 + 10 + 30 = 70, plus padding.
        int height = getPaddingTop() + getPaddingBottom() + y + lineHeight;
        // An unbounded width never wraps and reports the single line's extent; any bounded mode
        // takes the full offered width.
        int width = unbounded ? widest + getPaddingLeft() + getPaddingRight() : maxWidth;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wraps against the width actually given, with onMeasure's rule, so lines break where they
        // were measured when that width matches.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > available) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + gap;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    private int dp(float value) {
        // The float result is truncated, so 5 dp at density 2.75 gives 13 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
