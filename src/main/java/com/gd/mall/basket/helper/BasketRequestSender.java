package com.gd.mall.basket.helper;

import com.gd.mall.basket.action.BasketApiClient;
import com.gd.mall.basket.request.BasketBaseRequest;
import com.gd.mall.basket.request.BasketGoodsRequest;

/**
 * Sends the basket requests of the store pages through BasketApiClient. Replies arrive as
 * EventBus events carrying the id given here.
 */
public class BasketRequestSender {

    private static final BasketRequestSender instance = new BasketRequestSender();

    private BasketRequestSender() {
    }

    public static BasketRequestSender getInstance() {
        return instance;
    }

    /**
     * Goods list of one store and category; the reply is a BasketGoodsListEvent with this id.
     */
    public void send(BasketGoodsRequest request, int requestId) {
        BasketApiClient.getInstance().requestGoodsList(request, requestId);
    }

    /**
     * The user's pickup points; the reply is a BasketSelfRefPointListEvent.
     */
    public void sendBaseRequest(BasketBaseRequest request) {
        BasketApiClient.getInstance().requestSelfRefPointList(request);
    }

    /**
     * The basket category list; the reply is a BasketCategoryListEvent with this id, which
     * BasketCategoryManager also keeps.
     */
    public void sendById(int requestId) {
        BasketApiClient.getInstance().requestCategoryList(requestId);
    }
}
