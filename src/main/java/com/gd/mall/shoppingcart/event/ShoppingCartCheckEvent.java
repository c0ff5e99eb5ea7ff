/*
 * Carries a cart check response, a BaseResultNew holding a CartCheckResultBody, along with the id
 * and error fields inherited from BaseEvent. The three-argument constructor sets all three, and
 * the empty one sets none.
 */
package com.gd.mall.shoppingcart.event;

import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.CartCheckResultBody;
import com.gd.mall.event.BaseEvent;

public class ShoppingCartCheckEvent extends BaseEvent {
    private BaseResultNew<CartCheckResultBody> result;

    public ShoppingCartCheckEvent() {
    }

    public ShoppingCartCheckEvent(int id, BaseResultNew<CartCheckResultBody> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<CartCheckResultBody> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<CartCheckResultBody> result) {
        this.result = result;
    }
}
