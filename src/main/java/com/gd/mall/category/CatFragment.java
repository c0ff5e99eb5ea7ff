/*
 * Shows a two-column category screen: the left list holds top-level categories and the right list
 * holds the children of the selected one. The fragment registers with EventBus in onCreate and
 * unregisters in onDestroy. In between, it asks ApiUtils for the category list whenever the left
 * list is still empty on resume or when the fragment is shown. The main-thread event handler ends
 * the wait indicator, refills both lists, selects the first category and notifies both adapters. A
 * click on the left list then swaps the right list to that category's children and nudges the
 * scroll.
 */
package com.gd.mall.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.gd.mall.R;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.CatListResultBody;
import com.gd.mall.bean.CatListResultBodySon;
import com.gd.mall.event.BaseEventNew;
import com.gd.mall.search.SearchResultActivity;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分类界面
 */
public class CatFragment extends BaseFragment {
    private ListView rightListView;
    private ListView leftListView;
    private RelativeLayout searchLayout;
    private CatLeftAdapter leftAdapter;
    private CatRightAdapter rightAdapter;
    /**
     * Top-level categories from the last successful response. The list is cleared and refilled in
     * place rather than replaced, and an empty list is what triggers a new request.
     */
    private List<CatListResultBody> leftItems = new ArrayList();
    /**
     * Children of the selected left item, refilled in place on every left click and every
     * response.
     */
    private List<CatListResultBody> rightItems = new ArrayList();

    @Override
    public int getLayoutId() {
        return R.layout.kinds_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    private void initViews()
    {
        // Pads the top bar by the status bar height so its content starts below the status bar.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
        rootView.findViewById(R.id.top_bar_view).setPadding(0, statusBarHeight, 0, 0);

        leftListView = ((ListView)rootView.findViewById(R.id.lv_left));
        rightListView = ((ListView)rootView.findViewById(R.id.lv_right));
        searchLayout = ((RelativeLayout)rootView.findViewById(R.id.rl_search_cat));

        leftAdapter = new CatLeftAdapter(getContext());
        leftAdapter.setItems(leftItems);
        leftListView.setAdapter(leftAdapter);

        rightAdapter = new CatRightAdapter(getContext());
        rightAdapter.setItems(rightItems);
        rightListView.setAdapter(rightAdapter);

        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Recording the position alone repaints nothing; notifyDataSetInvalidated makes
                // the left list rebind its rows so the highlight moves.
                leftAdapter.setSelectedPosition(position);
                leftAdapter.notifyDataSetInvalidated();
                rightItems.clear();
                // Replaces the right column with the clicked category's children; addAll needs
                // that children list to be non-null.
                rightItems.addAll(leftItems.get(position).children);
                rightAdapter.notifyDataSetChanged();

                scrollLeftListTo(position);
            }
        });

        searchLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(CatFragment.this.getContext(), SearchResultActivity.class);
                CatFragment.this.startActivity(intent);
            }
        });
    }

    // Scrolls the left list by one row towards the clicked position so that neighbouring items stay visible
    private void scrollLeftListTo(int position)
    {
        // Example with 20 rows and rows 0 to 9 visible: middle is (9-0)/2+0 = 4. A click on row 2
        // decrements firstVisible to -1, clamps it to 0 and scrolls there, while a click on row 7
        // scrolls to row 10. A click exactly on the middle row does not scroll.
        int count = this.leftAdapter.getCount();
        int firstVisible = this.leftListView.getFirstVisiblePosition();
        int lastVisible = this.leftListView.getLastVisiblePosition();
        int middle = (lastVisible - firstVisible) / 2 + firstVisible;
        if ((position < middle) && (firstVisible >= 0))
        {
            int target = --firstVisible < 0 ? 0 : firstVisible;
            this.leftListView.smoothScrollToPosition(target);
        }
        else if ((position > middle) && (lastVisible <= --count))
        {
            int next = lastVisible + 1;
            int target = next > count ? count : next;
            this.leftListView.smoothScrollToPosition(target);
        }
    }

    private void requestCatList2()
    {
        ((BasicActivity)getActivity()).startWait();
        ApiUtils.getInstance().requestCatList(0);
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEvent(BaseEventNew<BaseResultNew<CatListResultBodySon>> event)
    {
        ((BasicActivity)getActivity()).endWait();
        BaseResultNew result = event.result;
        if ((result != null) && (result.data != null))
        {
            this.leftItems.clear();
            this.leftItems.addAll(((CatListResultBodySon)result.data).cat_tree);
            this.leftAdapter.notifyDataSetChanged();
            this.rightItems.clear();
            // An empty cat_tree leaves the right column empty instead of failing on get(0).
            if (!this.leftItems.isEmpty()) {
                this.rightItems.addAll(((CatListResultBody)this.leftItems.get(0)).children);
            }
            this.rightAdapter.notifyDataSetChanged();
            // Selection is reset to the first row on every response, matching the right column
            // just filled from item 0.
            this.leftAdapter.setSelectedPosition(0);
            this.leftAdapter.notifyDataSetInvalidated();
            return;
        }
        // Reached when the response or its data is null. The lists keep their previous contents,
        // so a later resume or show retries only if they are still empty.
        Toast.makeText(MyApplication.getAppContext(), "网络中断，请稍后再试！", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) { initViews(); }

    @Override
    public void onDestroy()
    {
        // Pairs with the register call in onCreate so EventBus stops delivering events to this
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Fetches only while nothing has loaded, so a successful load is not repeated on every
        // return to the screen.
        if ((this.leftItems == null) || (this.leftItems.size() == 0)) {
            requestCatList2();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        // Show and hide transactions do not call onResume, so this repeats the empty-list check
        // when the fragment becomes visible again.
        if (hidden) {
            return;
        }
        if ((this.leftItems == null) || (this.leftItems.size() == 0)) {
            requestCatList2();
        }
    }
}
