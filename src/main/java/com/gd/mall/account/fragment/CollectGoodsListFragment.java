/*
 * Shows a paged, pull-to-refresh list of the user's collected goods and lets the user remove items
 * in edit mode. Requests go through ApiUtils with the fields page, pageSize and keyword. Replies
 * come back as EventBus events handled on the main thread, which update the shared items list that
 * the adapter displays. A delete is confirmed in a dialog and sent to ApiUtils. The reply event
 * removes the matching row locally rather than reloading. The fragment subscribes in initViews and
 * unsubscribes in onDetach.
 */
package com.gd.mall.account.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.account.activity.CollectListActivity;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.basic.BaseListAdapter;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.CollectionGoodsListResult;
import com.gd.mall.bean.CollectionGoodsListResultBodyItem;
import com.gd.mall.event.CollectionGoodsDeleteEvent;
import com.gd.mall.event.CollectionGoodsListEvent;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.utils.UiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Event handlers cast the host to CollectListActivity and BasicActivity and the parent to
 * CollectGoodsFragment, so this fragment works only inside those.
 */
public class CollectGoodsListFragment extends BaseFragment {
    @BindView(R.id.collect_listview)
    public PullToRefreshListView mListView;
    @BindView(R.id.empty_view)
    protected ImageView mEmptyView;
    @BindView(R.id.error_view)
    protected ImageView mErrorView;
    private MyListAdapter adapter;
    /**
     * This same list object is given to the adapter in setupViews. Later clear and addAll calls
     * change it in place, so it must not be reassigned or the adapter would keep showing the old
     * list.
     */
    private ArrayList<CollectionGoodsListResultBodyItem> items = new ArrayList<>();

    /**
     * page is the next page to request. It is incremented after each successful reply, and
     * resetting it to 1 makes the next reply replace the items instead of appending.
     */
    public int page = 1;
    /**
     * pageSize is sent with each request and then overwritten with the size of the page received.
     * Pull-up checks it against 10 to decide whether more pages may exist, and a refresh sets it
     * back to 10.
     */
    public int pageSize = 10;
    public String keyword = "";

    /**
     * toggleEditMode calls this without a null check, so setCallback must run before edit mode is
     * toggled.
     */
    public CollectListActivity.EditModeCallback callback;

    public void setCallback(CollectListActivity.EditModeCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        setupViews();
    }

    /**
     * This visibility hint can arrive before the views are bound. The null check skips the reload
     * then, and otherwise the list reloads from page 1 each time the fragment becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mListView != null) {
                page = 1;
                pageSize = 10;
                requestList(keyword);
            }
        }
    }

    public void setupViews() {
        // The first page is requested before the adapter is attached. The reply is handled in
        // onEvent, which then notifies the adapter.
        requestList(keyword);
        if (adapter == null) {
            adapter = new MyListAdapter(getContext());
        }
        adapter.setItems(items);
        mListView.setAdapter(adapter);
        mListView.getLoadingLayoutProxy().setReleaseLabel("松手刷新");
        mListView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新中");
        mListView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        // BOTH turns on pull-down refresh at the top and pull-up loading of the next page at the
        // bottom.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String updateTime = "上次刷新时间：" + UiUtils.formatTime(System.currentTimeMillis());
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(updateTime);
                // Resetting to page 1 makes onEvent clear the old items before adding the fresh
                // page.
                page = 1;
                pageSize = 10;
                requestList(keyword);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageSize holds the size of the last page; a short page means nothing more to load
                if (pageSize < 10) {
                    // No request is sent in this branch, so nothing else would end the pull-up
                    // indicator. It is dismissed here 300 ms later. For example, a last page of 7
                    // items leaves pageSize at 7, and a pull-up only shows the toast.
                    if (mListView != null) {
                        mListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mListView != null) {
                                    mListView.onRefreshComplete();
                                }
                            }
                        }, 300);
                        Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    requestList(keyword);
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                // the list's header occupies position 0
                intent.putExtra("goods_id", items.get(position - 1).getGoodsId());
                getActivity().startActivity(intent);
            }
        });
        // Retrying from the error view restores the list and hides both placeholders before
        // requesting again with the current page and keyword.
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);
                requestList(keyword);
            }
        });
    }

    private void requestList(String keyword) {
        // Skips the request while detached, since the reply handler needs the host activity.
        if (getActivity() == null) {
            return;
        }
        ApiUtils.getInstance().requestCollectionGoodsList(page, pageSize, keyword);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CollectionGoodsListEvent event) {
        ((CollectListActivity) getActivity()).endWait();
        CollectionGoodsListResult result = event.getResult();
        if (mListView != null) {
            // The pull indicator is ended on every reply, success or failure, before the result is
            // checked.
            mListView.onRefreshComplete();
        }
        if (result != null && result.getResCode() == 1) {
            // A reply of 10 items keeps pageSize at 10, so pull-up keeps loading. A reply of 4
            // sets it to 4, so the next pull-up only shows the toast.
            pageSize = result.getData().getResult().size();
            // page is checked before the increment below. A value of 1 means a refresh or first
            // load, so old rows are dropped, and any later page is appended.
            if (page == 1) {
                items.clear();
            }
            items.addAll(result.getData().getResult());
            page++;
            // An empty list after a successful reply shows the empty view, which is separate from
            // the error view used for failures.
            if (items.size() <= 0) {
                mListView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                // Only replies tagged ALL_COLLECT report the total count to the parent, which
                // receives it with a null catalog.
                if (CollectionGoodsListEvent.ALL_COLLECT == event.getFrom()) {
                    ((CollectGoodsFragment) getParentFragment()).applyCatalog(null, result.getData().getTotalCount());
                }
            }
        } else {
            // A null result or a response code other than 1 shows the event's error text and swaps
            // the list for the error view, and tapping that view retries.
            Toast.makeText(getActivity(), event.getError(), Toast.LENGTH_SHORT).show();
            mListView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Flips the mode, tells the callback and rebinds all rows so their delete views appear or
     * disappear.
     */
    public void toggleEditMode() {
        editMode = !editMode;
        callback.onEditModeChanged(editMode);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unCollectGood(CollectionGoodsDeleteEvent event) {
        ((BasicActivity) getContext()).endWait();
        // On success the row is removed locally by its favorite id instead of reloading the page.
        if (event.getResult().getResCode() == 1) {
            showMessage("取消收藏成功");
            removeItemByFavoriteId(event.getId());
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkErrorEvent(NetWorkErrorEvent event) {
        ((BasicActivity) getContext()).endWait();
    }

    /**
     * Removes only the first row whose favorite id matches. The break also stops the loop before
     * the shortened list could be indexed past its end. If no row matches, the list is unchanged
     * but the adapter is still notified.
     */
    private void removeItemByFavoriteId(int favoriteId) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (items.get(i).getFavoriteId() == favoriteId) {
                items.remove(i);
                break;
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect_list_layout;
    }

    /**
     * Read by every row in bindData. The field is private and is changed only by toggleEditMode.
     */
    private boolean editMode;

    public class MyListAdapter extends BaseListAdapter<CollectionGoodsListResultBodyItem> {
        public MyListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.store_search_result_item;
        }

        @Override
        public BaseListAdapter.ViewHolder createViewHolder(Context context) {
            return new ViewHolder();
        }

        class ViewHolder extends BaseListAdapter.ViewHolder<CollectionGoodsListResultBodyItem> {
            @BindView(R.id.icon)
            ImageView icon;
            @BindView(R.id.name)
            TextView textView1;
            @BindView(R.id.price)
            TextView textView2;
            @BindView(R.id.tv_status)
            TextView tvStatus;
            @BindView(R.id.tv_delete)
            TextView tvDelete;

            @Override
            public void bindData(int position, List<CollectionGoodsListResultBodyItem> items) {
                CollectionGoodsListResultBodyItem item = items.get(position);
                ImageLoader2.load(MyListAdapter.this.context, item.getThumbnail(), icon);
                textView1.setText(item.getName());
                textView2.setText("¥" + item.getPrice());
                // Unavailable goods, meaning marketEnable 0 or disabled 1, hide the price and show
                // the status view instead.
                if (item.getMarketEnable() == 0 || item.getDisabled() == 1) {
                    textView2.setVisibility(View.GONE);
                    tvStatus.setVisibility(View.VISIBLE);
                } else {
                    textView2.setVisibility(View.VISIBLE);
                    tvStatus.setVisibility(View.GONE);
                }
                if (editMode) {
                    tvDelete.setVisibility(View.VISIBLE);
                } else {
                    tvDelete.setVisibility(View.GONE);
                }
                // A new listener is attached on each bind, so it always carries the row's current
                // position.
                tvDelete.setOnClickListener(new DeleteClickListener(position));
            }
        }
    }

    /**
     * The position is captured at bind time. The item is looked up when the dialog opens.
     */
    public class DeleteClickListener implements View.OnClickListener {
        /**
         * Position in items at bind time, used to find the row when the delete view is tapped.
         */
        int position;

        public DeleteClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // isFastClick drops repeated taps so only one confirmation dialog opens.
            if (CommonUtils.isFastClick()) {
                return;
            }
            // The item is read from the shared list when the tap happens and then held by the
            // dialog's confirm action.
            final CollectionGoodsListResultBodyItem item = items.get(position);
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("提示")//提示框标题
                    .setMessage("是否确认要删除")//提示内容
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The same guard on the confirm button keeps a double tap from sending
                            // two delete requests.
                            if (CommonUtils.isFastClick()) {
                                return;
                            }
                            ((BasicActivity) getContext()).startWait();
                            // A null item sends id 0. The reply event carries the id, which
                            // removeItemByFavoriteId uses to drop the row.
                            int id = item == null ? 0 : item.getFavoriteId();
                            ApiUtils.getInstance().requestCollectionGoodsDelete(id);
                        }
                    }).create().show();
        }
    }
}
