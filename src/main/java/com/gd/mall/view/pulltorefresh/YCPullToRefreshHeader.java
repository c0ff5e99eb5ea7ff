/*
 * Pull-down header for the refresh layout: it inflates a layout holding a loading indicator and a
 * time label, then reacts to the refresh lifecycle callbacks. The pull percentage is pushed into
 * the indicator as progress, the indicator animates from startLoadingAnimation until the state
 * returns to None or PullDownToRefresh, and a successful finish writes the current time into the
 * label. Most other callbacks are empty.
 */
package com.gd.mall.view.pulltorefresh;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.utils.DateUtils;
import com.gd.mall.view.YCLoadingView;
import com.gd.mall.view.pulltorefresh.api.RefreshHeader;
import com.gd.mall.view.pulltorefresh.api.RefreshKernel;
import com.gd.mall.view.pulltorefresh.api.RefreshLayout;
import com.gd.mall.view.pulltorefresh.constant.RefreshState;
import com.gd.mall.view.pulltorefresh.constant.SpinnerStyle;
import com.gd.mall.view.pulltorefresh.util.DensityUtil;

/**
 * 下拉刷新Header组件
 * <br>desc
 */
public class YCPullToRefreshHeader extends LinearLayout implements RefreshHeader {
    private TextView timeTextView;
    /**
     * Never reassigned, so getSpinnerStyle always returns Translate.
     */
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;
    private YCLoadingView loadingView;

    public YCPullToRefreshHeader(Context context) {
        this(context, null);
    }

    public YCPullToRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YCPullToRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        // The minimum height is 35 dp converted to pixels.
        setMinimumHeight(DensityUtil.dp2px(35.0F));
        LayoutInflater.from(context).inflate(R.layout.yc_base_ui_pull_to_refresh_header, this);

        // Both lookups depend on the inflate above having already added the layout's children to
        // this view.
        loadingView = (YCLoadingView) findViewById(R.id.yc_base_ui_refresh_loading_view);
        timeTextView = (TextView) findViewById(R.id.yc_base_ui_refresh_time);
    }

    /**
     * The size is in pixels, not sp: passing 14 gives 14 px whatever the screen density.
     */
    public void setTextSizeTitle(int textSize){
        timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Style 0 pairs with the dark text color and every other value with the light one; the same
     * value also goes to the loading view.
     */
    public void setLoadingStyle(int style){
        loadingView.setStyle(style);
        if(style == 0){
            timeTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.yc_base_ui_ptr_header_dark_text_color));
        }else{
            timeTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.yc_base_ui_ptr_header_light_text_color));
        }
    }


    /**
     * The colors are ignored; the header keeps its own styling.
     */
    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        // Stopping in PullDownToRefresh means a header pulled again after a refresh shows pull
        // progress rather than the running animation; other states leave the animation as it is.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                loadingView.stopAnimation();
                break;
        }
    }

    @Override
    public void onPullProgress(float percent, int offset, int height, int extendHeight) {
        // Only percent is used; offset and the heights are ignored.
        loadingView.setProgress(percent);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @Override
    public void onHeaderMoving(float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderStarted(RefreshLayout layout, int headerHeight, int extendHeight) {

    }

    @Override
    public void startLoadingAnimation(RefreshLayout layout, int headerHeight, int extendHeight) {
        loadingView.startAnimation();
    }

    @Override
    public void onHeaderPulling(float percent, int offset, int headerHeight) {

    }

    @Override
    public void onKernelAttached(RefreshKernel kernel, int extendHeight, int headerHeight) {

    }

    /**
     * Only a successful refresh updates the label, so after a failure it still shows the last
     * success time; 500 is returned whatever the outcome.
     */
    @Override
    public int onFinishRefresh(RefreshLayout layout, boolean success) {
        if(success){
            timeTextView.setText(getContext().getString(R.string.yc_base_ui_pull_to_refresh_time, DateUtils.formatTime(System.currentTimeMillis())));
        }
        return 500;
    }
}
