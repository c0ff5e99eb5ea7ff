/*
 * Supplies ViewPager pages for a list of SlideProduct entries, each an item_home_banner view with
 * equal padding, the product's background colour and a rounded-corner image. instantiateItem
 * inflates a page, adds it to the container and returns the view itself as the page key;
 * isViewFromObject compares keys by identity and destroyItem removes that same view. A tap opens
 * the product detail screen when the target id is not -1, and otherwise opens the product's link
 * if one is set. setProducts only swaps the list, so the pager sees the new count once
 * notifyDataSetChanged is called on it.
 */
package com.gd.mall.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gd.mall.R;
import com.gd.mall.bean.SlideProduct;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.view.WrapContentHeightViewPager;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {

    /**
     * Pixel size of common_16, used as the padding on all four sides of every page and, halved, as
     * the image corner radius.
     */
    private int padding;
    private Context context;
    private ArrayList<SlideProduct> products;
    private WrapContentHeightViewPager viewPager;
    public BannerPagerAdapter(Context context, WrapContentHeightViewPager viewPager) {
        this.context = context;
        products = new ArrayList<>();
        this.viewPager = viewPager;
        // Resolved once here, so pages built later all share the same padding.
        padding = context.getResources().getDimensionPixelSize(R.dimen.common_16);
    }

    public void setProducts(ArrayList<SlideProduct> products) {
        this.products = products;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Identity comparison works because instantiateItem returns the page view as its key.
        return view == obj;
    }

    @Override
    public int getCount() {
        // A null list, reachable through setProducts(null), yields no pages.
        if (products == null) return 0;

        return products.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem added, so removing it undoes that add.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_banner, container, false);
        view.setPadding(padding, padding, padding, padding);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        if (products != null && products.size() > 0) {
            // The product is captured as final so the click handler opens the product this page
            // was built for.
            final SlideProduct product = products.get(position);

            view.setBackgroundColor(product.bgColor);
            String imgUrl = product.getImgUrl();
            // Gets half the padding: if common_16 resolves to 32 px, RoundedCorners gets 16.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(padding / 2));
            ImageLoader2.load(context, imgUrl, imageView, requestOptions);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // -1 marks a product without a detail target; it falls back to its link, and
                    // with neither the tap does nothing.
                    if (product.getTargetId() != -1) {
                        Intent i = new Intent(context, ProductDetailActivity.class);
                        i.putExtra("goods_id", product.getTargetId());
                        context.startActivity(i);
                    } else if (!TextUtils.isEmpty(product.getLink())) {
                        CommonUtils.openLink(context, product.getLink(), product.getTitle());
                    }
                }
            });
        }

        // The page must be added to the container here, as the pager only keeps the returned key.
        container.addView(view);
        return view;
    }


}
