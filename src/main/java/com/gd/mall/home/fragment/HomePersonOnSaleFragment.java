/*
 * Shows up to five advertisement images in fixed slots and opens a page for the entry whose slot
 * is tapped. setData stores the list and calls refreshView, which loads entry i's image into slot
 * i+1. onViewClicked maps the tapped slot back to that entry. The entry's type picks a product
 * page, a search across all goods, or a search inside one store.
 */
package com.gd.mall.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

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

public class HomePersonOnSaleFragment extends BasicFragment {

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
    Unbinder unbinder;

    /**
     * Entries behind the slots, in order; null until setData gets non-null data.
     */
    private List<ADsListBean> dataList;


    @Override
    public int getContentViewId() {
        return R.layout.home_person_on_sale_layout;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    /**
     * Each slot is loaded only if the list reaches it. Two entries fill img1 and img2 and leave
     * img3 to img5 untouched; entries past the fifth are ignored.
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
    }

    @OnClick({R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4, R.id.img_5})
    public void onViewClicked(View view) {
        // With no list, or an empty one, no slot has an entry, so the tap is dropped.
        if (dataList == null || dataList.size() == 0) return;
        // -1 marks a view id not listed in the switch; the range check below then skips the tap.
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

        }
        // A slot past the list size has no entry. With 2 entries, tapping img_4 gives index 3; 2 >
        // 3 is false, so nothing opens.
        if (dataList.size() > index && index != -1) {
            ADsListBean adsListData = dataList.get(index);
            // Type 1 opens the product page, and getGoodsId must parse as an int. Type 2 searches
            // by keyword. Any other type does nothing.
            if (adsListData.getType() == 1) {
                ProductDetailActivity.startActivity(getActivity(), Integer.parseInt(adsListData.getGoodsId()), false);
            } else if (adsListData.getType() == 2) {
                // An empty or null store id means a search across all goods, with the keyword
                // passed under "key". Otherwise the search runs inside the store, and the category
                // and store ids are parsed as ints.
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

    /**
     * Null data keeps the previous list. A null getList result clears it, and taps are then
     * dropped.
     */
    public void setData(ADsListData hotGoodsData) {
        if (hotGoodsData != null) {
            dataList = hotGoodsData.getList();
            refreshView();
        }
    }

}
