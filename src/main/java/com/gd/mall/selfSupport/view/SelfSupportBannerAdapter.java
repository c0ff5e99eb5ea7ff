/*
 * Pages a list of banner entries and resizes the hosting WrapContentHeightViewPager to fit the
 * loaded images. Each page inflates an item layout and loads the entry's image with Glide over a
 * placeholder. When the image arrives, the adapter computes the height that keeps its aspect ratio
 * at screen width and hands it to the pager through updatePagerHeight. Tapping a page opens the
 * entry's link in X5WebActivity when the link is non-empty.
 */
package com.gd.mall.selfSupport.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.gd.mall.R;
import com.gd.mall.bean.SelfSupportBannerResultBody;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.view.WrapContentHeightViewPager;
import com.gd.mall.view.X5WebActivity;

import java.util.ArrayList;
import java.util.List;

public class SelfSupportBannerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Starts as an empty list. setBanners replaces it wholesale and may set it to null, which
     * getCount reports as zero pages.
     */
    private List<SelfSupportBannerResultBody.Banner> banners;
    /**
     * May be null, in which case finished image loads leave the pager height unchanged.
     */
    private WrapContentHeightViewPager viewPager;

    public SelfSupportBannerAdapter(Context context, WrapContentHeightViewPager viewPager) {
        this.context = context;
        banners = new ArrayList<>();
        this.viewPager = viewPager;
    }

    public void setBanners(List<SelfSupportBannerResultBody.Banner> banners) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner, container, false);
        final ImageView imageView = (ImageView) view.findViewById(R.id.image);
        if (null != banners && banners.size() > 0) {
            final SelfSupportBannerResultBody.Banner banner = banners.get(position);
            String imageUrl = banner.getImgUrl();
            // Both listener callbacks return false, so Glide still puts the image or error result
            // into the ImageView itself; the listener only observes.
            Glide.with(context).load(imageUrl).apply(new RequestOptions().placeholder(R.drawable.load_default)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // scale the pager height so the image keeps its aspect ratio at screen width
                    int resWidth = resource.getIntrinsicWidth();
                    int resHeight = resource.getIntrinsicHeight();
                    int screenWidth = CommonUtils.getScreenWidth(context);
                    // Example: a 750 by 300 image on a 1080 pixel wide screen gives 300 * 1080 /
                    // 750 = 432 pixels. Multiplying before dividing keeps integer truncation to
                    // the final step.
                    int height = resHeight * screenWidth / resWidth;
                    // Every page that finishes loading sets the pager height again, so the last
                    // image to load decides the height for all pages.
                    updatePagerHeight(height);
                    return false;
                }
            }).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(banner.getLink())) {
                        X5WebActivity.startActivity(context, banner.getLink());
                    }
                }
            });
        }
        container.addView(imageView);
        return view;
    }

    private void updatePagerHeight(int height) {
        if (viewPager != null) {
            viewPager.setHeight(height);
        }
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        return v == obj;
    }
}
