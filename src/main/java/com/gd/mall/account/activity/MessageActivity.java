/*
 * Shows a screen titled "消息" with its layout inflated as-is; no views are bound and no data is
 * loaded.
 */
package com.gd.mall.account.activity;

import android.view.View;

import com.gd.mall.R;
import com.gd.mall.basic.TitleBarBasicActivity;

public class MessageActivity extends TitleBarBasicActivity {

    @Override
    public View ContentView() {
        View convertView = View.inflate(this, R.layout.message_activity_layout, null);
        setTitle("消息");
        return convertView;
    }

}
