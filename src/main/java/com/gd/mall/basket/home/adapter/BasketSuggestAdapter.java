/*
 * Feeds map search suggestions into a list view, one row per suggestion, showing its joined
 * address text and its distance from a center point. getView reuses recycled rows through a
 * ViewHolder kept in the row's tag. setCenter changes the point that distances are measured from,
 * for rows bound after the call.
 */
package com.gd.mall.basket.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.gd.mall.R;
import com.gd.mall.utils.ListUtils;

import java.text.DecimalFormat;
import java.util.List;

public class BasketSuggestAdapter extends BaseAdapter {

    private List<SuggestionResult.SuggestionInfo> suggestions;
    private Context context;
    /**
     * Reference point for distances, replaced by setCenter. Rows already on screen keep their old
     * distance until they are bound again.
     */
    private LatLng center;
    private LayoutInflater inflater;

    public BasketSuggestAdapter(List<SuggestionResult.SuggestionInfo> suggestions, Context context, LatLng center) {
        this.suggestions = suggestions;
        this.context = context;
        this.center = center;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // Rows exist only when ListUtils reports the list as non-empty; otherwise the count is
        // zero.
        return ListUtils.isEmpty(suggestions) ? 0 : suggestions.size();
    }

    @Override
    public Object getItem(int i) {
        return suggestions.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in its tag, so the three view lookups run
        // only once per inflated row.
        if (view == null) {
            view = inflater.inflate(R.layout.item_basket_suggest_address, null);
            viewHolder = new ViewHolder();
            viewHolder.pointIcon = (ImageView) view.findViewById(R.id.iv_point);
            viewHolder.addressText = (TextView) view.findViewById(R.id.tv_address);
            viewHolder.distanceText = (TextView) view.findViewById(R.id.tv_distance);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        SuggestionResult.SuggestionInfo suggest = suggestions.get(i);
        LatLng point = suggest.getPt();
        // formatDistance treats this value as metres.
        double distance = DistanceUtil.getDistance(center, point);

        // The four parts are joined with no separators.
        viewHolder.addressText.setText(suggest.city + suggest.district + suggest.key + suggest.address);
        viewHolder.distanceText.setText(formatDistance(distance));

        // The first suggestion is highlighted
        if (i == 0) {
            viewHolder.pointIcon.setImageResource(R.drawable.point_orange);
            viewHolder.addressText.setTextColor(context.getResources().getColor(R.color.orange));
        } else {
            viewHolder.pointIcon.setImageResource(R.drawable.point_gray);
            viewHolder.addressText.setTextColor(context.getResources().getColor(R.color.black));
        }

        return view;
    }

    class ViewHolder {
        ImageView pointIcon;
        TextView addressText;
        TextView distanceText;
    }

    /**
     * Distances of 1000 or more are shown in kilometres with two decimals, e.g. 1234.5 becomes
     * 1.23千米. Smaller ones are rounded to whole metres, e.g. 512.6 becomes 513米.
     */
    private String formatDistance(double distance) {
        if (distance >= 1000) {
            DecimalFormat distanceFormat = new DecimalFormat("#.00");
            return distanceFormat.format(distance / 1000) + "千米";
        } else {
            DecimalFormat distanceFormat = new DecimalFormat("######0");
            return distanceFormat.format(distance) + "米";
        }
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }
}
