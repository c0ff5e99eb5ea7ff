/*
 * Pages through a product's gallery pictures, loading each entry's large image with a placeholder
 * and a fade-in. Tapping any page opens the full gallery screen with the whole list and the tapped
 * index. setData replaces the list without refreshing, so the caller must trigger the pager
 * update.
 */
package com.gd.mall.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gd.mall.R;
import com.gd.mall.bean.GoodsGalleryList;
import com.gd.mall.productdetail.ProductImgGalleyActivity;

import java.util.ArrayList;

public class ProductBannerAdapter extends PagerAdapter {

    /**
     * Used both to load images and to start the gallery screen.
     */
    private Context mContet;
    private ArrayList<GoodsGalleryList> mData;


    public ProductBannerAdapter(Context context) {
        mContet = context;
    }

    public void setData(ArrayList<GoodsGalleryList> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing before setData.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        view.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        // attachToRoot is false because this method adds the page to the container itself.
        final View view = LayoutInflater.from(mContet).inflate(R.layout.image_banner, container, false);

        final ImageView imageView = (ImageView) view.findViewById(R.id.image);

        if (null != mData && mData.size() > 0) {

            GoodsGalleryList slideProduct = mData.get(position);
            String imgUrl = slideProduct.getBig();

            Glide.with(mContet).load(imgUrl).transition(GenericTransitionOptions.with(R.anim.anim_alpha_in)).apply(new RequestOptions().placeholder(R.drawable.load_default)).into(imageView);
        }

        // position is the final parameter captured here, so each page opens the gallery at its own
        // index.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductImgGalleyActivity.goToGallery(mContet, mData, position);
            }
        });

        container.addView(imageView);
        return view;
    }

}
