/*
 * Shows a points transaction record list for one score type inside a GDGoldCoinRecordFragment,
 * with a month picker opened from the title bar's right icon. start passes the type as the
 * "scoreType" extra. ContentView reads it, sets a title for the known codes, adds the fragment
 * through initViews, then builds the picker. Choosing a date calls the fragment's filterByMonth.
 * Because the picker is created in ContentView, rightIconOnClick depends on ContentView having run
 * first.
 */
package com.gd.mall.account.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gd.mall.R;
import com.gd.mall.account.fragment.GDGoldCoinRecordFragment;
import com.gd.mall.basic.TitleBarBasicActivity;

import java.util.Date;

public class TransactionDetailsActivity extends TitleBarBasicActivity {

    private Fragment mFragment;
    private String mScoreType;
    private TimePickerView pvTime;

    public static void start(Context aty, String scoreType) {
        Intent intent = new Intent(aty, TransactionDetailsActivity.class);
        intent.putExtra("scoreType", scoreType);
        aty.startActivity(intent);
    }

    @Override
    protected void rightIconOnClick() {
        pvTime.show();
    }

    @Override
    public boolean showRight() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View ContentView() {
        View view = View.inflate(this, R.layout.activity_transaction_details, null);
        ButterKnife.bind(this, view);
        mScoreType = getIntent().getStringExtra("scoreType");
        // Titles exist only for the codes 3, 13, 14, 8 and 15. Any other or missing code leaves
        // the title unset here.
        if(TextUtils.equals(mScoreType,"3")) {
            setTitle("通用购物积分明细");
        }else if(TextUtils.equals(mScoreType,"13")){
            setTitle("分享粉丝冻奖金积分明细");
        }else if(TextUtils.equals(mScoreType,"14")){
            setTitle("消费全返冻奖金积分明细");
        }else if(TextUtils.equals(mScoreType,"8")){
            setTitle("自营商城购物积分");
        }else if(TextUtils.equals(mScoreType,"15")){
            setTitle("消费全返专区累计金额");
        }
        // initViews has to run before the picker is built, so the fragment the picker filters is
        // already in place.
        initViews(view);

        //时间选择器
        pvTime = new TimePickerBuilder(TransactionDetailsActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if(mFragment instanceof GDGoldCoinRecordFragment)
                ((GDGoldCoinRecordFragment)mFragment).filterByMonth(date);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentTextSize(16)
                .setTitleSize(18)
                .setTitleText("请选择查询月份")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(0xFFffffff)
                .setSubmitColor(0xFFffffff)
                .setCancelColor(0xFFffffff)
                .setTitleBgColor(0xFFcf3036)
                .setBgColor(0xFFffffff)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.6f)
                .isCenterLabel(false)
                .isDialog(true)
                .build();
        return view;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initViews(View view) {
        setRightIcon(R.drawable.self_support_search);
        // After the activity is recreated, the fragment manager restores the earlier fragment.
        // Reusing it avoids adding a second copy, though its "type" argument is then not reset.
        mFragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (mFragment != null) {
            return;
        }
        mFragment = new GDGoldCoinRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", mScoreType);
        mFragment.setArguments(bundle);
        FragmentManager smgr = getSupportFragmentManager();
        FragmentTransaction ft = smgr.beginTransaction();
        ft.add(R.id.content, mFragment);
        // commitAllowingStateLoss lets the add go through even after state was saved, at the cost
        // of it possibly not being restored.
        ft.commitAllowingStateLoss();
    }
}
