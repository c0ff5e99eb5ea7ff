/*
 * Grid adapter for a store's goods that gives the base list adapter a row layout id and a holder
 * factory. Each holder has its image, name and price views filled from the @BindView annotations
 * by the generated ViewHolder binding. bindData then shows one item's thumbnail, name and price.
 */
package com.gd.mall.store.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseListAdapter;
import com.gd.mall.bean.StoreGoodsData;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;

import java.util.List;

public class StoreGoodsGridAdapter extends BaseListAdapter<StoreGoodsData> {
  public StoreGoodsGridAdapter(Context context) {
    super(context);
  }

  @Override
  public BaseListAdapter.ViewHolder createViewHolder(Context context) {
    return new ViewHolder();
  }

  @Override
  public int getLayoutId() {
    return R.layout.store_goods_grid_view_layout;
  }

  /**
   * The holder is static so it holds no reference to the adapter; its fields are package-visible
   * so the generated binding can assign them.
   */
  static class ViewHolder extends BaseListAdapter.ViewHolder<StoreGoodsData> {
    @BindView(R.id.iv_produt_image) ImageView icon;
    @BindView(R.id.tv_product_name) TextView name;
    @BindView(R.id.tv_product_price) TextView price;

    @Override
    public void bindData(int position, List<StoreGoodsData> list) {
      StoreGoodsData data = list.get(position);
      ImageLoader2.load(data.getThumbnail(), icon);
      name.setText(data.getName());
      // The ¥ sign is placed before the price as formatted by formatDecimal, with 2 passed as the
      // precision argument.
      price.setText("¥" + CommonUtils.formatDecimal(data.getPrice(), 2));
    }
  }
}
