/*
 * Hosts the app's bottom-tab screen, showing one of five fragments at a time in the main_layout
 * container, and runs the startup work from onCreate: a version check, push tag registration,
 * handling of push and deep-link data on the launch intent, the RongIM connection, permission
 * requests and saving the app icon. Results from EventBus, the RongIM status listener and
 * ApkDownloader callbacks are passed to mHandler, so the UI work runs on the main thread. The
 * update path is versionCheckResult, then update and showDialog, then progressDialog and
 * downLoadApk, then the DOWNLOAD_* messages. mHandler is set to null in onDestroy, so every post
 * goes through the null-checking sendMessage or sendEmptyMessage wrappers.
 */
package com.gd.mall;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.account.activity.LoginActivity;
import com.gd.mall.account.fragment.AccountFragment;
import com.gd.mall.account.fragment.AccountOperateFragment;
import com.gd.mall.application.MyApplication;
import com.gd.mall.update.ApkDownloader;
import com.gd.mall.update.ApkHelper;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.LocalVersionInfo;
import com.gd.mall.bean.SelfSupportSearchRequestBody;
import com.gd.mall.bean.VersionResult;
import com.gd.mall.category.CatFragment;
import com.gd.mall.event.CheckBusinessPayeeRightEvent;
import com.gd.mall.event.ShoppingCartEvent;
import com.gd.mall.event.ShowLoginInfoEvent;
import com.gd.mall.event.VersionCheckEvent;
import com.gd.mall.home.HomeFragment;
import com.gd.mall.home.activity.QRCodeCaptureActivity;
import com.gd.mall.home.fragment.HomeYzfFragment;
import com.gd.mall.jpush.JPushManager;
import com.gd.mall.jpush.NotificationDialogActivity;
import com.gd.mall.permission.PermissionHelper;
import com.gd.mall.pay.activity.ScanPayNewActivity;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.rongyun.ConnectListener;
import com.gd.mall.rongyun.RongHelper;
import com.gd.mall.selfSupport.SelfSupportSearchActivity;
import com.gd.mall.shoppingcart.fragment.ShoppingCartFragment;
import com.gd.mall.store.activity.StoreMainActivity;
import com.gd.mall.mytrack.MyTracksDataHelper;
import com.gd.mall.utils.ApiClient;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.FileLogger;
import com.gd.mall.utils.JsonUtils;
import com.gd.mall.utils.LocationHelper;
import com.gd.mall.utils.QrCodeHelper;
import com.gd.mall.utils.ThreadPoolManager;
import com.gyf.immersionbar.ImmersionBar;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mContext, showMessage, initAllMembersView, getContentViewId and the permission callbacks
 * doLocation, doCamera and doStorage are not declared here and come from BasicActivity.
 */
public class MainActivity extends BasicActivity {

    private static final String LOGTAG = "MainActivity";

    /**
     * 消息队列控制常量
     */
    public static final int ONLY_SHOPPING_CAR = 4;//仅仅购物车
    /**
     * Also read as a tabNumber intent extra in switchTab, where both 3 and 4 open the shopping
     * cart tab.
     */
    public static final int SHOPPING_CAR_MSG = 3;//跳转到购物车页面
    /**
     * Request code used when gotoCatYzf sends a logged-out user to LoginActivity.
     */
    public static final int REQUEST_LOGIN = 1;
    /**
     * Codes 5 to 9 are only used as Message.what values for mHandler. RY_STATUS is posted from the
     * RongIM status listener and the DOWNLOAD_* codes from ApkDownloader callbacks.
     */
    public static final int RY_STATUS = 5;//融云的连接状态
    public static final int RY_REQUEST = 6;//融云连接请求
    public static final int DOWNLOAD_PROGRESS = 7;//下载进度
    public static final int DOWNLOAD_SUCCESS = 8;//下载成功
    public static final int DOWNLOAD_FAILED = 9;//下载失败

    /**
     * 扫码跳转到登录界面
     */
    public static final int REQUEST_LOGIN_FROMSCAN = 999;

    /**
     * Created in requestAllPermission and reused by doLocation after the location permission is
     * granted, so doLocation depends on onCreate having run first.
     */
    public LocationHelper locationService;

    /**
     * The fragment now on screen. addOrShowFragment hides it, skips when asked for the same
     * fragment again, and showRYConnectStatusDialog checks whether it is the account tab.
     */
    private Fragment mCurrentFragment;

    /**
     * Sent with checkVersion and echoed back in VersionCheckEvent. versionCheckResult drops events
     * with any other flag, so version checks started elsewhere do not open a dialog here.
     */
    private static final String VERSION_CHECK_FLAG = "1";

    /**
     * Assigned in checkNewVersion before the request goes out, because versionCheckResult and the
     * DOWNLOAD_SUCCESS handler both use it.
     */
    private ApkHelper mHelper;

    /**
     * Shared request counter for the three static alias methods. Each one increments it before
     * use, so the first alias request sends 2.
     */
    public static int sequence = 1;

    /**
     * 底部导航按钮
     */
    @BindView(R.id.home)
    TextView mTvHome;
    @BindView(R.id.shoppingcart)
    TextView mTvShopping;
    @BindView(R.id.account)
    TextView mTvAccount;
    @BindView(R.id.cat)
    TextView mCat;

    /**
     * The yzf tab is a layout rather than a TextView, so its highlight is set on its child views
     * by yzfSelected.
     */
    @BindView(R.id.yzf)
    RelativeLayout mYzf;


    private FragmentManager fragmentManager;
    /**
     * All five fragments are created once in initAllMembersView and kept for the life of the
     * activity. Switching tabs hides and shows them rather than recreating them.
     */
    private HomeFragment mHomeFragment;
    private ShoppingCartFragment mShoppingFragment;
    private AccountFragment mAccountFragment;
    private CatFragment mCatFragment;
    private HomeYzfFragment mYzfFragment;
    /**
     * Overwritten with a fresh transaction on every call to addOrShowFragment.
     */
    private FragmentTransaction transaction = null;

    /**
     * True during the two seconds after a first back press. exitConfirm's Timer thread resets it
     * to false.
     */
    private boolean isDoubleBack = false;

    /**
     * switchTab uses the fragment fields and the bound tab views, so those must already be set by
     * the time it runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before checkNewVersion so that the VersionCheckEvent answering the request
        // can be delivered to this subscriber.
        EventBus.getDefault().register(this);
        // 初始化沉浸式
        ImmersionBar.with(this).init();
        switchTab(getIntent());
        checkNewVersion();
        initJPushTag();
        // A notification tap that launches the activity brings its push extras on the launch
        // intent.
        showJPushMessage(getIntent());
        /*注册融云链接状态监听*/
        registerRYConnectStatus();
        // The status listener is registered on the line before, so a kick-off reported during this
        // connection is not missed.
        connectRY();
        requestAllPermission();
        tryToSavePic();
        // Reads deep-link parameters from the launch intent's data URI.
        getH5Info();
        getUserConfig();
        CommonUtils.initOnLaunch(this);
    }

    /**
     * Only starts the request. The answer comes back asynchronously as a VersionCheckEvent, which
     * versionCheckResult handles.
     */
    private void checkNewVersion() {
        mHelper = ApkHelper.getInstance();
        ApiClient.getInstance().checkVersion(VERSION_CHECK_FLAG);
    }

    /**
     * Does nothing when logged out. The ShowLoginInfoEvent handler calls it again after login.
     */
    private void getUserConfig() {
        if (MyApplication.isLogin()) {
            ApiUtils.getInstance().checkBusinessPayeeRight();
            ApiClient.getInstance().fetchOrderVoiceSettings();
        }
    }

    /**
     * Works through a chain of early returns: a foreign flag, a null result (the failure message
     * is logged), a resCode other than 1, or missing data. Only then does it compare the installed
     * versionName with the server's updNum. A negative comparison leads to the update prompt.
     * Otherwise any previously downloaded package is deleted. Exceptions from reading the local
     * version are printed and swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void versionCheckResult(VersionCheckEvent result) {
        if (!VERSION_CHECK_FLAG.equals(result.getFlag())) {
            Log.i("version", "not your version check request");
            return;
        }
        if (result.getResult() == null) {
            Log.i("version", "fail:" + result.getMessage());
            return;
        }

        VersionResult response = result.getResult();
        if (response.getResCode() != 1) {
            return;
        }
        if (response.getData() == null) {
            return;
        }
        String updateVersionName = response.getData().updNum;

        try {
            LocalVersionInfo info = mHelper.getLocalVersionInfo(this);
            if (info == null) {
                Log.i("version", "can not get apk info");
                return;
            }

            int needUpdate = mHelper.compareVersion(info.getVersionName(), updateVersionName);
            if (needUpdate < 0) {//需要更新
                update(response);
            } else {//不需要更新
                ApkDownloader.deleteApk();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a tag request rather than an alias request, with the single tag "production". Its
     * sequence id is random and does not come from the static sequence counter used by the alias
     * methods.
     */
    private void initJPushTag() {
        JPushManager.JPushRequest request = new JPushManager.JPushRequest();
        request.mAction = 2;
        Set<String> tags = new LinkedHashSet<>();
        tags.add("production");

        Random random = new Random();
        int sequenceId = random.nextInt();

        request.mTags = tags;
        request.mIsAlias = false;
        JPushManager.getInstance().handleAction(getApplicationContext(), sequenceId, request);
    }

    /**
     * 获取H5传入的信息
     */
    private void getH5Info() {
        // Opens a product or a store named by the URI's query. For example, type=1&shareId=42
        // opens product detail 42 and type=2&shareId=42 opens store 42. A missing or non-numeric
        // type makes Integer.valueOf throw, the value stays 0 and nothing opens. Both values are
        // parsed in one try block, so a good type with a bad shareId opens the target with id 0.
        Uri uri = getIntent().getData();

        if (uri != null) {
            String type = uri.getQueryParameter("type");
            String shareId = uri.getQueryParameter("shareId");
            int iType = 0;
            int iShareId = 0;
            try {
                iType = Integer.valueOf(type);
                iShareId = Integer.valueOf(shareId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.d(LOGTAG, "getH5Info type=" + type + ";shareId=" + shareId);

            if (iType == 1) {
                ProductDetailActivity.startActivity(this, iShareId, false);
            } else if (iType == 2) {
                StoreMainActivity.startActivity(this, iShareId);
            }

        }
    }

    /**
     * 动态申请权限
     */
    private void requestAllPermission() {
        // On API 22 and below, location is requested at once. On newer versions a missing location
        // permission is requested with request code 0, and the grant is handled in doLocation.
        locationService = new LocationHelper(getApplicationContext());
        if (android.os.Build.VERSION.SDK_INT <= 22) {//6.0才用动态权限申请
            Log.i("", "当前系统版本不需要手动申请权限");
            locationService.requestLocation(null);
        } else {
            if (!PermissionHelper.hasPermissions(this, PermissionHelper.LOCATION_PERMISSION)) {
                PermissionHelper.requestPermissions(this, 0, PermissionHelper.LOCATION_PERMISSION);
            }
            if (PermissionHelper.hasPermissions(this, new String[]{})) {
                locationService.requestLocation(null);
            }

        }

    }

    /**
     * Takes the text from the notification ALERT extra and falls back to the custom MESSAGE extra.
     * It returns when both are empty. Reminder-type text gets a dialog whose button opens the
     * reminder list. Any other text hands the EXTRA JSON payload to gotoGoodsInfo.
     */
    private void showJPushMessage(Intent intent) {
        Bundle extra = null;
        if (intent == null) {
            return;
        }
        extra = intent.getExtras();
        if (extra == null) {
            return;
        }
        String alert = extra.getString("cn.jpush.android.ALERT");
        if (TextUtils.isEmpty(alert)) {
            alert = extra.getString("cn.jpush.android.MESSAGE");
        }
        if (TextUtils.isEmpty(alert)) {
            return;
        }
        String json = extra.getString("cn.jpush.android.EXTRA");
        if (isCustomNotify(alert) || isSaleNotify(alert)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.my_push_content_view, null);
            final TextView editText = (TextView) view.findViewById(R.id.tv_dialog_content);
            builder.setTitle(getString(R.string.app_name));
            editText.setText(alert);
            builder.setView(view);
            // alert is reassigned above, so it is not effectively final. This final copy is what
            // the anonymous click listener can capture.
            final String pushText = alert;
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The custom check comes before the sale check here and in the dialog
                    // decision, so text matching both is treated as custom and opens list type 2
                    // rather than 1.
                    if (isCustomNotify(pushText)) {
                        AccountOperateFragment.openRemindList(MainActivity.this, 2, "");
                    } else if (isSaleNotify(pushText)) {// 特卖提醒
                        AccountOperateFragment.openRemindList(MainActivity.this, 1, "");
                    }
                }
            });
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();

        } else {
            gotoGoodsInfo(json, alert);
        }

    }


    /**
     * Classifies a push by the leading text of its alert.
     */
    private boolean isCustomNotify(String message) {
        return message.startsWith("");
    }

    private boolean isSaleNotify(String message) {
        return message.startsWith("") || message.startsWith("");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * A payload that fails to parse returns without navigating. With a msgType key, "1" opens the
     * url value and "2" shows NotificationDialogActivity with the alert text. Other msgType values
     * do nothing. Without msgType, the integer type picks a product (1), a category search (2) or
     * a store (3). A missing key throws JSONException, which is printed, so no navigation happens.
     */
    private void gotoGoodsInfo(String info, String alert) {
        JSONObject establish = null;
        try {
            establish = JsonUtils.parseJsonObject(info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (establish == null) {
            return;
        }
        try {
            if (establish.has("msgType")) {
                String msgType = establish.getString("msgType");
                if (TextUtils.equals(msgType, "1")) {
                    String msgUrl = establish.getString("url");
                    CommonUtils.openUrl(this, msgUrl);
                } else if (TextUtils.equals(msgType, "2")) {
                    Intent messageIntent = new Intent(this, NotificationDialogActivity.class);
                    // NEW_TASK is added to this intent, unlike the other navigation targets in
                    // this class.
                    messageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    messageIntent.putExtra("data", alert);
                    startActivity(messageIntent);
                }
            } else {
                int type = establish.getInt("type");
                if (type == 1) {
                    ProductDetailActivity.startActivity(this, establish.getInt("goodsId"), false);
                } else if (type == 2) {
                    int catId = establish.getInt("");
                    String title = establish.getString("title");
                    int storeId = establish.getInt("storeId");
                    gotoCatInfo(storeId, catId, title);
                } else if (type == 3) {
                    StoreMainActivity.startActivity(MainActivity.this, establish.getInt("storeId"));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the first page of results (page 1, 20 items) for the store and category, using the
     * title as the keyword. The extras are nested: the request body and flags go into a Bundle
     * stored under bundle_key, not directly on the Intent.
     */
    private void gotoCatInfo(int storeId, int catId, String title) {
        Intent intent = new Intent(this, SelfSupportSearchActivity.class);
        SelfSupportSearchRequestBody bodyFirst = new SelfSupportSearchRequestBody();
        bodyFirst.setStore_id(storeId);
        bodyFirst.setCat_id(catId);
        bodyFirst.setKeyword(title);
        bodyFirst.setPageNo(1);
        bodyFirst.setPageSize(20);
        Bundle bundle = new Bundle();
        bundle.putParcelable("body_key", bodyFirst);
        bundle.putString("title", title);
        bundle.putBoolean("hide_key", true);
        intent.putExtra("bundle_key", bundle);
        startActivity(intent);
    }

    /**
     * 检查升级提示
     */
    private void update(VersionResult response) {
        // updJam carries the update mode. "0" means no prompt at all, and every other value goes
        // on to showDialog.
        String updateUrl = response.getData().updUrl;
        String updateMode = response.getData().updJam;
        String updateContent = response.getData().updDesc;
        String versionCode = response.getData().updNum;
        if (!"0".equals(updateMode)) {
            showDialog(updateMode, updateContent, updateUrl, versionCode);
        }

    }

    /**
     * 下载apk
     */
    private void downLoadApk(String updateUrl) {
        // Each callback only posts a message, so the progress dialog and the install step run on
        // the handler's main thread. Progress is boxed into msg.obj, and completion sends the
        // file's absolute path.
        ApkDownloader.getInstance().download(updateUrl, "download", new ApkDownloader.DownloadListener() {

            @Override
            public void onError() {//发送下载出错消息
                sendEmptyMessage(DOWNLOAD_FAILED);
            }

            @Override
            public void onComplete(File file) {//发送下载完成消息
                sendMessage(Message.obtain(mHandler, DOWNLOAD_SUCCESS, file.getAbsolutePath()));
            }

            @Override
            public void onProgress(int progress) {//发送进度消息
                sendMessage(Message.obtain(mHandler, DOWNLOAD_PROGRESS, progress));
            }

        });

    }

    /**
     * Created as a field on the main thread, so handleMessage runs there. DOWNLOAD_PROGRESS and
     * DOWNLOAD_FAILED use mProgress, which progressDialog creates before downLoadApk starts the
     * download.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOPPING_CAR_MSG:
                    gotoShopingCarPage();
                    break;
                case RY_STATUS:
                    // Skips the dialog when the activity is finishing or destroyed, since a dialog
                    // cannot be shown on a dead window.
                    if (!isFinishing() && !isDestroyed()) {
                        showRYConnectStatusDialog();
                    }
                    break;
                case RY_REQUEST:
                    connectRY();
                    break;
                case DOWNLOAD_PROGRESS:
                    // msg.obj holds the boxed Integer posted by onProgress, and this cast unboxes
                    // it.
                    mProgress.setProgress((int) msg.obj);
                    break;
                case DOWNLOAD_SUCCESS:
                    // The downloaded package is installed only when its signature matches the
                    // installed app. The activity then finishes. A mismatch shows a message
                    // instead.
                    if (mHelper.isSignedLikeInstalledApp(MainActivity.this, (String) msg.obj)) {
                        mHelper.installApk((String) msg.obj, MainActivity.this);
                        finish();
                    } else {
                        showMessage("");
                    }
                    break;
                case DOWNLOAD_FAILED:
                    mProgress.dismiss();
                    showMessage("");
                    break;

            }

        }
    };

    /**
     * Created anew for each download started from the update dialog. It is dismissed on download
     * failure and in onDestroy.
     */
    private ProgressDialog mProgress;


    /**
     * Not cancellable by the back key or by touching outside, so the user stays on the dialog
     * until the download succeeds or fails. The horizontal style shows the values set by
     * DOWNLOAD_PROGRESS against ProgressDialog's default maximum of 100.
     */
    private void progressDialog() {
        mProgress = new ProgressDialog(mContext);
        mProgress.setCancelable(false);// 设置是否可以通过点击Back键取消
        mProgress.setCanceledOnTouchOutside(false);// 设置在点击Dialog外是否取消Dialog
        // 进度条
        mProgress.setTitle("正在努力下载中...请稍后");
        mProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgress.show();
    }

    /**
     * dialog提示升级
     */
    private void showDialog(String updateMode, String updateContent,
                            final String updateUrl, final String updateCode) {
        // In mode "2", a version whose number equals the ignore_version stored in the
        // version_preference file is not prompted again.
        if ("2".equals(updateMode)) {
            SharedPreferences preferences = mContext.getSharedPreferences("version_preference", Context.MODE_PRIVATE);
            String code = preferences.getString("ignore_version", "");
            if (updateCode.equals(code)) {
                return;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("")
                .setMessage(updateContent)
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        progressDialog();

                        downLoadApk(updateUrl);
                    }
                });
        // In mode "1", the dialog has no negative button and cannot be cancelled, so the only way
        // out is to download. All other modes add a dismiss button and allow cancelling.
        if ("1".equals(updateMode)) {// 强制更新
            builder.setCancelable(false);
        } else {// 可选更新
            builder.setNegativeButton(""
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    }).setCancelable(true);
        }

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Picks the tab from the tabNumber extra, which defaults to 0. For example, 4 or 3 opens the
     * cart, 1 opens categories, and a missing extra (0) or any unmatched value opens home.
     */
    private void switchTab(Intent intent) {
        int tabNumber = 0;
        if (intent != null) {
            tabNumber = intent.getIntExtra("tabNumber", tabNumber);
        }
        if (tabNumber == ONLY_SHOPPING_CAR || tabNumber == SHOPPING_CAR_MSG) {
            gotoShopingCarPage();
        } else if (tabNumber == 3) {
            gotoAccountPage();
        } else if (tabNumber == 1) {
            gotoCatPage();
        } else {
            gotoMainPage();
        }
    }

    @Override
    public void onDestroy() {
        // EventBus is unregistered first so no event reaches the activity during teardown. The
        // progress dialog is dismissed so its window is not leaked. Pending messages are cleared
        // and the handler nulled, so late download or RongIM callbacks are dropped by the send
        // wrappers.
        EventBus.getDefault().unregister(this);
        RongHelper.disconnect();
        RongIM.setConnectionStatusListener(null);
        MyTracksDataHelper.getInstance(this).save();
        if (mProgress != null) {
            mProgress.dismiss();
        }
        if (null != mHandler) {
            //清空所有消息和回调
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowLoginInfoEvent event) {
        gotoAccountPage();
        getUserConfig();
    }

    /**
     * The conversation list is loaded once the connection succeeds. onResume loads it again on
     * every return to the screen.
     */
    private void connectRY() {
        // 融云的链接设置
        RongHelper.connect(new ConnectListener() {

            @Override
            public void onConnected() {
                RongHelper.loadConversationList();
            }
        });

    }

    /**
     * 切换到首页fragment
     */
    public void gotoMainPage() {
        // Each goto method shows its fragment and then sets the selected state of all five tabs,
        // so exactly one tab stays highlighted.
        addOrShowFragment(mHomeFragment);
        mTvHome.setSelected(true);
        mTvShopping.setSelected(false);
        mTvAccount.setSelected(false);
        mCat.setSelected(false);
        yzfSelected(false);


    }

    /**
     * 切换到账户Fragment
     */
    private void gotoAccountPage() {
        addOrShowFragment(mAccountFragment);
        mTvHome.setSelected(false);
        mTvShopping.setSelected(false);
        mCat.setSelected(false);
        mTvAccount.setSelected(true);
        yzfSelected(false);

    }

    /**
     * 切换到购物车Fragment
     */
    private void gotoShopingCarPage() {
        addOrShowFragment(mShoppingFragment);
        mTvHome.setSelected(false);
        mTvShopping.setSelected(true);
        mTvAccount.setSelected(false);
        mCat.setSelected(false);
        yzfSelected(false);
    }

    /**
     * Only the home fragment is added here. The other four are added to the container the first
     * time addOrShowFragment is asked for them.
     */
    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        mHomeFragment = new HomeFragment();
        mShoppingFragment = new ShoppingCartFragment();
        mAccountFragment = new AccountFragment();
        mCatFragment = new CatFragment();
        mYzfFragment = new HomeYzfFragment();
        /*默认显示第一页*/
        addOrShowFragment(mHomeFragment);

        mCurrentFragment = mHomeFragment;
        //底部的文字选中状态
        mTvHome.setSelected(true);
        mTvShopping.setSelected(false);
        mTvAccount.setSelected(false);
        mCat.setSelected(false);
    }

    /**
     * Every tab switches directly except yzf, which first checks the login state.
     */
    @OnClick({R.id.home, R.id.cat, R.id.shoppingcart, R.id.account, R.id.yzf})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home:
                gotoMainPage();
                break;
            case R.id.account:
                gotoAccountPage();
                break;
            case R.id.shoppingcart:
                gotoShopingCarPage();
                break;
            case R.id.cat:
                gotoCatPage();
                break;
            case R.id.yzf:
                gotoCatYzf();
                break;
        }
    }

    /**
     * Selection is set on both the icon (iv1) and the label (tv1) so that both selector states
     * change together.
     */
    private void yzfSelected(boolean selected) {
        mYzf.findViewById(R.id.iv1).setSelected(selected);
        mYzf.findViewById(R.id.tv1).setSelected(selected);

    }

    private void gotoCatPage() {
        addOrShowFragment(mCatFragment);
        mCat.setSelected(true);
        mTvHome.setSelected(false);
        mTvShopping.setSelected(false);
        mTvAccount.setSelected(false);
        yzfSelected(false);
    }

    /**
     * When logged out, the current tab and its highlight stay as they are and the login screen
     * opens with REQUEST_LOGIN.
     */
    private void gotoCatYzf() {
        if (MyApplication.isLogin()) {
            addOrShowFragment(mYzfFragment);
            yzfSelected(true);
            mCat.setSelected(false);
            mTvHome.setSelected(false);
            mTvShopping.setSelected(false);
            mTvAccount.setSelected(false);
        } else {
            startLoginActivity();
        }
    }

    /**
     * The first show of a fragment adds it to main_layout. Later shows only hide and show, so each
     * fragment keeps its state between tab switches. commitAllowingStateLoss lets a switch run
     * even after the state has been saved, for example from an event or onNewIntent, at the cost
     * of that transaction possibly not being restored. The user-visible hints are toggled so each
     * fragment can tell whether it is on screen.
     */
    private void addOrShowFragment(Fragment fragment) {
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        if (mCurrentFragment == fragment) {
            return;
        }
        if (!fragment.isAdded()) { // 如果当前fragment未被添加，则添加到Fragment管理器中
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment);
            }
            transaction.add(R.id.main_layout, fragment);
            transaction.show(fragment);
            transaction.commitAllowingStateLoss();
        } else {
            transaction.hide(mCurrentFragment).show(fragment).commitAllowingStateLoss();
        }

        if (mCurrentFragment != null) {
            mCurrentFragment.setUserVisibleHint(false);
        }
        mCurrentFragment = fragment;
        mCurrentFragment.setUserVisibleHint(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShoppingCartEvent event) {
        // Posted through the handler rather than called directly, so the tab switch runs after the
        // current event dispatch returns.
        sendEmptyMessage(SHOPPING_CAR_MSG);
    }

    private void startLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, REQUEST_LOGIN);
    }

    /**
     * Only successful results are handled. Code 1001 is the QR scanner, whose non-empty
     * EXTRA_KEY_QRCODE result opens ScanPayNewActivity as barcode. After a login started from
     * scanning, the scanner opens if the permission check passes. Otherwise permission is
     * requested with code 4, and doCamera opens the scanner once it is granted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                String result = data.getStringExtra("EXTRA_KEY_QRCODE");
                if (!TextUtils.isEmpty(result)) {
                    //扫描成功，跳转到刷卡界面。
                    Intent intent = new Intent(this, ScanPayNewActivity.class);
                    intent.putExtra("barcode", result);
                    startActivity(intent);
                }
            } else if (requestCode == REQUEST_LOGIN_FROMSCAN) {
                if (PermissionHelper.hasPermissions(this, new String[]{})) {
                    Intent intent = new Intent(this, QRCodeCaptureActivity.class);
                    startActivityForResult(intent, 1001);
                } else {
                    PermissionHelper.requestPermissions(this, 4, new String[]{});
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        RongHelper.loadConversationList();
    }

    /**
     * A new Timer is created on every call. For example, a back press at 0 s shows the toast, a
     * second press at 1.5 s reaches super.onKeyDown, and a press at 2.5 s shows the toast again.
     */
    public void exitConfirm() {
        isDoubleBack = true;
        Timer timer = new Timer();

        showMessage("再按一次退出星河购物", Toast.LENGTH_SHORT);

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                isDoubleBack = false;
            }
        }, 2000);
    }

    /**
     * On API 22 and below the icon is saved on a pool thread. On newer versions, when the
     * permission check fails, permission is requested with code 1 and doStorage saves the icon
     * after the grant.
     */
    public void tryToSavePic() {
        if (!PermissionHelper.hasPermissions(this, new String[]{}) && android.os.Build.VERSION.SDK_INT > 22) {
            //请求权限
            PermissionHelper.requestPermissions(this, 1, new String[]{});
        } else {
            //存图片
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    QrCodeHelper.saveResourceToFile(R.mipmap.app_icon, mContext);
                }
            });

        }
    }

    @Override
    public void doStorage() {
        super.doStorage();
        //存图片
        QrCodeHelper.saveResourceToFile(R.mipmap.app_icon, mContext);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted. The first press within the window only arms
        // isDoubleBack, and the second is passed to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isDoubleBack) {
                return super.onKeyDown(keyCode, event);
            } else {
                exitConfirm();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every status change is logged, but only KICKED_OFFLINE_BY_OTHER_CLIENT acts. It is forwarded
     * as RY_STATUS so the dialog is shown from the handler's main thread.
     */
    private void registerRYConnectStatus() {
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
                FileLogger.logError("WEID", "RYConnectSuccess connectionStatus=" + connectionStatus);
                switch (connectionStatus) {
                    case KICKED_OFFLINE_BY_OTHER_CLIENT:  // 账户在其它手机上登录
                        sendEmptyMessage(RY_STATUS);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 账号在其它设备登录时提示对话框
     */
    private void showRYConnectStatusDialog() {
        // The dialog cannot be closed by touching outside it, so the user has to press the button.
        // The button clears the login state, opens the login screen and moves off the account tab
        // when that tab is current.
        final Dialog warning = new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage("您的账号在别的设备上面登录，您被迫下线！")
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        MyApplication.setLogin(false);
                        MyApplication.initLoginState();
                        ApiUtils.getInstance().gotoLoginActivity(mContext);
                        if (mCurrentFragment == mAccountFragment) {
                            gotoMainPage();
                        }
                    }
                })
                .create();
        warning.setCanceledOnTouchOutside(false);
        warning.show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // getIntent still returns the launch intent here because setIntent is not called. The new
        // intent is therefore passed directly to switchTab and showJPushMessage.
        switchTab(intent);
        showJPushMessage(intent);
        super.onNewIntent(intent);
    }

    /**
     * mHandler is set to null in onDestroy while download or RongIM callbacks may still arrive, so
     * posts after teardown are dropped instead of throwing.
     */
    private void sendMessage(Message m) {
        if (null != mHandler) {
            mHandler.sendMessage(m);
        }
    }

    private void sendEmptyMessage(int what) {
        if (null != mHandler) {
            mHandler.sendEmptyMessage(what);
        }
    }
    /* 动态申请权限成功后的页面处理 */

    /**
     * 处理定位权限请求成功后的业务
     */
    @Override
    public void doLocation() {
        super.doLocation();
        // Relies on locationService having been created by requestAllPermission during onCreate.
        locationService.requestLocation(null);
    }

    /**
     * 处理照相权限请求成功后的业务
     */
    @Override
    public void doCamera(int requestCode) {
        // The requestCode is not checked, so any camera grant opens the QR scanner with request
        // code 1001.
        super.doCamera(requestCode);
        Intent intent = new Intent(MainActivity.this, QRCodeCaptureActivity.class);
        startActivityForResult(intent, 1001);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheckBusinessPayeeRightEvent event) {
        if (null != event.result) {
            if (event.result.resCode == 1) {
                ApiClient.getInstance().fetchVoiceSettings();
                MyApplication.setSidValid(true);
            } else {
                MyApplication.setSidValid(false);
            }
        } else {
            MyApplication.setSidValid(false);
        }
    }

    /**
     * Static so it can be called without a MainActivity instance, and it uses the application
     * context. Like the other alias methods it uses mAction 2, but with mIsAlias true and the
     * given alias.
     */
    public static void setJPushAlias(String alias) {
        sequence++;
        JPushManager.JPushRequest requestBean = new JPushManager.JPushRequest();

        requestBean.mAction = 2;
        requestBean.mIsAlias = true;
        requestBean.mAlias = alias;
        JPushManager.getInstance().handleAction(MyApplication.getAppContext(), sequence, requestBean);
    }

    /**
     * 得到别名的使用
     */
    public static void getJPushAlias() {
        sequence++;
        JPushManager.JPushRequest requestBean = new JPushManager.JPushRequest();
        requestBean.mAction = 5;
        requestBean.mIsAlias = true;
        JPushManager.getInstance().handleAction(MyApplication.getAppContext(), sequence, requestBean);
    }

    /**
     * 注销推送
     */
    public static void cleanJPushAlias() {
        sequence++;
        JPushManager.JPushRequest requestBean = new JPushManager.JPushRequest();
        requestBean.mAction = 3;
        requestBean.mIsAlias = true;
        JPushManager.getInstance().handleAction(MyApplication.getAppContext(), sequence, requestBean);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }
}
