/*
 * Central access point for the IM library. It connects with the logged-in user's token, registers
 * the product-link message type and its chat extension, and opens chat screens behind login and
 * connection checks. It keeps two static stores. userInfoCache maps a user id to display info;
 * cacheUserInfo fills it, and the UserInfoProvider installed after a successful connect serves it
 * to the library. conversationList holds the list last loaded by loadConversationList, and
 * RYConversionListActivity reads it to build its profile request.
 */
package com.gd.mall.rongyun;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.gd.mall.account.activity.LoginActivity;
import com.gd.mall.application.MyApplication;
import com.gd.mall.bean.LoadUserInfoResultBody;
import com.gd.mall.bean.RongYunData;
import com.gd.mall.utils.LogUtils;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RongHelper {

    private static HashMap<String, UserInfo> userInfoCache = new HashMap<>();
    public static List<Conversation> conversationList = new ArrayList<Conversation>();

    /**
     * The display name is the store name, or the person's name when the store name is null or
     * empty. The chat opens only when the user is logged in and connected; otherwise the login
     * page opens.
     */
    public static void startPrivateChatWith(Context context, RongYunData data) {
        if (data == null) {
            return;
        }
        String nameTemp = data.getStore_name();
        if (TextUtils.isEmpty(nameTemp)) {
            nameTemp = data.getName();
        }
        if (MyApplication.isLogin() && isConnected()) {
            RongIM.getInstance().startPrivateChat(context, data.getUser_id(), nameTemp);
        } else {
            showLoginPage(context);
        }
    }

    public static void startConversationList(Context context) {
        LogUtils.log("WEID", "startConversionList MyApplication.getIsLogin()=" + MyApplication.isLogin());
        if (MyApplication.isLogin()) {
            if (isConnected()) {
                context.startActivity(new Intent(context, RYConversionListActivity.class));
            } else {
                // When logged in but not connected, the user is asked to retry later and a connect
                // starts with no listener, so nothing reopens the list automatically.
                Toast.makeText(context, "正在同步消息数据，请稍后再试", Toast.LENGTH_LONG).show();
                connect(null);
            }
        } else {
            showLoginPage(context);
        }
    }

    /**
     * 获取 融云会话列表
     */
    public static void loadConversationList() {
        // Asynchronous: conversationList is replaced as a whole only on success, and an error
        // leaves the previous list in place.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                updateConversationList(conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }

            public void updateConversationList(List<Conversation> list) {
                conversationList = list;
            }

        });
    }


    public static void showLoginPage(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // The extra tells LoginActivity that the login was started from the IM flow.
        intent.putExtra(LoginActivity.FROM_RY, true);
        context.startActivity(intent);
    }

    /**
     * Returns null for ids not yet stored through cacheUserInfo.
     */
    public static UserInfo getUserInfo2(String userId) {
        return userInfoCache.get(userId);
    }

    public static void cacheUserInfo(RongYunData data) {
        if (data == null) {
            return;
        }

        // Uses the same store-name-then-name fallback as startPrivateChatWith; for example, an
        // empty store name with name "A" caches the title "A".
        String nameTemp = data.getStore_name();
        if (TextUtils.isEmpty(nameTemp)) {
            nameTemp = data.getName();
        }
        UserInfo info = new UserInfo(data.getUser_id(), nameTemp, Uri.parse(data.getPortrait_uri()));
        userInfoCache.remove(info.getUserId());
        userInfoCache.put(info.getUserId(), info);
        LogUtils.log("WEID", "setRYUserInfo data.name=" + data.getName() + ";id=" + data.getUser_id() + ";data.getPortrait_uri()=" + data.getPortrait_uri());
        // Also pushes the info into the library's own cache, so the library can use it without
        // calling the provider.
        RongIM.getInstance().refreshUserInfoCache(info);
    }

    /**
     * Unregisters every existing extension module first, so the chat input offers only
     * ProductExtensionModule's plugins. It then registers the product-link type and its view
     * provider, so those messages decode into ProductLinkMessage and render through
     * ProductLinkProvider.
     */
    public static void registerRongExtensions() {
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                RongExtensionManager.getInstance().unregisterExtensionModule(module);
            }
        }
        RongExtensionManager.getInstance().registerExtensionModule(new ProductExtensionModule());
        RongIM.registerMessageType(ProductLinkMessage.class);
        RongIM.registerMessageTemplate(new ProductLinkProvider());
    }


    public static void connect(final ConnectListener listener) {
        Log.d("WEID", "connect start");
        // Connects only from the main app process, identified by a process name equal to the
        // package name; any other process returns without connecting.
        if (MyApplication.getInstance().getApplicationInfo().packageName.equals(MyApplication.getProcessName(MyApplication.getAppContext()))) {
            // Also skips the connect when there is no token, or when a connection is already up or
            // in progress, so repeated calls do not start parallel connects.
            if (hasRongToken() && isNotConnectedOrConnecting()) {
                String token = MyApplication.getUserInfo().getRongyunData().getToken();
                RongIM.connect(token, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onSuccess(final String userid) {
                        Log.d("WEID", "onSuccess userid=" + userid);
                        LoadUserInfoResultBody userInfo = MyApplication.getUserInfo();
                        if (userInfo != null && userInfo.getRongyunData() != null) {
                            // The current user's own profile is cached first, so their name and
                            // portrait are available as soon as the connection is up.
                            cacheUserInfo(MyApplication.getUserInfo().getRongyunData());
                        }
                        // The provider is installed only after success; the true flag asks the
                        // library to cache what the provider returns.
                        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                            @Override
                            public UserInfo getUserInfo(String s) {
                                return RongHelper.getUserInfo2(s);
                            }
                        }, true);
                        // The listener is called only on success; on error the code is logged and
                        // the listener is never called.
                        if (listener != null) {
                            listener.onConnected();
                        }
                    }


                    @Override
                    public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                        Log.d("WEID", "onError errorCode=" + connectionErrorCode);
                    }

                    @Override
                    public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                    }
                });
            }
        }
    }

    public static void disconnect() {
        Log.e("WEID", "disconnect start");
        RongIM.getInstance().logout();
    }

    public static boolean isConnected() {
        return RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
    }

    public static boolean hasRongToken() {
        LoadUserInfoResultBody info = MyApplication.getUserInfo();
        return (null != info && null != info.getRongyunData() && !TextUtils.isEmpty(info.getRongyunData().getToken()));
    }

    /**
     * True for every status except CONNECTED and CONNECTING; connect uses it to avoid starting a
     * second connect.
     */
    public static boolean isNotConnectedOrConnecting() {
        RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus = RongIM.getInstance().getCurrentConnectionStatus();
        return connectionStatus != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED && connectionStatus != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING;
    }
}
