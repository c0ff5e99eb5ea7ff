/*
 * Shows one basket product's details: a swipeable gallery of an optional video plus images with a
 * position label, the name, prices, stock and a quantity picker, pre-sale and pickup dates, and a
 * store card with rating, credits and a dialable phone number. The host passes the data in through
 * setGoodsDetail, which stores it and calls refreshGoodsInfo. That method fills the text views,
 * rebuilds the gallery through setupViewPager and fills the store card through bindStoreInfo.
 * Quantity changes from the picker are stored by onAmountChanged and read back with
 * getSelectedPosition.
 */
package com.gd.mall.basket.home.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.basket.bean.BasketGoodsDetailItem;
import com.gd.mall.basket.home.activity.BasketGoodsActivity;
import com.gd.mall.basket.home.activity.BasketGoodsListActivity;
import com.gd.mall.home.adapter.FragmentStateListAdapter;
import com.gd.mall.productdetail.ImagePreviewFragment;
import com.gd.mall.productdetail.VideoPreviewFragment;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.view.SelectCountView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BasketGoodsFragment extends BaseFragment implements SelectCountView.OnAmountChangeListener {

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.tv_index)
    public TextView mTvIndex;
    @BindView(R.id.product_name)
    public TextView mProductName;
    @BindView(R.id.product_price)
    public TextView mProductPrice;
    @BindView(R.id.product_pv)
    public TextView mProductPV;
    @BindView(R.id.product_pv_layout)
    public LinearLayout mProductPVLayout;
    @BindView(R.id.goods_amount)
    public TextView mGoodsAmount;
    @BindView(R.id.selected_count)
    public SelectCountView mSelectCountView;

    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.ratingbar_store)
    RatingBar ratingbarStore;
    @BindView(R.id.btn_all_goods)
    Button btnAllGoods;
    @BindView(R.id.tv_store_desccredit)
    TextView tvStoreDesccredit;
    @BindView(R.id.tv_store_servicecredit)
    TextView tvStoreServicecredit;
    @BindView(R.id.tv_store_deliverycredit)
    TextView tvStoreDeliverycredit;
    @BindView(R.id.tv_store_feedback)
    TextView tvStoreFeedback;
    @BindView(R.id.tv_store_phonenum)
    TextView tvStorePhonenum;
    @BindView(R.id.tv_mkt_price)
    TextView tvMktPrice;
    @BindView(R.id.tv_pre_sale_time)
    TextView tvPreSaleTime;
    @BindView(R.id.tv_take_time)
    TextView tvTakeTime;
    @BindView(R.id.tv_delivery_way)
    TextView tvDeliveryWay;

    private FragmentStateListAdapter pagerAdapter;
    private List<String> imageUrls;
    private BasketGoodsDetailItem goodsDetail;
    /**
     * Holds the last amount reported by the quantity picker, not a gallery position. It stays 0
     * until the picker reports a change.
     */
    private int selectedPosition;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_basket_goods;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mSelectCountView.setOnAmountChangeListener(this);
        // Does nothing while goodsDetail is still null; the data normally arrives later through
        // setGoodsDetail.
        refreshGoodsInfo();
    }

    @OnClick(R.id.share)
    public void onClick(View v) {
        switch (v.getId()) {
            // The host must be BasketGoodsActivity, because the context is cast to it to start
            // sharing.
            case R.id.share:
                ((BasketGoodsActivity) getContext()).shareGood();
                break;
        }
    }

    /**
     * Counts the images plus one for a video when present. For example, 3 images and a video give
     * 4, so the label starts at "1/4". Needs both imageUrls and goodsDetail to be set.
     */
    private int getImageCount() {
        int count = imageUrls.size();
        if (!TextUtils.isEmpty(goodsDetail.video)) {
            count += 1;
        }
        return count;
    }

    public void setGoodsDetail(BasketGoodsDetailItem goodsDetail) {
        // Before the fragment is attached, its views are not bound, so the data is dropped rather
        // than stored. The host must call this again once the fragment is added.
        if (!isAdded()) {
            return;
        }

        this.goodsDetail = goodsDetail;
        imageUrls = this.goodsDetail.originalImageList;
        // The index label is only set when an image list exists; otherwise it keeps its previous
        // text.
        if (imageUrls != null) {
            mTvIndex.setText("1/" + getImageCount());
        }

        refreshGoodsInfo();
    }

    private void refreshGoodsInfo() {
        if (goodsDetail != null) {
            int storage = goodsDetail.stock;
            mGoodsAmount.setText("(库存" + storage + "件)");
            // A stock of zero is passed to the picker as 1, so the picker's upper bound is never 0
            // while the label still shows 0.
            mSelectCountView.setGoodsStorage(storage == 0 ? 1 : storage);
            mSelectCountView.setMinBuyNum(goodsDetail.buyCount);
            // Starts at the minimum purchase count, or at 1 when that minimum is 0 or negative.
            mSelectCountView.setAmount(goodsDetail.buyCount>0 ? goodsDetail.buyCount : 1);
            tvPreSaleTime.setText("预售时间: " + goodsDetail.presaleDate);
            tvTakeTime.setText("提货时间: " + goodsDetail.deliveryDate);
            mProductName.setText(goodsDetail.name);
            // Prices are rounded half up to two decimals, e.g. 12.345 shows as ¥12.35.
            mProductPrice.setText("¥" + BigDecimal.valueOf(goodsDetail.price).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            tvMktPrice.setText("¥" + BigDecimal.valueOf(goodsDetail.marketPrice).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            // setFlags replaces all paint flags, so anti-aliasing is set together with the
            // strike-through.
            tvMktPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // The PV row is only made visible here when pv is positive. Otherwise its visibility
            // stays as the layout or an earlier call left it.
            if (goodsDetail.pv > 0) {
                mProductPVLayout.setVisibility(View.VISIBLE);
                mProductPV.setText(BigDecimal.valueOf(goodsDetail.pv).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }

            setupViewPager();

            bindStoreInfo();
        }
    }

    @Override
    public void onAmountChanged(View view, int amount) {
        this.selectedPosition = amount;
    }

    private void bindStoreInfo() {
        ImageLoader2.load(getContext(),goodsDetail.basketStoreDoorImg, ivStore);
        tvStoreName.setText(goodsDetail.storeName);
        try {
            // Progress is the praise rate times 100 on a 0 to 100 scale, e.g. 0.873 gives 87. Any
            // exception here is printed and the rest of the card still binds.
            ratingbarStore.setMax(100);
            ratingbarStore.setProgress((int) Math.round(100 * goodsDetail.praiseRate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        btnAllGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), BasketGoodsListActivity.class);
                intent.putExtra("title", "全部宝贝");
                intent.putExtra("requestId", 4);
                startActivity(intent);
            }
        });
        tvStoreDesccredit.setText(String.valueOf(goodsDetail.storeDesccredit));
        tvStoreServicecredit.setText(String.valueOf(goodsDetail.storeServicecredit));
        tvStoreDeliverycredit.setText(String.valueOf(goodsDetail.storeDeliverycredit));
        tvStorePhonenum.setText(goodsDetail.tel);
        tvStorePhonenum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String phone = goodsDetail.tel;
                    // ACTION_DIAL opens the dialer with the number filled in and places no call.
                    // Any failure, such as no app to handle it, is ignored.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        // setFlags replaces the paint flags, so anti-aliasing is turned back on right after the
        // underline is added.
        tvStorePhonenum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvStorePhonenum.getPaint().setAntiAlias(true);
        // One decimal place, e.g. 0.5 shows "50.0%".
        tvStoreFeedback.setText(BigDecimal.valueOf(goodsDetail.praiseRate).multiply(BigDecimal.valueOf(100)).setScale(1, BigDecimal.ROUND_HALF_UP) + "%");
    }

    private void setupViewPager() {
        if (goodsDetail == null) {
            return;
        }
        // Clears the old pages before a new adapter is built, because this runs on every refresh.
        mViewPager.removeAllViewsInLayout();
        List<BaseFragment> fragments = new ArrayList<>();
        // A video, when present, becomes page 0 with the first image as its cover, so image i sits
        // at page i+1.
        if (!TextUtils.isEmpty(goodsDetail.video)) {
            VideoPreviewFragment videoPreviewFragment = new VideoPreviewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", goodsDetail.video);
            if (!ListUtils.isEmpty(imageUrls)) {
                bundle.putString("cover", imageUrls.get(0));
            }
            videoPreviewFragment.setArguments(bundle);
            fragments.add(videoPreviewFragment);
        }
        if (!ListUtils.isEmpty(imageUrls)) {
            for (int i = 0; i < imageUrls.size(); i++) {
                ImagePreviewFragment previewFragment = new ImagePreviewFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("url", imageUrls.get(i));
                bundle1.putInt("position", i);
                bundle1.putSerializable("data", (ArrayList) imageUrls);
                previewFragment.setArguments(bundle1);
                fragments.add(previewFragment);
            }
            // The limit equals the image count, and no page is more than that many pages from
            // another, so all pages stay alive off screen, video included.
            mViewPager.setOffscreenPageLimit(imageUrls.size());
        }
        pagerAdapter = new FragmentStateListAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based, so page 0 shows as 1. With a video, the video is 1 and
                // the first image is 2.
                if (imageUrls != null) {
                    mTvIndex.setText((position + 1) + "/" + getImageCount());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
