/*
 * Shows a paged goods list for one source flag under a header image with a rules button, and shows
 * rule text in a dialog. loadData requests page 1, onEvent takes the QFZQGoodsEvent reply,
 * replaces or appends goods and advances page, and onLoadMore fetches the next page. Each
 * successful reply also updates ruleContent, which both the header button and the first-visit
 * dialog read. A preference flag keyed by source flag records that the dialog was shown.
 */
package com.gd.mall.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.bean.BaseListResult;
import com.gd.mall.bean.ClassificationGoodsItem;
import com.gd.mall.bean.QFZQListResult;
import com.gd.mall.event.QFZQGoodsEvent;
import com.gd.mall.home.adapter.XRMFZQGoodsAdapter;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.utils.SettingsPreferences;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshBase;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XRSDMFZQFragment extends BaseRefreshFragment {
    @BindView(R.id.pull_to_refresh_view)
    YCPullToRefreshListView mRefreshView;

    public static XRSDMFZQFragment newInstance(int sourceFlag, String title){
        Bundle bundle = new Bundle();
        bundle.putInt("sourceFlag",sourceFlag);
        bundle.putString("title",title);
        XRSDMFZQFragment fragment = new XRSDMFZQFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private int sourceFlag;
    private XRMFZQGoodsAdapter goodsAdapter;
    private int page  = 1;
    private boolean hasNext = true;
    private List<ClassificationGoodsItem> goodsList;
    private String ruleContent;

    @Override
    public void initView(View view) {
        sourceFlag = getArguments().getInt("sourceFlag");
        // Falls back to a default heading when the title argument is null or empty.
        setTitle(TextUtils.isEmpty(getArguments().getString("title"))?
                "新人首单免费专区":getArguments().getString("title"));
        setPullToRefreshView(mRefreshView);
        // Both pull directions are enabled. onLoadMore below only fetches the next page or reports
        // that there is none.
        mRefreshView.setMode(YCPullToRefreshBase.Mode.BOTH);
        goodsAdapter = new XRMFZQGoodsAdapter(getContext());
        mRefreshView.setAdapter(goodsAdapter);
        ListView listView = mRefreshView.getRefreshableView();
        listView.addHeaderView(createHeaderView());

    }

    /**
     * Inflated without a parent and added as the ListView's header, so it scrolls with the goods.
     * The rules button does nothing until a reply has supplied ruleContent.
     */
    private View createHeaderView(){
        View header = LayoutInflater.from(getContext()).inflate(R.layout.layout_header_qfzq,null,false);
        ImageView img_qz_bg = header.findViewById(R.id.img_qz_bg);
        ImageView img_rule = header.findViewById(R.id.img_rule);
        img_rule.setOnClickListener(view -> {// 规则
            if (!TextUtils.isEmpty(ruleContent)) {// 显示规则文案
                showRuleDialog(ruleContent);
            }
        });
        // Source flag 6 picks one background image; every other flag uses the other.
        if (sourceFlag == 6) {// 新人首单免费
            img_qz_bg.setImageResource(R.drawable.icon_bg_xrmfqz);
        } else {
            img_qz_bg.setImageResource(R.drawable.icon_bg_qfzq);
        }
        return header;
    }

    @Override
    public void loadData(int type) {
        // Restarts from page 1 when type is 2 or no goods are loaded yet.
        if (type == 2 || ListUtils.isEmpty(goodsList)) {
            page = 1;
            hasNext = true;
            requestGoods();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QFZQGoodsEvent event){
        stopRefresh();
        // Only the source flag is compared, since this request carries no category; replies for
        // other flags are dropped after the indicator stops.
        if (event.sourceFlag != sourceFlag){
            return;
        }
        if (event.getResult() != null){
            if (event.getResult().getResCode() == 1){
                BaseListResult<ClassificationGoodsItem> list = event.getResult().data.list;
                // Overwritten on each successful reply, even when the reply's text is empty.
                ruleContent = event.getResult().data.ruleContent;
                if (list != null){
                    // page still holds the page just requested: page 1 replaces the list, later
                    // pages append, and page moves on only while hasNext is true.
                    if (page > 1){
                        goodsList.addAll(list.list);
                    }else{
                        goodsList = list.list != null ? list.list : new ArrayList<>();
                    }
                    goodsAdapter.setGoods(goodsList);
                    hasNext = list.hasNext;
                    if (hasNext){
                        page++;
                    }
                }
            }
            // Runs for any non-null result, failed or not, using the latest ruleContent.
            // showRuleDialog sets this flag, so the dialog opens by itself only until it has been
            // shown once for the source flag; after that only the rules button opens it.
            if (!SettingsPreferences.getInstance(getContext()).getBoolean("KEY_RULE"+sourceFlag,false)) {// 首次打开页面
                if (!TextUtils.isEmpty(ruleContent)) {// 显示规则文案
                    showRuleDialog(ruleContent);
                }
            }
        }
    }

    private void requestGoods(){
        ApiUtils.getInstance().requestQFZQGoods(sourceFlag, page);
    }

    @Override
    public void onLoadMore(YCPullToRefreshBase refreshView) {
        if (hasNext){
            requestGoods();
        }else{
            // After 300 ms the indicator stops and a toast says there is nothing more.
            mRefreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopRefresh();
                    showToast("没有更多了");
                }
            },300);
        }
    }

    /**
     * Creates a new dialog on each call under a fixed tag, and saves the shown flag whether the
     * button or the first-visit check opened it.
     */
    private void showRuleDialog(String ruleContent) {
        RuleDialogFragment ruleDialogFragment = new RuleDialogFragment();
        ruleDialogFragment.ruleContent = ruleContent;
        ruleDialogFragment.showDialog(getChildFragmentManager(), "PopupRuleFragment");
        //保存用户标志
        SettingsPreferences.getInstance(getContext()).putBoolean("KEY_RULE"+sourceFlag, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_xrmfzq;
    }
}
