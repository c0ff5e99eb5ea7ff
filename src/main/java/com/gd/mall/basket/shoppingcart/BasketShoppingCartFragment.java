/*
 * Shows the basket cart for the stored pickup point, keeps a running total of checked items, and
 * sends the checked items on to order submission. Loads go out through BasketApiClient and come
 * back as EventBus events handled on the main thread. For that reason the fragment registers in
 * onCreate and unregisters in onDestroy. A BasketCartInsertEvent with resCode 1 triggers a fresh
 * load, and each reload carries the checked state over from the previous list by goodsId. The
 * adapter reports check and quantity changes through CartChangeListener, which recomputes the
 * select-all box and the total.
 */
package com.gd.mall.basket.shoppingcart;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.basket.BasketSelfRefPointStore;
import com.gd.mall.basket.action.BasketApiClient;
import com.gd.mall.basket.bean.BasketShoppingCartItem;
import com.gd.mall.basket.event.BasketCartInsertEvent;
import com.gd.mall.basket.event.BasketCartListEvent;
import com.gd.mall.basket.home.activity.BasketMainTabHost;
import com.gd.mall.basket.order.activity.BasketSubmitOrderActivity;
import com.gd.mall.basket.shoppingcart.adapter.BasketCartListAdapter;
import com.gd.mall.bean.BaseListResult;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshBase;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BasketShoppingCartFragment extends BaseFragment implements BasketCartListAdapter.CartChangeListener, YCPullToRefreshBase.RefreshListener {

    @BindView(R.id.btn_shopping)
    Button btnShopping;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.right_view)
    TextView rightView;

    @BindView(R.id.right_click_view)
    LinearLayout rightClickView;

    @BindView(R.id.ck_all)
    CheckBox ckAll;//全选

    @BindView(R.id.tv_money_val)
    TextView tvMoneyVal;//总金额

    @BindView(R.id.btn_delete)
    Button btnDelete;

    @BindView(R.id.btn_pay)
    Button btnPay;


    @BindView(R.id.rl_bottom_view)
    RelativeLayout rlBottomView;


    @BindView(R.id.rv_cart)
    YCPullToRefreshRecyclerView mRefreshView;


    @BindView(R.id.error_view)
    View errorView;

    /**
     * The last list received from the server, and also the list handed to the adapter. It is null
     * until the first load with data.
     */
    private List<BasketShoppingCartItem> cartItems;
    private BasketCartListAdapter cartAdapter;
    /**
     * Set by the host. While it is null, the shopping button does nothing.
     */
    private BasketMainTabHost.TabChangeListener tabListener;

    public void setTabListener(BasketMainTabHost.TabChangeListener tabListener) {
        this.tabListener = tabListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_basket_shopping_cart;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initRecyclerView();
    }

    public void initRecyclerView() {
        // Only pull-from-start is enabled, so pull-to-refresh is the only gesture that reloads.
        // Before login the error view is shown at once.
        mRefreshView.setOnRefreshListener(this);
        mRefreshView.setMode(YCPullToRefreshBase.Mode.PULL_FROM_START);
        RecyclerView rvCart = mRefreshView.getRefreshableView();
        rvCart.setLayoutManager(new LinearLayoutManager(getContext()));
        cartAdapter = new BasketCartListAdapter(getContext(), this);
        rvCart.setAdapter(cartAdapter);

        if (!MyApplication.isLogin()) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    private void loadCart() {
        // Every early exit resets the refresh view's loading state, because no event will arrive
        // to reset it. With an empty storeId no request is sent.
        if (!MyApplication.isLogin()) {
            showMessage("请先登录");
            mRefreshView.resetLoadingState();
            return;
        }
        String storeId = BasketSelfRefPointStore.getInstance(getContext()).getStoreId();
        if (!TextUtils.isEmpty(storeId)) {
            // The result arrives later as a BasketCartListEvent, handled in onEvent below.
            BasketApiClient.getInstance().requestCartList(storeId);
        } else {
            mRefreshView.resetLoadingState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketCartListEvent event) {
        // Reset first so loading stops even when the result is null.
        mRefreshView.resetLoadingState();
        if (event.getResult() == null) {
            return;
        }
        BaseListResult<BasketShoppingCartItem> data = event.getResult().data;
        if (data != null) {
            // Matches items by goodsId, and the first match wins. For example, if goodsId 7 was
            // checked before and the new list also has goodsId 7, it stays checked. New goods keep
            // the choosed value that came in the response.
            if (!ListUtils.isEmpty(data.list) && !ListUtils.isEmpty(cartItems)) {
                for (BasketShoppingCartItem newItem : data.list) {
                    for (BasketShoppingCartItem currentItem : cartItems) {
                        if (newItem.goodsId == currentItem.goodsId) {
                            newItem.choosed = currentItem.choosed;
                            break;
                        }
                    }
                }
            }
            // If data.list is null, cartItems becomes null and the empty view is shown below.
            cartItems = data.list;
            cartAdapter.setCartItems(cartItems);
            // Recomputes the total and the select-all box for the new list.
            onQuantityChanged(cartItems);
        }

        // When data is null, cartItems is left unchanged and the empty view follows the old list.
        if (ListUtils.isEmpty(cartItems)) {
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh(YCPullToRefreshBase refreshView) {
        // Cart reloads are triggered only through this callback; onLoadMore is left empty.
        loadCart();
    }

    @Override
    public void onLoadMore(YCPullToRefreshBase refreshView) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCheckChanged(List<BasketShoppingCartItem> items) {
        // Select-all ends up true only if no item is unchecked, so an empty list leaves it true.
        boolean isAllChecked = true;
        for (BasketShoppingCartItem item : items) {
            if (!item.choosed) {
                isAllChecked = false;
            }
        }
        ckAll.setChecked(isAllChecked);
        onQuantityChanged(items);
    }

    @Override
    public void onQuantityChanged(List<BasketShoppingCartItem> items) {
        // Sums goodsActualAmount × goodsNum over checked items only. For example, checked items at
        // 3.5 × 2 and 1.0 × 1 give 8.0, which is passed with 2 to CommonUtils.format. For a null
        // or empty list the box is left alone and the total shown is 0.
        double totalPrice = 0;
        if (!ListUtils.isEmpty(items)) {
            boolean isAllChecked = true;
            for (BasketShoppingCartItem item : items) {
                if (item.choosed) {
                    totalPrice += item.goodsActualAmount * item.goodsNum;
                } else {
                    isAllChecked = false;
                }
            }
            ckAll.setChecked(isAllChecked);
        }
        tvMoneyVal.setText(CommonUtils.format(totalPrice, 2));
    }

    @Override
    public void onRemoveRequested(List<BasketShoppingCartItem> items, final BasketShoppingCartItem item) {
        // Asks for confirmation first. On confirm it calls saveCart with the item's store id,
        // goods id, 0 and cart id. The list is not touched here; it is reloaded when a
        // BasketCartInsertEvent with resCode 1 is received.
        new AlertDialog.Builder(getActivity())
                .setTitle("删除商品")
                .setMessage("确认删除该商品吗？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        BasketApiClient.getInstance().saveCart(String.valueOf(item.storeId), item.goodsId, 0, item.cartId);
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(true)
                .create()
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketCartInsertEvent event) {
        // A null result or any other resCode leaves the cart as it is.
        if (event.getResult() != null && event.getResult().resCode == 1) {
            loadCart();
        }
    }

    private void selectAll(boolean isChecked) {
        // With no adapter or no rows the box is forced back off, since the click has already
        // toggled it.
        if (cartAdapter == null || cartAdapter.getItemCount() <= 0) {
            showMessage("您的购物车没有商品");
            ckAll.setChecked(false);
            return;
        }
        List<BasketShoppingCartItem> cartItems = cartAdapter.getCartItems();
        // Edits the adapter's items in place, then redraws every row and recomputes the total.
        for (BasketShoppingCartItem item : cartItems) {
            item.choosed = isChecked;
        }
        cartAdapter.notifyDataSetChanged();
        onQuantityChanged(cartAdapter.getCartItems());
    }

    @OnClick({R.id.ck_all, R.id.btn_delete, R.id.btn_pay, R.id.btn_shopping})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ck_all:
                selectAll(ckAll.isChecked());
                break;
            // A delete-button tap is accepted but does nothing.
            case R.id.btn_delete:
                break;
            case R.id.btn_pay:
                //这里是去结算。
                goToSubmitOrder();
                break;
            case R.id.btn_shopping:
                if (tabListener != null) {
                    // Asks the host to switch to tab 0.
                    tabListener.onTabChanged(0);
                }
                break;
        }
    }



    /**
     * 去结算
     */
    private void goToSubmitOrder(){
        // Only checked items from cartItems are sent. When none is checked, a message is shown and
        // no activity starts.
        Intent intent = new Intent(getContext(), BasketSubmitOrderActivity.class);

        List<BasketShoppingCartItem> list = new ArrayList<>();
        if(cartItems != null){
            for(BasketShoppingCartItem item:cartItems){
                if(item.choosed){
                    list.add(item);
                }
            }
        }
        if(ListUtils.isEmpty(list)){
            showMessage("请先选择要购买的商品");
            return;
        }
        // The cast to ArrayList selects the Serializable overload of putExtra, so the list and its
        // items must be serializable. buyType 1 goes along with it.
        intent.putExtra("data",(ArrayList)list);
        intent.putExtra("buyType",1);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, but only while the fragment is added and its user-visible hint
        // is set.
        if(isAdded() && getUserVisibleHint()){
            loadCart();
        }
    }
}
