/*
 * Pages a list of slide images in a ViewPager, where each page is an image that opens a product
 * detail screen or a link when tapped. instantiateItem inflates a page, loads its image with Glide
 * and, when the load succeeds, resizes the enclosing pager to the image's aspect ratio at full
 * screen width. The pager reference is taken from the container while pages are built, so height
 * updates apply only when that container is a WrapContentHeightViewPager. setSlides swaps the list
 * without notifying the pager.
 */
package com.gd.mall.store.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.gd.mall.bean.SlideProduct;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.view.WrapContentHeightViewPager;

import java.util.ArrayList;

public class StoreBannerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<SlideProduct> slides;

    /**
     * Stays null until instantiateItem runs inside a WrapContentHeightViewPager; until then,
     * height updates do nothing.
     */
    private WrapContentHeightViewPager viewPager;

    public StoreBannerAdapter(Context context) {
        this.context = context;

        // Starts with an empty list so getCount returns 0 before setSlides is called.
        this.slides = new ArrayList<SlideProduct>();
    }

    public void setSlides(ArrayList<SlideProduct> slides) {
        this.slides = slides;
    }

    @Override
    public int getCount() {

        if (slides == null) {
            return 0;
        }
        return slides.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the inflated view itself, the same object that instantiateItem returns.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, which is possible because the key object is
        // that view.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        if (container instanceof WrapContentHeightViewPager) {
            viewPager = (WrapContentHeightViewPager) container;
        }
        View item = LayoutInflater.from(context).inflate(R.layout.item_store_main_banner, container, false);
        ImageView image = (ImageView) item.findViewById(R.id.image);

        // With an empty list the page is still added to the container, but it has no image load
        // and no click handler.
        if (slides != null && slides.size() > 0) {

            final SlideProduct slide = slides.get(position);

            String imgUrl = slide.getImgUrl();

            // The placeholder shows while loading. Both listener callbacks return false, so Glide
            // still puts the result or failure state into the ImageView itself.
            Glide.with(context)
                    .load(imgUrl)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.load_default))
                    .listener(new RequestListener() {
                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            // The cast assumes Glide delivers a Drawable, which is what
                            // load(...).into(ImageView) produces by default.
                            return sizeBannerToImage((Drawable) resource, model, target, dataSource, isFirstResource);

                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target,
                                                    boolean isFirstResource) {
                            return false;
                        }

                        public boolean sizeBannerToImage(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Height is scaled to the screen width while keeping the aspect ratio.
                            // For example, a 750×300 image on a 1080 px screen gives 300 * 1080 /
                            // 750 = 432 px; multiplying before dividing keeps the integer result
                            // from being truncated early.
                            int w = resource.getIntrinsicWidth();
                            int h = resource.getIntrinsicHeight();

                            // 根据宽带比例算出高度
                            int height = (h * CommonUtils.getScreenWidth(context)) / w;
                            // Every successful page load resizes the pager, so the last image to
                            // finish loading sets the height shown for all pages.
                            updatePagerHeight(height);
                            return false;
                        }

                    })
                    .into(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A target id of -1 means there is no product; the link is then opened if it
                    // is non-empty, and otherwise the tap does nothing. A product id wins when
                    // both are present.
                    if (slide.getTargetId() != -1) {
                        Intent mIntent = new Intent(context, ProductDetailActivity.class);
                        mIntent.putExtra("goods_id", slide.getTargetId());
                        context.startActivity(mIntent);
                    } else if (!TextUtils.isEmpty(slide.getLink())) {
                        String url = slide.getLink();
                        CommonUtils.openLink(context, url);
                    }
                }
            });
        }
        // PagerAdapter requires the page to be added to the container here; the returned view is
        // the key that isViewFromObject and destroyItem receive.
        container.addView(item);
        return item;
    }

    private void updatePagerHeight(int height) {
        if (viewPager != null) {
            viewPager.setHeight(height);
        }
    }
}
