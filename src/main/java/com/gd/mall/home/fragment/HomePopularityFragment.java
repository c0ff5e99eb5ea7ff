/*
 * Shows up to ten advertisement images in fixed slots and opens a page for the entry whose slot is
 * tapped. setData stores the entries of an ADsListData and calls refreshView, which puts entry i's
 * image into slot i+1. onViewClicked reads that same list to find the entry behind a tapped slot.
 * The entry's type picks the destination: a product page, a search across all goods, or a search
 * inside one store.
 */
package com.gd.mall.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.gd.mall.R;
import com.gd.mall.basic.BasicFragment;
import com.gd.mall.bean.ADsListBean;
import com.gd.mall.bean.ADsListData;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.search.SearchResultActivity;
import com.gd.mall.store.activity.StoreGoodsSearchActivity;

import java.util.List;

public class HomePopularityFragment extends BasicFragment {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.img_2)
    ImageView img2;
    @BindView(R.id.img_3)
    ImageView img3;
    @BindView(R.id.img_4)
    ImageView img4;
    @BindView(R.id.img_5)
    ImageView img5;
    @BindView(R.id.img_6)
    ImageView img6;
    @BindView(R.id.img_7)
    ImageView img7;
    @BindView(R.id.img_8)
    ImageView img8;
    @BindView(R.id.img_9)
    ImageView img9;
    @BindView(R.id.img_10)
    ImageView img10;

    /**
     * Ordered entries for img1 to img10; null until setData gets non-null data, then replaced as a
     * whole on each later call.
     */
    private List<ADsListBean> dataList;

    @Override
    public int getContentViewId() {
        return R.layout.home_popularity_layout;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }


    /**
     * A null argument is ignored and the old list stays. Otherwise the new list replaces it, even
     * if it is null; refreshView then returns early, and taps are dropped.
     */
    public void setData(ADsListData hotGoodsData) {
        if (hotGoodsData != null) {
            dataList = hotGoodsData.getList();
            refreshView();
        }
    }

    /**
     * Walks the slots in order and loads a slot only when the list has an entry for it. Seven
     * entries fill img1 to img7 and leave img8 to img10 untouched; an eleventh entry or later is
     * never shown. Each load shows load_default and cross-fades to the image.
     */
    private void refreshView() {
        if (dataList == null) return;
        if (dataList.size() > 0) {
            Glide.with(this).load(dataList.get(0).getImgUrl()).apply(new RequestOptions().placeholder(R.drawable.load_default)).transition(DrawableTransitionOptions.withCrossFade()).into(img1);
        }
        if (dataList.size() > 1) {
            Glide.with(this).load(dataList.get(1).getImgUrl()).apply(new RequestOptions().placeholder(R.drawable.load_default)).transition(DrawableTransitionOptions.withCrossFade()).into(img2);
        }
        if (dataList.size() > 2) {
            Glide.with(this).load(dataList.get(2).getImgUrl()).apply(new RequestOptions().placeholder(R.drawable.load_default)).transition(DrawableTransitionOptions.withCrossFade()).into(img3);
        }
        if (dataList.size() > 3) {
            Glide.with(this).load(dataList.get(3).getImgUrl()).apply(new RequestOptions().placeholder(R.drawable.load_default)).transition(DrawableTransitionOptions.withCrossFade()).into(img4);
        }
        if (dataList.size() > 4) {
            Glide.with(this).load(dataList.get(4).getImgUrl()).apply(new RequestOptions().placeholder(R.drawable.load_default)).transition(DrawableTransitionOptions.withCrossFade()).into(img5);
        }
        if (dataList.size() > 5) {
            Glide.with(this).load(dataList.get(5).getImgUrl()).apply(new RequestOptions().placeholder(R.drawable.load_default)).transition(DrawableTransitionOptions.withCrossFade()).into(img6);
        }
        if (dataList.size() > 6) {
            Glide.with(this).load(dataList.get(6).getImgUrl()).apply(new RequestOptions().placeholder(R.drawable.load_default)).transition(DrawableTransitionOptions.withCrossFade()).into(img7);
        }
        if (dataList.size() > 7) {
            Glide.with(this).load(dataList.get(7).getImgUrl()).apply(new RequestOptions().placeholder(R.drawable.load_default)).transition(DrawableTransitionOptions.withCrossFade()).into(img8);
        }
        if (dataList.size() > 8) {
            Glide.with(this).load(dataList.get(8).getImgUrl()).apply(new RequestOptions().placeholder(R.drawable.load_default)).transition(DrawableTransitionOptions.withCrossFade()).into(img9);
        }
        if (dataList.size() > 9) {
            Glide.with(this).load(dataList.get(9).getImgUrl()).apply(new RequestOptions().placeholder(R.drawable.load_default)).transition(DrawableTransitionOptions.withCrossFade()).into(img10);
        }
    }

    @OnClick({R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4, R.id.img_5, R.id.img_6, R.id.img_7, R.id.img_8, R.id.img_9, R.id.img_10})
    public void onViewClicked(View view) {
        // With no list, or an empty one, no slot can be opened, so the tap is dropped.
        if (dataList == null || dataList.size() == 0) return;
        // -1 is left for an id the switch does not match; the check below then rejects it.
        int index = -1;
        switch (view.getId()) {
            case R.id.img_1:
                index = 0;
                break;
            case R.id.img_2:
                index = 1;
                break;
            case R.id.img_3:
                index = 2;
                break;
            case R.id.img_4:
                index = 3;
                break;
            case R.id.img_5:
                index = 4;
                break;
            case R.id.img_6:
                index = 5;
                break;
            case R.id.img_7:
                index = 6;
                break;
            case R.id.img_8:
                index = 7;
                break;
            case R.id.img_9:
                index = 8;
                break;
            case R.id.img_10:
                index = 9;
                break;
        }
        // Tapping a slot past the list size does nothing. With 5 entries, img_8 gives index 7; 5 >
        // 7 is false.
        if (dataList.size() > index && index != -1) {
            ADsListBean adsListData = dataList.get(index);
            // Type 1 opens the product page. The goods id string must parse as an int, or
            // Integer.parseInt throws NumberFormatException. Types other than 1 and 2 are ignored.
            if (adsListData.getType() == 1) {
                ProductDetailActivity.startActivity(getActivity(), Integer.parseInt(adsListData.getGoodsId()), false);
            } else if (adsListData.getType() == 2) {
                // For type 2, an empty or null store id means a search across all goods, with the
                // keyword under the extra "key". Otherwise the keyword is searched within that
                // store, with the category and store ids parsed as ints.
                if (TextUtils.isEmpty(adsListData.getStoreId())) {
                    Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                    intent.putExtra("key", adsListData.getKeyword());
                    getActivity().startActivity(intent);
                } else {
                    StoreGoodsSearchActivity.startActivity(getActivity(), adsListData.getKeyword(), Integer.parseInt(adsListData.getCatId()), Integer.parseInt(adsListData.getStoreId()));
                }
            }
        }
    }
}
