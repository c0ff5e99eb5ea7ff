/*
 * Screen with no title bar, laid out from the video play layout, where tapping the back view
 * finishes the activity; it overrides the base activity's hooks for window setup, member views and
 * the content layout id.
 */
package com.gd.mall.productdetail;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;

public class VideoPlayActivity extends BasicActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setWindowParams() {
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
    }

    @OnClick({R.id.back})
    public void onClick(View v) {
        int i = v.getId();
        // Only the back id is bound to this handler, so no other view reaches it.
        if (i == R.id.back) {
            finish();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.picture_activity_video_play;
    }
}
