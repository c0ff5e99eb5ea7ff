/*
 * Shows a list of SectionItem rows, each with a logo, a title and an optional value. getView
 * reuses rows through a ViewHolder cached in the tag and resets every part of the row from the
 * item, because a recycled row still carries the previous item's state.
 */
package com.gd.mall.account.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.account.model.SectionItem;

import java.util.List;

public class SectionListAdapter2 extends BaseAdapter {

	private List<SectionItem> items;
	private Context context;

	@Override
	public Object getItem(int position) {
		return getSectionItem(position);
	}
	
	public SectionListAdapter2(List<SectionItem> fragmentItems, Context context) {
		this.items = fragmentItems;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public SectionItem getSectionItem(int position) {
		return items.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    LayoutInflater mInflater = LayoutInflater.from(context);
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_yzf_2, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SectionItem item = getSectionItem(position);
		holder.tvTitle.setText(item.name);
		
		// Only a positive resource id is drawn; zero or below clears the background, so a recycled
		// row does not keep the previous logo.
		if (item.imgResourceID > 0) {
			holder.imgLogo.setBackgroundResource(item.imgResourceID);
		} else {
			holder.imgLogo.setBackgroundDrawable(null);
		}
		
		// A null or empty value hides the value area but keeps its space, and the old text is
		// cleared as well.
		if (TextUtils.isEmpty(item.value)) {
			holder.llValue.setVisibility(View.INVISIBLE);
			holder.tvValue.setText(null);
		} else {
			holder.llValue.setVisibility(View.VISIBLE);
			holder.tvValue.setText(item.value);
		}
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Non-static inner class, so each holder keeps a reference to the adapter; ButterKnife.bind
	 * fills its fields through the matching _ViewBinding class.
	 */
	class ViewHolder {
		@BindView(R.id.img_logo)
		ImageView imgLogo;
		@BindView(R.id.tv_title)
		TextView tvTitle;
		@BindView(R.id.tv_value)
		TextView tvValue;
		@BindView(R.id.ll_value)
		LinearLayout llValue;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
