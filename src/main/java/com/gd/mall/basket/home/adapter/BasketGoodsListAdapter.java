/*
 * RecyclerView adapter that shows goods rows from a list it owns, refreshed through setGoods.
 * onCreateViewHolder and onBindViewHolder delegate to createItemHolder and bindItem. Each holder
 * strikes through its old price once. Each bind writes the item's name, prices and points, loads
 * its thumbnail, and attaches listeners that open the goods page or add the item to the cart,
 * sending logged-out users to login first.
 */
package com.gd.mall.basket.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.account.activity.LoginActivity;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basket.action.BasketApiClient;
import com.gd.mall.basket.bean.BasketGoodsItem;
import com.gd.mall.basket.home.activity.BasketGoodsActivity;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class BasketGoodsListAdapter extends RecyclerView.Adapter{

    private Context context;

    private List<BasketGoodsItem> goods = new ArrayList<>();

    /**
     * Copies the caller's items into the adapter's own list, so later changes to the caller's list
     * do not show until setGoods is called again. A null or empty argument leaves the adapter
     * empty. The whole list is redrawn afterwards.
     */
    public void setGoods(List<BasketGoodsItem> goods){
        if(this.goods != null){
            this.goods.clear();
            if(!ListUtils.isEmpty(goods)){
                this.goods.addAll(goods);
            }
        }else{
            this.goods = goods;
        }
        notifyDataSetChanged();
    }

    public BasketGoodsListAdapter(Context context){
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return null == goods ? 0 : goods.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not identify a goods item across data changes.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_kind)
        ImageView ivKind;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @BindView(R.id.tv_add_to)
        TextView tvAddTo;
        @BindView(R.id.tv_integral)
        TextView mTvIntegral;
        @BindView(R.id.tv_shop_send)
        TextView mTvShopSend;
        @BindView(R.id.tv_pre_sale)
        TextView mTvPreSale;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once per holder, since recycled holders keep their paint. setFlags replaces all
            // flags, so anti-alias is OR-ed in to keep it alongside the strike-through.
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        }
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType){
        View root = LayoutInflater.from(context).inflate(R.layout.item_basket_goods, parent, false);
        return new ViewHolder(root);
    }

    public void bindItem(ViewHolder holder, int position){
        final BasketGoodsItem item = goods.get(position);
        holder.tvName.setText(item.name);
        // Prices are formatted to 2 decimals with a ¥ prefix; the struck-through old price comes
        // from marketPrice.
        holder.tvPrice.setText("¥" + CommonUtils.formatNumber(item.price,2));
        holder.tvOldPrice.setText("¥" + CommonUtils.formatNumber(item.marketPrice,2));
        holder.mTvIntegral.setText("产品积分: ¥" + CommonUtils.formatNumber(item.pv,2));
        ImageLoader2.load(context, item.thumbImage, holder.ivKind);
        // Listeners are reassigned on every bind, so a recycled holder acts on the item it now
        // shows, which is captured through the final local item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BasketGoodsActivity.startActivity(context, item.id);
            }
        });
        holder.tvAddTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users are sent to login instead, and no cart request is made.
                if(!MyApplication.isLogin()){
                    LoginActivity.startActivity(context,false);
                }else{
                     BasketApiClient.getInstance().saveCart(item.storeId,item.id,1,0);
                }
            }
        });
    }
}
