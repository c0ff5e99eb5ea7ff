package com.gd.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * <p>描述：嵌在ScrollView中的ListView</p>
 * Shows all its rows: the list is as tall as its content, so the enclosing ScrollView scrolls the
 * whole page.
 */
public class CustomerScrollListView extends ListView {

    public CustomerScrollListView(Context context) {
        super(context);
    }

    public CustomerScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a spec can carry makes the list measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
