/*
 * Shows a list of delivery addresses in a RecyclerView and reports row actions to an optional
 * listener. onCreateViewHolder inflates one row layout, and ButterKnife fills the holder's fields.
 * onBindViewHolder writes the name, mobile and detail address into those fields and attaches
 * handlers for delete, edit, default and whole-row taps, each passing the bound item and position.
 * The list is kept by reference, so the default toggle changes flags in the caller's own list.
 */
package com.gd.mall.basket.order.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.basket.bean.BasketAddressItem;

import java.util.List;

/**
 * Desc: 收货地址管理适配器
 */
public class BasketManageAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BasketAddressItem> addresses;
    /**
     * May be null; every handler checks it, and taps then cause only local changes.
     */
    private AddressActionListener listener;

    public BasketManageAddressAdapter(List<BasketAddressItem> addresses, AddressActionListener listener) {
        this.addresses = addresses;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_basket_manage_address, parent, false);
        // Only one row type exists, so every holder is a ManageAddressViewHolder, which the cast
        // in onBindViewHolder relies on.
        return new ManageAddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ManageAddressViewHolder manageAddressViewHolder = (ManageAddressViewHolder) holder;
        // The item and position are captured at bind time and are what the listeners report.
        final BasketAddressItem item = addresses.get(position);
        manageAddressViewHolder.mAdapterName.setText(item.getName());
        manageAddressViewHolder.mAdapterPhone.setText(item.getMobile());
        manageAddressViewHolder.mAdapterAddress.setText(item.getDetailAddress());
        manageAddressViewHolder.mAdapterDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickDelete(v, item, position);
                }
            }
        });
        manageAddressViewHolder.mAdapterEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickEdit(v, item, position);
                }
            }
        });

        // A row shows checked only when defAddr is exactly 1.
        manageAddressViewHolder.mDefaultAddrBtn.setChecked(item.getDefAddr() == 1);
        manageAddressViewHolder.mDefaultAddrBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                // Re-checking on every tap means a tap never leaves the box unchecked; the default
                // moves only by picking another row.
                checkBox.setChecked(true);
                // With a single address, a tap only shows a long toast saying it must stay the
                // default.
                if (getItemCount() == 1) {
                    Toast.makeText(checkBox.getContext(), "只有一个地址情况下，此地址必须为默认收货地址", Toast.LENGTH_LONG).show();
                } else if (item.getDefAddr() != 1) {
                    // Example with three rows where row 2 has defAddr 0: row 2 becomes 1, rows 0
                    // and 1 become 0, and onClickDefault gets the box, the item and 2. The adapter
                    // does not refresh the other rows, so their boxes show the new flags only when
                    // they are next bound.
                    item.setDefAddr(1);
                    for (int i = 0; i < addresses.size(); i++) {
                        if (i != position) {
                            addresses.get(i).setDefAddr(0);
                        }
                    }
                    if (listener != null) {
                        listener.onClickDefault(checkBox, item, position);
                    }
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickItem(v, item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    class ManageAddressViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_name)
        TextView mAdapterName;
        @BindView(R.id.adapter_phone)
        TextView mAdapterPhone;
        @BindView(R.id.adapter_address)
        TextView mAdapterAddress;
        @BindView(R.id.default_addr_btn)
        CheckBox mDefaultAddrBtn;
        @BindView(R.id.adapter_defalut_address)
        TextView mAdapterDefalutAddress;
        @BindView(R.id.adapter_edit)
        LinearLayout mAdapterEdit;
        @BindView(R.id.adapter_delete)
        LinearLayout mAdapterDelete;

        public ManageAddressViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each callback gets the tapped view, the bound address and the position captured at bind
     * time.
     */
    public interface AddressActionListener {
        void onClickDefault(View view, BasketAddressItem addressItem, int position);

        void onClickEdit(View view, BasketAddressItem addressItem, int position);

        void onClickDelete(View view, BasketAddressItem addressItem, int position);

        void onClickItem(View view, BasketAddressItem addressItem, int position);
    }

}
