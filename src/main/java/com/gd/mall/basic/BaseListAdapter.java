/*
 * ListView adapter base that pairs a subclass-made ViewHolder with each row. getView inflates the
 * layout and binds the holder with ButterKnife only for new rows, stores it in the row's tag, and
 * reuses it when the list recycles a view. setItems replaces the list and refreshes the view.
 */
package com.gd.mall.basic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    public Context context;
    public List<T> items;

    /**
     * Per-row holder. bindData fills its fields, and bindView is an optional hook that also
     * receives the row view.
     */
    public static abstract class ViewHolder<T> {

        public abstract void bindData(int position, List<T> items);

        public void bindView(int position, List<T> items, View convertView) {
        }
    }

    public abstract ViewHolder createViewHolder(Context context);

    public abstract int getLayoutId();

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when no list is set or the position is past its end.
        if (items != null && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rootView;
        if (convertView == null) {
            holder = createViewHolder(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView = inflater.inflate(getLayoutId(), parent, false);
            // Binding and tagging happen only on creation, and recycled rows get the holder back
            // from the tag, so the tag must not be used for anything else.
            ButterKnife.bind(holder, rootView);
            rootView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            rootView = convertView;
        }
        holder.bindData(position, items);
        holder.bindView(position, items, rootView);
        return rootView;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
