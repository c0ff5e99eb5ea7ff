/*
 * Shows a product grid of at most twelve entries, each with an image, a title and a yen-prefixed
 * price. update stores the list, caps the visible count and refreshes the list. The adapter itself
 * is the click listener for every item view. Each ViewHolder stores itself as its view's tag, so
 * onClick can find the tapped row's current adapter position and open that product's detail
 * screen.
 */
package com.gd.mall.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.gd.mall.R;
import com.gd.mall.bean.Boutique;
import com.gd.mall.productdetail.ProductDetailActivity;

import java.util.ArrayList;

public class InterestedGoodsAdapter extends RecyclerView.Adapter<InterestedGoodsAdapter.ViewHolder> implements View.OnClickListener {

    private ArrayList<Boutique> entity;
    /**
     * Cached in update rather than read from the list, so getItemCount never goes past twelve or
     * fails on a null list.
     */
    private int itemCount;
    private Activity activityContext;
    private LayoutInflater inflater;

    public InterestedGoodsAdapter(Activity context) {
        this.activityContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * For example, 20 entries give 12 items, 5 give 5, and null or empty gives 0.
     * notifyDataSetChanged then rebinds every visible row.
     */
    public void update(ArrayList<Boutique> entity) {
        this.entity = entity;

        if(this.entity != null && this.entity.size() >0){
            if(this.entity.size() >= 12){
                this.itemCount = 12;
            }else{
                this.itemCount = this.entity.size();
            }
        }else{
            this.itemCount = 0;
        }

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.home_interested_item, parent, false);
        // One shared listener for all rows. The row is identified later through the view's tag,
        // not captured here.
        itemView.setOnClickListener(this);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        Glide.with(activityContext).load(entity.get(position).getImgUrl()).transition(DrawableTransitionOptions.withCrossFade()).into(holder.ivGoods);
        holder.tvDescribe.setText(entity.get(position).getTitle());
        holder.tvPrice.setText("\u00a5" + entity.get(position).getPrice());

    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivGoods;
        public TextView tvDescribe, tvPrice;
        public View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // onClick reads this tag to get from the tapped view back to its holder.
            this.itemView.setTag(this);

            this.ivGoods = (ImageView) itemView.findViewById(R.id.icon);
            this.tvDescribe = (TextView) itemView.findViewById(R.id.describe);
            this.tvPrice = (TextView) itemView.findViewById(R.id.price);
        }

    }

    @Override
    public void onClick(View v) {
        int pos = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
        // NO_POSITION occurs when a tap lands while the row is being removed or rebound, so the
        // click is ignored.
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        Intent intent = new Intent(activityContext, ProductDetailActivity.class);
        intent.putExtra("goods_id", entity.get(pos).getGoodsId());
        activityContext.startActivity(intent);
    }

}
