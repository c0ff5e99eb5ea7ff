/*
 * Feeds a banner RecyclerView with ActiveGoodsItem entries, each page showing an image, a title
 * and a buy button from item_newdaily_banner. onCreateViewHolder and onBindViewHolder pass
 * straight through to createItemViewHolder and bindItemViewHolder. Binding maps the adapter
 * position onto the list with a modulo, so any non-negative position resolves to an item. Clicks
 * on the image and on the buy button both report that wrapped index to the listener set through
 * setOnItemClickListener.
 */
package com.gd.mall.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.bean.ActiveGoodsItem;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.view.BannerLayout;

import java.util.List;

public class ActiveGoodsBannerAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Read when a click happens, not when a page is bound, so a listener set after binding still
     * receives clicks; while it is null, taps do nothing.
     */
    private BannerLayout.OnBannerClickListener listener;
    private List<ActiveGoodsItem> items;

    public ActiveGoodsBannerAdapter(Context context, List<ActiveGoodsItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(BannerLayout.OnBannerClickListener listener) {
        this.listener = listener;
    }

    public ActiveGoodsViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newdaily_banner, parent, false);
        return new ActiveGoodsViewHolder(view);
    }

    public void bindItemViewHolder(ActiveGoodsViewHolder holder, final int position) {
        // With a null or empty list nothing is bound, which also keeps the modulo below from
        // dividing by zero.
        if (items == null || items.isEmpty()) return;

        // Example: with 3 items, position 4 gives 4 % 3 = 1, so the second item is shown and
        // reported on click.
        final int realPosition = position % items.size();
        ActiveGoodsItem item = items.get(realPosition);
        ImageView imageView = holder.imageView;

        ImageLoader2.load(context, item.imgUrl, imageView);
        holder.titleView.setText(item.title);

        // Listeners are set again on every bind, so a recycled holder always reports the index of
        // the item it currently shows.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBannerClick(realPosition);
                }
            }
        });

        holder.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBannerClick(realPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero pages.
        if (items != null) return items.size();
        else return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns ActiveGoodsViewHolder instances.
        bindItemViewHolder((ActiveGoodsViewHolder) holder, position);
    }

    /**
     * Looks up the image, buy button and title views once per inflated page so that each bind
     * skips findViewById.
     */
    class ActiveGoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        Button buyButton;
        TextView titleView;

        ActiveGoodsViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            buyButton = (Button) itemView.findViewById(R.id.btn_buy);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
