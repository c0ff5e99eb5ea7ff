/*
 * Base class for the goods list fragments. It inflates the layout once and hands the same view
 * back when the view is recreated. It stays registered with the event bus from onCreate to
 * onDestroy and passes pull callbacks to the subclass hooks. Loading depends on two flags:
 * pendingLoad, set by the owner, and started, which follows onStart and onStop; loadData(1) runs
 * once both are true, whichever is set second. Subclasses supply the layout, build their views in
 * initView, call setPullToRefreshView to receive pulls, and call stopRefresh when a reply arrives.
 */
package com.gd.mall.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseRefreshFragment extends Fragment implements YCPullToRefreshBase.RefreshListener {

  private Unbinder unbinder;

  /**
   * Set by the owner through setPendingLoad; true means data should load as soon as the fragment
   * is started.
   */
  protected boolean pendingLoad = false;

  /**
   * True between onStart and onStop; a pending load waits while this is false.
   */
  protected boolean started = false;

  /**
   * Kept across view destruction, so the same view tree and its contents come back the next time
   * onCreateView runs.
   */
  protected View rootView;

  protected YCPullToRefreshBase pullToRefreshView;

  protected Toast toast;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Events keep arriving from onCreate until onDestroy, even while the fragment is stopped or
    // has no view on screen.
    EventBus.getDefault().register(this);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflating, binding and initView each run only once per instance.
    if (rootView == null) {
      rootView = inflater.inflate(getLayoutId(), container, false);
      unbinder = ButterKnife.bind(this, rootView);
      initView(rootView);
    } else {
      // A reused view may still be attached to its old container; it is removed first so it can be
      // added again without already having a parent.
      if(rootView.getParent()!=null){
        ((ViewGroup)rootView.getParent()).removeView(rootView);
      }
    }
    return rootView;
  }

  @Override
  public void onStart() {
    super.onStart();

    started = true;
    // Each start with pendingLoad still true calls loadData(1) again, so each subclass decides
    // whether to fetch again.
    if (pendingLoad) {
      loadData(1);
    }
  }

  @Override
  public void onStop() {
    super.onStop();

    started = false;
  }

  public void setPendingLoad(boolean pendingLoad) {
    // Setting the same value twice does nothing, so a repeated true does not start a second load
    // through this method.
    if (this.pendingLoad == pendingLoad) {
      return;
    }
    this.pendingLoad = pendingLoad;
    // When the fragment is not started, the load waits until onStart finds the flag set.
    if (started) {
      if (pendingLoad) {
        loadData(1);
      }
    }
  }

  public abstract int getLayoutId();

  public abstract void initView(View view);

  public abstract void loadData(int loadType);

  @Override
  public void onLoadMore(YCPullToRefreshBase pullToRefreshBase) {
  }

  @Override
  public void onRefresh(YCPullToRefreshBase pullToRefreshBase) {

    if (!isAdded()) {
      //do not load when fragment is not attached
      return;
    }

    if (!ApiUtils.isNetworkAvailable()) {
      showToast("网络连接失败");

      // No request was sent, so the spinner is reset here; otherwise nothing would stop it.
      pullToRefreshBase.resetLoadingState();

      return;
    }

    // A pull from the top passes 2; first and pending loads pass 1.
    loadData(2);
  }


  public void showToast(final String text) {
    if (getActivity() == null) return;

    if (TextUtils.isEmpty(text)) return;

    // A single Toast is reused, so a new message replaces the text instead of stacking another
    // toast.
    if (toast == null) {
      toast = Toast.makeText(getActivity(), text, Toast.LENGTH_LONG);
    } else {
      toast.setText(text);
    }

    // The text is always updated, but the toast only appears when the fragment is marked visible
    // to the user.
    if (getUserVisibleHint()) {
      toast.show();
    }
  }

  @Override public void onDestroy() {
    EventBus.getDefault().unregister(this);

    // Unbound in onDestroy rather than when the view is destroyed, because rootView is kept and
    // reused until then.
    unbinder.unbind();
    super.onDestroy();
  }

  public void setPullToRefreshView(YCPullToRefreshBase pullToRefreshView) {
    this.pullToRefreshView = pullToRefreshView;
    // A null view is allowed; stopRefresh then does nothing.
    if(pullToRefreshView!=null) {
      pullToRefreshView.setOnRefreshListener(this);
    }
  }

  public void stopRefresh() {
    if (pullToRefreshView != null) {
      pullToRefreshView.resetLoadingState();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onNetWorkErrorEvent(NetWorkErrorEvent event) {
    // Any network error ends the host's wait indicator, but only when the host is a BasicActivity.
    if (getActivity() instanceof BasicActivity) {
      ((BasicActivity) getActivity()).endWait();
    }
  }

  /**
   * Uses rootView, so it works only after onCreateView; the layout must contain title_text and
   * back_btn.
   */
  public void setTitle(String title) {
    ((TextView) rootView.findViewById(R.id.title_text)).setText(title);

    rootView.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        getActivity().finish();
      }
    });
  }
}
