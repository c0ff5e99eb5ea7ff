/*
 * Public-field update details returned by the version check, with no validation.
 */
package com.gd.mall.bean;

public class VersionResultBody {

	public String updNum;
	public String updJam;
	public String updUrl;
	public String updDesc;//提示的信息
	public int updType;//0不提示，1提示但不强制，2提示且强制更新
}
