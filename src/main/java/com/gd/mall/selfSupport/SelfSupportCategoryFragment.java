/*
 * Shows one chosen category as a clickable title that opens DataActivity with the whole NavData.
 * Below it, a multi-line radio group lists the category's children, and checking a child opens
 * DataActivity for that child. setCategory is the entry point, called by
 * SelfSupportCategoryActivity. It stores navData, which the click handlers read later, and then
 * rebuilds or empties the child group.
 */
package com.gd.mall.selfSupport;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.bean.NavData;
import com.gd.mall.utils.FileLogger;
import com.gd.mall.view.MultiLineRadioGroup;
import com.gd.mall.view.MyRadioGroup;

import java.util.ArrayList;
import java.util.List;

public class SelfSupportCategoryFragment extends BaseFragment {
	private TextView titleView;
	private MyRadioGroup contentGroup;
	private MultiLineRadioGroup childGroup;
	/**
	 * Category from the last setCategory call; the title listener and onChildClick read this field
	 * when clicked, not when set up.
	 */
	private NavData navData;
	
	@Override
	protected void initViews(Bundle savedInstanceState) {
		titleView = (TextView) rootView.findViewById(R.id.category_title);
		contentGroup = (MyRadioGroup) rootView
				.findViewById(R.id.category_content);
		childGroup = (MultiLineRadioGroup) rootView
				.findViewById(R.id.content);

	}

	public void setCategory(NavData data) {
		navData = data;
		titleView.setText(navData.store_cat_name);
		titleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), DataActivity.class);
				intent.putExtra("data", navData);
				startActivity(intent);
			}
		});
		// With no child list the group is emptied, so children of the previously shown category do
		// not linger.
		if (data.child != null) {
			buildChildButtons();
		} else {
			childGroup.clearChecked();
			childGroup.clearItems();
			childGroup.removeAllViews();
		}
	}

	private void buildChildButtons() {
		if (navData == null) {
			return;
		}
		List<NavData> data = navData.child;
		// Clears checked state, items and child views before adding, so repeated calls do not
		// stack old entries.
		childGroup.clearChecked();
		childGroup.clearItems();
		childGroup.removeAllViews();
		childGroup.setChoiceMode(true);
		ArrayList<String> temp = new ArrayList<String>();
		for (int i = 0; i < data.size(); i++) {
			NavData d = data.get(i);
			// Each button is inflated and labelled but not added to any view; only the names
			// collected in temp reach childGroup through addItems.
			RadioButton button = (RadioButton) LayoutInflater.from(getContext())
					.inflate(R.layout.self_support_radio_button_small,
							contentGroup, false);
			button.setText(d.store_cat_name);
			button.setTag(d);
			button.setId(i);
			FileLogger.logError("WEID", "constructRadioItem button.getMeasuredWidth() ="
					+ button.getMeasuredWidth() + ";i =" + i);
			temp.add(d.store_cat_name);
		}
		childGroup.setGravity(Gravity.CENTER_HORIZONTAL);// 设置居中
		childGroup.addItems(temp);
		childGroup.setOnCheckChangedListener(new MultiLineRadioGroup.OnCheckChangedListener() {

			@Override
			public void onCheckChanged(MultiLineRadioGroup viewGroup, int checkedId,
					boolean isChecked) {
				// checkedId is used as a position in navData.child, matching the order in which
				// names were added to temp.
				onChildClick(checkedId);
			}
		});
	}

	private void onChildClick(int pos) {
		NavData d = navData.child.get(pos);
		Intent intent = new Intent(getContext(), DataActivity.class);
		intent.putExtra("data", d);
		startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.self_support_category_fragment_layout;
	}
}
