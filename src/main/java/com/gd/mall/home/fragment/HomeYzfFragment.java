/*
 * A payment home screen with a grid of three actions, a grid of six balance and record tiles, and
 * a panel showing the state of the store alliance application. Requests go out through ApiUtils,
 * and their answers come back as EventBus events on the main thread. The subscriber methods store
 * those answers in fields: payee right, the pay-way switches, balances and league state. The click
 * handlers read those fields later, so before an answer arrives the QR-code entry shows a message
 * and recharge is refused. Balances and application state are reloaded on every resume or unhide
 * while logged in; pay ways and payee right are requested from initViews.
 */
package com.gd.mall.home.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.account.activity.ApplyAllianceStoreActivity;
import com.gd.mall.account.activity.RechargeActivity;
import com.gd.mall.account.activity.SalerQRCodeActivity;
import com.gd.mall.account.activity.UpdateLeagueStoreLocActivity;
import com.gd.mall.account.activity.UserPayRecordActivity;
import com.gd.mall.account.activity.UserReceiptRecordActivity;
import com.gd.mall.account.adapter.SectionListAdapter2;
import com.gd.mall.account.adapter.SectionAdapter;
import com.gd.mall.account.model.SectionItem;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.bean.LeagueApplyBody;
import com.gd.mall.bean.LeagueBean;
import com.gd.mall.bean.PayWayResult;
import com.gd.mall.event.CheckBusinessPayeeRightEvent;
import com.gd.mall.event.LeagueIsApplyEvent;
import com.gd.mall.event.MoneyBalanceEvent;
import com.gd.mall.event.PayWayResultEvent;
import com.gd.mall.event.ShowLoginInfoEvent;
import com.gd.mall.home.activity.QRCodeCaptureActivity;
import com.gd.mall.permission.PermissionHelper;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页-移支付
 */

public class HomeYzfFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Top grid; its clicks go to this fragment's onItemClick, so each position there must match
     * the order of yzfMenuItems.
     */
    @BindView(R.id.gv_1)
    GridView gv1;
    /**
     * Bottom grid; tiles 0 to 3 only show balances, and tiles 4 and 5 open the record screens.
     */
    @BindView(R.id.gv_2)
    GridView gv2;
    /**
     * Built in initData; position 0 is the merchant QR entry, 1 is scan and 2 is recharge,
     * matching the switch in onItemClick.
     */
    private List<SectionItem> yzfMenuItems;
    private SectionAdapter iconGridAdapter;
    /**
     * Indexes 0 to 3 get their value text overwritten by the balance event, so the order set in
     * initData must stay in step with that handler.
     */
    private List<SectionItem> assetItems;
    private SectionListAdapter2 assetAdapter;
    /**
     * Set only when an apply-state answer carries a league, so it keeps its earlier value when a
     * later answer has none.
     */
    private int leagueStatus;
    private String leagueSn;
    /**
     * 0 shows the apply layout whatever leagueStatus holds; any other value lets leagueStatus
     * choose the layout.
     */
    private int applyState;
    @BindView(R.id.btn_apply)
    ImageView btnApply;
    @BindView(R.id.tv_league_sn)
    TextView tvLeagueSn;
    @BindView(R.id.tv_refuse_reason)
    TextView tvRefuseReason;
    @BindView(R.id.btn_reapply)
    ImageView btnReapply;
    /**
     * The five application layouts below are all hidden by updateApplyState before at most one of
     * them is shown again.
     */
    @BindView(R.id.layout_apply_refuse)
    LinearLayout layoutApplyRefuse;
    @BindView(R.id.layout_apply_success)
    RelativeLayout layoutApplySuccess;
    @BindView(R.id.layout_applying)
    RelativeLayout layoutApplying;
    @BindView(R.id.layout_apply_wrong)
    LinearLayout layoutApplyWrong;
    @BindView(R.id.layout_apply)
    LinearLayout layoutApply;

    /**
     * Both flags stay false until a pay-way answer switches them on; while both are false, the
     * recharge entry only shows a message.
     */
    private boolean aliPayShow = false;
    private boolean wxPayShow = false;

    /**
     * Never reset to null after it is built, so the store-location prompt appears at most once for
     * each fragment instance.
     */
    private AlertDialog locationDialog;
    /**
     * Last league record from the apply-state answer, handed on to the reapply screen and the
     * location screen.
     */
    private LeagueBean league;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; the @Subscribe methods below only receive
        // events while registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Pads the content by the status bar height so it starts below the status bar.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
        rootView.findViewById(R.id.ll_content).setPadding(0, statusBarHeight, 0, 0);
        // Must run before the adapters are built, because they are given the two lists it creates.
        initData();
        iconGridAdapter = new SectionAdapter(yzfMenuItems, getContext(), R.layout.item_yzf_1);
        gv1.setAdapter(iconGridAdapter);
        gv1.setOnItemClickListener(this);
        assetAdapter = new SectionListAdapter2(assetItems, getContext());
        gv2.setAdapter(assetAdapter);
        gv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 3 are balance tiles and have no click action.
                switch (position) {
                    case 4:
                        UserPayRecordActivity.start(getContext());
                        break;
                    case 5:
                        UserReceiptRecordActivity.start(getContext());
                        break;
                }
            }
        });
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // leagueSn may still be null here if no league has been reported yet.
                ApplyAllianceStoreActivity.startActivityForResult(getActivity(),leagueSn);
            }
        });
        btnReapply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reapply also passes the last league record, so the application screen gets the
                // earlier submission.
                ApplyAllianceStoreActivity.startActivityForResult(getActivity(),leagueSn,league);
            }
        });
        // Answers arrive as PayWayResultEvent and CheckBusinessPayeeRightEvent and are handled
        // further down.
        ApiUtils.getInstance().requestRechargePayWay();
        ApiUtils.getInstance().checkBusinessPayeeRight();
    }

    private void initData() {
        yzfMenuItems = new ArrayList<>();
        yzfMenuItems.add(new SectionItem(R.drawable.icon_yzf_1, "商家收款二维码"));
        yzfMenuItems.add(new SectionItem(R.drawable.icon_yzf_2, "扫码"));
        yzfMenuItems.add(new SectionItem(R.drawable.icon_yzf_3, "充值"));

        assetItems = new ArrayList<>();
        assetItems.add(new SectionItem(R.drawable.icon_yzf_4, "通用积分"));
        assetItems.add(new SectionItem(R.drawable.icon_yzf_5, "现金券"));
        assetItems.add( new SectionItem(R.drawable.icon_yzf_8, "奖金积分"));
        assetItems.add( new SectionItem(R.drawable.icon_yzf_9, "网店收益积分"));
        assetItems.add( new SectionItem(R.drawable.icon_yzf_7, "支付记录"));
        assetItems.add( new SectionItem(R.drawable.icon_yzf_6, "收款记录"));
    }

    /**
     * Hides all five layouts, then shows one. applyState 0 wins first; otherwise leagueStatus 1,
     * 3, 4 or 2 picks a layout, and any other status leaves all five hidden. For example,
     * applyState 1 with status 3 and an empty notPassReason shows the refuse layout with the
     * reason text invisible.
     */
    private void updateApplyState(){
        layoutApply.setVisibility(View.GONE);
        layoutApplySuccess.setVisibility(View.GONE);
        layoutApplying.setVisibility(View.GONE);
        layoutApplyWrong.setVisibility(View.GONE);
        layoutApplyRefuse.setVisibility(View.GONE);
        if(applyState == 0){
            layoutApply.setVisibility(View.VISIBLE);
        }else if(leagueStatus == 1){
            layoutApplying.setVisibility(View.VISIBLE);
        }else if(leagueStatus == 3){
            layoutApplyRefuse.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(league.notPassReason)) {
                tvRefuseReason.setVisibility(View.VISIBLE);
                tvRefuseReason.setText("驳回原因: "+league.notPassReason);
            } else {
                // INVISIBLE rather than GONE keeps the space of the reason line in the layout.
                tvRefuseReason.setVisibility(View.INVISIBLE);
            }
        }else if(leagueStatus == 4){
            layoutApplyWrong.setVisibility(View.VISIBLE);
        }else if(leagueStatus == 2){
            layoutApplySuccess.setVisibility(View.VISIBLE);
            tvLeagueSn.setText("编号: "+leagueSn);
        }
        // Prompts only for an approved league (status 2) whose localX is empty, and only if no
        // prompt was built before.
        if(league != null && leagueStatus==2 && TextUtils.isEmpty(league.localX) && locationDialog==null){
            locationDialog = new AlertDialog.Builder(getContext())
                    .setTitle("温馨提示")
                    .setMessage("请完善联盟商家导航到实体店功能")
                    .setCancelable(false)
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UpdateLeagueStoreLocActivity.startActivityForResult(getActivity(), leagueSn, league);
                        }
                    })
                    .setNegativeButton("关闭", null)
                    .create();
            locationDialog.show();
        }
    }

    /**
     * False until a payee-right answer has resCode 1; payeeRightDesc keeps the text of the last
     * failed answer.
     */
    private boolean payeeRightOk;
    private String payeeRightDesc;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                // Before any payee-right answer arrives this is false, so the default message is
                // shown.
                if(payeeRightOk) {
                    startActivityNoParam(SalerQRCodeActivity.class);
                } else {
                    if(TextUtils.isEmpty(payeeRightDesc))
                        showMessage("该功能仅对商家开放");
                    else
                        showMessage(payeeRightDesc);
                }
                break;
            case 1:
                // Without camera permission, the request uses code 4, and
                // onRequestPermissionsResult opens the same scanner once permission is granted.
                if (PermissionHelper.hasPermissions(getActivity(), new String[]{Manifest.permission.CAMERA})) {
                    Intent intent = new Intent(getContext(), QRCodeCaptureActivity.class);
                    // Started through the activity, so the 1001 result goes to the activity's
                    // onActivityResult and not to this fragment's.
                    getActivity().startActivityForResult(intent, 1001);
                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 4);
                }
                break;
            case 2:
                // Also true when no pay-way answer has arrived yet.
                if (!aliPayShow && !wxPayShow) {
                    showMessage("暂不支持充值，请稍候再试");
                    return;
                }
                Intent intent = new Intent(getActivity(), RechargeActivity.class);
                // Both switches are passed on, so the recharge screen gets the state of each
                // method.
                intent.putExtra("isAliShow", aliPayShow);
                intent.putExtra("isWXshow", wxPayShow);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches the code 4 sent from onItemClick; only the first result is checked because only
        // the camera was requested.
        if (requestCode == 4) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(getContext(), QRCodeCaptureActivity.class);
                getActivity().startActivityForResult(intent, 1001);
            } else {
                PermissionHelper.showPermissionDeniedTip(getActivity(), "相机权限已拒绝，请到\"应用详情/权限管理\"中打开权限。");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayWayEvent(PayWayResultEvent event) {
        // A null result, a resCode other than 1 or a null list leaves both switches as they were.
        if (event.getResult() == null) {
            return;
        }

        if (event.getResult().getResCode() == 1) {
            List<PayWayResult.PayWay> list = event.getResult().getData();
            if (list == null) {
                return;
            }
            // Type 2 sets wxPayShow and type 3 sets aliPayShow; a later entry of the same type
            // overwrites an earlier one, and other types are ignored.
            for (PayWayResult.PayWay payWay : list) {
                if (payWay.getPay_type() == 2) {
                    wxPayShow = payWay.isPay_swich();
                }
                if (payWay.getPay_type() == 3) {
                    aliPayShow = payWay.isPay_swich();
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        // Unregisters before the base class tears down, so no event reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Answers come back as MoneyBalanceEvent and LeagueIsApplyEvent.
        if(MyApplication.isLogin()){
            ApiUtils.getInstance().requestMoneyBalance();
            ApiUtils.getInstance().isLeagueApply();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MoneyBalanceEvent moneyBalanceEvent) {
        // Each of the four balances is parsed as a double and formatted; when parsing fails, the
        // raw text is used, or "0.00" when empty. For example, "12.5" becomes "¥" plus
        // formatMoney(12.5), "abc" becomes "¥abc", and null makes parseDouble throw, which is
        // caught, giving "¥0.00".
        if (moneyBalanceEvent.getResult().getResCode() == 1 && moneyBalanceEvent.getResult().getData() != null) {
            String shopping = moneyBalanceEvent.getResult().getData().getShopping();
            try {
                shopping = "¥" + CommonUtils.formatMoney(Double.parseDouble(shopping));
            }catch(Exception e){
                shopping= "¥" + (TextUtils.isEmpty(shopping) ? "0.00":shopping);
            }
            // Indexes 0 to 3 follow the order of assetItems in initData.
            assetItems.get(0).value = shopping;

            String coupon = moneyBalanceEvent.getResult().getData().getCoupon();
            try {
                coupon = "¥" + CommonUtils.formatMoney(Double.parseDouble(coupon));
            }catch(Exception e){
                coupon= "¥" + (TextUtils.isEmpty(coupon) ? "0.00":coupon);
            }
            assetItems.get(1).value = coupon;
            String gold = moneyBalanceEvent.getResult().getData().getGold();
            try {
                gold = "¥" + CommonUtils.formatMoney(Double.parseDouble(gold));
            }catch(Exception e){
                gold= "¥" + (TextUtils.isEmpty(gold) ? "0.00":gold);
            }
            assetItems.get(2).value = gold;
            String shopowner = moneyBalanceEvent.getResult().getData().getShopowner();
            try {
                shopowner = "¥" + CommonUtils.formatMoney(Double.parseDouble(shopowner));
            }catch(Exception e){
                shopowner= "¥" + (TextUtils.isEmpty(shopowner) ? "0.00":shopowner);
            }
            assetItems.get(3).value = shopowner;
            // Without this the grid keeps drawing the old value texts.
            assetAdapter.notifyDataSetChanged();
        } else {
            // A failed answer shows the server's description text.
            showMessage(moneyBalanceEvent.getResult().getResDesc());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not call onResume, so the same refresh is repeated here.
        if(!hidden && MyApplication.isLogin()){
            ApiUtils.getInstance().requestMoneyBalance();
            ApiUtils.getInstance().isLeagueApply();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LeagueIsApplyEvent event) {
        // The data is cast to LeagueApplyBody, so the answer for this event must carry that type.
        if (event.getResult().getResCode() == 1 && event.getResult().getData() != null) {
            LeagueApplyBody leagueApplyBody = (LeagueApplyBody) event.getResult().getData();
            applyState = leagueApplyBody.isApply;
            // When no league is present, the earlier leagueSn, leagueStatus and league are kept,
            // and only applyState changes.
            if (leagueApplyBody.league != null) {
                leagueSn = leagueApplyBody.league.sn;
                leagueStatus = leagueApplyBody.league.status;
                league = leagueApplyBody.league;
            }
            updateApplyState();
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheckBusinessPayeeRightEvent result) {
        // A null result leaves both fields unchanged; success does not clear payeeRightDesc, but
        // that text is only read while payeeRightOk is false.
        if(result.result != null) {
            if (result.result.resCode == 1) {
                payeeRightOk = true;
            } else {
                payeeRightOk = false;
                payeeRightDesc = result.result.resDesc;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowLoginInfoEvent event) {
        // Runs the payee-right check again whenever login info is shown, so the QR entry follows
        // the current account.
        ApiUtils.getInstance().checkBusinessPayeeRight();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_yzf;
    }

}
