/*
 * Shows the comments of one product in a pull-to-refresh list, filtered by the grade tab the user
 * picks. Requests go out through ApiUtils and results come back as GoodsCommentListEvent on the
 * main thread, so the fragment registers with EventBus in onCreate and unregisters in onDestroy.
 * gradeFilter is shared by the request, the tab clicks and the event handler: a reply is applied
 * only if its grade still matches, and then names are masked and the adapter is refreshed.
 * setGoodsId, setCommentDegree and setFilterKeyword must be called before onCreate and initViews,
 * since those read the values only once.
 */
package com.gd.mall.productdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.bean.GoodsCommentListRequestBody;
import com.gd.mall.bean.GoodsCommentListResult;
import com.gd.mall.bean.GoodsCommentListResultBodyItem;
import com.gd.mall.event.GoodsCommentListEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.UiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentFragment extends BaseFragment {
    @BindView(R.id.listview) public PullToRefreshListView mListView;
    @BindView(R.id.comment_degree) public TextView mCommentDegree;
    @BindView(R.id.empty) public TextView mEmptyView;//空页面
    @BindView(R.id.all) public TextView mTvAll;
    @BindView(R.id.good) public TextView mTvGood;
    @BindView(R.id.average) public TextView mTvAverage;
    @BindView(R.id.bad) public TextView mTvBad;
    @BindView(R.id.havepic) public TextView mTvHavePic;
    private int gradeFilter;//0-全部;1-差评;2-中评;3-好评

    /**
     * Text for the rating label; setCommentDegree fills it, and only initViews shows it.
     */
    private String degreeText = "";
    /**
     * Keyword handed to the adapter once in initViews; setFilterKeyword calls made after that do
     * not reach the adapter.
     */
    private String adapterFilter = "";
    private int goodsId;
    private CommentAdapter commentAdapter;
    /**
     * Replaced as a whole by each accepted reply; a null or empty list shows the empty view
     * instead of the list.
     */
    private ArrayList<GoodsCommentListResultBodyItem> comments;
    /**
     * Currently highlighted tab; it starts as the all tab in initViews, and selectTab needs it to
     * be non-null.
     */
    private TextView selectedTab;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before the first request is sent means the reply event has a subscriber when
        // it is posted.
        EventBus.getDefault().register(this);

        gradeFilter = 0;
        requestComments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Always asks for page 1 with 100 items and type 1, for the current goodsId and gradeFilter;
     * no later pages are requested.
     */
    private void requestComments() {
        GoodsCommentListRequestBody body = new GoodsCommentListRequestBody();
        body.setGoodsId(goodsId);
        body.setType(1);
        body.setPageNo(1);
        body.setPageSize(100);
        body.setGrade(gradeFilter);
        ApiUtils.getInstance().requestGoodsCommentList(body);
    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_fragment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mCommentDegree.setText(degreeText);
        mTvAll.setSelected(true);
        selectedTab = mTvAll;

        mListView.getLoadingLayoutProxy().setReleaseLabel("松手刷新");
        mListView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新中");
        mListView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-to-refresh requests the current grade again and stamps the label with the
                // time of the pull.
                String label = "上次刷新时间：" + UiUtils.formatTime(System.currentTimeMillis());
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                requestComments();
            }
        });

        commentAdapter = new CommentAdapter(getActivity());
        // Starts empty, so updateEmptyState shows the empty view until a matching reply arrives.
        comments = new ArrayList<>();
        commentAdapter.setData(comments);
        commentAdapter.setFilter(adapterFilter);
        mListView.setAdapter(commentAdapter);

        updateEmptyState();
    }

    @OnClick({ R.id.all, R.id.good, R.id.average, R.id.bad, R.id.havepic})
    public void onClick(View view) {
        // Fast repeated clicks are dropped before the filter changes or a request is sent.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }

        // Grade codes follow the gradeFilter mapping, e.g. the bad tab sets 1. The havepic tab
        // reaches default: grade and highlight stay as they are, but a request is still sent.
        switch (view.getId()) {
            case R.id.all:
                gradeFilter = 0;
                selectTab(mTvAll);
                break;
            case R.id.average:
                gradeFilter = 2;
                selectTab(mTvAverage);
                break;
            case R.id.bad:
                gradeFilter = 1;
                selectTab(mTvBad);
                break;
            case R.id.good:
                gradeFilter = 3;
                selectTab(mTvGood);
                break;
            default:
                break;
        }

        requestComments();
    }

    /**
     * Moves the selected state from the old tab to the new one; clicking the tab that is already
     * selected changes nothing.
     */
    private void selectTab(TextView textView) {
        if (selectedTab != textView) {
            selectedTab.setSelected(false);
            selectedTab = textView;
            selectedTab.setSelected(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoodsCommentListEvent event) {
        // The refresh spinner is stopped for every reply, including replies dropped below for a
        // stale grade.
        if (mListView != null) {
            mListView.onRefreshComplete();
        }

        GoodsCommentListResult result = event.getResult();

        // A reply whose grade differs from gradeFilter is ignored. If the user taps bad (1) and
        // then good (3) and the bad reply arrives last, it does not replace the good list.
        if (result != null && event.getGrade() == gradeFilter) {
            comments = result.getData().getList();
            // Names are masked on the new list before the adapter gets it, so unmasked names are
            // not shown.
            maskUserNames();
            refreshAdapter();
        }
    }

    private void refreshAdapter() {
        // Does nothing until initViews has created the adapter, so a reply that arrives before
        // then is not displayed.
        if (commentAdapter != null) {
            commentAdapter.setData(comments);
            commentAdapter.notifyDataSetChanged();
            updateEmptyState();
        }
    }

    private void updateEmptyState() {
        // Needs the views bound in initViews; only initViews and refreshAdapter call it, and
        // refreshAdapter first checks that the adapter exists.
        if (comments == null || comments.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setFilterKeyword(String filter) {
        adapterFilter = filter;
    }

    /**
     * Zero or a negative value gives "暂无"; otherwise the double is printed with a percent sign, so
     * 98.5 becomes "98.5%" and 100 becomes "100.0%".
     */
    public void setCommentDegree(double degree) {
        if (degree <= 0) {
            degreeText = "暂无";
        } else {
            degreeText = degree + "%";
        }
    }

    private void maskUserNames() {
        // 用户名显示时，要把前后两个字符显示出来，中间用**代替
        if (comments != null) {
            for (GoodsCommentListResultBodyItem item : comments) {
                String name = item.getUname();
                // Names shorter than two characters are kept. Longer ones keep only their first
                // and last characters, so "alice" becomes "a**e" and "ab" becomes "a**b". Items
                // are changed in place.
                if (!TextUtils.isEmpty(name) && name.length() >= 2) {
                    item.setUname(name.charAt(0) + "**" + name.charAt(name.length() - 1));
                }
            }
        }
    }
}
