/*
 * Index section overriding the base title color with another opaque ARGB value.
 */
package com.gd.mall.selfSupport;

public class SelfSupportDDPopUFragment extends SelfSupportIndexBaseFragment {
	
	@Override
	public int getTitleColor() {
		return 0xff8D65D0;
	}

}
