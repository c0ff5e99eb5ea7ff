/*
 * Shows the products of one store category as a three-column grid and loads further pages as the
 * user pulls from the bottom. When the fragment becomes visible, setUserVisibleHint resets pageNum
 * to 1 and calls refresh, which shows the activity's wait dialog and asks ApiUtils for that page.
 * The answer arrives later as a ProductListResultEvent on the main thread through EventBus.
 * onEvent skips results for other categories, then either replaces or extends both goodsList and
 * the adapter, advances pageNum while more pages exist, and caches the list. setNavData must come
 * before any request, because requestData sends nothing without it.
 */
package com.gd.mall.selfSupport.datafragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.NavData;
import com.gd.mall.bean.ProductListResult;
import com.gd.mall.bean.ProductListResultBody;
import com.gd.mall.event.ProductListResultEvent;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.selfSupport.SelfSupportDataCache;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshBase;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataFragment extends Fragment
{
	YCPullToRefreshRecyclerView refreshLayout;
	RecyclerView recyclerView;

	private NavData navData;

	private GoodsAdapter adapter;
	/**
	 * The page to request next; it starts at 1 and onEvent raises it after each page that reports
	 * more.
	 */
	private int pageNum = 1;
	private boolean hasMore = true;
	/**
	 * Together with goodsList, this decides whether becoming visible again reloads from page 1.
	 */
	private boolean loaded = false;
	/**
	 * Used only to show and hide the wait dialog; it stays null after the no-argument constructor,
	 * and then no dialog appears.
	 */
	private BasicActivity activity;
	/**
	 * All products loaded so far for this category; it is null until the first load.
	 */
	private List<ProductListResultBody.Goods> goodsList;

	public DataFragment()
	{
	}

	/**
	 * The lint suppression covers a fragment constructor that takes arguments, which the framework
	 * does not call when it recreates a fragment.
	 */
	@SuppressLint("ValidFragment")
	public DataFragment(BasicActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Paired with the unregister in onDestroy, so results arrive for the fragment's whole
		// lifetime.
		EventBus.getDefault().register(this);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		// Reloads from page 1 if nothing has been loaded yet or the last load left the list empty.
		// The !loaded test comes first, so goodsList is never read while it is still null.
		if (isVisibleToUser && (!loaded || goodsList.isEmpty()))
		{
			goodsList = new ArrayList<>();
			pageNum = 1;
			refresh();
			loaded = true;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		context = getActivity();
		// The inflated view is kept when the view is recreated. On reuse it is first removed from
		// its old parent, because a view that already has a parent cannot be added to another
		// container.
		if (rootView == null)
		{
			rootView = inflater.inflate(getLayoutId(), container, false);
			initViews(savedInstanceState);
		}
		else
		{
			if (rootView.getParent() != null)
			{
				ViewGroup parent = ((ViewGroup) rootView.getParent());
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	protected void initViews(Bundle savedInstanceState)
	{
		emptyView = rootView.findViewById(R.id.tv_empty_view);
		refreshLayout = (YCPullToRefreshRecyclerView) rootView.findViewById(R.id.recyclerView);
		pageNum = 1;
		// Only the pull from the end fires. refresh() asks for the current pageNum, which onEvent
		// has already advanced, so each pull loads the next page while hasMore is set.
		refreshLayout.setMode(YCPullToRefreshBase.Mode.PULL_FROM_END);
		recyclerView = refreshLayout.getRefreshableView();
		// Three cells per row.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
		recyclerView.setLayoutManager(gridLayoutManager);
		adapter = new GoodsAdapter();
		recyclerView.setAdapter(adapter);
		refreshLayout.setOnRefreshListener(new YCPullToRefreshBase.RefreshListener()
		{
			@Override
			public void onLoadMore(YCPullToRefreshBase refreshView)
			{
				// On the last page only the loading indicator is reset, so the pull ends without
				// sending a request.
				if (!hasMore)
				{
					refreshLayout.resetLoadingState();
					return;
				}
				refresh();
			}

			@Override
			public void onRefresh(YCPullToRefreshBase refreshView)
			{

			}
		});
	}

	public void refresh()
	{
		showWaitDialog();
		requestData();
	}

	private void requestData()
	{
		if (navData != null)
		{
			// onEvent later matches the result's tab name against this same store_cat_id.
			ApiUtils.getInstance().requestSelfSupportItemData(navData.store_cat_id, pageNum, navData.store_cat_id, String.valueOf(navData.store_id));
		}
	}

	public void setNavData(NavData navData)
	{
		this.navData = navData;
	}

	private void showWaitDialog()
	{
		// isAdded stops the dialog from being shown for a fragment that is no longer attached to
		// its activity.
		if (activity != null && isAdded())
		{
			activity.startWait();
		}
	}

	private void hideWaitDialog()
	{
		if (activity != null && isAdded())
		{
			activity.endWait();
		}
	}

	/**
	 * Every registered instance receives results for any category, so the tab name check below
	 * keeps only this fragment's category.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ProductListResultEvent event)
	{
		hideWaitDialog();
		// Ending the loading state first means every path below, including the early returns,
		// leaves the list idle.
		refreshLayout.resetLoadingState();
		ProductListResult endSaleListResult = event.getResult();
		if (endSaleListResult != null)
		{
			if (!navData.store_cat_id.equals(endSaleListResult.getTabName()))
			{
				return;
			}
			if (endSaleListResult.getResCode() == 1)
			{
				hasMore = true;
				ProductListResultBody body = endSaleListResult.getData();
				if (body == null || body.getGoodsList() == null)
				{
					return;
				}
				hasMore = body.isHasMore();
				// Page 1 replaces the list and the adapter contents, and later pages append to
				// them. Example: pages of 9 and then 6 items, with hasMore true and then false,
				// give 15 items and leave pageNum at 2.
				if (pageNum > 1)
				{
					goodsList.addAll(body.getGoodsList());
					adapter.addGoods(body.getGoodsList());
				}
				else
				{
					goodsList.clear();
					goodsList.addAll(body.getGoodsList());
					adapter.setGoods(body.getGoodsList());
				}
				// pageNum moves only past a page that reports more, so a pull at the end is
				// stopped by hasMore instead of asking for an empty page.
				if (hasMore)
				{
					pageNum++;
				}
				// Caches the whole accumulated list under the category id, not only this page.
				SelfSupportDataCache.getInstance().putProducts(navData.store_cat_id,goodsList);
			}
			else
			{
				showToast("获取数据失败：" + endSaleListResult.getResDesc());
			}
		}
		else
		{
			hideWaitDialog();
			showToast("获取商品失败：" + event.getError());
		}
	}

	@Override
	public void onDestroy()
	{
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	protected Context context;
	protected View rootView;
	public View emptyView;
	/**
	 * 吐丝框
	 */
	protected Toast toast;

	public void showToast(String msg)
	{
		if (getActivity() == null)
		{
			return;
		}
		if (TextUtils.isEmpty(msg))
		{
			return;
		}
		// One Toast is reused, and only its text is replaced for each new message.
		if (toast != null)
		{
			toast.setText(msg);
		}
		else
		{
			toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
		}
		// The message is shown only while this fragment is the visible page.
		if (getUserVisibleHint())
		{
			toast.show();
		}
	}

	public int getLayoutId()
	{

		return R.layout.fragment_self_support_goods;
	}

	/**
	 * Keeps its own product list apart from goodsList; onEvent updates both so they stay in step.
	 */
	class GoodsAdapter extends RecyclerView.Adapter
	{

		private List<ProductListResultBody.Goods> goods;

		/**
		 * Must come after setGoods, which creates the list that this appends to.
		 */
		public void addGoods(List<ProductListResultBody.Goods> newGoods)
		{
			goods.addAll(newGoods);
			notifyDataSetChanged();
		}

		public void setGoods(List<ProductListResultBody.Goods> newGoods)
		{
			// A new list is made on every call, so later appends never change the caller's list;
			// empty input leaves zero items.
			this.goods = new ArrayList<>();
			if (!ListUtils.isEmpty(newGoods))
			{
				this.goods.addAll(newGoods);
			}
			notifyDataSetChanged();
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
		{
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.support_goods_adapter_item_layout, parent, false);
			return new VHData(view);
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position)
		{
			((VHData) holder).bind(ListUtils.getItem(goods, position));
			// The listener keeps the position from bind time and opens the detail page for the
			// item at that position.
			holder.itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					ProductListResultBody.Goods o = ListUtils.getItem(goods, position);
					ProductDetailActivity.startActivity(context, o.getGoods_id(), false);
				}
			});
		}

		@Override
		public int getItemCount()
		{
			return ListUtils.size(goods);
		}
	}

	class VHData extends RecyclerView.ViewHolder
	{
		@BindView(R.id.iv_product_icon)
		public ImageView mIcon_iv;
		@BindView(R.id.tv_name)
		public TextView mName_tv;
		@BindView(R.id.tv_price)
		public TextView mPrice_tv;
		@BindView(R.id.iv_add_to_cart)
		public ImageView mAdd_iv;

		public VHData(@NonNull View itemView)
		{
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		public void bind(ProductListResultBody.Goods goods)
		{
			ImageLoader2.load(context, goods.getThumbnail(), mIcon_iv);
			mName_tv.setText(goods.getName());
			mPrice_tv.setText("¥" + goods.getPrice());
			final int goodsId = goods.getGoods_id();
			// The add-to-cart icon opens the detail page for this item's id, which is copied into
			// a final local so the listener can use it.
			mAdd_iv.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					ProductDetailActivity.startActivity(getActivity(), goodsId, false);
				}
			});
		}
	}
}
