/*
 * Grid cell for a flash-sale product: it inflates its layout into itself, loads the image rounded
 * and scaled to 200×200, shows the current price with a ¥ prefix via CommonUtils.formatPrice, and
 * shows the market price struck through when one exists. setClickListener returns the view for
 * chaining.
 */
package com.gd.mall.home.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gd.mall.R;
import com.gd.mall.bean.ActiveGoodsItem;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;

public class FlashSaleItemView extends RelativeLayout {


    @BindView(R.id.iv_good_image)
    ImageView ivProductImage;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_old_product_price)
    TextView tvOldProductPrice;

    public FlashSaleItemView(Context context, ActiveGoodsItem item) {
        super(context);
        initView(context, item);
    }

    private void initView(Context context, ActiveGoodsItem item) {
        View root = LayoutInflater.from(context).inflate(R.layout.home_flash_sale_grid_view_layout,null);
        // -2 is WRAP_CONTENT for both width and height.
        addView(root,-2,-2);
        ivProductImage = (ImageView) root.findViewById(R.id.iv_good_image);
        tvProductPrice = (TextView) root.findViewById(R.id.tv_product_price);
        tvOldProductPrice = (TextView) root.findViewById(R.id.tv_old_product_price);
        // override(200,200) makes Glide decode at 200×200 px, which keeps each grid image small in
        // memory.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(200,200);
        ImageLoader2.load(getContext(),item.imgUrl,ivProductImage,options);
        tvProductPrice.setText("¥" + CommonUtils.formatPrice(item.price));
        // Only a non-empty market price gets the ¥ prefix and the strike-through.
        if(!TextUtils.isEmpty(item.mktprice)){
            tvOldProductPrice.setText("¥" + CommonUtils.formatPrice(item.mktprice));
            // setFlags replaces the paint's flag set with strike-through plus anti-aliasing.
            tvOldProductPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }else {
            // Here mktprice is null or empty, so the view shows no text and no strike-through is
            // applied.
            tvOldProductPrice.setText(item.mktprice);
        }
    }

    public FlashSaleItemView setClickListener(View.OnClickListener clickListener){
        setOnClickListener(clickListener);
        return this;
    }
}
