/*
 * Help screen that shows the activity_help layout with no title bar, and its back button finishes
 * the activity.
 */
package com.gd.mall.account.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;

public class HelpActivity extends BasicActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_help;
    }

    /**
     * supportRequestWindowFeature only takes effect when it is called before the content view is
     * set.
     */
    @Override
    public void setWindowParams() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
