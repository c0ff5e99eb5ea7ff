/*
 * Shows a list of SectionItem entries, each as a title and a logo, inflating the layout given at
 * construction and reusing views through a holder stored in the tag.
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

/**
 * 栏目列表适配器
 */
public class SectionAdapter extends BaseAdapter {

	private List<SectionItem> sections;
	private Context context;
	private int layoutId;

	public SectionAdapter(List<SectionItem> sections, Context context,
			int layoutId) {
		super();
		this.sections = sections;
		this.context = context;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		// sections must not be null, because the list is dereferenced here without a check.
		return sections.size();
	}

	public SectionItem getSectionItem(int position) {
		return sections.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getSectionItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SectionViewHolder holder;

		LayoutInflater inflater = LayoutInflater.from(context);
		if (convertView == null) {
			// Inflating with a null parent drops the layout's root layout parameters, so the row
			// uses the list's defaults.
			convertView = inflater.inflate(layoutId, null);
			holder = new SectionViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.logoView = (ImageView) convertView.findViewById(R.id.img_logo);
			convertView.setTag(holder);
		} else {
			holder = (SectionViewHolder) convertView.getTag();
		}

		SectionItem sectionItem = getSectionItem(position);
		holder.titleView.setText(sectionItem.name);
		// Resource ids are positive. A value of 0 or less clears the background so that a recycled
		// row does not keep the previous logo.
		if (sectionItem.imgResourceID > 0) {
			holder.logoView.setBackgroundResource(sectionItem.imgResourceID);
		} else {
			holder.logoView.setBackgroundDrawable(null);
		}

		return convertView;
	}

	class SectionViewHolder {
		TextView titleView;
		ImageView logoView;
	}
}
