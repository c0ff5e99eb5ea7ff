/*
 * Dialog that shows up to two WeChat IDs and two phone numbers for contacting a factory, fetched
 * from the server. initViews underlines the four text views and sends the contact request through
 * ApiUtils. The reply arrives as a FactoryContactListEvent on the main thread and fills the
 * fields. Tapping a WeChat ID copies it to the clipboard, tapping a number opens the dialer with
 * that number filled in, and the close button dismisses the dialog. The EventBus registration made
 * in onCreate is undone in onDestroyView.
 */
package com.gd.mall.pay.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gd.mall.R;
import com.gd.mall.event.FactoryContactInfo;
import com.gd.mall.event.FactoryContactListEvent;
import com.gd.mall.utils.ApiUtils;
import com.kk.taurus.playerbase.config.AppContextAttach;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工厂联系方式对话框
 */
public class FactoryPriceContactDialogFragment extends DialogFragment {

    /**
     * Views set by ButterKnife.bind in onCreateView; they are null before that and again after
     * unbind, so they may only be touched between onCreateView and onDestroyView.
     */
    @BindView(R.id.iv_close)
    ImageButton ivClose;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_phone2)
    TextView tvPhone2;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_wx2)
    TextView tvWx2;
    /**
     * Handle returned by ButterKnife.bind, kept so onDestroyView can release the view references
     * and click listeners.
     */
    Unbinder unbinder;

    /**
     * Looked up in initViews; copyToClipboard depends on it, so no copy can happen before
     * onCreateView has run.
     */
    private ClipboardManager clipboardManager;
    private ClipData clipData;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the views exist; the reply it waits for is only requested
        // from initViews, after the views are bound.
        EventBus.getDefault().register(this);
        // Uses a theme without a title bar; onCreateView then makes the window background
        // transparent, so only the inflated layout is drawn.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_factory_price, container);
        unbinder = ButterKnife.bind(this, view);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//背景色色透明
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//当软件盘弹出时，把布局顶上来

        // Must come after bind, because initViews writes to the bound text views.
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops further contact replies from reaching onEvent once the bound
        // views have been released.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        // setFlags replaces every paint flag with the underline flag alone, which also drops
        // anti-aliasing, so anti-aliasing is switched back on right after for each view.
        tvWx.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvWx.getPaint().setAntiAlias(true);

        tvWx2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvWx2.getPaint().setAntiAlias(true);

        tvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPhone.getPaint().setAntiAlias(true);

        tvPhone2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPhone2.getPaint().setAntiAlias(true);

        // Fetched once per view creation and reused by every copy.
        clipboardManager = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
        // Only starts the contact request; its answer is handled in onEvent, not returned here.
        ApiUtils.getInstance().getWXAndPhone();
    }


    /**
     * One handler serves all five bound views and tells them apart by view id.
     */
    @OnClick({R.id.iv_close, R.id.tv_wx, R.id.tv_wx2, R.id.tv_phone, R.id.tv_phone2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_wx:
                //复制微信号
                copyToClipboard(tvWx);
                break;
            case R.id.tv_wx2:
                // The second WeChat ID is copied the same way as the first.
                copyToClipboard(tvWx2);
                break;
            case R.id.tv_phone:
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in, and the user
                    // still has to press call, so no call permission is needed. An empty text
                    // opens the dialer with no number.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvPhone.getText().toString()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);//开始调拨电话
                } catch (Exception e) {
                    Log.i("", e.getMessage());
                }
                break;
            case R.id.tv_phone2:
                try {
                    // Same dial flow for the second number.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvPhone2.getText().toString()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);//开始调拨电话
                } catch (Exception e) {
                    Log.i("", e.getMessage());
                }
                break;
        }
    }

    /** 获取联系方式的事件返回 **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FactoryContactListEvent event) {
        // Only a reply with resCode 1 updates the views; a null result or any other code leaves
        // the fields as they were.
        if (event.getResult() != null && event.getResult().resCode == 1) {
            // Raw cast of the data payload; its elements must be FactoryContactInfo objects when
            // they are read below.
            List<FactoryContactInfo> list = (List) event.getResult().getData();
            // An empty list keeps whatever text the views already show. With one entry only the
            // first pair is filled; with two or more, the first two are shown and the rest are
            // ignored.
            if (list.isEmpty()) return;
            tvWx.setText(list.get(0).weixin);
            tvPhone.setText(list.get(0).phone);
            if(list.size() > 1){
                tvWx2.setText(list.get(1).weixin);
                tvPhone2.setText(list.get(1).phone);
            }
        }
    }

    @SuppressLint("NewApi")
    public void copyToClipboard(TextView v) {
        // "text" is only the clip label; the copied value is the view's current text.
        clipData = ClipData.newPlainText("text", v.getText().toString());
        clipboardManager.setPrimaryClip(clipData);
        // The toast uses the application context from AppContextAttach rather than the fragment's
        // own context.
        Toast.makeText(AppContextAttach.getApplicationContext(), "微信号已复制", Toast.LENGTH_SHORT).show();
    }


}
