/*
 * Shows up to eight ad images from one group of the area-page result and opens
 * GoodsByProvinceActivity for the tapped image. setAdvs stores the group's item list and shared
 * detail, then draws them. initViews draws the stored items again, so a group set before the view
 * is built is still shown. A tap maps the image id to a list position and sends that item's url
 * and aname, plus the group's detail, as extras.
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

public class EightGoodsFragment extends BaseFragment {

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

    @Override
    public int getLayoutId() {
        return R.layout.landmark_eight_goods_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        showAdvImages();
    }

    /**
     * Returns early while no list is stored, so a fragment that never got a group keeps its layout
     * images.
     */
    private void showAdvImages() {
        if (advItems == null) {
            return;
        }

        ImageView[] ivs = {
                img1, img2,
                img3, img4,
                img5, img6,
                img7, img8
        };

        // Caps the loop at both the item count and the eight views. With 10 items only img1–img8
        // are drawn. With 5 items img1–img5 are drawn and img6–img8 keep whatever they showed.
        int len = Math.min(advItems.size(), ivs.length);

        for (int i = 0; i < len; i++) {
            IndexAreaPageResultBoby.AdvItem advItem = advItems.get(i);
            String url = advItem.atturl;
            ImageLoader2.load(getContext(), url, ivs[i]);
        }
    }

    /**
     * Both fields are replaced together by setAdvs and read by showAdvImages and onViewClicked.
     */
    private List<IndexAreaPageResultBoby.AdvItem> advItems;
    private IndexAreaPageResultBoby.AdvDetail adDetail;

    public void setAdvs(IndexAreaPageResultBoby.Advs advs) {
        // A null group is ignored and the old items stay. A group whose advList is null clears the
        // items, so the images stay but taps do nothing.
        if (advs != null) {
            advItems = advs.advList;
            adDetail = advs.adDetails;
            showAdvImages();
        }
    }

    @OnClick({R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4,
            R.id.img_5, R.id.img_6, R.id.img_7, R.id.img_8})
    public void onViewClicked(View view) {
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
            case R.id.img_7:
                index = 6;
                break;
            case R.id.img_8:
                index = 7;
                break;
        }

        // The earlier guard makes size at least 1, so index != -1 is what stops an unlisted id.
        // size > index skips images with no item: with 3 items, tapping img_5 gives index 4 and
        // nothing opens.
        if (advItems.size() > index && index != -1) {
            IndexAreaPageResultBoby.AdvItem advItem = advItems.get(index);
            Intent intent = new Intent(getActivity(), GoodsByProvinceActivity.class);
            intent.putExtra("hide", true);
            intent.putExtra("provinceId", advItem.url);
            intent.putExtra("title", advItem.aname);
            // Every item in the group sends the same detail object; for this putExtra to compile,
            // its type must be Parcelable or Serializable.
            intent.putExtra("AdvDetail", adDetail);
            startActivity(intent);
        }
    }
}
