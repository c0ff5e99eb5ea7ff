package com.gd.mall.utils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.gd.mall.bean.AliPaySignRequest;
import com.gd.mall.bean.AliPaySignRequestBody;
import com.gd.mall.bean.AliPaySignResult;
import com.gd.mall.bean.BaseRequestNew;
import com.gd.mall.bean.BaseResult;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.FirstbuyRechargeRequest;
import com.gd.mall.bean.FirstbuyRechargeRequestBody;
import com.gd.mall.bean.LeagueStoreRequestBody;
import com.gd.mall.bean.LeagueStoreRequestByCityNameBody;
import com.gd.mall.bean.LeagueStoreResult;
import com.gd.mall.bean.LocalStoreRequest;
import com.gd.mall.bean.LocalStoreRequest2;
import com.gd.mall.bean.LocalStoreRequestBody;
import com.gd.mall.bean.LocalStoreRequestBody2;
import com.gd.mall.bean.LocalStoreResult;
import com.gd.mall.bean.OrderListResult;
import com.gd.mall.bean.OtherStoreRequestBody;
import com.gd.mall.bean.PayWayRequest;
import com.gd.mall.bean.PayWayRequestBody;
import com.gd.mall.bean.PayWayResult;
import com.gd.mall.bean.ProductBuyNowRequest;
import com.gd.mall.bean.ProductBuyNowRequestBody;
import com.gd.mall.bean.ProductBuyNowResult;
import com.gd.mall.bean.RecommendRegisterResult;
import com.gd.mall.bean.RecommendRegisterResultBody;
import com.gd.mall.bean.ResetPwdRequest;
import com.gd.mall.bean.ResetPwdRequestBody;
import com.gd.mall.bean.ResetPwdSMSCodeRequest;
import com.gd.mall.bean.ResetPwdSMSCodeRequestBody;
import com.gd.mall.bean.ReturnApplyRequest;
import com.gd.mall.bean.ReturnApplyRequestBody;
import com.gd.mall.bean.ReturnApplyResult;
import com.gd.mall.bean.ReturnApplyResultBody;
import com.gd.mall.bean.SettledStoreRequest;
import com.gd.mall.bean.SettledStoreResult;
import com.gd.mall.bean.ShoppingCartBatchDeleteRequest;
import com.gd.mall.bean.ShoppingCartBatchDeleteRequestBody;
import com.gd.mall.bean.ShoppingCartBatchDeleteResult;
import com.gd.mall.bean.ShoppingCartFreightRequest;
import com.gd.mall.bean.ShoppingCartFreightRequestBody;
import com.gd.mall.bean.ShoppingCartFreightResult;
import com.gd.mall.bean.SignRecordRequest;
import com.gd.mall.bean.SignRecordRequestBody;
import com.gd.mall.bean.SignRecordResult;
import com.gd.mall.bean.SignRequest;
import com.gd.mall.bean.SignRequestBody;
import com.gd.mall.bean.SignResult;
import com.gd.mall.bean.UploadImageResult;
import com.gd.mall.bean.WaitCommentRequest;
import com.gd.mall.bean.WaitCommentRequestBody;
import com.gd.mall.event.AliPaySignEvent;
import com.gd.mall.event.LeagueStoreResultEvent;
import com.gd.mall.event.LocalStoreResultEvent;
import com.gd.mall.event.LockPowderEvent;
import com.gd.mall.event.OrderListEvent;
import com.gd.mall.event.PayCodeEvent;
import com.gd.mall.event.PayWayResultEvent;
import com.gd.mall.event.ProductBuyNowEvent;
import com.gd.mall.event.RecommendRegisterEvent;
import com.gd.mall.event.ResetPwdEvent;
import com.gd.mall.event.ResetPwdSMSCodeEvent;
import com.gd.mall.event.ReturnApplyEvent;
import com.gd.mall.event.SettledStoreResultEvent;
import com.gd.mall.event.ShoppingCartBatchDeleteEvent;
import com.gd.mall.event.ShoppingCartFreightEvent;
import com.gd.mall.event.SignRecordResultEvent;
import com.gd.mall.event.SignResultEvent;
import com.gd.mall.event.UploadImageEvent;
import com.gd.mall.http.HttpManager;
import com.gd.mall.http.callback.HttpCallback2;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * 接口管理
 */

public class ApiUtils
{

    /**
     * 请求售后退款或退货
     */
    public void requestReturnApply(ReturnApplyRequestBody body)
    {
        // Wraps the caller's body with the shared header, then serializes it with fastjson.
        ReturnApplyRequest request = new ReturnApplyRequest(defaultHeader(), body);
        String content = JSON.toJSONString(request);
        HttpCallback2 callback2 = new HttpCallback2()
        {

            // On every error path, the event carries a null result plus the exception message.
            // That message can itself be null, so subscribers should check the result rather than
            // the message to detect failure.
            @Override
            public void onError(Call call, Exception e, int id)
            {

                EventBus.getDefault().post(new ReturnApplyEvent(id, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id)
            {
                // The response is written to the file log in full, including the sign and money
                // fields when present.
                FileLogger.logError("WEID", "requestReturnApply response =" + response);
                ReturnApplyResult applyResult = parseReturnApply(response);
                FileLogger.logError("WEID", "requestReturnApply response 11");
                // The event is posted even when parsing failed, because parseReturnApply never
                // returns null. Subscribers must check resCode before reading data.
                EventBus.getDefault().post(new ReturnApplyEvent(id, applyResult, null));
                FileLogger.logError("WEID", "requestReturnApply response 12");
            }
        };
        // The request JSON is logged before it is sent.
        FileLogger.logError("WEID", "requestReturnApply content =" + content);
        execute("https://api.shop.example/api/order/returnApply", content, callback2);
    }

    /**
     * Hand-parsed with org.json instead of fastjson. The data object is read only when resCode is
     * 2; for any other code the result carries just resCode and resDesc, and data is left unset.
     */
    private ReturnApplyResult parseReturnApply(String response)
    {
        ReturnApplyResult result = new ReturnApplyResult();
        try
        {
            org.json.JSONObject root = JsonUtils.parseJsonObject(response);
            result.setResCode(root.getInt("resCode"));
            result.setResDesc(root.getString("resDesc"));
            if (result.getResCode() == 2)
            {
                org.json.JSONObject dataJo = root.getJSONObject("data");
                ReturnApplyResultBody body = new ReturnApplyResultBody();
                body.setMoney(dataJo.getDouble("money"));
                body.setParentOrderSn(dataJo.getString("parentOrderSn"));
                body.setSign(dataJo.getString("sign"));
                result.setData(body);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        return result;
    }

    /**
     * Header-only request built from defaultContent, with no body fields.
     */
    public void requestPayCode()
    {
        execute("https://api.shop.example/api/member/code", defaultContent(), new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                EventBus.getDefault().post(new PayCodeEvent(id, null, e.getMessage()));
            }

            // On every success path, the event is posted only after parsing returns. If parsing
            // throws, no event is sent from this callback and listeners are left waiting.
            @Override
            public void onResponse(String response, int id)
            {
                BaseResult result = JSON.parseObject(response, BaseResult.class);
                EventBus.getDefault().post(new PayCodeEvent(id, result, null));
            }
        });
    }

    /**
     * Header-only request; the response is parsed with fastjson into RecommendRegisterResult.
     */
    public void requestRecommendRegister()
    {
        execute("https://api.shop.example/api/phone/recommended", defaultContent(), new HttpCallback2()
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                EventBus.getDefault().post(new RecommendRegisterEvent(id, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id)
            {
                RecommendRegisterResult result = JSON.parseObject(response, RecommendRegisterResult.class);
                EventBus.getDefault().post(new RecommendRegisterEvent(id, result, null));
            }
        });

    }

    /**
     * Header-only request, answered with LockPowderEvent.
     */
    public void requestLockPowder()
    {
        execute("https://api.shop.example/api/phone/lockPowder", defaultContent(), new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                EventBus.getDefault().post(new LockPowderEvent(id, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id)
            {
                // Parses into the same body type used by requestRecommendRegister, using Gson with
                // a TypeToken so the generic parameter survives.
                Type type = new TypeToken<BaseResultNew<RecommendRegisterResultBody>>() {
                }.getType();
                BaseResultNew<RecommendRegisterResultBody> baseResultNew = getGson().fromJson(response, type);
                EventBus.getDefault().post(new LockPowderEvent(id, baseResultNew, null));
            }
        });
    }

    public void requestAliPaySign(double amount)
    {
        // The amount is sent as a double, exactly as given.
        AliPaySignRequest request = new AliPaySignRequest(defaultHeader(), new AliPaySignRequestBody(amount));
        String content = JSON.toJSONString(request);
        execute("https://api.shop.example/api/member/alipaySign", content, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                EventBus.getDefault().post(new AliPaySignEvent(id, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id)
            {
                AliPaySignResult result = JSON.parseObject(response, AliPaySignResult.class);
                EventBus.getDefault().post(new AliPaySignEvent(id, result, null));
            }
        });
    }

    /**
     * Hits the same alipaySign endpoint and posts the same AliPaySignEvent as requestAliPaySign. A
     * subscriber cannot tell the two calls apart by event type, only by the id.
     */
    public void requestFirstbuyRecharge(double amount, String cardSn)
    {
        FirstbuyRechargeRequest request =
                new FirstbuyRechargeRequest(defaultHeader(), new FirstbuyRechargeRequestBody(amount, cardSn));
        String content = JSON.toJSONString(request);
        execute("https://api.shop.example/api/member/alipaySign", content, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                EventBus.getDefault().post(new AliPaySignEvent(id, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id)
            {
                AliPaySignResult result = JSON.parseObject(response, AliPaySignResult.class);
                EventBus.getDefault().post(new AliPaySignEvent(id, result, null));
            }
        });
    }

    public void requestUploadImage(File file)
    {
        HttpCallback2 callback2 = new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                EventBus.getDefault().post(new UploadImageEvent(id, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id)
            {
                UploadImageResult result = JSON.parseObject(response, UploadImageResult.class);
                EventBus.getDefault().post(new UploadImageEvent(id, result, null));
            }
        };
        // Sent as a file part named "imgFile" with the fixed file name "fileImg.jpg", whatever the
        // name of the local file. It goes through its own builder and host rather than execute.
        HttpManager.put().addFile("imgFile", "fileImg.jpg", file)
                .url("https://api-no.shop.example/api/indexpage/uploadFile")
                .build()
                .execute(callback2);
    }


    /**
     * The three ids go into the body in the order item, sku, store.
     */
    public void requestBuyNow(int itemId, int skuId, int storeId)
    {
        ProductBuyNowRequest request =
                new ProductBuyNowRequest(defaultHeader(), new ProductBuyNowRequestBody(itemId, skuId, storeId));
        String content = JSON.toJSONString(request);
        execute("https://api.shop.example/api/cart/cart_buy", content, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                EventBus.getDefault().post(new ProductBuyNowEvent(id, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id)
            {
                ProductBuyNowResult result = JSON.parseObject(response, ProductBuyNowResult.class);
                EventBus.getDefault().post(new ProductBuyNowEvent(id, result, null));
            }
        });
    }

    /**
     * The new password and the SMS code are sent in the request body. Fetch the code first with
     * requestResetPwdCode.
     */
    public void requestResetPwd(String userName, String newPwd, String updateCode)
    {
        ResetPwdRequest request =
                new ResetPwdRequest(defaultHeader(), new ResetPwdRequestBody(userName, newPwd, updateCode));
        String content = JSON.toJSONString(request);
        execute("https://api.shop.example/api/member/updatePwdByCode", content, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                EventBus.getDefault().post(new ResetPwdEvent(id, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id)
            {
                BaseResult result = JSON.parseObject(response, BaseResult.class);
                EventBus.getDefault().post(new ResetPwdEvent(id, result, null));
            }
        });
    }

    public void requestResetPwdCode(String userName, String phone)
    {
        ResetPwdSMSCodeRequest request =
                new ResetPwdSMSCodeRequest(defaultHeader(), new ResetPwdSMSCodeRequestBody(userName, phone));
        String content = JSON.toJSONString(request);
        execute("https://api.shop.example/api/member/pwdCode", content, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                EventBus.getDefault().post(new ResetPwdSMSCodeEvent(id, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id)
            {
                BaseResult result = JSON.parseObject(response, BaseResult.class);
                EventBus.getDefault().post(new ResetPwdSMSCodeEvent(id, result, null));
            }
        });
    }

    /**
     * pufNum and pufSize are sent unchanged as paging values; nothing here checks their range.
     */
    public void requestWaitComment(int pufNum, int pufSize, final int listType)
    {
        WaitCommentRequest request = new WaitCommentRequest(defaultHeader(), new WaitCommentRequestBody(pufNum, pufSize));
        String content = JSON.toJSONString(request);
        execute("https://api.shop.example/api/order/uncommentedOrderList", content, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                EventBus.getDefault().post(new OrderListEvent(id, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id)
            {
                OrderListResult result = JSON.parseObject(response, OrderListResult.class);
                // The success event is keyed by listType, not by the callback id, while onError
                // still posts the id. Subscribers matching on this value get two different
                // meanings depending on the outcome.
                EventBus.getDefault().post(new OrderListEvent(listType, result, null));
            }
        });
    }


    /**
     * The store code and quantity go into the body as given, and the full request JSON is logged.
     */
    public void requestShoppingCartFright(String storeCode, int number)
    {
        ShoppingCartFreightRequest request =
                new ShoppingCartFreightRequest(defaultHeader(), new ShoppingCartFreightRequestBody(storeCode, number));
        String content = JSON.toJSONString(request);
        Log.e("CartFright-->", content);
        execute("https://api.shop.example/api/cart/freight", content, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                EventBus.getDefault().post(new ShoppingCartFreightEvent(id, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id)
            {
                ShoppingCartFreightResult result = JSON.parseObject(response, ShoppingCartFreightResult.class);
                EventBus.getDefault().post(new ShoppingCartFreightEvent(id, result, null));
                // The response is logged after the event is posted, so a subscriber that throws on
                // the posting thread can keep this line from running.
                Log.e("CartFright-->", response);
            }
        });
    }


    /**
     * The sign body has no fields of its own, so only the header identifies the user.
     */
    public void requestSign()
    {
        SignRequest request = new SignRequest(defaultHeader(), new SignRequestBody());
        String content = JSON.toJSONString(request);
        execute("https://api.shop.example/api/member/sign", content, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                EventBus.getDefault().post(new SignResultEvent(id, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id)
            {
                SignResult result = JSON.parseObject(response, SignResult.class);
                EventBus.getDefault().post(new SignResultEvent(id, result, null));
            }
        });
    }


    /**
     * Like requestSign, this carries an empty body; the response is a separate result type.
     */
    public void requestSignRecord()
    {
        SignRecordRequest request = new SignRecordRequest(defaultHeader(), new SignRecordRequestBody());
        String content = JSON.toJSONString(request);
        execute("https://api.shop.example/api/member/getSigned", content, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                EventBus.getDefault().post(new SignRecordResultEvent(id, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id)
            {
                SignRecordResult result = JSON.parseObject(response, SignRecordResult.class);
                EventBus.getDefault().post(new SignRecordResultEvent(id, result, null));
            }
        });
    }


    /**
     * cartsn is sent unchanged in the payment-status body.
     */
    public void requestPayWay(String cartsn)
    {
        PayWayRequest request = new PayWayRequest(defaultHeader(), new PayWayRequestBody(cartsn));
        String content = JSON.toJSONString(request);
        execute("https://api.shop.example/api/phone/paymentStatus", content, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                EventBus.getDefault().post(new PayWayResultEvent(id, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id)
            {
                PayWayResult result = JSON.parseObject(response, PayWayResult.class);
                EventBus.getDefault().post(new PayWayResultEvent(id, result, null));
            }
        });
    }

    /**
     * Shares PayWayResultEvent with requestPayWay, so both order and recharge payment-method
     * results reach the same subscribers.
     */
    public void requestRechargePayWay()
    {
        execute("https://api.shop.example/api/phone/rechargePaymentStatus", defaultContent(), new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                EventBus.getDefault().post(new PayWayResultEvent(id, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id)
            {
                PayWayResult result = JSON.parseObject(response, PayWayResult.class);
                EventBus.getDefault().post(new PayWayResultEvent(id, result, null));
            }
        });
    }

    /**
     * cartIDs is passed as one string; any separator format is left to the caller.
     */
    public void shoppingCartBatchDelete(String cartIDs)
    {
        ShoppingCartBatchDeleteRequest request =
                new ShoppingCartBatchDeleteRequest(defaultHeader(), new ShoppingCartBatchDeleteRequestBody(cartIDs));
        String content = JSON.toJSONString(request);
        execute("https://api.shop.example/api/cart/batchDel", content, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                EventBus.getDefault().post(new ShoppingCartBatchDeleteEvent(id, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id)
            {
                ShoppingCartBatchDeleteResult result = JSON.parseObject(response, ShoppingCartBatchDeleteResult.class);
                EventBus.getDefault().post(new ShoppingCartBatchDeleteEvent(id, result, null));
            }
        });
    }


    /**
     * Same endpoint and event as requestLocalStore; only the body type differs. The body is final
     * because both callbacks read its league store type, which is echoed into the event.
     */
    public void requestLocalStore2(final LocalStoreRequestBody2 body)
    {
        LocalStoreRequest2 request = new LocalStoreRequest2(defaultHeader(), body);
        String content = JSON.toJSONString(request);
        execute("https://api-no.shop.example/api/store/local_store", content, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                EventBus.getDefault().post(new LocalStoreResultEvent(id, null, e.getMessage(), body.getLeagueStoreType()));
            }

            @Override
            public void onResponse(String response, int id)
            {
                LocalStoreResult result = JSON.parseObject(response, LocalStoreResult.class);
                EventBus.getDefault().post(new LocalStoreResultEvent(id, result, null, body.getLeagueStoreType()));
            }
        });
    }


    /**
     * The body's league store type is reported back in both success and error events.
     */
    public void requestLocalStore(final LocalStoreRequestBody body)
    {
        LocalStoreRequest request = new LocalStoreRequest(defaultHeader(), body);
        String content = JSON.toJSONString(request);
        execute("https://api-no.shop.example/api/store/local_store", content, new HttpCallback2()
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                EventBus.getDefault().post(new LocalStoreResultEvent(id, null, e.getMessage(), body.getLeagueStoreType()));
            }

            @Override
            public void onResponse(String response, int id)
            {
                LocalStoreResult result = JSON.parseObject(response, LocalStoreResult.class);
                EventBus.getDefault().post(new LocalStoreResultEvent(id, result, null, body.getLeagueStoreType()));
            }
        });
    }

    /**
     * Unlike most calls here, this one serializes with Gson rather than fastjson. It shares the
     * league_store endpoint and LeagueStoreResultEvent with requestLeagueStore, so only the
     * request body differs.
     */
    public void requestLeagueStoreByCityName(final LeagueStoreRequestByCityNameBody body)
    {
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), body);
        String content = getGson().toJson(request);
        execute("https://api-no.shop.example/api/store/league_store", content, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                EventBus.getDefault().post(new LeagueStoreResultEvent(id, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id)
            {
                // The anonymous TypeToken subclass keeps the generic argument that erasure would
                // otherwise drop. Without it Gson cannot build LeagueStoreResult inside
                // BaseResultNew.
                Type type = new TypeToken<BaseResultNew<LeagueStoreResult>>() {
                }.getType();
                BaseResultNew<LeagueStoreResult> baseResultNew = getGson().fromJson(response, type);
                EventBus.getDefault().post(new LeagueStoreResultEvent(id, baseResultNew, null));
            }
        });
    }


    public void requestLeagueStore(final LeagueStoreRequestBody body)
    {
        // Builds the request the same way as the city-name variant, with a different body type.
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), body);
        String content = getGson().toJson(request);
        execute("https://api-no.shop.example/api/store/league_store", content, new HttpCallback2()
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                EventBus.getDefault().post(new LeagueStoreResultEvent(id, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id)
            {
                Type type = new TypeToken<BaseResultNew<LeagueStoreResult>>() {
                }.getType();
                BaseResultNew<LeagueStoreResult> baseResultNew = getGson().fromJson(response, type);
                EventBus.getDefault().post(new LeagueStoreResultEvent(id, baseResultNew, null));
            }
        });
    }


    /**
     * storeType is not part of the request body. It is only captured by the callbacks and passed
     * through to the event, so subscribers can sort results by their own type.
     */
    public void requestSettledStore(int pageNum, int pageSize, String cnDistrict, int cityCode, final int storeType)
    {
        // Paging and district values are wrapped in OtherStoreRequestBody under
        // SettledStoreRequest.
        SettledStoreRequest request = new SettledStoreRequest(defaultHeader(), new OtherStoreRequestBody(pageNum, pageSize, cnDistrict, cityCode));
        String content = JSON.toJSONString(request);
        execute("https://api-no.shop.example/api/store/storeList_type", content, new HttpCallback2()
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                EventBus.getDefault().post(new SettledStoreResultEvent(id, null, e.getMessage(), storeType));
            }

            @Override
            public void onResponse(String response, int id)
            {
                SettledStoreResult result = JSON.parseObject(response, SettledStoreResult.class);
                EventBus.getDefault().post(new SettledStoreResultEvent(id, result, null, storeType));
            }
        });
    }

}
