/*
 * Builds the account page shell: a pull-to-refresh container, a promo image, a two-column grid of
 * recently viewed items, a logged-out overlay and a fixed version label. Pull to refresh asks
 * ApiUtils for user info only when logged in; callers reset the spinner through stopRefresh.
 * onResume reloads recent items from MyTracksDataHelper and toggles the overlay and the "more"
 * button. onHiddenChanged repeats the overlay check and may show a login prompt. loginDialogShown
 * limits that prompt to once per fragment instance.
 */
package com.gd.mall.account.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.account.activity.LoginActivity;
import com.gd.mall.account.adapter.MyTrackAdapter;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.home.activity.HomeActiveGoodsActivity;
import com.gd.mall.mytrack.MyTracksDataHelper;
import com.gd.mall.mytrack.activity.MyTracksActivity;
import com.gd.mall.mytrack.model.MyTracksItem;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshBase;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshNestedScrollView;

import java.util.List;

public class AccountFragment extends BaseFragment {

    @BindView(R.id.main_layout) public YCPullToRefreshNestedScrollView mMainView;
    @BindView(R.id.iv_push_zq) ImageView ivPushZq;
    @BindView(R.id.rv_mytracker) RecyclerView rvTracker;
    @BindView(R.id.btn_more_tracker) Button btnMoreTracker;
    @BindView(R.id.layout_nologin) LinearLayout layoutNologin;
    @BindView(R.id.layout_login) LinearLayout layoutLogin;
    @BindView(R.id.tv_version) TextView tvVersion;
    private MyTrackAdapter trackAdapter;
    // 登录提示对话框只弹出一次
    private boolean loginDialogShown;

    @Override
    public int getLayoutId() {
        return R.layout.account_fragment_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // 设置支持下拉刷新
        mMainView.setMode(YCPullToRefreshBase.Mode.PULL_FROM_START);
        // 设置下拉刷新回到监听
        mMainView.setOnRefreshListener(new YCPullToRefreshBase.RefreshListener() {
            @Override
            public void onRefresh(YCPullToRefreshBase refreshView) {
                // 请求刷新数据
                if (MyApplication.isLogin()) {
                    ApiUtils.getInstance().requestUserInfo();
                }
            }

            @Override
            public void onLoadMore(YCPullToRefreshBase refreshView) {

            }
        });

        ivPushZq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActiveGoodsActivity.start(getContext(), "pushzq");
            }
        });

        // Making the overlay clickable lets it take taps, so they do not reach the views under it.
        layoutNologin.setClickable(true);
        layoutLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.startActivity(getActivity(), false);
            }
        });

        btnMoreTracker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityNoParam(MyTracksActivity.class);
            }
        });
        showVersion();

        // Two columns; SpaceItemDecoration's even/odd rule depends on this count.
        rvTracker.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The grid scrolls with the outer nested scroll view instead of on its own.
        rvTracker.setNestedScrollingEnabled(false);
        trackAdapter = new MyTrackAdapter(getContext());
        rvTracker.setAdapter(trackAdapter);
        rvTracker.addItemDecoration(new SpaceItemDecoration());

        // On first view creation a logged-out user gets the prompt at once.
        if (!MyApplication.isLogin()) {
            showLoginDialog();
        }
    }

    public void stopRefresh() {
        // Guarded because the view may already be unbound when a caller asks to stop refreshing.
        if (mMainView != null) {
            mMainView.resetLoadingState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so items viewed on other pages appear on return.
        List<MyTracksItem> items = MyTracksDataHelper.getInstance(getContext()).getRecentItems();
        trackAdapter.setTracks(items);

        // The "more" button is hidden when there are no recent items to expand.
        if (ListUtils.isEmpty(items)) {
            btnMoreTracker.setVisibility(View.GONE);
        } else {
            btnMoreTracker.setVisibility(View.VISIBLE);
        }
        if (!MyApplication.isLogin()) {
            layoutNologin.setVisibility(View.VISIBLE);
        } else {
            layoutNologin.setVisibility(View.GONE);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!MyApplication.isLogin()) {
                layoutNologin.setVisibility(View.VISIBLE);
                showLoginDialog();
            } else {
                layoutNologin.setVisibility(View.GONE);
            }
        }
    }


    private void showLoginDialog() {
        // The flag is never reset, so later hide/show cycles while logged out only show the
        // overlay, not the dialog.
        if (!loginDialogShown) {
            new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("需要登录")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoginActivity.startActivity(getActivity(), false);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .setCancelable(false)
                    .create().show();
            loginDialogShown = true;
        }
    }

    private void showVersion() {
        StringBuilder builder = new StringBuilder();
        // The version text is a fixed literal, not read from package info.
        builder.append("Android ").append("正式版本").append(":V").append("3.4.9");
        tvVersion.setText(builder.toString());
    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Read through the enclosing fragment's getResources when the decoration is constructed,
         * so it must be created while the fragment is attached.
         */
        private int spacing = getResources().getDimensionPixelSize(R.dimen.home_flash_goods_divide_w);

        public SpaceItemDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // With spacing 10px, even positions (left column) get 10 on both sides and odd
            // positions get 0 left and 10 right. That gives a 10px gap between columns and 10px at
            // each outer edge.
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                // left
                outRect.left = spacing;
                outRect.right = spacing;
            } else {
                // right
                outRect.left = 0;
                outRect.right = spacing;
            }
        }
    }
}
