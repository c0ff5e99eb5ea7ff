/*
 * Shows one promotional zone full screen, chosen by the "zqType" extra, with an optional "title"
 * extra passed on to it. onCreate maps the type string to a BaseRefreshFragment and adds it to
 * android.R.id.content. An unknown or missing type finishes the activity at once. When the
 * activity is recreated with a fragment already in place, that fragment is reused and flagged to
 * load again. The newly built one is then discarded.
 */
package com.gd.mall.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.gd.mall.account.fragment.PushZQFragment;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.home.fragment.BaseRefreshFragment;
import com.gd.mall.home.fragment.HolidayPromotionFragment;
import com.gd.mall.home.fragment.HotListFragment;
import com.gd.mall.home.fragment.NewDailyFragment;
import com.gd.mall.home.fragment.SelfSupportZoneFragment;
import com.gd.mall.home.fragment.XRSDMFZQFragment;
import com.gd.mall.home.fragment.ZYZTFHZQFragment;
import com.gyf.immersionbar.ImmersionBar;

public class HomeActiveGoodsActivity extends BasicActivity {

    private BaseRefreshFragment mFragment;

    /**
     * Without a title extra, getStringExtra returns null in onCreate, and that null is what the
     * fragments receive as their title.
     */
    public static void start(Context context, String zqType) {
        Intent intent = new Intent(context, HomeActiveGoodsActivity.class);
        intent.putExtra("zqType", zqType);
        context.startActivity(intent);
    }

    public static void start(Context context, String zqType, String title) {
        Intent intent = new Intent(context, HomeActiveGoodsActivity.class);
        intent.putExtra("zqType", zqType);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String zqType = getIntent().getStringExtra("zqType");
        String title = getIntent().getStringExtra("title");
        if (TextUtils.equals("newDaily", zqType)) {
            mFragment = NewDailyFragment.newInstance(title);
        } else if (TextUtils.equals("hot", zqType)) {
            // Only the "hot" zone sets up ImmersionBar here; the other zone types leave the window
            // as BasicActivity set it.
            ImmersionBar.with(this).init();
            mFragment = new HotListFragment();
        } else if (TextUtils.equals("pushzq", zqType)) {
            mFragment = PushZQFragment.newInstance(title);
        } else if (TextUtils.equals("xrmfzq", zqType)) {
            // The numeric first arguments (6 here, 8 below) go to the fragments unchanged.
            mFragment = XRSDMFZQFragment.newInstance(6, title);
        } else if (TextUtils.equals("zyjfzq", zqType)) { //自营积分专区
            mFragment = SelfSupportZoneFragment.newInstance(8, title);
        } else if (TextUtils.equals("ztfhzq", zqType)) { //自营主题返惠专区
            mFragment = ZYZTFHZQFragment.newInstance(title);
        } else if (TextUtils.equals("holiday", zqType)) {
            // "holiday" and "holiday2" build the same fragment class and differ only in the "type"
            // argument, 1 or 2.
            mFragment = new HolidayPromotionFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putInt("type", 1);
            mFragment.setArguments(bundle);
        } else if (TextUtils.equals("holiday2", zqType)) {
            mFragment = new HolidayPromotionFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putInt("type", 2);
            mFragment.setArguments(bundle);
        }
        // An unmatched zqType, including null, leaves mFragment null here.
        if (mFragment == null) { // no zone of this type: nothing to show
            finish();
            return;
        }
        // After a recreate the FragmentManager has already restored the earlier fragment into
        // android.R.id.content. Adding mFragment too would stack a second copy on top of it.
        BaseRefreshFragment restored = (BaseRefreshFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (restored != null) { // recreated with saved state: keep the restored fragment and load it again
            restored.setPendingLoad(true);
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The pending-load flag is set before the fragment is attached, so the fragment sees it
        // when it first comes up.
        mFragment.setPendingLoad(true);
        transaction.add(android.R.id.content, mFragment);
        // commitAllowingStateLoss does not throw if state has already been saved. In that case the
        // add can be lost on a later restore.
        transaction.commitAllowingStateLoss();

    }

    @Override
    public int getContentViewId() {
        // Returns 0 rather than a layout id; the screen's only content is the fragment added to
        // android.R.id.content in onCreate.
        return 0;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }


}
