/*
 * Shows a full-screen popup where the user picks one value for each product attribute and a
 * quantity, then reports the choice to a listener. The constructor inflates one row per
 * ProductChoose, and each row's ProductSelectCheckBox reports picks to onSelect. onSelect keeps
 * mChooseValues index-aligned with mAttrNames. Once every slot holds a real value, it joins them
 * into a key and asks the ProductFragment for stock, SKU id, coupon and price. The confirm button
 * is enabled only in that complete state, and ok() then packages names, values and count for the
 * OnEventListener. Quantity changes are mirrored to the fragment, and any dismissal reaches the
 * listener's onDismiss.
 */
package com.gd.mall.productdetail;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gd.mall.R;
import com.gd.mall.application.MyApplication;
import com.gd.mall.view.SelectCountView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择属性PopWindow
 */
public class PopWindow implements View.OnClickListener, ProductSelectCheckBox.OnSelectListener, PopupWindow.OnDismissListener, SelectCountView.OnAmountChangeListener {
    //<editor-fold desc="变量">
    private PopupWindow mPopupWindow;
    private ImageView mGoodsPic;//缩略图
    private ImageView mGoodsDelete;//删除
    private TextView mTvPrice;//价格
    private TextView mTvStore;//库存
    private TextView mTvChoose;//选择属性
    private SelectCountView mSelectCountView;//数量

    /**
     * Attribute names in SKU-list order; a name's position here is also its index into
     * mChooseValues and mSkuList.
     */
    private ArrayList<String> mAttrNames = new ArrayList<>();
    private TextView mTvOk;//确定按钮

    private ArrayList<ProductChoose> mSkuList;
    /**
     * One slot per attribute, holding one of three things: the attribute name itself as a "not
     * chosen yet" placeholder, "" after a deselect, or the chosen value.
     */
    private ArrayList<String> mChooseValues = new ArrayList<>();
    private ProductFragment.CouponInfo mCoupon;

    /**
     * Current quantity; it is set by the constructor and onAmountChanged, and read by ok().
     */
    private int mChooseCount = 1;
    /**
     * Overall stock as a string; it is parsed with Integer.parseInt, so a non-null, non-numeric
     * value throws NumberFormatException.
     */
    private String mStoreCount;

    private OnEventListener mEventListener;

    /**
     * SKU id of the complete selection; it stays -1 until onSelect resolves a full key.
     */
    private int mNewId = -1;
    private ProductFragment mFragment;
    private int minBuyNum;
    //</editor-fold>

    public PopWindow(ProductFragment mProductFragment, ArrayList<ProductChoose> skuList, String thumbnailUrl, double price, String AvailableStock, int defaultCount, int minBuyNumber) {
        mFragment = mProductFragment;
        mSkuList = skuList;
        mStoreCount = AvailableStock;
        mChooseCount = defaultCount;
        View view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.product_popwindow, null);
        LinearLayout mLinearLayout = (LinearLayout) view.findViewById(R.id.attr_container);
        mGoodsPic = (ImageView) view.findViewById(R.id.goods_pic);
        Glide.with(mProductFragment)
                .load(thumbnailUrl)
                .into(mGoodsPic);
        mGoodsDelete = (ImageView) view.findViewById(R.id.goods_del);
        mTvPrice = (TextView) view.findViewById(R.id.real_price_tv);
        mTvStore = (TextView) view.findViewById(R.id.inventory_tv);
        mTvChoose = (TextView) view.findViewById(R.id.has_choose_tv);
        mSelectCountView = (SelectCountView) view.findViewById(R.id.selected_count);
        mTvOk = (TextView) view.findViewById(R.id.ok_tv);
        // The button stays disabled until onSelect sees every attribute chosen.
        mTvOk.setEnabled(false);
        mTvPrice.setText("¥" + price);
        mTvStore.setText("库存数" + AvailableStock + "件");
        // A null stock string is treated as a limit of 1.
        mSelectCountView.setGoodsStorage(mStoreCount == null ? 1 : Integer.parseInt(mStoreCount));
        mSelectCountView.setAmount(mChooseCount);
        mSelectCountView.setMinBuyNum(minBuyNumber);
        mSelectCountView.setOnAmountChangeListener(this);
        mGoodsDelete.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
        mAttrNames.clear();

        if (null != mSkuList && mSkuList.size() > 0) {
            String mAttrName;
            String mChooseValue;
            ProductSelectCheckBox mSelectCheckBox;
            TextView mTvAttrName;
            List<ProductSelectCheckBox> ckList = new ArrayList<>();
            View attrItemView;
            for (ProductChoose attr : mSkuList) {
                mAttrName = attr.getAttr();
                mAttrNames.add(mAttrName);
                // Seeds the slot with the attribute name, which onSelect treats as unchosen;
                // attributes [颜色, 尺码] start as [颜色, 尺码].
                mChooseValue = mAttrName;
                mChooseValues.add(mChooseValue);

                attrItemView = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.product_details_select_attr, null);
                mTvAttrName = (TextView) attrItemView.findViewById(R.id.attr_name);
                mSelectCheckBox = (ProductSelectCheckBox) attrItemView.findViewById(R.id.attr_value);
                mTvAttrName.setText(mAttrName);
                mSelectCheckBox.setData((List) attr.getValues());
                // The tag carries the attribute name so onSelect can find the row through
                // mAttrNames.indexOf; two rows with the same name would both resolve to the first
                // index.
                mSelectCheckBox.setTag(mAttrName);
                mSelectCheckBox.setOnSelectListener(this);
                mLinearLayout.addView(attrItemView);
                ckList.add(mSelectCheckBox);
            }

            //如果Value只有一个，此时直接默认选中
            if (!ckList.isEmpty()) {
                // Runs only after all rows are built, so onSelect sees the full name and value
                // lists; if every attribute has exactly one value, the confirm button is already
                // enabled at construction.
                for (ProductSelectCheckBox ckBox : ckList) {
                    if (ckBox.getData() == null || ckBox.getData().size() != 1) {
                        continue;
                    }
                    onSelect(ckBox, 0);
                }
            }

            // This runs after the auto-selection loop, so it replaces any 已选择 text that loop
            // wrote.
            mTvChoose.setText("请选择 " + mChooseValues.toString());
        }
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setAnimationStyle(R.style.popWindow_anim_style);
        mPopupWindow.setOnDismissListener(this);
    }

    /**
     * Resets the counter to buyCount on each opening and places the popup at the bottom of
     * parent's window with showAtLocation.
     */
    public void showAsDropDown(View parent, int buyCount) {
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mSelectCountView.setAmount(buyCount);
        mPopupWindow.update();
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // ok() runs before dismiss(), so the listener gets onOk before onDismiss.
            case R.id.ok_tv:
                ok();
                dismiss();
                break;
            case R.id.goods_del:
                dismiss();
                break;
        }
    }

    /**
     * Pairs names and values by index; names [颜色, 尺码] with values [红, XL] give the attributes (颜色,
     * 红) and (尺码, XL), plus the current count.
     */
    private void ok() {
        ChooseResult result = new ChooseResult();
        result.setCount(mChooseCount);
        ArrayList<Attribute> values = new ArrayList<>();
        int size = mAttrNames.size();
        Attribute attr;
        for (int i = 0; i < size; i++) {
            attr = new Attribute();
            attr.setName(mAttrNames.get(i));
            attr.setValue(mChooseValues.get(i));
            values.add(attr);
        }
        result.setAttrs(values);
        // With no listener set, the result is built and then dropped.
        if (mEventListener != null) {
            mEventListener.onOk(result, mNewId, mCoupon);
        }
    }

    private void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void dismissByUser() {
        dismiss();
    }

    @Override
    public void onSelect(ProductSelectCheckBox v, int position) {
        // A position of -1 means the row was deselected, and its slot becomes "".
        String name = (String) v.getTag();
        int index = mAttrNames.indexOf(name);
        String value;
        if (position != -1) {
            value = mSkuList.get(index).getValues().get(position);
            mChooseValues.set(index, value);
        } else {
            mChooseValues.set(index, "");
        }
        mTvChoose.setText("已选择 " + mChooseValues.toString());
        // flag stays true only if every slot is non-empty and equals no attribute name; a real
        // value that happens to match any attribute name also counts as unchosen.
        boolean flag = true;
        for (String s : mChooseValues) {
            if ("".equals(s)) {
                flag = false;
            } else {
                // a value still equal to its attribute name has not been chosen yet
                boolean isChanged = true;
                for (String s1 : mAttrNames) {
                    if (s1.equals(s)) {
                        isChanged = false;
                        break;
                    }
                }
                if (!isChanged) {
                    flag = false;
                }
            }
        }
        // With an incomplete selection, the overall stock and its limit are restored and
        // confirming is blocked.
        if (!flag) {
            mSelectCountView.setGoodsStorage(mStoreCount == null ? 1 : Integer.parseInt(mStoreCount));
            mTvStore.setText("库存数" + mStoreCount + "件");
            mTvOk.setEnabled(false);
        } else {
            // Builds the lookup key by writing each value followed by "_": [红, XL] gives "红_XL_".
            // The fragment's lookups have to use this same format.
            StringBuilder sb = new StringBuilder();
            for (String s : mChooseValues) {
                sb.append(s).append("_");
            }
            String key = sb.toString();
            int storeCount = mFragment.getStoreIdByKey(sb.toString());
            mNewId = mFragment.getSkuIdByKey(key);
            mCoupon = mFragment.getCouponInfo(key);
            double price = mFragment.getPriceByKey(key);
            // Pushes the SKU price to the fragment so its page matches the popup.
            mFragment.setPrice(price);
            mTvPrice.setText("¥" + price);
            mTvStore.setText("库存数" + storeCount + "件");
            mSelectCountView.setGoodsStorage(storeCount);
            mTvOk.setEnabled(true);
        }
    }

    public void setEventListener(OnEventListener listener) {
        mEventListener = listener;
    }

    @Override
    public void onDismiss() {
        if (mEventListener != null) {
            mEventListener.onDismiss();
        }
    }

    @Override
    public void onAmountChanged(View view, int amount) {
        // Stores the amount for ok() and mirrors it to the fragment while the popup is open.
        mChooseCount = amount;
        if (mFragment != null) {
            mFragment.updateAmount(amount);
        }
    }

    public interface OnEventListener {
        public void onOk(ChooseResult result, int id, ProductFragment.CouponInfo coupon);

        public void onDismiss();
    }
}
