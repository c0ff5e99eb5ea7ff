/*
 * Shows shopping-cart rows in a RecyclerView and edits the rows' items in place. setCartItems
 * supplies the list. Each bind writes one item's name, price, image, weight and count into a
 * ViewHolder and attaches click handlers that capture that item. The checkbox, minus and plus
 * handlers change fields on the item in the shared list, and the minus and plus handlers also
 * redraw every row. These handlers then hand the whole list to the CartChangeListener so the owner
 * can react. Tapping a row opens the goods screen for that item's id.
 */
package com.gd.mall.basket.shoppingcart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.basket.action.BasketApiClient;
import com.gd.mall.basket.bean.BasketShoppingCartItem;
import com.gd.mall.basket.home.activity.BasketGoodsActivity;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class BasketCartListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts empty. setCartItems replaces it with the caller's own list object, so item changes
     * made here show up in the caller's list too.
     */
    private List<BasketShoppingCartItem> cartItems = new ArrayList<>();
    /**
     * May be null; every callback site checks it before calling.
     */
    private BasketCartListAdapter.CartChangeListener listener;

    @Override
    public long getItemId(int position) {
        // An item's id is its position, so a row's id changes when rows before it are inserted or
        // removed.
        return position;
    }

    public interface CartChangeListener {
        void onRemoveRequested(List<BasketShoppingCartItem> cartItems, BasketShoppingCartItem item);

        void onQuantityChanged(List<BasketShoppingCartItem> cartItems);

        void onCheckChanged(List<BasketShoppingCartItem> cartItems);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast always holds because createItemView is the only source of holders.
        bindItemView((BasketCartListAdapter.ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public BasketCartListAdapter(Context context, BasketCartListAdapter.CartChangeListener listener) {
        this.context = context;
        this.listener = listener;

    }

    public void setCartItems(List<BasketShoppingCartItem> items) {
        // Stores the reference without copying it and redraws all rows. A null list is allowed
        // because getItemCount then reports 0.
        this.cartItems = items;
        notifyDataSetChanged();
    }

    public List<BasketShoppingCartItem> getCartItems() {
        return cartItems;
    }

    /**
     * viewType is ignored, since every row uses the single cart layout. The inflated row is not
     * attached to parent here; RecyclerView attaches it itself.
     */
    public BasketCartListAdapter.ViewHolder createItemView(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(this.context).inflate(R.layout.item_basket_cart, parent, false);
        BasketCartListAdapter.ViewHolder holder = new BasketCartListAdapter.ViewHolder(convertView);
        return holder;
    }


    public void bindItemView(BasketCartListAdapter.ViewHolder holder, final int position) {

        // item is final so the click handlers below keep this row's item even after the position
        // shifts.
        final BasketShoppingCartItem item = this.cartItems.get(position);

        holder.tvGoodsName.setText(item.goodsName);

        holder.tvPrice.setText("¥" + CommonUtils.formatPrice(item.goodsActualAmount, 2));

        ImageLoader2.load(this.context, item.goodsImage, holder.ivGoods);

        holder.tvWeight.setText(String.valueOf(item.goodsWeight));

        holder.tvCount.setText(String.valueOf(item.goodsNum));

        // setChecked does not fire the click listener set next, so restoring state on rebind
        // raises no onCheckChanged.
        holder.ckGoods.setChecked(item.choosed);

        holder.ckGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the box has already toggled, so isChecked gives the new
                // state.
                CheckBox checkBox = (CheckBox) v;
                item.choosed = checkBox.isChecked();
                if (listener != null) {
                    listener.onCheckChanged(cartItems);
                }
            }
        });

        holder.tvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int value = item.goodsNum;
                // A count of 1 or less is never lowered here. The owner is asked to remove the
                // item instead, and goodsNum is left unchanged.
                if (value <= 1) {
                    if (listener != null) {
                        listener.onRemoveRequested(cartItems, item);
                    }
                } else {
                    // Example: goodsNum 3 gives num 2. That number goes to addCartItem, the local
                    // count becomes 2, all rows redraw, and the listener gets the list.
                    int num = value - 1;
                    if (num <= 1) {
                        num = 1;
                    }
                    BasketApiClient.getInstance().addCartItem(item, num);
                    item.goodsNum = num;
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onQuantityChanged(cartItems);
                    }
                }
            }
        });

        holder.tvPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with goodsStock 5, goodsNum 4 becomes 5 and is accepted. At goodsNum 5,
                // calNum 6 exceeds the stock, so a short toast is shown and nothing changes.
                int calNum = item.goodsNum + 1;
                if (calNum > item.goodsStock) {
                    Toast.makeText(v.getContext(), "购买数量已经超过库存数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The server call is made before the local count and display are updated, and its
                // outcome is not checked here.
                BasketApiClient.getInstance().addCartItem(item, calNum);
                item.goodsNum = calNum;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onQuantityChanged(cartItems);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BasketGoodsActivity.startActivity(context, item.goodsId);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return cartItems == null ? 0 : cartItems.size();
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields from the inflated view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ck_goods)
        CheckBox ckGoods;
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_weight)
        TextView tvWeight;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_minus)
        ImageView tvMinus;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_plus)
        ImageView tvPlus;
        @BindView(R.id.ll_edit_layout)
        LinearLayout llEditLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
