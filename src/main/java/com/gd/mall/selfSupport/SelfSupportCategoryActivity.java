/*
 * Shows the self-run category screen. It registers on EventBus and asks ApiUtils for the category
 * list. When the result event arrives, it fills a radio group with one button per top-level
 * category and passes the checked entry to the embedded SelfSupportCategoryFragment. Button ids
 * equal list positions, so the checked id doubles as an index into mData. Pressing the keyboard
 * search action hides the soft input and opens SelfSupportSearchActivity with a prepared request
 * body.
 */
package com.gd.mall.selfSupport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.NavData;
import com.gd.mall.bean.SelfSupportSearchRequestBody;
import com.gd.mall.event.SelfSupportCategoryResultEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.FileLogger;
import com.gd.mall.view.MyRadioGroup;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelfSupportCategoryActivity extends TitleBarBasicActivity implements MyRadioGroup.OnCheckedChangeListener {
	private EditText mSearchView;
	private MyRadioGroup mRadioGroup;
	private SelfSupportCategoryFragment mContentFragment ;
	/**
	 * Category list from the last successful result; onCheckedChanged reads it using the checked
	 * button id as the index.
	 */
	private List<NavData> mData;
	
	@Override
	public View ContentView() {
		View container = View.inflate(this, R.layout.self_support_category_activity, null);
		setTitle("自营专区分类");
		
		// Registers before the request below is sent, so the result event has a subscriber;
		// onDestroy unregisters.
		EventBus.getDefault().register(this);
		initViews(container);
		// The wait indicator stays up until onEvent calls endWait, which it does for any result
		// code.
		startWait();
		ApiUtils.getInstance().requestSelfSupportCategory();
		
		return container;
	}
	
	private void initViews(View container){
		mSearchView = (EditText) container.findViewById(R.id.searchview);
		mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Other editor actions return false so their default handling still runs.
				if (actionId != EditorInfo.IME_ACTION_SEARCH) {
					return false;
				}
				doSearchKeyPress();
				return true;
			}

		});
	
		mRadioGroup = (MyRadioGroup) container.findViewById(R.id.category_group);
		// Looked up by id from the support fragment manager; setCategoryData and onCheckedChanged
		// call into it without a null check.
		mContentFragment = (SelfSupportCategoryFragment) getSupportFragmentManager().findFragmentById(R.id.category_content);	
	}
	
	private void doSearchKeyPress() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the window token of the currently focused view, which is the search field when its
		// search key was pressed.
		imm.hideSoftInputFromWindow(SelfSupportCategoryActivity.this.getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		gotoSearchActivity();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(SelfSupportCategoryResultEvent messageEvent) {
		endWait();
		// Only a result code of 1 fills the group; any other code just ends the wait and leaves
		// the group empty.
		if (messageEvent.getResult().getResCode() == 1) {
			setCategoryData(messageEvent.getResult().getData());
		}
	}
	
	
	@SuppressLint("NewApi")
	private void setCategoryData(List<NavData> data){
		mData = data;
		for (int i = 0; i < data.size(); i++) {
			NavData navData = data.get(i);
			RadioButton rbutton = (RadioButton) LayoutInflater.from(this)
					.inflate(R.layout.self_support_radio_button, mRadioGroup, false);
			rbutton.setText(navData.store_cat_name);
			rbutton.setTag(navData);
			// The id equals the list index, e.g. the third category gets id 2, so onCheckedChanged
			// can call mData.get(checkedId) directly.
			rbutton.setId(i);
			mRadioGroup.addView(rbutton);
			FileLogger.logError("WEID","setCategoryData button.getId() ="+rbutton.getId());
		}
		mRadioGroup.setOnCheckedChangeListener(this);
		if (!mData.isEmpty()) {
			// Selects the first button (id 0) and shows its category explicitly; an empty list
			// leaves the fragment untouched.
			mRadioGroup.check(0);// 设置默认选中第一项
			mContentFragment.setCategory(mData.get(0));
		}
		
	}
	
	@Override
	public void finish() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard using the search field's token before closing, so it does not stay on
		// screen after the activity leaves.
		imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
		super.finish();
	}
	
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onCheckedChanged(MyRadioGroup group, int checkedId) {
		FileLogger.logError("WEID", "onCheckedChanged checkedId="+checkedId);
		// checkedId is a list position because setCategoryData gave each button its index as its
		// id.
		mContentFragment.setCategory(mData.get(checkedId));
	}
	
	private void gotoSearchActivity(){
		String keyword = mSearchView.getText().toString();
		Intent intent = new Intent(SelfSupportCategoryActivity.this,SelfSupportSearchActivity.class);
		SelfSupportSearchRequestBody body = new SelfSupportSearchRequestBody();
		FileLogger.logError("WEID", "gotoSearchActivity keyword ="+keyword);
		// Fixed search parameters are store 1, page 1 of 20 results, search type 0 and descending
		// order; only the keyword comes from the field.
		body.setStore_id(1);
		body.setKeyword(keyword);
		body.setPageNo(1);
		body.setSearch_type(0);
		body.setOrder("desc");
		body.setPageSize(20);
		
		Bundle bundle = new Bundle();
		bundle.putParcelable("body_key", body);
		// Both extras travel in a nested Bundle under bundle_key. SelfSupportHomeActivity uses the
		// same layout but sets hide_key to false.
		bundle.putBoolean("hide_key", true);
		intent.putExtra("bundle_key", bundle);
		startActivity(intent);
	}

}
