/*
 * Shows a product's sale records, received over the default EventBus, in a list sorted by the
 * items' own ordering, and swaps in an empty-state image when there are none. The fragment
 * registers in onCreate and unregisters in onDestroy; records already held in the field are given
 * to the adapter when initViews runs.
 */
package com.gd.mall.productdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.bean.GoodsSailRecordListResult;
import com.gd.mall.bean.GoodsSailRecordListResultBodyItem;
import com.gd.mall.event.GoodsSailRecordListEvent;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductPurchaseHistoryFragment extends BaseFragment {

    @BindView(R.id.listview)
    public ListView mListView;
    @BindView(R.id.empty)
    public ImageView mEmpty;
    private ProductPurshaseHistoryAdapter adapter;

    private ArrayList<GoodsSailRecordListResultBodyItem> records;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        adapter = new ProductPurshaseHistoryAdapter(getContext());
        adapter.setData(records);
        mListView.setAdapter(adapter);
        refreshEmptyState();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final GoodsSailRecordListEvent event) {
        // A null result leaves the current records and list as they were; only the empty state is
        // re-evaluated.
        final GoodsSailRecordListResult result = event.getResult();
        if (result != null) {
            records = result.getData().getList();
            // Sorts the received list in place by the natural ordering of its items.
            Collections.sort(records);
            adapter.setData(records);
            adapter.notifyDataSetChanged();
        }
        refreshEmptyState();
    }

    private void refreshEmptyState() {
        // A null list, before any event, and an empty list both show the empty image.
        if (records == null || records.size() == 0) {
            mEmpty.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            mEmpty.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_purchase_history_fragment;
    }
}
