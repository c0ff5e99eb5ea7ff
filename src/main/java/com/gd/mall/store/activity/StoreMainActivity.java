/*
 * Shows one store's page: a header with banner, logo, name and score, a four-page ViewPager of
 * store goods with matching bottom buttons, and actions for share, collect, chat and a share
 * poster. The store id comes from the launching intent, and onResume asks ApiUtils for the store
 * info whenever mStoreData is null. The reply arrives over EventBus on the main thread as a
 * StoreMainInfoEvent, which fills mStoreData and the views. The goods pages' list results also
 * arrive here as StoreGoodsListEvent and are routed to the fragment for their goods type. Collect
 * replies update the collect button and the stored collect id and count, and a failed load swaps
 * the main view for a net error view whose click retries the most recent failed load.
 */
package com.gd.mall.store.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.account.activity.LoginActivity;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.DefaultResult;
import com.gd.mall.bean.RYInfoListResult;
import com.gd.mall.bean.RongYunData;
import com.gd.mall.bean.StoreCollectResult;
import com.gd.mall.bean.StoreDetialsData;
import com.gd.mall.bean.StoreGoodsResult;
import com.gd.mall.bean.StoreMainPageInfoData;
import com.gd.mall.bean.StoreMainPageInfoResult;
import com.gd.mall.event.CollectionStoreAddEvent;
import com.gd.mall.event.CollectionStoreDeleteEvent;
import com.gd.mall.event.RYInfoListEvent;
import com.gd.mall.rongyun.RongHelper;
import com.gd.mall.store.event.StoreGoodsListEvent;
import com.gd.mall.store.event.StoreMainInfoEvent;
import com.gd.mall.store.fragment.StoreHotGoodsFragment;
import com.gd.mall.store.fragment.StoreMainPageFragment;
import com.gd.mall.store.fragment.StoreNewGoodsFragment;
import com.gd.mall.store.fragment.StoreRecognizationGoodsFragment;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.DensityUtils;
import com.bumptech.glide.request.RequestOptions;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.utils.QrCodeWithLogo;
import com.gd.mall.utils.ShareDialogHelper;
import com.gd.mall.view.TabStrip;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreMainActivity extends BasicActivity implements View.OnClickListener {
    /**
     * Extra key under which startActivity puts the store id; onCreate and onNewIntent read it back
     * with getInt, which gives 0 when the key is absent.
     */
    public static final String STORE_ID = "store_id";
    public static final String KEYWORD = "keyword";
    public static final String CAT_ID = "cat_id";
    /**
     * Store id read from the intent and used for the info request, collect add, and the all-goods
     * and search screens.
     */
    public int storeId;
    /**
     * Holds the four fragments in page order; the adapter is given this same list.
     */
    private ArrayList<Fragment> mFragmentList;
    /**
     * The event handlers below call these exact instances to deliver banners and goods lists.
     */
    private StoreMainPageFragment mStoreMainPageFragment = new StoreMainPageFragment();
    private StoreRecognizationGoodsFragment mStoreRecognizationGoodsFragment = new StoreRecognizationGoodsFragment();
    private StoreHotGoodsFragment mStoreHotGoodsFragment = new StoreHotGoodsFragment();
    private StoreNewGoodsFragment mStoreNewGoodsFragment = new StoreNewGoodsFragment();
    /**
     * Last store info reply; null until the first successful StoreMainInfoEvent and again after
     * onNewIntent, and onResume treats null as the signal to request.
     */
    private StoreMainPageInfoData mStoreData;
    /**
     * Kept as a field so the goods list failure handler can read adapter.goodsType.
     */
    private StoreFragmentAdapter adapter;

    /**
     * Tab titles read by getPageTitle at the same index as mFragmentList, so the two must keep the
     * same length and order.
     */
    private String[] mSubName = new String[]{"店铺首页", "特别推荐", "热销商品", "新品上架"};
    /**
     * Whether the store header is visible; dispatchTouchEvent checks it so a swipe in the same
     * direction doesn't hide or show the header twice.
     */
    private boolean isTopShow = true;
    /**
     * Checked before a downward swipe may show the header again; while it is false the header
     * stays hidden.
     */
    public boolean isScrollToTop = true;
    @BindView(R.id.store_bg)
    protected ImageView mStoreBgImg;
    @BindView(R.id.store_icon)
    protected ImageView mStoreLogoImg;
    @BindView(R.id.ziyingIcon)
    protected View mZiYingIcon;
    @BindView(R.id.store_name)
    protected TextView mStoreNameTv;
    @BindView(R.id.store_score)
    protected TextView mStoreScoreTv;
    @BindView(R.id.store_search_view)
    protected TextView mSearchView;
    @BindView(R.id.store_info)
    protected RelativeLayout storeLayout;
    @BindView(R.id.store_main_page_btn)
    protected ImageView mStoreMainPageBtn;
    @BindView(R.id.store_all_goods_btn)
    protected ImageView mStoreAllGoodsBtn;
    @BindView(R.id.store_hot_goods_btn)
    protected ImageView mStoreHotGoodsBtn;
    @BindView(R.id.store_new_goods_btn)
    protected ImageView mStoreNewGoodsBtn;
    @BindView(R.id.store_collect)
    protected ImageView mStoreCollectImg;
    @BindView(R.id.viewpager)
    protected ViewPager mStoreViewPager;
    @BindView(R.id.store_sub_title_bar)
    protected TabStrip mStoreTabLayout;
    @BindView(R.id.store_bottom_menu)
    protected LinearLayout bottomMenuLayout;
    @BindView(R.id.net_error_layout)
    protected LinearLayout mNetErrorView;
    @BindView(R.id.main_layout)
    protected RelativeLayout mMainView;
    @BindView(R.id.main_view_after_scroll)
    protected LinearLayout mAfterScrollMainView;

    /**
     * Puts the id into the extras bundle that onCreate and onNewIntent read; both call getExtras()
     * with no null check, so a launch needs extras like the ones built here.
     */
    public static void startActivity(Context context, int storeId) {
        Intent intent = new Intent();
        intent.setClass(context, StoreMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(STORE_ID, storeId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.store_main_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before onResume sends the first request, so the StoreMainInfoEvent reply
        // can't be missed.
        EventBus.getDefault().register(this);
        storeId = getIntent().getExtras().getInt(STORE_ID);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent; clearing mStoreData then makes the
        // following onResume request the new store's info, while the old store's views stay until
        // the reply arrives.
        setIntent(intent);
        storeId = getIntent().getExtras().getInt(STORE_ID);
        mStoreData = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only missing store info triggers a request, so returning from the details, search or
        // login screens doesn't reload; after a failed load it stays null and each resume retries.
        if (mStoreData == null) {
            requestStoreInfo();
        }
    }

    @Override
    public void setWindowParams() {
        // Removes the title bar; a window feature can only be requested before content is added to
        // the window.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        // The page order here sets the index for each bottom button and the goods type of each
        // page, which is 11 for index 0 and index + 7 otherwise.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(mStoreMainPageFragment);
        mFragmentList.add(mStoreRecognizationGoodsFragment);
        mFragmentList.add(mStoreHotGoodsFragment);
        mFragmentList.add(mStoreNewGoodsFragment);
        adapter = new StoreFragmentAdapter(getSupportFragmentManager(), mFragmentList);
        mStoreViewPager.setAdapter(adapter);
        mStoreTabLayout.setViewPager(mStoreViewPager);
        // Only the first button starts selected, matching page 0 shown first; onPageSelected keeps
        // the four in step afterwards.
        mStoreMainPageBtn.setSelected(true);
        // The four page buttons and the search view reach onClick through these listeners; their
        // ids are not in the @OnClick list.
        mStoreMainPageBtn.setOnClickListener(this);
        mStoreNewGoodsBtn.setOnClickListener(this);
        mStoreHotGoodsBtn.setOnClickListener(this);
        mStoreAllGoodsBtn.setOnClickListener(this);
        mStoreCollectImg.setOnClickListener(this);
        mSearchView.setOnClickListener(this);

        initPageView();
    }

    /**
     * Holds the poster layout, inflated only on the first showStorePoster call.
     */
    @BindView(R.id.view_stub)
    ViewStub viewStub;
    /**
     * Stays null until the first showStorePoster, which uses it to choose between inflating the
     * stub and showing the already inflated poster.
     */
    private View layoutPoster;

    private void initPageView() {
        // Keeps the four bottom buttons in step with the page whether it changed by swipe, tab or
        // button click; exactly one is selected after each change to pages 0 to 3.
        mStoreViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        mStoreMainPageBtn.setSelected(true);
                        mStoreAllGoodsBtn.setSelected(false);
                        mStoreHotGoodsBtn.setSelected(false);
                        mStoreNewGoodsBtn.setSelected(false);
                        // This is skipped until mStoreData has loaded. The banners are passed in
                        // again each time the first page is selected.
                        if (mStoreData != null) {
                            mStoreMainPageFragment.setBanners(mStoreData.getSildeList());
                        }
                        break;
                    case 1:

                        mStoreMainPageBtn.setSelected(false);
                        mStoreAllGoodsBtn.setSelected(true);
                        mStoreHotGoodsBtn.setSelected(false);
                        mStoreNewGoodsBtn.setSelected(false);
                        break;
                    case 2:
                        mStoreMainPageBtn.setSelected(false);
                        mStoreAllGoodsBtn.setSelected(false);
                        mStoreHotGoodsBtn.setSelected(true);
                        mStoreNewGoodsBtn.setSelected(false);
                        break;
                    case 3:
                        mStoreMainPageBtn.setSelected(false);
                        mStoreAllGoodsBtn.setSelected(false);
                        mStoreHotGoodsBtn.setSelected(false);
                        mStoreNewGoodsBtn.setSelected(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Position of the last ACTION_DOWN, the start point for the swipe test below.
     */
    float downY = 0;
    float downX = 0;

    // Shows or hides the store header on a vertical swipe of more than 30px
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public boolean dispatchTouchEvent(MotionEvent event) {
        // ACTION_DOWN has no break, so it runs the test too, but with end equal to start both
        // deltas are 0 and nothing changes; only ACTION_UP can toggle the header.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downX = event.getX();
            case MotionEvent.ACTION_UP:
                float endX = event.getX();
                float endY = event.getY();
                float dX = endX - downX;
                float dy = endY - downY;
                // The move must be mostly vertical and longer than 30 px. For example, down at
                // y=400 and up at y=350 with x moved by 10 gives dy = -50, so a shown header is
                // hidden.
                if (Math.abs(dy) > Math.abs(dX) && Math.abs(dy) > 30) {
                    if (dy > 0 && !isTopShow && isScrollToTop) {
                        storeLayout.setVisibility(View.VISIBLE);
                        isTopShow = true;
                    } else if (dy < 0 && isTopShow) {
                        storeLayout.setVisibility(View.GONE);
                        isTopShow = false;
                    }

                }
                break;
            default:
                break;
        }
        // The event is always passed on, so the swipe check never consumes touches meant for the
        // pager or its lists.
        return super.dispatchTouchEvent(event);
    }

    @Override
    @OnClick({R.id.home, R.id.store_goods_category, R.id.share, R.id.store_detials, R.id.store_collect, R.id.store_all_goods, R.id.store_connect, R.id.back_btn})
    public void onClick(View v) {
        // Details, category and share do nothing until mStoreData with a store has loaded.
        switch (v.getId()) {
            case R.id.back_btn:
                this.onBackPressed();
                break;
            case R.id.home:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.store_detials:
                if (mStoreData != null && mStoreData.getStore() != null) {
                    StoreDetailsActivity.startActivity(this, mStoreData.getStore());
                }
                break;
            case R.id.store_goods_category:
                if (mStoreData != null && mStoreData.getStore() != null) {
                    StoreCategoryActivity.startActivity(this, mStoreData.getStore());
                }
                break;
            case R.id.share:
                if (mStoreData != null && mStoreData.getStore() != null) {
                    ShareDialogHelper.showShareDialog(this, mStoreData.getStore().getStore_name(), "当月现金消费500元，即可参与次月商城业绩日分红", mStoreData.getStore().getStore_logo(), mStoreData.getStore().getShareUrl());
                }
                break;
            case R.id.store_collect:
                // Collect needs a login; the button's selected state, set from isHasCollect or
                // from the add and delete replies, decides between add and delete.
                if (MyApplication.isLogin()) {
                    if (!mStoreCollectImg.isSelected()) {
                        ApiUtils.getInstance().requestCollectionStoreAdd(storeId);
                    } else {
                        try {
                            // Delete uses the collect id held in mStoreData; if it is empty or not
                            // numeric, parseInt throws, the exception is ignored and no request
                            // goes out.
                            ApiUtils.getInstance().requestCollectionStoreDelete(Integer.parseInt(mStoreData.getCollectId()));
                        } catch (Exception e) {

                        }
                    }
                } else {
                    LoginActivity.startActivity(this, false);
                }
                break;
            case R.id.store_connect:
                showPhoneDialog();
                break;
            case R.id.store_main_page_btn:
                // Button clicks only move the pager; the buttons' selection is then updated by
                // onPageSelected.
                mStoreViewPager.setCurrentItem(0);
                break;
            case R.id.store_all_goods_btn:
                mStoreViewPager.setCurrentItem(1);
                break;
            case R.id.store_hot_goods_btn:
                mStoreViewPager.setCurrentItem(2);
                break;
            case R.id.store_new_goods_btn:
                mStoreViewPager.setCurrentItem(3);
                break;
            case R.id.store_all_goods:
                StoreGoodsListActivity.startActivity(this, storeId, 22);
                break;
            case R.id.store_search_view:
                StoreGoodsSearchActivity.startActivity(this, storeId);
                break;
            default:
                break;
        }
    }

    private void showPhoneDialog() {
        // Needs loaded store info and a chat account on the store; without rongcloud data only a
        // toast is shown.
        if (mStoreData != null && mStoreData.getStore() != null) {
            RongYunData rongYunData = mStoreData.getStore().getRongcloud();
            if (rongYunData == null) {
                Toast.makeText(this, "该商家没有开通联系方式", Toast.LENGTH_LONG).show();
                return;
            }
            // Falls back to 1 when getStore_id() doesn't parse as an integer.
            int store_id = 1;
            try {
                store_id = Integer.valueOf(mStoreData.getStore().getStore_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The add-friend request is sent and the chat opened without waiting for its reply.
            ApiUtils.getInstance().requestRYAddFriend(store_id);
            String name = mStoreData.getStore().getStore_name();
            // The store name replaces the chat account name unless the store name is null or
            // empty.
            rongYunData.setName(TextUtils.isEmpty(name) ? rongYunData.getName() : name);
            RongHelper.startPrivateChatWith(StoreMainActivity.this, rongYunData);
        }
    }

    /**
     * Starts the wait indicator; the StoreMainInfoEvent handler ends it on both success and
     * failure.
     */
    private void requestStoreInfo() {
        ApiUtils.getInstance().requestStoreDetialInfo(storeId);
        startWait();
    }

    /**
     * Called only after mStoreData is set; does nothing when the reply has no store.
     */
    private void setViewData() {
        StoreDetialsData store = mStoreData.getStore();
        if (store != null) {
            // The same call the error view's retry uses for goods type 11, so the main page's
            // goods list is loaded once per store info reply.
            mStoreMainPageFragment.loadHotGoods();
            ImageLoader2.load(this, store.getStore_banner(), mStoreBgImg);
            ImageLoader2.load(this, store.getStore_logo(), mStoreLogoImg);
            mStoreNameTv.setText(store.getStore_name());
            try {
                // mZiYingIcon is shown only for store id 1; a non-numeric id leaves its visibility
                // unchanged.
                if (Integer.valueOf(store.getStore_id()) == 1) {
                    mZiYingIcon.setVisibility(View.VISIBLE);
                } else {
                    mZiYingIcon.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // praise_rate is read as a fraction and multiplied by 100, so "0.5" shows 50.0%; a
                // non-numeric rate leaves the old text.
                mStoreScoreTv.setText("店铺评分：" + Double.parseDouble(store.getPraise_rate()) * 100 + "%");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sets the collect button state that onClick uses to choose add or delete.
            mStoreCollectImg.setSelected(mStoreData.isHasCollect());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final StoreMainInfoEvent event) {
        endWait();
        StoreMainPageInfoResult result = event.getResult();
        if (result != null && result.getData() != null) {
            showNetErrorView(false);
            // mStoreData must be set before setViewData and setBanners, which both read it.
            // getStore() may be null a few lines below.
            mStoreData = result.getData();
            setViewData();
            mStoreMainPageFragment.setBanners(mStoreData.getSildeList());
            ArrayList<String> ids = new ArrayList<>();
            // Chat profile info is requested only when the store has a chat account; the reply
            // arrives as RYInfoListEvent.
            RongYunData store = mStoreData.getStore() == null ? null : mStoreData.getStore().getRongcloud();
            if (store != null) {
                ids.add(store.getUser_id());
                //获取融云用户信息
                ApiUtils.getInstance().requestRYInfoList(ids);
            }

        } else {
            showNetErrorView(true);
            // Replaces any earlier retry listener, so a click now reloads the store info.
            mNetErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestStoreInfo();
                }
            });
            // Shows the server's description when a result came back without data, and the event's
            // error text when there was no result.
            Toast.makeText(mContext, result != null ? result.getResDesc() : event.getError(), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final CollectionStoreAddEvent event) {
        endWait();
        StoreCollectResult result = event.getResult();
        if (result != null) {
            // Only result code 1 is handled as success; any other code just shows the server's
            // description.
            if (result.getResCode() == 1) {
                mStoreCollectImg.setSelected(true);
                // The new collect id is kept for a later delete; with no data in the reply it
                // becomes empty.
                mStoreData.setCollectId(result.getData() == null ? "" : String.valueOf(result.getData().getId()));
                StoreDetialsData store = mStoreData.getStore();
                // The collect count goes up by one locally; the store info is not reloaded.
                store.setStore_collect(mStoreData.getStore().getStore_collect() + 1);
                mStoreData.setStore(store);
                Toast.makeText(this, "收藏成功！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, result.getResDesc(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, event.getError(), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final CollectionStoreDeleteEvent event) {
        endWait();
        DefaultResult result = event.getResult();
        if (result != null) {
            if (result.getResCode() == 1) {
                mStoreCollectImg.setSelected(false);
                // Cleared, so a later delete without a new add finds an empty id and sends
                // nothing.
                mStoreData.setCollectId("");
                StoreDetialsData store = mStoreData.getStore();
                // The collect count goes down by one locally, mirroring the add handler.
                store.setStore_collect(mStoreData.getStore().getStore_collect() - 1);
                mStoreData.setStore(store);
                Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, result.getResDesc(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, event.getError(), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final RYInfoListEvent event) {
        endWait();
        RYInfoListResult ryInfoData = event.getResult();
        // Each returned profile is cached with RongHelper, so the chat opened from showPhoneDialog
        // can use it.
        if (ryInfoData != null && ryInfoData.getResCode() == 1) {
            for (RongYunData rongYunInfo : event.getResult().getData()) {
                RongHelper.cacheUserInfo(rongYunInfo);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final StoreGoodsListEvent event) {
        endWait();
        StoreGoodsResult result = event.getResult();
        // A null result is the failure case; a non-null result clears the error view even when it
        // belongs to a page not on screen.
        if (result != null) {
            showNetErrorView(false);
            // Each type goes to the fragment whose page has that goodsType in the adapter; any
            // other type is dropped.
            switch (event.getGoodsType()) {
                case 8:
                    mStoreRecognizationGoodsFragment.onGoodsLoaded(result);
                    break;
                case 9:
                    mStoreHotGoodsFragment.handleGoodsResult(result);
                    break;
                case 10:
                    mStoreNewGoodsFragment.handleGoodsResult(result);
                    break;
                case 11:
                    mStoreMainPageFragment.setGoods(result.getData().getGoodsList());

                    break;
                default:
                    break;
            }
        } else {
            // adapter.goodsType is the type of the page now on screen. A failed list replaces the
            // main view with the error view only when its type matches that page. For example,
            // with page index 2 shown, only a failure of type 9 does this.
            if (adapter.goodsType == event.getGoodsType()) {
                showNetErrorView(true);
            }
            // The retry listener is set even when the error view stays hidden, so the most recent
            // failure of any type decides what a retry reloads.
            mNetErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event is captured as final, so the retry reloads the type that failed,
                    // not the page now on screen.
                    switch (event.getGoodsType()) {
                        case 11:
                            mStoreMainPageFragment.loadHotGoods();
                            break;
                        case 8:
                            mStoreRecognizationGoodsFragment.loadGoodsList();
                            break;
                        case 9:
                            mStoreHotGoodsFragment.loadGoodsList();
                            break;
                        case 10:
                            mStoreNewGoodsFragment.loadGoodsList();
                            break;
                        default:
                            break;
                    }
                }
            });
            Toast.makeText(mContext, event.getError(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The main view and the error view are never visible together.
     */
    private void showNetErrorView(boolean isShow) {
        mMainView.setVisibility(isShow ? View.GONE : View.VISIBLE);
        mNetErrorView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Pager adapter over mFragmentList that also records the goods type of the page on screen.
     */
    private class StoreFragmentAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragmentList;
        /**
         * Stays 0 until setPrimaryItem first runs, so a failure before then matches no page.
         */
        public int goodsType;

        public StoreFragmentAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.fragmentList = list;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the outer mSubName, so position must be below its length.
            return mSubName[position];
        }


        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // page index 0 is type 11, other pages are index offset by 7
            goodsType = position == 0 ? 11 : position + 7;
            super.setPrimaryItem(container, position, object);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in onCreate and ends event delivery to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Does nothing until store info has loaded.
     */
    public void showStorePoster() {
        if (mStoreData != null) {

            // The first call inflates the stub; later calls only show view_poster again, which the
            // dismiss listener hides.
            if (layoutPoster == null)
                viewStub.inflate();
            else
                findViewById(R.id.view_poster).setVisibility(View.VISIBLE);

            // Looked up on every call, after inflation, since these views live in the inflated
            // layout.
            ImageView imgStoreLogo = (ImageView) findViewById(R.id.img_store_logo);
            ImageView imgPoster = (ImageView) findViewById(R.id.img_poster);
            TextView tvName = (TextView) findViewById(R.id.tv_name);
            ImageView imgQrCode = (ImageView) findViewById(R.id.img_qrcode);
            // Set here, so the next call takes the show branch instead of inflating again.
            layoutPoster = findViewById(R.id.layout_poster);

            StoreDetialsData store = mStoreData.getStore();

            // With no store object the poster is still shown, but nothing is filled in and no
            // dialog opens.
            if (store != null) {
                ImageLoader2.load(this, store.getStore_logo(), imgStoreLogo, new RequestOptions().placeholder(R.drawable.logo).error(R.drawable.logo));
                tvName.setText(store.getStore_name());
                // QR code of the share URL, sized from 80 dp in pixels with R.drawable.logo as its
                // logo; a null bitmap leaves the previous image.
                Bitmap bitmap = QrCodeWithLogo.createLogoQrCode(store.getShareUrl(), DensityUtils.dpToPx(this, 80.0F), BitmapFactory.decodeResource(getResources(), R.drawable.logo));
                if (bitmap != null)
                    imgQrCode.setImageBitmap(bitmap);
                ShareDialogHelper.DismissListener listener = new ShareDialogHelper.DismissListener() {
                    @Override
                    public void onDismissed() {
                        findViewById(R.id.view_poster).setVisibility(View.GONE);
                    }
                };
                // The poster layout is handed to the share dialog, and dismissing the dialog hides
                // the poster again through the listener.
                ShareDialogHelper.showSharePicDialog(this, tvName.getText().toString(), "当月现金消费500元，即可参与次月商城业绩日分红", layoutPoster, store.getShareUrl(), listener);

                // A null or empty banner falls back to the bundled default poster image.
                if (!TextUtils.isEmpty(store.getStore_banner()))
                    ImageLoader2.load(this, store.getStore_banner(), imgPoster);
                else
                    Glide.with(this).load(Integer.valueOf(R.drawable.bg_store_poster_default)).into(imgPoster);
            }
        }

    }
}
