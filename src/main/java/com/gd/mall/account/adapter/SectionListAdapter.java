/*
 * Binds SectionItem entries, each a title and an optional background image, into rows of a layout
 * chosen by the caller. That layout must contain views with the ids tv_title and img_logo, and the
 * list must be non-null because getCount reads its size.
 */
package com.gd.mall.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.account.model.SectionItem;

import java.util.List;

public class SectionListAdapter extends BaseAdapter {

	private List<SectionItem> mdataList;
	private Context mcontext;
	private int layoutResId;
	
	public SectionListAdapter(List<SectionItem> dataList,Context context, int layoutId) {
		mdataList = dataList;
		mcontext = context;
		layoutResId = layoutId;
	}
	
	@Override
	public int getCount() {
		return mdataList.size();
	}

	@Override
	public SectionItem getItem(int position) {
		return mdataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		LayoutInflater lai = LayoutInflater.from(mcontext);
		// Only a new row is inflated and searched with findViewById; a recycled row brings its
		// holder in the tag.
		if (convertView == null) {
			convertView = lai.inflate(layoutResId, null);
			vh = new ViewHolder();
			vh.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			vh.img_logo = (ImageView) convertView.findViewById(R.id.img_logo);
			convertView.setTag(vh);
		}else {
			vh = (ViewHolder)convertView.getTag();
		}
		SectionItem item = getItem(position);
		vh.tv_title.setText(item.name);
		// Resource ids are positive, so zero or less means no image; the background is cleared so
		// a recycled row drops the previous item's image.
		if (item.imgResourceID > 0) {
			vh.img_logo.setBackgroundResource(item.imgResourceID);
		}else{
			vh.img_logo.setBackgroundDrawable(null);
		}
		
		return convertView;
	}

	class ViewHolder {
		TextView tv_title;
		ImageView img_logo;
	}
}
