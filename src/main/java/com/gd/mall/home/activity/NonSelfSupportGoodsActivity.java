/*
 * Shows goods split into categories, one pager page and one tab per category, with a popup grid
 * for jumping to a category. onCreate registers for EventBus and requests the category list. The
 * CouponCatEvent reply fills the pager adapter, hooks up the tabs and builds the grid adapter from
 * the same list. So grid position i and pager page i are always the same category. The popup is
 * created on its first open and toggled by the "all types" view. Picking a cell marks it selected,
 * moves the pager there and closes the popup.
 */
package com.gd.mall.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.gd.mall.home.fragment.NonSelfSupportGoodsFragment;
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

public class NonSelfSupportGoodsActivity extends BasicActivity {
    @BindView(R.id.yc_home_tab)
    YCTabLayout mTabLayout;
    @BindView(R.id.tv_all_type)
    TextView tvAllType;
    @BindView(R.id.viewpager)
    YCCommonViewPager mMainViewPager;
    private CategoryPagerAdapter mMainAdapter;

    public static void start(Context context, String title) {
        Intent intent = new Intent(context, NonSelfSupportGoodsActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the request so the category reply reaches onEvent.
        EventBus.getDefault().register(this);
        ApiUtils.getInstance().requestCatList();
    }

    @Override
    public void setWindowParams() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_coupon_goods;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        // With a missing or empty title extra, a fixed default heading is shown instead.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.title)).setText(title);
        } else {
            ((TextView) findViewById(R.id.title)).setText("非自营专区");
        }


        // The adapter starts empty; its pages are added only when the category list arrives in
        // onEvent.
        mMainAdapter = new CategoryPagerAdapter(getSupportFragmentManager());

        tvAllType.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showCatListWindow();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CouponCatEvent event) {

        // The wait indicator is ended before the result is checked, so it closes even on a null or
        // empty reply.
        endWait();
        if (event.result != null) {
            List<CatListResultBody> data = event.result.data;
            if (!ListUtils.isEmpty(data)) {
                // Each category becomes one page in list order, titled by name, with its catId
                // passed to the fragment as a string. Example: categories [A(3), B(7)] give page 0
                // for A with "3" and page 1 for B with "7".
                for (int i = 0; i < data.size(); i++) {
                    CatListResultBody resultBody = data.get(i);
                    mMainAdapter.addFragment(resultBody.name, NonSelfSupportGoodsFragment.newInstance(String.valueOf(resultBody.catId)));
                }
                mMainViewPager.setAdapter(mMainAdapter);
                // One offscreen page limit keeps one neighbour on each side of the visible page
                // alive.
                mMainViewPager.setOffscreenPageLimit(1);
                mTabLayout.setupWithViewPager(mMainViewPager);

                mProductTypeAdapter = new PopCatListAdapter(data, this);
                // If the popup was opened before the data came, its grid is given the new adapter
                // now.
                if (mCatListWindow != null) {
                    ((GridView) mCatListWindow.getContentView().findViewById(R.id.lv_query_type))
                            .setAdapter(mProductTypeAdapter);
                }
            }
        }

    }

    /**
     * The popup is built on first open and then reused. Its grid gets mProductTypeAdapter
     * when built and again whenever categories arrive later.
     */
    private CatListPopup mCatListWindow;
    /**
     * Stays null until categories arrive, so a popup built earlier shows an empty grid until then.
     */
    private PopCatListAdapter mProductTypeAdapter;

    /**
     * Acts as a toggle: a visible popup is dismissed, otherwise it is built if needed and shown
     * below the tab area.
     */
    private void showCatListWindow() {

        if (mCatListWindow != null && mCatListWindow.isShowing()) {
            mCatListWindow.dismiss();
        } else {
            if (mCatListWindow == null) {
                View v = LayoutInflater.from(this)
                        .inflate(R.layout.layout_cat_list_pop, null);
                mCatListWindow = new CatListPopup(v,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                mCatListWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                mCatListWindow.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.bg_pop_alpha));

                GridView typeList = (GridView) v.findViewById(R.id.lv_query_type);
                typeList.setAdapter(mProductTypeAdapter);

                typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int arg2, long arg3) {
                        // The tapped grid position doubles as the pager index, which holds because
                        // both come from the same list.
                        mProductTypeAdapter.setSelectedPosition(arg2);
                        mProductTypeAdapter.notifyDataSetChanged();

                        mMainViewPager.setCurrentItem(arg2, false);

                        dismissCatListPop();
                    }
                });
                // A touch that reaches the popup's root view closes it. Returning false leaves the
                // touch unconsumed.
                v.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        dismissCatListPop();
                        return false;
                    }
                });
            }
            View layout_tab = findViewById(R.id.layout_tab);

            // On API level 24 the popup is placed at an absolute screen position instead of as a
            // drop-down. For example, a tab area at y = 200 and 120 px tall puts the popup at y =
            // 321, one pixel below it.
            if (Build.VERSION.SDK_INT != 24) {
                mCatListWindow.showAsDropDown(layout_tab);
            } else {
                int[] location = new int[2];
                layout_tab.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                mCatListWindow.showAtLocation(layout_tab, Gravity.NO_GRAVITY, 0, y + layout_tab.getHeight() + 1);
            }
            mCatListWindow.update();

        }
    }

    /**
     * Safe to call at any time: it does nothing when the popup was never built or is already
     * hidden.
     */
    private void dismissCatListPop() {
        if (mCatListWindow != null && mCatListWindow.isShowing()) {
            mCatListWindow.dismiss();
        }
    }

    @OnClick({R.id.back})
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The popup is dismissed before the activity goes away so its window does not outlive the
        // activity.
        dismissCatListPop();
        super.onDestroy();
    }
}
