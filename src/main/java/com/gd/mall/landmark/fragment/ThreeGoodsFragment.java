/*
 * Shows up to three ad images from one area group and opens GoodsByProvinceActivity for the tapped
 * image. setAdvs stores the group's items and detail and draws them. initViews redraws from the
 * stored list when the view is built. A tap maps the image id to a list position and sends that
 * item's url and aname with the group detail.
 */
package com.gd.mall.landmark.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.bean.IndexAreaPageResultBoby;
import com.gd.mall.landmark.activity.GoodsByProvinceActivity;
import com.gd.mall.utils.ImageLoader2;

import java.util.List;

public class ThreeGoodsFragment extends BaseFragment {

    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.img_2)
    ImageView img2;
    @BindView(R.id.img_3)
    ImageView img3;

    @Override
    public int getLayoutId() {
        return R.layout.landmark_three_goods_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        showAdvImages();
    }

    /**
     * Returns while no list is stored; the layout images stay.
     */
    private void showAdvImages() {
        if (advItems == null) {
            return;
        }

        // Only as many slots as there are items get loaded. With 1 item, img2 and img3 keep their
        // old images. With 5 items, the last two are never shown.
        if (advItems.size() > 0) {
            ImageLoader2.load(getContext(), advItems.get(0).atturl, img1);
        }
        if (advItems.size() > 1) {
            ImageLoader2.load(getContext(), advItems.get(1).atturl, img2);
        }
        if (advItems.size() > 2) {
            ImageLoader2.load(getContext(), advItems.get(2).atturl, img3);
        }
    }

    private List<IndexAreaPageResultBoby.AdvItem> advItems;
    private IndexAreaPageResultBoby.AdvDetail adDetail;

    /**
     * A null group leaves everything as it was. A null advList clears the items, so old images
     * remain but taps stop.
     */
    public void setAdvs(IndexAreaPageResultBoby.Advs advs) {
        if (advs != null) {
            advItems = advs.advList;
            adDetail = advs.adDetails;
            showAdvImages();
        }
    }

    @OnClick({R.id.img_1, R.id.img_2, R.id.img_3})
    public void onViewClicked(View view) {
        // Ignores taps before any group arrives or when it is empty.
        if (advItems == null || advItems.size() == 0) {
            return;
        }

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
        }

        // -1 marks an id outside the switch. With 2 items, tapping img_3 gives index 2, which is
        // not below 2, so nothing opens.
        if (advItems.size() > index && index != -1) {
            IndexAreaPageResultBoby.AdvItem advItem = advItems.get(index);
            Intent intent = new Intent(getActivity(), GoodsByProvinceActivity.class);
            intent.putExtra("hide", true);
            intent.putExtra("provinceId", advItem.url);
            intent.putExtra("title", advItem.aname);
            intent.putExtra("AdvDetail", adDetail);
            startActivity(intent);
        }
    }
}
