/*
 * Draws outlined text by rendering a second TextView, borderView, with a 2dp white stroke
 * underneath this view's normal text. borderView has no parent. This view keeps it in step by
 * copying its text during onMeasure and forwarding the same measure specs, layout bounds and
 * LayoutParams. In onDraw it draws borderView onto this view's canvas first.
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

/**
 * <p>描述：文字描边控件 </p>
 */
public class SmallStrokeTextView extends AppCompatTextView {

    private TextView borderView = null;

    public SmallStrokeTextView(Context context) {
        super(context);
        // borderView is built from the same attributes, so its text size, typeface and padding
        // match and the outline lines up with the fill.
        borderView = new TextView(context);
        applyStroke();
    }

    public SmallStrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderView = new TextView(context, attrs);
        applyStroke();
    }

    public SmallStrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderView = new TextView(context, attrs, defStyle);
        applyStroke();
    }

    /**
     * Text set here is replaced at the next measure whenever it differs from this view's own text.
     */
    public void setBorderText(CharSequence text) {
        if (null != borderView)
            borderView.setText(text);
    }

    /**
     * The STROKE paint style turns the glyphs into outlines. Gravity is copied only here, so later
     * gravity changes on this view are not mirrored.
     */
    public void applyStroke() {
        TextPaint paint = borderView.getPaint();
        paint.setStrokeWidth(UiUtils.dpToPx(2.0f));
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
        // A changed text is copied to the outline, and a redraw is posted so the new outline
        // appears.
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
        // Giving borderView the same bounds makes its text wrap and align the same way as this
        // view's.
        borderView.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline is drawn first and the normal text on top, so only the stroke's outer edge
        // shows around each glyph.
        borderView.draw(canvas);
        super.onDraw(canvas);
    }
}
