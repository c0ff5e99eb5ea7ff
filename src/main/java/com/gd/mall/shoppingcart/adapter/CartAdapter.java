/*
 * Adapts the shopping cart list to a ListView: each row shows one item, with a store header and
 * store check button when the store name differs from the row above. Selection lives in two
 * places, the check flag on each item and a map from store name to checked, and the click handlers
 * keep these in step through updateStoreCheck, setGoodsChecked and syncStoreCheck. Outside edit
 * mode, checking an item or a store is refused with a dialog when it would mix items that
 * CartGoodsVH.isSourceCompatible rejects. Quantity changes update the item, send the new count
 * through ApiClient and call the CartChangeListener, which is also told after every selection
 * change.
 */
package com.gd.mall.shoppingcart.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gd.mall.R;
import com.gd.mall.bean.ShoppingCartGoods;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.shoppingcart.fragment.CartGoodsVH;
import com.gd.mall.shoppingcart.fragment.EditInputDialogFragment;
import com.gd.mall.shoppingcart.listener.CartChangeListener;
import com.gd.mall.store.activity.StoreMainActivity;
import com.gd.mall.utils.ApiClient;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds the caller's list itself, not a copy; the check-update methods clear this list before
     * swapping in a rebuilt one, which also empties the list the caller passed in.
     */
    private List<ShoppingCartGoods> goods = new ArrayList<ShoppingCartGoods>();

    private boolean editMode = false;
    /**
     * Keyed by store name; a missing key counts as unchecked, and entries are kept when the goods
     * list is replaced.
     */
    private Map<String, Boolean> checkedStores = new HashMap<>();

    private CartChangeListener listener;

    public CartAdapter(Context context, List<ShoppingCartGoods> goods, CartChangeListener listener) {
        this.context = context;
        this.goods = goods;
        this.listener = listener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public List<ShoppingCartGoods> getGoods() {
        return goods;
    }

    /**
     * Only the store map changes here; item check flags are changed by setAllChecked, so a
     * select-all needs both calls.
     */
    public void checkAllStores(boolean isCheck) {
        if (isCheck) {
            for (ShoppingCartGoods g : goods) {
                String storeName = g.getStore_name();
                checkedStores.put(storeName, true);
            }
        } else {
            checkedStores.clear();
        }
    }

    public void clearGoods() {
        goods.clear();
    }

    /**
     * Replacing the list leaves checkedStores as it was, so store check state carries over by
     * name.
     */
    public void setGoods(List<ShoppingCartGoods> goods) {
        this.goods = goods;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is not asked for any position.
        if (goods != null)
            return goods.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // An index at or past the end returns null instead of throwing.
        if (goods != null && position < goods.size())
            return goods.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ShoppingCartGoods cartGoods = goods.get(position);
        final ViewHolder vh;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.shopping_cart_item_layout, null);
            vh = new ViewHolder();
            vh.shopLayout = (RelativeLayout) convertView.findViewById(R.id.rl_shop_group);
            vh.shopNameView = (TextView) convertView.findViewById(R.id.tv_shop_name);
            vh.shopCheckBox = (RadioButton) convertView.findViewById(R.id.rb_shop_name);

            vh.checkBox = (RadioButton) convertView.findViewById(R.id.rb_product_check);
            vh.productIcon = (ImageView) convertView.findViewById(R.id.iv_product_icon);
            vh.titleView = (TextView) convertView.findViewById(R.id.tv_product_title);
            vh.descView = (TextView) convertView.findViewById(R.id.tv_product_desc);
            vh.priceView = (TextView) convertView.findViewById(R.id.tv_product_price);
            vh.originalPriceView = (TextView) convertView.findViewById(R.id.tv_product_histroy_price);
            // The strike-through is set once when the row view is created and stays with it when
            // the row is recycled.
            vh.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            vh.countView = (TextView) convertView.findViewById(R.id.tv_product_count);
            vh.editLayout = (LinearLayout) convertView.findViewById(R.id.ll_edit_layout);
            vh.minusView = (TextView) convertView.findViewById(R.id.tv_minus);
            vh.plusView = (TextView) convertView.findViewById(R.id.tv_plus);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // 设置数据
        // 商铺
        if (checkedStores.containsKey(cartGoods.getStore_name()) && checkedStores.get(cartGoods.getStore_name())) {
            // The store button shows checked only when the map holds true for this name; a stored
            // false and a missing key both show unchecked.
            vh.shopCheckBox.setChecked(true);
        } else {
            vh.shopCheckBox.setChecked(false);
        }

        // 商品
        vh.checkBox.setChecked(cartGoods.isCheck());
        vh.titleView.setText(cartGoods.getName());
        ImageLoader2.load(context, cartGoods.getImage_default(), vh.productIcon);
        try {
            // The price string is parsed and formatted to two decimals; if parsing throws,
            // including on a null string, the raw text is shown after the currency sign.
            double price = Double.parseDouble(cartGoods.getCoupPrice());
            vh.priceView.setText("¥" + CommonUtils.formatDecimal(price, 2));
        } catch (Exception e) {
            vh.priceView.setText("¥" + cartGoods.getCoupPrice());
        }

        if (!TextUtils.isEmpty(cartGoods.getMktprice())) {
            vh.originalPriceView.setText("¥" + cartGoods.getMktprice());
        } else {
            vh.originalPriceView.setText("");
        }
        // Source flags 2, 4 and 6 get a red note about paying separately; any other flag clears
        // the text.
        if (cartGoods.getSourceFlag() == 2) {
            vh.descView.setText("供应链商品(需单独支付)");
            vh.descView.setTextColor(0xFFCF3036);
        } else if (cartGoods.getSourceFlag() == 4) {
            vh.descView.setText("店长采购专区商品(需单独支付)");
            vh.descView.setTextColor(0xFFCF3036);
        } else if (cartGoods.getSourceFlag() == 6) {
            vh.descView.setText("新人首单免费商品(需单件支付)");
            vh.descView.setTextColor(0xFFCF3036);
        } else {
			vh.descView.setText(null);
        }

        // The header is hidden when the row above has the same store name, so stores ordered A, A,
        // B show headers on rows 0 and 2 only; row 0 always shows a header.
        ShoppingCartGoods previous = null;
        if (position > 0 && position < goods.size())
            previous = goods.get(position - 1);

        if (previous != null && previous.getStore_name().equals(cartGoods.getStore_name())) {
            vh.shopLayout.setVisibility(View.GONE);
            vh.shopNameView.setText("");
        } else {
            // 商铺头名
            vh.shopLayout.setVisibility(View.VISIBLE);
            vh.shopNameView.setText( cartGoods.getStore_name() + "  >");
        }
        vh.countView.setText("x " + cartGoods.getNum());
        // In edit mode the plus and minus buttons appear and tapping the count opens the edit
        // dialog; otherwise the listener is removed so a recycled row does not keep an old one.
        if (editMode) {
            vh.minusView.setVisibility(View.VISIBLE);
            vh.plusView.setVisibility(View.VISIBLE);
            vh.countView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEditDialog(cartGoods);
                }
            });
        } else {
            vh.minusView.setVisibility(View.GONE);
            vh.plusView.setVisibility(View.GONE);
            vh.countView.setOnClickListener(null);
        }

        // 商铺选择按钮
        vh.shopCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These listeners are rebuilt on every getView call so that they capture this
                // row's item and position.
                String storeName = cartGoods.getStore_name();
                boolean checked = checkedStores.containsKey(storeName) ? checkedStores.get(storeName) : false;
                // Only checking outside edit mode is validated; unchecking, and any change in edit
                // mode, goes straight through.
                if (!checked && !editMode) {
                    // The store's items must be mutually compatible and each must be compatible
                    // with every item already checked anywhere in the cart; failing either check
                    // shows the dialog and changes nothing.
                    List<ShoppingCartGoods> goodslist = getSameStoreGoods(cartGoods);
                    boolean isConsistent = isListConsistent(goodslist);
                    if (isConsistent) {
                        boolean isValid = isSelectionValid(goodslist);
                        if (isValid) {
                            // Store entries are written under the store name, while
                            // getSameStoreGoods above groups items by store id.
                            checkedStores.put(storeName, !checked); // 商铺选中项
                            updateStoreCheck(storeName, !checked ? true : false);  // 商铺下商品选中
                        } else {
                            showPaymentDialog(v);
                        }
                    } else {
                        showPaymentDialog(v);
                    }
                } else {
                    checkedStores.put(storeName, !checked); // 商铺选中项
                    updateStoreCheck(storeName, !checked ? true : false);  // 商铺下商品选中
                }
            }
        });

        vh.shopNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be an Activity, or this cast throws on click.
                StoreMainActivity.startActivity((Activity) context, cartGoods.getStore_id());
            }
        });

        // 商品选择按钮
        vh.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = cartGoods.isCheck();
                // The same rule applies to a single item: outside edit mode, checking it requires
                // compatibility with every item already checked.
                if (!checked && !editMode) {
                    boolean isValid = isGoodsSelectable(cartGoods);
                    if (isValid) {
                        ((RadioButton) v).setChecked(!checked);
                        // The item flag is set first because syncStoreCheck reads it to decide
                        // whether the whole store is now checked.
                        setGoodsChecked(position, !checked); // 更新商品选中
                        syncStoreCheck(position, !checked);  // 更新商铺选中
                    } else {
                        showPaymentDialog(v);
                    }
                } else {
                    ((RadioButton) v).setChecked(!checked);
                    setGoodsChecked(position, !checked); // 更新商品选中
                    syncStoreCheck(position, !checked);  // 更新商铺选中
                }
            }
        });
        vh.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProductDetail(cartGoods.getGoods_id());
            }
        });
        vh.productIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProductDetail(cartGoods.getGoods_id());
            }
        });
        // Tapping the row opens product detail only outside edit mode.
        if (editMode) {
            convertView.setOnClickListener(null);
        } else {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openProductDetail(cartGoods.getGoods_id());
                }
            });
        }

        vh.minusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = cartGoods.getNum();
                // Items with source flag 3 use their minBuyNum as the floor and all others use 1;
                // a minBuyNum of 0 is treated as 1.
                int minCount = (cartGoods.getSourceFlag() == 3) ? cartGoods.minBuyNum : 1;
                if (minCount == 0) minCount = 1;
                // At the floor the listener is told and nothing changes: with a floor of 5, a
                // count of 5 stays 5, while a count of 6 becomes 5.
                if (count <= minCount) {
                    if (listener != null) listener.onMinBuyNumReached(cartGoods);
                    return;
                }
                count -= 1;
                count = count <= minCount ? minCount : count;
                // 更新购物车
                ApiClient.getInstance().updateCartGoodsNum(cartGoods.getGoods_id(), count);
                // The server call above is fired before the local change and its outcome is not
                // checked here, so the row shows the new count regardless.
                cartGoods.setNum(count);
                notifyDataSetChanged();
                if (listener != null) listener.onCartChanged();
            }
        });

        vh.plusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = cartGoods.getNum();
                count += 1;
                // The increment is compared with the value of getStore: a count of 3 with getStore
                // of 3 would become 4, so a toast is shown and nothing changes.
                if (count > cartGoods.getStore()) {
                    Toast.makeText(context, "购买数量已经超过库存数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 更新购物车
                ApiClient.getInstance().updateCartGoodsNum(cartGoods.getGoods_id(), count);
                // Unlike minus, plus has no lower-bound check and only the getStore comparison
                // above can stop it.
                cartGoods.setNum(count);
                notifyDataSetChanged();
                if (listener != null) listener.onCartChanged();
            }
        });
        return convertView;
    }

    /**
     * Opens the product detail screen, passing the id under the extra key goods_id.
     */
    private void openProductDetail(int id){
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("goods_id", id);
        context.startActivity(intent);
    }

    // 更新商铺下所有的商品选中项
    private void updateStoreCheck(String storeName, boolean isCheck) {
        // Sets the flag on every item whose store name matches, then rebuilds the list holding the
        // same objects and notifies both the view and the listener.
        List<ShoppingCartGoods> gs = new ArrayList<>();
        for(ShoppingCartGoods g : goods) {
            if (storeName.equals(g.getStore_name())) {
                g.setCheck(isCheck);
            }
            gs.add(g);
        }
        goods.clear();
        goods = gs;
        notifyDataSetChanged();
        if (listener != null)
            listener.onCartChanged();
    }

    // 选中或者取消下某一个商品时，看是否同步需要更新其所在商铺的选中项
    private void syncStoreCheck(int position, boolean isCheck) {
        // Checking an item marks its store checked only if every item with that store name is now
        // checked: for store A with items 1 and 2, checking 1 while 2 is unchecked leaves A false,
        // and then checking 2 makes A true. Unchecking any item always unchecks its store.
        ShoppingCartGoods g = goods.get(position);
        if (isCheck) {
            boolean syncStore = true;
            for (int i = 0; i < goods.size(); i++) {
                ShoppingCartGoods sg = goods.get(i);
                if (sg.getStore_name().equals(g.getStore_name()) && !sg.isCheck()) {
                    checkedStores.put(sg.getStore_name(), false);
                    syncStore = false;
                    break;
                }
            }
            if (syncStore) {
                checkedStores.put(g.getStore_name(), true);
            }
        } else {
            checkedStores.put(g.getStore_name(), false);
        }
    }

    // 更新选中的商品
    private void setGoodsChecked(int position, boolean check) {
        // Only the item at position changes; the rebuilt list holds the same objects in the same
        // order.
        List<ShoppingCartGoods> gs = new ArrayList<>();
        for (int i = 0; i < goods.size(); i++) {
            ShoppingCartGoods g = goods.get(i);
            if (position == i) g.setCheck(check);
            gs.add(g);
        }
        goods.clear();
        goods = gs;
        notifyDataSetChanged();
        if (listener != null)
            listener.onCartChanged();
    }

    // 更新“全选”选中项
    public void setAllChecked(boolean isAllCheck) {
        // The store map is not touched here; checkAllStores keeps it in step.
        List<ShoppingCartGoods> gs = new ArrayList<>();
        for(ShoppingCartGoods g : goods) {
            g.setCheck(isAllCheck);
            gs.add(g);
        }
        goods.clear();
        goods = gs;
        notifyDataSetChanged();
        if (listener != null)
            listener.onCartChanged();
    }

    // 将所有“商铺选中项”修改成未选中状态
    public void clearStoreChecks() {
        // Putting a new value for a key that already exists is not a structural change to the
        // HashMap, so the loop's iterator does not throw.
        for(Map.Entry<String, Boolean> entry : checkedStores.entrySet()) {
            if (entry.getValue())
                checkedStores.put(entry.getKey(), false);
        }
    }

    /**
     * The item is passed to the dialog as a Serializable argument, and the fragment tag includes
     * its toString so that each item gets its own tag. The context must be a FragmentActivity for
     * the cast below.
     */
    private void showEditDialog(final ShoppingCartGoods goods) {
        EditInputDialogFragment dialogFragment = new EditInputDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", goods);
        dialogFragment.setArguments(bundle);
        dialogFragment.setCountConfirmListener(new EditInputDialogFragment.CountConfirmListener() {
            @Override
            public void onConfirm(int count) {
                // On confirm the local count and the listener are updated before the server call,
                // the reverse of the order used by the plus and minus buttons.
                goods.setNum(count);
                notifyDataSetChanged();
                if (listener != null)
                    listener.onCartChanged();
                // 更新购物车
                ApiClient.getInstance().updateCartGoodsNum(goods.getGoods_id(), count);
            }
        });
        dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "EditDialogFragment" + goods.toString());
    }

    // 判断列表中的商品能否与当前已勾选的商品一起勾选
    private boolean isSelectionValid(List<ShoppingCartGoods> gds) {
        // Every candidate is checked against every item that is already checked; the first
        // incompatible pair rejects the whole set, and an empty candidate list passes.
        List<ShoppingCartGoods> goodsList = getGoods();
        for (ShoppingCartGoods sg : gds) {
            for (ShoppingCartGoods g : goodsList) {
                if (g.isCheck() && !CartGoodsVH.isSourceCompatible(g, sg)) {
                    return false;
                }
            }
        }
        return true;
    }

    // 判断当前商品是否满足条件可以勾选上
    private boolean isGoodsSelectable(ShoppingCartGoods goods) {
        // Passes when nothing is checked; otherwise every checked item must be compatible with
        // this one.
        List<ShoppingCartGoods> goodsList = getGoods();
        for (ShoppingCartGoods g : goodsList) {
            if (g.isCheck() && !CartGoodsVH.isSourceCompatible(g, goods)) {
                return false;
            }
        }
        return true;
    }

    // 判断列表中的商品类型是否单一
    private boolean isListConsistent(List<ShoppingCartGoods> gds) {
        // Each pair is tested in both orders, including each item with itself; an empty list
        // counts as consistent.
        for (ShoppingCartGoods g : gds) {
            for (ShoppingCartGoods sg : gds) {
                if (!CartGoodsVH.isSourceCompatible(sg, g)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The dialog cannot be cancelled, so only its button closes it. Clicking a RadioButton turns
     * it on by itself, so the button turns the clicked view back off, since its item or store
     * flags were never set.
     */
    private void showPaymentDialog(final View v) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("您所勾选的商品支付方式不同，请分开支付")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (v instanceof RadioButton)
                            ((RadioButton) v).setChecked(false);
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    // 从购物车货物列表中找出商铺相同的商品列表
    private List<ShoppingCartGoods> getSameStoreGoods(ShoppingCartGoods g) {
        // Groups items by store id, while the store check map and the header grouping use the
        // store name.
        List<ShoppingCartGoods> goodslist = new ArrayList<>();
        List<ShoppingCartGoods> cartList = getGoods();
        for (ShoppingCartGoods sg : cartList) {
            if (sg.getStore_id() == g.getStore_id())
                goodslist.add(sg);
        }
        return goodslist;
    }

    /**
     * Caches the row's child views in the row's tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        private RelativeLayout shopLayout;
        private TextView shopNameView;
        private RadioButton shopCheckBox;

        private RadioButton checkBox;

        private ImageView productIcon;
        private TextView titleView;
        private TextView descView;
        private TextView priceView;
        private TextView originalPriceView;
        private TextView countView;

        private LinearLayout editLayout;
        private TextView minusView;
        private TextView plusView;
    }

}
