/*
 * Pages a list of banner entries. Each page inflates an image layout and loads the entry's image
 * URL through ImageLoader2. A tap opens the product detail screen when the entry has a goods id,
 * and opens its category URL otherwise. The list starts empty and setBanners replaces it whole;
 * getCount treats a null list as zero pages.
 */
package com.gd.mall.selfSupport.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gd.mall.R;
import com.gd.mall.bean.NewSelfSupportResultBody;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class NewSelfSupportBannerAdapter extends PagerAdapter {
    private Context context;
    private List<NewSelfSupportResultBody.BannerData> banners;

    public NewSelfSupportBannerAdapter(Context context) {
        this.context = context;
        banners = new ArrayList<>();

    }

    /**
     * Only the reference is swapped; the pager is not told of the change here. Passing null yields
     * zero pages.
     */
    public void setBanners(List<NewSelfSupportResultBody.BannerData> banners) {
        this.banners = banners;

    }

    @Override
    public int getCount() {
        return null == banners ? 0 : banners.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.image_banner, container, false);
        final ImageView imageView = (ImageView) view.findViewById(R.id.image);
        // With a null or empty list the page is still added, but with no image and no click
        // handler.
        if (null != banners && banners.size() > 0) {
            final NewSelfSupportResultBody.BannerData banner = banners.get(position);
            String imageUrl = banner.imgUrl;
            ImageLoader2.load(context, imageUrl, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // A non-empty goods id takes priority over the category URL. A goods id
                        // that is not an integer makes parseInt throw, and the catch below then
                        // drops the tap.
                        if (!TextUtils.isEmpty(banner.goodsId)) {
                            ProductDetailActivity.startActivity(context, Integer.parseInt(banner.goodsId), false);
                        } else {
                            CommonUtils.openUrl(context, banner.catUrl);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
        container.addView(imageView);
        return view;
    }


    @Override
    public boolean isViewFromObject(View v, Object obj) {
        return v == obj;
    }
}
