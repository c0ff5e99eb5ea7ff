/*
 * Shows one store category screen: reads the NavData passed as the "data" intent extra, uses its
 * category name as the title, and places a DataFragment2 carrying that data into fl_content.
 */
package com.gd.mall.selfSupport;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.gd.mall.R;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.NavData;

public class DataActivity extends TitleBarBasicActivity {

  private NavData mData;
  private DataFragment2 mDataFragment;

  @Override
  public View ContentView() {
    View layout = View.inflate(this, R.layout.activity_self_product_chlid, null);
    mData = (NavData) getIntent().getSerializableExtra("data");
    // Without the extra the title is left unchanged and the fragment gets null nav data, so its
    // banner and goods loads return without requesting anything.
    if (mData != null) {
      setTitle(mData.store_cat_name);
    }
    initViews(layout);
    return layout;
  }

  private void initViews(View layout) {
    mDataFragment = new DataFragment2(this);
    mDataFragment.setNavData(mData);
    FragmentManager mFragmentManager = getSupportFragmentManager();
    FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
    mFragmentTransaction.add(R.id.fl_content, mDataFragment);
    // Allowing state loss lets the add go through even if the activity state was already saved.
    mFragmentTransaction.commitAllowingStateLoss();
  }
}
