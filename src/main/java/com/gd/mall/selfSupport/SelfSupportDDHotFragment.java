/*
 * Index section that keeps the base fragment's default title color.
 */
package com.gd.mall.selfSupport;

public class SelfSupportDDHotFragment extends SelfSupportIndexBaseFragment {
	
	@Override
	public int getTitleColor() {
		return super.getTitleColor();
	}

}
