/*
 * Shows up to five ad images from one area group and opens GoodsByProvinceActivity for the tapped
 * image. It works the same way as the other goods fragments, but with five slots. setAdvs keeps
 * the group's items and detail and draws them, and initViews draws them again when the view is
 * built. A tap maps the image id to a position in the stored list and passes that item's url,
 * aname and the group detail on.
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

public class FiveGoodsFragment extends BaseFragment {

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

    @Override
    public int getLayoutId() {
        return R.layout.landmark_five_goods_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        showAdvImages();
    }

    /**
     * Nothing is drawn until a list is stored; images with no matching item keep whatever they
     * already showed.
     */
    private void showAdvImages() {
        if (advItems == null) {
            return;
        }

        // Each slot is filled only if the list reaches that position. With 2 items, only img1 and
        // img2 are loaded. Items past the fifth are never shown.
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
    }

    /**
     * Written only by setAdvs; a later group replaces both fields at once.
     */
    private List<IndexAreaPageResultBoby.AdvItem> advItems;
    private IndexAreaPageResultBoby.AdvDetail adDetail;

    /**
     * A null group is ignored. A group with a null advList clears the stored items, which leaves
     * the old images but makes taps do nothing.
     */
    public void setAdvs(IndexAreaPageResultBoby.Advs advs) {
        if (advs != null) {
            advItems = advs.advList;
            adDetail = advs.adDetails;
            showAdvImages();
        }
    }

    @OnClick({R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4,
            R.id.img_5})
    public void onViewClicked(View view) {
        // Also ignores taps before any group has arrived.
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
        }

        // index stays -1 only for an unlisted id. With 3 items, tapping img_5 gives index 4 and
        // nothing opens.
        if (advItems.size() > index && index != -1) {
            IndexAreaPageResultBoby.AdvItem advItem = advItems.get(index);
            Intent intent = new Intent(getActivity(), GoodsByProvinceActivity.class);
            intent.putExtra("hide", true);
            intent.putExtra("provinceId", advItem.url);
            intent.putExtra("title", advItem.aname);
            // The group's single detail object is sent whichever item is tapped.
            intent.putExtra("AdvDetail", adDetail);
            startActivity(intent);
        }
    }
}
