/*
 * Shows shopping-cart rows grouped under store headers and keeps item selection, store selection
 * and quantities in step. Each row's checked flag lives on its ShoppingCartGoods bean, while
 * mGroup maps a store name to whether that store's group button is checked. Row clicks change one
 * or both of these, redraw the list and call the listener's freshMoney. In edit mode the rows show
 * plus and minus controls and a clickable count; each quantity change is sent through
 * ApiClient.updateCartGoodsNum and written onto the bean.
 */
package com.gd.mall.shoppingcart.adapter;

import android.app.Activity;
import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gd.mall.R;
import com.gd.mall.bean.ShoppingCartGoods;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.shoppingcart.callback.AdapterDataChangeListener;
import com.gd.mall.shoppingcart.fragment.EditInputDialogFragment;
import com.gd.mall.store.activity.StoreMainActivity;
import com.gd.mall.utils.ApiClient;
import com.gd.mall.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShoppingCartAdapter extends BaseAdapter {


    /**
     * Click handlers cast this to Activity and FragmentActivity, so the adapter must be built with
     * such a context.
     */
    private Context mContext;
    /**
     * The constructor stores the caller's list reference without copying it, so in-place changes
     * here are visible to the caller and the reverse.
     */
    private List<ShoppingCartGoods> mList = new ArrayList<>();
    /**
     * Only getView reads this, so a change takes effect on the next redraw.
     */
    private boolean isEditState = false;
    private AdapterDataChangeListener mListener;
    /**
     * A store whose name is absent is drawn as unchecked, the same as an explicit false.
     */
    private Map<String, Boolean> mGroup = new HashMap<>();

    public ShoppingCartAdapter(Context context, List<ShoppingCartGoods> list, AdapterDataChangeListener listener) {
        mContext = context;
        mList = list;
        mListener = listener;
    }


    /**
     * Does not call notifyDataSetChanged; the caller has to trigger a redraw for the new mode to
     * show.
     */
    public void changeState(boolean isEditState) {
        this.isEditState = isEditState;
    }


    public List<ShoppingCartGoods> getData() {
        return mList;
    }

    /**
     * Copies each stored group state onto that store's rows; stores with no entry keep their rows
     * as they are. Each entry does a full pass, a redraw and a freshMoney call, so with three
     * stores in the map the listener fires three times.
     */
    public void updateGroupCheck() {
        Iterator it = mGroup.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            boolean isCheck = (boolean) entry.getValue();
            updateListCheckByName(key, isCheck);
        }
    }

    /**
     * Changes only the group map, not the rows: true marks every store present in the list, false
     * empties the map, which renders all group buttons unchecked.
     */
    public void checkAllOrNo(boolean isAll) {
        if (isAll) {
            for (ShoppingCartGoods scg : mList) {
                String storeName = scg.getStore_name();
                mGroup.put(storeName, true);
            }
        } else {
            mGroup.clear();
        }
    }

    /**
     * Empties the shared list object itself, so the caller's reference is emptied too.
     */
    public void clear() {
        mList.clear();
    }


    /**
     * Swaps the list reference without redrawing; later in-place refills act on this new list.
     */
    public void setData(List<ShoppingCartGoods> list) {
        mList = list;
    }


    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns null for an index at or past the end instead of throwing.
        return mList != null && i < mList.size() ? mList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply its position, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Read before the view is set up so the final bean and position can be captured by the
        // click handlers below.
        final ShoppingCartGoods bean = mList.get(position);
        // Views are inflated once and their lookups cached in the tag; recycled rows reuse the
        // holder.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.shopping_cart_item_layout, null);
            holder = new ViewHolder();
            holder.mShopNameLayout = (RelativeLayout) convertView.findViewById(R.id.rl_shop_group);
            holder.mShopName = (TextView) convertView.findViewById(R.id.tv_shop_name);
            holder.mGroupRadio = (RadioButton) convertView.findViewById(R.id.rb_shop_name);
            holder.mRadioButton = (RadioButton) convertView.findViewById(R.id.rb_product_check);
            holder.mProductIcon = (ImageView) convertView.findViewById(R.id.iv_product_icon);
            holder.mProductTitle = (TextView) convertView.findViewById(R.id.tv_product_title);
            holder.mProductDesc = (TextView) convertView.findViewById(R.id.tv_product_desc);
            holder.mProductPrice = (TextView) convertView.findViewById(R.id.tv_product_price);
            holder.mProductHistroyPrice = (TextView) convertView.findViewById(R.id.tv_product_histroy_price);
            // Adds strike-through to the existing paint flags; done only at inflation because the
            // view and its paint persist through recycling.
            holder.mProductHistroyPrice.getPaint().setFlags(holder.mProductHistroyPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.mProductCount = (TextView) convertView.findViewById(R.id.tv_product_count);
            holder.mEditLayout = (LinearLayout) convertView.findViewById(R.id.ll_edit_layout);
            holder.mMinus = (TextView) convertView.findViewById(R.id.tv_minus);
            holder.mPlus = (TextView) convertView.findViewById(R.id.tv_plus);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //根据商家状态更新button状态
        if (mGroup.containsKey(bean.getStore_name())) {
            // Every branch sets the button explicitly, since a recycled view still shows the state
            // of the row it last displayed.
            boolean isRadio = mGroup.get(bean.getStore_name());
            if (isRadio) {
                holder.mGroupRadio.setChecked(true);
            } else {
                holder.mGroupRadio.setChecked(false);
            }
        } else {
            holder.mGroupRadio.setChecked(false);
        }

        holder.mRadioButton.setChecked(bean.isCheck());

        holder.mProductTitle.setText(bean.getName());
        Glide.with(mContext).load(bean.getImage_default()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()).into(holder.mProductIcon);
        try {
            // The coupon price is parsed and formatted to two decimals; if parsing throws, for a
            // null or non-numeric value, the raw string is shown after the symbol instead.
            holder.mProductPrice.setText("¥" + CommonUtil.doubleToString(Double.parseDouble(bean.getCoupPrice()), 2));
        } catch (Exception e) {
            holder.mProductPrice.setText("¥" + bean.getCoupPrice());
        }
        // Cleared when empty so a recycled row does not keep another item's market price.
        if (!TextUtils.isEmpty(bean.getMktprice())) {
            holder.mProductHistroyPrice.setText("¥" + bean.getMktprice());
        } else {
            holder.mProductHistroyPrice.setText("");
        }
        // Source flag 2 gets a label in a fixed text color; other rows have their text cleared for
        // recycling.
        if (bean.getSourceFlag() == 2) {
            holder.mProductDesc.setText("直供商品(需单独支付)");
            holder.mProductDesc.setTextColor(0xFFCF3036);
        } else {
            holder.mProductDesc.setText(null);
        }
        // The header shows only on the first row or when the previous row's store differs. For
        // stores A, A, B, rows 0 and 2 show headers and row 1 hides it, so a store split into
        // non-adjacent runs gets a header for each run.
        ShoppingCartGoods preBean = null;
        if (position > 0 && position < mList.size()) {
            preBean = mList.get(position - 1);
        }
        if (null != preBean && preBean.getStore_name().equals(bean.getStore_name())) {
            holder.mShopNameLayout.setVisibility(View.GONE);
            holder.mShopName.setText("");
        } else {
            holder.mShopNameLayout.setVisibility(View.VISIBLE);
            holder.mShopName.setText(bean.getStore_name() + "  >");
        }
        holder.mProductCount.setText("x " + bean.getNum());

        // The count click listener is removed outside edit mode because a recycled view may still
        // carry one.
        if (isEditState) {
            holder.mMinus.setVisibility(View.VISIBLE);
            holder.mPlus.setVisibility(View.VISIBLE);
            holder.mProductCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showEditDiaolg(bean);
                }
            });
        } else {
            holder.mMinus.setVisibility(View.GONE);
            holder.mPlus.setVisibility(View.GONE);
            holder.mProductCount.setOnClickListener(null);
        }
        // Toggles the store from its map state, absent counting as false, then pushes the new
        // value onto every row of that store.
        holder.mGroupRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = bean.getStore_name();
                boolean isGroupCheck = false;
                if (mGroup.containsKey(name)) {
                    isGroupCheck = mGroup.get(name);
                }
                mGroup.put(name, !isGroupCheck);
                freshCheckByGroup(name, !isGroupCheck);
            }
        });

        holder.mShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StoreMainActivity.startActivity((Activity) mContext, bean.getStore_id());
            }
        });
        holder.mRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new state is taken from the bean rather than the button, because clicking a
                // checked RadioButton does not uncheck it; the button is then set explicitly.
                boolean isCheck = bean.isCheck();
                ((RadioButton) view).setChecked(!isCheck);
                // freshCheckItem must run first: freshGroup scans the rows' check flags and needs
                // this row's new flag already stored.
                freshCheckItem(position, !isCheck);
                freshGroup(position, !isCheck);
            }
        });
        holder.mProductTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goProductDetailPage(bean.getGoods_id());
            }
        });
        holder.mProductIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goProductDetailPage(bean.getGoods_id());
            }
        });
        // In edit mode the row itself does nothing when tapped; otherwise it opens the product
        // page.
        if (isEditState) {
            convertView.setOnClickListener(null);
        } else {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goProductDetailPage(bean.getGoods_id());
                }
            });
        }

        //减
        holder.mMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Despite the name, this holds the current cart quantity, not stock.
                int stock = bean.getNum();
                int minCount = 1;//普通商品，最小购买数量为1
                // Source flag 3 uses the bean's minimum purchase count, and a minimum of 0 is
                // treated as 1. With a minimum of 5, quantity 6 becomes 5, while quantity 5 goes
                // to countZerao instead.
                if (bean.getSourceFlag() == 3) {
                    minCount = bean.minBuyNum;
                }
                if (minCount == 0) {
                    minCount = 1;
                }
                if (stock <= minCount) {
                    if (mListener != null) {
                        mListener.countZerao(bean);
                    }
                } else {
                    stock--;
                    // Keeps the decremented value from falling below the minimum.
                    stock = stock <= minCount ? minCount : stock;
                    // The request is issued before the local bean changes and its outcome is not
                    // checked here.
                    ApiClient.getInstance().updateCartGoodsNum(bean.getGoods_id(), stock);
                    bean.setNum(stock);
                    ShoppingCartAdapter.this.notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.freshMoney();
                    }
                }
            }
        });

        //加
        holder.mPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int stock = bean.getNum();
                stock++;
                // Compares the incremented count with the bean's stock: with stock 3 and quantity
                // 3, the new value 4 only shows a toast and nothing changes.
                if (stock > bean.getStore()) {

                    Toast.makeText(mContext, "购买数量已经超过库存数量", Toast.LENGTH_SHORT).show();

                } else {
                    ApiClient.getInstance().updateCartGoodsNum(bean.getGoods_id(), stock);
                    bean.setNum(stock);
                    ShoppingCartAdapter.this.notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.freshMoney();
                    }

                }
            }
        });

        return convertView;
    }

    /**
     * The goods id is passed as an int extra named "goods_id".
     */
    private void goProductDetailPage(int goodId) {
        Intent intent = new Intent(mContext, ProductDetailActivity.class);
        intent.putExtra("goods_id", goodId);
        mContext.startActivity(intent);
    }


    /**
     * Rebuilds the list from the same objects in the same order, so the net effect is the flag
     * change on that store's rows. The group map is not touched; the caller has already written
     * it.
     */
    private void freshCheckByGroup(String name, boolean isCheck) {
        List<ShoppingCartGoods> list = new ArrayList<>();
        for (ShoppingCartGoods scg : mList) {
            if (name.equals(scg.getStore_name())) {
                scg.setCheck(isCheck);
            }
            list.add(scg);
        }
        // The list object the adapter holds, which may be the one the caller passed to the
        // constructor, is refilled in place, so a caller's reference still sees the rows.
        mList.clear();
        mList.addAll(list);
        ShoppingCartAdapter.this.notifyDataSetChanged();
        if (mListener != null) {
            mListener.freshMoney();
        }
    }

    /**
     * Checking an item marks its store checked only if every row of that store is now checked; the
     * first unchecked row found stores false. Unchecking always stores false. For store rows
     * checked and unchecked, the result is false.
     */
    private void freshGroup(int position, boolean isCheck) {
        ShoppingCartGoods scg = mList.get(position);
        if (isCheck) {
            boolean isgroupCheck = true;
            for (int i = 0; i < mList.size(); i++) {
                ShoppingCartGoods goods = mList.get(i);
                if (goods.getStore_name().equals(scg.getStore_name())) {
                    if (!goods.isCheck()) {
                        isgroupCheck = false;
                        mGroup.put(goods.getStore_name(), false);
                        break;
                    }
                }
            }
            if (isgroupCheck) {
                mGroup.put(scg.getStore_name(), true);
            }
        } else {
            mGroup.put(scg.getStore_name(), false);
        }
    }

    /**
     * Only the row at the given position changes; the others are re-added unchanged.
     */
    private void freshCheckItem(int position, boolean isCheck) {
        List<ShoppingCartGoods> newList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            ShoppingCartGoods goods = mList.get(i);
            if (position == i) {
                goods.setCheck(isCheck);
            }
            newList.add(goods);
        }
        mList.clear();
        mList.addAll(newList);
        ShoppingCartAdapter.this.notifyDataSetChanged();
        if (mListener != null) {
            mListener.freshMoney();
        }
    }

    /**
     * Used by updateGroupCheck; changes only rows whose store name matches and leaves the group
     * map alone.
     */
    private void updateListCheckByName(String name, boolean isCheck) {
        List<ShoppingCartGoods> newList = new ArrayList<>();
        for (ShoppingCartGoods scg : mList) {
            if (name.equals(scg.getStore_name())) {
                scg.setCheck(isCheck);
            }
            newList.add(scg);
        }
        mList.clear();
        mList.addAll(newList);
        ShoppingCartAdapter.this.notifyDataSetChanged();
        if (mListener != null) {
            mListener.freshMoney();
        }
    }

    /**
     * Sets every row's flag but leaves the group map unchanged, so checkAllOrNo is needed to bring
     * the store buttons into line.
     */
    public void updateListItem(boolean isCheck) {
        List<ShoppingCartGoods> newList = new ArrayList<>();
        for (ShoppingCartGoods scg : mList) {
            scg.setCheck(isCheck);
            newList.add(scg);
        }
        mList.clear();
        mList.addAll(newList);
        ShoppingCartAdapter.this.notifyDataSetChanged();
        if (mListener != null) {
            mListener.freshMoney();
        }
    }


    /**
     * Only resets true entries in the group map to false; rows and bean flags are untouched.
     * Putting a value for a key that already exists is not a structural change, so the HashMap
     * iteration does not fail.
     */
    public void removePaySuccessGoods() {
        Iterator it = mGroup.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            boolean isCheck = (boolean) entry.getValue();
            if (isCheck) {
                mGroup.put((String) entry.getKey(), false);
            }
        }
    }


    /**
     * Holds the per-row view lookups stored in each convertView's tag.
     */
    class ViewHolder {
        private RelativeLayout mShopNameLayout;
        private TextView mShopName;
        private RadioButton mRadioButton;
        private ImageView mProductIcon;
        private TextView mProductTitle;
        private TextView mProductDesc;
        private TextView mProductPrice;
        private TextView mProductHistroyPrice;
        private TextView mProductCount;
        private RadioButton mGroupRadio;
        private LinearLayout mEditLayout;
        private TextView mMinus;
        private TextView mPlus;
    }

    /**
     * The bean goes to the dialog serialized in a Bundle, while the confirm callback updates the
     * bean captured here. Unlike the plus and minus buttons, the local change and redraw happen
     * before the server call.
     */
    private void showEditDiaolg(final ShoppingCartGoods bean) {
        EditInputDialogFragment dialog = new EditInputDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        dialog.setArguments(bundle);
        dialog.setCountConfirmListener(new EditInputDialogFragment.CountConfirmListener() {
            @Override
            public void onConfirm(int newCount) {
                bean.setNum(newCount);
                ShoppingCartAdapter.this.notifyDataSetChanged();
                if (mListener != null) {
                    mListener.freshMoney();
                }
                //更新购物车
                ApiClient.getInstance().updateCartGoodsNum(bean.getGoods_id(), newCount);

            }
        });
        // Needs a FragmentActivity context; the tag includes the bean's string form.
        dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "EditDialogFragment" + bean.toString());
    }


}
