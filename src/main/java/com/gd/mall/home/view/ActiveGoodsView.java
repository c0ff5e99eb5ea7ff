/*
 * Builds a product tile in code from an ActiveGoodsItem: it inflates its layout into itself, loads
 * the item image with rounded corners, sets the title, and shows the rank badge only when a
 * non-empty rank was passed. The child views are looked up with findViewById inside initView.
 * setClickListener returns the view so creation and listener can be chained.
 */
package com.gd.mall.home.view;

import android.content.Context;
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
import com.gd.mall.utils.ImageLoader2;

public class ActiveGoodsView  extends RelativeLayout {

    @BindView(R.id.iv_good_image)
    ImageView ivGoodImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_rank)
    TextView tvRank;

    private String rank;

    public  ActiveGoodsView(Context context, ActiveGoodsItem item,String rank) {
        super(context);
        // rank must be assigned before initView, which reads it.
        this.rank = rank;
        initView(context, item);
    }

    private void initView(Context context, ActiveGoodsItem item) {
        View root  = LayoutInflater.from(context).inflate(R.layout.home_active_goods_view_layout, null);
        // -2 is WRAP_CONTENT for both width and height.
        addView(root,-2,-2);
        ivGoodImage = (ImageView) root.findViewById(R.id.iv_good_image);
        tvName = (TextView) root.findViewById(R.id.tv_name);
        tvRank = (TextView) root.findViewById(R.id.tv_rank);
        // Glide rounds the image corners with a 10 px radius.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
        ImageLoader2.load(getContext(),item.imgUrl,ivGoodImage,options);
        tvName.setText(item.title);
        // With a null or empty rank, tvRank keeps the visibility given in the layout.
        if(!TextUtils.isEmpty(rank)){
            tvRank.setText(rank);
            tvRank.setVisibility(View.VISIBLE);
        }
    }

    public ActiveGoodsView setClickListener(OnClickListener clickListener){
        setOnClickListener(clickListener);
        return  this;
    }
}
