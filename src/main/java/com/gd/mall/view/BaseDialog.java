package com.gd.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.gd.mall.R;

/**
 * <p>描述：对话框基类</p>
 * A title-less dialog on a transparent, dimmed window; the subclasses build their panel in code
 * with the helpers here. A dialog is either centred or, with {@link #showAtBottom()}, a full-width
 * sheet at the bottom of the screen.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.dialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Puts the window at the bottom of the screen, as wide as the screen. Call after
     * setContentView.
     */
    protected void showAtBottom() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * A white panel with rounded corners, radius in dp.
     */
    protected GradientDrawable panelBackground(float radiusDp) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setCornerRadius(dp(radiusDp));
        return background;
    }

    /**
     * A centred one-line text of the given height in dp, for buttons and list rows.
     */
    protected TextView textRow(CharSequence text, int color, float heightDp) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setGravity(Gravity.CENTER);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(heightDp)));
        return row;
    }

    /**
     * A 1px light grey line.
     */
    protected View divider(boolean vertical) {
        View line = new View(getContext());
        line.setBackgroundColor(0xFFE5E5E5);
        line.setLayoutParams(vertical
                ? new ViewGroup.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT)
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return line;
    }
}
