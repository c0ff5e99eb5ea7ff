/*
 * Shows a zone of goods split into category tabs, chosen by the "zqType" extra. After registering
 * with EventBus, initAllMembersView reads the extras, maps zqType to mSourceFlag, wires the
 * listeners and requests the category list. The CouponCatEvent reply builds a leading
 * all-categories page plus one page per category, and the same data feeds a grid in a drop-down
 * popup. QFZQGoodsEvent replies end the pull-to-refresh state and store the rule text, which pops
 * up automatically only until a preference flag for that source flag is set. Pager, tabs and popup
 * grid stay in step because a page index is always the grid position plus one.
 */
package com.gd.mall.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.CatListResultBody;
import com.gd.mall.bean.QFZQListResult;
import com.gd.mall.event.CouponCatEvent;
import com.gd.mall.event.QFZQGoodsEvent;
import com.gd.mall.home.adapter.PopCatListAdapter;
import com.gd.mall.home.fragment.BaseRefreshFragment;
import com.gd.mall.home.fragment.QFZQFragment;
import com.gd.mall.home.fragment.RuleDialogFragment;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.utils.SettingsPreferences;
import com.gd.mall.view.CatListPopup;
import com.gd.mall.view.CategoryPagerAdapter;
import com.gd.mall.view.YCCommonViewPager;
import com.gd.mall.view.YCTabLayout;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshBase;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshNestedScrollLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelfSupportZoneGoodsActivity extends BasicActivity {

    /**
     * Category id given to the leading page in place of a real catId.
     */
    public static final String CATID_ALL = "-1";
    /**
     * Prefix of the preference key that marks the rule as seen; mSourceFlag is appended, so for
     * "qfzq" the key is "KEY_RULE7".
     */
    public static final String KEY_RULE = "KEY_RULE";
    @BindView(R.id.yc_base_ui_nested_scroll_id_content)
    YCCommonViewPager mMainViewPager;
    @BindView(R.id.yc_tab)
    YCTabLayout mTabLayout;
    @BindView(R.id.img_rule)
    ImageView imgRule;
    @BindView(R.id.img_qz_bg)
    ImageView imgQzBg;
    @BindView(R.id.pull_to_refresh_view)
    YCPullToRefreshNestedScrollLayout pullToRefreshView;
    @BindView(R.id.tv_all_type)
    TextView tvAllType;
    private CategoryPagerAdapter mMainAdapter;
    private PopCatListAdapter mProductTypeAdapter;
    private String mType;
    /**
     * Stays 0 when zqType matches neither known value, and the background then falls to the else
     * branch image.
     */
    private int mSourceFlag;
    private CatListPopup mCatListWindow;
    /**
     * Rule text from the most recent goods reply whose result code was 1; while it is null or
     * empty the rule icon does nothing.
     */
    private String mRule;

    /**
     * The two extras are read back in initAllMembersView.
     */
    public static void start(Context context,String zqType,String title) {
        Intent intent = new Intent(context, SelfSupportZoneGoodsActivity.class);
        intent.putExtra("zqType", zqType);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; both handlers below are delivered on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setWindowParams() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Pages are appended to the adapter created in initAllMembersView: index 0 is the all page and
     * data item i lands at index i + 1, so three categories give four pages. A null result or
     * empty list leaves the pager without an adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CouponCatEvent event) {
        endWait();
        if (event.result != null) {
            List<CatListResultBody> data = event.result.data;
            if (!ListUtils.isEmpty(data)) {
                mMainAdapter.addPage("全部", QFZQFragment.newInstance(mSourceFlag, CATID_ALL));
                for (int i = 0; i < data.size(); i++) {
                    CatListResultBody listResultBody = data.get(i);
                    // catId is turned into a String by concatenating it with an empty string.
                    mMainAdapter.addPage(listResultBody.name, QFZQFragment.newInstance(mSourceFlag, listResultBody.catId + ""));
                }
                mProductTypeAdapter = new PopCatListAdapter(data,this);
                // If the popup was built before this reply, its grid still holds the earlier
                // adapter, so it is pointed at the new one here.
                if (mCatListWindow != null) {
                    ((GridView) mCatListWindow.getContentView().findViewById(R.id.lv_query_type))
                            .setAdapter(mProductTypeAdapter);
                }
                mMainViewPager.setAdapter(mMainAdapter);
                // Keeps one page on each side of the current one alive.
                mMainViewPager.setOffscreenPageLimit(1);
                mTabLayout.setupWithViewPager(mMainViewPager);
            }
        }
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_selfsupport_zone_goods;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Closes the category popup if it is showing so it does not outlive the activity.
        dismissCatListPop();
        super.onDestroy();
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        mType = getIntent().getStringExtra("zqType");
        mMainAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        // "qfzq" maps to source flag 7 and "xrmfzq" to 6; the flag is passed to every page
        // fragment and keys the rule preference.
        if (TextUtils.equals("qfzq", mType)) {
            mSourceFlag = 7;
        } else if (TextUtils.equals("xrmfzq", mType)) {
            mSourceFlag = 6;
        }
        imgRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mRule)) {
                    showPopupRuleFragment(mRule);
                }
            }
        });
        // Only flag 6 gets its own background; every other value, 0 included, uses the qfzq image.
        if (mSourceFlag == 6) {
            imgQzBg.setImageResource(R.drawable.icon_bg_xrmfqz);
        } else {
            imgQzBg.setImageResource(R.drawable.icon_bg_qfzq);
        }
        // Refresh starts only from the top; it asks the fragment of the current page to reload,
        // and does nothing when the adapter has no fragment at that index yet.
        pullToRefreshView.setMode(YCPullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshView.setOnRefreshListener(new YCPullToRefreshBase.RefreshListener() {
            @Override
            public void onRefresh(YCPullToRefreshBase refreshView) {
                if(mMainAdapter.getFragment(mMainViewPager.getCurrentItem()) != null){
                    ((BaseRefreshFragment) mMainAdapter.getFragment(mMainViewPager.getCurrentItem())).loadData(2);
                }
            }

            @Override
            public void onLoadMore(YCPullToRefreshBase refreshView) {
            }
        });
        // The all-types label toggles the category popup.
        tvAllType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCatListWindow();
            }
        });
        mMainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Selecting page 3 highlights grid item 2, and page 0 gives -1 so no grid item is
            // highlighted.
            @Override
            public void onPageSelected(int position) {
                // page 0 is the "all" tab, which has no entry in the category list
                mProductTypeAdapter.setSelectedPosition(position - 1);
                mProductTypeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tapping a tab closes the popup so it does not cover the page just chosen.
        mTabLayout.setOnTabClickListener(new YCTabLayout.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                dismissCatListPop();
            }
        });
        // The reply arrives as a CouponCatEvent and is handled in onEvent above.
        ApiUtils.getInstance().requestCatList();
    }
    /**
     * Showing the dialog also stores true under the rule key, which stops the automatic display in
     * onEvent; a tap on the rule icon still opens it.
     */
    private void showPopupRuleFragment(String content) {
        if (!TextUtils.isEmpty(mRule)) {
            RuleDialogFragment ruleDialogFragment = new RuleDialogFragment();
            ruleDialogFragment.ruleContent = content;
            ruleDialogFragment.showDialog(getSupportFragmentManager(), "PopupRuleFragment");
            SettingsPreferences.getInstance(SelfSupportZoneGoodsActivity.this).putBoolean(KEY_RULE + mSourceFlag, true);
        }
    }
    /**
     * The refresh state is reset for every reply, whatever its outcome. A result code other than 1
     * keeps the earlier rule text, which can still trigger the first automatic display.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QFZQGoodsEvent event) {
        if(pullToRefreshView != null){
            pullToRefreshView.resetLoadingState();
        }
        if (event.getResult() != null) {
            if (event.getResult().getResCode() == 1) {
                mRule = ((QFZQListResult) event.getResult().data).ruleContent;
            }
            if (!SettingsPreferences.getInstance(SelfSupportZoneGoodsActivity.this).getBoolean(KEY_RULE + mSourceFlag, false) && !TextUtils.isEmpty(mRule)) {
                showPopupRuleFragment(mRule);
            }
        }
    }

    /**
     * Toggles the popup: a second tap while it is showing only dismisses it.
     */
    private void showCatListWindow() {
        if (mCatListWindow != null && mCatListWindow.isShowing()) {
            mCatListWindow.dismiss();
            return;
        }
        // Built once on first use and reused afterwards; the grid gets the adapter that exists at
        // that moment, and again when the category list arrives.
        if (mCatListWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_cat_list_pop, null);
            mCatListWindow = new CatListPopup(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mCatListWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mCatListWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_pop_alpha));
            GridView tvCatList = (GridView) contentView.findViewById(R.id.lv_query_type);
            tvCatList.setAdapter(mProductTypeAdapter);
            tvCatList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    mProductTypeAdapter.setSelectedPosition(position);
                    mProductTypeAdapter.notifyDataSetChanged();
                    // The grid has no entry for the all page, so grid item 0 opens page 1, with no
                    // scroll animation.
                    mMainViewPager.setCurrentItem(position + 1,false);
                    dismissCatListPop();
                }
            });
            // Touches that no child consumes, such as outside the grid, close the popup; returning
            // false leaves the event unconsumed.
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    dismissCatListPop();
                    return false;
                }
            });
        }
        // The tab bar is the anchor under which the popup is shown.
        View parent = findViewById(R.id.yc_base_ui_nested_scroll_id_tab);
        if (Build.VERSION.SDK_INT != 24) {
            mCatListWindow.showAsDropDown(parent);
        } else {
            // on API 24 the popup is placed manually just below the tab bar
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            mCatListWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, y + parent.getHeight() + 1);
        }
        mCatListWindow.update();
    }
    /**
     * Does nothing when the popup was never built or is already hidden.
     */
    private void dismissCatListPop() {
        if (mCatListWindow != null && mCatListWindow.isShowing()) {
            mCatListWindow.dismiss();
        }
    }
}
