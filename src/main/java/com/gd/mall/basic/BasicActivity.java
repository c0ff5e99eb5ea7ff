/*
 * Base activity for the app. onCreate runs a fixed sequence of subclass hooks: window setup, an
 * optional content layout with ButterKnife binding, then member initialisation. Other members
 * provide a shared toast, a non-cancelable loading dialog, analytics on resume and pause, and
 * routing of runtime permission results to overridable do* handlers. The loading dialog is
 * dismissed when the activity is destroyed, and finish hides the soft keyboard first.
 */
package com.gd.mall.basic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.gd.mall.permission.PermissionHelper;
import com.gd.mall.utils.AnalyticsUtils;
import com.gd.mall.view.LoadingDialog;

public abstract class BasicActivity extends AppCompatActivity {
    private Toast mToast;
    private LoadingDialog waitDialog;
    /**
     * Own destroyed flag, set at the start of onDestroy and returned by isDestroyed.
     */
    private boolean                  isDestroyed;
    public Context mContext;
    /**
     * True between onResume and onPause.
     */
    public boolean mIsActivityResumed = false;

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Called before setContentView because Android requires window features to be requested
        // before content is added.
        setWindowParams();
        // A non-positive id skips both the layout and the ButterKnife binding.
        if (getContentViewId() > 0) {
            setContentView(getContentViewId());
            bindButterKnife();
        }
        // Set before initAllMembersView so that subclass setup and showMessage can use it.
        mContext = this;
        initAllMembersView(saveInstanceState);
        isDestroyed = false;
    }

    protected void bindButterKnife() {
        ButterKnife.bind(this);
    }

    public void setWindowParams() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsActivityResumed = true;
        AnalyticsUtils.trackResume(this);
    }

    @Override
    protected void onDestroy() {
        isDestroyed = true;
        // Dismisses the loading dialog before the window goes away.
        endWait();
        super.onDestroy();
    }

    @Override
    public boolean isDestroyed() {
        return isDestroyed;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsActivityResumed = false;
        AnalyticsUtils.trackPause(this);
    }

    public void showMessage(int msgid) {
        showMessage(getResources().getString(msgid));
    }

    /**
     * Empty text is ignored. The single toast is reused, so a new message replaces the current
     * one, with a short duration.
     */
    public void showMessage(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (mToast != null) {
            mToast.setText(text);
        } else {
            mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * Unlike the one-argument form, this skips the empty check and also changes the duration of
     * the reused toast.
     */
    public void showMessage(String text, int duration) {
        if (mToast != null) {
            mToast.setText(text);
            mToast.setDuration(duration);
        } else {
            mToast = Toast.makeText(mContext, text, duration);
        }
        mToast.show();
    }

    /**
     * The dialog is created once and reused. Showing it again while it is visible is a no-op, so
     * calls do not stack.
     */
    public void startWait() {
        if (waitDialog == null) {
            waitDialog = new LoadingDialog(this);
            waitDialog.setCancelable(false);
        }
        if (!waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    public void endWait() {
        if (waitDialog == null) {
            return;
        }
        if (waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When every requested permission is granted, request codes 1 to 4 go to their do* hook.
        // Code 0 and unknown codes do nothing.
        if (PermissionHelper.isAllGranted(grantResults)) {// 权限全部被允许
            switch (requestCode) {
                case 1:
                    doStorage();
                    break;
                case 2:
                    doCallPhone();
                    break;
                case 3:
                    doLocation();
                    break;
                case 4:
                    doCamera(requestCode);
                    break;
            }
        } else {
            // On denial, codes 0 to 4 get a message naming the refused permission plus a hint to
            // enable it in the app's permission settings. Other codes return without a message.
            String msg = "，请到\"应用详情/权限管理\"中打开权限。";
            switch (requestCode) {
                case 0:
                    msg = "初始化权限失败" + msg;
                    break;
                case 1:
                    msg = "存储权限已拒绝" + msg;
                    break;
                case 2:
                    msg = "电话权限已拒绝" + msg;
                    break;
                case 3:
                    msg = "定位权限已拒绝" + msg;
                    break;
                case 4:
                    msg = "相机权限已拒绝" + msg;
                    break;
                default:
                    return;
            }
            PermissionHelper.showDeniedMessage(this, msg);
        }
    }

    public void doStorage() {
        Log.i("GD_Permission", "存储权限已获取");
    }
    public void doCallPhone() {
        Log.i("GD_Permission", "电话权限已获取");
    }
    public void doLocation() {
        Log.i("GD_Permission", "定位权限已获取");
    }
    /**
     * Receives the request code, which is 4 when called from onRequestPermissionsResult.
     */
    public void doCamera(int requestCode) {
        Log.i("GD_Permission", "相机权限已获取");
    }

    protected void hideSoftKey() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getCurrentFocus();
        if (v != null && imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void finish() {
        // Hides the keyboard while the focused view still has a window token.
        hideSoftKey();
        super.finish();
    }

    protected void startActivityNoParam(Class targetClass) {
        startActivity(new Intent(this, targetClass));
    }

    public abstract void initAllMembersView(Bundle savedInstanceState);
    public abstract int getContentViewId();
}
