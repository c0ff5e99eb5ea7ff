/*
 * Shows up to four ad images from one area group and opens GoodsByProvinceActivity for whichever
 * image is tapped. setAdvs stores the group's item list and detail and draws at once. initViews
 * redraws from the stored list once the view exists. Taps turn the image id into a list position
 * and send that item's url and aname with the group detail.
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

public class FourGoodsFragment extends BaseFragment {


    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.img_2)
    ImageView img2;
    @BindView(R.id.img_3)
    ImageView img3;
    @BindView(R.id.img_4)
    ImageView img4;

    @Override
    public int getLayoutId() {
        return R.layout.landmark_four_goods_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        showAdvImages();
    }

    /**
     * An early return while no list is stored keeps the layout's own images.
     */
    private void showAdvImages() {
        if (advItems == null) {
            return;
        }

        // Slots are filled in list order only as far as the list reaches. With 3 items, img4 keeps
        // its old image. With 6 items, the last two are never shown.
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
    }

    private List<IndexAreaPageResultBoby.AdvItem> advItems;
    private IndexAreaPageResultBoby.AdvDetail adDetail;

    /**
     * A null group changes nothing. A group whose advList is null clears the items, so old images
     * stay but taps stop opening anything.
     */
    public void setAdvs(IndexAreaPageResultBoby.Advs advs) {
        if (advs != null) {
            advItems = advs.advList;
            adDetail = advs.adDetails;
            showAdvImages();
        }
    }

    @OnClick({R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4})
    public void onViewClicked(View view) {
        // Covers both a fragment that never received a group and an empty one.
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
        }

        // The guard above makes size at least 1, so index != -1 is what rejects an unlisted id.
        // With 2 items, tapping img_3 gives index 2, which is not below 2, so nothing opens.
        if (advItems.size() > index && index != -1) {
            IndexAreaPageResultBoby.AdvItem advItem = advItems.get(index);
            Intent intent = new Intent(getActivity(), GoodsByProvinceActivity.class);
            intent.putExtra("hide", true);
            intent.putExtra("provinceId", advItem.url);
            intent.putExtra("title", advItem.aname);
            // All items of this group share one detail object in the extras.
            intent.putExtra("AdvDetail", adDetail);
            startActivity(intent);
        }
    }
}
