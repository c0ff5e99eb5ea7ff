/*
 * Builds the account screen's grid of ten shortcut entries and sends each tap to a screen or
 * dialog. initViews starts a recharge pay-way request through ApiUtils, fills sectionItems, and
 * gives that list to a SectionAdapter bound to the grid, with this fragment as the item listener.
 * onItemClick switches on the tapped position, so the order of entries in initSectionItems must
 * match its cases. Seller reminders check a cached user-info record for a store id, the address
 * entry checks login, and the contact entry opens a dialog listing customer-service contacts.
 * openRemindList is a static helper that opens a reminder web page for a given reminder type.
 */
package com.gd.mall.account.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.account.activity.AccountBalanceActivity;
import com.gd.mall.account.activity.CollectListActivity;
import com.gd.mall.account.activity.LoginActivity;
import com.gd.mall.account.activity.ManagerAddressActivity;
import com.gd.mall.account.activity.MyWalletActivity;
import com.gd.mall.account.activity.PostInfoActivity;
import com.gd.mall.account.activity.RecommendActivity;
import com.gd.mall.account.activity.SellerTipListActivity;
import com.gd.mall.account.activity.SettingActivity;
import com.gd.mall.account.activity.accumulative.LeijiCostActivity;
import com.gd.mall.account.adapter.CustomerServiceAdapter;
import com.gd.mall.account.adapter.SectionAdapter;
import com.gd.mall.account.model.CustomerServiceInfo;
import com.gd.mall.account.model.SectionItem;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.bean.LoadUserInfoResultBody;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.view.X5WebActivity;

import java.util.ArrayList;
import java.util.List;

public class AccountOperateFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener  {

    @BindView(R.id.gv_operate)
    GridView gvOperate;

    private SectionAdapter adapter;
    /**
     * Filled once per initViews call; positions in this list are the indices onItemClick switches
     * on.
     */
    private List<SectionItem> sectionItems;

    @Override
    protected void initViews(Bundle arguments) {
        // Starts the request through the shared ApiUtils instance; this class does not read its
        // response.
        ApiUtils.getInstance().requestRechargePayWay();
        initSectionItems();
        // The adapter gets sectionItems and the grid item layout, so grid tap positions follow
        // insertion order in initSectionItems.
        adapter = new SectionAdapter(sectionItems, getContext(), R.layout.account_operate_grid_item);
        gvOperate.setAdapter(adapter);
        gvOperate.setOnItemClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_operate_fragment_layout;
    }

    /**
     * Builds the page address from the reminder type and the app's current session id, then opens
     * it in X5WebActivity under the given title. Example: remindType 2 gives a query of type=2
     * followed by the sid. A null sid would be appended as the text "null" by Java string
     * concatenation.
     */
    public static void openRemindList(Activity activity, int remindType, String title) {
        String weburl = "https://m.shop.example/remindList?type=" + remindType + "&sid=" + MyApplication.getInstance().getSid();
        X5WebActivity.startActivity(activity, weburl, title);
    }



    /**
     * Insertion order fixes grid positions 0 to 9. For example, the shipping-address entry is
     * added eighth, giving position 7, which onItemClick routes to openAddressManager. Reordering
     * these lines without changing the switch sends taps to the wrong screen.
     */
    private void initSectionItems() {
        sectionItems  = new ArrayList<>();
        sectionItems.add(new SectionItem(R.drawable.icon_account_property, "我的资产"));
        sectionItems.add(new SectionItem(R.drawable.icon_account_wdsy, "我的收益"));
        sectionItems.add(new SectionItem(R.drawable.icon_account_operate_4, "我的收藏"));
        sectionItems.add(new SectionItem(R.drawable.icon_account_operate_9, "我的粉丝"));
        sectionItems.add(new SectionItem(R.drawable.icon_account_moneycash, "累计消费"));
        sectionItems.add(new SectionItem(R.drawable.icon_account_operate_7, "卖家提醒"));
        sectionItems.add(new SectionItem(R.drawable.icon_account_operate_8, "买家提醒"));
        sectionItems.add(new SectionItem(R.drawable.icon_account_address, "收货地址"));
        sectionItems.add(new SectionItem(R.drawable.icon_account_kf, "联系我们"));
        sectionItems.add(new SectionItem(R.drawable.icon_account_setting, "设置"));

    }

    /**
     * Dispatches on grid position i, not on the item id; any position outside 0 to 9 falls to
     * default and does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        switch (i) {
            case 0://我的资产
                startActivityNoParam(AccountBalanceActivity.class);
                break;
            case 1://我的收益
                startActivityNoParam(MyWalletActivity.class);

                break;
            case 2://收藏
                CollectListActivity.startActivity(getActivity());
                break;
            case 3://我的推荐
                startActivityNoParam(RecommendActivity.class);
                break;
            case 4://累计消费
                startActivityNoParam(LeijiCostActivity.class);
                break;
            case 5://卖家提醒
                // Seller reminders need a locally cached user-info record with a non-empty store
                // id; a missing record or a blank id shows a sellers-only message instead. Both
                // reminder entries open SellerTipListActivity, told apart by the type extra: 1 for
                // seller, 2 for buyer.
                LoadUserInfoResultBody resultBody = MyApplication.getCacheManager().getFromLocalData(LoadUserInfoResultBody.class);
                if (null != resultBody && !TextUtils.isEmpty(resultBody.getStoreId())) {
                    Intent intent = new Intent(getContext(), SellerTipListActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    showMessage("该功能只对卖家开放");
                }
                break;
            case 6://买家提醒
                // Buyer reminders open with no login or store check.
                Intent intent = new Intent(getContext(), SellerTipListActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case 7://收货地址
                openAddressManager();
                break;
            case 8://联系我们
                showServiceDialog();
                break;
            case 9://设置
                startActivityNoParam(SettingActivity.class);
                break;
            default:
                break;
        }

    }

    /**
     * The address manager opens only when MyApplication reports a login; otherwise a login prompt
     * is shown and LoginActivity is started.
     */
    private void openAddressManager() {
        if (MyApplication.isLogin()) {
            startActivityNoParam(ManagerAddressActivity.class);
        } else {
            showMessage("您需要先登录");
            startActivityNoParam(LoginActivity.class);
        }
    }

    /**
     * Inflates the contact layout, fills its ListView from buildCustomerServiceList through
     * CustomerServiceAdapter, and shows it in a cancelable dialog. The confirm button's listener
     * is empty, so tapping it only dismisses the dialog, as AlertDialog buttons do by default.
     */
    private void showServiceDialog() {
        View titleview = LayoutInflater.from(getActivity()).inflate(R.layout.service_phone_dialog_layout, null, false);
        ListView listView = (ListView) titleview.findViewById(R.id.lv_customer);
        List<CustomerServiceInfo> customerServiceInfos = buildCustomerServiceList();
        CustomerServiceAdapter customerServiceAdapter = new CustomerServiceAdapter(getContext(), customerServiceInfos);
        listView.setAdapter(customerServiceAdapter);
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setView(titleview)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .setCancelable(true)
                .create();
        alertDialog.show();
    }

    /**
     * Copies the tapped view's tag text and confirms with a toast saying an id was copied. A view
     * with no tag would throw NullPointerException at toString.
     */
    @Override
    public void onClick(View view) {
        PostInfoActivity.copyText(view.getTag().toString(), getContext());
        showMessage("微信号已复制");
    }

    private List<CustomerServiceInfo> buildCustomerServiceList() {
        // Returns a fresh list of ten fixed contacts each time the dialog opens, in display order.
        // Each entry is built from a label, a handle, a phone number and a working-hours line; the
        // initial capacity matches the entry count.
        List<CustomerServiceInfo> result = new ArrayList<>(10);
        result.add(new CustomerServiceInfo("07非自营专区经理", "service07", "13800000001", "工作时间: 9:00~17:30"));
        result.add(new CustomerServiceInfo("08非自营专区客服", "service08", "13800000002", "工作时间: 9:00~17:30"));
        result.add(new CustomerServiceInfo("018非自营专区客服", "service018", "13800000003", "工作时间: 9:00~17:30"));
        result.add(new CustomerServiceInfo("026非自营专区商家指导", "service026", "13800000004", "工作时间: 9:00~17:30"));
        result.add(new CustomerServiceInfo("06自营专区经理", "service06", "13800000005", "工作时间: 9:00~17:30"));
        result.add(new CustomerServiceInfo("05自营专区售后客服", "service05", "13800000006", "工作时间: 9:00~17:30"));
        result.add(new CustomerServiceInfo("035自营产品部经理", "service035", "13800000007", "工作时间: 9:00~17:30"));
        result.add(new CustomerServiceInfo("065自营产品部助理", "service065", "13800000008", "工作时间: 9:00~17:30"));
        result.add(new CustomerServiceInfo("068云商城运营经理", "service068", "13800000009", "工作时间: 9:00~17:30"));
        result.add(new CustomerServiceInfo("041云商城运营总监", "service041", "13800000010", "工作时间: 9:00~17:30"));
        return result;
    }

}
