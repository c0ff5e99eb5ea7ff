/*
 * Shows the shopping cart and keeps two views in step: a pull-to-refresh list backed by
 * CartAdapter, and a two-column pull-to-refresh grid backed by CartMultiTypeAdapter that holds the
 * cart goods followed by recommended active goods. Every server call goes out through ApiClient or
 * ApiUtils, and each reply comes back as an EventBus event handled on the main thread. A reload
 * runs reloadCart, then fetchCartList, then onEventAllData, which fills both adapters, recomputes
 * the total, leaves edit mode and requests recommendations for onRecommendGoos. Checkout runs
 * goToPay, then checkCart, then onShoppingCartCheckEvent, which opens FillOrderActivity. The
 * fields allChecked and editMode, and the goods list held by listAdapter, are shared by all of
 * these paths.
 */
package com.gd.mall.shoppingcart.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.bean.ActiveGoodsItem;
import com.gd.mall.bean.CartCheckResultBody;
import com.gd.mall.bean.ShoppingCartGoods;
import com.gd.mall.event.ActiveGoodsEvent;
import com.gd.mall.event.OrderCreateSuccessEvent;
import com.gd.mall.pay.activity.FillOrderActivity;
import com.gd.mall.pay.bean.PayGoodsCenter;
import com.gd.mall.shoppingcart.adapter.CartAdapter;
import com.gd.mall.shoppingcart.event.ShoppingCartCheckEvent;
import com.gd.mall.shoppingcart.event.ShoppingCartClenEvent;
import com.gd.mall.shoppingcart.event.ShoppingCartDeleteEvent;
import com.gd.mall.shoppingcart.event.ShoppingCartListEvent;
import com.gd.mall.shoppingcart.listener.CartChangeListener;
import com.gd.mall.utils.ApiClient;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.DensityUtils;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.utils.StatusBarUtils;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshBase;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车
 */
public class ShoppingCartFragment extends BaseFragment implements View.OnClickListener, CartChangeListener {

    /**
     * Mirrors whether every cart goods is checked; updateCheckAllState recomputes it from the
     * goods, and onCheckAllClick flips it directly.
     */
    private boolean allChecked = false;
    /**
     * Only toggleEditMode changes this flag, and it does so by flipping it. True shows the
     * clear-cart button and hides the pay image.
     */
    private boolean editMode = false;
    private PullToRefreshListView pullListView;
    private ListView listView;
    private YCPullToRefreshRecyclerView pullRecyclerView;
    private RecyclerView recyclerView;
    private RadioButton checkAllButton;
    private TextView settleText;
    private TextView editText;
    private TextView totalPriceText;
    /**
     * Created only by the first successful cart response in onEventAllData, so every other method
     * null-checks it. Its goods list is the source for totals, check-all state and checkout.
     */
    private CartAdapter listAdapter;
    /**
     * Created in initViews and read by the grid's span lookup, so it must exist before the grid
     * lays out.
     */
    private CartMultiTypeAdapter cartAdapter;
    private LinearLayout settleLayout;
    private Button deleteButton;
    private LinearLayout leftClickLayout;
    private ImageView errorImage;
    private ImageView payImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy, so the @Subscribe handlers
        // below receive events for this fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews(final Bundle savedInstanceState) {

        // Pads the top bar by the status bar height so its content sits below the status bar.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
        View topBar = rootView.findViewById(R.id.top_bar_view);
        topBar.setPadding(0, statusBarHeight, 0, 0);
        pullListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_cart);
        listView = pullListView.getRefreshableView();

        pullRecyclerView = (YCPullToRefreshRecyclerView) rootView.findViewById(R.id.recyclerView);
        // Only pull-down refresh is used; load-more is disabled, which is why onLoadMore below is
        // empty.
        pullRecyclerView.setPullRefreshEnabled(true);
        pullRecyclerView.setLoadMoreEnabled(false);
        pullRecyclerView.setOnRefreshListener(new YCPullToRefreshBase.RefreshListener() {
            @Override
            public void onRefresh(YCPullToRefreshBase refreshView) {
                reloadCart();
            }

            @Override
            public void onLoadMore(YCPullToRefreshBase refreshView) {
            }
        });

        recyclerView = pullRecyclerView.getRefreshableView();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // The grid has two columns. Label rows, empty rows and cart goods span both columns, while
        // each recommended goods takes one. For example, a label followed by 3 recommendations
        // lays out as one full-width row, then a row of two, then a row of one.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // cartAdapter is read when a span is requested, not when this lookup is built, so
                // assigning it a few lines later still works.
                CartVM cartVM = cartAdapter.getItem(position);
                CartVM.ViewType viewType = cartVM.viewType;
                if (viewType == CartVM.ViewType.None || viewType == CartVM.ViewType.RecommendLabel) {
                    return 2;
                } else if (viewType == CartVM.ViewType.RecommendGood) {
                    return 1;
                } else if (viewType == CartVM.ViewType.CartGood) {
                    return 2;
                }

                return 1;
            }

        });
        recyclerView.setLayoutManager(layoutManager);
        cartAdapter = new CartMultiTypeAdapter();
        recyclerView.setAdapter(cartAdapter);

        checkAllButton = (RadioButton) rootView.findViewById(R.id.rb_check_all);
        editText = (TextView) rootView.findViewById(R.id.right_view);
        totalPriceText = (TextView) rootView.findViewById(R.id.tv_money_val);

        settleText = (TextView) rootView.findViewById(R.id.tv_money_count);
        settleText.setOnClickListener(this);
        deleteButton = (Button) rootView.findViewById(R.id.btn_delete);
        leftClickLayout = (LinearLayout) rootView.findViewById(R.id.left_click_view);
        errorImage = (ImageView) rootView.findViewById(R.id.error_view);
        errorImage.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        checkAllButton.setOnClickListener(this);
        // 支持下拉刷新
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                reloadCart();
            }
        });

        /**
         * 支持长按删除
         */
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                ShoppingCartGoods goods = listAdapter.getGoods().get(position);
                showDeleteDialog(goods);
                return true;
            }
        });
        settleLayout = (LinearLayout) rootView.findViewById(R.id.right_click_view);
        settleLayout.setOnClickListener(this);

        payImage = (ImageView) rootView.findViewById(R.id.iv_go_pay);
        payImage.setOnClickListener(this);
        payImage.setEnabled(true);
        // Passing true here makes toggleEditMode flip the flag back to false, so a rebuilt view
        // never starts in edit mode.
        if (editMode) {
            toggleEditMode();
        }
        // Loads the cart as soon as the views exist.
        reloadCart();
    }

    /**
     * 加载活动商品
     */
    private void loadActiveGoods() {
        recyclerView.setVisibility(View.VISIBLE);
        int requestPage = 5;
        int requestPageSize = 10 * requestPage;
        ApiUtils.getInstance().requestActiveGoods("" + requestPage, requestPageSize);

    }

    /**
     * Reloads when the fragment becomes visible to the user. When it is hidden, it leaves edit
     * mode so the page reopens in normal mode.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            reloadCart();
        } else {
            if (editMode) {
                toggleEditMode();
            }
        }
    }

    /**
     * Can be reached before the fragment is attached, hence the null-activity guard. When offline
     * it shows the error image, and tapping that image retries through onClick. When online it
     * starts the wait spinner, which onEventAllData ends.
     */
    public void reloadCart() {
        if (getActivity() == null) {
            return;
        }
        if (!ApiUtils.isNetworkAvailable()) {

            Toast.makeText(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            errorImage.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);

        } else {
            // 联网请求购物车信息
            // 开始加载，加载完成后，发送购物车获取信息通知
            ((MainActivity) getActivity()).startWait();
            errorImage.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            refreshCartList();
            ApiClient.getInstance().fetchCartList();
        }
    }

    private void refreshCartList() {
        if (listAdapter != null) {
            List<ShoppingCartGoods> listGoods = listAdapter.getGoods();
            if (listGoods != null) {
                int size = listGoods.size();
            }
        }
    }

    /**
     * Adapter callback: recomputes the total and the check-all state from listAdapter's goods.
     */
    @Override
    public void onCartChanged() {
        updateTotal();

    }

    /**
     * Sends this case to the same delete confirmation that a long press opens.
     */
    @Override
    public void onMinBuyNumReached(final ShoppingCartGoods goods) {
        showDeleteDialog(goods);
    }


    /**
     * On confirm, starts the spinner and requests deletion by goods id. onDeleteGood ends the
     * spinner and, on success, fetches the cart again.
     */
    private void showDeleteDialog(final ShoppingCartGoods goods) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("删除商品")
                .setMessage("确认删除该商品吗？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // 设置圆形进度条加载框
                        ((MainActivity) getActivity()).startWait();
                        ApiClient.getInstance().deleteCartGoods(goods.getGoods_id());
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Reloads only when the user-visible hint is true, so a hidden page does not fetch on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            reloadCart();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.shopping_cart_fragment_layout;
    }

    /**
     * Builds one RecommendLabel row followed by one RecommendGood row per item; for example, 3
     * items become 4 rows. A null or empty result returns early and leaves the current
     * recommendations unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)// 主线程中调用
    public void onRecommendGoos(ActiveGoodsEvent activeGoodsEvent) {
        if (activeGoodsEvent == null || activeGoodsEvent.getResult() == null || ListUtils.isEmpty(activeGoodsEvent.getResult().data)) {
            return;
        }
        List<CartVM> models = new ArrayList<>();
        CartVM cartVM = new CartVM();
        cartVM.viewType = CartVM.ViewType.RecommendLabel;
        models.add(cartVM);

        for (int i = 0; i < ListUtils.size(activeGoodsEvent.getResult().data); i++) {
            ActiveGoodsItem item = ListUtils.getItem(activeGoodsEvent.getResult().data, i);
            CartVM vm = new CartVM();
            vm.activeGoods = item;
            vm.viewType = CartVM.ViewType.RecommendGood;
            models.add(vm);
        }
        cartAdapter.setRecommendData(models);

    }

    /**
     * A result code of 1 counts as success and triggers a new cart fetch, whose reply goes to
     * onEventAllData. Any other code shows the server's description.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteGood(ShoppingCartDeleteEvent deleteEvent) {
        // 请求完成关闭圆形进度条加载框
        ((MainActivity) getActivity()).endWait();//关闭圆形进度条加载框
        if (deleteEvent.getResult().getResCode() == 1) {

            ApiClient.getInstance().fetchCartList();
        } else {
            showMessage("" + deleteEvent.getResult().getResDesc());
        }
    }

    /**
     * After an order is created, clears the store-level checks held by the list adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderCreateSuccessEvent(OrderCreateSuccessEvent event) {
        if (listAdapter != null) {
            listAdapter.clearStoreChecks();
        }
    }


    /**
     * Main handler for a cart reply. It ends both refresh indicators and the spinner, then fills
     * or clears the adapters, recomputes the total and always finishes outside edit mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAllData(ShoppingCartListEvent event) {
        if (getActivity() == null) {
            return;
        }
        if (pullRecyclerView.isRefreshingOrLoading()) {
            pullRecyclerView.onRefreshComplete();
        }
        // 请求完成通知结束加载
        ((MainActivity) getActivity()).endWait(); //关闭圆形进度条加载框
        if (pullListView != null) {
            pullListView.onRefreshComplete();
        }
        if (event != null && event.getResult() != null) {
            if (event.getResult().getResCode() == 1) {
                if (event.getResult().getData() != null) {
                    List<ShoppingCartGoods> listData = event.getResult().getData();
                    Log.i("tag ", "shoppingcat get server size :" + listData.size());
                    // Sorts the list in place by ShoppingCartGoods' natural order before the same
                    // list object is passed to both adapters.
                    Collections.sort(listData);

                    if (listAdapter == null) {
                        listAdapter = new CartAdapter(getActivity(), listData, ShoppingCartFragment.this);
                        listView.setAdapter(listAdapter);
                    } else {
                        listAdapter.setGoods(listData);
                        listAdapter.notifyDataSetChanged();
                    }

                    cartAdapter.setCartListener(this);
                    cartAdapter.setCartGoods(listData);

                    // A non-empty cart starts fully unchecked and shows the settle bar. The grid
                    // gets a 48dp bottom margin so the bar does not cover the grid.
                    if (listData.size() > 0) {
                        listAdapter.checkAllStores(false);
                        listAdapter.notifyDataSetChanged();
                        settleLayout.setVisibility(View.VISIBLE);
                        allChecked = false;
                        cartAdapter.setAllChecked(allChecked);
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pullRecyclerView.getLayoutParams();
                        params.setMargins(0, 0, 0, DensityUtils.dpToPx(getContext(), 48.0F));
                    } else {
                        settleLayout.setVisibility(View.INVISIBLE);
                        totalPriceText.setText("¥" + 0 + "" + ".00");
                        settleText.setText("结算" + "(" + 0 + "" + ".00)");

                        cartAdapter.setEditMode(false);
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pullRecyclerView.getLayoutParams();
                        params.setMargins(0, 0, 0, 0);
                    }
                } else {
                    clearCartUi();
                }
            } else {
                showMessage(event.getResult().getResDesc());
                clearCartUi();
            }
            // Setting editMode to true and then toggling always leaves it false with the non-edit
            // views shown. Recommendations are requested after every cart reply with a non-null
            // result.
            updateTotal();
            editMode = true;
            toggleEditMode();
            loadActiveGoods();
        } else {
            showMessage("获取服务器数据异常");
            errorImage.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);

        }
    }

    /**
     * Empties both adapters, removes the grid's bottom margin, hides the settle bar and unchecks
     * the check-all button.
     */
    private void clearCartUi() {
        if (listAdapter != null) {
            listAdapter.clearGoods();
            listAdapter.notifyDataSetChanged();
        }
        if (cartAdapter != null) {
            cartAdapter.setEditMode(false);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pullRecyclerView.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            cartAdapter.setCartGoods(null);
        }
        settleLayout.setVisibility(View.INVISIBLE);
        checkAllButton.setChecked(false);

    }

    /**
     * When the right-hand view toggles edit mode off, everything is unchecked, so selections made
     * while editing do not carry over into checkout.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_check_all:
                onCheckAllClick(v);
                break;
            case R.id.iv_go_pay:
            case R.id.tv_money_count:
                goToPay();
                break;
            // 清空购物车
            case R.id.btn_delete:
                showClearCartDialog();
                break;
            case R.id.error_view:
                reloadCart();
                break;
            case R.id.right_click_view:
                toggleEditMode();
                if (listAdapter != null) {
                    if (editMode) {
                        listAdapter.notifyDataSetChanged();
                    } else {
                        allChecked = false;
                        listAdapter.setAllChecked(allChecked);
                        listAdapter.checkAllStores(allChecked);
                    }
                }
                break;
        }
    }

    /**
     * Only the check-all button calls this, which makes the RadioButton cast safe. Checking all
     * outside edit mode is refused when the goods have mixed pay types, and the dialog's button
     * unchecks the radio. Otherwise allChecked flips and is pushed to both adapters.
     */
    private void onCheckAllClick(final View v) {
        if (listAdapter != null && listAdapter.getCount() > 0) {
            if (!allChecked && !isSamePayType(listAdapter.getGoods()) && !editMode) {
                new AlertDialog.Builder(context).setTitle("提示")
                        .setMessage("您所勾选的商品支付方式不同，请分开支付")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (v instanceof RadioButton) {
                                    ((RadioButton) v).setChecked(false);
                                }
                            }
                        })
                        .setCancelable(false).create().show();
                return;
            } else {
                allChecked ^= true;
                cartAdapter.setAllChecked(allChecked);
                listAdapter.setAllChecked(allChecked);
                listAdapter.checkAllStores(allChecked);
            }

        } else {
            showMessage("您的购物车没有商品");
            ((RadioButton) v).setChecked(false);
        }
    }

    /**
     * Compares every ordered pair with CartGoodsVH.isSourceCompatible and returns false at the
     * first incompatible pair. For example, 3 goods take up to 9 checks, and an empty list returns
     * true.
     */
    private boolean isSamePayType(List<ShoppingCartGoods> goodsList) {
        for (ShoppingCartGoods bean : goodsList) {
            for (ShoppingCartGoods item : goodsList) {
                if (!CartGoodsVH.isSourceCompatible(item, bean)) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Disables the pay image while a check is pending, and re-enables it on each early return
     * below; onShoppingCartCheckEvent re-enables it once the server replies. The null-adapter and
     * null-list returns happen before it is disabled.
     */
    private void goToPay() {
        if (listAdapter == null) {
            return;
        }
        final List<ShoppingCartGoods> allGoods = listAdapter.getGoods();
        if (allGoods == null) {
            return;
        }
        payImage.setEnabled(false);

        List<ShoppingCartGoods> payList = new ArrayList<>();
        boolean hasChecked = false;
        for (ShoppingCartGoods goods : allGoods) {
            if (goods.isCheck()) {
                payList.add(goods);
                hasChecked = true;
            }
        }

        if (!hasChecked) {
            showMessage("您未选择任何需要支付的商品");
            payImage.setEnabled(true);
            return;
        }

        if (!isSamePayType(payList)) {
            new AlertDialog.Builder(context).setTitle("提示")
                    .setMessage("您所勾选的商品支付方式不同，请分开支付")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setCancelable(false).create().show();
            payImage.setEnabled(true);
            return;
        }
        // 首单商品只能购买一件
        if (!checkFirstOrderLimit(payList)) {
            payImage.setEnabled(true);
            return;
        }

        // 跳转付款
        String checkIds = "";
        String unCheckIds = "";

        int count = allGoods.size();
        for (int i = 0; i < count; i++) {
            ShoppingCartGoods cartGoods = allGoods.get(i);
            if (cartGoods.isCheck()) {
                if (TextUtils.isEmpty(checkIds)) {
                    checkIds += "" + cartGoods.getItemid();
                } else {
                    checkIds += "," + cartGoods.getItemid();
                }
            } else {
                if (TextUtils.isEmpty(unCheckIds)) {
                    unCheckIds += "" + cartGoods.getItemid();
                } else {
                    unCheckIds += "," + cartGoods.getItemid();
                }
            }
        }

        ApiClient.getInstance().checkCart(checkIds, unCheckIds);
    }

    /**
     * Per the existing comment, sourceFlag 6 marks first-order goods. Checkout passes only with at
     * most one such goods at quantity 1. Two such goods at quantity 1 each give a count of 2, and
     * one at quantity 2 gives a total of 2; both are rejected.
     */
    private boolean checkFirstOrderLimit(List<ShoppingCartGoods> payList) {
        int totalFirstNum = 0;
        int totalFirstCount = 0;
        for (ShoppingCartGoods goods : payList) {
            // 首单商品标识
            if (goods.getSourceFlag() == 6) {
                totalFirstCount += 1;
                totalFirstNum += goods.getNum();
            }
        }
        // 首单商品只能购买一件
        if (totalFirstCount > 1 || totalFirstNum > 1) {
            showMessage("首单免费商品只能购买一件");
            return false;
        }
        return true;
    }

    /**
     * On confirm, asks the server to clear the cart without showing a spinner. The result is
     * handled in onShoppingCartCleanEvent.
     */
    private void showClearCartDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("清空购物车");
        builder.setMessage("您确定要清空购物车?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApiClient.getInstance().cleanCart();
            }
        });
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.show();
    }


    /**
     * Flips editMode and updates the adapters only once listAdapter exists. The settle text stays
     * hidden in both modes. The label reads "完成" while editing and "编辑" otherwise, and it is blank
     * when not editing with no cart goods.
     */
    private void toggleEditMode() {
        editMode ^= true;

        if (listAdapter != null) {
            listAdapter.setEditMode(editMode);
            cartAdapter.setEditMode(editMode);
        }
        String text = editMode ? "完成" : "编辑";

        if (editMode) {
            deleteButton.setVisibility(View.VISIBLE);
            settleText.setVisibility(View.GONE);
            payImage.setVisibility(View.INVISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
            settleText.setVisibility(View.GONE);
            payImage.setVisibility(View.VISIBLE);
        }
        text = (!editMode && ListUtils.isEmpty(cartAdapter.goods)) ? "" : text;
        editText.setText(text);
    }


    /**
     * On success, clears the grid adapter's store checks and its margin, then starts an
     * asynchronous reload. The toggle right after leaves edit mode. The "¥0.0" shown here lasts
     * until the reload's updateTotal writes the two-decimal total.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)// 主线程中调用
    public void onShoppingCartCleanEvent(ShoppingCartClenEvent cartClenEvent) {
        if (cartClenEvent.getResult() == null) {
            showMessage("无法获取服务器数据,请稍后再试");
            return;
        }

        if (cartClenEvent.getResult().getResCode() == 1) {
            cartAdapter.checkedStores.clear();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pullRecyclerView.getLayoutParams();
            params.setMargins(0, 0, 0, 0);

            reloadCart();
            toggleEditMode();
            totalPriceText.setText("¥0.0");

        } else {
            showMessage(cartClenEvent.getResult().getResDesc());
        }
    }


    /**
     * Re-enables the pay image first, so every reply restores it. On success, PayGoodsCenter
     * receives all of listAdapter's goods, checked or not, and buyType 1 is passed. When
     * couponLimit is 0, chainGoodsProfit is sent instead; for example, 0 and 12.5 send 12.5.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)// 主线程中调用
    public void onShoppingCartCheckEvent(ShoppingCartCheckEvent cartCheckEvent) {
        payImage.setEnabled(true);
        if (cartCheckEvent.getResult() == null) {
            showMessage("无法获取服务器数据,请稍后再试");
            return;
        }

        if (cartCheckEvent.getResult().resCode == 1) {
            // 跳转支付页面
            PayGoodsCenter.getInstance().addPayGoods(listAdapter.getGoods());
            Intent intent = new Intent(getActivity(), FillOrderActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("buyType", 1);

            CartCheckResultBody checkResultBody = (CartCheckResultBody) cartCheckEvent.getResult().data;
            if (checkResultBody != null) {
                double couponLimit = checkResultBody.couponLimit;
                intent.putExtra("couponLimit", couponLimit == 0 ? checkResultBody.chainGoodsProfit : couponLimit);
                intent.putExtra("selfScoreLimit", checkResultBody.selfShoppingPv);
                intent.putExtra("checkAtTheShoppingPv", checkResultBody.checkAtTheShoppingPv);
            }
            getActivity().startActivity(intent);
        } else {
            showMessage(cartCheckEvent.getResult().resDesc);
        }
    }

    /**
     * 计算购物车总金额 total
     */
    private void updateTotal() {
        double total = 0;
        List<ShoppingCartGoods> listGoods = null;

        if (listAdapter != null) {
            listGoods = listAdapter.getGoods();
        }

        if (listGoods != null) {
            for (ShoppingCartGoods goods : listGoods) {
                if (goods.isCheck()) {
                    BigDecimal poolingPrice = new BigDecimal(goods.getCoupPrice()).setScale(4, RoundingMode.HALF_UP);
                    total += new BigDecimal(poolingPrice.doubleValue()).setScale(4, RoundingMode.HALF_UP).doubleValue() * goods
                            .getNum();
                }
            }
        }
        BigDecimal totalFee = new BigDecimal(total).setScale(2, RoundingMode.HALF_UP);
        if (total == 0) {
            totalPriceText.setText("¥0.00");
            settleText.setText("结算" + "(0.00)");
        } else {
            totalPriceText.setText("¥" + totalFee.toPlainString());
            settleText.setText("结算" + "(" + totalFee.toPlainString() + ")");
        }
        // 更新全选状态;
        updateCheckAllState(listGoods);

    }

    /**
     * All-checked is true only for a non-null, non-empty list in which every goods is checked. An
     * empty or null list also hides the settle bar. The local variable shadows the field and is
     * copied into it at the end.
     */
    private void updateCheckAllState(List<ShoppingCartGoods> listGoods) {
        boolean allChecked = listGoods != null;
        if (listGoods != null && listGoods.size() > 0) {
            settleLayout.setVisibility(View.VISIBLE);
        } else {
            settleLayout.setVisibility(View.INVISIBLE);
            checkAllButton.setChecked(false);
        }
        if (listGoods != null) {
            for (ShoppingCartGoods goods : listGoods) {
                if (!goods.isCheck()) {
                    allChecked = false;
                    break;
                }
            }
            allChecked = listGoods.size() > 0 ? allChecked : false;
        }
        this.allChecked = allChecked;
        checkAllButton.setChecked(allChecked);
    }

    /**
     * Stops event delivery, matching the registration in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
