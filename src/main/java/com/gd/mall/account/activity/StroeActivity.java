/*
 * Screen that inflates its layout, sets the title 我的收藏 (my favorites) and hands the view to the
 * title-bar base activity.
 */
package com.gd.mall.account.activity;

import android.view.View;

import com.gd.mall.R;
import com.gd.mall.basic.TitleBarBasicActivity;

public class StroeActivity  extends TitleBarBasicActivity{
    @Override
    public View ContentView() {
        View view = View.inflate(this, R.layout.stroe_activity_layout,null);
        setTitle("我的收藏");
        return view;
    }
}
