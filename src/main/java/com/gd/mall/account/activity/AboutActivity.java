/*
 * Shows the installed app version and lets the user open the introduction screen, open a contact
 * dialog, or check for an update. An update check runs asynchronously: a click sends a request
 * tagged with VERSION_CHECK_FLAG, and the answer comes back as a VersionCheckEvent on EventBus,
 * handled on the main thread. If the server version is newer, a dialog offers the update, and on
 * confirmation a progress dialog opens and ApkDownloader starts. The download listener only posts
 * messages to mHandler, which updates the progress, installs the APK after a signature check, or
 * reports failure. The EventBus registration made in ContentView is removed in onDestroy.
 */
package com.gd.mall.account.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gd.mall.IntroduceActivity;
import com.gd.mall.R;
import com.gd.mall.account.fragment.ContactDialogFragment;
import com.gd.mall.update.ApkDownloader;
import com.gd.mall.update.ApkHelper;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.LocalVersionInfo;
import com.gd.mall.bean.VersionResult;
import com.gd.mall.event.VersionCheckEvent;
import com.gd.mall.utils.ApiClient;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutActivity extends TitleBarBasicActivity {
    @BindView(R.id.tv_version)
    TextView tvVersion;
    /**
     * Message codes for mHandler, sent by the download listener so that progress and dialog
     * changes happen in handleMessage.
     */
    public static final int DOWNLOAD_PROGRESS = 7;
    public static final int DOWNLOAD_SUCCESS = 8;
    public static final int DOWNLOAD_FAILED = 9;

    /**
     * Sent with the check request and compared with the flag on each VersionCheckEvent, so that
     * results of checks started elsewhere are ignored here.
     */
    private static final String VERSION_CHECK_FLAG = "1";

    /**
     * Created by progressDialog() only after the user confirms an update, before the download
     * starts, so it exists when the first handler message arrives.
     */
    private ProgressDialog mProgress;

    private ApkHelper mHelper;

    /**
     * For DOWNLOAD_PROGRESS, obj is the Integer percent. For DOWNLOAD_SUCCESS, obj is the
     * downloaded File, installed only if it passes the signature comparison, after which the
     * activity finishes. Any other outcome shows the download-failed message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DOWNLOAD_PROGRESS:
                    mProgress.setProgress((Integer) msg.obj);
                    break;
                case DOWNLOAD_SUCCESS:
                    mProgress.dismiss();
                    if (mHelper.isSignedLikeInstalledApp(AboutActivity.this, ((File) msg.obj).getPath())) {
                        mHelper.installApk((File) msg.obj, AboutActivity.this);
                        finish();
                    } else {
                        showMessage("下载失败");
                    }
                    break;
                case DOWNLOAD_FAILED:
                    mProgress.dismiss();
                    showMessage("下载失败");
                    break;
            }
        }
    };

    @BindView(R.id.rl_welcome)
    RelativeLayout rlWelcome;
    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;
    @BindView(R.id.rl_contact)
    RelativeLayout rlContact;

    @Override
    public View ContentView() {
        // Registration here is paired with the unregister in onDestroy; without it
        // versionCheckResult would never receive events.
        EventBus.getDefault().register(this);
        View view = View.inflate(this, R.layout.activity_about, null);
        ButterKnife.bind(this, view);
        setTitle("关于我们");
        mHelper = ApkHelper.getInstance();
        // If the local version can't be read, the exception is swallowed and the version text
        // stays as the layout set it.
        try {
            LocalVersionInfo info = mHelper.getLocalVersionInfo(this);
            if (info != null) {
                String versionName = info.getVersionName();
                tvVersion.setText(versionName);
            }
        } catch (Exception e) {
        }
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Returns nothing; the answer arrives later in versionCheckResult.
     */
    private void checkNewVersion() {
        ApiClient.getInstance().checkVersion(VERSION_CHECK_FLAG);
    }

    /**
     * Returns silently on a foreign flag, a failed request (null result, message logged), a
     * resCode other than 1, or missing data, so only a successful answer to this screen's request
     * goes further.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void versionCheckResult(VersionCheckEvent event) {
        if (!VERSION_CHECK_FLAG.equals(event.getFlag())) {
            Log.i("version", "not your version check request");
            return;
        }
        if (event.getResult() == null) {
            Log.i("version", "fail:" + event.getMessage());
            return;
        }
        VersionResult result = event.getResult();
        if (result.getResCode() != 1) {
            return;
        }
        if (result.getData() == null) {
            return;
        }
        String updNum = result.getData().updNum;
        try {
            LocalVersionInfo info = mHelper.getLocalVersionInfo(this);
            if (info == null) {
                Log.i("version", "can not get apk info");
                return;
            }
            // A negative comparison means the server's updNum is ahead of the local versionName
            // and leads to update(). Otherwise any earlier downloaded APK is deleted and the user
            // is told the app is current.
            if (mHelper.compareVersion(info.getVersionName(), updNum) < 0) {
                update(result);
            } else {
                ApkDownloader.deleteApk();
                showMessage("您已经是最新版本!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An updJam of "0" shows nothing; every other value is passed on to showDialog, which decides
     * how the dialog behaves.
     */
    private void update(VersionResult result) {
        final String url = result.getData().updUrl;
        final String updJam = result.getData().updJam;
        String updDesc = result.getData().updDesc;
        String updNum = result.getData().updNum;
        if (!"0".equals(updJam)) {
            showDialog(updJam, updDesc, url, updNum);
        }
    }

    /**
     * With updJam "2", the dialog is skipped when newVersion equals the stored "ignore_version"
     * preference. With "1" there is no cancel button and the dialog can't be cancelled. Any other
     * value gets a cancel button and can be cancelled.
     */
    private void showDialog(String updJam, String message, final String url, String newVersion) {
        if ("2".equals(updJam) && newVersion.equals(
                mContext.getSharedPreferences("version_preference", Context.MODE_PRIVATE).
                        getString("ignore_version", ""))) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("版本升级")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The progress dialog is created before the download starts, because the
                        // handler calls mProgress as soon as messages arrive.
                        progressDialog();
                        downLoadApk(url);
                    }
                });
        if ("1".equals(updJam)) {
            builder.setCancelable(false);
        } else {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setCancelable(true);
        }
        builder.create().show();
    }

    /**
     * Each listener callback is turned into a handler message rather than touching views, keeping
     * all dialog work in handleMessage.
     */
    private void downLoadApk(String url) {
        ApkDownloader.getInstance().download(url, "download", new ApkDownloader.DownloadListener() {
            @Override
            public void onComplete(File file) {
                mHandler.sendMessage(Message.obtain(mHandler, DOWNLOAD_SUCCESS, file));
            }

            @Override
            public void onProgress(int precent) {
                // The int percent is boxed into obj, matching the Integer cast in handleMessage.
                mHandler.sendMessage(Message.obtain(mHandler, DOWNLOAD_PROGRESS, precent));
            }

            @Override
            public void onError() {
                mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
            }
        });
    }

    /**
     * Can't be dismissed by back or outside touch; only the handler's success or failure branches
     * close it.
     */
    private void progressDialog() {
        mProgress = new ProgressDialog(mContext);
        mProgress.setCancelable(false);
        mProgress.setCanceledOnTouchOutside(false);
        mProgress.setTitle("正在努力下载中...请稍后");
        mProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgress.show();
    }

    /**
     * Handles clicks on the three rows: the version row starts a check, the welcome row opens
     * IntroduceActivity, and the contact row shows the contact dialog.
     */
    @OnClick({R.id.rl_version, R.id.rl_welcome, R.id.rl_contact})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_version:
                checkNewVersion();
                break;
            case R.id.rl_welcome:
                Intent intent = new Intent(this, IntroduceActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_contact:
                showDialogFragment();
                break;
            default:
                break;
        }
    }
    /**
     * Shows ContactDialogFragment under the tag "ContactDialog".
     */
    public void showDialogFragment() {
        ContactDialogFragment dialogFragment = new ContactDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "ContactDialog");
    }
}
