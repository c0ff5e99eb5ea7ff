/*
 * Shows a paged, pull-to-refresh grid of banner or advert goods under a title passed in the
 * launching intent. startSearch sends a request with the current page number and page size. The
 * reply comes back over EventBus as a RequestBannerGoodsEvent, and onEvent either replaces or
 * extends the list. It also records whether another page exists and advances the page number. A
 * pull-down restarts from page 1, and a pull-up loads the next page only while more remain.
 * Tapping a cell opens that product's detail page.
 */
package com.gd.mall.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.BannerGoods;
import com.gd.mall.bean.BannerGoodsResultBody;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.event.RequestBannerGoodsEvent;
import com.gd.mall.home.adapter.BannerGoodsAdapter;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.ApiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: Banner和广告商品更多列表
 */
public class BannerGoodsActivity extends BasicActivity implements AdapterView.OnItemClickListener {
    /**
     * Sent with every request as "pageSize". It is put into mParams once, in onCreate.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Page to request next. It starts at 1, is reset to 1 by a pull-down, and is raised in onEvent
     * only when the reply reports another page. Example: page 1 comes back with hasNext true, so
     * this becomes 2 and the next pull-up fetches and appends page 2.
     */
    private int mPageNo = 1;
    @BindView(R.id.listview)
    public PullToRefreshGridView mListView;
    private BannerGoodsAdapter mAdapter;
    @BindView(R.id.empty)
    public TextView mEmpty;

    /**
     * Request parameters reused for every call. pageSize stays fixed, and pageNo is overwritten
     * before each request.
     */
    private HashMap<String, Object> mParams;
    private List<BannerGoods> mDatas;
    @BindView(R.id.title)
    public TextView mTitle;
    /**
     * Copied from the last reply's hasNext. It decides whether a pull-up sends a request or just
     * closes the footer.
     */
    private boolean hasMore = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must come before the first request so that onEvent receives the reply.
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        mParams = new HashMap<>();
        mParams.put("pageSize", PAGE_SIZE);
        String str = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(str)) {
            mTitle.setText(str);
        }else{
            mTitle.setText("");
        }
        // BOTH enables pull-down to refresh and pull-up to load more.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Going back to page 1 makes onEvent replace the list instead of appending to it.
                mPageNo = 1;
                startSearch();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                if (hasMore) {
                    startSearch();
                } else {
                    if (mListView != null) {
                        // With nothing left to load, the footer is closed after 300 ms rather than
                        // at once, and a "no more" toast is shown.
                        mListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mListView.onRefreshComplete();
                            }
                        }, 300);
                        Toast.makeText(BannerGoodsActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        mDatas = new ArrayList<>();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mAdapter = new BannerGoodsAdapter(this);
        mListView.setAdapter(mAdapter);

        // The first load asks for page 1.
        startSearch();
    }

    private void startSearch()
    {
        // Shows the waiting state. onEvent ends it when the reply arrives.
        startWait();
        mParams.put("pageNo", mPageNo);
        ApiUtils.getInstance().requestBannerGoods(mParams);
    }

    @Override
    public void setWindowParams() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Delivered on the main thread. It ends the wait and the refresh animation before looking at
     * the result, so both stop even when the request failed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RequestBannerGoodsEvent event) {
        endWait();
        if (mListView != null)
            mListView.onRefreshComplete();
        BaseResultNew result = event.getResult();
        if (result != null && result.data != null)
        {
            BannerGoodsResultBody body = (BannerGoodsResultBody) result.data;
            if (body != null) {
                // mPageNo above 1 means a page after the first, because it was advanced after the
                // previous reply. Such a page is appended, while page 1 replaces the list.
                if (mPageNo > 1) {
                    mDatas.addAll(body.list);
                } else {
                    // Keeps the reply's own list. Later pages are appended into that same list
                    // object.
                    mDatas = body.list;
                }
                mAdapter.setGoodsList(mDatas);
                hasMore = body.hasNext;
                // Only advanced when there is another page, so a pull-up after the last page does
                // not skip past the end.
                if (hasMore)
                    mPageNo++;
            }
        }
        // The empty text replaces the grid whenever no goods are held. This includes a failed
        // first request.
        if (mDatas == null || mDatas.size() == 0) {
            mListView.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
        }
    }

    @Override public void initAllMembersView(Bundle savedInstanceState) {

    }

    @OnClick({R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * position indexes mDatas, the list last handed to the adapter. The detail page receives
     * goods_id converted to an int, and an empty id shows a message instead.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (!TextUtils.isEmpty(mDatas.get(position).goods_id)) {
            Intent intent = new Intent(this, ProductDetailActivity.class);
            intent.putExtra("goods_id", Integer.parseInt(mDatas.get(position).goods_id));
            startActivity(intent);
        }else{
            showMessage("商品id无效");
        }
    }

    /**
     * Launch helper. The title travels as the "title" extra that onCreate reads.
     */
    public static void start(Context context,String str)
    {
        Intent intent = new Intent(context,BannerGoodsActivity.class);
        intent.putExtra("title",str);
        context.startActivity(intent);
    }

    @Override public int getContentViewId() {
        return R.layout.activity_moregoods_list;
    }


}
