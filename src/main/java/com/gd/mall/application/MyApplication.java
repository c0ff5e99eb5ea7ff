/*
 * Sets up the process and keeps the app-wide login state in static fields that are mirrored to
 * MyDataPref. onCreate sets up the static context and cache manager, restores the login state, and
 * registers on the event bus so that each successful LoadUserInfoEvent is cached. setLogin(true)
 * starts that load, and saveSid resets ApiUtils so its cached default requests are rebuilt.
 * Third-party SDKs start only when the package name matches the current process name. The static
 * accessors rely on onCreate having set instance and cacheManager.
 */
package com.gd.mall.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.request.target.ViewTarget;
import com.gd.mall.R;
import com.gd.mall.bean.DZYVoiceSettingConfig;
import com.gd.mall.bean.LoadUserInfoResultBody;
import com.gd.mall.bean.OrderVoiceSettingConfig;
import com.gd.mall.bean.UserInfoRecord;
import com.gd.mall.event.LoadUserInfoEvent;
import com.gd.mall.rongyun.RongHelper;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.FileLogger;
import com.gd.mall.utils.GsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import io.rong.imkit.RongIM;

/**
 * 应用入口：保存全局上下文、登录状态、会话口令（sid）、用户信息和本地配置。
 * 登录状态、sid 与用户信息都存放在 MyDataPref 中，进程重启后仍然有效。
 */
public class MyApplication extends Application {

    /**
     * Keys under which the login flag and the sid are stored in MyDataPref.
     */
    private static final String KEY_IS_LOGIN = "login_state_preference";
    private static final String KEY_SID = "login_sid_preference";

    static {
        // 图片控件的 tag 留给界面自己用（很多列表把数据放在 ImageView 的 tag 里），Glide 的请求放在单独的 tag id 下；
        // Glide 只允许设置一次，所以放在类初始化里
        ViewTarget.setTagId(R.id.glide_tag);
    }

    private static MyApplication instance;
    private static Context appContext;
    /**
     * Values are persisted by writing them with both addToLocalData and pushToPref.
     */
    private static MyDataPref cacheManager;

    /**
     * initLoginState restores isLogin and sid from MyDataPref, while sidValid and ryStatus are
     * kept only in memory and start as false in each process.
     */
    private static boolean isLogin;
    private static String sid = "";
    // sid 是否有商家收款权限（checkBusinessPayeeRight 的结果）
    private static boolean sidValid;
    // 融云是否已连接成功
    private static boolean ryStatus;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        // Must exist before initLoginState, which reads and writes through it.
        cacheManager = new MyDataPref();
        FileLogger.initLogPath(this);
        initLoginState();
        // 会员信息（LoadUserInfoResultBody）在每次读取成功后缓存
        EventBus.getDefault().register(this);
        // 菜篮子分类缓存：从启动起收下每次分类列表的应答，门店页直接读取
        com.gd.mall.basket.BasketCategoryManager.getInstance(this);
        // 签到页和积分弹窗按屏幕尺寸换算设计稿的 px
        com.gd.mall.sign.ScreenAdapter.getInstance().init(this);

        // 第三方服务只在主进程初始化
        if (getApplicationInfo().packageName.equals(getCurProcessName(this))) {
            SDKInitializer.initialize(appContext);
            RongIM.init(this);
            RongHelper.registerRongExtensions();
            // 播放器库的应用上下文（FactoryPriceContactDialogFragment 用它弹出提示）
            com.kk.taurus.playerbase.config.AppContextAttach.attach(this);
        }
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }

    public static MyDataPref getCacheManager() {
        return cacheManager;
    }

    /**
     * 读取保存的登录状态；未登录时清除上一次登录留下的 sid、会员信息和融云状态。
     */
    public static void initLoginState() {
        // Defaults to logged out when nothing is stored.
        isLogin = cacheManager.getBooleanFromLocalData(KEY_IS_LOGIN, false);
        if (isLogin) {
            sid = cacheManager.getStringFromLocalData(KEY_SID, "");
        } else {
            // Going through saveSid also persists the empty sid and resets the ApiUtils defaults.
            saveSid("");
            sidValid = false;
            ryStatus = false;
            cacheManager.removeData(LoadUserInfoResultBody.class);
        }
    }

    public static boolean isLogin() {
        return isLogin;
    }

    public static boolean getIsLogin() {
        return isLogin;
    }

    /**
     * 登录成功后读取会员信息（支付密码、融云口令、店铺等）。
     */
    public static void setLogin(boolean login) {
        // The flag is kept in memory and stored both ways. Logging out here does not clear the sid
        // or the cached member info; initLoginState does that.
        isLogin = login;
        cacheManager.addToLocalData(KEY_IS_LOGIN, login);
        cacheManager.pushToPref(KEY_IS_LOGIN, login);
        if (login) {
            // The answer arrives as a LoadUserInfoEvent and is cached by onEvent.
            ApiUtils.getInstance().requestLoadUserInfo();
        }
    }

    public static String getSid() {
        // Callers never get null.
        return sid == null ? "" : sid;
    }

    public static void saveSid(String value) {
        // A null value is stored as an empty string.
        sid = value == null ? "" : value;
        cacheManager.addToLocalData(KEY_SID, sid);
        cacheManager.pushToPref(KEY_SID, sid);
        // ApiUtils 缓存的默认请求带着旧的 sid
        ApiUtils.getInstance().resetValues();
    }

    public static boolean isSidValid() {
        return sidValid;
    }

    public static void setSidValid(boolean valid) {
        sidValid = valid;
    }

    public static boolean getRYStatus() {
        return ryStatus;
    }

    public static void setRYStatus(boolean status) {
        ryStatus = status;
    }

    /**
     * 会员信息（/api/member/loadUserInfo 的 data），没有读取过时为 null。
     */
    public static LoadUserInfoResultBody getUserInfo() {
        // Returns whatever LoadUserInfoResultBody onEvent last cached in MyDataPref.
        return cacheManager.getFromLocalData(LoadUserInfoResultBody.class);
    }

    public static LoadUserInfoResultBody getMemberInfo() {
        return getUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadUserInfoEvent event) {
        // Failed or empty answers leave the earlier cached info in place.
        if (event.getResult() != null && event.getResult().getResCode() == 1 && event.getResult().getData() != null) {
            cacheManager.addToLocalData(event.getResult().getData());
            cacheManager.pushToPref(event.getResult().getData());
        }
    }

    /**
     * 用户资料记录（/api/member/load 的 data，含登录账号 uname）。
     */
    public static UserInfoRecord getUserInfoRecord() {
        return cacheManager.getFromLocalData(UserInfoRecord.class);
    }

    public static void saveUserInfoRecord(UserInfoRecord record) {
        // A null record is ignored rather than clearing the stored one.
        if (record == null) {
            return;
        }
        cacheManager.addToLocalData(record);
        cacheManager.pushToPref(record);
    }

    /**
     * 接口以 JSON 文本返回的用户资料。
     */
    public static void saveUserInfoRecord(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // The parsed record goes through the same null check in the record overload.
        saveUserInfoRecord(GsonUtil.jsonToObj(json, UserInfoRecord.class));
    }

    /**
     * 收款语音播报设置
     */
    public static void saveDzyVoiceSettingConfig(DZYVoiceSettingConfig config) {
        if (config == null) {
            return;
        }
        cacheManager.addToLocalData(config);
        cacheManager.pushToPref(config);
    }

    /**
     * 小筐订单语音提醒设置
     */
    public static void saveOrderVoiceSettingConfig(OrderVoiceSettingConfig config) {
        if (config == null) {
            return;
        }
        cacheManager.addToLocalData(config);
        cacheManager.pushToPref(config);
    }

    /**
     * 当前进程名；系统没有给出时用应用的进程名。
     */
    public static String getCurProcessName(Context context) {
        // Matches this process's pid against the running app processes.
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        // Used when the system gives no process list or no entry with this pid.
        return context.getApplicationInfo().processName;
    }

    public static String getProcessName(Context context) {
        return getCurProcessName(context);
    }
}
