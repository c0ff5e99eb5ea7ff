/*
 * Gives text a 3dp white outline using an unattached shadow TextView, borderView, with a stroke
 * paint. On each measure, borderView's text is synced from this view. It then gets the same specs,
 * bounds and LayoutParams, and is drawn beneath this view's own text in onDraw.
 */
package com.gd.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.utils.UiUtils;

public class StrokeTextView extends AppCompatTextView {

    /**
     * Built in each constructor from the same attributes as this view, so the two share text size
     * and padding.
     */
    private TextView borderView = null;

    public StrokeTextView(Context context) {
        super(context);
        borderView = new TextView(context);
        applyStroke();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderView = new TextView(context, attrs);
        applyStroke();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderView = new TextView(context, attrs, defStyle);
        applyStroke();
    }

    /**
     * This text only lasts until the next measure, which copies this view's text over it if they
     * differ.
     */
    public void setBorderText(CharSequence text) {
        if (null != borderView)
            borderView.setText(text);
    }

    public void applyStroke() {
        TextPaint paint = borderView.getPaint();
        // The 3dp stroke width is converted to pixels through UiUtils.
        paint.setStrokeWidth(UiUtils.dpToPx(3.0f));
        paint.setStyle(Paint.Style.STROKE);
        borderView.setTextColor(getResources().getColor(R.color.white));

        borderView.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        borderView.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence tv = borderView.getText();
        // Comparing first avoids resetting the text and posting a redraw on every measure pass.
        if (null == tv || !tv.equals(this.getText())) {
            borderView.setText(this.getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        borderView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        borderView.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing order matters: the outline goes first, so the normal text covers the inner half
        // of the stroke.
        borderView.draw(canvas);
        super.onDraw(canvas);
    }
}
