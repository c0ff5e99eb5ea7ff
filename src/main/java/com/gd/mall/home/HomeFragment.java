/*
 * Builds the home tab from one home-page reply. On first activity creation it sends the home page
 * request, a lookup of the 活动专区 store category and one pop-up ad request. Each answer arrives as
 * an EventBus event on the main thread. The page data is kept in mHomeData and drawn by
 * showHomeData onto the banner, the six zone pictures and four child fragments that are added by
 * tag in onViewCreated. Because those children may have no views yet when data arrives,
 * mChildrenShown records whether they were filled, and onStart tries again.
 */
package com.gd.mall.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.account.activity.LoginActivity;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.bean.HomeADItem;
import com.gd.mall.bean.HomeADList;
import com.gd.mall.bean.HomePageGoods;
import com.gd.mall.bean.PopADListResult;
import com.gd.mall.bean.SlideProduct;
import com.gd.mall.bean.SlideProductsList;
import com.gd.mall.event.GetCatIDEvent;
import com.gd.mall.event.HomePageEvent;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.event.PopADEvent;
import com.gd.mall.home.activity.HomeActiveGoodsActivity;
import com.gd.mall.home.activity.NonSelfSupportGoodsActivity;
import com.gd.mall.home.activity.QRCodeCaptureActivity;
import com.gd.mall.home.activity.SelfSupportZoneGoodsActivity;
import com.gd.mall.home.adapter.HomeBannerAdapter;
import com.gd.mall.home.adapter.HomeFragmentPagerAdapter;
import com.gd.mall.home.fragment.HomeActiveGoodsFragment;
import com.gd.mall.home.fragment.HomeAreaFragment;
import com.gd.mall.home.fragment.HomeCategoryFragment;
import com.gd.mall.home.fragment.HomeFlashSaleFragment;
import com.gd.mall.home.fragment.HomeRollingAdsFragment;
import com.gd.mall.home.fragment.PopAdDialogFragment;
import com.gd.mall.permission.PermissionHelper;
import com.gd.mall.rongyun.RongHelper;
import com.gd.mall.search.SearchResultActivity;
import com.gd.mall.selfSupport.SelfSupportActivity;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.view.YCViewPager;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshBase;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshNestedScrollLayout;
import com.gd.mall.view.scalebanber.ScaleBannerView;
import com.gd.mall.view.viewpager.YCCirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页（MainActivity 的第一个页签）：请求首页数据（requestHomePage），用轮播、分类宫格、滚动广告、限时抢购、
 * 各专区图片、专场、每日上新和热销榜显示出来；下拉刷新。标题栏左边扫一扫、中间搜索、右边消息。
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /** Store category of the "活动专区" shortcut on the second category page. */
    private static final String ACTIVE_ZONE_CAT_NAME = "活动专区";
    /** MainActivity starts the pay screen from this request code's result. */
    private static final int REQUEST_SCAN = 1001;
    private static final int REQUEST_CAMERA_PERMISSION = 4;

    /**
     * Tags let findOrAdd pick up the copies the FragmentManager restores instead of adding a
     * second set.
     */
    private static final String TAG_ROLLING_ADS = "home_rolling_ads";
    private static final String TAG_FLASH_SALE = "home_flash_sale";
    private static final String TAG_AREA = "home_area";
    private static final String TAG_NEW_DAILY = "home_new_daily";
    private static final String TAG_HOT_SELL = "home_hot_sell";

    @BindView(R.id.search_layout)
    LinearLayout mSearchView;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_scan)
    ImageView mIvScan;
    @BindView(R.id.pull_to_refresh_view)
    YCPullToRefreshNestedScrollLayout mScrollView;
    @BindView(R.id.titlebar_left)
    View titlebarLeft;
    @BindView(R.id.titlebar_right)
    View titlebarRight;
    @BindView(R.id.iv_ztfhzq)
    ImageView ivZtfhzq;
    @BindView(R.id.iv_clzzq)
    ImageView ivClzzq;
    @BindView(R.id.iv_zy_zq)
    ImageView ivZyZq;
    @BindView(R.id.iv_fzy_zq)
    ImageView ivFzyZq;
    @BindView(R.id.iv_jrhdzq)
    ImageView ivJrhdzq;
    @BindView(R.id.iv_jrhdzq2)
    ImageView ivJrhdzq2;
    @BindView(R.id.category_viewpager)
    YCViewPager categoryViewpager;
    @BindView(R.id.category_indicator)
    YCCirclePageIndicator categoryIndicator;
    @BindView(R.id.zq_banner)
    ScaleBannerView zqBanner;

    private HomeBannerAdapter mBannerAdapter;
    private HomeCategoryFragment mCategoryPageTwo;
    private HomeFlashSaleFragment mFlashSaleFragment;
    private HomeAreaFragment mAreaFragment;
    private HomeActiveGoodsFragment mNewDailyFragment;
    private HomeActiveGoodsFragment mHotSellFragment;

    /** Last home page answer; shown again when the child pages get their views. */
    private HomePageGoods mHomeData;
    /** Whether the child pages have shown mHomeData yet. */
    private boolean mChildrenShown;
    /** True from the pop-up ad request until its answer. */
    private boolean mWaitingPopAd;
    /**
     * Set once and never cleared, so this fragment instance asks for the pop-up ad only on its
     * first onActivityCreated.
     */
    private boolean mPopAdRequested;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lasts from onCreate to onDestroy, longer than the view, so handlers
        // check mScrollView and getView before touching views.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from arriving while the fragment is
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titlebarLeft.setOnClickListener(this);
        titlebarRight.setOnClickListener(this);
        mSearchView.setOnClickListener(this);
        ivZtfhzq.setOnClickListener(this);
        ivClzzq.setOnClickListener(this);
        ivZyZq.setOnClickListener(this);
        ivFzyZq.setOnClickListener(this);
        ivJrhdzq.setOnClickListener(this);
        ivJrhdzq2.setOnClickListener(this);

        // A new banner adapter is made for each view, and showHomeData fills it from mHomeData.
        mBannerAdapter = new HomeBannerAdapter(getContext());
        zqBanner.setAdapter(mBannerAdapter);

        // 分类宫格两页：第 1 页十个入口，第 2 页四个
        List<Fragment> pages = new ArrayList<>();
        // Page one is not kept, because only page two is updated later, through setStoreCatItem.
        pages.add(HomeCategoryFragment.newInstance(1));
        mCategoryPageTwo = HomeCategoryFragment.newInstance(2);
        pages.add(mCategoryPageTwo);
        HomeFragmentPagerAdapter categoryAdapter = new HomeFragmentPagerAdapter(getChildFragmentManager(), pages);
        categoryViewpager.setAdapter(categoryAdapter);
        categoryAdapter.startUpdate(categoryViewpager);
        // Takes the object the adapter returns for position 1, within a startUpdate and
        // finishUpdate pair, in place of the instance built above, so that GetCatIDEvent updates
        // reach the page the pager uses.
        mCategoryPageTwo = (HomeCategoryFragment) categoryAdapter.instantiateItem(categoryViewpager, 1);
        categoryAdapter.finishUpdate(categoryViewpager);
        categoryIndicator.setViewPager(categoryViewpager);

        // Pull from the top only, so onLoadMore below is never needed.
        mScrollView.setMode(YCPullToRefreshBase.Mode.PULL_FROM_START);
        mScrollView.setOnRefreshListener(new YCPullToRefreshBase.RefreshListener() {
            @Override
            public void onRefresh(YCPullToRefreshBase refreshView) {
                // Resends both requests; the spinner is reset by the HomePageEvent or
                // NetWorkErrorEvent handler.
                loadHomeData();
            }

            @Override
            public void onLoadMore(YCPullToRefreshBase refreshView) {
            }
        });
        // Redraws data kept from an earlier answer when the view is rebuilt; it does nothing
        // before the first answer.
        showHomeData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The rolling-ads page is not stored, so showHomeData gives it no data.
        findOrAdd(fm, transaction, TAG_ROLLING_ADS, R.id.home_rolling_ads_container, new HomeRollingAdsFragment());
        mFlashSaleFragment = (HomeFlashSaleFragment) findOrAdd(fm, transaction, TAG_FLASH_SALE, R.id.home_flash_sale_container, new HomeFlashSaleFragment());
        mAreaFragment = (HomeAreaFragment) findOrAdd(fm, transaction, TAG_AREA, R.id.home_area_container, new HomeAreaFragment());
        mNewDailyFragment = (HomeActiveGoodsFragment) findOrAdd(fm, transaction, TAG_NEW_DAILY, R.id.home_new_daily_container, new HomeActiveGoodsFragment());
        mHotSellFragment = (HomeActiveGoodsFragment) findOrAdd(fm, transaction, TAG_HOT_SELL, R.id.home_hot_sell_container, new HomeActiveGoodsFragment());
        // commitAllowingStateLoss does not throw if the activity state is already saved, but those
        // additions may then be missing after a restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The child page kept under tag after a restore, or the new one added to the container.
     */
    private static Fragment findOrAdd(FragmentManager fm, FragmentTransaction transaction, String tag, int containerId, Fragment fresh) {
        Fragment existing = fm.findFragmentByTag(tag);
        // With a restored copy, the fresh instance is dropped unused, so callers must keep the
        // returned fragment, not their argument.
        if (existing != null) {
            return existing;
        }
        transaction.add(containerId, fresh, tag);
        return fresh;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only fetches when nothing is kept, so a rebuilt view reuses mHomeData until the user
        // pulls to refresh.
        if (mHomeData == null) {
            loadHomeData();
        }
        if (!mPopAdRequested) {
            // 首页弹窗广告：不带广告位 id 的请求
            mPopAdRequested = true;
            mWaitingPopAd = true;
            // The answer arrives as a PopADEvent, and mWaitingPopAd lets onEvent accept only that
            // one.
            ApiUtils.getInstance().getAdvInfo(null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The child pages have their views by now.
        if (!mChildrenShown) {
            showHomeData();
        }
    }

    @Override
    public void onDestroyView() {
        // A new view needs the data put on it again.
        mChildrenShown = false;
        super.onDestroyView();
    }

    private void loadHomeData() {
        // The two answers come back as HomePageEvent and GetCatIDEvent and are handled separately.
        ApiUtils.getInstance().requestHomePage();
        ApiUtils.getInstance().getCatByName(ACTIVE_ZONE_CAT_NAME);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_left:
                scan();
                break;
            case R.id.titlebar_right:
                RongHelper.startConversationList(getContext());
                break;
            case R.id.search_layout:
                startActivity(new Intent(getActivity(), SearchResultActivity.class));
                break;
            case R.id.iv_ztfhzq:
                // Zone taps do nothing until a successful answer has filled mHomeData, since the
                // page title comes from it.
                if (mHomeData != null) {
                    HomeActiveGoodsActivity.start(getContext(), "ztfhzq", zoneTitle(mHomeData.zyztcpfhProductList, 0));
                }
                break;
            case R.id.iv_clzzq:
                if (mHomeData != null) {
                    SelfSupportZoneGoodsActivity.start(getContext(), "qfzq", zoneTitle(mHomeData.xfqfProductList, 0));
                }
                break;
            case R.id.iv_zy_zq:
                if (mHomeData != null) {
                    SelfSupportActivity.start(getContext(), zoneTitle(mHomeData.zyzqProductList, 0));
                }
                break;
            case R.id.iv_fzy_zq:
                if (mHomeData != null) {
                    NonSelfSupportGoodsActivity.start(getContext(), zoneTitle(mHomeData.fzyzqProductList, 0));
                }
                break;
            case R.id.iv_jrhdzq:
                if (mHomeData != null) {
                    HomeActiveGoodsActivity.start(getContext(), "holiday", zoneTitle(mHomeData.jrhdzqProductList, 0));
                }
                break;
            case R.id.iv_jrhdzq2:
                if (mHomeData != null) {
                    // Second holiday slot: the same zone list as iv_jrhdzq but item index 1 and
                    // the key holiday2.
                    HomeActiveGoodsActivity.start(getContext(), "holiday2", zoneTitle(mHomeData.jrhdzqProductList, 1));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Scanning needs a login and the camera. The scanner's result (request 1001) and the login
     * result (REQUEST_LOGIN_FROMSCAN) go to MainActivity, which carries on from there; so does the
     * camera permission (request 4, doCamera).
     */
    private void scan() {
        Activity activity = getActivity();
        // A detached fragment has no activity to start anything from.
        if (activity == null) {
            return;
        }
        if (!MyApplication.isLogin()) {
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), MainActivity.REQUEST_LOGIN_FROMSCAN);
            return;
        }
        String[] camera = new String[]{Manifest.permission.CAMERA};
        if (PermissionHelper.hasPermissions(activity, camera)) {
            // Started from the activity, so the result arrives in the activity's onActivityResult
            // under REQUEST_SCAN.
            activity.startActivityForResult(new Intent(activity, QRCodeCaptureActivity.class), REQUEST_SCAN);
        } else {
            PermissionHelper.requestPermissions(activity, REQUEST_CAMERA_PERMISSION, camera);
        }
    }

    /**
     * Title for a zone page: the item's title, else the zone's name.
     */
    private static String zoneTitle(HomeADList<HomeADItem> zone, int index) {
        if (zone == null) {
            return null;
        }
        // For example, a holiday list of one item with index 1 gives item null, so the title falls
        // back to zone.name.
        HomeADItem item = zone.list != null && zone.list.size() > index ? zone.list.get(index) : null;
        if (item != null && !TextUtils.isEmpty(item.getTitle())) {
            return item.getTitle();
        }
        return zone.name;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomePageEvent event) {
        if (mScrollView != null) {
            // Stops the refresh spinner for success and failure alike, before any early return.
            mScrollView.resetLoadingState();
        }
        if (event.getResult() == null) {
            // With no result, shows the error text, or the default message when it is null or
            // empty.
            showMessage(TextUtils.isEmpty(event.getError()) ? "首页加载失败，请下拉重试" : event.getError());
            return;
        }
        // Any resCode other than 1 shows the server's resDesc and leaves the older mHomeData on
        // screen.
        if (event.getResult().getResCode() != 1) {
            showMessage(event.getResult().getResDesc());
            return;
        }
        // If getData is null, mHomeData becomes null and showHomeData draws nothing, which also
        // disables the zone taps.
        mHomeData = event.getResult().getData();
        showHomeData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetCatIDEvent event) {
        // Failures are ignored quietly, and page two keeps whatever it already had.
        if (event.result == null || event.result.getResCode() != 1 || ListUtils.isEmpty(event.result.getData())) {
            return;
        }
        if (mCategoryPageTwo != null) {
            // Only the first category found under the name is used.
            mCategoryPageTwo.setStoreCatItem(event.result.getData().get(0));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PopADEvent event) {
        if (!mWaitingPopAd) {
            return;
        }
        // Cleared at the first answer, so later PopADEvents are ignored even if this one carries
        // no ad.
        mWaitingPopAd = false;
        if (event.getResult() == null || event.getResult().getResCode() != 1 || event.getResult().getData() == null) {
            return;
        }
        List<PopADListResult.PopAdItem> ads = event.getResult().getData().advList;
        // Needs a first ad with a non-empty atturl, and the fragment still added, because the
        // child fragment manager requires an attached fragment. Only ads.get(0) is ever shown.
        if (ListUtils.isEmpty(ads) || TextUtils.isEmpty(ads.get(0).atturl) || !isAdded()) {
            return;
        }
        PopAdDialogFragment dialog = new PopAdDialogFragment();
        dialog.adItem = ads.get(0);
        dialog.showSafely(getChildFragmentManager(), "PopAdDialogFragment");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkErrorEvent(NetWorkErrorEvent event) {
        // Only ends the refresh spinner; no message is shown here.
        if (mScrollView != null) {
            mScrollView.resetLoadingState();
        }
    }

    /**
     * Puts the last answer on screen; parts whose views do not exist yet are filled when they do
     * (onStart).
     */
    private void showHomeData() {
        // Needs both an answer and this fragment's own view.
        if (mHomeData == null || getView() == null) {
            return;
        }
        HomePageGoods data = mHomeData;

        SlideProductsList slides = data.getSlideProductsList();
        // A null slide list or wrapper counts as empty, and an empty list hides the banner.
        ArrayList<SlideProduct> slideList = slides != null && slides.list != null ? slides.list : new ArrayList<SlideProduct>();
        mBannerAdapter.setData(slideList);
        mBannerAdapter.notifyDataSetChanged();
        zqBanner.setVisibility(slideList.isEmpty() ? View.GONE : View.VISIBLE);

        // Each slot shows its zone's item picture or hides itself; the holiday zone fills two
        // slots, from items 0 and 1.
        showZone(ivZtfhzq, data.zyztcpfhProductList, 0);
        showZone(ivClzzq, data.xfqfProductList, 0);
        showZone(ivZyZq, data.zyzqProductList, 0);
        showZone(ivFzyZq, data.fzyzqProductList, 0);
        showZone(ivJrhdzq, data.jrhdzqProductList, 0);
        showZone(ivJrhdzq2, data.jrhdzqProductList, 1);

        // Becomes false if any child page still lacks a view. The ready parts are filled anyway,
        // and onStart then calls again, redrawing everything.
        boolean shown = true;
        if (mFlashSaleFragment != null && mFlashSaleFragment.getView() != null) {
            mFlashSaleFragment.showFlashSales(data.limitPurchaseProductList);
        } else {
            shown = false;
        }
        if (mAreaFragment != null && mAreaFragment.getView() != null) {
            mAreaFragment.setData(data.getZyBigGiftsList());
        } else {
            shown = false;
        }
        if (mNewDailyFragment != null && mNewDailyFragment.getView() != null) {
            // The second argument is passed through unchanged; new-daily and hot-sell use the same
            // fragment class with different values.
            mNewDailyFragment.showActiveGoods(data.newDailyProductList, "2");
        } else {
            shown = false;
        }
        if (mHotSellFragment != null && mHotSellFragment.getView() != null) {
            mHotSellFragment.showActiveGoods(data.hotSellProductList, "7");
        } else {
            shown = false;
        }
        mChildrenShown = shown;
    }

    /**
     * Shows the picture of the zone's item at index, or hides the slot when there is none.
     */
    private void showZone(ImageView view, HomeADList<HomeADItem> zone, int index) {
        // Any missing level hides the slot: no zone, no list, a list too short for index (size 1
        // with index 1), or a null item.
        if (zone == null || zone.list == null || zone.list.size() <= index || zone.list.get(index) == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        // Visibility is set again each time, so a slot hidden by an earlier answer comes back when
        // new data has the item.
        ImageLoader2.load(getContext(), zone.list.get(index).getImgUrl(), view);
    }
}
