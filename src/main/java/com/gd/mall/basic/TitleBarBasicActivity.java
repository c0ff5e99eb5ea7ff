/*
 * Activity base that wraps subclass content in a shared title-bar layout. BasicActivity inflates
 * the fixed layout from getContentViewId, and then initAllMembersView finds the bar and content
 * views. It applies the showTop, showLeft and showRight hooks, wires clicks to overridable
 * handlers and places the view returned by ContentView inside the content frame. It also owns a
 * spinner ProgressDialog, shown via showLoading, which is separate from the inherited wait dialog.
 */
package com.gd.mall.basic;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.utils.UiUtils;

public abstract class TitleBarBasicActivity extends BasicActivity {

    private FrameLayout mContent;
    private LinearLayout mRoot;
    private RelativeLayout mTop;
    private ImageView mLeftIcon;
    private LinearLayout mLeftClickView;
    private LinearLayout mRightClickView;
    private ImageView mRifhtIcon;
    private TextView mTitle;
    private ProgressDialog mDialog;

    @Override
    public void setWindowParams() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Left empty, so the activity itself is not bound with ButterKnife.
     */
    @Override
    protected void bindButterKnife() {

    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        mDialog = new ProgressDialog(this);
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setMessage("正在处理...");
        mDialog.setCancelable(false);
        mContent = (FrameLayout) findViewById(R.id.content);
        // Clears whatever the layout placed in the content frame before the subclass view is added
        // at the end.
        mContent.removeAllViews();
        mTop = (RelativeLayout) findViewById(R.id.top_bar_view);
        mRoot = (LinearLayout) findViewById(R.id.root_view);

        if (showTop()) {
            mTop.setVisibility(View.VISIBLE);
        } else {
            mTop.setVisibility(View.GONE);
        }
        mLeftClickView = (LinearLayout) findViewById(R.id.left_click_view);
        mRightClickView = (LinearLayout) findViewById(R.id.right_click_view);
        mLeftIcon = (ImageView) findViewById(R.id.left_view);
        mRifhtIcon = (ImageView) findViewById(R.id.right_view);
        mTitle = (TextView) findViewById(R.id.title);

        // Below API 19 the bar's padding is removed and both icons get a 20 dp top margin instead.
        // The casts require the icons' parents to be LinearLayouts.
        if (android.os.Build.VERSION.SDK_INT < 19) {
            mTop.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mLeftIcon.getLayoutParams();
            param.topMargin = UiUtils.dpToPx(this, 20.0F);
            mLeftIcon.setLayoutParams(param);

            LinearLayout.LayoutParams eparam = (LinearLayout.LayoutParams) mRifhtIcon.getLayoutParams();
            eparam.topMargin = UiUtils.dpToPx(this, 20.0F);
            mRifhtIcon.setLayoutParams(eparam);
        }

        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleOnClick();
            }
        });

        if (showLeft()) {
            mLeftIcon.setVisibility(View.VISIBLE);
        } else {
            mLeftIcon.setVisibility(View.GONE);
        }

        // Clicks are caught on the wrapper views rather than the icons, so they still fire when an
        // icon is hidden.
        mLeftClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftIconOnClick();
            }
        });

        if (showRight()) {
            mRifhtIcon.setVisibility(View.VISIBLE);
        } else {
            mRifhtIcon.setVisibility(View.GONE);
        }
        mRightClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightIconOnClick();
            }
        });

        // A null content view leaves the frame empty.
        View customView = ContentView();
        if (customView != null) {
            mContent.addView(customView);
        }
    }

    /**
     * Default back behaviour is to finish, which also hides the keyboard.
     */
    protected void leftIconOnClick() {
        finish();
    }

    protected void rightIconOnClick() {
    }

    protected void titleOnClick() {
    }

    /**
     * Ignored until initAllMembersView has found the title view.
     */
    public void setTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    @Override
    public void setTitle(int resoureId) {
        String title = getString(resoureId);
        setTitle(title);
    }

    public void setTitleBackGroundColor(int color) {
        // There is no null check here, so this needs initAllMembersView to have run.
        mTop.setBackgroundColor(color);
    }

    public void setLeftIcon(int resId) {
        if (mLeftIcon != null) {
            mLeftIcon.setBackgroundResource(resId);
        }
    }

    public void setRightIcon(int resId) {
        if (mRifhtIcon != null) {
            mRifhtIcon.setBackgroundResource(resId);
        }
    }

    public void setRightVisiable(boolean isVisiable) {
        if (mRifhtIcon == null) {
            return;
        }
        if (isVisiable) {
            mRifhtIcon.setVisibility(View.VISIBLE);
        } else {
            mRifhtIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Defaults are a visible bar with a back icon and no right icon; subclasses override these
     * hooks to change them.
     */
    public boolean showTop() {
        return true;
    }

    public boolean showLeft() {
        return true;
    }

    public boolean showRight() {
        return false;
    }

    public abstract View ContentView();

    public void showLoading() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public void dismissLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.account_base_activity;
    }

    //返回App版本号
    public String getVersionNameFromLocal() throws Exception {
        // Looks up this app's own package. A lookup failure propagates as the declared exception,
        // and an empty string is returned only if no info comes back.
        PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        if (pInfo != null) {
            return pInfo.versionName;
        }
        return "";
    }

    public ImageView getmLeftIcon() {
        return mLeftIcon;
    }

    public void setmLeftIcon(ImageView mLeftIcon) {
        this.mLeftIcon = mLeftIcon;
    }
}
