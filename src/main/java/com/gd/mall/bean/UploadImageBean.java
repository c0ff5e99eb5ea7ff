package com.gd.mall.bean;

/**
 * Plain holder. All three strings are null until assigned.
 */
public class UploadImageBean {
	public String imgUrl;// 图片绝对地址
	public String imgPath;// 图片相对请求地址
	public String img;//文件流
}
