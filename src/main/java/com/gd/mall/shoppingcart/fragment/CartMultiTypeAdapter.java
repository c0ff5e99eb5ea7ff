/*
 * Shows the shopping cart as one RecyclerView list with cart goods first, then a placeholder row
 * if the cart is empty, then recommended goods. setCartGoods and setRecommendData each rebuild
 * displayItems in that order from goods and recommendItems, so either can be called first and the
 * other's part is kept. Each row's ViewType ordinal is the view-type id that picks both the layout
 * in onCreateViewHolder and the branch in onBindViewHolder. Check state lives in each cart good's
 * flag and in checkedStores, and changes made here are reported to cartListener.
 */
package com.gd.mall.shoppingcart.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.bean.ShoppingCartGoods;
import com.gd.mall.home.activity.HomeActiveGoodsActivity;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.shoppingcart.listener.CartChangeListener;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartMultiTypeAdapter extends RecyclerView.Adapter {
    /**
     * Holds cart rows only, each with a non-null cartGoods. They are kept so that a
     * recommendations update can rebuild the list without the cart data.
     */
    public List<CartVM> goods = new ArrayList<>();
    public List<CartVM> recommendItems = new ArrayList<>();
    /**
     * Holds what the adapter shows; every position, count and view type is read from here, not
     * from goods or recommendItems.
     */
    public List<CartVM> displayItems = new ArrayList<>();
    /**
     * Maps a store name to its checked flag and is handed to each cart row when it is bound.
     */
    public Map<String, Boolean> checkedStores = new HashMap<>();
    public boolean editMode = false;

    private CartChangeListener cartListener;

    /**
     * Changing the mode redraws the whole list rather than single rows.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Checks or unchecks every displayed cart good and marks each of their stores the same way.
     * Placeholder and recommended rows have no cartGoods and are skipped. The listener hears of
     * the change after the redraw, so it can recompute from the new flags.
     */
    public void setAllChecked(boolean allChecked) {
        for (int i = 0; i < ListUtils.size(displayItems); i++) {
            if (displayItems.get(i).cartGoods != null) {
                displayItems.get(i).cartGoods.setCheck(allChecked);
                String storeName = displayItems.get(i).cartGoods.getStore_name();
                checkedStores.put(storeName, allChecked);
            }
        }
        notifyDataSetChanged();
        if (cartListener != null)
            cartListener.onCartChanged();
    }

    public void setCartListener(CartChangeListener listener) {
        this.cartListener = listener;
    }

    /**
     * Replaces the recommended part and rebuilds the list. For example, with no cart goods and 3
     * recommended items the list holds 4 rows, and the first is the None placeholder.
     */
    public void setRecommendData(List<CartVM> list) {
        recommendItems.clear();
        recommendItems.addAll(list);
        displayItems.clear();
        displayItems.addAll(0, goods);
        if (ListUtils.isEmpty(goods)) {
            CartVM vm = new CartVM();
            vm.viewType = CartVM.ViewType.None;
            displayItems.add(vm);
        }
        displayItems.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Carries each check mark from the old rows to the new list by matching goods_id, so a refresh
     * keeps what the user ticked. This has to run before goods is cleared below.
     */
    public void setCartGoods(List<ShoppingCartGoods> list) {
        for (int i = 0; i < ListUtils.size(goods); i++) {
            for (int j = 0; j < ListUtils.size(list); j++) {
                if (goods.get(i).cartGoods.getGoods_id() == list.get(j).getGoods_id()) {
                    list.get(j).setCheck(goods.get(i).cartGoods.isCheck());
                }
            }
        }
        displayItems.clear();
        goods.clear();
        // Wraps every incoming good as a CartGood row, then rebuilds the list in the same order
        // that setRecommendData uses.
        for (int i = 0; i < ListUtils.size(list); i++) {
            CartVM vm = new CartVM();
            vm.cartGoods = list.get(i);
            vm.viewType = CartVM.ViewType.CartGood;
            goods.add(vm);
        }
        displayItems.addAll(0, goods);
        if (ListUtils.isEmpty(goods)) {
            CartVM vm = new CartVM();
            vm.viewType = CartVM.ViewType.None;
            displayItems.add(vm);
        }
        displayItems.addAll(recommendItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal returned here is the viewType that onCreateViewHolder receives, so it is
        // compared there with ordinal() as well.
        CartVM vm = ListUtils.getItem(displayItems, position);
        return vm.viewType.ordinal();
    }

    public CartVM getItem(int position) {
        CartVM vm = ListUtils.getItem(displayItems, position);
        return vm;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each branch inflates one ViewType's layout without attaching it to the parent.
        if (viewType == CartVM.ViewType.None.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cart_none, parent, false);
            return new NoDataVH(view);
        }
        if (viewType == CartVM.ViewType.RecommendLabel.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cart_recommend_label, parent, false);
            return new RecommendLabelVH(view);
        }
        if (viewType == CartVM.ViewType.CartGood.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_cart_item_layout, parent, false);
            return new CartGoodsVH(view, this);
        }
        if (viewType == CartVM.ViewType.RecommendGood.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cart_goods_item, parent, false);
            return new GoodsVH(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        int viewType = displayItems.get(position).viewType.ordinal();
        final CartVM item = ListUtils.getItem(displayItems, position);
        // The branch follows the row's own type, so each cast matches the holder that
        // onCreateViewHolder built for that type.
        if (viewType == CartVM.ViewType.None.ordinal()) {
            final NoDataVH vh = (NoDataVH) holder;
            vh.mBtnToPushZQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeActiveGoodsActivity.start(v.getContext(), "pushzq");
                }
            });
        }
        else if (viewType == CartVM.ViewType.RecommendLabel.ordinal()) {
            // the label has nothing to bind
        }
        else if (viewType == CartVM.ViewType.CartGood.ordinal()) {
            final CartGoodsVH vh = (CartGoodsVH) holder;

            // The cart row gets the shared checkedStores map and its position. The listener is set
            // again on each bind because holders are reused across rows.
            vh.bindData(item.cartGoods, checkedStores, position);
            vh.setChangeListener(cartListener);
        }
        else if (viewType == CartVM.ViewType.RecommendGood.ordinal()) {
            final GoodsVH vh = (GoodsVH) holder;
            vh.bind(item);
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A goodsId that is not a number leaves id at 0, and the detail page is still
                    // opened with that id.
                    int id = 0;
                    try {
                        id = Integer.parseInt(item.activeGoods.goodsId);
                    } catch (Exception e) {}

                    ProductDetailActivity.startActivity(v.getContext(), id, false);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return ListUtils.size(displayItems);
    }

    class GoodsVH extends RecyclerView.ViewHolder {
        @BindView(R.id.img_cover)
        ImageView imgCover;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public GoodsVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(CartVM good) {
            // Expects activeGoods to be set, and shows the price after a yuan sign.
            ImageLoader2.load(good.activeGoods.imgUrl, imgCover);
            tvName.setText(good.activeGoods.name);
            tvDesc.setText(good.activeGoods.title);
            tvPrice.setText("￥" + good.activeGoods.price);
        }
    }

    class NoDataVH extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_to_pushzq)
        TextView mBtnToPushZQ;
        public NoDataVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class RecommendLabelVH extends RecyclerView.ViewHolder {

        public RecommendLabelVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
