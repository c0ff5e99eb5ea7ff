/*
 * Shows ClassificationGoodsItem goods in an AdapterView-style list, each row from
 * item_xrmfqz_goods with a rounded thumbnail, name and ¥-prefixed price, and a tap on the content
 * container opens the product detail screen. getView reuses a recycled row when one is passed in,
 * reading its ViewHolder from the view tag, and otherwise inflates a new row and binds a new
 * holder with ButterKnife. setGoods replaces the list and calls notifyDataSetChanged so the list
 * redraws.
 */
package com.gd.mall.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gd.mall.R;
import com.gd.mall.bean.ClassificationGoodsItem;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class XRMFZQGoodsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty so getCount returns 0 before setGoods is called.
     */
    private List<ClassificationGoodsItem> goods = new ArrayList<>();

    public XRMFZQGoodsAdapter(Context context) {
        this.context = context;
    }

    public void setGoods(List<ClassificationGoodsItem> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the goods entry itself; getView reads the list directly instead.
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the root element's layout_ attributes from the XML
            // are not applied.
            convertView = inflater.inflate(R.layout.item_xrmfqz_goods, null);
            holder = new ViewHolder(convertView);
            // The tag carries the holder so a recycled row skips the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ClassificationGoodsItem item = goods.get(position);

        // Glide's RoundedCorners radius of 10 is in pixels, not scaled for density.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10));
        ImageLoader2.load(context, item.thumbnail, holder.icon, requestOptions);
        holder.describe.setText(item.name);
        // Whatever CommonUtils.formatPrice returns is shown with a ¥ prefix.
        holder.price.setText("¥" + CommonUtils.formatPrice(item.price));

        // Replaced on each getView call so a recycled row opens the goods it now shows.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goods_id is parsed at tap time; a non-numeric value throws NumberFormatException
                // there.
                ProductDetailActivity.startActivity(context, Integer.parseInt(item.goods_id), false);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.describe)
        TextView describe;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.btn_buy)
        TextView btnBuy;
        @BindView(R.id.ll_content)
        RelativeLayout llContent;

        ViewHolder(View view) {
            // Fills every @BindView field from the row view; a missing id or a ll_content that is
            // not a RelativeLayout makes it throw.
            ButterKnife.bind(this, view);
        }
    }

}
