/*
 * Shows up to three ad images in fixed slots and opens the matching ad when one is tapped. setData
 * stores the ad list and loads the images with rounded corners. onViewClicked maps the tapped view
 * to index 0, 1 or 2 and opens that ad through CommonUtils if the list is long enough. adList is
 * the state both paths share.
 */
package com.gd.mall.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gd.mall.R;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.bean.HomeADItem;
import com.gd.mall.bean.HomeADList;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;

import java.util.List;

/**
 * 专场
 *
 */
public class HomeAreaFragment extends BaseFragment {
    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.img_2)
    ImageView img2;
    @BindView(R.id.img_3)
    ImageView img3;


    private List<HomeADItem> adList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_gift;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @OnClick({R.id.img_1, R.id.img_2, R.id.img_3})
    public void onViewClicked(View view) {
        // Taps before setData, or with an empty list, do nothing.
        if (adList == null || adList.size() == 0) return;
        int p;
        switch (view.getId()) {
            case R.id.img_1:
                p = 0;
                break;
            case R.id.img_2:
                p = 1;
                break;
            case R.id.img_3:
                p = 2;
                break;
            default:
                p = -1;
                break;
        }

        // With two ads, tapping img_3 gives p = 2, and since 2 > 2 is false, nothing opens.
        if (adList.size() > p && p != -1){
            CommonUtils.openAdItem(adList.get(p), getContext());
        }
    }

    public void setData(HomeADList<HomeADItem> data){
        // Null data keeps the old list and images. A data object with a null list sets adList to
        // null, so later taps do nothing.
        if (data != null) {
            adList = data.list;
            loadImages();
        }

    }

    private void loadImages() {
        if (adList == null) return;
        // Glide's RoundedCorners takes its radius in pixels, so the corner size does not scale
        // with screen density.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10));
        // Slots beyond the list size are not reset and keep any image loaded earlier.
        if (adList.size() > 0) {
            ImageLoader2.load(getContext(), adList.get(0).getImgUrl(), img1, requestOptions);
        }

        if (adList.size() > 1) {
            ImageLoader2.load(getContext(), adList.get(1).getImgUrl(), img2, requestOptions);
        }

        if (adList.size() > 2) {
            ImageLoader2.load(getContext(), adList.get(2).getImgUrl(), img3, requestOptions);
        }
    }


}
