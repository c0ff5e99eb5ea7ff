package com.gd.mall.chineseTraditional;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseListAdapter;
import com.gd.mall.bean.ChineseTradItem;
import com.gd.mall.utils.ImageLoader2;

import java.util.List;

/**
 * Grid of one section of the 中华老字号 page. Each section passes its own cell layout, which must
 * hold iv_produt_image, tv_product_name and tv_product_price. An item carries only its picture
 * and, for a search link (type 2), its keyword; the name line shows that keyword and the price line
 * stays hidden.
 */
public class ChineseTradListAdapter extends BaseListAdapter<ChineseTradItem> {

    private int layoutId;

    public ChineseTradListAdapter(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    /**
     * Keeps the caller's list and redraws the grid.
     */
    public void setList(List<ChineseTradItem> list) {
        setItems(list);
    }

    @Override
    public BaseListAdapter.ViewHolder createViewHolder(Context context) {
        return new ViewHolder();
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder<ChineseTradItem> {
        @BindView(R.id.iv_produt_image)
        ImageView image;
        @BindView(R.id.tv_product_name)
        TextView name;
        @BindView(R.id.tv_product_price)
        TextView price;

        @Override
        public void bindData(int position, List<ChineseTradItem> items) {
            ChineseTradItem item = items.get(position);
            ImageLoader2.load(item.imgUrl, image);
            if (item.type == 2 && !TextUtils.isEmpty(item.keyword)) {
                name.setVisibility(View.VISIBLE);
                name.setText(item.keyword);
            } else {
                name.setVisibility(View.GONE);
            }
            price.setVisibility(View.GONE);
        }
    }
}
