/*
 * Shows up to eight advertising images in fixed slots and turns a tap on a slot into navigation.
 * setData stores the ad list and redraws the slots, ignoring null. initAllMembersView redraws from
 * whatever list is already stored, once the layout views are bound. A tap maps the slot to its
 * list index and reads the entry's type: 1 opens a product page, and 2 opens a keyword search,
 * either across the whole mall or inside one store. Other types do nothing.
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

//精品版
public class HomeBoutiqueFragment extends BasicFragment {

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
    Unbinder unbinder;


    @Override
    public int getContentViewId() {
        return R.layout.home_boutique_layout;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        refreshView();

    }
    /**
     * Shared by refreshView and onViewClicked. It stays null until setData receives non-null data.
     */
    private List<ADsListBean> dataList;

    /**
     * Slot n is filled only when the list has more than n entries. For example, a list of 5 fills
     * img1 to img5 and leaves img6 to img8 as laid out. Entries past the eighth are ignored.
     */
    private void refreshView() {
        if (dataList != null) {
            if (dataList.size() > 0)
                Glide.with(this).load(dataList.get(0).getImgUrl()).
                        apply(new RequestOptions().placeholder(R.drawable.load_default)).transition(DrawableTransitionOptions.withCrossFade()).into(img1);
            if (dataList.size() > 1)
                Glide.with(this).load(dataList.get(1).getImgUrl()).
                        apply(new RequestOptions().placeholder(R.drawable.load_default)).transition(DrawableTransitionOptions.withCrossFade()).into(img2);
            if (dataList.size() > 2)
                Glide.with(this).load(dataList.get(2).getImgUrl()).
                        apply(new RequestOptions().placeholder(R.drawable.load_default)).transition(DrawableTransitionOptions.withCrossFade()).into(img3);
            if (dataList.size() > 3)
                Glide.with(this).load(dataList.get(3).getImgUrl()).
                        apply(new RequestOptions().placeholder(R.drawable.load_default)).transition(DrawableTransitionOptions.withCrossFade()).into(img4);
            if (dataList.size() > 4)
                Glide.with(this).load(dataList.get(4).getImgUrl()).
                        apply(new RequestOptions().placeholder(R.drawable.load_default)).transition(DrawableTransitionOptions.withCrossFade()).into(img5);
            if (dataList.size() > 5)
                Glide.with(this).load(dataList.get(5).getImgUrl()).
                        apply(new RequestOptions().placeholder(R.drawable.load_default)).transition(DrawableTransitionOptions.withCrossFade()).into(img6);
            if (dataList.size() > 6)
                Glide.with(this).load(dataList.get(6).getImgUrl()).
                        apply(new RequestOptions().placeholder(R.drawable.load_default)).transition(DrawableTransitionOptions.withCrossFade()).into(img7);
            if (dataList.size() > 7)
                Glide.with(this).load(dataList.get(7).getImgUrl()).
                        apply(new RequestOptions().placeholder(R.drawable.load_default)).transition(DrawableTransitionOptions.withCrossFade()).into(img8);

        }
    }

    /**
     * A null argument leaves the previous list and images in place.
     */
    public void setData(ADsListData data) {
        if (data != null) {
            dataList = data.getList();
            refreshView();
        }
    }

    @OnClick({R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4, R.id.img_5, R.id.img_6, R.id.img_7, R.id.img_8})
    public void onViewClicked(View view) {
        if (dataList == null || dataList.size() == 0) return;
        // -1 marks a view id that is not one of the eight slots, so the check below skips it.
        int i = -1;
        switch (view.getId()) {
            case R.id.img_1:
                i = 0;
                break;
            case R.id.img_2:
                i = 1;
                break;
            case R.id.img_3:
                i = 2;
                break;
            case R.id.img_4:
                i = 3;
                break;
            case R.id.img_5:
                i = 4;
                break;
            case R.id.img_6:
                i = 5;
                break;
            case R.id.img_7:
                i = 6;
                break;
            case R.id.img_8:
                i = 7;
                break;
            default:
                break;
        }
        // For example, a 3-entry list and a tap on img_5 gives i = 4. Since 3 > 4 is false, the
        // tap does nothing.
        if (dataList.size() > i && i != -1) {
            ADsListBean b = dataList.get(i);
            if (b.getType() == 1) {
                // The ad's goods id is a string and is parsed to an int here.
                ProductDetailActivity.startActivity(getActivity(), Integer.parseInt(b.getGoodsId()), false);

            } else if (b.getType() == 2) {
                // With no store id, the keyword goes to the mall-wide search result screen under
                // the extra "key".
                if (TextUtils.isEmpty(b.getStoreId())) {
                    Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                    intent.putExtra("key", b.getKeyword());
                    getActivity().startActivity(intent);

                } else {
                    // With a store id, both category id and store id are parsed to ints for the
                    // in-store search.
                    StoreGoodsSearchActivity.startActivity(getActivity(), b.getKeyword(), Integer.parseInt(b.getCatId()), Integer.parseInt(b.getStoreId()));
                }
            }
        }
    }


}
