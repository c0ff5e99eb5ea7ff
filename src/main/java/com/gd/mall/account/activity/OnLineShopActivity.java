/*
 * Lists the stores of one type in a pull-to-refresh list that pages five stores at a time, with a
 * search box. The store type from the intent picks the title and goes into every request. Each
 * answer arrives as a `SettledStoreResultEvent` on the main thread: page 1 replaces the list and
 * later pages append to it. `mPage` and `haseMore` are shared by the refresh listener, the search
 * button and the event handler. Pulling down and searching reset `mPage` to 1, pulling up asks for
 * the current `mPage`, and the handler moves `mPage` forward only while the server reports more
 * data.
 */
package com.gd.mall.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.account.adapter.OnLineShopAdapter;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.Store;
import com.gd.mall.event.SettledStoreResultEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.UiUtils;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnLineShopActivity extends TitleBarBasicActivity {

    /**
     * Number of stores requested per page.
     */
    private static final int PAGESIZE = 5;

    /**
     * Titles indexed by the `store_type` extra minus one, so type 1 uses the first entry.
     */
    private static final String[] TYPE = new String[]{"企业品牌网店", "金牌网店", "个体网店", "银牌网店"};

    private static final String DEFAULT_TITLE = "店铺";

    private Context mContext;

    private List<Store> data = new ArrayList<>();

    private int mPage = 1;

    private OnLineShopAdapter mAdapter;

    /**
     * Replaced by the intent extra; a missing extra gives -1, which keeps the default title and is
     * still sent in every request.
     */
    private int mStroeType = 1;

    private PullToRefreshListView mListView;

    private boolean haseMore = true;


    private EditText mSearchEt;

    private ImageView mSearchIv;

    @Override
    public View ContentView() {
        View view = View.inflate(this, R.layout.other_store_activity_layout, null);
        mContext = this;
        Intent intent = getIntent();
        String title = DEFAULT_TITLE;
        if (null != intent) {
            mStroeType = intent.getIntExtra("store_type", -1);

            // The range check keeps the index inside the array: type 3 maps to `TYPE[2]`, while 0,
            // -1 or 5 leave the title "店铺".
            if (mStroeType >= 1 && mStroeType <= TYPE.length) {
                title = TYPE[mStroeType - 1];
            }
        }
        setTitle(title);
        // Registered before the first request so its answer can be received; it is unregistered in
        // `onDestroy`.
        EventBus.getDefault().register(this);
        initView(view);
        // The first load asks for page 1 with an empty search text.
        ApiUtils.getInstance().requestSettledStore(mPage, PAGESIZE, "", mStroeType, SettledStoreResultEvent.FROM_OTHER);
        return view;
    }

    private void initView(View view) {
        mListView = (PullToRefreshListView) view.findViewById(R.id.lv_coin);
        View emptyView = view.findViewById(R.id.tv_empty_view);
        mListView.setEmptyView(emptyView);
        ILoadingLayout headerLayout = mListView.getLoadingLayoutProxy(true, false);
        headerLayout.setPullLabel("下拉刷新");
        headerLayout.setRefreshingLabel("正在刷新中");
        headerLayout.setReleaseLabel("松手刷新");
        headerLayout.setLastUpdatedLabel("上次刷新时间：" + UiUtils.formatTime(System.currentTimeMillis()));
        ILoadingLayout footerLayout = mListView.getLoadingLayoutProxy(false, true);
        footerLayout.setPullLabel("加载更多");
        footerLayout.setRefreshingLabel("正在加载中");
        footerLayout.setReleaseLabel("松手加载更多");
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // `PULL_FROM_END` is the pull-up gesture that loads the next page.
                if (pullToRefreshBase.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {//向上
                    if (haseMore) {
                        packRequest();
                    } else {
                        showMessage("没有更多数据");
                        // With no further pages no request is sent, so the refresh state is
                        // stopped here. It is posted so it runs after this listener returns, and
                        // it is skipped if the activity has been destroyed meanwhile.
                        mListView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isDestroyed()) return;
                                mListView.onRefreshComplete();//停止下拉刷新
                            }
                        });
                    }
                } else {
                    // Pulling down goes back to page 1, so the handler clears the old rows.
                    mPage = 1;
                    packRequest();
                }
            }
        });
        //搜索框
        mSearchEt = (EditText) view.findViewById(R.id.search_input);
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//聚焦搜索按钮可用时，点击搜索
                    // This listener is attached before `mSearchIv` is assigned further down, so
                    // the null check covers a search key pressed in between.
                    if (mSearchIv != null) {
                        mSearchIv.callOnClick();
                    }
                    return true;
                }
                return false;
            }
        });

        mSearchIv = (ImageView) view.findViewById(R.id.iv_search);
        mSearchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                mPage = 1;
                packRequest();
            }
        });
        mAdapter = new OnLineShopAdapter(this);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Every page request reuses the current trimmed search text, so paging keeps the active
     * filter.
     */
    private void packRequest() {
        String situation = mSearchEt.getText().toString().trim();
        ApiUtils.getInstance().requestSettledStore(mPage, PAGESIZE, situation, mStroeType, SettledStoreResultEvent.FROM_OTHER);
    }

    /**
     * 网店记录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SettledStoreResultEvent event) {
        // The loading and refresh states stop before the result is checked, so a failed or empty
        // event does not leave the list spinning.
        dismissLoading();
        if (null != mListView) {
            mListView.onRefreshComplete();//停止下拉刷新
        }
        if (null == event || null == event.getResult()) {
            return;
        }
        // A non-1 result code shows the description and keeps the rows already listed.
        if (event.getResult().getResCode() != 1) {
            showMessage("" + event.getResult().getResDesc());
            return;
        }
        haseMore = event.getResult().getData().isHasMore();
        ArrayList<Store> stores = event.getResult().getData().getStoresList();

        // Trace: page 1 returns 5 stores with more available, giving 5 rows and `mPage` 2. Page 2
        // then returns 3 stores with none left, giving 8 rows, and `mPage` stays 2 while pulling
        // up only shows "没有更多数据".
        if (mPage == 1) {
            data.clear();
        }
        data.addAll(stores);
        if (haseMore) {
            // When no more data exists `mPage` is not advanced, because the pull-up branch will
            // not request again.
            mPage++;
        }
        if (null != mAdapter) {
            mAdapter.setItems(data);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
