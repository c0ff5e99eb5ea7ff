/*
 * Shows the quality-goods page. On setup it wires a goods grid, four fixed banner images, a
 * horizontal recycler list and a back button, then asks ApiUtils for the page data. The reply
 * arrives later as a QualityGoodsEvent on the main thread through EventBus, which the activity
 * joins in onCreate and leaves in onDestroy. onEvent splits the body into four sections and hands
 * each non-empty one to its own updater: the grid adapter, the banner images, the recycler
 * adapter, or brand blocks inflated into llFamousGoods. Clicks on goods open the product detail
 * screen, and clicks on banners and brand blocks open their url.
 */
package com.gd.mall.account.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.account.adapter.BaseViewHolder;
import com.gd.mall.account.adapter.BrandGoodsAdapter;
import com.gd.mall.account.adapter.ViewHolderAdapter;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.QualityGoodsBody;
import com.gd.mall.bean.QualityGoodsBody.AdvListBean;
import com.gd.mall.bean.QualityGoodsBody.GoodsListBean;
import com.gd.mall.event.QualityGoodsEvent;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.view.CustomGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QualityGoodsActivity extends BasicActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.gv_goods)
    CustomGridView gvGoods;
    @BindView(R.id.ll_famous_goods)
    LinearLayout llFamousGoods;
    @BindView(R.id.ll_super)
    LinearLayout llSuper;
    /**
     * Adapter for gvGoods. It is built once in initAllMembersView over the empty list, then
     * receives the server list through setGoods.
     */
    private BrandGoodsAdapter mBrandGoodsAdapter;
    /**
     * Starts empty and is replaced wholesale by onEvent. The grid click listener reads this field
     * at click time, so positions index the latest list.
     */
    private List<GoodsListBean> mBrandGoodsList;
    /**
     * The four banner ImageViews inside llSuper, added in fixed order. Its size caps how many
     * banners updateSuperBrandUI can show.
     */
    private List<ImageView> mSuperBrandViewList;

    // 超值商品
    public ViewHolderAdapter<GoodsListBean, BaseViewHolder> mSuperValueGoodsAdapter;
    /**
     * Backing list of mSuperValueGoodsAdapter. Its contents are replaced in place rather than the
     * field reassigned, so the adapter keeps counting the same list object.
     */
    private List<GoodsListBean> mSuperValueGoodsList;

    @BindView(R.id.rv_big_brand)
    RecyclerView rvBigBrand;

    @Override
    public void setWindowParams() {
        // Android accepts a window feature request only before content is added to the window, so
        // this has to run ahead of installing the layout.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void initAllMembersView(Bundle bundle) {
        // initData must come first. The adapter below captures mBrandGoodsList, and
        // mSuperBrandViewList must exist before the banners are added to it.
        initData();
        mBrandGoodsAdapter = new BrandGoodsAdapter(this, mBrandGoodsList);
        gvGoods.setAdapter(mBrandGoodsAdapter);

        gvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                ProductDetailActivity.startActivity(QualityGoodsActivity.this, mBrandGoodsList.get(position).goodsId,
                        false);
            }
        });

        // The banners are found once by id inside llSuper. Their order in the list decides which
        // banner entry each one shows.
        ImageView layout_superbrand1 = (ImageView) llSuper.findViewById(R.id.layout_superbrand1);
        ImageView layout_superbrand2 = (ImageView) llSuper.findViewById(R.id.layout_superbrand2);
        ImageView layout_superbrand3 = (ImageView) llSuper.findViewById(R.id.layout_superbrand3);
        ImageView layout_superbrand4 = (ImageView) llSuper.findViewById(R.id.layout_superbrand4);
        mSuperBrandViewList.add(layout_superbrand1);
        mSuperBrandViewList.add(layout_superbrand2);
        mSuperBrandViewList.add(layout_superbrand3);
        mSuperBrandViewList.add(layout_superbrand4);

        // Horizontal and not reversed, so the super-value goods scroll sideways in server order.
        rvBigBrand.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        back.setBackgroundResource(R.drawable.shape_image_back_bg);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Starts the request only. The data comes back later through onEvent, not as a return
        // value.
        ApiUtils.getInstance().requestQualityGoods();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onEvent receives QualityGoodsEvent only while this registration lasts, which is until
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initData() {
        mBrandGoodsList = new ArrayList();
        mSuperBrandViewList = new ArrayList();
        mSuperValueGoodsList = new ArrayList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QualityGoodsEvent event) {
        // Work happens only for a non-null result with resCode 1 and non-null data; anything else
        // leaves the page as it was. Each section below is checked on its own, so one missing or
        // empty section does not stop the others.
        if (event.result != null) {
            if (event.result.resCode == 1) {
                if (event.result.getData() == null) {
                    return;
                }
                QualityGoodsBody qualityGoodsBody = event.result.getData();
                if (qualityGoodsBody.goodGoods != null && !ListUtils.isEmpty(qualityGoodsBody.goodGoods.goodsList)) {
                    // The field is reassigned before setGoods so the grid click listener indexes
                    // the same list the adapter shows.
                    mBrandGoodsList = qualityGoodsBody.goodGoods.goodsList;
                    mBrandGoodsAdapter.setGoods(mBrandGoodsList);
                    mBrandGoodsAdapter.notifyDataSetChanged();
                }
                // 超级品牌
                if (qualityGoodsBody.superGoods != null && !ListUtils.isEmpty(qualityGoodsBody.superGoods.advList)) {
                    updateSuperBrandUI(qualityGoodsBody.superGoods.advList);
                }
                // 超值价
                if (qualityGoodsBody.superValueGoods != null
                        && !ListUtils.isEmpty(qualityGoodsBody.superValueGoods.goodsList)) {
                    initRecommendAdapter(qualityGoodsBody.superValueGoods.goodsList);
                }

                // 品牌精选
                if (qualityGoodsBody.famousGoods != null && qualityGoodsBody.famousGoods.advInfo != null) {
                    List<AdvListBean> brandList = qualityGoodsBody.famousGoods.advInfo.advList;
                    if (!ListUtils.isEmpty(brandList)) {
                        updateChoiceBrandUI(brandList, qualityGoodsBody.famousGoods.goodsList);
                    }
                }
            }
        }
    }

    /**
     * 更新超级品牌UI
     */
    private void updateSuperBrandUI(List<AdvListBean> superBrandList) {
        // Loops over the fixed views, not the data. With 2 banners only views 0 and 1 get an image
        // and a click target, and views 2 and 3 keep what they had. With 6 banners only the first
        // 4 are used.
        for (int i = 0; i < mSuperBrandViewList.size(); i++) {
            if (superBrandList.size() > i) {
                // final so each click listener captures the entry of its own iteration.
                final AdvListBean item = superBrandList.get(i);

                ImageLoader2.load(this, item.atturl, mSuperBrandViewList.get(i));

                mSuperBrandViewList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.openUrl(QualityGoodsActivity.this, item.url);
                    }
                });
            }
        }
    }

    public void initRecommendAdapter(List<GoodsListBean> goodsList) {
        // Copies into the existing list so an adapter already built on it sees the new goods. A
        // null list skips the copy and only refreshes.
        if (goodsList != null) {
            mSuperValueGoodsList.clear();
            mSuperValueGoodsList.addAll(goodsList);
        }

        initRecommendAdapter();
    }

    public void initRecommendAdapter() {
        // The adapter is built and attached on the first call only; later calls just notify it
        // that the list changed.
        if (mSuperValueGoodsAdapter == null) {
            mSuperValueGoodsAdapter = newBaseAdapter(mSuperValueGoodsList);
            rvBigBrand.setAdapter(mSuperValueGoodsAdapter);
        }

        mSuperValueGoodsAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a RecyclerView adapter over recommendList using item_big_brand rows. convert and the
     * click listener both index recommendList by position, so it must be the same list the adapter
     * counts.
     */
    public ViewHolderAdapter newBaseAdapter(final List<GoodsListBean> recommendList) {
        ViewHolderAdapter<GoodsListBean, BaseViewHolder> adpter = new ViewHolderAdapter<GoodsListBean, BaseViewHolder>(
                R.layout.item_big_brand, recommendList) {

            @Override
            protected void convert(BaseViewHolder holder, int position) {
                GoodsListBean item = recommendList.get(position);

                ImageView iv_brand = (ImageView) holder.findView(R.id.iv_brand);
                ImageLoader2.load(QualityGoodsActivity.this, item.pictureUrl, iv_brand);
                holder.setText(R.id.tv_brand, item.name);
                holder.setText(R.id.tv_price, "￥" + CommonUtils.formatPrice(item.price, 2));
                // View.INVISIBLE hides the coupon label but keeps its space.
                if (item.couponAmount == 0.0) {
                    holder.findView(R.id.tv_coupon).setVisibility(View.INVISIBLE);
                } else {
                    // VISIBLE is set explicitly because RecyclerView reuses row views, and a row
                    // hidden for a zero-coupon item may be rebound to an item that has one.
                    holder.findView(R.id.tv_coupon).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_coupon, "现金券抵扣:￥" + CommonUtils.formatPrice(item.couponAmount, 2));
                }
            }
        };

        adpter.setOnItemClickListener(new ViewHolderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ProductDetailActivity.startActivity(mContext, recommendList.get(position).goodsId, false);
            }
        });

        return adpter;
    }

    /**
     * 更新品牌精选UI
     */
    private void updateChoiceBrandUI(List<AdvListBean> choiceBrandList, List<GoodsListBean> allGoodsList) {
        // 商品按每组4个分组，每个品牌对应一组
        List<List<GoodsListBean>> groups = CommonUtils.partition(allGoodsList, 4);

        // One brand block per entry, and brand i takes goods group i. Example: 10 goods give
        // groups of 4, 4 and 2, so with 3 brands the third block shows 2 goods, and with 4 brands
        // the fourth shows none.
        for (int i = 0; i < choiceBrandList.size(); i++) {
            final AdvListBean item = choiceBrandList.get(i);

            // A fresh block is inflated for each brand and appended to llFamousGoods at the end of
            // the iteration.
            View childView = LayoutInflater.from(this).inflate(R.layout.layout_qualitygoods_choice, null, false);
            ChoiceBrandViewHolder holder = new ChoiceBrandViewHolder(childView);
            ImageLoader2.load(this, item.atturl, holder.ivTitle);

            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.openUrl(QualityGoodsActivity.this, item.url);
                }
            });

            // Skips the goods row for brands beyond the last group.
            if (groups.size() > i) {
                List<GoodsListBean> itemGoodsList = groups.get(i);
                for (final GoodsListBean goodsBean : itemGoodsList) {

                    View goodsItem = LayoutInflater.from(this).inflate(R.layout.item_qualitygoods_choice, null, false);
                    ChoiceGoodsViewHolder goodsHolder = new ChoiceGoodsViewHolder(goodsItem);

                    ImageLoader2.load(this, goodsBean.pictureUrl, goodsHolder.ivBrand);
                    goodsHolder.tvBrand.setText(goodsBean.name);
                    goodsHolder.tvPrice.setText("￥" + CommonUtils.formatPrice(goodsBean.price, 2));
                    // Each goods cell is newly inflated, so only the zero case needs a visibility
                    // change. INVISIBLE keeps the label's space.
                    if (goodsBean.couponAmount == 0.0) {
                        goodsHolder.tvCoupon.setVisibility(View.INVISIBLE);
                    } else {
                        goodsHolder.tvCoupon.setText("现金券:￥" + CommonUtils.formatPrice(goodsBean.couponAmount, 2));
                    }

                    // Width 0 with weight 1 makes the goods of one block share the container's
                    // length equally; four goods get a quarter each.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.weight = 1;

                    holder.llChoiceContent.addView(goodsItem, layoutParams);

                    goodsItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ProductDetailActivity.startActivity(mContext, goodsBean.goodsId, false);
                        }
                    });
                }
            }

            llFamousGoods.addView(childView);

        }
    }

    @Override
    public int getContentViewId() {
        // The @BindView ids declared above must exist in this layout.
        return R.layout.activity_qualitygoods;
    }

    /**
     * Holds the views of one inflated brand block. ButterKnife.bind fills the fields and throws if
     * a required id is missing from the view.
     */
    static class ChoiceBrandViewHolder {

        @BindView(R.id.iv_title)
        ImageView ivTitle;
        @BindView(R.id.ll_choice_content)
        LinearLayout llChoiceContent;
        @BindView(R.id.ll_choice)
        LinearLayout llChoice;

        ChoiceBrandViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds the views of one goods cell inside a brand block, bound the same way from its own
     * inflated view.
     */
    static class ChoiceGoodsViewHolder {

        @BindView(R.id.iv_brand)
        ImageView ivBrand;
        @BindView(R.id.tv_brand)
        TextView tvBrand;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_coupon)
        TextView tvCoupon;

        ChoiceGoodsViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    static class SuperBrandViewHolder {

        @BindView(R.id.iv_brand)
        ImageView ivBrand;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
    }

}
