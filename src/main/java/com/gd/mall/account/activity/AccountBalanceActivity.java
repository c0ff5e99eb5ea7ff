/*
 * Screen titled "my assets" that only hosts an AccountBalanceFragment in the R.id.content
 * container of its layout.
 */
package com.gd.mall.account.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.gd.mall.R;
import com.gd.mall.account.fragment.AccountBalanceFragment;
import com.gd.mall.basic.TitleBarBasicActivity;

/**
 * 我的资产
 */
public class AccountBalanceActivity extends TitleBarBasicActivity {

    private Fragment mFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View ContentView() {
        View view = View.inflate(this, R.layout.activity_transaction_details, null);
        initViews(view);
        return view;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initViews(View view) {
        setTitle("我的资产");
        // Reuses a fragment already attached to the container, such as one restored after
        // recreation, and adds a new one only when none exists, so duplicates are not stacked.
        mFragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (mFragment == null) {
            mFragment = new AccountBalanceFragment();
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            trans.add(R.id.content, mFragment);
            // commitAllowingStateLoss lets the add go through even if the activity state was
            // already saved.
            trans.commitAllowingStateLoss();
        }
    }
}
