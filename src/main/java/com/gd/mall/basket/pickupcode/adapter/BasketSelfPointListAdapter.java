/*
 * Shows pickup-point entries in a RecyclerView, one row per BasketSelfRefPointItem, and passes
 * each row's delete and edit taps to a listener given at construction. setItems replaces the list
 * and redraws every row. onBindViewHolder fills the labels from the item, opens the dialer with
 * the point's phone number when the point text is tapped, and shows the settings area only for
 * items whose isSelfReferencePoint is not 0. Row views reach the holder through its annotated
 * fields.
 */
package com.gd.mall.basket.pickupcode.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.basket.bean.BasketSelfRefPointItem;

import java.util.ArrayList;
import java.util.List;

public class BasketSelfPointListAdapter extends RecyclerView.Adapter<BasketSelfPointListAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts empty so the adapter shows zero rows before setItems. setItems may later store null,
     * which getItemCount treats as zero rows.
     */
    private List<BasketSelfRefPointItem> items = new ArrayList<>();
    private OnSelfPointActionListener listener;

    public BasketSelfPointListAdapter(Context context,OnSelfPointActionListener listener){
        this.context = context;
        this.listener = listener;
    }


    /**
     * Keeps the caller's list itself, so later edits to that list appear only after another
     * notify.
     */
    public void setItems(List<BasketSelfRefPointItem> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_basket_selfrefpoint, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final BasketSelfRefPointItem item = items.get(position);

        // A value of 1 labels the row a history point and any other value the current point. The
        // status reads open only when basketStatus is exactly 1.
        holder.tvIsSelfReferencePoint.setText(item.isSelfReferencePoint == 1 ? "历史提货点" : "当前提货点");
        holder.tvStatus.setText(item.basketStatus != 1 ? "已关闭" : "营业中");
        // The phone number is appended in brackets only when tel is non-empty. For example,
        // address "A" with tel "123" shows "A(123)" after the prefix.
        holder.tvPoint.setText("自提点："+item.storeAddress + (TextUtils.isEmpty(item.tel) ? "" : "(" + item.tel + ")"));
        holder.tvAddress.setText("提货地点：" + item.getFullAddress());
        // Holders are recycled, so the listener is set again on every bind. With an empty tel a
        // tap does nothing.
        holder.tvPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(item.tel)) {
                    return;
                }
                // The DIAL action opens the dialer with the number filled in and does not place
                // the call itself.
                Intent telIntent = new Intent("android.intent.action.DIAL");
                telIntent.setData(Uri.parse("tel:" + item.tel));
                context.startActivity(telIntent);
            }
        });
        // When isSelfReferencePoint is 0 the settings area is hidden. Otherwise it is shown and
        // both of its buttons are wired to this row's item.
        if (item.isSelfReferencePoint == 0) {
            holder.layoutSetting.setVisibility(View.GONE);
        } else {
            holder.layoutSetting.setVisibility(View.VISIBLE);
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a null listener, taps are ignored.
                    if (listener != null) {
                        listener.delSelfRefPoint(item);
                    }
                }
            });
            holder.btnSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.updateSelfRefPoint(item);
                    }
                }
            });
        }
        //只在前两项显示提货点类型。
        if(position==0 || position==1){
            // The else branch is needed because recycled holders keep the visibility set for an
            // earlier position.
            holder.tvIsSelfReferencePoint.setVisibility(View.VISIBLE);
        }else{
            holder.tvIsSelfReferencePoint.setVisibility(View.GONE);
        }
        // Grey marks closed and green marks open, using the same basketStatus test as the status
        // text.
        if(item.basketStatus!=1){
            holder.tvStatus.setBackgroundColor(0xFF999999);
        }else{
            holder.tvStatus.setBackgroundColor(0xFF00CA97);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id, so ids follow the row position rather than the item.
        return position;
    }

    /**
     * ButterKnife fills the annotated fields in the constructor. The fields are package-visible
     * because the binding class writes them directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_isSelfReferencePoint)
        TextView tvIsSelfReferencePoint;

        @BindView(R.id.tv_status)
        TextView tvStatus;

        @BindView(R.id.tv_point)
        TextView tvPoint;

        @BindView(R.id.tv_address)
        TextView tvAddress;


        @BindView(R.id.btn_setting)
        TextView btnSetting;

        @BindView(R.id.btn_delete)
        LinearLayout btnDelete;

        @BindView(R.id.layout_setting)
        RelativeLayout layoutSetting;

        @BindView(R.id.ll_content)
        LinearLayout llContent;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for the row actions. Each method receives the item of the row that was tapped.
     */
    public interface OnSelfPointActionListener {
        void delSelfRefPoint(BasketSelfRefPointItem item);

        void updateSelfRefPoint(BasketSelfRefPointItem item);
    }
}
