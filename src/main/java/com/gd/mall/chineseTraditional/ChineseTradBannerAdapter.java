/*
 * Supplies the pages of a banner pager from a list of ChineseTradItem entries. Each page inflates
 * the image_banner layout and loads the item's image URL into its ImageView. Tapping the image
 * opens either a product detail screen or a store search, depending on the item's type. The list
 * is handed over after construction through setItems, and the pager sees zero pages until then.
 */
package com.gd.mall.chineseTraditional;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gd.mall.R;
import com.gd.mall.bean.ChineseTradItem;
import com.gd.mall.bean.SelfSupportSearchRequestBody;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.selfSupport.SelfSupportSearchActivity;
import com.gd.mall.utils.ImageLoader2;

import java.util.ArrayList;

public class ChineseTradBannerAdapter extends PagerAdapter {
    /**
     * Kept as the caller's own list rather than a copy, so getCount and instantiateItem see
     * whatever the owner later puts in it.
     */
    private ArrayList<ChineseTradItem> items;
    private Context context;

    public ChineseTradBannerAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<ChineseTradItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list, as before setItems runs, counts as zero pages, so the pager shows nothing.
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page is matched by the very object returned from instantiateItem, so that object and
        // the page's view must be the same instance.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching to the container, because the view is added to it explicitly
        // further down.
        View view = LayoutInflater.from(context).inflate(R.layout.image_banner, container, false);
        ImageView iv = (ImageView) view.findViewById(R.id.image);
        // With an empty or missing list the page is still added, just with no image and no click
        // handler.
        if (items != null && items.size() > 0) {
            final ChineseTradItem item = items.get(position);
            String imgUrl = item.imgUrl;
            ImageLoader2.load(context, imgUrl, iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 opens the product page for goodsId and type 2 runs a keyword search;
                    // any other type makes the tap do nothing.
                    if (item.type == 1) {   //商品跳转商品详情
                        gotoGoodsDetail(item);
                    } else if (item.type == 2) {    //关键字跳转搜索results
                        gotoSelfSupportSearch(item);
                    }
                }
            });
        }
        container.addView(iv);
        return view;
    }

    /**
     * storeId and catId are both parsed with Integer.parseInt, so each must hold a decimal
     * integer, except that an empty catId searches without a category. The search opens at
     * page 1 with 20 results per page.
     */
    private void gotoSelfSupportSearch(ChineseTradItem item) {
        SelfSupportSearchRequestBody body = new SelfSupportSearchRequestBody();
        body.setStore_id(Integer.parseInt(item.storeId));
        if (!TextUtils.isEmpty(item.catId)) {
            body.setCat_id(Integer.parseInt(item.catId));
        }
        body.setKeyword(item.keyword);
        body.setPageNo(1);
        body.setPageSize(20);
        SelfSupportSearchActivity.startActivity(context, body);
    }

    private void gotoGoodsDetail(ChineseTradItem item) {
        ProductDetailActivity.startActivity(context, item.goodsId, false);
    }
}
