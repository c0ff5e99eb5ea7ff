package com.gd.mall.basket.helper;

import android.text.TextUtils;

import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.basket.BasketSelfRefPointStore;
import com.gd.mall.basket.action.StoreClosedDialog;
import com.gd.mall.basket.bean.BasketSelfRefPointItem;
import com.gd.mall.basket.event.BasketCartInsertEvent;
import com.gd.mall.basket.event.BasketSelfRefPointChangedEvent;
import com.gd.mall.basket.event.BasketSelfRefPointListEvent;
import com.gd.mall.bean.BaseListResult;
import com.gd.mall.utils.ListUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Shared handling of the basket events that the store pages (category page, store home) react to
 * in the same way. Callers check first that their screen is the resumed one.
 */
public class BasketEventDispatcher {

    private BasketEventDispatcher() {
    }

    /**
     * resCode 1 means the goods went into the basket. A failure whose message is to be shown gets
     * the server's text, or a default one when that is empty.
     */
    public static void handleCartInsert(BasicActivity activity, BasketCartInsertEvent event) {
        if (event.getResult() != null && event.getResult().resCode == 1) {
            activity.showMessage("已添加至菜篮子");
        } else if (event.getResult() != null && event.getResult().needShowWrongMsg()) {
            if (TextUtils.isEmpty(event.getResult().resDesc)) {
                activity.showMessage("很抱歉，添加菜篮子失败");
            } else {
                activity.showMessage(event.getResult().resDesc);
            }
        }
    }

    /**
     * The first point of the list becomes the current pickup point. The change event and the
     * notice follow only when its store differs from the one stored before.
     */
    public static void handleSelfRefPointList(BasicActivity activity, BasketSelfRefPointListEvent event) {
        if (event.getResult() == null || event.getResult().getResCode() != 1) {
            return;
        }
        BaseListResult<BasketSelfRefPointItem> data = event.getResult().data;
        if (data == null || ListUtils.isEmpty(data.list)) {
            return;
        }
        BasketSelfRefPointItem selfPointItem = data.list.get(0);
        String localId = BasketSelfRefPointStore.getInstance(activity).getStoreId();
        BasketSelfRefPointStore.getInstance(MyApplication.getAppContext()).setSelfRefPointItem(selfPointItem);
        if (!TextUtils.equals(localId, selfPointItem.storeId)) {
            EventBus.getDefault().post(new BasketSelfRefPointChangedEvent(0, selfPointItem, null));
            activity.showMessage("已为您切换自提点，请继续购物");
        }
    }

    /**
     * The page belongs to the closed store, so it is finished once the user goes to choose another
     * pickup point.
     */
    public static void handleSelfRefPointClosed(BasicActivity activity) {
        StoreClosedDialog.showStoreClosedDialog(activity, true);
    }
}
