/*
 * Shows a full-screen dialog that lists the orders of the store whose id comes from
 * BasketSelfRefPointStore, each with its pick-up code. When the view is created it sends one
 * order-list request through BasketApiClient. The reply arrives later as a BasketOrderListEvent
 * over EventBus, so the dialog is registered from attach to detach. The handler appends the
 * returned orders to orderList, which the adapter reads by reference, then refreshes the list.
 * Each row shows up to three goods, the amount, the goods count, the code and the store; tapping
 * its action view opens the dialer, and tapping the row opens the order detail.
 */
package com.gd.mall.basket.pickupcode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basket.BasketSelfRefPointStore;
import com.gd.mall.basket.action.BasketApiClient;
import com.gd.mall.basket.bean.BasketOrderInfoItem;
import com.gd.mall.basket.bean.BasketOrderListItem;
import com.gd.mall.basket.event.BasketOrderListEvent;
import com.gd.mall.basket.order.activity.BasketOrderDetailActivity;
import com.gd.mall.basket.request.BasketOrderListRequest;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PickUpCodeListDialog extends DialogFragment {
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.rv_items)
    RecyclerView mRvItems;
    @BindView(R.id.tv_empty_view)
    TextView mTvEmptyView;


    /**
     * Each call builds a new dialog instance and shows it under the tag "PickUpCodeList".
     */
    public static void show2(FragmentManager manager) {
        PickUpCodeListDialog dialog = new PickUpCodeListDialog();
        dialog.show(manager, "PickUpCodeList");
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering here, before onViewCreated sends the request, means the reply event already
        // has a subscriber when it arrives.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window feature is requested before the view is returned, because Android only
        // accepts it before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#10000000")));
        // With zero decor padding and both dimensions set to MATCH_PARENT, the dialog fills the
        // whole screen instead of using the default dialog inset.
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        View view = inflater.inflate(R.layout.fragment_pickup_code_list, container, false);
        // Fills mIvClose, mRvItems and mTvEmptyView and hooks the close click through
        // PickUpCodeListDialog_ViewBinding; onViewCreated relies on these fields being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRvItems.setLayoutManager(layoutManager);
        // The adapter keeps this same list object, so later addAll calls in onEvent show up once
        // notifyDataSetChanged runs. Each new view starts with a fresh empty list.
        orderList = new ArrayList<>();
        adapter = new PickUpCodeListAdapter(orderList);
        mRvItems.setAdapter(adapter);
        loadOrderList();
    }

    private void loadOrderList() {
        BasketOrderListRequest request = new BasketOrderListRequest();
        // Only page 1 is asked for with a page size of 50, so at most 50 orders of status 4 are
        // shown, and no later page is ever requested.
        request.orderStatus = 4;
        request.pageNo = 1;
        request.pageSize = 50;
        request.storeId = BasketSelfRefPointStore.getInstance(getContext()).getStoreId();
        // Nothing is returned here; the result comes back only through onEvent.
        BasketApiClient.getInstance().requestOrderList(request, true);
    }

    @OnClick(R.id.iv_close)
    public void onClickClose(View view) {
        dismiss();
    }

    /**
     * MAIN thread mode lets the handler change views directly, whatever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketOrderListEvent event) {
        // A null result is ignored, which leaves both the empty view and the list in their layout
        // state.
        if (event.getResult() == null) {
            return;
        }
        // Only a resCode of 1 fills the list; any other code shows resDesc in a long toast.
        if (event.getResult().getResCode() == 1) {
            if (ListUtils.isEmpty(event.getResult().data.list)) {
                mTvEmptyView.setVisibility(View.VISIBLE);
                mRvItems.setVisibility(View.GONE);
            } else {
                mTvEmptyView.setVisibility(View.GONE);
                mRvItems.setVisibility(View.VISIBLE);
                // Items are appended without clearing, so each successful event adds its orders
                // after any rows already shown.
                orderList.addAll(event.getResult().data.list);
                adapter.notifyDataSetChanged();
            }
        }else {
            Toast.makeText(getActivity(),event.getResult().getResDesc(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Shared by the dialog and its adapter; created in onViewCreated and only written in onEvent.
     */
    private List<BasketOrderListItem> orderList;
    PickUpCodeListAdapter adapter;

    /**
     * Inner, non-static class, so it can call the dialog's getContext and startActivity.
     */
    class PickUpCodeListAdapter extends RecyclerView.Adapter<PickUpCodeListAdapter.PickUpCodeListViewHolder> {

        private List<BasketOrderListItem> items;

        public PickUpCodeListAdapter(List<BasketOrderListItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public PickUpCodeListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_pickup_code_list, parent, false);
            return new PickUpCodeListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PickUpCodeListViewHolder holder, int position) {
            BasketOrderListItem orderItem = items.get(position);
            //mTvRemainTime
            holder.mTvRemainTime.setText(orderItem.getDeliveryTimeText());
            //商品图片 文本
            List<BasketOrderInfoItem> orderItemDTO = orderItem.getOrderItemDTO();
            //先清空数据
            for (int i = 0; i < 3; i++) {
                LinearLayout iconView = (LinearLayout) holder.mLlGoodsIcon.getChildAt(i);
                ImageView img = (ImageView) iconView.getChildAt(0);
                img.setImageBitmap(null);
                TextView goodsText = (TextView) iconView.getChildAt(1);
                goodsText.setText("");
            }
            //绑定数据
            int size =  3;
            // size becomes the smaller of 3 and the goods count: with 5 goods, slots 0 to 2 are
            // filled and the rest are not shown; with 2 goods, slots 0 and 1 are filled and slot 2
            // stays blank.
            if(orderItemDTO.size()<=3){
                size = orderItemDTO.size();
            }
            for (int i = 0; i < size; i++) {
                BasketOrderInfoItem basketOrderInfoItem = orderItemDTO.get(i);
                LinearLayout iconView = (LinearLayout) holder.mLlGoodsIcon.getChildAt(i);
                ImageView img = (ImageView) iconView.getChildAt(0);
                ImageLoader2.load(basketOrderInfoItem.getGoodsImage(),img);
                TextView goodsText = (TextView) iconView.getChildAt(1);
                goodsText.setText(basketOrderInfoItem.getGoodsName());
            }

            holder.mGoodsPrice.setText("\u00A5" + CommonUtils.formatDecimal(orderItem.getActualAmount(), 2));
            holder.mGoodsNum.setText(String.format("共%s件商品", orderItem.getBuyGoodsCount()));
            //提货码
            holder.mTvPickCode.setText(String.format("提货码: %s", orderItem.getDeliveryNo()));
            //店铺名称
            holder.mTvShopName.setText(orderItem.getStoreName());
            ImageLoader2.load(orderItem.getStoreImage(),holder.mIvShopIcon);
            //电话
            holder.mTvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Uri data = Uri.parse("tel:"+orderItem.getShipMobile());
                    Intent intent = new Intent(Intent.ACTION_DIAL,data);
                    view.getContext().startActivity(intent);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The detail screen receives the order number under the extra key "orderNo".
                    Intent intent = new Intent(getContext(), BasketOrderDetailActivity.class);
                    intent.putExtra("orderNo", orderItem.getOrderNo());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return items == null ? 0 : items.size();
        }

        /**
         * Its view fields are filled by the binding class for this holder when the constructor
         * calls ButterKnife.bind.
         */
        public class PickUpCodeListViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_pick_code)
            TextView mTvPickCode;
            @BindView(R.id.tv_remain_time)
            TextView mTvRemainTime;
            @BindView(R.id.ll_goods_icon)
            ConstraintLayout mLlGoodsIcon;
            @BindView(R.id.goods_price)
            TextView mGoodsPrice;
            @BindView(R.id.goods_num)
            TextView mGoodsNum;
            @BindView(R.id.price_layout)
            LinearLayout mPriceLayout;
            @BindView(R.id.tv_action)
            TextView mTvAction;
            @BindView(R.id.tv_shop_name)
            TextView mTvShopName;
            @BindView(R.id.iv_shop_icon)
            ImageView mIvShopIcon;

            public PickUpCodeListViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
