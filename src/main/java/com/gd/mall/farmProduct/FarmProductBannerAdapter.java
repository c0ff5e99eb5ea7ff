/*
 * Supplies the pages of the banner pager on the specialty home screen. The owning activity passes
 * a list through setBanners, and getCount reports its size, or zero while no list is set. For each
 * position, instantiateItem inflates the image_banner layout, loads that banner's imgUrl into the
 * image view and makes a tap open the product detail screen for the banner's goodsId. destroyItem
 * removes the page object from the container when the pager drops it.
 */
package com.gd.mall.farmProduct;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gd.mall.R;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.ImageLoader2;

import java.util.ArrayList;

//特产轮播图片适配器
public class FarmProductBannerAdapter extends PagerAdapter {
    /**
     * Banners to show. It stays null until setBanners is called, and getCount treats that as zero
     * pages.
     */
    private ArrayList<FarmProductBanners> banners;
    private Context context;

    public FarmProductBannerAdapter(Context context) {
        this.context = context;
    }

    public void setBanners(ArrayList<FarmProductBanners> banners) {
        this.banners = banners;
    }

    @Override
    public int getCount() {
        if (banners == null) {
            return 0;
        }
        return banners.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View view = LayoutInflater.from(context).inflate(R.layout.image_banner, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        // With a null or empty list, no image is loaded and no click is attached.
        if (banners != null && banners.size() > 0) {
            final FarmProductBanners banner = banners.get(position);
            String url = banner.imgUrl;
            ImageLoader2.load(context, url, imageView);
            // The click parses goodsId with Integer.parseInt, so a null or non-numeric id throws
            // NumberFormatException on tap.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳到商品详情
                    ProductDetailActivity.startActivity(context,Integer.parseInt(banner.goodsId),false);
                }
            });
        }
        container.addView(imageView);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
