/*
 * Hosts a single chat screen under a custom title bar. The title is read from the "title" query
 * parameter of the launching intent's data URI. Back closes the screen, and the store control
 * opens the store main screen.
 */
package com.gd.mall.rongyun;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.store.activity.StoreMainActivity;

public class RYConversionActivity extends BasicActivity {

    @BindView(R.id.titleName)
    public TextView title;

    @BindView(R.id.enterStore)
    public TextView enterStore;

    @Override
    public void setWindowParams() {
        super.setWindowParams();
        // Removes the window title after the base setup, because the layout draws its own title
        // view.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public int getContentViewId() {
        return R.layout.conversion_activity;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        // getData() must be non-null, so this screen must be launched with a URI. A missing
        // parameter yields null, which TextView shows as empty text.
        String titleName = getIntent().getData().getQueryParameter("title");
        title.setText(titleName);
    }

    @OnClick({R.id.back, R.id.enterStore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.enterStore:
                StoreMainActivity.startActivity(this, 1);
                break;
        }
    }
}
