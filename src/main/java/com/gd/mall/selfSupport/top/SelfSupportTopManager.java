/*
 * Fills two image strips at the top of the self-support page: four slots in the youhui block and
 * five in the chaozhi block. The constructor binds the views from the given root, so it must run
 * before either show method. On empty data each show method hides its whole block. Otherwise it
 * loads one image per item into slots in order, hides the unused slots, and gives each image a
 * click that opens either the product detail page or the item's catUrl.
 */
package com.gd.mall.selfSupport.top;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.bean.NewSelfSupportResultBody;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.selfSupport.SelfSupportActivity;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.utils.ListUtils;

public class SelfSupportTopManager
{
	@BindView(R.id.layout_youhui)
	ViewGroup layoutYouhui;
	@BindView(R.id.img_top_1)
	ImageView imgTop1;
	@BindView(R.id.layout_chaozhi)
	ViewGroup layoutChaozhi;
	/**
	 * img_top_1 also backs imgTop1, so the first slot of this array is that same view.
	 */
	@BindViews({R.id.img_top_1, R.id.img_1_1, R.id.img_1_2, R.id.img_1_3})
	ImageView[] img1Arr;

	@BindViews({R.id.img_2_1, R.id.img_2_2, R.id.img_2_3, R.id.img_2_4, R.id.img_2_5})
	ImageView[] img2Arr;

	private SelfSupportActivity activity;


	public SelfSupportTopManager(SelfSupportActivity stateActivity, View rootView)
	{
		this.activity = stateActivity;
		ButterKnife.bind(this, rootView);
	}

	public void showYouhuiData(final NewSelfSupportResultBody.ProductData data)
	{
		if (data == null || ListUtils.isEmpty(data.getList()))
		{
			layoutYouhui.setVisibility(View.GONE);
			return;
		}
		layoutYouhui.setVisibility(View.VISIBLE);
		for (int i = 0; i < ListUtils.size(data.getList()); i++)
		{
			// Each used slot is made visible again, since an earlier call with fewer items may
			// have hidden it.
			img1Arr[i].setVisibility(View.VISIBLE);
			final NewSelfSupportResultBody.ProductDataItem item = ListUtils.getItem(data.getList(), i);
			ImageLoader2.load(img1Arr[i].getContext(), item.getImgUrl(), img1Arr[i]);
			img1Arr[i].setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Items with goods id 0 open catUrl through CommonUtils instead of the detail
					// page.
					if (item.getGoodsId() != 0)
					{
						Intent newIntent = new Intent(v.getContext(), ProductDetailActivity.class);
						// NEW_TASK is added because the view's context need not be an activity.
						newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						newIntent.putExtra("goods_id", item.getGoodsId());
						v.getContext().startActivity(newIntent);
					}
					else
					{
						CommonUtils.jumpToUrl(v.getContext(), item.catUrl);
					}
				}
			});
		}

		// Unused slots become INVISIBLE rather than GONE, so they keep their place in the layout,
		// and their old listener is removed. Example: 2 items hide slots 2 and 3.
		if (ListUtils.size(data.getList()) < 4)
		{
			for (int i = ListUtils.size(data.getList()); i < 4; i++)
			{
				img1Arr[i].setVisibility(View.INVISIBLE);
				img1Arr[i].setOnClickListener(null);
			}
		}
	}

	public void showChaozhiData(final NewSelfSupportResultBody.ProductData data)
	{
		if (data == null || ListUtils.isEmpty(data.getList()))
		{
			layoutChaozhi.setVisibility(View.GONE);
			return;
		}
		layoutChaozhi.setVisibility(View.VISIBLE);
		for (int i = 0; i < ListUtils.size(data.getList()); i++)
		{
			img2Arr[i].setVisibility(View.VISIBLE);
			final NewSelfSupportResultBody.ProductDataItem item = ListUtils.getItem(data.getList(), i);
			ImageLoader2.load(img2Arr[i].getContext(), item.getImgUrl(), img2Arr[i]);
			img2Arr[i].setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (item.getGoodsId() != 0)
					{
						Intent newIntent = new Intent(v.getContext(), ProductDetailActivity.class);
						newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						newIntent.putExtra("goods_id", item.getGoodsId());
						v.getContext().startActivity(newIntent);
					}
					else
					{
						CommonUtils.jumpToUrl(v.getContext(), item.catUrl);
					}
				}
			});
		}
		// The same padding applies to five slots: 3 items hide slots 3 and 4.
		if (ListUtils.size(data.getList()) < 5)
		{
			for (int i = ListUtils.size(data.getList()); i < 5; i++)
			{
				img2Arr[i].setVisibility(View.INVISIBLE);
				img2Arr[i].setOnClickListener(null);
			}
		}
	}
}
