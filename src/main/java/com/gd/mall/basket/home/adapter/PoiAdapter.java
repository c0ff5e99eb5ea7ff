/*
 * BaseAdapter for a list of Baidu map POI results, showing each place's name, address and distance
 * from a center point. getView reuses convert views through a tag holder, measures the distance
 * from center to the POI with DistanceUtil, and formats it with formatDistance. The first row gets
 * the orange marker and orange text; every other row is gray and black. setCenter swaps the
 * reference point for rows drawn afterwards.
 */
package com.gd.mall.basket.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;
import com.gd.mall.R;

import java.text.DecimalFormat;
import java.util.List;

public class PoiAdapter extends BaseAdapter {
    private List<PoiInfo> poiList;

    private Context context;
    
    private LayoutInflater inflater;
    
    private LatLng center;
    
    public PoiAdapter(List<PoiInfo> poiList, Context context, LatLng center) {
        super();
        this.poiList = poiList;
        this.context = context;
        this.center = center;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return poiList.size();
    }

    @Override
    public Object getItem(int position) {
        return poiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 展示数据
     * 
     */

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PoiViewHolder holder = null;
        // A row is inflated and its views are looked up only when there is no view to recycle;
        // recycled rows get their holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search_address, null);
            holder = new PoiViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_point);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
            holder.distanceView = (TextView) convertView.findViewById(R.id.tv_distance);
            convertView.setTag(holder);
        } else {
            holder = (PoiViewHolder) convertView.getTag();
        }

        PoiInfo poiInfo = (PoiInfo) poiList.get(position);

        // 获取poi地点
        LatLng poilatLng = poiInfo.getLocation();
        
        // 获取并显示距离
        double distance = DistanceUtil.getDistance(center, poilatLng);

        // 设置item数据
        holder.nameView.setText(poiInfo.name);
        holder.addressView.setText(poiInfo.address);
        holder.distanceView.setText(formatDistance(distance));

        // 设置item样式
        if (position == 0) {
            holder.icon.setImageResource(R.drawable.point_orange);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.orange));
        } else {
            holder.icon.setImageResource(R.drawable.point_gray);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.black));
        }

        return convertView;
    }

    class PoiViewHolder {
        ImageView icon;

        TextView nameView;

        TextView addressView;
        
        TextView distanceView;
    }
    
    /** 
     * 格式化距离 
     * @param km 距离，单位米
     * @return 千米的距离或米的距离
     */  
    private String formatDistance(double km){
        
        // Values of 1000 or more are shown in kilometers with two decimals, so 1234.5 becomes
        // 1.23千米 and 1000 becomes 1.00千米. Smaller values stay in whole meters, so 856.4 becomes
        // 856米.
        if (km>= 1000) {  
            DecimalFormat df = new DecimalFormat("#.00");  
            return df.format(km / 1000) + "千米";  
        } else {  
            DecimalFormat df = new DecimalFormat("######0");   
            return df.format(km) + "米";  
        }
    } 
    
    /**
     * Only rows drawn afterwards use the new center; rows already on screen change only when the
     * list is redrawn, for example after notifyDataSetChanged.
     */
    public void setCenter(LatLng center){
        this.center = center;
    }
}
