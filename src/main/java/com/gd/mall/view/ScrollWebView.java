package com.gd.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * <p>描述：嵌在滚动布局中的WebView</p>
 * A WebView that is laid out as tall as its page inside a scrolling parent: it has no scroll bar
 * or over-scroll glow of its own, and a page shorter than a previous one shrinks the view again.
 */
public class ScrollWebView extends WebView {

    public ScrollWebView(Context context) {
        super(context);
        init();
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // Inside a scrolling parent: as tall as the page's content (in pixels).
            int contentHeight = (int) (getContentHeight() * getResources().getDisplayMetrics().density);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (contentHeight > 0) {
                setMeasuredDimension(getMeasuredWidth(), contentHeight);
            }
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
