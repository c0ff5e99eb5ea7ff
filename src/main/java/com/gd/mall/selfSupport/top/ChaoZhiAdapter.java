/*
 * Lists ProductDataItem entries in a RecyclerView. Position 0 uses an image-only layout, and every
 * other position uses a layout with an image and a text line. getItemViewType picks the type from
 * the position alone. onCreateViewHolder inflates the matching layout, and onBindViewHolder casts
 * the holder by the same rule.
 */
package com.gd.mall.selfSupport.top;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.bean.NewSelfSupportResultBody;
import com.gd.mall.utils.ListUtils;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class ChaoZhiAdapter extends RecyclerView.Adapter
{
	/**
	 * Callers set this directly, and the adapter has no setter, so whoever replaces the list must
	 * notify the adapter.
	 */
	public List<NewSelfSupportResultBody.ProductDataItem> items;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type)
	{
		// Type 1 comes only from position 0, as decided in getItemViewType.
		if (type == 1)
		{
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chaozhi_item_1, parent, false);
			return new ChaoZhiVH(view);
		}
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chaozhi_item_2, parent, false);
		return new ChaoZhiVH2(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// This applies the same position rule used when the holder was created, so each cast
		// matches the holder's class.
		if (getItemViewType(position) == 1)
		{
			((ChaoZhiVH) holder).bind(ListUtils.getItem(items, position));
		}
		else
		{
			((ChaoZhiVH2) holder).bind(ListUtils.getItem(items, position));
		}
	}

	@Override
	public int getItemCount()
	{
		return ListUtils.size(items);
	}

	@Override
	public int getItemViewType(int position)
	{
		// Example: a list of 4 items gives types 1, 2, 2 and 2.
		if (position == 0)
		{
			return 1;
		}
		return 2;
	}

	public static class ChaoZhiVH extends RecyclerView.ViewHolder
	{
		@BindView(R.id.img_goods)
		ImageView imgGoods;

		public ChaoZhiVH(View itemView)
		{
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		public void bind(final NewSelfSupportResultBody.ProductDataItem item)
		{
			ImageLoader.getInstance().displayImage(item.getImgUrl(), imgGoods);
		}
	}

	public static class ChaoZhiVH2 extends RecyclerView.ViewHolder
	{
		@BindView(R.id.img_goods)
		ImageView imgGoods;
		@BindView(R.id.tv_price)
		TextView tvPrice;

		public ChaoZhiVH2(View itemView)
		{
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		public void bind(final NewSelfSupportResultBody.ProductDataItem item)
		{
			ImageLoader.getInstance().displayImage(item.getImgUrl(), imgGoods);
			// The text view bound from tv_price shows the item's company field.
			tvPrice.setText(item.company);
		}
	}
}
