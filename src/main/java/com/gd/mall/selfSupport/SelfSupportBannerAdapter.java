/*
 * Feeds a ViewPager with one banner image per SelfSupportTopAdvs entry and turns a tap on a banner
 * into navigation. setBanners supplies the list, getCount sizes the pager from it, and
 * instantiateItem inflates a page, loads the image through ImageLoader2 and attaches a click
 * handler. Type 1 adverts open ProductDetailActivity with the goods id, type 2 adverts open
 * SelfSupportSearchActivity with a prefilled search request, and any other type ignores the tap.
 */
package com.gd.mall.selfSupport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gd.mall.R;
import com.gd.mall.bean.SelfSupportSearchRequestBody;
import com.gd.mall.bean.SelfSupportTopAdvs;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.FileLogger;
import com.gd.mall.utils.ImageLoader2;

import java.util.ArrayList;

public class SelfSupportBannerAdapter extends PagerAdapter {

    /**
     * Null until setBanners runs; getCount treats null as zero pages.
     */
    private ArrayList<SelfSupportTopAdvs> banners;
    private Context context;

    public SelfSupportBannerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only swaps the list reference; the pager picks up a new count once notifyDataSetChanged is
     * called on this adapter.
     */
    public void setBanners(ArrayList<SelfSupportTopAdvs> banners) {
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
    public boolean isViewFromObject(View view, Object objects) {
        return view == objects;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.image_banner, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);

        // With a null or empty list the page still gets an image view, but no image is loaded and
        // taps do nothing.
        if (banners != null && banners.size() > 0) {
            // Final so the anonymous listener can capture it; each page's handler stays bound to
            // the advert at its own position.
            final SelfSupportTopAdvs adv = banners.get(position);
            String uri = adv.getImgUrl();
            ImageLoader2.load(context, uri, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adv.getType() == 1) {
                        openProductDetail(adv);
                    } else if (adv.getType() == 2) {
                        openSearch(adv);
                    }

                }
            });
        }

        container.addView(imageView);
        return view;
    }

    private void openProductDetail(final SelfSupportTopAdvs info) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        FileLogger.logError("WEID", "onItemClick goodsID=" + info.getGoodsId());
        intent.putExtra("goods_id", info.getGoodsId());

        context.startActivity(intent);
    }

    /**
     * Store, category and keyword come from the advert, while search type 0, descending order,
     * page 1 and 20 results per page are fixed. The body travels inside a Bundle under
     * "bundle_key", together with "hide_key" set to true and the advert tip as "title".
     */
    private void openSearch(SelfSupportTopAdvs info) {
        Intent intent = new Intent(context, SelfSupportSearchActivity.class);

        SelfSupportSearchRequestBody body = new SelfSupportSearchRequestBody();
        FileLogger.logError("WEID", "gotoSearchList info.getStoreId()=" + info.getStoreId());
        body.setStore_id(info.getStoreId());
        body.setCat_id(info.getCatId());
        body.setKeyword(info.getKeyword());
        body.setSearch_type(0);
        body.setOrder("desc");
        body.setPageNo(1);
        body.setPageSize(20);

        Bundle bundle = new Bundle();
        bundle.putParcelable("body_key", body);
        bundle.putBoolean("hide_key", true);
        bundle.putString("title", info.getTip());

        intent.putExtra("bundle_key", bundle);

        context.startActivity(intent);
    }
}
