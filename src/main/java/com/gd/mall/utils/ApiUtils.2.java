package com.gd.mall.utils;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.gd.mall.bean.AddressAddRequest;
import com.gd.mall.bean.AddressAddRequestBody;
import com.gd.mall.bean.AddressDeleteRequest;
import com.gd.mall.bean.AddressDeleteRequestBody;
import com.gd.mall.bean.AddressListResult;
import com.gd.mall.bean.AddressLoadRequest;
import com.gd.mall.bean.AddressLoadRequestBody;
import com.gd.mall.bean.AddressLoadResult;
import com.gd.mall.bean.AddressUpdateRequest;
import com.gd.mall.bean.AddressUpdateRequestBody;
import com.gd.mall.bean.CollectGoodsCatalogRequest;
import com.gd.mall.bean.CollectGoodsCatalogResp;
import com.gd.mall.bean.CollectResult;
import com.gd.mall.bean.CollectionGoodsAddRequest;
import com.gd.mall.bean.CollectionGoodsAddRequestBody;
import com.gd.mall.bean.CollectionGoodsDeleteRequest;
import com.gd.mall.bean.CollectionGoodsDeleteRequestBody;
import com.gd.mall.bean.CollectionGoodsListRequest;
import com.gd.mall.bean.CollectionGoodsListRequestBody;
import com.gd.mall.bean.CollectionGoodsListResult;
import com.gd.mall.bean.CollectionStoreAddRequest;
import com.gd.mall.bean.CollectionStoreAddRequestBody;
import com.gd.mall.bean.CollectionStoreDeleteRequest;
import com.gd.mall.bean.CollectionStoreDeleteRequestBody;
import com.gd.mall.bean.CollectionStoreListRequest;
import com.gd.mall.bean.CollectionStoreListRequestBody;
import com.gd.mall.bean.CollectionStoreListResult;
import com.gd.mall.bean.DailySignResult;
import com.gd.mall.bean.DefaultResult;
import com.gd.mall.bean.GetSingedResult;
import com.gd.mall.bean.MoneyBalanceResult;
import com.gd.mall.bean.MoneyRecordRequest;
import com.gd.mall.bean.MoneyRecordRequestBody;
import com.gd.mall.bean.MoneyRecordResult;
import com.gd.mall.bean.OrderDetailRequest;
import com.gd.mall.bean.OrderDetailRequestBody;
import com.gd.mall.bean.OrderDetailResult;
import com.gd.mall.bean.OrderListRequest;
import com.gd.mall.bean.OrderListRequestBody;
import com.gd.mall.bean.OrderListResult;
import com.gd.mall.bean.OrderPostInfoResult;
import com.gd.mall.bean.OrderPostStatuRequest;
import com.gd.mall.bean.OrderPostStatuRequestData;
import com.gd.mall.bean.StoreAllGoodsListRequest;
import com.gd.mall.bean.StoreAllGoodsListRequestBody;
import com.gd.mall.bean.StoreCollectResult;
import com.gd.mall.bean.StoreGoodsListRequest;
import com.gd.mall.bean.StoreGoodsListRequestBody;
import com.gd.mall.bean.StoreGoodsResult;
import com.gd.mall.bean.StoreMainPageInfoRequest;
import com.gd.mall.bean.StoreMainPageInfoRequestBody;
import com.gd.mall.bean.StoreMainPageInfoResult;
import com.gd.mall.event.AddressAddEvent;
import com.gd.mall.event.AddressDeleteEvent;
import com.gd.mall.event.AddressListEvent;
import com.gd.mall.event.AddressLoadEvent;
import com.gd.mall.event.AddressUpdateEvent;
import com.gd.mall.event.CollectGoodsCatalogEvent;
import com.gd.mall.event.CollectionGoodsAddEvent;
import com.gd.mall.event.CollectionGoodsDeleteEvent;
import com.gd.mall.event.CollectionGoodsListEvent;
import com.gd.mall.event.CollectionStoreAddEvent;
import com.gd.mall.event.CollectionStoreDeleteEvent;
import com.gd.mall.event.CollectionStoreListEvent;
import com.gd.mall.event.DailySignEvent;
import com.gd.mall.event.GetSignedEvent;
import com.gd.mall.event.MoneyBalanceEvent;
import com.gd.mall.event.MoneyRecordEvent;
import com.gd.mall.event.OrderDetailEvent;
import com.gd.mall.event.OrderListEvent;
import com.gd.mall.http.callback.HttpCallback2;
import com.gd.mall.store.event.StoreGoodsListEvent;
import com.gd.mall.store.event.StoreMainInfoEvent;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

public class ApiUtils {

    //============ 订单列表 ================
    public void requestOrderList(String status,int page,int count,int id){
        String url = "http://api.shop.example/api/order/orderList";
        int postType = id;
        String jsonContent = JSON.toJSONString(new OrderListRequest(defaultHeader(),new OrderListRequestBody(status,page,count,postType)));
        execute(url,jsonContent,new HttpCallback2(){

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("DEVTAG","requestOrderList onError ");
                EventBus.getDefault().post(new OrderListEvent(id,null,e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                OrderListResult result = JSON.parseObject(response, OrderListResult.class);
                EventBus.getDefault().post(new OrderListEvent(postType,result,null));
            }
        });
    }

    //============= 余额 ================
    public void requestMoneyBalance(){
        String url = "http://api.shop.example/api/member/shopping";
        String jsonContent = defaultContent();
        execute(url,jsonContent, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                EventBus.getDefault().post(new MoneyBalanceEvent(id,null,e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                MoneyBalanceResult result = JSON.parseObject(response, MoneyBalanceResult.class);
                EventBus.getDefault().post(new MoneyBalanceEvent(id,result,null));
            }
        });
    }


    //=========== 每日签到 =============
    public void requestDailySign(){
        String url = "http://api.shop.example/api/member/sign";
        String jsonContent = defaultContent();
        execute(url,jsonContent,new HttpCallback2(){

            @Override
            public void onError(Call call, Exception e, int id) {
                EventBus.getDefault().post(new DailySignEvent(id,null,e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                DailySignResult result = JSON.parseObject(response, DailySignResult.class);
                EventBus.getDefault().post(new DailySignEvent(id,result,null));
            }
        });
    }

    //=========== 用户是否签到 ============
    public void requestGetSigned(){
        String url = "http://api.shop.example/api/member/getSigned";
        String jsonContent = defaultContent();
        execute(url,jsonContent,new HttpCallback2(){

            @Override
            public void onError(Call call, Exception e, int id) {
               EventBus.getDefault().post(new GetSignedEvent(id,null,e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                GetSingedResult singedResult = JSON.parseObject(response, GetSingedResult.class);
                EventBus.getDefault().post(new GetSignedEvent(id,singedResult,null));
            }
        });
    }

    //=========== 获取收藏夹中的商品列表 =============
    public void requestCollectionGoodsList(int page,int row,String catalogId){
        String url = "http://api.shop.example/api/favorite/list";
        String jsonContent = JSON.toJSONString(new CollectionGoodsListRequest(defaultHeader(),new CollectionGoodsListRequestBody(page,row,catalogId)));
        execute(url,jsonContent,new HttpCallback2(){

            @Override
            public void onError(Call call, Exception e, int id) {
                EventBus.getDefault().post(new CollectionGoodsListEvent(id,null,e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                CollectionGoodsListResult result = JSON.parseObject(response, CollectionGoodsListResult.class);
                CollectionGoodsListEvent event = new CollectionGoodsListEvent(id,result,null);
                if(TextUtils.isEmpty(catalogId)){
                    event.setFrom(CollectionGoodsListEvent.ALL_COLLECT);
                }
                EventBus.getDefault().post(event);
            }
        });
    }

    //=========== 获取收藏夹种类列表 ============
    public void requestCollectionGoodsCatalog(){
        String url = "http://api.shop.example/api/favorite/listCatalog";
        String jsonContent = JSON.toJSONString(new CollectGoodsCatalogRequest(defaultHeader()));
        execute(url,jsonContent,new HttpCallback2(){

            @Override
            public void onError(Call call, Exception e, int id) {
                EventBus.getDefault().post(new CollectGoodsCatalogEvent(id,null,e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                CollectGoodsCatalogResp resp = JSON.parseObject(response, CollectGoodsCatalogResp.class);
                if(resp!=null&&resp.getResCode()== 1){
                    EventBus.getDefault().post(new CollectGoodsCatalogEvent(id,resp.getData().getCatalog(),null));
                }else{
                    EventBus.getDefault().post(new CollectGoodsCatalogEvent(id,null,"请求失败，请稍后重试"));
                }
            }
        });
    }

    //========== 添加商品到收藏夹 ===============
    public void requestCollectionGoodsAdd(int goodsId){
        String url = "http://api.shop.example/api/favorite/add";
        String jsonContent = JSON.toJSONString(new CollectionGoodsAddRequest(defaultHeader(),new CollectionGoodsAddRequestBody(goodsId)));
        execute(url,jsonContent,new HttpCallback2(){

            @Override
            public void onError(Call call, Exception e, int id) {
                EventBus.getDefault().post(new CollectionGoodsAddEvent(id,null,e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                CollectResult result = JSON.parseObject(response, CollectResult.class);
               EventBus.getDefault().post(new CollectionGoodsAddEvent(id,result,null));

            }
        });
    }

    //======== 把商品从收藏夹中移除 ================
    public void requestCollectionGoodsDelete(int id){
        String url = "http://api.shop.example/api/favorite/delete";
        String jsonContent = JSON.toJSONString(new CollectionGoodsDeleteRequest(defaultHeader(),new CollectionGoodsDeleteRequestBody(id)));
        execute(url,jsonContent,new HttpCallback2(){

            @Override
            public void onError(Call call, Exception e, int callbackId) {
                EventBus.getDefault().post(new CollectionGoodsDeleteEvent(id,null,e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int callbackId) {
                DefaultResult result = JSON.parseObject(response, DefaultResult.class);
                EventBus.getDefault().post(new CollectionGoodsDeleteEvent(id,result,null));
            }
        });
    }

    //============= 获取店铺详细信息 =================
    public void requestStoreDetialInfo(int storeId){
        String url = "http://api-no.shop.example/api/store/store_detail";
        String jsonContent = JSON.toJSONString(new StoreMainPageInfoRequest(defaultHeader(),new StoreMainPageInfoRequestBody(storeId)));
        execute(url,jsonContent, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                EventBus.getDefault().post(new StoreMainInfoEvent(id,null,e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                StoreMainPageInfoResult result = JSON.parseObject(response, StoreMainPageInfoResult.class);
                EventBus.getDefault().post(new StoreMainInfoEvent(id,result,null));
            }
        });
    }
    //================ 获取店铺收藏列表 ================
    public void requestCollectionStoreList(int page,int row){
        String url = "http://api.shop.example/api/collect_store/list";
        String jsonContent = JSON.toJSONString(new CollectionStoreListRequest(defaultHeader(),new CollectionStoreListRequestBody(page,row)));
        execute(url,jsonContent,new HttpCallback2(){



            @Override
            public void onError(Call call, Exception e, int id) {
                EventBus.getDefault().post(new CollectionStoreListEvent(id,null,e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                CollectionStoreListResult result = JSON.parseObject(response, CollectionStoreListResult.class);
                EventBus.getDefault().post(new CollectionStoreListEvent(id,result,null));
            }
        });
    }

    //================ 把店铺添加到收藏列表 ===========
    public void requestCollectionStoreAdd(int storeId){
        String url = "http://api.shop.example/api/collect_store/add";
        String jsonContent = JSON.toJSONString(new CollectionStoreAddRequest(defaultHeader(),new CollectionStoreAddRequestBody(storeId)));
        execute(url,jsonContent,new HttpCallback2(){
            @Override
            public void onError(Call call, Exception e, int id) {
                EventBus.getDefault().post(new CollectionStoreAddEvent(id,null,e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                StoreCollectResult result = JSON.parseObject(response, StoreCollectResult.class);
                EventBus.getDefault().post(new CollectionStoreAddEvent(id,result,null));
            }
        });
    }

    //============= 从收藏的店铺列表中把店铺移除 ==================
    public void requestCollectionStoreDelete(int storeId){
        String url = "http://api.shop.example/api/collect_store/delete";
        String jsonContent = JSON.toJSONString(new CollectionStoreDeleteRequest(defaultHeader(),new CollectionStoreDeleteRequestBody(storeId)));
        execute(url,jsonContent, new HttpCallback2(){
            @Override
            public void onError(Call call, Exception e, int id) {
                EventBus.getDefault().post(new CollectionStoreDeleteEvent(id,null,e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                DefaultResult result = JSON.parseObject(response, DefaultResult.class);
                EventBus.getDefault().post(new CollectionStoreDeleteEvent(id,result,null));
            }
        });
    }

    //================== 获取店内商品，新品，热品，全部商品 ====================
    public void requestStoreGoodsList(int storeId,int page,int row,int tagType){
        String url = "http://api-no.shop.example/api/goods/tagGoodsList";
        // map the tab type to the tag value the server expects
        int keyword;
        if (tagType == 11 || tagType == 23) {
            keyword = 9;
        } else if (tagType == 21) {
            keyword = 10;
        } else {
            keyword = tagType;
        }
        String jsonContent = JSON.toJSONString(new StoreGoodsListRequest(defaultHeader(),new StoreGoodsListRequestBody(storeId,page,row,keyword)));
        execute(url,jsonContent,new HttpCallback2(){
            @Override
            public void onError(Call call, Exception e, int id) {
                EventBus.getDefault().post(new StoreGoodsListEvent(id,null,e.getMessage(),tagType));
            }

            @Override
            public void onSuccess(String response, int id) {
                StoreGoodsResult result = JSON.parseObject(response, StoreGoodsResult.class);
                EventBus.getDefault().post(new StoreGoodsListEvent(id,result,null,tagType));
            }
        });
    }

    public void requestAllStoreGoodsList(int storeId,int page,int row,int tagId,String keyword,int tagType){
        String url = "http://api-no.shop.example/api/goods/store_allGoodsList";
        String jsonContent = JSON.toJSONString(new StoreAllGoodsListRequest(defaultHeader(),new StoreAllGoodsListRequestBody(storeId,page,row,tagId,keyword)));
        execute(url,jsonContent,new HttpCallback2(){
            @Override
            public void onError(Call call, Exception e, int id) {
                EventBus.getDefault().post(new StoreGoodsListEvent(id,null,e.getMessage(),tagType));
            }

            @Override
            public void onSuccess(String response, int id) {
                StoreGoodsResult result = JSON.parseObject(response, StoreGoodsResult.class);
                EventBus.getDefault().post(new StoreGoodsListEvent(id,result,null,tagType));
            }
        });
    }


    //=============== 会员地址列表 ===============
    public void requestAddressList(){
        String url = "http://api.shop.example/api/member/addressList";
        String jsonContent = defaultContent();
        execute(url,jsonContent,new HttpCallback2(){
            @Override
            public void onError(Call call, Exception e, int id) {
                EventBus.getDefault().post(new AddressListEvent(id,null,e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                AddressListResult result = JSON.parseObject(response, AddressListResult.class);
                EventBus.getDefault().post(new AddressListEvent(id,result,null));
            }
        });
    }

    //================ 会员地址信息 ====================
    public void requestAddressLoad(int addrId){
        String url = "http://api.shop.example/api/member/addressLoad";
        String jsonContent = JSON.toJSONString(new AddressLoadRequest(defaultHeader(),new AddressLoadRequestBody(addrId)));
        execute(url,jsonContent,new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                EventBus.getDefault().post(new AddressLoadEvent(id,null,e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                AddressLoadResult result = JSON.parseObject(response, AddressLoadResult.class);
                EventBus.getDefault().post(new AddressLoadEvent(id,result,null));
            }
        });
    }

    //=============== 添加会员地址 ==================
    public void requestAddressAdd(AddressAddRequestBody body){
        String url = "http://api.shop.example/api/member/addressAdd";
        String jsonContent = JSON.toJSONString(new AddressAddRequest(defaultHeader(),body));
        execute(url,jsonContent,new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                EventBus.getDefault().post(new AddressAddEvent(id,null,e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                DefaultResult result = JSON.parseObject(response, DefaultResult.class);
                EventBus.getDefault().post(new AddressAddEvent(id,result,null));
            }
        });
    }

    //=============== 更新会员地址 ==================
    public void requestAddressUpdate(AddressUpdateRequestBody body){
        String url = "http://api.shop.example/api/member/addressUpdate";
        String jsonContent = JSON.toJSONString(new AddressUpdateRequest(defaultHeader(),body));
        execute(url,jsonContent,new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                EventBus.getDefault().post(new AddressUpdateEvent(id,null,e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                int addrId = body.getAddrId();
                DefaultResult result = JSON.parseObject(response, DefaultResult.class);
                EventBus.getDefault().post(new AddressUpdateEvent(addrId,result,null));
            }
        });
    }

    //============== 删除地址 ================
    public void requestAddressDelete(int id){
        String url = "http://api.shop.example/api/member/addressDelete";
        String jsonContent = JSON.toJSONString(new AddressDeleteRequest(defaultHeader(),new AddressDeleteRequestBody(id)));
        execute(url,jsonContent,new HttpCallback2(){
            @Override
            public void onError(Call call, Exception e, int id) {
                EventBus.getDefault().post(new AddressDeleteEvent(id,null,e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int callbackId) {
                DefaultResult result = JSON.parseObject(response, DefaultResult.class);
                EventBus.getDefault().post(new AddressDeleteEvent(id,result,null));
            }
        });
    }


    //=============== 订单详情 =================
    public void requestOrderDetail(int orderId){
        String url = "http://api.shop.example/api/order/orderDetail";
        String jsonContent = JSON.toJSONString(new OrderDetailRequest(defaultHeader(),new OrderDetailRequestBody(orderId)));
        execute(url,jsonContent, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                EventBus.getDefault().post(new OrderDetailEvent(id,e.getMessage(),OrderDetailEvent.ORDER_DETIAL));
            }

            @Override
            public void onSuccess(String response, int id) {
                OrderDetailResult result = JSON.parseObject(response, OrderDetailResult.class);
                EventBus.getDefault().post(new OrderDetailEvent(id,result,null,OrderDetailEvent.ORDER_DETIAL));
            }
        });
    }

    //============= 获取物流信息 ===============
    public void requestPostStatuDetail(String code,String trankNo){
        String url = "http://api-no.shop.example/api/goods/queryLogistics";
        String jsonContent = JSON.toJSONString(new OrderPostStatuRequest(defaultHeader(),new OrderPostStatuRequestData(trankNo,code)));
        execute(url,jsonContent, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                EventBus.getDefault().post(new OrderDetailEvent(id,e.getMessage(),OrderDetailEvent.POST_STATU));
            }

            @Override
            public void onSuccess(String response, int id) {
                OrderPostInfoResult result = JSON.parseObject(response, OrderPostInfoResult.class);
                EventBus.getDefault().post(new OrderDetailEvent(id,result,null,OrderDetailEvent.POST_STATU));
            }
        });
    }

    //============= 余额记录 =============
    public void requestMoneyRecord(int page,int row){
        String url = "http://api.shop.example/api/member/moneyRecord";
        String jsonContent = JSON.toJSONString(new MoneyRecordRequest(defaultHeader(),new MoneyRecordRequestBody(page,row)));
        execute(url,jsonContent, new HttpCallback2(){
            @Override
            public void onError(Call call, Exception e, int id) {
                EventBus.getDefault().post(new MoneyRecordEvent(id,null,e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                MoneyRecordResult result = JSON.parseObject(response, MoneyRecordResult.class);
                EventBus.getDefault().post(new MoneyRecordEvent(id,result,null));
            }
        });
    }

}
