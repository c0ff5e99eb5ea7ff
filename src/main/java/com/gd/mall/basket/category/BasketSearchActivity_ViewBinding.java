/*
 * Connects BasketSearchActivity's annotated fields and handler methods to the views of its layout.
 * The constructor looks up each view by id in source, assigns it to the matching field of target,
 * and attaches listeners that forward clicks, editor actions and after-text changes to the named
 * handler methods. Views that carry listeners are also kept in fields here so unbind can detach
 * them later. unbind clears the target's view fields and all those listeners and can succeed only
 * once.
 */
package com.gd.mall.basket.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.MultiLineRadioGroup;

public class BasketSearchActivity_ViewBinding<T extends BasketSearchActivity>
		implements Unbinder {
	/**
	 * The bound activity; unbind sets it to null, which is how a second unbind is detected.
	 */
	protected T target;

	/**
	 * Views that carry listeners, kept so unbind can detach them.
	 */
	private View viewBack;
	private View viewSearchview;
	/**
	 * The exact watcher instance is kept because removeTextChangedListener needs the same object
	 * that was added.
	 */
	private TextWatcher searchviewTextWatcher;
	private View viewImgClearEdt;
	private View viewBtnSearch;
	private View viewImgDeleteSearchHistory;

	@UiThread
	public BasketSearchActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// The description string names the field and handler tied to this id, for the lookup's
		// error reporting.
		view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClickBack'");
		target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
		viewBack = view;
		// DebouncingOnClickListener ignores a click that follows another too quickly, so one tap
		// cannot run the handler twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickBack(v);
			}
		});
		// Views without handlers are looked up and cast to the field type in one step.
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch' and method 'searchPress'");
		target.mBtnSearch = Utils.castView(view, R.id.btn_search, "field 'mBtnSearch'", TextView.class);
		viewBtnSearch = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.searchPress(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.searchview, "field 'mSearchview', method 'onEditorAction', and method 'onTextChange'");
		target.mSearchview = Utils.castView(view, R.id.searchview, "field 'mSearchview'", EditText.class);
		viewSearchview = view;
		((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Returns the handler's result, so only actions that onEditorAction reports as
				// handled are consumed.
				return target.onEditorAction(v, actionId, event);
			}
		});
		// Only afterTextChanged forwards to the activity; the other two callbacks do nothing.
		searchviewTextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// castParam checks that the Editable fits the handler's parameter type before
				// passing it on.
				target.onTextChange(Utils.castParam(s, "afterTextChanged", 0, "onTextChange", 0, Editable.class));
			}
		};
		((TextView) view).addTextChangedListener(searchviewTextWatcher);
		view = Utils.findRequiredView(source, R.id.img_clear_edt, "field 'mImgClearEdt' and method 'clearEdit'");
		target.mImgClearEdt = Utils.castView(view, R.id.img_clear_edt, "field 'mImgClearEdt'", ImageView.class);
		viewImgClearEdt = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clearEdit(v);
			}
		});
		target.mSearchLayoutWithTypeSelect = Utils.findRequiredViewAsType(source, R.id.search_layout_with_type_select, "field 'mSearchLayoutWithTypeSelect'", RelativeLayout.class);
		target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", RelativeLayout.class);
		target.mRvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'mRvItems'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.img_delete_search_history, "field 'mImgDeleteSearchHistory' and method 'onClickDeleteSearchHistory'");
		target.mImgDeleteSearchHistory = Utils.castView(view, R.id.img_delete_search_history, "field 'mImgDeleteSearchHistory'", ImageView.class);
		viewImgDeleteSearchHistory = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickDeleteSearchHistory(v);
			}
		});
		target.mSearchHistoryFlowLayout = Utils.findRequiredViewAsType(source, R.id.search_history_flow_layout, "field 'mSearchHistoryFlowLayout'", MultiLineRadioGroup.class);
		target.mLlSearchHistroy = Utils.findRequiredViewAsType(source, R.id.ll_search_histroy, "field 'mLlSearchHistroy'", LinearLayout.class);
		target.mTvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'mTvEmptyView'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws instead of running on already cleared state.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Nulling the fields drops the activity's references to the views.
		target.mBack = null;
		target.mTitle = null;
		target.mBtnSearch = null;
		target.mSearchview = null;
		target.mImgClearEdt = null;
		target.mSearchLayoutWithTypeSelect = null;
		target.mSearchLayout = null;
		target.mRvItems = null;
		target.mImgDeleteSearchHistory = null;
		target.mSearchHistoryFlowLayout = null;
		target.mLlSearchHistroy = null;
		target.mTvEmptyView = null;

		// Listeners are detached so the views stop calling back into the activity.
		viewBack.setOnClickListener(null);
		viewBack = null;
		viewBtnSearch.setOnClickListener(null);
		viewBtnSearch = null;
		((TextView) viewSearchview).setOnEditorActionListener(null);
		((TextView) viewSearchview).removeTextChangedListener(searchviewTextWatcher);
		searchviewTextWatcher = null;
		viewSearchview = null;
		viewImgClearEdt.setOnClickListener(null);
		viewImgClearEdt = null;
		viewImgDeleteSearchHistory.setOnClickListener(null);
		viewImgDeleteSearchHistory = null;

		this.target = null;
	}
}
