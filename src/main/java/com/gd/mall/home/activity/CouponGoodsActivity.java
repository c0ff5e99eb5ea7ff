/*
 * Shows coupon goods as tabbed pages, one per category, under a title passed in the intent.
 * onCreate registers with EventBus and requests the category list. onEvent builds a featured tab
 * followed by one tab per category, then builds a matching list for a category popup. The popup is
 * opened from the "all types" view and jumps the pager to the chosen entry. onEvent needs
 * mMainAdapter, which initAllMembersView creates.
 */
package com.gd.mall.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.CatListResultBody;
import com.gd.mall.event.CouponCatEvent;
import com.gd.mall.home.adapter.PopCatListAdapter;
import com.gd.mall.home.fragment.ActiveGoodsFragment;
import com.gd.mall.home.fragment.CouponGoodsFragment;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.view.CatListPopup;
import com.gd.mall.view.CategoryPagerAdapter;
import com.gd.mall.view.YCCommonViewPager;
import com.gd.mall.view.YCTabLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 优惠券商品列表页面
 */
public class CouponGoodsActivity extends BasicActivity {

    /**
     * Popup grid adapter. It is rebuilt from each category reply.
     */
    private PopCatListAdapter mProductTypeAdapter;
    @BindView(R.id.viewpager)
    YCCommonViewPager mMainViewPager;
    @BindView(R.id.yc_home_tab)
    YCTabLayout mTabLayout;

    private CategoryPagerAdapter mMainAdapter;
    @BindView(R.id.tv_all_type)
    TextView tvAllType;
    /**
     * Created on the first open, then reused for later opens.
     */
    private CatListPopup mCatListWindow;

    public static void start(Context context,String str)
    {
        Intent intent = new Intent(context,CouponGoodsActivity.class);
        intent.putExtra("title",str);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The reply arrives in onEvent as a CouponCatEvent.
        ApiUtils.getInstance().requestCatList();
    }

    @Override
    public void setWindowParams() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CouponCatEvent event) {
        endWait();
        // The featured page is always tab 0, ahead of the server's categories.
        if (event.result != null) {
            //添加精选页面
            mMainAdapter.addFragment("精选", ActiveGoodsFragment.newInstance("4"));

            List<CatListResultBody> body = event.result.data;
            // The pager and tab layout are only wired up when at least one category came back.
            if (!ListUtils.isEmpty(body)) {
                for (int i = 0; i < body.size(); i++)
                {
                    CatListResultBody one = body.get(i);
                    mMainAdapter.addFragment(one.name, CouponGoodsFragment.newInstance(String.valueOf(one.catId)));
                }
                mMainViewPager.setAdapter(mMainAdapter);
                // Keeps one page on each side of the current page alive.
                mMainViewPager.setOffscreenPageLimit(1);
                mTabLayout.setupWithViewPager(mMainViewPager);
                //加入精选分类
                CatListResultBody cat = new CatListResultBody();
                cat.name = "精选";
                // Inserting a featured entry at index 0 aligns popup positions with pager
                // positions. Example: categories [A, B] give tabs 精选, A, B and a popup list of 精选,
                // A, B, so tapping entry 2 opens page 2, which is B.
                body.add(0,cat);
                mProductTypeAdapter = new PopCatListAdapter(body,this);
                // The popup's grid keeps the adapter it got when it was created, so the newly
                // built adapter has to be set on it here.
                if (mCatListWindow != null) {
                    ((GridView) mCatListWindow.getContentView().findViewById(R.id.lv_query_type))
                            .setAdapter(mProductTypeAdapter);
                }
            }
        }
    }

    @Override public int getContentViewId() {
        return R.layout.activity_coupon_goods;
    }

    /**
     * Creates the pager adapter that onEvent fills, and makes the "all types" view toggle the
     * category popup.
     */
    @Override public void initAllMembersView(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        TextView tv = (TextView) findViewById(R.id.title);
        tv.setText(title);
        mMainAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
        tvAllType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCatListWindow();
            }
        });
    }

    @OnClick({R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The popup is dismissed here so that it does not outlive the activity's window.
        EventBus.getDefault().unregister(this);
        dismissCatListPop();
        super.onDestroy();
    }

    /**
     * Toggles the popup: a click while it is showing closes it, and any other click opens it. The
     * popup is built lazily and fills the screen. A touch on its root view closes it, and a tap on
     * an entry selects that page without animation.
     */
    private void showCatListWindow() {
        if (mCatListWindow != null && mCatListWindow.isShowing()) {
            mCatListWindow.dismiss();
            return;
        } else {
            if (mCatListWindow == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                View popupWindow = layoutInflater.inflate(R.layout.layout_cat_list_pop, null);
                mCatListWindow = new CatListPopup(popupWindow,
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                mCatListWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                mCatListWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_pop_alpha));
                GridView lv = (GridView) popupWindow.findViewById(R.id.lv_query_type);
                lv.setAdapter(mProductTypeAdapter);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Marks the tapped entry as selected before switching pages, so the
                        // highlight is current the next time the popup opens.
                        mProductTypeAdapter.setSelectedPosition(position);
                        mProductTypeAdapter.notifyDataSetChanged();
                        mMainViewPager.setCurrentItem(position, false);
                        dismissCatListPop();
                    }
                });
                popupWindow.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        dismissCatListPop();
                        return false;
                    }
                });
            }
            View view =  findViewById(R.id.layout_tab);
            //兼容7.0显示位置
            if(Build.VERSION.SDK_INT != Build.VERSION_CODES.N){
                mCatListWindow.showAsDropDown(view);
            }else{
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int currentY = location[1];
                int currentX = location[0];
                mCatListWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0
                        , currentY+view.getHeight()+1);
            }
            mCatListWindow.update();
        }
    }


    /**
     * Closes the popup only when it exists and is showing, so it is safe to call at any time.
     */
    private void dismissCatListPop() {
        if (mCatListWindow != null && mCatListWindow.isShowing()) {
            mCatListWindow.dismiss();
        }
    }
}
