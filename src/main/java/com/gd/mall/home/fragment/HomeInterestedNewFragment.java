/*
 * Shows a goods list as a two-column grid. initAllMembersView sets up the adapter, the layout
 * manager and the item spacing once. setData then passes each new list to that adapter.
 */
package com.gd.mall.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BasicFragment;
import com.gd.mall.bean.Boutique;
import com.gd.mall.bean.GoodsProductList;
import com.gd.mall.home.adapter.InterestedGoodsAdapter;
import com.gd.mall.home.decoration.GoodsItemDecoration;

import java.util.ArrayList;

public class HomeInterestedNewFragment extends BasicFragment {

    @BindView(R.id.rv_goods)
    public RecyclerView rvGoods;

    private InterestedGoodsAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.goods_grid_layout;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        adapter = new InterestedGoodsAdapter(getActivity());
        rvGoods.setAdapter(adapter);
        // This grid layout manager turns off vertical scrolling, so the RecyclerView does not
        // scroll its items by itself. It uses the application context, not the activity.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MyApplication.getContext(), 2, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        GoodsItemDecoration itemDecor = new GoodsItemDecoration(10, 2);
        rvGoods.addItemDecoration(itemDecor);
        rvGoods.setLayoutManager(gridLayoutManager);
    }

    public void setData(GoodsProductList goodProductList) {
        if (goodProductList != null) {
            // The adapter is created in initAllMembersView, so this must run after it. A null
            // argument is ignored; otherwise the list goes to update exactly as getList returns
            // it.
            ArrayList<Boutique> productList = goodProductList.getList();
            adapter.update(productList);
        }
    }
}
