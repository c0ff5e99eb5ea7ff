/*
 * Drives the top section of the account page: the user header, recharge, rules, invite, sign-in,
 * seller-centre and station-master entries, and a one-time pay-password guide overlay. Work is
 * requested through ApiUtils in initViews, onResume and after profile edits. Replies come back as
 * EventBus events, which the @Subscribe methods handle on the main thread. Those handlers fill the
 * shared state: the cached userInfo, the two payment flags and ruleContent. The single onClick
 * handler reads that state when the user taps an entry. A logout event clears the state and cached
 * keys and sends the user to the login page.
 */
package com.gd.mall.account.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.GlideRequestsProvider;
import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.account.activity.LoginActivity;
import com.gd.mall.account.activity.RechargeActivity;
import com.gd.mall.account.activity.UserInfoEditActivity;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.bean.PayWayResult;
import com.gd.mall.bean.UserInfoRecord;
import com.gd.mall.event.ActiveRuleEvent;
import com.gd.mall.event.EditUserInfoEvent;
import com.gd.mall.event.LoadUserInfoEvent;
import com.gd.mall.event.LogoutEvent;
import com.gd.mall.event.PayWayResultEvent;
import com.gd.mall.event.UserInfoEvent;
import com.gd.mall.home.fragment.RuleDialogFragment;
import com.gd.mall.rongyun.RongHelper;
import com.gd.mall.search.CouponResultActivity;
import com.gd.mall.share.InvateFriendActivity;
import com.gd.mall.sign.activity.SignActivity;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.SettingsPreferences;
import com.gd.mall.utils.StatusBarUtils;
import com.gd.mall.view.CircleImageView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountTopFragment extends BaseFragment {


    @BindView(R.id.tv_username)
    public TextView mName;
    @BindView(R.id.tv_vip_level)
    public TextView mVipLevel;
    @BindView(R.id.my_image_user)
    public CircleImageView mImage;
    @BindView(R.id.iv_sign)
    public ImageView mSign;
    @BindView(R.id.rl_login_view)
    public RelativeLayout mLoginedView;
    @BindView(R.id.ll_sales_view)
    public LinearLayout mSalesView;
    @BindView(R.id.app_version)
    public TextView mAppVerView;
    @BindView(R.id.ll_im_stationmaster)
    LinearLayout mLlImStationmaster;

    @BindView(R.id.tv_update_userinfo)
    TextView tvUpdateUserinfo;
    @BindView(R.id.rl_guide_view)
    FrameLayout rlGuideView;

    /**
     * Last user record shown in the header; null means nothing has loaded since creation or since
     * logout, and onResume then requests it again.
     */
    private UserInfoRecord userInfo;
    /**
     * Both payment flags start false and only onPayWayEvent sets them; while both are false, the
     * recharge click shows a message instead of opening the page.
     */
    private boolean aliPayEnabled = false;
    private boolean wxPayEnabled = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy bounds the period in which the
        // @Subscribe methods receive events; they run on the main thread, so they may touch views
        // directly.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The logged-in header gets a top margin and the guide overlay gets top padding equal to
        // the status bar height, so both start below the status bar.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());// 获取状态栏高度
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLoginedView.getLayoutParams();
        lp.topMargin = statusBarHeight;
        rlGuideView.setPadding(0, statusBarHeight, 0, 0);
        showAppVersion();
        // Both replies arrive later through onPayWayEvent and onRuleEvent; until then the recharge
        // and rule clicks find no usable data.
        ApiUtils.getInstance().requestRechargePayWay(); // 获取充值支付方式
        ApiUtils.getInstance().requestActivityRule("8"); // 获取活动规则
    }

    /**
     * 程序版本信息
     */
    private void showAppVersion() {
        String devices = "Android";
        String version = "正式版本";
        String app_version = ":V" + "3.4.9";
        mAppVerView.setText(devices + " " + version + app_version);
    }

    /**
     * 更新用户信息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(UserInfoEvent event) {
        // Stops the parent's refresh whether or not the request succeeded; this cast requires the
        // parent fragment to be an AccountFragment.
        if (getParentFragment() != null) {
            ((AccountFragment) getParentFragment()).stopRefresh();
        }
        // A null result while logged in falls back to the locally cached record, so the header
        // still shows name, level and avatar; a null result while logged out is ignored by the
        // next check.
        if (event.getResult() == null && MyApplication.isLogin()) {
            userInfo = MyApplication.getCacheManager().getFromLocalData(UserInfoRecord.class); // 获取缓存
            if (userInfo != null) {
                mName.setText(userInfo.getNickname());
                mVipLevel.setText(userInfo.getLvname());
                GlideRequestsProvider.getRequests(MyApplication.getAppContext())
                        .load(userInfo.getFace())
                        .into(mImage);
            }
            return;
        }
        if (event.getResult() == null) {
            return;
        }
        // Only resCode 1 counts as success: the record is saved app-wide before being shown, and
        // any other code shows the server's resDesc instead.
        if (event.getResult().getResCode() == 1) {
            userInfo = event.getResult().getData();
            MyApplication.saveUserInfoRecord(userInfo);
            mName.setText(userInfo.getNickname());
            mVipLevel.setText(userInfo.getLvname());
            GlideRequestsProvider.getRequests(MyApplication.getAppContext())
                    .load(userInfo.getFace())
                    .into(mImage);
            // 极光推送设置别名
            MainActivity.setJPushAlias(userInfo.getUname());
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    /**
     * Filled only by onRuleEvent; it stays null if the request failed or the reply had no
     * "content" entry, and then the rule icon click does nothing.
     */
    private String ruleContent;

    /**
     * 获取活动规则
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRuleEvent(ActiveRuleEvent event) {
        if (event.getResult() == null) {
            return;
        }
        if (event.getResult().getResCode() == 1) {
            // The data is an untyped map; its "content" value is cast to String.
            Map map = (Map) event.getResult().getData();
            ruleContent = (String) map.get("content");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_top_fragment_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the page; user info is re-requested only when no record is held,
        // as after a logout and new login, while the header and guide update at once.
        if (MyApplication.isLogin()) { //已登录
            if (userInfo == null) {
                ApiUtils.getInstance().requestUserInfo();
            }
            showLoggedInInfo();
        } else {  // 没登录
            showLoggedOutState();
        }
    }

    /*============================ User authentication state methods ============================ */

    private void showLoggedInInfo() {
        mName.setVisibility(View.VISIBLE);
        mVipLevel.setVisibility(View.VISIBLE);
        checkPayPasswordGuide();
    }

    /**
     * Clears only the texts and hides the guide views; the avatar image and the visibility of name
     * and level are left unchanged.
     */
    private void showLoggedOutState() {
        mName.setText("");
        mVipLevel.setText("");
        tvUpdateUserinfo.setVisibility(View.GONE);
        rlGuideView.setVisibility(View.GONE);
    }

    /**
     * These nine ids must match the click listeners attached by the binding class, or taps on a
     * missing id never reach this method.
     */
    @OnClick({R.id.my_image_user, R.id.ll_sales_view, R.id.ll_personal_code, R.id.ll_sign,
            R.id.ll_personal_charge, R.id.iv_reward_rule, R.id.ll_im_stationmaster, R.id.iv_message, R.id.rl_guide_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_message: // 跳转会话列表页
                RongHelper.startConversationList(context);
                break;
            case R.id.iv_reward_rule: // 显示规则
                if (!TextUtils.isEmpty(ruleContent)) {
                    showRulePopup(ruleContent);
                }
                break;
            case R.id.ll_im_stationmaster: // 进入区域站长
                // A cached flag of "1" opens the in-app purchase list with from=4. Any other
                // value, including the default "0" when the key is absent, opens the application
                // page in a browser.
                String from = MyApplication.getCacheManager().getStringFromLocalData("login_isfirstbuyarea_preference", "0");
                if (TextUtils.equals(from, "1")) {
                    Intent intent = new Intent(getActivity(), CouponResultActivity.class);
                    intent.putExtra("title", "星河商城店长采购平台");
                    intent.putExtra("hide", false);
                    intent.putExtra("from", 4);
                    startActivity(intent);
                } else {
                    openReportApply();// 店长身份申请
                }
                break;
            case R.id.ll_personal_charge: // 充值
                // Example: both flags false shows the message and returns; wx true and ali false
                // opens RechargeActivity with isWXshow true and isAliShow false.
                if (!aliPayEnabled && !wxPayEnabled) {
                    showMessage("暂不支持充值，请稍候再试");
                    return;
                }
                Intent payIntent = new Intent(getActivity(), RechargeActivity.class);
                payIntent.putExtra("isAliShow", aliPayEnabled);
                payIntent.putExtra("isWXshow", wxPayEnabled);
                startActivity(payIntent);
                break;
            case R.id.ll_personal_code: // 邀请
                startActivityNoParam(InvateFriendActivity.class);
                break;
            case R.id.my_image_user: // 头像
                handleUserImageClick();
                break;
            case R.id.ll_sign: // 签到
                startActivityNoParam(SignActivity.class);
                break;
            case R.id.ll_sales_view: // 铺货中心
                openSellerCenter();
                break;
            case R.id.rl_guide_view: // 新手引导
                // Tapping the overlay only hides it; the shown flag was stored when it appeared,
                // so it returns only after logout resets that flag.
                rlGuideView.setVisibility(View.GONE);
                break;
        }
    }

    // 打开铺货中心
    private void openSellerCenter() {
        // Any exception, such as having no app to handle the VIEW intent, is swallowed, so the tap
        // then does nothing.
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // The URL is built on each click, so it carries the current session id and the page
            // opens in the same login.
            String sellUrl = "https://seller.shop.example" + "/templates/index.html?loginSource=buyer&sid=" + MyApplication.getSid();
            Uri url = Uri.parse(sellUrl);
            intent.setData(url);
            startActivity(intent);
        } catch (Exception e) {
            // 无法打开浏览器时忽略
        }
    }

    // 店长身份申请
    private void openReportApply() {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            String sellUrl = "https://seller.shop.example" + "/templates/reportCenter/apply.html?loginSource=buyer&sid=" + MyApplication.getSid();
            Uri url = Uri.parse(sellUrl);
            intent.setData(url);
            startActivity(intent);
        } catch (Exception e) {
            // 无法打开浏览器时忽略
        }
    }

    // 用户头像操作
    private void handleUserImageClick() {
        // Logged-in users go to profile editing; others get a prompt and the login page.
        if (MyApplication.isLogin()) {
            startActivityNoParam(UserInfoEditActivity.class);
        } else {
            showMessage("请先登录");
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }


    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops further event delivery to a fragment that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //=========================================  编辑完资料，通知该页面  ============================================

    /**
     * 编辑用户信息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditUserInfoEvent event) {
        // A successful edit triggers a fresh requestUserInfo; its reply comes back as a
        // UserInfoEvent and refreshes the header.
        if (event.getResult() == null) {
            return;
        }
        if (event.getResult().getResCode() == 1) {
            ApiUtils.getInstance().requestUserInfo();// 重新加载用户信息
        }
    }

    /**
     * 检查是否设置了支付密码
     */
    private void checkPayPasswordGuide() {
        // Uses the app-wide record, not the userInfo field; when no record exists, the guide views
        // keep their current state.
        if (MyApplication.getUserInfo() != null) {
            updateGuideVisibility(MyApplication.getUserInfo().isHasPayPwd());
        }
    }

    /**
     * 重新请求用户信息，根据返回情况判断是否显示业务引导
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadUserInfoEvent event) {
        if (event.getResult() == null) {
            return;
        }
        if (event.getResult().getResCode() == 1) {
            // The same guide decision runs on a reloaded record, so it follows a freshly fetched
            // hasPayPwd value.
            updateGuideVisibility(event.getResult().getData().isHasPayPwd());
        }
    }

    private void updateGuideVisibility(boolean isHasPayPwd) {
        // Example: hasPayPwd false and the stored flag false shows both views and stores true; the
        // next call shows only the text. When hasPayPwd is true, both are hidden.
        if (isHasPayPwd) {
            tvUpdateUserinfo.setVisibility(View.GONE);
            rlGuideView.setVisibility(View.GONE);
        } else {
            tvUpdateUserinfo.setVisibility(View.VISIBLE);
            boolean showed = SettingsPreferences.getInstance(getContext()).getBoolean("SHAREPER_KEY_GUIDESHOWED", false);

            if (!showed) { // 未显示过，显示并记录
                rlGuideView.setVisibility(View.VISIBLE);
                SettingsPreferences.getInstance(getContext()).putBoolean("SHAREPER_KEY_GUIDESHOWED", true);
            }
        }
    }

    //=========================================  充值  ============================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayWayEvent(PayWayResultEvent event) {
        if (event.getResult() == null) {// 没请求成功
            return;
        }
        if (event.getResult().getResCode() == 1) {
            List<PayWayResult.PayWay> payWays = event.getResult().getData();
            if (payWays == null) {
                return;
            }
            // Later entries of the same type overwrite earlier ones; a type missing from the list
            // leaves its flag at its previous value.
            for (PayWayResult.PayWay way : payWays) {
                if (way.getPay_type() == 2) // 微信支付
                {
                    wxPayEnabled = way.isPay_swich();
                }
                if (way.getPay_type() == 3) { // 支付宝
                    aliPayEnabled = way.isPay_swich();
                }
            }
        }
    }


    //=======================================  退出登录  ============================================

    /**
     * 退出登录
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        // A null result is treated as failure; only resCode 1 clears the local state.
        if (event.getResult() == null) {
            showMessage("退出登录失败");
            return;
        }
        if (event.getResult().getResCode() == 1) {
            // The local state is cleared first, then the cached keys and the user record. The
            // guide flag is then reset, so the next login sees the overlay again; this cast
            // requires the host to be MainActivity.
            userInfo = null;
            showLoggedOutState();
            MyApplication.saveUserInfoRecord(event.getResult().getData());
            MyApplication.setLogin(false);
            MyApplication.getCacheManager().removeData("login_isfirstbuyarea_preference");
            MyApplication.getCacheManager().removeData("login_firstbuytype_preference");
            MyApplication.getCacheManager().removeData(UserInfoRecord.class);
            //清除新手引导缓存
            SettingsPreferences.getInstance(getContext()).putBoolean("SHAREPER_KEY_GUIDESHOWED", false);
            ((MainActivity) getActivity()).gotoMainPage();
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing LoginActivity in the task, closing the
            // activities above it, instead of stacking a second one.
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            showMessage("退出登录失败：" + event.getResult().getResDesc());
        }
    }

    /*显示规则*/
    private void showRulePopup(String ruleContent) {
        // The text is set directly on the dialog's field before it is shown through the child
        // fragment manager.
        RuleDialogFragment rulePopup = new RuleDialogFragment();
        rulePopup.ruleContent = ruleContent;
        rulePopup.showDialog(getChildFragmentManager(), "PopupRuleFragment");
    }


}
