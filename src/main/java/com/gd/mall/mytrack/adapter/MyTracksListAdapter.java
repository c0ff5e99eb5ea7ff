/*
 * Renders the mixed list of date headers and goods items with two row layouts, reusing each
 * recycled row's holder through its tag. In edit mode both rows show checkboxes: a header box
 * checks every goods item of its date, and a goods box toggles that item and recomputes its
 * header. Both then call the host MyTracksActivity to refresh the delete button and select-all
 * box, so the context must be that activity. Outside edit mode the boxes are hidden and tapping a
 * goods row opens its product detail. Selection is kept on the item objects, so each rebind shows
 * the current state.
 */
package com.gd.mall.mytrack.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.mytrack.activity.MyTracksActivity;
import com.gd.mall.mytrack.model.MyTrackGoodsItem;
import com.gd.mall.mytrack.model.MyTracksDateItem;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.DateUtils;
import com.gd.mall.utils.ImageLoader2;

import java.util.Date;
import java.util.List;

public class MyTracksListAdapter extends BaseAdapter {
    /**
     * Type values must stay within 0 and getViewTypeCount() minus 1 for ListView to recycle rows
     * by type.
     */
    private static final int TYPE_DATE = 0;
    private static final int TYPE_GOODS = 1;

    private Context context;
    private LayoutInflater inflater;
    private List<Object> items;
    private boolean editMode;

    /**
     * Computed once in the constructor; the activity builds a new adapter on each rebuild, which
     * refreshes it.
     */
    private String today;

    public MyTracksListAdapter(Context context, List<Object> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The list is held by reference, so the activity's changes to its items show on the next
        // notify.
        this.items = items;

        today = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
    }

    public void setItems(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setEditMode(boolean b) {
        editMode = b;
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a date header is treated as goods, and bindGoods casts it.
        if (items.get(position) instanceof MyTracksDateItem) {
            return TYPE_DATE;
        } else {
            return TYPE_GOODS;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        switch (getItemViewType(i)) {
            case TYPE_DATE:
                DateViewHolder dateViewHolder;
                // ListView passes back only a recycled view of the same type, so the tag cast
                // matches the row kind.
                if (view == null) {
                    view = this.inflater.inflate(R.layout.item_mytrack_date, null);
                    dateViewHolder = new DateViewHolder(view);
                    view.setTag(dateViewHolder);
                } else {
                    dateViewHolder = (DateViewHolder) view.getTag();
                }
                bindDate(i, dateViewHolder);
                break;

            case TYPE_GOODS:
                GoodsViewHolder goodsViewHolder;
                if (view == null) {
                    view = this.inflater.inflate(R.layout.item_mytrack_goods, null);
                    goodsViewHolder = new GoodsViewHolder(view);
                    view.setTag(goodsViewHolder);
                } else {
                    goodsViewHolder = (GoodsViewHolder) view.getTag();
                }
                bindGoods(i, goodsViewHolder);
                break;
        }
        return view;
    }

    private void bindDate(int position, DateViewHolder h) {
        final MyTracksDateItem dateItem = (MyTracksDateItem) this.items.get(position);
        String s;
        // Only today's date gets the fixed label; other headers show the stored yyyy-MM-dd string.
        if (TextUtils.equals(dateItem.browseDate, today)) {
            s = "今天";
        } else {
            s = dateItem.browseDate;
        }
        h.tvDate.setText(s);

        if (editMode) {
            // The listener is set again on every bind because a recycled row may now show another
            // date; it captures this row's item.
            h.ckAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isChecked = ((CheckBox) v).isChecked();
                    dateItem.isChecked = isChecked;
                    setDateChecked(dateItem.browseDate, isChecked);
                    ((MyTracksActivity) context).updateCheckdStatus();
                }
            } );
            // The box is set from the item because a recycled box keeps whatever state its last
            // row had.
            h.ckAll.setChecked(dateItem.isChecked);
            h.ckAll.setVisibility(View.VISIBLE);
        } else {
            h.ckAll.setChecked(false);
            h.ckAll.setVisibility(View.GONE);
        }
    }

    // Checks or unchecks every goods item browsed on the given date
    private void setDateChecked(String date, boolean isChecked) {
        // Goods are matched on browseDate, which the helper copies from the track onto each goods
        // entry.
        for (Object o : items) {
            if (o instanceof MyTrackGoodsItem) {
                MyTrackGoodsItem item = (MyTrackGoodsItem) o;
                if (TextUtils.equals(date, item.browseDate)) {
                    item.isChecked = isChecked;
                }
            }
        }

        notifyDataSetChanged();
    }

    private void bindGoods(int position, GoodsViewHolder h) {
        final MyTrackGoodsItem goodsItem = (MyTrackGoodsItem) this.items.get(position);
        fillGoods(h, goodsItem);
    }

    private void fillGoods(final GoodsViewHolder h, final MyTrackGoodsItem goodsItem) {
        ImageLoader2.load(this.context, goodsItem.getThumbnail(), h.ivGoods);
        h.tvGoodsTitle.setText(goodsItem.getName());
        h.tvGoodsPrice.setText("￥" + goodsItem.getPrice());

        if (editMode) {
            h.ckGoods.setChecked(goodsItem.isChecked);
            h.ckGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model flag is flipped, not read from the box; the two stay equal because
                    // the box was set from the flag at bind.
                    goodsItem.isChecked = !goodsItem.isChecked;
                    updateDateChecked(goodsItem);
                    ((MyTracksActivity) context).updateCheckdStatus();
                }
            });
            h.ckGoods.setVisibility(View.VISIBLE);
            // The row's click listener is removed in edit mode, so a tap on the row does not open
            // the detail page.
            h.rlGoods.setOnClickListener(null);
        } else {
            h.ckGoods.setChecked(false);
            h.ckGoods.setVisibility(View.GONE);
            h.rlGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProductDetailActivity.startActivity(context, goodsItem.getGoods_id(), false);
                }
            });
        }
    }

    // The date header is checked only when all goods of that date are checked
    private void updateDateChecked(MyTrackGoodsItem goodsItem) {
        // An unchecked item means its header is unchecked without a scan; for a date with g1
        // checked and g2 unchecked, checking g2 finds no unchecked goods and the header becomes
        // checked.
        boolean isAllChecked = goodsItem.isChecked;
        if (isAllChecked) {
            for (Object o : items) {
                if (o instanceof MyTrackGoodsItem) {
                    MyTrackGoodsItem item = (MyTrackGoodsItem) o;
                    if (TextUtils.equals(item.browseDate, goodsItem.browseDate)) {
                        if (!item.isChecked) {
                            isAllChecked = false;
                            break;
                        }
                    }
                }
            }
        }

        // creationData makes one header per date, so this sets exactly that date's header.
        for (Object o : items) {
            if (o instanceof MyTracksDateItem) {
                MyTracksDateItem item = (MyTracksDateItem) o;
                if (TextUtils.equals(item.browseDate, goodsItem.browseDate)) {
                    item.isChecked = isAllChecked;
                }
            }
        }

        notifyDataSetChanged();
    }

    static class DateViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.ck_all)
        CheckBox ckAll;

        DateViewHolder(View view) {
            // Binding runs once, when the row is inflated; later binds reuse these fields.
            ButterKnife.bind(this, view);
        }
    }

    static class GoodsViewHolder {
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_goods_title)
        TextView tvGoodsTitle;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.ck_goods)
        CheckBox ckGoods;
        @BindView(R.id.rl_goods)
        RelativeLayout rlGoods;

        GoodsViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
