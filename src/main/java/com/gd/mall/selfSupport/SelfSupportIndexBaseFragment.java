/*
 * Renders one product section of the self-run home screen: a colored title and line, a subtitle, a
 * banner image and up to three product rows separated by dividers. Subclasses change only
 * getTitleColor, which initViews applies to the title text and line. setData casts its argument to
 * SelfSupportCateraty and rebuilds the views. Clicking a type 1 row opens product detail, and the
 * banner opens SelfSupportBannerListActivity with the section's id and name. updateViews and
 * openBanner read cateraty, so setData must run before a banner click.
 */
package com.gd.mall.selfSupport;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.bean.SelfSupportCategoryItemInfo;
import com.gd.mall.bean.SelfSupportCateraty;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.FileLogger;
import com.gd.mall.utils.ImageLoader2;

public class SelfSupportIndexBaseFragment extends BaseFragment implements View.OnClickListener {

	@BindView(R.id.title)
	public TextView titleTextView;
	@BindView(R.id.subtitle)
	public TextView subTextView;
	@BindView(R.id.bannerView)
	public ImageView bannerView;
	@BindView(R.id.goodsList)
	public LinearLayout goodsList;
	
	/**
	 * Data from the last setData call; read by updateViews, addGoodsItems and openBanner.
	 */
	private SelfSupportCateraty cateraty;
	
	@Override
	protected void initViews(Bundle savedInstanceState) {
		FileLogger.logError("WEID", "initAllMembersView start");
		View titleLayout = rootView.findViewById(R.id.titleLayout);
		// getTitleColor is overridable, so each subclass's value colors both the title and its
		// line.
		titleTextView.setTextColor(getTitleColor());
		View line = titleLayout.findViewById(R.id.titleLine);
		line.setBackgroundColor(getTitleColor());
		
		subTextView.setVisibility(View.VISIBLE);
		subTextView.setTextColor(getResources().getColor(
				R.color.self_support_sub_title_color));
		goodsList = (LinearLayout) rootView.findViewById(R.id.goodsList);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.selfsupport_ddhot_fragment;
	}
	
	public int getTitleColor() {
		return 0xff7BB541;
	}

	public void setData(Object data) {
		// The cast throws ClassCastException for any object that is not a SelfSupportCateraty.
		this.cateraty = (SelfSupportCateraty) data;
		updateViews();
	}

	private void updateViews() {
		FileLogger.logError("WEID", "updateViews mDatas.getList()" + cateraty.getList().size());
		titleTextView.setText(cateraty.getIndexPage().getName());
		subTextView.setText(cateraty.getIndexPage().getSubname());
		ImageLoader2.load(getContext(), cateraty.getBanner().getImgUrl(), bannerView);
		addGoodsItems();
	}

	private void addGoodsItems() {
		// Caps the rows at three: a list of 5 gives 3 rows, a list of 2 gives 2.
		int temp = 3;
		if (cateraty.getList().size() < 3) {
			temp = cateraty.getList().size();
		}
		// Old rows are removed first, so each setData call replaces the rows rather than appending
		// to them.
		goodsList.removeAllViews();
		// A divider goes before the first row and after every row, and the trailing one is removed
		// at the end. Three rows therefore give divider, row, divider, row, divider, row.
		addDivider();
		FileLogger.logError("WEID", "addListGoods start");
		for (int i = 0; i < temp; i++) {

			View itemLayout = LayoutInflater.from(context).inflate(R.layout.self_support_home_category_item_layout, null);
			ViewHolder holder = new ViewHolder();
			holder.icon = (ImageView) itemLayout.findViewById(R.id.goodsIcon);
			holder.price = (TextView) itemLayout.findViewById(R.id.goodsPrice);
			holder.offPrice = (TextView) itemLayout.findViewById(R.id.goodsOffPrice);
			holder.title = (TextView) itemLayout.findViewById(R.id.goodsTitle);
			holder.thumb = (ImageView) itemLayout.findViewById(R.id.thumbIcon);
			holder.storeNum = (TextView) itemLayout
					.findViewById(R.id.goodsStoreNum);
			// The row id equals its position, 0 to 2.
			itemLayout.setId(i);
			final SelfSupportCategoryItemInfo item = cateraty.getList().get(i);
			itemLayout.setTag(item);
			ImageLoader2.load(getContext(), item.getThumbnail(), holder.icon);
			ImageLoader2.load(getContext(), item.getBrand_logo(), holder.thumb);
			holder.title.setText(item.getName());
			holder.price.setText("¥" + item.getPrice());
			holder.offPrice.setText("¥" + item.getMktprice());
			// setFlags replaces the paint's flags, so anti-aliasing is set again together with the
			// strike-through on the market price.
			holder.offPrice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			holder.storeNum
					.setText("可获得积分" + formatScore(item.getPv()));
			itemLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onItemClick(item);
				}
			});

			// Each row is full width and a fixed 300 pixels tall.
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					300);
			goodsList.setOrientation(LinearLayout.VERTICAL);
			goodsList.addView(itemLayout, params);
			addDivider();
		}
		
		// Drops the trailing divider; with an empty list this removes the leading divider and
		// leaves goodsList empty.
		goodsList.removeViewAt(goodsList.getChildCount()-1);
	}
	
	/**
	 * Whole numbers print without decimals: 12.0 gives "12", while 12.5 gives "12.5".
	 */
	public static String formatScore(double score) {
		if ((score % 1) == 0) {
			return String.valueOf((long) score);
		} else {
			return String.valueOf(score);
		}
	}

	// selSupportHomeActivity 选项点击事件
	private void onItemClick(SelfSupportCategoryItemInfo item) {
		// Type 1 opens product detail, type 2 only shows a toast with the name, and other types do
		// nothing.
		if (item.getType() == 1) {
			openProductDetail(item);
		} else if (item.getType() == 2) {
			Toast.makeText(context, "name=" + item.getName(),
					Toast.LENGTH_SHORT).show();
		}
	}
	
	private void openProductDetail(SelfSupportCategoryItemInfo item) {
		Intent intent = new Intent(context, ProductDetailActivity.class);
		FileLogger.logError("WEID", "onItemClick goodsID=" + item.getGoodsId());
		intent.putExtra("goods_id", item.getGoodsId());
		context.startActivity(intent);
	}
	
	private void addDivider() {
		View divider = new View(context);
		divider.setBackgroundColor(getResources().getColor(R.color.lightgray));
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) getResources().getDimension(
						R.dimen.self_support_goods_divide_h));
		goodsList.addView(divider, params);
	}

	@Override
	@OnClick({R.id.bannerView})
	public void onClick(View v) {
		final int id = v.getId();
		FileLogger.logError("WEID", "onClick id="
				+ id);
		switch (id) {
		// Only the banner id is handled; any other view reaching this listener is ignored.
		case R.id.bannerView:
			openBanner();
			break;
		default:
			break;
		}
	
	}
	
	private void openBanner() {
		Intent intent = new Intent(getActivity(),
				SelfSupportBannerListActivity.class);
		// The banner screen receives the section's ip_id and name as the ipid and ipname extras.
		intent.putExtra("ipid", cateraty
				.getIndexPage().getIp_id());
		intent.putExtra(
				"ipname",
				cateraty.getIndexPage().getName());
		startActivity(intent);
	}

	/**
	 * Holds the child views of one row only while addGoodsItems fills it in; it is not attached to
	 * the row as a tag.
	 */
	static class ViewHolder {
		private ImageView icon;
		private TextView price;
		private TextView offPrice;
		private TextView title;
		private ImageView thumb;
		private TextView storeNum;
	}
}
