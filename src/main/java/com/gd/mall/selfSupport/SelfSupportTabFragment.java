/*
 * Drives a row of four tab titles, each with its own colour, title line and indicator, and reports
 * tab taps to a TabListener. initViews wires clicks and colours and selects the first tab;
 * setPages later supplies SelfSupportIndexPage entries, whose names fill the titles by matching
 * page id to tab position plus one. A tab tap sends its 0-based position from tabIndexById to the
 * listener and moves the indicator, and a tap on the classify button opens
 * SelfSupportCategoryActivity.
 */
package com.gd.mall.selfSupport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.bean.SelfSupportIndexPage;
import com.gd.mall.utils.FileLogger;

import java.util.ArrayList;
import java.util.HashMap;

public class SelfSupportTabFragment extends BaseFragment implements View.OnClickListener {
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * tabColors and tabTitleIds are parallel arrays: entry i of each belongs to tab i, in the same
     * order as the positions in tabIndexById.
     */
    private int tabColors[] = new int[]{0xFF7BB541, 0xFF44A387, 0xFF8D65D0, 0xFF578EF4};
    private int tabTitleIds[] = new int[]{R.id.ddHotTitle, R.id.ddNewTitle, R.id.ddPopUTitle, R.id.ddSingleTitle};
    private ArrayList<SelfSupportIndexPage> indexPages = new ArrayList<>();

    /**
     * Maps each tab title view id to its position, turning a clicked view into the index passed to
     * the listener.
     */
    static HashMap<Integer, Integer> tabIndexById = new HashMap<>();

    interface TabListener {
        void selectedTab(int id);
    }

    private TabListener tabListener;

    static {
        tabIndexById.put(R.id.ddHotTitle, 0);
        tabIndexById.put(R.id.ddNewTitle, 1);
        tabIndexById.put(R.id.ddPopUTitle, 2);
        tabIndexById.put(R.id.ddSingleTitle, 3);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupTabs();
        updateViews();
    }

    /**
     * Runs before any pages arrive, so the titles keep their layout text until setPages fills
     * them.
     */
    private void setupTabs() {
        for (int i = 0; i < tabTitleIds.length; ++i) {
            View tabTitle = rootView.findViewById(tabTitleIds[i]);
            tabTitle.setOnClickListener(this);
            View titleLineView = tabTitle.findViewById(R.id.titleLine);
            titleLineView.setBackgroundColor(tabColors[i]);
        }

        selectTab(R.id.ddHotTitle);
    }

    /**
     * The index parameter holds a view id; the matching tab's indicator gets that tab's colour and
     * is shown, while the others become INVISIBLE and keep their space.
     */
    public void selectTab(int  index) {
        for (int i = 0; i < tabTitleIds.length; ++i) {
            View tabTitle = rootView.findViewById(tabTitleIds[i]);
            View indicator = tabTitle.findViewById(R.id.indicator);

            if (tabTitleIds[i] == index) {
                indicator.setBackgroundColor(tabColors[i]);
                indicator.setVisibility(View.VISIBLE);
            } else {
                indicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.classify:
                openCategory();
                break;
            case R.id.ddHotTitle:
            case R.id.ddNewTitle:
            case R.id.ddPopUTitle:
            case R.id.ddSingleTitle:
                // All four case ids are keys in tabIndexById, so the unboxed position is never
                // null; setTabListener must have been called before a tab is tapped. The listener
                // hears of the tap before the indicator moves.
                tabListener.selectedTab(tabIndexById.get(v.getId()));
                selectTab(v.getId());
                break;
        }
    }

    private void openCategory() {
        startActivity(new Intent(getActivity(), SelfSupportCategoryActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.selfsupport_tab_fragment;
    }

    private void updateViews() {
        // With no pages the classify button gets no click handler, so it responds only after
        // setPages supplies a non-empty list.
        if (indexPages == null || indexPages.size() <= 0) {
            return;
        }

        ImageView categoryButton = (ImageView)rootView.findViewById(R.id.classify);
        categoryButton.setOnClickListener(this);

        // i indexes both tabTitleIds and tabColors, so at most four pages fit.
        for (int i = 0; i < indexPages.size(); ++i) {
            View titleView = rootView.findViewById(tabTitleIds[i]);
            TextView textView = (TextView)titleView.findViewById(R.id.title);
            // page ids start at 1, tab positions at 0
            SelfSupportIndexPage curPage = findPageById(i + 1);

            if (curPage != null) {
                FileLogger.logError("WEID", "updateViews curPage.getName()=" + curPage.getName());
                textView.setText(curPage.getName());
            }

            textView.setTextColor(tabColors[i]);

            View lineView = titleView.findViewById(R.id.titleLine);
            lineView.setBackgroundColor(tabColors[i]);

            titleView.setOnClickListener(this);
        }
    }

    /**
     * Linear search on getIp_id; null when no page has that id, which leaves that title's text
     * unchanged. For example, tab position 2 looks up ip_id 3.
     */
    private SelfSupportIndexPage findPageById(int index) {
        if (indexPages == null || indexPages.size() <= 0) {
            return null;
        }

        for (SelfSupportIndexPage page : indexPages) {
            if (page.getIp_id() == index) {
                return page;
            }
        }

        return null;
    }

    /**
     * Casts obj unchecked to ArrayList<SelfSupportIndexPage>, then refreshes the titles at once
     * through rootView, so the fragment's views must already exist.
     */
    public void setPages(Object obj) {
        indexPages = (ArrayList<SelfSupportIndexPage>)obj;
        updateViews();
    }

    public void setTabListener(TabListener listener) {
        tabListener = listener;
    }
}
