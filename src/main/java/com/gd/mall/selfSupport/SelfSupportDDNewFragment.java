/*
 * Index section giving its title text and line its own color.
 */
package com.gd.mall.selfSupport;

public class SelfSupportDDNewFragment extends SelfSupportIndexBaseFragment {
	
	@Override
	public int getTitleColor() {
		return 0xff44A387;
	}

}
