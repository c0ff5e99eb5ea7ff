/*
 * Searches a store's goods by keyword and keeps a local, persisted search history. A search can
 * start from the launch keyword, the keyboard search action, the search button or a tapped history
 * chip; each path sets mCurrentKey and calls startSearch, which fills the shared request, asks
 * BasketApiClient for the goods list with id 5 and records the keyword in history. Results come
 * back as a BasketGoodsListEvent on the main thread through EventBus and replace or extend the
 * adapter's list. showEmptyView switches between the result list, a no-result message and the
 * history panel, the last shown only while the search box is empty.
 */
package com.gd.mall.basket.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.basket.action.BasketApiClient;
import com.gd.mall.basket.action.StoreClosedDialog;
import com.gd.mall.basket.BasketSelfRefPointStore;
import com.gd.mall.basket.bean.BasketGoodsItem;
import com.gd.mall.basket.event.BasketCartInsertEvent;
import com.gd.mall.basket.event.BasketGoodsListEvent;
import com.gd.mall.basket.event.BasketSelfRefPointClosedEvent;
import com.gd.mall.basket.home.adapter.BasketGoodsListAdapter;
import com.gd.mall.basket.request.BasketGoodsRequest;
import com.gd.mall.bean.BaseListResult;
import com.gd.mall.utils.KeyboardUtils;
import com.gd.mall.utils.JsonUtils;
import com.gd.mall.utils.SettingsPreferences;
import com.gd.mall.view.MultiLineRadioGroup;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BasketSearchActivity extends BasicActivity {
	private static final String SHARE_PREFERENCE_KEY_SEARCH_HISTORY = "search_histroy";

	@BindView(R.id.back)
	ImageView mBack;
	@BindView(R.id.title)
	TextView mTitle;
	@BindView(R.id.btn_search)
	TextView mBtnSearch;
	@BindView(R.id.searchview)
	EditText mSearchview;
	@BindView(R.id.img_clear_edt)
	ImageView mImgClearEdt;
	@BindView(R.id.search_layout_with_type_select)
	RelativeLayout mSearchLayoutWithTypeSelect;
	@BindView(R.id.search_layout)
	RelativeLayout mSearchLayout;
	@BindView(R.id.rv_items)
	RecyclerView mRvItems;
	@BindView(R.id.img_delete_search_history)
	ImageView mImgDeleteSearchHistory;
	@BindView(R.id.search_history_flow_layout)
	MultiLineRadioGroup mSearchHistoryFlowLayout;
	@BindView(R.id.ll_search_histroy)
	LinearLayout mLlSearchHistroy;
	@BindView(R.id.tv_empty_view)
	TextView mTvEmptyView;

	private BasketGoodsListAdapter mGoodsAdapter;
	private List<BasketGoodsItem> mBasketGoodsItems = new ArrayList<>();
	/**
	 * One request object is reused for every search; onEvent reads its pageNo to choose between
	 * replacing and appending results.
	 */
	private BasketGoodsRequest mRequest;
	private int mCurrentPageNo = 1;
	private String mCurrentKey;
	private List<String> mSearchHistoryList;
	/**
	 * Set whenever a keyword is added, so showEmptyView rebuilds the history chips the next time
	 * the panel appears rather than on every search.
	 */
	private boolean mSearchHistoryStatusChanged = false;

	/**
	 * With no storeId extra the search runs in the store of BasketSelfRefPointStore; an empty
	 * keyword opens on the history panel.
	 */
	public static void launch(Context context, String keyword) {
		Intent intent = new Intent(context, BasketSearchActivity.class);
		intent.putExtra("keyword", keyword);
		context.startActivity(intent);
	}

	/**
	 * Searches the goods of the given store instead of the self-reference point's store.
	 */
	public static void launch(Context context, String storeId, String keyword) {
		Intent intent = new Intent(context, BasketSearchActivity.class);
		intent.putExtra("storeId", storeId);
		intent.putExtra("keyword", keyword);
		context.startActivity(intent);
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_basket_search;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public void initAllMembersView(Bundle savedInstanceState) {
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		mGoodsAdapter = new BasketGoodsListAdapter(this);
		mRvItems.setLayoutManager(layoutManager);
		mRvItems.setAdapter(mGoodsAdapter);
		mRequest = new BasketGoodsRequest();

		// History must load before any search, since startSearch adds to mSearchHistoryList and
		// needs it non-null.
		initSearchHistory();

		// Both launch methods put a keyword extra, so getExtras() has a bundle; a missing or empty
		// keyword shows the history panel instead of searching.
		String url = getIntent().getExtras().getString("keyword", "");
		if (!TextUtils.isEmpty(url)) {
			mCurrentKey = url;
			mSearchview.setText(mCurrentKey);
			startSearch();
		} else {
			showEmptyView(true);
		}
	}

	@OnEditorAction(R.id.searchview)
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		switch (actionId) {
		case EditorInfo.IME_ACTION_SEARCH:
			handled = true;
			doSearchKeyPress();
			break;
		}
		return handled;
	}

	@OnTextChanged(value = R.id.searchview, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	public void onTextChange(CharSequence s) {
		// Keeps mCurrentKey in step with every edit; emptying the box hides the results and brings
		// back the history panel.
		mCurrentKey = mSearchview.getText().toString().trim();
		if (TextUtils.isEmpty(mCurrentKey)) {
			mRvItems.setVisibility(View.GONE);
			showEmptyView(true);
		}
	}

	/**
	 * Shared by the keyboard action and the search button: hides the soft keyboard, then searches
	 * the trimmed text from page 1, or shows a prompt message when the text is blank.
	 */
	private void doSearchKeyPress() {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		String uriPress = mSearchview.getText().toString().trim();
		if (!TextUtils.isEmpty(uriPress)) {
			mCurrentPageNo = 1;
			mCurrentKey = uriPress;
			startSearch();
		} else
			showMessage("请输入商品名称进行搜索");
	}

	private void startSearch() {
		startWait();
		mRequest.pageNo = mCurrentPageNo;
		mRequest.pageSize = 50;
		// A storeId extra from the three-argument launch takes priority over the self-reference
		// point store.
		mRequest.storeId = getIntent().hasExtra("storeId") ? getIntent().getStringExtra("storeId")
				: BasketSelfRefPointStore.getInstance(this).getStoreId();
		mRequest.keyword = mCurrentKey;
		// Without a store id no request is sent and the wait indicator closes at once, since no
		// result event would arrive to close it.
		if (!TextUtils.isEmpty(mRequest.storeId))
			BasketApiClient.getInstance().requestGoodsList(mRequest, 5);
		else
			endWait();
		addSearchHistory(mCurrentKey);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(BasketGoodsListEvent event) {
		// Runs before the id check, so any goods-list event ends the wait indicator.
		endWait();
		// Id 5 matches the id passed to requestGoodsList in startSearch; events with another id or
		// no result change nothing else.
		if (event.getId() == 5
				&& event.getResult() != null) {
			BaseListResult<BasketGoodsItem> listResult = (BaseListResult<BasketGoodsItem>) event.getResult().data;
			if (listResult != null) {
				// Page 1 replaces the old results and later pages append: a first page of 30 items
				// shows 30, and a second page of 20 would then show 50.
				if (mRequest.pageNo > 1) {
					mBasketGoodsItems.addAll(listResult.list);
				} else {
					mBasketGoodsItems.clear();
					mBasketGoodsItems.addAll(listResult.list);
				}
				mGoodsAdapter.setGoods(mBasketGoodsItems);
				// No results shows the no-result message, or the history panel if the box is empty
				// by then.
				showEmptyView(mBasketGoodsItems.size() == 0);
			}
		}
	}

	private void initSearchHistory() {
		String searchHistory = SettingsPreferences.getInstance(this).getString(
				SHARE_PREFERENCE_KEY_SEARCH_HISTORY, "");
		try {
			if (!TextUtils.isEmpty(searchHistory)) {
				Type type = new TypeToken<ArrayList<String>>() {
					}.getType();
				mSearchHistoryList = JsonUtils.fromJson2(
						searchHistory, type);
			}
		} catch (Exception ex) {
		}
		if (mSearchHistoryList == null) {
			mSearchHistoryList = new ArrayList<>();
		}
		showSearchHistory(mSearchHistoryList);
	}

	/**
	 * Moves a repeated keyword to the front instead of duplicating it, so [milk, eggs] plus eggs
	 * becomes [eggs, milk], and saves the list each time.
	 */
	private void addSearchHistory(String keyword) {
		if (!TextUtils.isEmpty(keyword)) {
			mSearchHistoryList.remove(keyword);
			mSearchHistoryList.add(0, keyword);
			mSearchHistoryStatusChanged = true;
			saveSearchHistory();
		}
	}

	@OnClick(R.id.img_delete_search_history)
	public void onClickDeleteSearchHistory(View v) {
		// Clears the in-memory list, the chips and the stored copy together.
		mSearchHistoryList.clear();
		mSearchHistoryFlowLayout.clearItems();
		saveSearchHistory();
	}

	@OnClick(R.id.img_clear_edt)
	public void clearEdit(View v) {
		mSearchview.setText("");
		showEmptyView(true);
	}

	@OnClick(R.id.back)
	public void onClickBack(View v) {
		finish();
	}

	@OnClick(R.id.btn_search)
	public void searchPress(View v) {
		doSearchKeyPress();
	}

	private void saveSearchHistory() {
		String json = JsonUtils.toJson2(mSearchHistoryList);
		SettingsPreferences.getInstance(getApplicationContext()).putString(
				SHARE_PREFERENCE_KEY_SEARCH_HISTORY, json);
	}

	/**
	 * true hides the results and shows the history panel when the box is empty, otherwise the
	 * no-result message; false shows only the results list.
	 */
	private void showEmptyView(boolean showEmptyView) {
		if (showEmptyView) {
			mRvItems.setVisibility(View.GONE);
			if (TextUtils.isEmpty(mSearchview.getText().toString())) {
				mTvEmptyView.setVisibility(View.GONE);
				mLlSearchHistroy.setVisibility(View.VISIBLE);
				// Chips are rebuilt only after the history changed, not every time the panel
				// reappears.
				if(mSearchHistoryStatusChanged){
					mSearchHistoryStatusChanged = false;
					showSearchHistory(mSearchHistoryList);
				}
			} else {
				mTvEmptyView.setVisibility(View.VISIBLE);
				mLlSearchHistroy.setVisibility(View.GONE);
			}
		} else {
			mRvItems.setVisibility(View.VISIBLE);
			mTvEmptyView.setVisibility(View.GONE);
			mLlSearchHistroy.setVisibility(View.GONE);
		}
	}

	/**
	 * Rebuilds the chip group from scratch, then makes a tapped chip start a page-1 search for its
	 * text.
	 */
	private void showSearchHistory(final List<String> history) {
		mSearchHistoryFlowLayout.clearChecked();
		mSearchHistoryFlowLayout.clearItems();
		mSearchHistoryFlowLayout.removeAllViews();
		mSearchHistoryFlowLayout.setChoiceMode(true);
		mSearchHistoryFlowLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		mSearchHistoryFlowLayout.addItems(history);
		mSearchHistoryFlowLayout.setOnCheckChangedListener(new MultiLineRadioGroup.OnCheckChangedListener() {
			@Override
			public void onCheckChanged(MultiLineRadioGroup group, int checkedPosition,
		 boolean fromUser) {
				final String each = history.get(checkedPosition);
				mCurrentPageNo = 1;
				mCurrentKey = each;
				// Searching before setText means the text-change callback then sees non-empty text
				// and leaves the result state alone.
				startSearch();
				mSearchview.setText(each);
				if (each != null && each.length() > 0) {
					// 设置光标移动位置
					mSearchview.setSelection(each.length());
				}
				KeyboardUtils.hideKeyboard(mSearchview);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(BasketCartInsertEvent event) {
		// Messages and the dialog appear only while mIsActivityResumed is set; events received
		// otherwise are dropped.
		if (mIsActivityResumed) {
			// resCode 1 shows a fixed message; any other code shows resDesc, or a fallback text
			// when resDesc is empty; a null result shows nothing.
			if (event.getResult() != null && event.getResult().resCode == 1) {
				showMessage("已添加至菜篮子");
			} else if (event.getResult() != null && event.getResult().resCode != 1) {
				if (TextUtils.isEmpty(event.getResult().resDesc)) {
					showMessage("很抱歉，添加菜篮子失败");
				} else {
					showMessage(event.getResult().resDesc);
				}
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(BasketSelfRefPointClosedEvent event) {
		if (mIsActivityResumed) {
			StoreClosedDialog.showStoreClosedDialog(BasketSearchActivity.this);
		}
	}

}
