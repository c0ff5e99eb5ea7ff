/*
 * Binds advertisement entries of type QFZQListResult.AdvInfoBean.AdvListBean into a banner
 * RecyclerView, one image per page inflated from item_ztfh_banner. The RecyclerView callbacks
 * delegate to createItemViewHolder and bindItemViewHolder. Binding wraps the position modulo the
 * list size, loads the entry's atturl into the image, and gives the image a click handler that
 * reports the wrapped index to the listener from setOnItemClickListener, if one is set.
 */
package com.gd.mall.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gd.mall.R;
import com.gd.mall.bean.QFZQListResult;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.view.BannerLayout;

import java.util.List;

public class AdvBannerAdapter extends RecyclerView.Adapter {

    private Context context;
    private BannerLayout.OnBannerClickListener listener;
    private List<QFZQListResult.AdvInfoBean.AdvListBean> items;

    public AdvBannerAdapter(Context context, List<QFZQListResult.AdvInfoBean.AdvListBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(BannerLayout.OnBannerClickListener listener) {
        this.listener = listener;
    }

    public AdvBannerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ztfh_banner, parent, false);
        return new AdvBannerViewHolder(view);
    }

    public void bindItemViewHolder(AdvBannerViewHolder holder, final int position) {
        // A null or empty list leaves the page unbound and avoids a modulo by zero.
        if (items == null || items.isEmpty()) return;

        // Example: with 5 entries, position 7 gives 7 % 5 = 2, the third entry.
        final int realPosition = position % items.size();
        QFZQListResult.AdvInfoBean.AdvListBean item = items.get(realPosition);

        ImageView imageView = holder.imageView;

        ImageLoader2.load(context, item.atturl, imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so clicks are ignored until a listener is set.
                if (listener != null) {
                    listener.onBannerClick(realPosition);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        if (items != null) return items.size();
        else return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns AdvBannerViewHolder instances.
        bindItemViewHolder((AdvBannerViewHolder) holder, position);
    }

    class AdvBannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        AdvBannerViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
