/*
 * Shows the user's collected-goods catalogs in a grid and passes a tapped catalog up to the parent
 * CollectGoodsFragment. Each resume calls loadData, which shows the host's wait indicator and asks
 * ApiUtils for the catalogs. The reply comes back on the main thread as a
 * CollectGoodsCatalogEvent, whose handler appends one extra entry and fills the adapter, or shows
 * the error view when the data is null. The fragment subscribes to EventBus in initViews and
 * unsubscribes in onDetach. It casts its parent to CollectGoodsFragment and its host to
 * BasicActivity and CollectListActivity, so it works only inside those.
 */
package com.gd.mall.account.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.account.activity.CollectListActivity;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.basic.BaseListAdapter;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.CollectGoodsCatalog;
import com.gd.mall.event.CollectGoodsCatalogEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectGoodsCatalogFragment extends BaseFragment {
    @BindView(R.id.catalog_gridview)
    GridView catalogGridview;
    @BindView(R.id.error_view)
    ImageView errorView;

    private MyGridAdapter adapter;
    private List<CollectGoodsCatalog> catalogs = new ArrayList<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Subscribes so the catalog reply, which arrives as an EventBus event rather than a return
        // value, reaches onEvent.
        EventBus.getDefault().register(this);
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the grid reflects changes made on other screens.
        loadData();
    }

    private void initListeners() {
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        catalogGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the list that onEvent built, including the appended entry,
                // which sits last. The parent's selectedIndex is passed through with the tapped
                // catalog.
                if (!ListUtils.isEmpty(catalogs)) {
                    ((CollectGoodsFragment) getParentFragment()).applyCatalog(catalogs.get(position), ((CollectGoodsFragment) getParentFragment()).selectedIndex);
                }
            }
        });
    }

    private void loadData() {
        // Skips the request when the fragment is not attached, because the cast below needs a host
        // activity.
        if (getActivity() == null) {
            return;
        }
        ((BasicActivity) getContext()).startWait();
        // Hides a previous error before retrying, so a tap on the error view starts from the grid
        // state.
        errorView.setVisibility(View.GONE);
        catalogGridview.setVisibility(View.VISIBLE);
        ApiUtils.getInstance().requestCollectionGoodsCatalog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CollectGoodsCatalogEvent event) {
        ((BasicActivity) getContext()).endWait();
        ((CollectListActivity) getActivity()).endWait();
        // Replaces the list with the event's own list, so the add below changes that object.
        catalogs = event.getData();
        CollectGoodsCatalog catalog = new CollectGoodsCatalog();
        // The appended entry's count is the parent's selectedIndex as text. For example,
        // selectedIndex 5 gives the count "5", which the cell shows in parentheses after the
        // entry's name.
        catalog.setCount("" + ((CollectGoodsFragment) getParentFragment()).selectedIndex);
        catalog.setName("全部商品");
        if (catalogs != null) {
            catalogs.add(catalog);
            // The adapter is created once and reused on later replies, and only its items are
            // swapped.
            if (adapter == null) {
                adapter = new MyGridAdapter(getContext());
            }
            adapter.setItems(catalogs);
            catalogGridview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            // A null list shows the error view instead of the grid, and tapping that view calls
            // loadData again.
            errorView.setVisibility(View.VISIBLE);
            catalogGridview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect_catalog_layout;
    }

    public class MyGridAdapter extends BaseListAdapter<CollectGoodsCatalog> {
        public MyGridAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.catalog_item;
        }

        @Override
        public BaseListAdapter.ViewHolder createViewHolder(Context context) {
            return new ViewHolder();
        }

        class ViewHolder extends BaseListAdapter.ViewHolder<CollectGoodsCatalog> {
            @BindView(R.id.catalog_name)
            TextView textView1;

            @Override
            public void bindData(int position, List<CollectGoodsCatalog> items) {
                CollectGoodsCatalog catalog = items.get(position);
                // Each cell shows the catalog name followed by its count in parentheses, for
                // example "Shoes(3)".
                textView1.setText(catalog.getName() + "(" + catalog.getCount() + ")");
            }
        }
    }
}
