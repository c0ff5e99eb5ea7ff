package com.gd.mall.view.scalebanber;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * <p>描述：两侧缩小的轮播图</p>
 * A ViewPager that shows a strip of the previous and next page at its sides: the current page is
 * full size and the neighbours are drawn smaller, growing as they slide into the middle.
 */
public class ScaleBannerView extends ViewPager {

    private static final float MIN_SCALE = 0.88f;

    public ScaleBannerView(Context context) {
        this(context, null);
    }

    public ScaleBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int side = dp(30);
        setPadding(side, 0, side, 0);
        setClipToPadding(false);
        setPageMargin(dp(4));
        setOffscreenPageLimit(2);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // position counts from the left edge of the pager; the centred page starts at the
                // left padding.
                int clientWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                if (clientWidth > 0) {
                    position -= (float) getPaddingLeft() / clientWidth;
                }
                float distance = Math.min(1f, Math.abs(position));
                float scale = 1f - (1f - MIN_SCALE) * distance;
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
