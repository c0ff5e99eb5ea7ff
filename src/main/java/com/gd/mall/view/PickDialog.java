/*
 * Builds the whole sheet in code in onCreate as a vertical LinearLayout on a grey background
 * holding white rows. The separators and the 8dp gap above the cancel row let that grey show
 * through. The row, divider and size helpers and showAtBottom come from BaseDialog.
 */
package com.gd.mall.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.mall.R;

/**
 * <p>描述：底部选择对话框</p>
 * A sheet at the bottom: an optional grey title, one row per item and "取消". Tapping an item
 * closes the dialog and tells the listener the item's index.
 */
public class PickDialog extends BaseDialog {

    private final String title;
    private final String[] items;
    private final OnPickListener listener;

    public interface OnPickListener {
        void onPick(int which);
    }

    public PickDialog(Context context, String title, String[] items, OnPickListener listener) {
        super(context, R.style.DialogStyleBottom);
        this.title = title;
        // A null array becomes empty, so the sheet then holds only the optional title and the
        // cancel row.
        this.items = items == null ? new String[0] : items;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout sheet = new LinearLayout(getContext());
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(0xFFF2F2F2);

        if (!TextUtils.isEmpty(title)) {
            TextView titleView = textRow(title, 0xFF999999, 44);
            titleView.setTextSize(14);
            titleView.setBackgroundColor(0xFFFFFFFF);
            sheet.addView(titleView);
            sheet.addView(divider(false));
        }
        for (int i = 0; i < items.length; i++) {
            // A final copy of i for the click listener to capture, so each row reports its own
            // index.
            final int which = i;
            TextView row = textRow(items[i], 0xFF333333, 50);
            row.setBackgroundColor(0xFFFFFFFF);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs; the cancel row only
                    // dismisses, so the listener hears only picks.
                    dismiss();
                    if (listener != null) {
                        listener.onPick(which);
                    }
                }
            });
            // Dividers go between item rows only; when there is a title, the divider added after
            // it already separates it from the first item.
            if (i > 0) {
                sheet.addView(divider(false));
            }
            sheet.addView(row);
        }
        TextView cancel = textRow("取消", 0xFF666666, 50);
        cancel.setBackgroundColor(0xFFFFFFFF);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(50));
        // The 8dp margin lets the sheet's grey show between the last item and the cancel row.
        cancelParams.topMargin = dp(8);
        sheet.addView(cancel, cancelParams);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(sheet);
        showAtBottom();
    }
}
