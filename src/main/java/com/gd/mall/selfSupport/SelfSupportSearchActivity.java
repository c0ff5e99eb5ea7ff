/*
 * Lists self-operated goods for a keyword in a pull-to-refresh list, with paging and sort tabs for
 * default, sales and price order. One SelfSupportSearchRequestBody holds keyword, store, page,
 * sort type and order. It comes from the launching intent or is built with defaults, and each user
 * action edits it and then calls startSearch, which sends it only when a keyword is set. Results
 * come back through the EventBus subscriber onEvent, which replaces the list on page 1, appends on
 * later pages and moves mCurrentPageNo forward while the server reports more. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.gd.mall.selfSupport;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.SelfSupportBannerListInfo;
import com.gd.mall.bean.SelfSupportBannerListResult;
import com.gd.mall.bean.SelfSupportCategoryItemInfo;
import com.gd.mall.bean.SelfSupportSearchRequestBody;
import com.gd.mall.event.SelfSupportBannerListEvent;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.FileLogger;
import com.gd.mall.utils.UiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelfSupportSearchActivity extends BasicActivity implements AbsListView.OnScrollListener,
    AdapterView.OnItemClickListener {
  /**
   * Intent extra that carries the whole argument bundle; TITLE, HIDE_KEY and BODY_KEY are keys
   * inside that bundle.
   */
  public static final String BUNDLE_KEY = "bundle_key";
  public static final String TITLE = "title";
  public static final String HIDE_KEY = "hide_key";
  public static final String BODY_KEY = "body_key";
  @BindView(R.id.searchview)
  public EditText mSearchView;
  @BindView(R.id.search_layout_with_type_select)
  protected RelativeLayout mSearchLayout;
  @BindView(R.id.title)
  public TextView mTitle;
  @BindView(R.id.listview)
  public PullToRefreshListView mListView;
  @BindView(R.id.order_default)
  public TextView mOrderDefault;
  @BindView(R.id.order_sale)
  public TextView mOrderSale;
  @BindView(R.id.order_price)
  public TextView mOrderPrice;
  @BindView(R.id.empty)
  public TextView mEmptyTV;
  @BindView(R.id.btn_search)
  public TextView mBtnSearch;
  @BindView(R.id.arror_down)
  public ImageView sellectImg;
  @BindView(R.id.back2top)
  public ImageView mBack2Top;

  /**
   * Static, so it outlives one activity: a later launch without a request body reuses the store id
   * of the last search, and it is 1 before any search.
   */
  private static int mStoreId = 1;// 默认值
  public static final int PAGE_NUM = 20;
  private SelfSupportSearchRequestBody mRequestBody;
  private ArrayList<SelfSupportCategoryItemInfo> mDatas = new ArrayList<SelfSupportCategoryItemInfo>();
  private SelfSupportSearchAdapter mAdapter;
  /**
   * Next page to request; page 1 replaces the list and higher pages are appended in onEvent.
   */
  private int mCurrentPageNo = 1;
  private boolean hasMore = true;

  /**
   * Launches with the given request and HIDE_KEY true, so the new screen shows its title instead
   * of the search bar and searches at once.
   */
  public static void startActivity(Context context, SelfSupportSearchRequestBody requestBody) {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putParcelable(BODY_KEY, requestBody);
    bundle.putBoolean(HIDE_KEY, true);
    intent.putExtra(BUNDLE_KEY, bundle);
    intent.setClass(context, SelfSupportSearchActivity.class);
    context.startActivity(intent);
  }

  /**
   * Uses the bundled request body when there is one; otherwise builds one for the current store
   * with page 1 and PAGE_NUM items per page. In both cases mStoreId then takes the body's store
   * id.
   */
  private void initRequestBody(Bundle data) {
    mRequestBody = data.getParcelable(BODY_KEY);
    if (mRequestBody == null) {
      mRequestBody = new SelfSupportSearchRequestBody();
      mRequestBody.setStore_id(mStoreId);
      mRequestBody.setPageSize(PAGE_NUM);
      mCurrentPageNo = 1;
      mRequestBody.setPageNo(mCurrentPageNo);
    }
    mStoreId = mRequestBody.getStore_id();
  }

  @Override
  public void setWindowParams() {
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
  }

  @Override
  public int getContentViewId() {
    return R.layout.search_result_activity;
  }

  @Override
  public void initAllMembersView(Bundle _savedInstanceState) {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    org.greenrobot.eventbus.EventBus.getDefault().register(this);
    Intent intent = getIntent();
    Bundle data = intent.getBundleExtra(BUNDLE_KEY);
    initRequestBody(data);
    String title = data.getString(TITLE);
    if (!TextUtils.isEmpty(title)) {
      mTitle.setText(title);
    }
    // With hide set, the search runs at once with the bundled keyword; otherwise the user has to
    // type a keyword and press search.
    boolean hide = data.getBoolean(HIDE_KEY);
    sellectImg.setVisibility(View.INVISIBLE);
    if (hide) {
      mSearchLayout.setVisibility(View.GONE);
      mTitle.setVisibility(View.VISIBLE);
      startSearch();
    } else {
      mSearchLayout.setVisibility(View.VISIBLE);
      mTitle.setVisibility(View.GONE);
    }
    mAdapter = new SelfSupportSearchAdapter(this, mStoreId);
    mAdapter.setItems(mDatas);
    mListView.setOnScrollListener(this);
    mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

      @Override
      public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down starts again at page 1, so onEvent replaces the list instead of appending to
        // it.
        mCurrentPageNo = 1;
        mRequestBody.setPageNo(mCurrentPageNo);
        startSearch();
      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String srcLaststeTxt = "上次刷新时间："
            + UiUtils.formatTime(System.currentTimeMillis());
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
            srcLaststeTxt);
        // onEvent has already moved mCurrentPageNo past the last page loaded, so this asks for the
        // next one. When there are no more pages, the refresh indicator is closed after 300 ms and
        // a toast is shown instead.
        if (hasMore) {
          mRequestBody.setPageNo(mCurrentPageNo);
          startSearch();
        } else {
          if (mListView != null) {
            mListView.postDelayed(new Runnable() {
              @Override
              public void run() {
                mListView.onRefreshComplete();
              }
            }, 300);
            Toast.makeText(SelfSupportSearchActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
          }
        }
      }
    });
    mListView.setAdapter(mAdapter);
    mListView.setOnItemClickListener(this);
    // mDatas is still empty here on first creation, so the empty view shows until a result
    // arrives.
    if (mDatas == null || mDatas.size() == 0) {
      mListView.setVisibility(View.GONE);
      mEmptyTV.setVisibility(View.VISIBLE);
    } else {
      mListView.setVisibility(View.VISIBLE);
      mEmptyTV.setVisibility(View.GONE);
    }
    mSearchView.setHint("请输入商品名称");
    mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          doSearchKeyPress();
          return true;
        } else {
          return false;
        }
      }
    });
    mSearchView.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
                                    int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Each edit copies the trimmed text into the request, so later sort clicks and pull
        // refreshes search whatever is in the box now. Clearing the box also empties the list and
        // shows a blank empty view.
        String key = mSearchView.getText().toString().trim();
        mRequestBody.setKeyword(key);
        if (TextUtils.isEmpty(key)) {
          if (mDatas != null) {
            mDatas.clear();
          }
          mAdapter.setItems(mDatas);
          mAdapter.notifyDataSetChanged();
          mListView.setVisibility(View.GONE);
          mEmptyTV.setVisibility(View.VISIBLE);
          mEmptyTV.setText("");
        }
      }
    });
    initViewState();
  }

  private ArrayList<Drawable> viewStateDrawable = new ArrayList<>();

  /**
   * Drawables are added in state order, so indexes 0, 1 and 2 match STATE_NONE, STATE_DESC and
   * STATE_ASC in SortState. The default tab starts red with no arrow, while the sales and price
   * tabs start unselected.
   */
  private void initViewState() {
    viewStateDrawable.add(getResources().getDrawable(R.drawable.viewstate_normal));
    viewStateDrawable.add(getResources().getDrawable(R.drawable.viewstate_desc));
    viewStateDrawable.add(getResources().getDrawable(R.drawable.viewstate_asc));
    mOrderDefaultState = new SortState(null, mOrderDefault, SortState.STATE_ASC);
    mOrderSaleState = new SortState(viewStateDrawable, mOrderSale, SortState.STATE_NONE);
    mOrderPriceState = new SortState(viewStateDrawable, mOrderPrice, SortState.STATE_NONE);
  }

  /**
   * Hides the keyboard, then, for a non-empty keyword, starts again from page 1 and shows the wait
   * indicator that onEvent ends.
   */
  private void doSearchKeyPress() {
    InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    String key = mSearchView.getText().toString().trim();
    if (!TextUtils.isEmpty(key)) {
      mCurrentPageNo = 1;
      mRequestBody.setPageNo(mCurrentPageNo);
      mRequestBody.setKeyword(key);
      startWait();
      startSearch();
    } else {
      showMessage("请输入商品名称");
    }
  }


  private void startSearch() {
    // Every search path passes through here: without a keyword nothing is sent and the user is
    // asked to enter one.
    if (TextUtils.isEmpty(mRequestBody.getKeyword())) {
      showMessage("请输入商品名称");
      return;
    }
    ApiUtils.getInstance().requestSelfSupportGoodsList(mRequestBody);
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(SelfSupportBannerListEvent event) {


    // Ends the wait indicator and the pull-to-refresh animation even when the result is null.
    endWait();
    if (mListView != null) {
      mListView.onRefreshComplete();
    }
    SelfSupportBannerListResult result = event.getResult();
    if (result != null) {
      SelfSupportBannerListInfo data = result.getData();
      // Example: after page 1 with hasMore true, mCurrentPageNo is 2; a pull-up then asks for page
      // 2 and this branch appends its goods. On page 1 mDatas is replaced instead and the new list
      // is handed to the adapter.
      if (mCurrentPageNo > 1) {
        mDatas.addAll(data.getGoodsList());
      } else {
        mDatas = data.getGoodsList();
        mAdapter.setItems(mDatas);
      }
      mAdapter.notifyDataSetChanged();
      // The page moves forward only while the server reports more, so after the last page
      // mCurrentPageNo stays on it and a pull-up shows the no-more toast.
      hasMore = data.getHasMore();
      if (hasMore) {
        mCurrentPageNo++;
      }
      if (mDatas == null || mDatas.size() == 0) {
        mListView.setVisibility(View.GONE);
        mEmptyTV.setVisibility(View.VISIBLE);
        mEmptyTV.setText("暂无商品信息");
      } else {
        mListView.setVisibility(View.VISIBLE);
        mEmptyTV.setVisibility(View.GONE);
      }
    }
  }

  @OnClick({R.id.back, R.id.back2top, R.id.img_clear_edt, R.id.btn_search, R.id.order_default, R.id.order_sale, R.id.order_price})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.btn_search:
        doSearchKeyPress();
        break;
      case R.id.img_clear_edt:
        mSearchView.setText("");
        break;
      case R.id.order_default:
        clickOrderDefault();
        break;
      case R.id.order_price:
        clickOrderPrice();
        break;
      case R.id.order_sale:
        clickOrderSale();
        break;
      case R.id.back2top:
        // The sort clicks put the list in PULL_FROM_END mode, where this only scrolls to the top;
        // in any other mode it starts a refresh instead.
        if (mListView.getMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
          mListView.getRefreshableView().setSelection(0);
        } else {
          mListView.setRefreshing();
        }
        break;
    }
  }

  /**
   * Tracks one sort tab's text colour, arrow icon and state. When a drawables list is given it is
   * indexed by state, so it needs at least three entries. A tab with null drawables only turns red
   * on toggle and keeps its state.
   */
  public static class SortState {
    public static int STATE_NONE = 0;
    public static int STATE_DESC = 1;
    public static int STATE_ASC = 2;
    private ArrayList<Drawable> drawables;
    private TextView textView;
    private int state;

    public SortState(ArrayList<Drawable> drawables, TextView textView, int state) {
      this.drawables = drawables;
      this.textView = textView;
      this.state = state;
      if (state != STATE_NONE) {
        textView.setTextColor(Color.RED);
        if (drawables != null) {
          Drawable drawable = drawables.get(state);
          drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
          textView.setCompoundDrawables(null, null, drawable, null);
        }
      }
    }

    public void reset() {
      textView.setTextColor(Color.BLACK);
      state = STATE_NONE;
      if (drawables != null) {
        Drawable drawable = drawables.get(state);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
      }
    }

    public int getState() {
      return state;
    }

    /**
     * Moves NONE to DESC, then switches between DESC and ASC, so clicks from a reset tab give
     * states 1, 2, 1, 2. Without drawables only the colour changes.
     */
    public void toggleState() {
      FileLogger.logError("WEID", "changeState state=" + state);
      textView.setTextColor(Color.RED);
      if (drawables == null) {
        return;
      }
      if (state == STATE_NONE) {// 0变1
        state = STATE_DESC;
        Drawable drawable = drawables.get(state);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
      } else if (state == STATE_DESC) {// 1变2
        state = STATE_ASC;
        Drawable drawable = drawables.get(state);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
      } else if (state == STATE_ASC) {// 2变1
        state = STATE_DESC;
        Drawable drawable = drawables.get(state);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
      }
    }
  }

  private SortState mOrderDefaultState;
  private SortState mOrderSaleState;
  private SortState mOrderPriceState;

  // 默认排序
  private void clickOrderDefault() {
    mOrderDefaultState.toggleState();
    mOrderSaleState.reset();
    mOrderPriceState.reset();
    mRequestBody.setOrder("desc");
    mRequestBody.setSearch_type(0);
    mCurrentPageNo = 1;
    mRequestBody.setPageNo(mCurrentPageNo);
    mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    startSearch();
  }

  // 价格排序
  private void clickOrderPrice() {
    // Does nothing while the list is empty. Otherwise toggles the price tab and maps its state to
    // the order, DESC to "desc" and ASC to "asc", with search_type 2, and resets the other tabs
    // after the request.
    if (mDatas == null || mDatas.size() == 0) {
      return;
    }
    mOrderPriceState.toggleState();
    if (mOrderPriceState.getState() == SortState.STATE_DESC) {
      mRequestBody.setOrder("desc");
    } else if (mOrderPriceState.getState() == SortState.STATE_ASC) {
      mRequestBody.setOrder("asc");
    }
    mRequestBody.setSearch_type(2);
    mCurrentPageNo = 1;
    mRequestBody.setPageNo(mCurrentPageNo);
    mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    startSearch();
    mOrderSaleState.reset();
    mOrderDefaultState.reset();
  }

  // 销量排序
  private void clickOrderSale() {
    // Works like the price sort but sends search_type 1 for sales; it also does nothing while the
    // list is empty.
    if (mDatas == null || mDatas.size() == 0) {
      return;
    }
    mOrderSaleState.toggleState();
    if (mOrderSaleState.getState() == SortState.STATE_DESC) {
      mRequestBody.setOrder("desc");
    } else if (mOrderSaleState.getState() == SortState.STATE_ASC) {
      mRequestBody.setOrder("asc");
    }
    mRequestBody.setSearch_type(1);
    mCurrentPageNo = 1;
    mRequestBody.setPageNo(mCurrentPageNo);
    mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    startSearch();
    mOrderDefaultState.reset();
    mOrderPriceState.reset();
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {

  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // The back-to-top button shows once the first visible row index is greater than 1 and hides
    // again otherwise.
    if (firstVisibleItem > 1) {
      mBack2Top.setVisibility(View.VISIBLE);
    } else {
      mBack2Top.setVisibility(View.GONE);
    }
  }

  @Override
  public void finish() {
    // Hides the keyboard while the search box still has its window token, before the activity
    // closes.
    InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
    super.finish();
  }

  @Override
  public void onDestroy() {
    org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
    // Subtracts one to turn the list position into an adapter index, because the pull-to-refresh
    // list puts its header row at position 0.
    SelfSupportCategoryItemInfo item = (SelfSupportCategoryItemInfo) mAdapter.getItem(position - 1);
    Intent intent = new Intent(SelfSupportSearchActivity.this, ProductDetailActivity.class);
    intent.putExtra("goods_id", item.getGoods_id());
    startActivity(intent);
  }
}
