/*
 * Shows the home screen for the stored selfRefPoint store. initViews registers on the EventBus,
 * sizes the header, requests the "5038" ad and the category list, attaches the goods list child
 * fragment and fills the store header. Results come back as main-thread events: the category list
 * builds a one- or two-page pager of category grids, the ad event loads the banner, a pickup-point
 * change refreshes the store header and requests the weather, and the weather event fills in the
 * date, icon and temperature. Pull-to-refresh reloads the goods list and the categories, and
 * onDestroy unregisters from the bus.
 */
package com.gd.mall.basket.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.basket.action.BasketApiClient;
import com.gd.mall.basket.BasketSelfRefPointStore;
import com.gd.mall.basket.bean.BasketCategoryItem;
import com.gd.mall.basket.bean.BasketSelfRefPointItem;
import com.gd.mall.basket.bean.BasketWeatherItem;
import com.gd.mall.basket.category.BasketSearchActivity;
import com.gd.mall.basket.event.BasketCategoryListEvent;
import com.gd.mall.basket.event.BasketSelfRefPointChangedEvent;
import com.gd.mall.basket.event.BasketWeatherEvent;
import com.gd.mall.basket.home.activity.BasketMainActivity;
import com.gd.mall.bean.BaseListResult;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.PopADListResult;
import com.gd.mall.event.PopADEvent;
import com.gd.mall.home.adapter.HomeFragmentPagerAdapter;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.DateUtils;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.utils.MapNavigator;
import com.gd.mall.utils.UiUtils;
import com.gd.mall.view.YCViewPager;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshBase;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshNestedScrollLayout;
import com.gd.mall.view.viewpager.YCCirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BasketHomeFragment extends BaseFragment implements YCPullToRefreshBase.RefreshListener {


    @BindView(R.id.btn_search)
    TextView btnSearch;

    @BindView(R.id.category_viewpager)
    YCViewPager categoryViewpager;

    @BindView(R.id.category_indicator)
    YCCirclePageIndicator categoryIndicator;

    @BindView(R.id.pull_to_refresh_view)
    YCPullToRefreshNestedScrollLayout mRefreshView;

    @BindView(R.id.yc_base_ui_nested_scroll_id_content)
    FrameLayout mRvGoods;
    @BindView(R.id.back_btn)
    ImageView backBtn;

    @BindView(R.id.iv_home_ad)
    ImageView ivHomeAd;

    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_weather)
    ImageView ivWeather;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.iv_store_logo)
    ImageView ivStoreLogo;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.layout_guide)
    LinearLayout layoutGuide;
    @BindView(R.id.btn_sahre)
    TextView btnSahre;
    @BindView(R.id.yc_base_ui_nested_scroll_id_tab)
    LinearLayout ycBaseUiNestedScrollIdTab;

    private List<BasketCategoryItem> categories;
    private BasketGoodsListFragment goodsListFragment;
    private BasketSelfRefPointItem selfRefPoint;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_basket_home;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Registers before the requests below so that their result events reach this fragment; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        mRefreshView.setMode(YCPullToRefreshBase.Mode.PULL_FROM_START);
        mRefreshView.setOnRefreshListener(this);

        int screenWidth = CommonUtils.getScreenWidth(getContext());

        // Keeps a 1026:204 ratio to the screen width plus an 8dp margin; for a 1080 px screen,
        // 1080*204/1026 = 214 px (integer division) before the margin is added.
        int height = screenWidth * 204 / 1026 + UiUtils.dpToPx(getContext(), 8);

        ycBaseUiNestedScrollIdTab.getLayoutParams().height = height;

        // The PopADEvent handler accepts a result only when its first ad's acid equals this same
        // id.
        ApiUtils.getInstance().getAdvInfo("5038");

        // The category list handler checks for id 1 and ignores results with any other id, apart
        // from resetting the refresh state.
        BasketApiClient.getInstance().requestCategoryList(1);

        // Reuses a restored goods list instance, otherwise adds a new one.
        addGoodsListFragment();

        // A pickup point cached from earlier fills the header at once; later changes arrive
        // through BasketSelfRefPointChangedEvent or setSelfRefPoint.
        if (BasketSelfRefPointStore.getInstance(getContext()).getSelfRefPointItem() != null) {
            selfRefPoint = BasketSelfRefPointStore.getInstance(getContext()).getSelfRefPointItem();
            updateStoreInfo();
        }

        btnSahre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BasketMainActivity)getContext()).showStorePoster();
            }
        });
    }

    @OnClick(R.id.back_btn)
    public void onClickBack(View view) {
        ((Activity) context).finish();
    }

    @OnClick(R.id.btn_search)
    public void onClickSearch(View view) {
        BasketSearchActivity.launch(getContext(), "");
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketCategoryListEvent event) {
        // Stops the refresh indicator for every category event, including failures and events with
        // other ids.
        mRefreshView.resetLoadingState();

        if (event.getId() == 1 && event.getResult() != null) {
            if (event.getResult().getResCode() == 1) {
                BaseResultNew result = event.getResult();
                if (result != null && result.data != null) {
                    // If data is null, categories keeps its previous value, so the pager below is
                    // rebuilt from the earlier list.
                    categories = ((BaseListResult<BasketCategoryItem>) result.data).list;
                }

                // An empty or missing list skips the rebuild and leaves the current pager in
                // place.
                if (!ListUtils.isEmpty(categories)) {
                    setupCategoryPager();
                }

            } else {
                showMessage(event.getResult().getResDesc());
            }
        }
    }

    private void setupCategoryPager() {

        List<Fragment> fragments = new ArrayList<>();

        // A page holds ten tiles, two rows of five; for example, 13 categories give one page of 10
        // and one of 3. Everything after the tenth goes on the second page, so 23 categories put
        // 13 there, with 8 in its second row.
        if (categories.size() > 10) {
            // 第一页
            fragments.add(BasketHomeCategoryFragment.newInstance(
                CommonUtils.subList(categories, 0, 10)));
            // 第二页
            fragments.add(BasketHomeCategoryFragment.newInstance(
                CommonUtils.subList(categories, 10, categories.size())));
        } else {
            // 第一页
            fragments.add(BasketHomeCategoryFragment.newInstance(new ArrayList<BasketCategoryItem>(categories)));
        }

        // The child fragment manager ties the pages to this fragment's lifecycle; each reload
        // replaces the adapter with a new one.
        HomeFragmentPagerAdapter adapter = new HomeFragmentPagerAdapter(getChildFragmentManager(), fragments);
        categoryViewpager.setAdapter(adapter);

        categoryIndicator.setViewPager(categoryViewpager);
    }

    @Override
    public void onRefresh(YCPullToRefreshBase refreshView) {

        // The goods list is refreshed only once it is attached; the category request below runs
        // either way.
        if (this.goodsListFragment != null && this.goodsListFragment.isAdded()) {
            this.goodsListFragment.refresh();
        }

        BasketApiClient.getInstance().requestCategoryList(1);
    }

    @Override
    public void onLoadMore(YCPullToRefreshBase refreshView) {

    }

    private void addGoodsListFragment() {

        // After recreation the child manager has already restored the earlier goods list into the
        // container, so it is reused instead of a second one being stacked on top.
        Fragment existing = getChildFragmentManager().findFragmentById(R.id.yc_base_ui_nested_scroll_id_content);
        if (existing instanceof BasketGoodsListFragment) {
            goodsListFragment = (BasketGoodsListFragment) existing;
            return;
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        goodsListFragment = BasketGoodsListFragment.newInstance(1, null);

        transaction.add(R.id.yc_base_ui_nested_scroll_id_content, goodsListFragment);
        // Lets the add go through even after state has been saved, in which case the transaction
        // is not part of the saved state.
        transaction.commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PopADEvent event) {
        if (event.getResult() != null && event.getResult().getResCode() == 1) {
            final List<PopADListResult.PopAdItem> ads = event.getResult().getData().advList;
            if (ListUtils.isEmpty(ads)) {
                return;
            }
            // 广告
            if (!TextUtils.isEmpty(ads.get(0).atturl) && TextUtils.equals("5038", String.valueOf(ads.get(0).acid))) {
                ImageLoader2.load(getContext(), ads.get(0).atturl, ivHomeAd);

                ivHomeAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on an ad with an empty url does nothing; otherwise the url is
                        // handed to the system with a VIEW intent.
                        if (!TextUtils.isEmpty(ads.get(0).url)) {
                            Intent intent= new  Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(ads.get(0).url));
                            startActivity (intent);
                        }
                    }
                });
            }
        }

    }

    public void setSelfRefPoint(BasketSelfRefPointItem item) {
        // Skipped while the fragment is detached, because updateStoreInfo writes to bound views.
        if (isAdded()) {
            this.selfRefPoint = item;
            updateStoreInfo();
        }
    }

    private void updateStoreInfo() {
        // A null pickup point leaves the header unchanged and requests no weather.
        if (this.selfRefPoint != null) {

            layoutGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads the field at tap time, so it always navigates to the
                    // latest pickup point.
                    MapNavigator.openNavigation(context, selfRefPoint.latitude,
                            selfRefPoint.longitude, selfRefPoint.getFullAddress());
                }
            });

            tvLevel.setText(selfRefPoint.basketLevel);
            tvFans.setText(selfRefPoint.fsCount);
            ImageLoader2.load(getContext(), selfRefPoint.basketStoreDoorImg, ivStoreLogo);
            tvStoreAddress.setText(selfRefPoint.getFullAddress());

            //根据店铺城市请求天气
            BasketApiClient.getInstance().requestWeather(this.selfRefPoint.basketCity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketSelfRefPointChangedEvent event) {
        // An event with a null result is ignored and the current header stays.
        if (event.getResult() != null) {
            selfRefPoint = event.getResult();
            updateStoreInfo();
        }
    }

    //当天天气
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketWeatherEvent event) {
        if (event.getResult() != null && event.getResult().isSuccess()) {
            BasketWeatherItem item = event.getResult().data;
            if (null != item) {
                // Converts the date from the yyyy-MM-dd pattern to a month and day with Chinese 月
                // and 日 labels.
                tvDate.setText(DateUtils.reformatDate(item.weatherDate, "yyyy-MM-dd", "MM月dd日"));
                ImageLoader2.load(getContext(), item.weatherIcon, ivWeather);
                // Joins the minimum and maximum with a Celsius sign; for example, 12 and 20 give
                // "12-20℃".
                tvTemperature.setText(item.tmpMin + "-" + item.tmpMax + "℃");
            }
        }
    }
}
