/*
 * Binds one cart goods row of CartMultiTypeAdapter and handles its taps: the item and store check
 * boxes, the minus, plus and edit count controls, and opening the goods or store page. The check
 * and count handlers change the goods objects shared with adapter.displayItems and the store check
 * map. They then call adapter.notifyDataSetChanged and the optional CartChangeListener. Checking
 * an item or a whole store outside edit mode first runs the payment-source test isSourceCompatible
 * against every goods already checked, and a failing test shows a dialog instead. Accepted count
 * changes go to ApiClient and are written to the local goods in the same tap.
 */
package com.gd.mall.shoppingcart.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.bean.ShoppingCartGoods;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.shoppingcart.listener.CartChangeListener;
import com.gd.mall.store.activity.StoreMainActivity;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ApiClient;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 购物车商品条目
 * 可按店铺全选
 * 可编辑
 */
public class CartGoodsVH extends RecyclerView.ViewHolder {
    @BindView(R.id.rl_shop_group)
    public RelativeLayout mShopNameLayout;
    @BindView(R.id.rb_product_check)
    public RadioButton mRadioButton;
    @BindView(R.id.iv_product_icon)
    public ImageView mProductIcon;
    @BindView(R.id.tv_product_title)
    public TextView mProductTitle;
    @BindView(R.id.tv_product_desc)
    public TextView mProductDesc;
    @BindView(R.id.tv_product_price)
    public TextView mProductPrice;
    @BindView(R.id.tv_product_histroy_price)
    public TextView mProductHistroyPrice;
    @BindView(R.id.tv_product_count)
    public TextView mProductCount;

    @BindView(R.id.tv_shop_name)
    public TextView mShopName;
    @BindView(R.id.ll_edit_layout)
    public LinearLayout mEditLayout;
    @BindView(R.id.tv_minus)
    public TextView mMinus;
    @BindView(R.id.tv_plus)
    public TextView mPlus;
    @BindView(R.id.rb_shop_name)
    public RadioButton mGroupRadio;

    /**
     * Source of displayItems, editMode and checkedStores; the handlers read it when tapped, so
     * they see changes made by other rows.
     */
    private CartMultiTypeAdapter adapter;
    /**
     * Optional; every use is null-checked, so rows work before setChangeListener is called.
     */
    private CartChangeListener changeListener;


    public CartGoodsVH(@NonNull View itemView, CartMultiTypeAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
        // setFlags replaces the paint's whole flag set with strike-through plus anti-aliasing, so
        // the market price is drawn crossed out.
        mProductHistroyPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    public void setChangeListener(CartChangeListener changeListener){
        this.changeListener = changeListener;
    }
    /**
     * Runs on every bind of a recycled holder, so each branch below sets both the shown and the
     * hidden state and replaces every click listener; leaving one out would keep the previous
     * row's state. position indexes adapter.displayItems.
     */
    public void bindData(final ShoppingCartGoods goods, final Map<String, Boolean> checkedStores,final int position) {
        //check
        if (checkedStores.containsKey(goods.getStore_name()) && checkedStores.get(goods.getStore_name())) {
            // The store box is checked only when the map holds true for this store name; a missing
            // key counts as unchecked.
            mGroupRadio.setChecked(true);
        } else {
            mGroupRadio.setChecked(false);
        }

        mRadioButton.setChecked(goods.isCheck());
        //图片标题
        mProductTitle.setText(goods.getName());
        ImageLoader2.load(mProductIcon.getContext(), goods.getImage_default(), mProductIcon);

        // Any failure parsing or formatting coupPrice, such as text that is not a number, falls
        // back to printing the raw string after the currency sign.
        try {
            mProductPrice.setText("¥" + CommonUtils.formatPrice(Double.parseDouble(goods.getCoupPrice()), 2));
        } catch (Exception e) {
            mProductPrice.setText("¥" + goods.getCoupPrice());
        }
        // An empty or null market price clears the text, so a recycled row does not keep another
        // goods' price.
        if (!TextUtils.isEmpty(goods.getMktprice())) {
            mProductHistroyPrice.setText("¥" + goods.getMktprice());
        } else {
            mProductHistroyPrice.setText("");
        }

        // 按商品来源显示支付提示
        if (goods.getSourceFlag() == 2) {
            // Flags 2, 4, 6 and 8 each get a fixed payment note in the same color; any other flag
            // clears the note text.
            mProductDesc.setText("供应链商品(需单独支付)");
            mProductDesc.setTextColor(0xffCF3036);
        } else if (goods.getSourceFlag() == 4) {
            mProductDesc.setText("店长采购专区商品(需单独支付)");
            mProductDesc.setTextColor(0xffCF3036);
        } else if (goods.getSourceFlag() == 6) {
            mProductDesc.setText("新人首单免费商品(需单件支付)");
            mProductDesc.setTextColor(0xffCF3036);
        } else if (goods.getSourceFlag() == 8) {
            mProductDesc.setText("自营积分购物专区商品(需单独支付)");
            mProductDesc.setTextColor(0xffCF3036);
        } else {
            mProductDesc.setText(null);
        }

        //店名
        CartVM prevItem = ListUtils.getItem(adapter.displayItems, position - 1);
        // The store header shows only on the first of consecutive rows with one store name. It is
        // hidden when the previous display item's goods has the same name, and shown when that
        // item's cartGoods is null.
        ShoppingCartGoods prevGoods = null;
        if(prevItem!=null){
            prevGoods = prevItem.cartGoods;
        }
        if (prevGoods != null && prevGoods.getStore_name().equals(goods.getStore_name())) {
            mShopNameLayout.setVisibility(View.GONE);
            mShopName.setText("");
        } else {
            mShopNameLayout.setVisibility(View.VISIBLE);
            // The trailing arrow marks the name as tappable; tapping it opens the store page by
            // store id.
            mShopName.setText(goods.getStore_name() + "  >");
        }
        //数量
        mProductCount.setText("x " + goods.getNum());
        // Edit mode shows minus and plus and makes the count open the input dialog; otherwise the
        // count listener is cleared so a recycled row cannot open it.
        if (adapter.editMode) {
            mMinus.setVisibility(View.VISIBLE);
            mPlus.setVisibility(View.VISIBLE);
            mProductCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //修改数量
                    showEditDialog(view, goods);
                }
            });
        } else {
            mMinus.setVisibility(View.GONE);
            mPlus.setVisibility(View.GONE);
            mProductCount.setOnClickListener(null);
        }
        // Checking a store outside edit mode needs all goods of that store, matched by store id,
        // to be pairwise source-compatible and each compatible with every goods already checked.
        // Either failure shows the dialog and leaves the map and the goods unchanged. Unchecking,
        // or any tap in edit mode, toggles the store directly.
        mGroupRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String storeName = goods.getStore_name();
                boolean state = false;
                if (checkedStores.containsKey(storeName)) {
                    state = checkedStores.get(storeName);
                }
                if (!state && !adapter.editMode) {//选中前检查支付方式是否兼容
                    List<ShoppingCartGoods> sameStoreGoods = getSameStoreGoods(goods);
                    if(canCheckTogether(sameStoreGoods)) {
                        if(isAllCompatibleWithChecked(sameStoreGoods)){
                            checkedStores.put(storeName, !state);
                            setStoreChecked(storeName, !state);
                        }
                        else{
                            showMixedPaymentDialog(view);
                        }
                    }
                    else {
                        showMixedPaymentDialog(view);
                    }
                } else {
                    checkedStores.put(storeName, !state);
                    setStoreChecked(storeName,!state);
                }
            }
        });

        mShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StoreMainActivity.startActivity(mShopName.getContext(), goods.getStore_id());
            }
        });


        // Checking outside edit mode requires compatibility with every checked goods, else the
        // dialog is shown. Otherwise the item's check flips, and then the store box state is
        // recomputed from the new item states.
        mRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //单选
                boolean hasChecked = goods.isCheck();
                if (!hasChecked && !adapter.editMode) {//选中前检查支付方式是否兼容
                    if(isCompatibleWithChecked(goods)){
                        ((RadioButton)view).setChecked(!hasChecked);
                        setItemChecked(position,!hasChecked);
                        updateStoreGroupState(position, !hasChecked);
                    }
                    else{
                        showMixedPaymentDialog(view);
                    }
                } else {
                    ((RadioButton)view).setChecked(!hasChecked);
                    setItemChecked(position,!hasChecked);
                    updateStoreGroupState(position, !hasChecked);
                }
            }
        });
        //查看商品详情
        mProductTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGoodsDetail(goods.getGoods_id());
            }
        });
        mProductIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGoodsDetail(goods.getGoods_id());
            }
        });
        // In edit mode a tap on the row body does nothing, while the title and icon still open the
        // detail page.
        if(adapter.editMode){
            itemView.setOnClickListener(null);
        }
        else{
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openGoodsDetail(goods.getGoods_id());
                }
            });
        }
        //数量减
        mMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int num = goods.getNum();
                // The minimum is goods.minBuyNum for source flag 3 and 1 otherwise, and a minimum
                // of 0 is raised to 1. Example: with flag 3, minimum 5 and count 6, the count
                // becomes 5; the next tap at 5 calls onMinBuyNumReached and changes nothing.
                int minBuyNum = goods.getSourceFlag() == 3 ? goods.minBuyNum : 1;//起买量，来源非3时为1
                if(minBuyNum == 0){
                    minBuyNum = 1;
                }
                if (num <= minBuyNum) {
                    if(changeListener!=null){
                        changeListener.onMinBuyNumReached(goods);
                    }
                    return;
                }
                num--;
                // After the guard num was above the minimum, so this keeps the new count at or
                // above it.
                if (num <= minBuyNum) {//不低于起买量
                    num = minBuyNum;
                }
                // The update request is sent first, then the local count, refresh and listener
                // follow in the same tap without reading the request's outcome.
                ApiClient.getInstance().updateCartGoodsNum(goods.getGoods_id(), num);
                goods.setNum(num);
                adapter.notifyDataSetChanged();
                if(changeListener!=null){
                    changeListener.onCartChanged();
                }
            }
        });
        //数量加
        mPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int num = goods.getNum();
                num++;
                // getStore() is the upper bound: with a stock of 10 and a count of 10, the next
                // tap computes 11, shows the toast and sends nothing.
                if (num > goods.getStore()) {
                    Toast.makeText(view.getContext(), "购买数量已经超过库存数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                ApiClient.getInstance().updateCartGoodsNum(goods.getGoods_id(), num);
                goods.setNum(num);
                adapter.notifyDataSetChanged();
                if(changeListener!=null){
                    changeListener.onCartChanged();
                }
            }
        });
    }

    /**
     * Passes the goods to EditInputDialogFragment as the serializable "bean" argument. On confirm
     * the new count is applied locally and the listener told before the update request is sent.
     * The row's context must be a FragmentActivity or the cast throws, and the tag includes
     * goods.toString() so each goods gets its own tag.
     */
    private void showEditDialog(View view, final ShoppingCartGoods goods) {
        EditInputDialogFragment fragment = new EditInputDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", goods);
        fragment.setArguments(bundle);
        fragment.setCountConfirmListener(new EditInputDialogFragment.CountConfirmListener() {
            @Override
            public void onConfirm(int num) {
                goods.setNum(num);
                adapter.notifyDataSetChanged();
                if(changeListener!=null){
                    changeListener.onCartChanged();
                }
                ApiClient.getInstance().updateCartGoodsNum(goods.getGoods_id(), num);
            }
        });
        fragment.show(((FragmentActivity) view.getContext()).getSupportFragmentManager(), "EditDialogFragment" + goods.toString());
    }


    /**
     * Collects goods whose store id equals the given goods' store id, including that goods itself,
     * in display order.
     */
    private List<ShoppingCartGoods> getSameStoreGoods(ShoppingCartGoods goods) {
        List<ShoppingCartGoods> sameStoreGoods = new ArrayList<>();
        List<ShoppingCartGoods> all = getCartGoods();
        for (ShoppingCartGoods g : all) {
            if (g.getStore_id() == goods.getStore_id()) {
                sameStoreGoods.add(g);
            }
        }
        return sameStoreGoods;
    }

    /**
     * Returns a new list of the goods from display items of type CartGood, in display order. The
     * goods objects are the adapter's own, so changing one changes what the adapter shows.
     */
    public List<ShoppingCartGoods> getCartGoods() {
        List<CartVM> displayItems = adapter.displayItems;
        List<ShoppingCartGoods> all = new ArrayList<>();
        for (int i = 0; i < ListUtils.size(displayItems); i++) {
            if (displayItems.get(i).viewType == CartVM.ViewType.CartGood) {
                all.add(displayItems.get(i).cartGoods);
            }
        }
        return all;
    }

    /**
     * 列表中的商品可否一起支付
     */
    private boolean canCheckTogether(List<ShoppingCartGoods> goodsList) {
        // Tests every ordered pair, each goods against itself too; an empty or one-item list
        // returns true.
        for (ShoppingCartGoods g1 : goodsList) {
            for (ShoppingCartGoods g2 : goodsList) {
                if (!isSourceCompatible(g2, g1)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 是否可以一同支付
     */
    public static boolean isSourceCompatible(ShoppingCartGoods g1, ShoppingCartGoods g2) {
        // Equal flags always pass, flags 3, 5 and 9 pass with one another, and any other pair
        // fails. For example, 3 with 9 passes and 2 with 4 fails, while 2 with 3 fails in either
        // order, so the test is symmetric.
        int type1 = g1.getSourceFlag();
        int type2 = g2.getSourceFlag();
        if (type1 == type2) {//相同来源
            return true;
        } else if (type1 == 3 || type1 == 5 || type1 == 9) {
            return type2 == 3 || type2 == 5 || type2 == 9;
        }
        return false;
    }


    /**
     * 是否都能与已选中商品同时支付
     */
    private boolean isAllCompatibleWithChecked(List<ShoppingCartGoods> goodsList) {
        // True when nothing is checked; otherwise each goods in the list is tested against every
        // checked goods in the cart.
        List<ShoppingCartGoods> all = getCartGoods();
        for (ShoppingCartGoods g1 : goodsList) {
            for (ShoppingCartGoods g2 : all) {
                if (!g2.isCheck()) {//未选中
                    continue;
                }
                if (!isSourceCompatible(g2, g1)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * @param storeName
     * @param checked   false 取消选中 true选中
     */
    private void setStoreChecked(String storeName, boolean checked) {
        // Goods are matched by store name, which must not be null because equals is called on it.
        // getCartGoods returns a fresh list of the adapter's goods, so setCheck changes the
        // displayed items and clearing that list leaves displayItems intact.
        List<ShoppingCartGoods> newList = new ArrayList<>();
        List<ShoppingCartGoods> all = getCartGoods();
        for (ShoppingCartGoods g : all) {
            if(storeName.equals(g.getStore_name())){
                g.setCheck(checked);
            }
            newList.add(g);
        }
        all.clear();
        adapter.notifyDataSetChanged();
        if(changeListener!=null){
            changeListener.onCartChanged();
        }
    }

    /**
     * 弹出不能同时支付的窗口
     */
    private void showMixedPaymentDialog(final View view){
        // The dialog cannot be cancelled, so it closes only through OK. OK unchecks the tapped
        // view if it is a RadioButton, undoing the check that Android applied on the tap before
        // the click listener ran.
        new AlertDialog.Builder(view.getContext())
                .setTitle("提示")
                .setMessage("您所勾选的商品支付方式不同，请分开支付")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        if(view instanceof RadioButton){
                            ((RadioButton) view).setChecked(false);
                        }
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }


    private boolean isCompatibleWithChecked(ShoppingCartGoods g1) {
        // Single-goods form of isAllCompatibleWithChecked; true when nothing in the cart is
        // checked.
        List<ShoppingCartGoods> all = getCartGoods();
        for (ShoppingCartGoods g2 : all) {
            if (!g2.isCheck()) {//未选中
                continue;
            }
            if (!isSourceCompatible(g2, g1)) {
                return false;
            }
        }
        return true;
    }


    private void setItemChecked(int position ,boolean checked){
        List<ShoppingCartGoods> newList = new ArrayList<>();
        // position is compared with indexes of the goods-only list from getCartGoods. That list is
        // a fresh copy of references, so clearing it removes nothing from the adapter.
        List<ShoppingCartGoods> all = getCartGoods();
        for(int i=0; i<all.size(); i++){
            ShoppingCartGoods g = all.get(i);
            if(position ==i){
                g.setCheck(checked);
            }
            newList.add(g);
        }
        all.clear();
        adapter.notifyDataSetChanged();
        if(changeListener!=null){
            changeListener.onCartChanged();
        }
    }

    /**
     * @param position 被点击的选项
     * @param checked
     * 更新店名前面的 rglayout 状态
     */
    private void updateStoreGroupState(int position, boolean checked) {
        // The goods is read from adapter.displayItems at position. When checking, the store entry
        // becomes true only if every goods with that store name is checked; the first unchecked
        // one writes false and ends the scan. Example: store A with x checked and y unchecked
        // stays false, and checking y too makes it true. Unchecking always writes false.
        ShoppingCartGoods goods =  adapter.displayItems.get(position).cartGoods;
        List<ShoppingCartGoods> all = getCartGoods();
        if(checked){
            boolean groupCheck = true;
            for (int i=0 ;i<all.size() ;i++){
                ShoppingCartGoods g = all.get(i);
                if(g.getStore_name().equals(goods.getStore_name()) && !g.isCheck()){
                    adapter.checkedStores.put(g.getStore_name(),false);
                    groupCheck = false;
                    break;
                }
            }
            if(groupCheck){
                adapter.checkedStores.put(goods.getStore_name(),true);
            }
        }
        else {
            adapter.checkedStores.put(goods.getStore_name(),false);
        }


    }


    private void openGoodsDetail(int goodsId){
        // Starts the detail page from the row's context, with the goods id in the "goods_id"
        // extra.
        Intent intent = new Intent(itemView.getContext(), ProductDetailActivity.class);
        intent.putExtra("goods_id",goodsId);
        itemView.getContext().startActivity(intent);
    }

}
