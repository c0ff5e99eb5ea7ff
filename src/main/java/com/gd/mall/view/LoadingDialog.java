/*
 * Busy indicator dialog. onCreate builds a centred vertical panel in code and sets it as the
 * content. A touch outside does not close it, so the code that shows it must dismiss it when its
 * work ends.
 */
package com.gd.mall.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * <p>描述：加载中对话框</p>
 * A small dark panel with a spinner and "加载中..." in the middle of the screen, shown while a
 * request is running.
 */
public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(dp(20), dp(16), dp(20), dp(16));
        panel.setMinimumWidth(dp(110));
        // The background is a mostly opaque black with 8dp rounded corners. It is built here so
        // that no drawable resource is needed.
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(8));
        panel.setBackgroundDrawable(background);

        // The spinner is indeterminate, as no progress value is known, and is held at 36dp square.
        ProgressBar progress = new ProgressBar(getContext());
        progress.setIndeterminate(true);
        panel.addView(progress, new LinearLayout.LayoutParams(dp(36), dp(36)));

        TextView text = new TextView(getContext());
        text.setText("加载中...");
        text.setTextColor(0xFFFFFFFF);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(10);
        panel.addView(text, textParams);

        setContentView(panel);
        // Turned off after the content is set, so a stray tap beside the panel does not hide it
        // while the work is still running.
        setCanceledOnTouchOutside(false);
    }
}
