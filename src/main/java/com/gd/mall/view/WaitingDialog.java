/*
 * Shows a modal, untitled waiting dialog with a message; each constructor sets the text before
 * initView builds the layout, and isCancle can later relax the non-cancelable default.
 */
package com.gd.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.gd.mall.R;

public class WaitingDialog extends Dialog {
	private String waitText = "处理中，请稍后...";
	private TextView tv;

	public WaitingDialog(Context context) {
		super(context, R.style.dialog);
		initView();
	}

	public WaitingDialog(Context context, String waitText) {
		super(context, R.style.dialog);
		this.waitText = waitText;
		initView();
	}

	private void initView() {
		Window window = this.getWindow();
		// Must run before content is set, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		window.setContentView(R.layout.my_wait_dailog_layout);
		tv = (TextView) window.findViewById(R.id.wait_diaog_text);
		tv.setText(waitText);
		
		// The back key cannot dismiss the dialog until isCancle(true) is called.
		this.setCancelable(false);
	}
	
	/**
	 * 防止点击对话框之外取消匆话框
	 * @param flag true 表示可以点击对话框之外取消匆话框 false表示不可以
	 */
	public void isCancle(boolean flag){
		this.setCancelable(flag);
	}
}
