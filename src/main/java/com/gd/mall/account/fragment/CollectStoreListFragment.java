/*
 * Shows a paged, pull-to-refresh list of the user's collected stores and opens a store's page when
 * its row is tapped. requestStoreList asks ApiUtils for page pageIndex of size pageSize and starts
 * the host activity's wait indicator. The answer comes back as a CollectionStoreListEvent on the
 * main thread through EventBus. onEvent then appends the page, advances pageIndex and switches
 * between the list, the empty image and the error image. Pull-down, becoming visible and tapping
 * the error image all restart from page 1 or retry the current page.
 */
package com.gd.mall.account.fragment;

import android.content.Context;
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
import com.gd.mall.bean.CollectionStoreListResult;
import com.gd.mall.bean.CollectionStoreListResultBody;
import com.gd.mall.bean.CollectionStoreListResultBodyItem;
import com.gd.mall.event.CollectionStoreListEvent;
import com.gd.mall.store.activity.StoreMainActivity;
import com.gd.mall.utils.ApiUtils;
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
 * The host activity must be a CollectListActivity, since requestStoreList and onEvent cast
 * getActivity() to it to start and end the wait indicator.
 */
public class CollectStoreListFragment extends BaseFragment{
    @BindView(R.id.collect_listview)
    protected PullToRefreshListView mListView;

    @BindView(R.id.empty_view)
    protected ImageView mEmptyView;

    @BindView(R.id.error_view)
    protected ImageView mErrorView;

    private MyListAdapter adapter;
    /**
     * Shared with the adapter by reference through setItems, so clearing or appending here changes
     * the rows once notifyDataSetChanged runs.
     */
    private ArrayList<CollectionStoreListResultBodyItem> storeItems = new ArrayList<>();

    /**
     * pageIndex is the next page to ask for and pageSize also records the size of the last page
     * received; onEvent overwrites it and onPullUpToRefresh compares it with 10.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Registration has to happen before the first request so that the response event reaches
        // onEvent; it is undone in onDetach.
        EventBus.getDefault().register(this);
        initListView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A non-null mListView means the views are bound. Each time the tab becomes visible it
        // drops the shown rows and reloads from page 1.
        if (isVisibleToUser && mListView != null){
            storeItems.clear();
            adapter.notifyDataSetChanged();
            pageIndex = 1;
            pageSize = 10;
            requestStoreList();
        }
    }

    private void initListView() {
        requestStoreList();

        if (adapter == null) {
            adapter = new MyListAdapter(this.getContext());
        }
        adapter.setItems(storeItems);
        mListView.setAdapter(adapter);

        mListView.getLoadingLayoutProxy().setReleaseLabel("松手刷新");
        mListView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新中");
        mListView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        // BOTH lets the user pull down to reload from page 1 and pull up to fetch the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = "上次刷新时间：" + UiUtils.formatTime(System.currentTimeMillis());
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Clearing before the request and resetting to page 1 with size 10 makes onEvent
                // treat the answer as a fresh first page.
                storeItems.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                pageSize = 10;
                requestStoreList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A page shorter than the requested size means there is nothing more to load
                if (pageSize < 10){
                    if (mListView != null){
                        // No request is made here, so nothing would end the refresh animation;
                        // this posts onRefreshComplete after 300 ms instead. For example, a last
                        // page of 7 items leaves pageSize at 7, and the next pull-up ends this
                        // way.
                        mListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mListView != null){
                                    mListView.onRefreshComplete();
                                }
                            }
                        },300);
                        Toast.makeText(getActivity(),"没有更多了",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    requestStoreList();
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are shifted by one by the list's header
                CollectionStoreListResultBodyItem item = storeItems.get(position - 1);
                StoreMainActivity.startActivity(getActivity(),item.getStoreId());
            }
        });

        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the list again before retrying with the unchanged pageIndex and pageSize.
                mListView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);
                requestStoreList();
            }
        });
    }

    private void requestStoreList() {
        // Returns without a request while the fragment is not attached to an activity.
        if (getActivity() == null){
            return;
        }
        ApiUtils.getInstance().requestCollectionStoreList(pageIndex,pageSize);
        ((CollectListActivity)getActivity()).startWait();
    }

    /**
     * Runs on the main thread, so it can change view visibility directly. It first ends the wait
     * indicator and the refresh animation, whatever the result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CollectionStoreListEvent event) {
        ((CollectListActivity)getActivity()).endWait();
        CollectionStoreListResult result = event.getResult();
        if (mListView != null) {
            mListView.onRefreshComplete();
        }
        // Only a non-null result with resCode 1 counts as success; anything else shows the event's
        // error text and the error image.
        if (result != null && result.getResCode() == 1){
            CollectionStoreListResultBody data = result.getData();
            // Remembers how many items this page held. For example, 10 keeps paging open, while 4
            // makes the next pull-up stop without a request.
            pageSize = data.getResult().size();
            // The page-1 clear here guards against rows that arrived between the reset and this
            // answer.
            if (pageIndex == 1){
                storeItems.clear();
            }
            storeItems.addAll(data.getResult());
            // After a first page of 10 items, pageIndex becomes 2, so the next pull-up asks for
            // page 2.
            pageIndex++;

            // An empty first page shows the empty image instead of a blank list.
            if (storeItems.size() <= 0){
                mListView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }else {
                mEmptyView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

        }else {
            Toast.makeText(getActivity(),event.getError(),Toast.LENGTH_SHORT).show();
            mListView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregistering in onDetach, not in onDestroyView, keeps events arriving while the view is
        // gone, which is why onEvent checks mListView for null.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() { return R.layout.fragment_store_collect_list_layout; }

    /**
     * Inner class so that rows reuse this fragment's list items through BaseListAdapter and
     * inflate the store_search_result_item layout.
     */
    public class MyListAdapter extends BaseListAdapter {

        public MyListAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseListAdapter.ViewHolder createViewHolder(Context context) {
            return new ViewHolder();
        }

        @Override
        public int getLayoutId() {
            return R.layout.store_search_result_item;
        }

        /**
         * Its icon, textView1 and textView2 fields are filled by
         * CollectStoreListFragment$MyListAdapter$ViewHolder_ViewBinding.
         */
        class ViewHolder extends BaseListAdapter.ViewHolder<CollectionStoreListResultBodyItem>{
            @BindView(R.id.icon)
            ImageView icon;

            @BindView(R.id.name)
            TextView textView1;

            @BindView(R.id.price)
            TextView textView2;

            @Override
            public void bindData(int position, List<CollectionStoreListResultBodyItem> data) {
                CollectionStoreListResultBodyItem bodyItem = data.get(position);

                ImageLoader2.load(MyListAdapter.this.context,bodyItem.getStoreLogo(),icon);
               textView1.setText(bodyItem.getStoreName());
                // Scales the rate by 100 before appending the percent sign; for example, a rate of
                // 0.5 shows as 50.0%.
                textView2.setText("好评率："+bodyItem.getPraiseRate()*100.0F+"%");
            }
        }
    }

}
