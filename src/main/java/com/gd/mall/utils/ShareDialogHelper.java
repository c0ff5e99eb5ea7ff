/*
 * Shows bottom-sheet dialogs that share through ShareSDK to WeChat chat, WeChat Moments and QQ.
 * showShareDialog builds one ShareParams before showing the dialog, and every platform button
 * reuses it. Each button attaches a fresh ShareActionListener, shares, then dismisses the dialog.
 * showSharePicDialog instead captures a given view into an image when a button is tapped and
 * shares that image. A poster button appears only for certain host activities and calls back into
 * them.
 */
package com.gd.mall.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.gd.mall.R;
import com.gd.mall.basket.home.activity.BasketGoodsActivity;
import com.gd.mall.basket.home.activity.BasketMainActivity;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.store.activity.StoreMainActivity;

/**
 * @Description :分享
 */
public class ShareDialogHelper {
	

	/**
	 * Passes a null poster listener, so a poster tap only reaches the activity's own poster
	 * method.
	 */
	public static void showShareDialog(final Activity activity, final String title, final String text, final String imageUrl, final String url) {
		showShareDialog(activity, title, text, imageUrl, url,null);
	}
	public static void showShareDialog(final Activity activity, final String title, final String text, final String imageUrl, final String url, final PosterClickListener posterClickListener) {
		final Dialog dialog = new Dialog(activity, R.style.DialogStyleBottom);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		// Clearing the decor padding together with MATCH_PARENT width lets the sheet span the full
		// screen width.
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.dimAmount = 0.3f;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		dialog.setCanceledOnTouchOutside(true);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share_pop_up, null);
		final Platform.ShareParams shareParams;
		if (!TextUtils.isEmpty(imageUrl) && !imageUrl.toLowerCase().startsWith("http")){ //分享本地图片
			shareParams = createImageShareParams(title, text, imageUrl, url);
		}else{ //分享链接
			shareParams = createShareParams(title, text, imageUrl, url);
		}
		
		view.findViewById(R.id.v1).setOnClickListener(new OnClickListener() {//微信分享
			public void onClick(final View view) {
				Platform qq = ShareSDK.getPlatform(Wechat.NAME);
				qq.setPlatformActionListener(new ShareActionListener(activity));
				// 执行图文分享
				qq.share(shareParams);
				dialog.dismiss();
			}
		});
		view.findViewById(R.id.v2).setOnClickListener(new OnClickListener() {//朋友圈分享
			public void onClick(final View view) {
				Platform qq = ShareSDK.getPlatform(WechatMoments.NAME);
				qq.setPlatformActionListener(new ShareActionListener(activity));
				// 执行图文分享
				qq.share(shareParams);
				dialog.dismiss();
			}
		});
		view.findViewById(R.id.v3).setOnClickListener(new OnClickListener() {//QQ分享
			public void onClick(final View view) {
				Platform qq = ShareSDK.getPlatform(QQ.NAME);
				qq.setPlatformActionListener(new ShareActionListener(activity));
				// 执行图文分享
				qq.share(shareParams);
				dialog.dismiss();
			}
		});
		//只有商品详情、店铺主页和BasketGoods中才显示
		if (activity instanceof ProductDetailActivity || activity instanceof StoreMainActivity || activity instanceof BasketGoodsActivity) {
			view.findViewById(R.id.v4).setVisibility(View.VISIBLE);
		}
		// The click handler is attached whether or not v4 is visible. It picks the poster method
		// by activity type, and the optional listener runs after that.
		view.findViewById(R.id.v4).setOnClickListener(new OnClickListener() {//生成海报
			public void onClick(final View view) {
				if (activity instanceof ProductDetailActivity) {
					((ProductDetailActivity) activity).showGoodsPoster();
				}else if (activity instanceof StoreMainActivity) {
					((StoreMainActivity) activity).showStorePoster();
				}else if (activity instanceof BasketMainActivity) {
					((BasketMainActivity) activity).showStorePoster();
				}
				if (posterClickListener != null) {
					posterClickListener.onPosterClick();
				}
				dialog.dismiss();
			}
		});
		window.setContentView(view);
		dialog.show();
	}
	
	/** 分享链接的参数 */
	private static Platform.ShareParams createShareParams(String title, String text, String imageUrl, String url) {
		Platform.ShareParams shareParams = new Platform.ShareParams();
		// Empty text and title fall back to fixed platform strings.
		shareParams.setText(TextUtils.isEmpty(text) ? "样例购物平台" : text);
		shareParams.setTitle(TextUtils.isEmpty(title) ? "来自样例购物平台的分享" : title);
		if (!TextUtils.isEmpty(imageUrl)) {
			shareParams.setImageUrl(imageUrl);
		} else {
			// Without an image URL, the link share uses QrCodeHelper.imagePath, the last saved
			// file or its default path.
			shareParams.setImagePath(QrCodeHelper.imagePath);
		}
		url=url+"&sharefrom=android";
		shareParams.setTitleUrl(url);
		// The same URL is set both as the title link and as the page URL.
		shareParams.setUrl(url);
		shareParams.setShareType(Platform.SHARE_WEBPAGE);
		return shareParams;
	}
	
	/** 分享图片的参数 */
	private static Platform.ShareParams createImageShareParams(String title, String text, String imagePath, String url) {
		Platform.ShareParams shareParams = new Platform.ShareParams();
		// Only the local path and the image share type are set on these params.
		shareParams.setImagePath(imagePath);
		shareParams.setShareType(Platform.SHARE_IMAGE);
		return shareParams;
	}

	/**
	 * Called after the poster button has run the activity's poster method.
	 */
	public interface PosterClickListener{
		void onPosterClick();
	}
	/**
	 * 分享图片的弹窗
	 */
	public static void showSharePicDialog(final Activity activity, final String title, final String text, final View view, final String url, final DismissListener dismissListener) {
		final Dialog dialog = new Dialog(activity, R.style.DialogStyleBottom);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.dimAmount = 0.3f;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		dialog.setCanceledOnTouchOutside(true);
		View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_share_pic_pop_up, null);

		contentView.findViewById(R.id.v1).setOnClickListener(new OnClickListener() {//微信分享
			public void onClick(final View v) {
				Platform qq = ShareSDK.getPlatform(Wechat.NAME);
				qq.setPlatformActionListener(new ShareActionListener(activity));
				// 执行图片分享
				String imagePath = CommonUtils.saveBitmapToAlbum(activity, CommonUtils.captureView(view));
				Platform.ShareParams shareParams = createImageShareParams(title, text, imagePath, url);
				qq.share(shareParams);
				dialog.dismiss();
			}
		});
		contentView.findViewById(R.id.v2).setOnClickListener(new OnClickListener() {//朋友圈分享
			public void onClick(final View v) {
				Platform qq = ShareSDK.getPlatform(WechatMoments.NAME);
				qq.setPlatformActionListener(new ShareActionListener(activity));
				// 执行图片分享
				String imagePath = CommonUtils.saveBitmapToAlbum(activity, CommonUtils.captureView(view));
				Platform.ShareParams shareParams = createImageShareParams(title, text, imagePath, url);
				qq.share(shareParams);
				dialog.dismiss();
			}
		});
		contentView.findViewById(R.id.v3).setOnClickListener(new OnClickListener() {//QQ分享
			public void onClick(final View v) {
				Platform qq = ShareSDK.getPlatform(QQ.NAME);
				qq.setPlatformActionListener(new ShareActionListener(activity));
				// 执行图片分享
				String imagePath = CommonUtils.saveBitmapToAlbum(activity, CommonUtils.captureView(view));
				Platform.ShareParams shareParams = createImageShareParams(title, text, imagePath, url);
				qq.share(shareParams);
				dialog.dismiss();
			}
		});

		window.setContentView(contentView);
		dialog.show();
		// dismissListener must not be null, because onDismiss calls it without a check.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				dismissListener.onDismissed();
			}
		});
	}
	/**
	 * Fires on every dismissal: a share button tap, a touch outside the sheet, or back.
	 */
	public interface DismissListener {
		void onDismissed();
	}
}
