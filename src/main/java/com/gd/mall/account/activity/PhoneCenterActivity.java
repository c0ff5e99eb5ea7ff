/*
 * Screen showing a fixed layout under a title, with no state or behavior of its own.
 */
package com.gd.mall.account.activity;

import android.view.View;

import com.gd.mall.R;
import com.gd.mall.basic.TitleBarBasicActivity;

public class PhoneCenterActivity extends TitleBarBasicActivity {


    @Override
    public View ContentView() {
        View view = View.inflate(this, R.layout.phone_center_activity_layout, null);
        setTitle("客服电话");
        return view;
    }
}
