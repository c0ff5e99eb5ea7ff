/*
 * Store home page for the BasketStoreItem passed as the parcelable "store" extra. It shows a
 * header with the store's level, fans, logo and address, plus a map navigation link, a category
 * pager, a goods list fragment and a share poster. It registers with EventBus in onCreate and
 * unregisters in onDestroy. The category pager is filled once, either from BasketCategoryManager's
 * cache during initialization or from the first usable BasketCategoryListEvent. Pull-down refresh
 * reloads the goods fragment and sends request id 1, and cart and self ref point events are
 * handled only while the activity is resumed.
 */
package com.gd.mall.basket.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.basket.BasketCategoryManager;
import com.gd.mall.basket.helper.BasketEventDispatcher;
import com.gd.mall.basket.helper.BasketRequestSender;
import com.gd.mall.basket.bean.BasketCategoryItem;
import com.gd.mall.basket.bean.BasketStoreItem;
import com.gd.mall.basket.category.BasketSearchActivity;
import com.gd.mall.basket.event.BasketCartInsertEvent;
import com.gd.mall.basket.event.BasketCategoryListEvent;
import com.gd.mall.basket.event.BasketInsertSelfRefPointEvent;
import com.gd.mall.basket.event.BasketSelfRefPointClosedEvent;
import com.gd.mall.basket.event.BasketSelfRefPointListEvent;
import com.gd.mall.basket.home.fragment.BasketGoodsListFragment;
import com.gd.mall.basket.home.fragment.BasketHomeCategoryFragment;
import com.gd.mall.basket.request.BasketBaseRequest;
import com.gd.mall.home.adapter.FragmentListAdapter;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.DimenUtils;
import com.gd.mall.utils.ImageLoader;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.utils.MapNavigator;
import com.gd.mall.utils.QrCodeGenerator;
import com.gd.mall.utils.ShareDialogHelper;
import com.gd.mall.utils.SizeUtils;
import com.gd.mall.view.SmallStrokeTextView;
import com.gd.mall.view.StrokeTextView;
import com.gd.mall.view.YCViewPager;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshBase;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshNestedScrollLayout;
import com.gd.mall.view.viewpager.YCCirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BasketStoreHomeActivity extends BasicActivity implements YCPullToRefreshBase.RefreshListener {
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.iv_store_logo)
    ImageView ivStoreLogo;
    @BindView(R.id.category_indicator)
    YCCirclePageIndicator categoryIndicator;
    @BindView(R.id.category_viewpager)
    YCViewPager categoryViewpager;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.layout_guide)
    LinearLayout layoutGuide;
    @BindView(R.id.pull_to_refresh_view)
    YCPullToRefreshNestedScrollLayout mRefreshView;
    @BindView(R.id.yc_base_ui_nested_scroll_id_tab)
    LinearLayout ycBaseUiNestedScrollIdTab;
    @BindView(R.id.view_stub)
    ViewStub viewStub;

    /**
     * Read from the intent; when it is missing the activity finishes during initialization.
     */
    private BasketStoreItem mStoreItem;
    /**
     * Stays null until the poster ViewStub has been inflated once, and then tells showStorePoster
     * to reuse the inflated view.
     */
    private View layoutPoster;

    /**
     * Either the fragment that the FragmentManager restored or a newly added one.
     */
    private BasketGoodsListFragment mGoodsFragment;

    public static void start(Context context, BasketStoreItem storeItem) {
        Intent intent = new Intent(context, BasketStoreHomeActivity.class);
        intent.putExtra("store", storeItem);
        context.startActivity(intent);
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_basket_store_home;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with unregister in onDestroy, so the subscriber methods receive
        // events only during that span.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

        // A missing extra finishes the activity before any view is filled or fragment is added.
        mStoreItem = (BasketStoreItem) getIntent().getParcelableExtra("store");

        if (mStoreItem == null) {
            finish();
            return;
        }

        // Pull-down only; onLoadMore is empty.
        mRefreshView.setMode(YCPullToRefreshBase.Mode.PULL_FROM_START);
        mRefreshView.setOnRefreshListener(this);

        int width = CommonUtils.getScreenWidth(this);
        // The tab height scales with screen width by 204/1026 and then adds 8dp. For example, a
        // 1080 px width gives 204 * 1080 / 1026 = 214 after integer division, plus 24 px for 8dp
        // at density 3, which makes 238 px. Multiplying before dividing keeps the integer result
        // from collapsing to 0.
        int offline = 204 * width / 1026 + DimenUtils.dp2px(this, 8);
        ycBaseUiNestedScrollIdTab.getLayoutParams().height = offline;

        if (null != mStoreItem) {
            updateView();
        }

        // Without cached categories the manager asks for them; the pager gets its adapter when they arrive.
        if (!ListUtils.isEmpty(BasketCategoryManager.getInstance(this).getCategories())) {
            updateCategoryView(BasketCategoryManager.getInstance(this).getCategories());
        }

        // Called last, after the early finish check, so mStoreItem is known to be non-null here.
        initGoodsFragment();
    }

    @OnClick(R.id.back_image)
    public void onClickBack(View view) {
        ((Activity) mContext).finish();
    }

    @OnClick(2131296413)
    public void onClickSearch(View view) {
        if (mStoreItem != null) {
            // Opens search with the store id converted to a string.
            BasketSearchActivity.launch(this, String.valueOf(mStoreItem.storeId), "");
        }
    }

    @OnClick(2131296409)
    public void onClickShare(View view) {
        if (mStoreItem != null) {
            // Shows the poster only when store data is present.
            showStorePoster();
        }
    }

    private void updateCategoryView(List<BasketCategoryItem> basketCategoryItems) {
        // More than 10 categories are split into two pages: the first 10 and then all the rest.
        // For example, 25 categories give pages of 10 and 15. With 10 or fewer there is a single
        // page built from a copy of the list.
        List<Fragment> mBasketCategoryFragments = new ArrayList<>();
        if (basketCategoryItems.size() > 10) {
            mBasketCategoryFragments.add(BasketHomeCategoryFragment.newInstance(CommonUtils.subList(basketCategoryItems, 0, 10), mStoreItem.storeId));
            mBasketCategoryFragments.add(BasketHomeCategoryFragment.newInstance(CommonUtils.subList(basketCategoryItems, 10, basketCategoryItems.size()), mStoreItem.storeId));
        } else {
            mBasketCategoryFragments.add(BasketHomeCategoryFragment.newInstance(new ArrayList(basketCategoryItems), mStoreItem.storeId));
        }
        FragmentListAdapter mFragmentAdapter = new FragmentListAdapter(getSupportFragmentManager(), mBasketCategoryFragments);
        // Once the pager has an adapter, later BasketCategoryListEvents leave it alone.
        categoryViewpager.setAdapter(mFragmentAdapter);
        categoryIndicator.setViewPager(categoryViewpager);
    }

    @Override
    public void onRefresh(YCPullToRefreshBase refreshView) {
        // The goods fragment is refreshed only while it is attached; the id 1 request is sent in
        // either case.
        if (mGoodsFragment != null && mGoodsFragment.isAdded()) {
            mGoodsFragment.refresh();
        }
        BasketRequestSender.getInstance().sendById(1);
    }

    @Override
    public void onLoadMore(YCPullToRefreshBase refreshView) {

    }

    private void initGoodsFragment() {

        // After the activity is recreated, the FragmentManager has already restored the fragment
        // in this container, and reusing it avoids adding a second copy.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.yc_base_ui_nested_scroll_id_content);
        if (restored instanceof BasketGoodsListFragment) {
            mGoodsFragment = (BasketGoodsListFragment) restored;
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        mGoodsFragment = BasketGoodsListFragment.newInstance(7, mStoreItem.storeId, null);

        transaction.add(R.id.yc_base_ui_nested_scroll_id_content, mGoodsFragment);

        // commitAllowingStateLoss lets the add go through even if the state has already been
        // saved.
        transaction.commitAllowingStateLoss();

    }

    private void updateView() {
        if (null == mStoreItem) {
            return;
        }
        // The click reads the latitude, longitude and address from mStoreItem when the click
        // happens.
        layoutGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MapNavigator.navigate(mContext, String.valueOf(mStoreItem.latitude),
                        String.valueOf(mStoreItem.longitude),
                        mStoreItem.getFullAddress());

            }
        });
        tvLevel.setText(mStoreItem.basketLevelName);
        tvFans.setText(mStoreItem.fsCount);
        ImageLoader.display(this, mStoreItem.basketStoreDoorImg, ivStoreLogo);
        tvStoreAddress.setText(mStoreItem.getFullAddress());
    }

    public void showStorePoster() {
        if (mStoreItem != null) {
            // A ViewStub can be inflated only once, so later calls show the already inflated
            // view_poster again instead.
            if (layoutPoster == null) {
                viewStub.inflate();
            } else {
                findViewById(R.id.view_poster).setVisibility(View.VISIBLE);
            }
            StrokeTextView sn = (StrokeTextView) findViewById(R.id.tv_sn);
            StrokeTextView address = (StrokeTextView) findViewById(R.id.tv_address);
            SmallStrokeTextView mobile = (SmallStrokeTextView) findViewById(R.id.tv_mobile);
            ImageView mallQrcode = (ImageView) findViewById(R.id.img_qrcode_mall);
            ImageView basketQrcode = (ImageView) findViewById(R.id.img_qrcode_basket);

            // Set on every call; only the first assignment changes it from null.
            layoutPoster = findViewById(R.id.layout_poster);


            sn.setText(mStoreItem.basketSn);// 编号
            address.setText(mStoreItem.getFullAddress());// 地址
            mobile.setText(mStoreItem.tel);// 联系电话

            sn.setBorderText(mStoreItem.basketSn);// 编号
            address.setBorderText(mStoreItem.getFullAddress());// 地址
            mobile.setBorderText(mStoreItem.tel);// 联系电话

            // Both QR codes are 90dp and carry a logo bitmap; a null result leaves the ImageView
            // as it was.
            Bitmap mallQrcodeBitmap = QrCodeGenerator.generate("http://www.shop.example/mallapp.html", SizeUtils.dp2px(this, 90), BitmapFactory.decodeResource(getResources(), R.drawable.logo));
            if (mallQrcodeBitmap != null) {
                mallQrcode.setImageBitmap(mallQrcodeBitmap);// 扫码下载的商城链接二维码
            }
            // The store's shareUrl is used when it is present, and the same fixed link as the mall
            // code is used otherwise.
            Bitmap basketQrcodeBitmap = QrCodeGenerator.generate(TextUtils.isEmpty(mStoreItem.shareUrl) ? "http://www.shop.example/mallapp.html" : mStoreItem.shareUrl, SizeUtils.dp2px(this, 90), BitmapFactory.decodeResource(getResources(), R.drawable.icon_basket_logo));
            if (basketQrcodeBitmap != null) {
                basketQrcode.setImageBitmap(basketQrcodeBitmap);// 店铺分享链接二维码
            }

            // onDismissed hides the poster, so the next call only has to show it again.
            ShareDialogHelper.showSharePicDialog(this, sn.getText().toString(), "当月现金消费500元，即可参与次月商城业绩日分红", layoutPoster, "http://www.shop.example/mallapp.html", new ShareDialogHelper.DismissListener() {
                @Override
                public void onDismissed() {
                    findViewById(R.id.view_poster).setVisibility(View.GONE);
                }
            });
        }
    }

    ///////////////////////////EventBus////////////////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketCategoryListEvent event) {
        // Fills the pager only if nothing has filled it yet, and only on result code 1 with a
        // non-empty list; unlike the other handlers, this one does not check whether the activity
        // is resumed.
        if (categoryViewpager.getAdapter() == null && event.getResult() != null && event.getResult().getResCode() == 1
                && event.getResult().data != null && !ListUtils.isEmpty(event.getResult().data.list)) {
            updateCategoryView(event.getResult().data.list);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketCartInsertEvent event) {
        // The resumed check leaves cart handling to the foreground screen.
        if (!mIsActivityResumed) {
            return;
        }

        BasketEventDispatcher.handleCartInsert(this, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketSelfRefPointClosedEvent event) {
        // Same resumed check, so a closed self ref point is handled only on the visible screen.
        if (!mIsActivityResumed) {
            return;
        }

        BasketEventDispatcher.handleSelfRefPointClosed(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketInsertSelfRefPointEvent event) {
        if (!mIsActivityResumed) {
            return;
        }

        if (event.getResult() == null) {
            return;
        }

        // On success a page 1 base request is sent again; otherwise the server's description is
        // shown.
        if (event.getResult().getResCode() == 1) {
            BasketBaseRequest request = new BasketBaseRequest();
            request.pageNo = 1;
            BasketRequestSender.getInstance().sendBaseRequest(request);
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketSelfRefPointListEvent event) {
        // Same resumed check as the other basket events.
        if (!mIsActivityResumed) {
            return;
        }

        BasketEventDispatcher.handleSelfRefPointList(this, event);
    }
}
