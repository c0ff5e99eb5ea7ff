/*
 * Builds a full-screen bottom popup where the buyer picks one value per attribute group and a
 * quantity. Each group becomes a ProductSelectCheckBox tagged with the group name, and selections
 * come back through onSelect, which keeps selectedValues aligned by index with attrNames. Once
 * every group has a real value, the values are joined into a key. The owning ProductFragment
 * resolves that key into stock, SKU id, coupon info, price and thumbnail, and the OK button is
 * enabled. Confirming hands a ProductSpec to the SkuSelectListener, which also hears of dismissal.
 */
package com.gd.mall.productdetail;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.gd.mall.GlideRequestsProvider;
import com.gd.mall.R;
import com.gd.mall.application.MyApplication;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.view.SelectCountView;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择规格弹窗
 */

public class SkuSelectPopup implements View.OnClickListener, PopupWindow.OnDismissListener, ProductSelectCheckBox.OnSelectListener, SelectCountView.OnAmountChangeListener {
    private PopupWindow popupWindow;
    private ProductFragment fragment;
    private ArrayList<SkuAttributeGroup> attrList;

    private ImageView delButton;
    private TextView priceView;
    private TextView stockView;
    private TextView chooseView;
    private TextView okView;
    private ImageView goodsPic;
    private SelectCountView countView;

    private String stock;
    /**
     * attrNames and selectedValues are parallel lists: index i belongs to group i of attrList. An
     * entry of selectedValues that still equals its group name means nothing has been chosen in
     * that group yet.
     */
    private ArrayList<String> attrNames = new ArrayList<>();

    private ArrayList<String> selectedValues = new ArrayList<>();

    private int quantity = 1;

    private SkuSelectListener listener;

    /**
     * Stays -1 until a complete selection resolves a SKU, and OK is disabled before that.
     */
    private int selectedSkuId = -1;
    private ProductFragment.CouponInfo purchaseCallback;

    private String selectedImageUrl;

    public SkuSelectPopup(ProductFragment fragment, ArrayList<SkuAttributeGroup> attrList,
                          String goodsPicUrl, double price, String stock, int quantity, int minBuyNum) {

        this.fragment = fragment;

        this.attrList = attrList;
        this.stock = stock;
        this.quantity = quantity;

        View contentView = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.product_popwindow, null);

        LinearLayout attrContainer = (LinearLayout) contentView.findViewById(R.id.attr_container);

        goodsPic = (ImageView) contentView.findViewById(R.id.goods_pic);
        ImageLoader2.load(goodsPicUrl, goodsPic);


        delButton = (ImageView) contentView.findViewById(R.id.goods_del);
        priceView = (TextView) contentView.findViewById(R.id.real_price_tv);
        stockView = (TextView) contentView.findViewById(R.id.inventory_tv);
        chooseView = (TextView) contentView.findViewById(R.id.has_choose_tv);
        countView = (SelectCountView) contentView.findViewById(R.id.selected_count);
        okView = (TextView) contentView.findViewById(R.id.ok_tv);

        okView.setEnabled(false);

        // 设置最初数据
        priceView.setText("¥" + price);
        stockView.setText("库存数" + stock + "件");
        // 设置参数
        countView.setGoodsStorage(this.stock == null ? 1 : Integer.parseInt(this.stock));
        countView.setAmount(this.quantity);
        countView.setMinBuyNum(minBuyNum);
        countView.setOnAmountChangeListener(this);

        delButton.setOnClickListener(this);
        okView.setOnClickListener(this);


        attrNames.clear();
        if (this.attrList != null && this.attrList.size() > 0) {

            List<ProductSelectCheckBox> list = new ArrayList<>();

            for (SkuAttributeGroup group : this.attrList) {

                String name = group.getName();
                attrNames.add(name);
                // Seeds the slot with the group name as an unselected marker, which the
                // completeness check in onSelect recognises.
                selectedValues.add(name);

                LayoutInflater inflater = LayoutInflater.from(MyApplication.getAppContext());
                View groupView = inflater.inflate(R.layout.product_details_select_attr, null);
                TextView attrName = (TextView) groupView.findViewById(R.id.attr_name);
                ProductSelectCheckBox attrValue = (ProductSelectCheckBox) groupView.findViewById(R.id.attr_value);
                attrName.setText(name);
                attrValue.setData(group.getValues());
                // The tag is how onSelect maps a checkbox back to its group index.
                attrValue.setTag(name);
                attrValue.setOnSelectListener(this);

                attrContainer.addView(groupView);

                list.add(attrValue);
            }

            // Auto-selection runs only after every group is registered, because onSelect finds the
            // group by name in attrNames and writes into selectedValues at that index. A group
            // whose only value is "Red" starts with "Red" selected.
            if (!list.isEmpty()) {
                for (ProductSelectCheckBox view : list) {
                    if (view.getData() != null && view.getData().size() == 1)
                        onSelect(view, 0);
                }
            }
            // Written after auto-selection, so it replaces any "已选择" text that onSelect set.
            chooseView.setText("请选择 " + selectedValues.toString());
        }


        this.popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.popupWindow.setAnimationStyle(R.style.popWindow_anim_style);
        this.popupWindow.setOnDismissListener(this);


    }


    /**
     * @param view  父视图
     * @param count 购买数量
     */
    public void show(View view, int count) {
        this.popupWindow.setFocusable(true);
        // The background drawable, together with outside-touchable, lets taps outside the popup
        // dismiss it.
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        this.popupWindow.setOutsideTouchable(true);

        // The count passed here overrides the quantity given to the constructor.
        countView.setAmount(count);

        this.popupWindow.update();

        this.popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // There is no break here: confirming falls through to goods_del, so OK both reports
            // the choice and closes the popup.
            case R.id.ok_tv:
                ok();
            case R.id.goods_del:
                dismissPopup();
                break;
        }
    }

    //选择数量改变回调
    @Override
    public void onAmountChanged(View view, int amount) {
        // Kept so that ok() sends the latest count. The fragment is told of every change.
        this.quantity = amount;
        if (fragment != null) {
            fragment.updateAmount(amount);
        }
    }

    private void ok() {
        ProductSpec productSpec = new ProductSpec();
        productSpec.setCount(quantity);

        ArrayList<KeyValuePair> items = new ArrayList<>();
        int length = attrNames.size();
        // Pairs names and values by index, e.g. ("Color", "Red") and ("Size", "XL").
        for (int i = 0; i < length; i++) {
            KeyValuePair item = new KeyValuePair();
            item.setKey(attrNames.get(i));
            item.setValue(selectedValues.get(i));
            items.add(item);

        }
        productSpec.setItems(items);
        if (listener != null) {
            listener.onConfirm(productSpec, selectedSkuId, purchaseCallback);
        }
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
    }


    public void dismiss() {
        dismissPopup();
    }


    /**
     * Probes a disk cache of 262144000 bytes (250 MiB) in Glide's photo cache directory, with a
     * key built from the url and Glide's empty signature. When nothing is found, the placeholder
     * is shown at once instead of the previous picture.
     */
    private void loadPreviewImage(final String url) {
        //本地不存在才显示
        if (com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper.get(com.bumptech.glide.Glide.getPhotoCacheDir(fragment.getContext()), 262144000L)
                .get(new ImageCacheKey(url, com.bumptech.glide.signature.EmptySignature.obtain())) == null) {
            goodsPic.setImageResource(R.drawable.load_default);
        }

        com.bumptech.glide.request.transition.DrawableCrossFadeFactory thumnailRequest =
                new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(300)
                        .setCrossFadeEnabled(true).build();

        GlideRequestsProvider.getRequests(fragment.getContext())
                .load(url)
                .placeholder(R.drawable.load_default)
                .error(R.drawable.load_default)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(thumnailRequest))
                .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {

                        // Returning false lets Glide show the error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning true stops Glide from setting the drawable itself. The
                        // drawable is applied only if this url is still the current selection, so
                        // a late result from an earlier choice is dropped.
                        if (TextUtils.equals(selectedImageUrl, model.toString())) {
                            goodsPic.setImageDrawable(resource);
                        }
                        return true;
                    }

                }).into(goodsPic);
    }

    public void setListener(SkuSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss() {
        if (listener != null) {
            listener.onDismiss2();
        }
    }

    @Override
    public void onSelect(ProductSelectCheckBox view, int position) {

        String name = (String) view.getTag();
        // Duplicate group names resolve to the first index, so a later group with the same name
        // writes into the first slot.
        int k = attrNames.indexOf(name);
        // Position -1 clears the slot to the empty string, which the completeness check treats as
        // unselected.
        if (position != -1) {
            String value = attrList.get(k).getValues().get(position);
            selectedValues.set(k, value);
        } else {
            selectedValues.set(k, "");
        }
        chooseView.setText("已选择 " + selectedValues.toString());
        //判断是否选择了完整的sku信息
        boolean flag = true;

        //遍历属性组
        for (String s : selectedValues) {
            //若选择了
            if (!"".equals(s)) {
                //值仍是属性名时，说明该组尚未选择
                boolean isAttrName = false;
                // A value equal to any group name counts as unselected, so a real value spelled
                // like a group name also keeps the selection incomplete.
                for (String s1 : attrNames) {
                    if (s1.equals(s)) {
                        isAttrName = true;
                        break;
                    }
                }
                // Only a non-empty value that matches no group name avoids clearing the flag. For
                // example, ["Red", "Size"] with names ["Color", "Size"] stays incomplete.
                if (!isAttrName) continue;
            }

            //没有选择
            flag = false;
        }

        if (flag) {
            //选择了sku中的所有属性
            StringBuilder builder = new StringBuilder();

            // The key is every value followed by "_": ["Red", "XL"] becomes "Red_XL_". The
            // fragment's *ByKey lookups must use this same format.
            for (String selectedValue : selectedValues) {
                builder.append(selectedValue);
                builder.append("_");
            }

            // The same key string is used for every lookup on the fragment.
            String temp = builder.toString();
            //设置最大值
            int value = fragment.getStoreIdByKey(builder.toString());

            // Kept for ok() to pass to the listener.
            this.selectedSkuId = fragment.getSkuIdByKey(temp);
            this.purchaseCallback = fragment.getCouponInfo(temp);

            double price = fragment.getPriceByKey(temp);

            selectedImageUrl = fragment.getThumbnailByKey(temp);
            loadPreviewImage(selectedImageUrl);

            // The fragment's own price display follows the popup's.
            fragment.setPrice(price );
            priceView.setText("¥" + price);

            stockView.setText("库存数" + value + "件");
            // The resolved stock becomes the counter's upper limit.
            countView.setGoodsStorage(value);

            okView.setEnabled(true);
        } else {
            //恢复库存
            countView.setGoodsStorage(stock == null ? 1 : Integer.parseInt(stock));

            // An incomplete selection restores the stock given at construction, for both the
            // counter and the label. selectedSkuId keeps its last resolved value.
            stockView.setText("库存数" + stock + "件");
            //恢复到初始情况，不可选购
            okView.setEnabled(false);
        }
    }


    public interface SkuSelectListener {

        void onConfirm(ProductSpec productSpec, int selectedSkuId, ProductFragment.CouponInfo callback);

        public void onDismiss2();
    }


    /**
     * 磁盘缓存查询用的 key，由 url 与签名组成
     */
    static class ImageCacheKey implements com.bumptech.glide.load.Key {
        private final String key;
        private final com.bumptech.glide.load.Key signature;

        private ImageCacheKey(String key, com.bumptech.glide.load.Key signature) {
            this.key = key;
            this.signature = signature;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            try {
                messageDigest.update(key.getBytes("UTF-8"));
                signature.updateDiskCacheKey(messageDigest);
            } catch (Exception e) {
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ImageCacheKey that = (ImageCacheKey) o;

            return key.equals(that.key) && signature.equals(that.signature);
        }

        @Override
        public int hashCode() {
            // Combines the same two fields that equals compares, so equal keys hash alike.
            int result = key.hashCode();
            result = 31 * result + signature.hashCode();
            return result;
        }
    }
}
