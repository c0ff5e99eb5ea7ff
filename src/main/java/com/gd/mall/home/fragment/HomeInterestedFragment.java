/*
 * Shows six goods, each as an icon, a title and a price, and opens the product page of the one
 * tapped. initAllMembersView finds the three child views inside each of six containers. setData
 * sets the title and accepts the list only when it has at least six entries; refreshView then
 * fills every slot. onClick reads the goods id of the entry that matches the tapped container.
 * Prices are shown with a ¥ sign and two decimals.
 */
package com.gd.mall.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gd.mall.R;
import com.gd.mall.basic.BasicFragment;
import com.gd.mall.bean.Boutique;
import com.gd.mall.bean.GoodsProductList;
import com.gd.mall.productdetail.ProductDetailActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class HomeInterestedFragment extends BasicFragment {

    @BindView(R.id.title)
    public TextView tvTitle;

    /**
     * Assigned only after setData has checked the list has at least six entries. So whenever this
     * is non-null, indices 0 to 5 exist for onClick and refreshView.
     */
    private ArrayList<Boutique> dataList;
    public ImageView ivFirstIcon;
    public TextView tvFirstDescribe;
    public TextView tvFirstPrice;
    public ImageView ivSecondIcon;
    public TextView tvSecondDescribe;
    public TextView tvSecondPrice;
    public ImageView ivThirdIcon;
    public TextView tvThirdDescribe;
    public TextView tvThirdPrice;
    public ImageView ivFourthIcon;
    public TextView tvFourthDescribe;
    public TextView tvFourthPrice;
    public ImageView ivFifthIcon;
    public TextView tvFifthDescribe;
    public TextView tvFifthPrice;
    public ImageView ivSixthIcon;
    public TextView tvSixthDescribe;
    public TextView tvSixthPrice;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getContentViewId() {
        return R.layout.home_interested_layout;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // The six item containers share one set of child ids (icon, describe, price). Each lookup
        // below therefore runs inside its own container, which is what tells the six slots apart.
        RelativeLayout first = (RelativeLayout) mRootView.findViewById(R.id.first);
        RelativeLayout second = (RelativeLayout) mRootView.findViewById(R.id.second);
        RelativeLayout third = (RelativeLayout) mRootView.findViewById(R.id.third);
        RelativeLayout fourth = (RelativeLayout) mRootView.findViewById(R.id.fourth);
        RelativeLayout fifth = (RelativeLayout) mRootView.findViewById(R.id.fifth);
        RelativeLayout sixth = (RelativeLayout) mRootView.findViewById(R.id.sixth);

        ivFirstIcon = (ImageView) first.findViewById(R.id.icon);
        tvFirstDescribe = (TextView) first.findViewById(R.id.describe);
        tvFirstPrice = (TextView) first.findViewById(R.id.price);

        ivSecondIcon = (ImageView) second.findViewById(R.id.icon);
        tvSecondDescribe = (TextView) second.findViewById(R.id.describe);
        tvSecondPrice = (TextView) second.findViewById(R.id.price);

        ivThirdIcon = (ImageView) third.findViewById(R.id.icon);
        tvThirdDescribe = (TextView) third.findViewById(R.id.describe);
        tvThirdPrice = (TextView) third.findViewById(R.id.price);

        ivFourthIcon = (ImageView) fourth.findViewById(R.id.icon);
        tvFourthDescribe = (TextView) fourth.findViewById(R.id.describe);
        tvFourthPrice = (TextView) fourth.findViewById(R.id.price);

        ivFifthIcon = (ImageView) fifth.findViewById(R.id.icon);
        tvFifthDescribe = (TextView) fifth.findViewById(R.id.describe);
        tvFifthPrice = (TextView) fifth.findViewById(R.id.price);

        ivSixthIcon = (ImageView) sixth.findViewById(R.id.icon);
        tvSixthDescribe = (TextView) sixth.findViewById(R.id.describe);
        tvSixthPrice = (TextView) sixth.findViewById(R.id.price);
    }

    @OnClick({R.id.first, R.id.second, R.id.third, R.id.fourth, R.id.fifth, R.id.sixth})
    public void onClick(View view) {
        // Until setData has accepted a list, a tap has no goods to open.
        if (dataList == null) return;
        // Stays 0 for a view id not in the switch, and 0 is then sent as the goods id.
        int goodsId = 0;
        switch (view.getId()) {
            case R.id.first:
                goodsId = dataList.get(0).getGoodsId();
                break;
            case R.id.second:
                goodsId = dataList.get(1).getGoodsId();
                break;
            case R.id.third:
                goodsId = dataList.get(2).getGoodsId();
                break;
            case R.id.fourth:
                goodsId = dataList.get(3).getGoodsId();
                break;
            case R.id.fifth:
                goodsId = dataList.get(4).getGoodsId();
                break;
            case R.id.sixth:
                goodsId = dataList.get(5).getGoodsId();
                break;
        }
        // This opens the product page with a plain intent that carries the id under "goods_id",
        // not through ProductDetailActivity.startActivity.
        Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
        intent.putExtra("goods_id", goodsId);
        getActivity().startActivity(intent);
    }

    public void setData(GoodsProductList goodProductList) {
        if (goodProductList != null) {
            // The title is set before the list is checked, so it changes even when the list is
            // then rejected.
            tvTitle.setText(goodProductList.getName());
            ArrayList<Boutique> productList = goodProductList.getList();
            // A null list or one with fewer than six entries leaves dataList and the shown items
            // as they were. refreshView reads indices 0 to 5 with no checks, so this guard keeps
            // those reads in range; entries past the sixth are never shown.
            if (productList == null || productList.size() < 6) return;
            dataList = productList;
            refreshView();
        }
    }

    /**
     * Loads all six icons first, then writes each title and price. Images use
     * DiskCacheStrategy.ALL, which caches both the source and the transformed image on disk.
     * load_default shows until each image is ready, and anim_alpha_in plays as it appears.
     */
    private void refreshView() {
        Glide.with(this).load(dataList.get(0).getImgUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.load_default)).transition(GenericTransitionOptions.with(R.anim.anim_alpha_in)).into(ivFirstIcon);
        Glide.with(this).load(dataList.get(1).getImgUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.load_default)).transition(GenericTransitionOptions.with(R.anim.anim_alpha_in)).into(ivSecondIcon);
        Glide.with(this).load(dataList.get(2).getImgUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.load_default)).transition(GenericTransitionOptions.with(R.anim.anim_alpha_in)).into(ivThirdIcon);
        Glide.with(this).load(dataList.get(3).getImgUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.load_default)).transition(GenericTransitionOptions.with(R.anim.anim_alpha_in)).into(ivFourthIcon);
        Glide.with(this).load(dataList.get(4).getImgUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.load_default)).transition(GenericTransitionOptions.with(R.anim.anim_alpha_in)).into(ivFifthIcon);
        Glide.with(this).load(dataList.get(5).getImgUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.load_default)).transition(GenericTransitionOptions.with(R.anim.anim_alpha_in)).into(ivSixthIcon);
        tvFirstDescribe.setText(dataList.get(0).getTitle());
        // BigDecimal rounds the price half-up to exactly two decimals before the ¥ sign is added:
        // 12.5 becomes ¥12.50, 7.125 becomes ¥7.13 and 7 becomes ¥7.00.
        tvFirstPrice.setText("¥" + new BigDecimal(dataList.get(0).getPrice()).setScale(2, RoundingMode.HALF_UP).toString());

        tvSecondDescribe.setText(dataList.get(1).getTitle());
        tvSecondPrice.setText("¥" + new BigDecimal(dataList.get(1).getPrice()).setScale(2, RoundingMode.HALF_UP).toString());

        tvThirdDescribe.setText(dataList.get(2).getTitle());
        tvThirdPrice.setText("¥" + new BigDecimal(dataList.get(2).getPrice()).setScale(2, RoundingMode.HALF_UP).toString());

        tvFourthDescribe.setText(dataList.get(3).getTitle());
        tvFourthPrice.setText("¥" + new BigDecimal(dataList.get(3).getPrice()).setScale(2, RoundingMode.HALF_UP).toString());

        tvFifthDescribe.setText(dataList.get(4).getTitle());
        tvFifthPrice.setText("¥" + new BigDecimal(dataList.get(4).getPrice()).setScale(2, RoundingMode.HALF_UP).toString());

        tvSixthDescribe.setText(dataList.get(5).getTitle());
        tvSixthPrice.setText("¥" + new BigDecimal(dataList.get(5).getPrice()).setScale(2, RoundingMode.HALF_UP).toString());
    }

}
