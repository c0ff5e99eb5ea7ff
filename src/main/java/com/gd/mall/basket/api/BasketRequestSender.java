package com.gd.mall.basket.api;

import com.gd.mall.basket.action.BasketApiClient;
import com.gd.mall.basket.request.BasketStoreRequest;

/**
 * Sends the store search of the basket through BasketApiClient. The reply arrives as a
 * BasketStoreListEvent.
 */
public class BasketRequestSender {

    private static final BasketRequestSender instance = new BasketRequestSender();

    private BasketRequestSender() {
    }

    public static BasketRequestSender getInstance() {
        return instance;
    }

    public void getStoreList(BasketStoreRequest request) {
        BasketApiClient.getInstance().requestStoreList(request);
    }
}
