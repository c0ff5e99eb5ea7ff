/*
 * Full-screen gallery that pages through a list of gallery items, media records or plain URL
 * strings and lets the user save the current image. goToGallery packs the list and a start index
 * into the intent; onCreate binds views, then initData reads the list and initView builds one
 * pager page per item, tagging each page with its image URL. Images load lazily: startPlay loads
 * the page the pager settles on and getNextTwoPic preloads the following two. The download button,
 * or a long press then the bottom dialog, hands the current page's URL to savePic, which downloads
 * into an external folder and asks the media scanner to index the file.
 */
package com.gd.mall.productdetail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.account.model.MediaInfo;
import com.gd.mall.bean.GoodsGalleryList;
import com.gd.mall.permission.PermissionHelper;
import com.gd.mall.utils.ImageLoader2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * T is the item type of the list; getImageUrl resolves it at runtime with instanceof rather than
 * through the type parameter.
 */
public class ProductImgGalleyActivity<T> extends AppCompatActivity {

	public String TAG = ProductImgGalleyActivity.class.getSimpleName();
	@BindView(R.id.vp)
	ViewPager  vp;

	@BindView(R.id.btn_download)
	FrameLayout btnDownload;

	protected List<T>   mDataList = new ArrayList<>();
    protected List<View> mViews = new ArrayList<>();
    protected GalleyPagerAdapter mAdapter;
    /**
     * mCurrentPosition is the page last selected or given at start; mPlayingPosition records the
     * page startPlay loaded last.
     */
    protected int mCurrentPosition, mPlayingPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_galley);
		ButterKnife.bind(this);
		PermissionHelper.requestPermissions(this, 1001, new String[]{});
		// initData must run before initView, because building the pager iterates mDataList.
		initData();
		initView();
	}

	public void initData() {
		// Replaces the empty default list with the 'galley' extra written by goToGallery; without
		// that extra the field becomes null.
		mDataList = (ArrayList<T>) getIntent().getSerializableExtra("galley");
	}

	public void initView() {
		initViewPager();
		btnDownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String url = getImageUrl(mCurrentPosition);
				savePic(url);
			}
		});
	}

	/**
	 * 获取图片链接地址
	 * @param position 当前显示item索引
	 */
	private String getImageUrl(int position) {
		// Types are checked in this order; a plain String item is itself the URL, and an item of
		// any other type yields an empty string.
		if (mDataList.get(position) instanceof GoodsGalleryList) {
				return ((GoodsGalleryList) mDataList.get(position)).getBig();
		} else if (mDataList.get(position) instanceof MediaInfo) {
				return ((MediaInfo) mDataList.get(position)).url;
		} else if (mDataList.get(position) instanceof String) {
				return (String) mDataList.get(position);
		}
		return "";
	}

	private View createGalleyView(String url) {
		View v = LayoutInflater.from(this).inflate(R.layout.item_galley, null);
		// The URL travels in the view tag; the image is not loaded here but later by startPlay or
		// getNextTwoPic.
		v.setTag(url);
		ImageView img = (ImageView) v.findViewById(R.id.iv);
		img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
					bottomPopUp();
					// Returning true consumes the long press, so the tap handler below does not
					// also close the gallery.
					return true;
                }
			});
		img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    finish();
                }
			});
		return v;
	}

	private void initViewPager() {
		// Pages are created in list order, so a page index equals the item index used by
		// getImageUrl.
		for (int i = 0; i < mDataList.size(); i++) {
			mViews.add(createGalleyView(getImageUrl(i)));
		}

		mAdapter = new GalleyPagerAdapter(mViews);

		vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }
				@Override
				public void onPageScrollStateChanged(int state) {
					Log.d(TAG, "onPageScrollStateChanged: " + state);
					// State 0 is the pager's idle state: the image loads once scrolling settles,
					// at the position onPageSelected stored.
					if (state == 0) {
						startPlay(mCurrentPosition);
                    }
                }

				@Override
				public void onPageSelected(int position) {
					mCurrentPosition = position;
					getNextTwoPic();
                }
			});
		vp.setAdapter(mAdapter);

        // The start index defaults to 0 and must lie within the list, since startPlay reads mViews
        // at that position.
        mCurrentPosition = getIntent().getIntExtra("index", 0);
		vp.setCurrentItem(mCurrentPosition);
		// Posted to run after the pager is attached and laid out; the first page gets no idle
		// scroll event, so it and its next two are loaded here.
		vp.post(new Runnable() {
            @Override
            public void run() {
                    startPlay(mCurrentPosition);
                    getNextTwoPic();
                }
			});
	}

	public static <T> void goToGallery(Context context, List<T> galley, int position) {
		Intent intent = new Intent(context, ProductImgGalleyActivity.class);
		// The list must be an ArrayList, with serializable items, to travel as an intent extra.
		intent.putExtra("galley", (ArrayList<T>) galley);
		intent.putExtra("index", position);
		context.startActivity(intent);
	}

    protected void startPlay(int position) {

        View view = mViews.get(position);
        ImageView img = (ImageView) view.findViewById(R.id.iv);
        // Loads on every call, even when the image already has a drawable.
        ImageLoader2.load(this, view.getTag().toString(), img);
        mPlayingPosition = position;
    }

    // 预加载后面两张图片
    protected void getNextTwoPic() {
        // Preloads only when at least two pages follow: with 5 pages at index 2, 5 - 2 = 3 > 2
        // loads pages 3 and 4; at index 3, 5 - 3 = 2 loads nothing, not even page 4.
        if (mViews.size() - mCurrentPosition > 2) {
            for (int i = mCurrentPosition + 1; i < (mCurrentPosition + 3); i++) {
                View view = mViews.get(i);
                ImageView img = (ImageView) view.findViewById(R.id.iv);
                String tag = view.getTag().toString();
                // Skips pages whose image already holds a drawable.
                if (img.getDrawable() == null) {
                    ImageLoader2.load(this, tag, img);
                }
            }

        }
    }

    public void bottomPopUp() {
        final Dialog dialog = new Dialog(this,R.style.DialogStyleBottom);
        dialog.setCanceledOnTouchOutside(false);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);   // 此处可以设置dialog显示的位置
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.BOTTOM;   // 此处可以设置dialog显示的位置
        lp.dimAmount = 0.3f;        // 设置背景色的透明度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度充满全屏
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

        // This later call overrides the false set above, so touching outside dismisses the dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        View v = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_pop_up, null);
        TextView tvSave = (TextView) v.findViewById(R.id.btn_save);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = getImageUrl(mCurrentPosition);
                savePic(url);
                dialog.dismiss();
            }
        });

        TextView tvCancel = (TextView) v.findViewById(R.id.btn_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        win.setContentView(v);
    }

	// 保存图片
	private void savePic(String picUrl) {
		// mkdir creates only this one level under the external storage root, and its result is not
		// checked.
		File dir=new File(Environment.getExternalStorageDirectory(), "GDmall_temp");
		if (!dir.exists()) {
			dir.mkdir();
		}
		ImageDownloader.getInstance().download(picUrl, dir.getAbsolutePath(), new ImageDownloader.DownloadListener() {
					@Override
                    public void onProgress(int progress) {

					}

                    @Override
                    public void onSuccess(final String file) {
					// Callbacks switch to the UI thread before showing toasts or broadcasting,
					// whatever thread the downloader reports from.
					runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
							Toast.makeText(ProductImgGalleyActivity.this, "图片已保存：" + file, Toast.LENGTH_SHORT).show();
						    //刷新图库
							Uri uri = Uri.parse("file://" + file);
							Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
							intent.setData(uri);
							getApplication().sendBroadcast(intent);

						}
					});
				}

				@Override
				public void onFailure() {
					runOnUiThread(new Runnable() {
				        @Override
                        public void run() {
							Toast.makeText(ProductImgGalleyActivity.this, "", Toast.LENGTH_SHORT).show();
						}
					});
				}
			});
	}

}
