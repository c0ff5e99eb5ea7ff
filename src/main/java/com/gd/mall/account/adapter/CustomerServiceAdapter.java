/*
 * Lists customer-service contacts, one row each with a name, WeChat id, phone number and working
 * hours. getView inflates a row only when no recycled view is given, and keeps its ViewHolder in
 * the view's tag so later calls reuse the fields already bound. Tapping the WeChat id copies it
 * through PostInfoActivity.copyText and shows a toast; tapping the phone opens the dialer. A null
 * list is treated as empty.
 */
package com.gd.mall.account.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.account.activity.PostInfoActivity;
import com.gd.mall.account.model.CustomerServiceInfo;

import java.util.List;

public class CustomerServiceAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null; getCount then reports zero rows and getItem returns null.
     */
    private List<CustomerServiceInfo> items;

    public CustomerServiceAdapter(Context context, List<CustomerServiceInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (items != null) {
            // A position outside the list throws IndexOutOfBoundsException.
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with false applies the parent's layout params without attaching the
            // row; the list view adds it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_customer_service,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Views reaching here were inflated above, so their tag holds a ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }

        final CustomerServiceInfo info = (CustomerServiceInfo) getItem(position);
        holder.tvName.setText(info.name);
        holder.tvWx.setText(info.wx);
        // Listeners are set on every call and capture this row's info, so a recycled row copies
        // and dials its current contact.
        holder.tvWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostInfoActivity.copyText(info.wx, context);
                Toast.makeText(context, "微信号已复制", Toast.LENGTH_SHORT).show();
            }
        });
        holder.tvPhone.setText(info.phone);
        holder.tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in and needs no
                    // call permission. If no app can handle it, a short message is shown instead.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + info.phone));
                    context.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(context, "无法打开拨号程序", Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.tvWorktime.setText(info.workTime);

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_wx)
        TextView tvWx;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_worktime)
        TextView tvWorktime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
