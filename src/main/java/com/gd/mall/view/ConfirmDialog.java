/*
 * Confirmation dialog built in code. onCreate stacks the message, a divider and a row of two equal
 * buttons. Both buttons report to one ConfirmListener with a `which` value. Cancel always closes
 * the dialog; confirm leaves closing to the listener, if one is set.
 */
package com.gd.mall.view;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * <p>描述：确认对话框</p>
 * Shows a message with two buttons: "取消" on the left (which 0; it also closes the dialog) and
 * the given confirm text on the right (which 1; the listener decides whether to close).
 */
public class ConfirmDialog extends BaseDialog {

    private static final int WHICH_CANCEL = 0;
    private static final int WHICH_CONFIRM = 1;

    private final ConfirmListener listener;
    private final CharSequence content;
    private final CharSequence rightText;

    public interface ConfirmListener {
        void onConfirmClick(BaseDialog dialog, int which);
    }

    public ConfirmDialog(Context context, ConfirmListener listener, CharSequence content, CharSequence rightText) {
        super(context);
        this.listener = listener;
        this.content = content;
        this.rightText = rightText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundDrawable(panelBackground(8));
        // The message is laid out 270dp wide, the same as this minimum, so the text wraps inside
        // the panel width.
        panel.setMinimumWidth(dp(270));

        TextView message = new TextView(getContext());
        message.setText(content);
        message.setTextColor(0xFF333333);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        message.setGravity(Gravity.CENTER);
        message.setPadding(dp(24), dp(24), dp(24), dp(24));
        panel.addView(message, new LinearLayout.LayoutParams(dp(270), LinearLayout.LayoutParams.WRAP_CONTENT));
        panel.addView(divider(false));

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = textRow("取消", 0xFF333333, 48);
        TextView confirm = textRow(rightText, 0xFF333333, 48);
        // A zero width with weight 1 gives the two buttons equal halves of the row, whatever their
        // text.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, dp(48), 1));
        buttons.addView(divider(true));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, dp(48), 1));
        panel.addView(buttons);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears the cancel before the dialog closes, and the dialog closes
                // even without a listener.
                if (listener != null) {
                    listener.onConfirmClick(ConfirmDialog.this, WHICH_CANCEL);
                }
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener the dialog stays open until the listener dismisses it. Without
                // one, confirm just closes it.
                if (listener != null) {
                    listener.onConfirmClick(ConfirmDialog.this, WHICH_CONFIRM);
                } else {
                    dismiss();
                }
            }
        });
        setContentView(panel);
    }
}
