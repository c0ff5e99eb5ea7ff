package com.gd.mall.wxapi;

/**
 * 注册应用的相关参数
 */
public class Constants {

	
	/** 
	 * 微信注册的APP ID
	 */
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    
}
