/*
 * Static helpers for RongCloud IM: connecting with the logged-in member's token, caching user
 * display info, registering the custom product-link message and an extension module, and opening
 * chat screens. connect() is the entry point. On success it sets the app's RY status, caches the
 * member's own info and installs a UserInfoProvider that answers from mRYUserInfo, which
 * setRYUserInfo fills. The start methods require login, and chat also requires that status,
 * falling back to the login screen. mConversationList is shared static state filled asynchronously
 * by getRYConversionList.
 */
package com.gd.mall.rongyun;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.gd.mall.account.activity.LoginActivity;
import com.gd.mall.application.MyApplication;
import com.gd.mall.bean.LoadUserInfoResultBody;
import com.gd.mall.bean.RongYunData;
import com.gd.mall.utils.LogToFile;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 融云配置
 */

public class RYUtils {
    /**
     * User id to display info; the UserInfoProvider installed in connect() reads from it.
     */
    private static HashMap<String, UserInfo> mRYUserInfo = new HashMap<>();
    /**
     * Replaced only when the conversation query succeeds; on error it keeps its previous contents.
     */
    public static List<Conversation> mConversationList = new ArrayList<>();

    /**
     * 跳转到融云聊天界面
     *
     * @param cxt 当前上下文
     */
    public static void startPrivateChat(Context cxt, RongYunData mData) {
        if (mData != null) {
            String storeName = mData.getStore_name();
            // Falls back to the personal name when the store name is empty.
            if (TextUtils.isEmpty(storeName)) {
                storeName = mData.getName();
            }
            // Both login and a successful connect are required; a logged-in user whose connect has
            // not succeeded is also sent to the login screen.
            if (MyApplication.getIsLogin() && MyApplication.getRYStatus()) {
                RongIM.getInstance().startPrivateChat(cxt, mData.getUser_id(), storeName);
            } else {
                RYUtils.startLoginActivity(cxt);
            }
        }
    }

    /**
     * 跳转到融云会话列表界面
     *
     * @param cxt 当前上下文
     */
    public static void startConversionList(Context cxt) {
        LogToFile.e("WEID", "startConversionList MyApplication.getIsLogin()=" + MyApplication.getIsLogin());
        if (MyApplication.getIsLogin()) {
            if (MyApplication.getRYStatus()) {
                cxt.startActivity(new Intent(cxt, RYConversionListActivity.class));
            } else {
                // Shows a wait message and retries connect with no callback, so the user has to
                // open the list again after it succeeds.
                Toast.makeText(cxt, "正在同步消息数据，请稍后再试", Toast.LENGTH_LONG).show();
                connect(null);
            }
        } else {
            RYUtils.startLoginActivity(cxt);
        }
    }

    public static void getRYConversionList() {
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // Replaces the reference; code that holds the old list keeps seeing it.
                mConversationList = conversations;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 未登录状态下，跳转到登录界面
     *
     * @param cxt
     */
    public static void startLoginActivity(Context cxt) {
        Intent i = new Intent(cxt, LoginActivity.class);
        // FROM_RY marks the login screen as opened from the chat entry points.
        i.putExtra(LoginActivity.FROM_RY, true);
        cxt.startActivity(i);
    }

    public static UserInfo getRYUserInfo(String userId) {
        return mRYUserInfo.get(userId);
    }

    public static void setRYUserInfo(RongYunData mData) {
        if (mData != null) {
            String storeName = mData.getStore_name();
            if (TextUtils.isEmpty(storeName)) {
                storeName = mData.getName();
            }
            UserInfo user = new UserInfo(mData.getUser_id(), storeName, Uri.parse(mData.getPortrait_uri()));
            // Removing before putting leaves the map the same as a plain put of the new entry.
            mRYUserInfo.remove(user.getUserId());
            mRYUserInfo.put(user.getUserId(), user);
            LogToFile.e("WEID", "setRYUserInfo data.name=" + mData.getName() + ";id=" + mData.getUser_id() + ";data.getPortrait_uri()=" + mData.getPortrait_uri());
            // Pushes the new name and portrait into the SDK's user cache so displayed views can
            // pick them up.
            RongIM.getInstance().refreshUserInfoCache(user);
        }
    }

    /**
     * Removes every currently registered extension module before adding MyExtensionModule, then
     * registers the product-link message type and its item provider.
     */
    public static void registerExtensionModule() {
        // 注册自定义扩展模块
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                RongExtensionManager.getInstance().unregisterExtensionModule(module);
            }
        }
        RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
        RongIM.registerMessageType(ProductLinkMessage.class);
        RongIM.getInstance().registerMessageTemplate(new ProductLinkMessageItemProvider());
    }

    public static void connect(final IRYConnectSuccess callback) {
        LogToFile.e("WEID", "connect start");
        // Connects only in the main process, where the current process name equals the package
        // name; other processes do nothing.
        if (MyApplication.getInstance().getApplicationInfo().packageName.equals(MyApplication.getCurProcessName(MyApplication.getContext()))) {
            LoadUserInfoResultBody mMemberInfo = MyApplication.getInstance().getMemberInfo();
            // Without member info or a non-empty token, it only logs and the callback is never
            // called.
            if (mMemberInfo != null && mMemberInfo.getRongyunData() != null && !TextUtils.isEmpty(mMemberInfo.getRongyunData().getToken())) {
                LogToFile.e("WEID", "connect start 1");
                RongIM.connect(mMemberInfo.getRongyunData().getToken(), new RongIMClient.ConnectCallback() {
                    // Token-incorrect and error results only log; they neither set the RY status
                    // nor call the callback.
                    public void onTokenIncorrect() {
                        LogToFile.d("WEID", "onTokenIncorrect" + " start");
                    }

                    public void onSuccess(String userid) {
                        MyApplication.getInstance().setRYStatus(true);
                        LogToFile.d("WEID", "onSuccess userid=" + userid);

                        LoadUserInfoResultBody mMemberInfo = MyApplication.getInstance().getMemberInfo();
                        if (mMemberInfo != null && mMemberInfo.getRongyunData() != null)
                            setRYUserInfo(MyApplication.getInstance().getMemberInfo().getRongyunData());
                        // The second argument true asks the SDK to cache what the provider
                        // returns.
                        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                            @Override
                            public UserInfo getUserInfo(String s) {
                                return getRYUserInfo(s);
                            }
                        }, true);
                        // The callback fires only on success, after the status, the cache and the
                        // provider are all in place.
                        if (callback != null)
                            callback.RYConnectSuccess();
                    }

                    public void onError(RongIMClient.ErrorCode errorCode) {
                        LogToFile.d("WEID", "onError errorCode=" + errorCode);
                    }
                });
            } else {
                LogToFile.e("WEID", "connect fail");
            }
        }
    }

    public static void disconnect() {
        LogToFile.e("WEID", "disconnect start");
        RongIM.getInstance().logout();
    }
}
