/*
 * Supplies the pages of a banner pager. Each page inflates an image layout and loads the advert
 * image with Glide. Tapping a page opens either a product detail screen or a search list,
 * depending on the advert's type. The advert list comes in through setData and is read by position
 * in getCount and instantiateItem. The one Context given to the constructor inflates views, loads
 * images and starts activities.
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

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gd.mall.R;
import com.gd.mall.bean.SelfSupportSearchRequestBody;
import com.gd.mall.bean.SelfSupportTopAdvs;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.LogToFile;

import java.util.ArrayList;

public class RecommendBannerAdapter extends PagerAdapter {
    private Context mCxt;
    private ArrayList<SelfSupportTopAdvs> mData;

    public RecommendBannerAdapter(Context mCxt) {

        this.mCxt = mCxt;
    }

    public void setData(ArrayList<SelfSupportTopAdvs> mData) {
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // A null list, before setData is called, yields zero pages, so the pager builds none.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its own root view, which instantiateItem returns, so the key and
        // the view are the same object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the root view that instantiateItem added, so it is cast back and detached
        // from the container.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mCxt).inflate(R.layout.image_banner, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        // With an empty list the inflated page is still added to the container, just with no image
        // and no click handling.
        if (mData != null && mData.size() > 0) {
            // position indexes straight into mData, so it must stay below getCount.
            final SelfSupportTopAdvs advs = mData.get(position);
            String imgUrl = advs.getImgUrl();
            Glide.with(mCxt).load(imgUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable
                    .load_default)).transition(GenericTransitionOptions.with(R.anim.anim_alpha_in)).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 goes to product detail and type 2 to search; any other type makes the
                    // tap do nothing.
                    if (advs.getType() == 1) {
                        gotoGoodsDetail(advs);
                    } else if (advs.getType() == 2) {
                        gotoSearchList(advs);
                    }
                }
            });
        }
        container.addView(view);
        return view;

    }

    private void gotoGoodsDetail(SelfSupportTopAdvs info) {
        Intent intent = new Intent(mCxt, ProductDetailActivity.class);
        LogToFile.e("WEID", "onItemClick goodsID=" + info.getGoodsId());
        intent.putExtra("goods_id", info.getGoodsId());
        mCxt.startActivity(intent);
    }

    private void gotoSearchList(SelfSupportTopAdvs info) {
        Intent intent = new Intent(mCxt, SelfSupportSearchActivity.class);
        SelfSupportSearchRequestBody body = new SelfSupportSearchRequestBody();
        LogToFile.e("WEID", "gotoSearchList info.getStoreId()=" + info.getStoreId());
        body.setStore_id(info.getStoreId());
        body.setCat_id(info.getCatId());
        body.setKeyword(info.getKeyword());
        // The search opens on page 1 with 20 results per page in descending order. The body
        // travels as a Parcelable in a nested bundle under body_key, along with hide_key and the
        // advert tip as the title.
        body.setSearch_type(0);
        body.setOrder("desc");
        body.setPageNo(1);
        body.setPageSize(20);

        Bundle bundle = new Bundle();
        bundle.putParcelable("body_key", body);
        bundle.putBoolean("hide_key", true);
        bundle.putString("title", info.getTip());
        intent.putExtra("bundle_key", bundle);
        mCxt.startActivity(intent);
    }
}
