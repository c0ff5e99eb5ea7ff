/*
 * Shows a pushed notification's text in a floating, dialog-styled window that stays open until its
 * confirm button is pressed. onCreate applies the theme before the superclass builds the window,
 * getContentViewId names the layout, and initAllMembersView fills in the message and wires the
 * button.
 */
package com.gd.mall.jpush;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;

/**
 * 推送的通知消息（msgType 2）：在对话框样式的窗口里显示 "data" 中的消息文字，点"知道了"关闭。
 */
public class NotificationDialogActivity extends BasicActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 浮动的对话框窗口；必须在窗口建立之前设置
        setTheme(R.style.dialog);
        super.onCreate(savedInstanceState);
        // Touches outside the window do not close it, so the confirm button is the only way this
        // code ends the activity.
        setFinishOnTouchOutside(false);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_notification_dialog;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        String message = getIntent().getStringExtra("data");
        TextView messageView = (TextView) findViewById(R.id.tv_message);
        // A missing or empty "data" extra leaves the message blank instead of passing null to the
        // view.
        messageView.setText(TextUtils.isEmpty(message) ? "" : message);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
