/*
 * Shows up to four advertising images in fixed slots, opening a product page or a search when one
 * is tapped. setData stores the ad list and draws the slots, ignoring null. The tap handler maps
 * the slot to a list index and uses the entry's type to choose the destination. initAllMembersView
 * does nothing, so images only appear through setData.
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

public class HomeGiftFragment extends BasicFragment {


    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.img_2)
    ImageView img2;
    @BindView(R.id.img_3)
    ImageView img3;
    @BindView(R.id.img_4)
    ImageView img4;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_gift;
    }

    /**
     * Empty, so a list stored earlier is drawn only by setData's own call to refreshView.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @OnClick({R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4})
    public void onViewClicked(View view) {
        if (dataList == null || dataList.size() == 0) return;
        // -1 marks a view id that is not one of the four slots, so the check below skips it.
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
            default:
                break;
        }
        // The slot must exist in the list. For example, a 2-entry list ignores taps on img_3 and
        // img_4.
        if (dataList.size() > i && i != -1) {
            ADsListBean b = dataList.get(i);
            // Type 1 opens the product page for the parsed goods id. Type 2 runs a search, and any
            // other type does nothing.
            if (b.getType() == 1) {
                ProductDetailActivity.startActivity(getActivity(), Integer.parseInt(b.getGoodsId()), false);

            } else if (b.getType() == 2) {
                // No store id means a mall-wide search by keyword. Otherwise the search stays
                // inside the store, with category and store ids parsed to ints.
                if (TextUtils.isEmpty(b.getStoreId())) {
                    Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                    intent.putExtra("key", b.getKeyword());
                    getActivity().startActivity(intent);

                } else {
                    StoreGoodsSearchActivity.startActivity(getActivity(), b.getKeyword(), Integer.parseInt(b.getCatId()), Integer.parseInt(b.getStoreId()));
                }
            }
        }

    }

    /**
     * Stays null until setData receives non-null data. Both the tap handler and refreshView read
     * it.
     */
    private List<ADsListBean> dataList;

    /**
     * A null argument keeps the previous list and images.
     */
    public void setData(ADsListData data) {
        if (data != null) {
            dataList = data.getList();
            refreshView();
        }
    }

    /**
     * Slot n is filled only when the list has more than n entries. Entries past the fourth are
     * never shown.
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
        }
    }
}
