/*
 * Index section giving its title and divider line a distinct color.
 */
package com.gd.mall.selfSupport;

public class SelfSupportDDSingleGoodsFragment extends SelfSupportIndexBaseFragment {
	
	@Override
	public int getTitleColor() {
		return 0xff578EF4;
	}

}
