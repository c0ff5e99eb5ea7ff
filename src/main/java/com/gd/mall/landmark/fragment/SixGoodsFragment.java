/*
 * Shows up to six ad images from one area group and opens GoodsByProvinceActivity for the tapped
 * image. setAdvs replaces the stored item list and group detail together and draws them right
 * away. initViews draws again from the stored list when the view is created, so a group set
 * earlier is still shown. A tap maps the image id to a list position, then sends that item's url
 * and aname and the group detail as extras.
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

public class SixGoodsFragment extends BaseFragment {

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

    @Override
    public int getLayoutId() {
        return R.layout.landmark_six_goods_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        showAdvImages();
    }

    /**
     * Returns while no list is stored, so slots keep their layout images until a group arrives.
     */
    private void showAdvImages() {
        if (advItems == null) {
            return;
        }

        // Each check fills one slot only if the list is long enough. With 4 items, img1–img4 load
        // and img5–img6 keep their earlier images. With 9 items, items 7–9 are never shown.
        if (advItems.size() > 0) {
            ImageLoader2.load(getContext(), advItems.get(0).atturl, img1);
        }
        if (advItems.size() > 1) {
            ImageLoader2.load(getContext(), advItems.get(1).atturl, img2);
        }
        if (advItems.size() > 2) {
            ImageLoader2.load(getContext(), advItems.get(2).atturl, img3);
        }
        if (advItems.size() > 3) {
            ImageLoader2.load(getContext(), advItems.get(3).atturl, img4);
        }
        if (advItems.size() > 4) {
            ImageLoader2.load(getContext(), advItems.get(4).atturl, img5);
        }
        if (advItems.size() > 5) {
            ImageLoader2.load(getContext(), advItems.get(5).atturl, img6);
        }
    }

    /**
     * Replaced together in setAdvs and read by both showAdvImages and onViewClicked.
     */
    private List<IndexAreaPageResultBoby.AdvItem> advItems;
    private IndexAreaPageResultBoby.AdvDetail adDetail;

    /**
     * A null group is ignored. A group with a null advList sets the items to null, leaving images
     * in place but disabling taps.
     */
    public void setAdvs(IndexAreaPageResultBoby.Advs advs) {
        if (advs != null) {
            advItems = advs.advList;
            adDetail = advs.adDetails;
            showAdvImages();
        }
    }

    @OnClick({R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4,
            R.id.img_5, R.id.img_6})
    public void onViewClicked(View view) {
        // Returns before any group arrives or when the group is empty.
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
            case R.id.img_4:
                index = 3;
                break;
            case R.id.img_5:
                index = 4;
                break;
            case R.id.img_6:
                index = 5;
                break;
        }

        // index is -1 only for an id not in the switch. size > index drops taps on empty slots:
        // with 4 items, tapping img_6 gives index 5, so nothing opens.
        if (advItems.size() > index && index != -1) {
            IndexAreaPageResultBoby.AdvItem advItem = advItems.get(index);
            Intent intent = new Intent(getActivity(), GoodsByProvinceActivity.class);
            intent.putExtra("hide", true);
            intent.putExtra("provinceId", advItem.url);
            intent.putExtra("title", advItem.aname);
            // The detail is per group, not per item, so every tap in this fragment sends the same
            // object.
            intent.putExtra("AdvDetail", adDetail);
            startActivity(intent);
        }
    }
}
