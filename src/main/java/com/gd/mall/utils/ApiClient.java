/*
 * Wraps the shop's HTTP endpoints behind one eagerly created singleton. Each public method builds
 * a URL and a JSON or form body, then hands it to one of three private senders. Results come back
 * as events posted on the default EventBus rather than as return values. Every sender first checks
 * that the network is available; when it is not, the sender posts a NetWorkErrorEvent and shows a
 * toast instead of sending. Each request carries an Auth-Token header: a Header object serialized
 * by Gson, encrypted with DesUtils and rebuilt per call, so its timestamp and session token are
 * current. Responses are parsed with Gson or fastjson, depending on the call.
 */
package com.gd.mall.utils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.gd.mall.application.MyApplication;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.BusinessCenterInfo;
import com.gd.mall.bean.CartCheckResultBody;
import com.gd.mall.bean.DZYVoiceSettingConfig;
import com.gd.mall.bean.DefaultResult;
import com.gd.mall.bean.Header;
import com.gd.mall.bean.OrderVoiceSettingConfig;
import com.gd.mall.bean.PayQRCodeSettingBean;
import com.gd.mall.bean.ShoppingCartCheckRequestBody;
import com.gd.mall.bean.ShoppingCartGoods;
import com.gd.mall.bean.VersionResult;
import com.gd.mall.event.AliPayCodeEvent;
import com.gd.mall.event.BusinessCenterCheckEvent;
import com.gd.mall.event.GetDZFVoiceSettingConfigEvent;
import com.gd.mall.event.GetOrderVoiceSettingConfigEvent;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.event.QRCodeSettingEvent;
import com.gd.mall.event.ShoppingCartAddGoodsEvent;
import com.gd.mall.event.ShoppingCartUpdateEvent;
import com.gd.mall.event.TransferScanShopingEvent;
import com.gd.mall.event.VersionCheckEvent;
import com.gd.mall.http.HttpManager;
import com.gd.mall.http.callback.HttpCallback;
import com.gd.mall.http.callback.HttpCallback2;
import com.gd.mall.http.request.FormRequestBuilder;
import com.gd.mall.shoppingcart.event.ShoppingCartCheckEvent;
import com.gd.mall.shoppingcart.event.ShoppingCartClenEvent;
import com.gd.mall.shoppingcart.event.ShoppingCartDeleteEvent;
import com.gd.mall.shoppingcart.event.ShoppingCartListEvent;
import com.gd.mall.utils.baidutts.BaiduTtsHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;

import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class ApiClient {
    /**
     * Created during class initialization, so the constructor's MAC read runs once, the first time
     * the class is used.
     */
    private static ApiClient instance = new ApiClient();
    private Gson gson;
    private MediaType jsonMediaType;
    /**
     * This field and the timestamp below are overwritten by every buildHeader call, so they hold
     * the values of the most recently built header, not of any one request in flight.
     */
    private String userToken;
    private String timestamp;
    /**
     * Read once in the constructor and reused for every header; null if reading the interface file
     * failed.
     */
    private String deviceMac;

    private ApiClient(){
        deviceMac = readMacAddress();
    }

    public static ApiClient getInstance(){
        return instance;
    }

    private String getSdkVersion(){
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * Formats local time to the second as 14 digits, year first; for example 15:04:05 on any day
     * ends in "150405".
     */
    private String getTimestamp(){
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Lazily created and shared by every request serializer and response parser in this class.
     */
    private Gson getGson(){
        if(gson == null){
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Runs cat on the wlan0 address file in a child process and keeps only the first line,
     * trimmed; any exception is printed and the result stays null.
     */
    private String readMacAddress(){
        String macSerial = null;
        String str = "";
        Process pp = null;
        try {
            pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            // The loop exits either on the first non-null line via break, or when readLine returns
            // null at end of stream, which leaves macSerial null.
            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();// 去空格
                    break;
                }
            }
            input.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // The child process is destroyed whether or not the read succeeded.
            if (pp != null) {
                pp.destroy();
            }
        }

        return macSerial;
    }

    private String getAppToken(){
        return MyApplication.getSid();
    }

    /**
     * Called once per request, so the header reflects the login state at send time. The OS label
     * is built from the SDK level, e.g. "Android 29" on API level 29.
     */
    private Header buildHeader(){
        timestamp = getTimestamp();
        userToken = getAppToken();
        Header header = new Header("Android " + getSdkVersion(),
                CommonUtils.getVersionName(MyApplication.getInstance()),
                timestamp,
                userToken,
                deviceMac);

        return header;
    }

    /**
     * Parsed once and reused for every JSON POST.
     */
    private MediaType getJsonMediaType(){
        if(jsonMediaType == null){
            jsonMediaType = MediaType.parse("application/json;charset=utf-8");
        }

        return jsonMediaType;
    }

    private void doGet(String url, HttpCallback callback){
        // In the offline branch the callback is never invoked, so the caller's own result event is
        // not posted; listeners must also handle NetWorkErrorEvent.
        if (ApiUtils.isNetworkAvailable()) {
            Log.i("okhttp","请求地址："+url);
            HttpManager.get().url(url)
                    .addHeader("Auth-Token", DesUtils.encrypt(getGson().toJson(buildHeader())))
                    .build()
                    .execute(callback);
        } else {
            EventBus.getDefault().post(new NetWorkErrorEvent(   ));
            Toast.makeText(MyApplication.getAppContext(), "网络中断，请稍后再试！", Toast.LENGTH_SHORT).show();
        }
    }

    private void doPostJson(String url, final String json, HttpCallback callback){
        if (ApiUtils.isNetworkAvailable()) {
            Log.i("okhttp","请求地址："+url);
            // The full request body is logged along with the URL.
            Log.i("okhttp","请求参数："+json);
            HttpManager.postString().url(url)
                    .content(json)
                    .mediaType(getJsonMediaType())
                    .addHeader("Auth-Token", DesUtils.encrypt(getGson().toJson(buildHeader())))
                    .build()
                    .execute(callback);
        } else {
            EventBus.getDefault().post(new NetWorkErrorEvent(   ));
            Toast.makeText(MyApplication.getAppContext(), "网络中断，请稍后再试！", Toast.LENGTH_SHORT).show();
        }

    }

    private void doPutForm(String url, Map<String, String> params, HttpCallback callback){
        // Parameters go out as form fields rather than JSON, using PUT; the same offline rule as
        // the other senders applies.
        if(ApiUtils.isNetworkAvailable()){
            Log.i("okhttp","请求地址："+url);
            ((FormRequestBuilder) HttpManager.putForm().url(url))
                    .params(params)
                    .addHeader("Auth-Token", DesUtils.encrypt(getGson().toJson(buildHeader())))
                    .build()
                    .execute(callback);
        } else {
            EventBus.getDefault().post(new NetWorkErrorEvent(   ));
            Toast.makeText(MyApplication.getAppContext(), "网络中断，请稍后再试！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Serializes an empty map to "{}" for endpoints that expect a JSON body with no fields.
     */
    private String emptyJsonBody(){
        HashMap<String,String> params=new HashMap<>();
        return getGson().toJson(params);
    }

    /**
     * On success with non-null data, the config is stored in the application and the TTS helper is
     * initialized only if voice is enabled. The event carries the parsed result even when data is
     * null; a parse exception instead yields an event with a null result and the exception's
     * message.
     */
    public void fetchVoiceSettings(){
        String url = "https://api.shop.example/api/member/setting/get";
        doPostJson(url, emptyJsonBody(), new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int statusCode) {
                EventBus.getDefault().post(new GetDZFVoiceSettingConfigEvent(statusCode, null, e.getMessage()));
            }

            @Override
            public void onResponse(String result, int statusCode) {
                try {
                    BaseResultNew<DZYVoiceSettingConfig> brn = getGson().fromJson(result, new TypeToken<BaseResultNew<DZYVoiceSettingConfig>>() {}.getType());
                    if(brn.getData() != null){
                        MyApplication.saveDzyVoiceSettingConfig(brn.getData());
                        if(brn.getData().voice()) {
                            BaiduTtsHelper.init(MyApplication.getAppContext());
                        }
                    }
                    EventBus.getDefault().post(new GetDZFVoiceSettingConfigEvent(statusCode, brn, null));
                }catch (Exception e){
                    EventBus.getDefault().post(new GetDZFVoiceSettingConfigEvent(statusCode, null, e.getMessage()));
                }
            }
        });
    }

    /**
     * Sends the whole config as one JSON string inside the settingJSON form field; both callbacks
     * are empty, so no event reports the outcome.
     */
    public void saveVoiceSettings(DZYVoiceSettingConfig voiceSet){
        String url = "https://api.shop.example/api/member/setting/save";

        Map<String, String> params = new HashMap<>();

        params.put("settingJSON", getGson().toJson(voiceSet));

        doPutForm(url, params, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int statusCode) {

            }

            @Override
            public void onResponse(String result, int statusCode) {

            }
        });
    }

    public void addGoodsToCart(int goodsId, int goodsNum){
        String url = "https://api.shop.example/api/v2/cart/add_goods_cart";
        Map<String,String> body = new HashMap<>();
        // Numbers are sent as strings inside the JSON. For example, goodsId 12 and goodsNum 3 give
        // {"goodsId":"12","goodsNum":"3"}, though HashMap order may differ.
        body.put("goodsId", String.valueOf(goodsId));
        body.put("goodsNum", String.valueOf(goodsNum));
        String jsonBody = getGson().toJson(body);
        doPostJson(url, jsonBody, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int statusCode) {
                EventBus.getDefault().post(new ShoppingCartAddGoodsEvent(statusCode, null, e.getMessage()));
            }

            @Override
            public void onResponse(String result, int statusCode) {
                // Unlike the calls wrapped in try/catch, a parse exception here propagates out of
                // onResponse and no event is posted.
                DefaultResult defaultResult = JSON.parseObject(result, DefaultResult.class);
                EventBus.getDefault().post(new ShoppingCartAddGoodsEvent(statusCode, defaultResult, null));
            }
        });
    }

    public void checkCart(String orderSn, String businessCentre){
        String url = "https://api.shop.example/api/v2/cart/cart_check";
        ShoppingCartCheckRequestBody requestBody = new ShoppingCartCheckRequestBody(orderSn, businessCentre);
        // This body is serialized by fastjson from the request object, not by Gson as most others
        // are.
        String stringBody = JSON.toJSONString(requestBody);
        doPostJson(url, stringBody, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int statusCode) {
                EventBus.getDefault().post(new ShoppingCartCheckEvent(statusCode, null, e.getMessage()));
            }

            @Override
            public void onResponse(String result, int statusCode) {
                BaseResultNew<CartCheckResultBody> brn = getGson().fromJson(result, new TypeToken<BaseResultNew<CartCheckResultBody>>() {}.getType());
                EventBus.getDefault().post(new ShoppingCartCheckEvent(statusCode, brn, null));
            }
        });
    }

    public void fetchCartList(){
        String url = "https://api.shop.example/api/v2/cart/cart_list";
        doGet(url, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int statusCode) {
                EventBus.getDefault().post(new ShoppingCartListEvent(statusCode, null, e.getMessage()));
                // Errors are also reported to crash reporting as "status--->message"; for example,
                // 500 with "timeout" becomes "500--->timeout".
                CrashReport.postCatchedException(new Throwable(statusCode + "--->" + e.getMessage()));
            }

            @Override
            public void onResponse(String result, int statusCode) {
                BaseResultNew<List<ShoppingCartGoods>> brn = getGson().fromJson(result, new TypeToken<BaseResultNew<List<ShoppingCartGoods>>>() {}.getType());
                EventBus.getDefault().post(new ShoppingCartListEvent(statusCode, brn, null));
            }
        });
    }

    public void cleanCart(){
        String url = "https://api.shop.example/api/v2/cart/clean";
        // The endpoint takes an empty JSON object, so the whole cart is cleared server-side
        // without listing items.
        String requestBody = emptyJsonBody();
        doPostJson(url, requestBody, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int statusCode) {
                EventBus.getDefault().post(new ShoppingCartClenEvent(statusCode, null, e.getMessage()));
            }

            @Override
            public void onResponse(String result, int statusCode) {
                DefaultResult defaultResult = JSON.parseObject(result, DefaultResult.class);
                EventBus.getDefault().post(new ShoppingCartClenEvent(statusCode, defaultResult, null));
            }
        });
    }

    public void deleteCartGoods(int goodsId){
        String url = "https://api.shop.example/api/v2/cart/delete";
        Map<String, String> body = new HashMap<>();
        // A single id goes in the plural goodsIds form field as its decimal string, e.g. 7 becomes
        // "7".
        body.put("goodsIds", String.valueOf(goodsId));
        doPutForm(url, body, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int statusCode) {
                EventBus.getDefault().post(new ShoppingCartDeleteEvent(statusCode, null, e.getMessage()));
            }

            @Override
            public void onResponse(String result, int statusCode) {
                DefaultResult defaultResult = JSON.parseObject(result, DefaultResult.class);
                EventBus.getDefault().post(new ShoppingCartDeleteEvent(statusCode, defaultResult, null));
            }
        });
    }

    public void updateCartGoodsNum(int goodsId, int goodsNum){
        // Zero or negative quantities return without a request or an event, so no
        // ShoppingCartUpdateEvent follows such a call.
        if(goodsNum <= 0){
            return;
        }
        String url = "https://api.shop.example/api/v2/cart/update_num";
        Map<String, String> body = new HashMap<>();
        body.put("goodsId", String.valueOf(goodsId));
        body.put("goodsNum", String.valueOf(goodsNum));
        String jsonBody = getGson().toJson(body);
        doPostJson(url, jsonBody, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int statusCode) {
                EventBus.getDefault().post(new ShoppingCartUpdateEvent(statusCode, null, e.getMessage()));
            }

            @Override
            public void onResponse(String result, int statusCode) {
                DefaultResult defaultResult = JSON.parseObject(result, DefaultResult.class);
                EventBus.getDefault().post(new ShoppingCartUpdateEvent(statusCode, defaultResult, null));
            }
        });
    }

    public void checkVersion(final String clientType){
        // This check uses a different host from the other calls.
        String url = "https://api-no.shop.example/api/v2/phone/version";
        Map<String, String> body = new HashMap<>();
        // For a null clientType, String.valueOf sends the text "null".
        body.put("clientType", String.valueOf(clientType));
        doPutForm(url, body, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int statusCode) {
                // clientType is echoed in every event, so listeners can tell which client's check
                // answered.
                EventBus.getDefault().post(new VersionCheckEvent(statusCode, null, e.getMessage(), clientType));
            }

            @Override
            public void onResponse(String result, int statusCode) {
                try {
                    VersionResult versionResult = JSON.parseObject(result, VersionResult.class);
                    EventBus.getDefault().post(new VersionCheckEvent(statusCode, versionResult, null, clientType));
                }catch (Exception e){
                    EventBus.getDefault().post(new VersionCheckEvent(statusCode, null, e.getMessage(), clientType));
                }
            }
        });
    }

    public void checkBusinessCenter(String businessCentre, final int requestCode){
        String url = "https://api.shop.example/api/member/checkBusinessCenter";
        Map<String, String> body = new HashMap<>();
        body.put("businessCentre", businessCentre);
        doPutForm(url, body, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int statusCode) {
                // These events carry the caller's requestCode instead of the HTTP status, so the
                // caller can match a reply to its request.
                EventBus.getDefault().post(new BusinessCenterCheckEvent(requestCode, null, e.getMessage()));
            }

            @Override
            public void onResponse(String result, int statusCode) {
                try {
                    BaseResultNew<BusinessCenterInfo> brn = getGson().fromJson(result, new TypeToken<BaseResultNew<BusinessCenterInfo>>() {}.getType());
                    EventBus.getDefault().post(new BusinessCenterCheckEvent(requestCode, brn, null));
                }catch (Exception e){
                    EventBus.getDefault().post(new BusinessCenterCheckEvent(requestCode, null, e.getMessage()));
                }

            }
        });
    }

    public void requestAlipayCode(HashMap<String,Object> param){
        String url = "https://api.shop.example/api/member/alipayCodeApplySignV2";
        // The caller's map is serialized as-is, so its keys and value types define the request
        // body.
        String requestBody = getGson().toJson(param);

        doPostJson(url, requestBody, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int statusCode) {
                EventBus.getDefault().post(new AliPayCodeEvent(statusCode, null, e.getMessage()));
            }

            @Override
            public void onResponse(String result, int statusCode) {
                try {
                    // The data field is parsed as a plain string.
                    BaseResultNew<String> brn = getGson().fromJson(result, new TypeToken<BaseResultNew<String>>() {}.getType());
                    EventBus.getDefault().post(new AliPayCodeEvent(statusCode, brn, null));
                }catch (Exception e){
                    EventBus.getDefault().post(new AliPayCodeEvent(statusCode, null, e.getMessage()));
                }

            }
        });
    }

    public void transferScanShopping(HashMap<String,Object> map){
        String url = "https://api.shop.example/api/member/transferScanShoppingV2";
        String requestBody = getGson().toJson(map);

        doPostJson(url, requestBody, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int statusCode) {
                EventBus.getDefault().post(new TransferScanShopingEvent(statusCode, null, e.getMessage()));
            }

            @Override
            public void onResponse(String result, int statusCode) {
                try {
                    // Data is typed as Object, so Gson builds generic maps, lists, strings and
                    // doubles instead of a bean.
                    BaseResultNew<Object> brn = getGson().fromJson(result, new TypeToken<BaseResultNew<Object>>() {}.getType());
                    EventBus.getDefault().post(new TransferScanShopingEvent(statusCode, brn, null));
                }catch (Exception e){
                    EventBus.getDefault().post(new TransferScanShopingEvent(statusCode, null, e.getMessage()));
                }

            }
        });
    }

    /**
     * Works like fetchVoiceSettings but for the order voice config: it stores non-null data and
     * initializes TTS when voice is on.
     */
    public void fetchOrderVoiceSettings(){
        String url = "https://api.shop.example/api/member/setting/getBasketSetting";
        doPostJson(url, emptyJsonBody(), new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int statusCode) {
                EventBus.getDefault().post(new GetOrderVoiceSettingConfigEvent(statusCode, null, e.getMessage()));
            }

            @Override
            public void onResponse(String result, int statusCode) {
                try {
                    BaseResultNew<OrderVoiceSettingConfig> brn = getGson().fromJson(result, new TypeToken<BaseResultNew<OrderVoiceSettingConfig>>() {}.getType());
                    if(brn.getData() != null){
                        MyApplication.saveOrderVoiceSettingConfig(brn.getData());
                        if(brn.getData().voice()) {
                            BaiduTtsHelper.init(MyApplication.getAppContext());
                        }
                    }
                    EventBus.getDefault().post(new GetOrderVoiceSettingConfigEvent(statusCode, brn, null));
                }catch (Exception e){
                    EventBus.getDefault().post(new GetOrderVoiceSettingConfigEvent(statusCode, null, e.getMessage()));
                }
            }
        });
    }

    /**
     * Like saveVoiceSettings, it sends settingJSON as a form field and reports nothing back.
     */
    public void saveOrderVoiceSettings(OrderVoiceSettingConfig voiceSet){
        String url = "https://api.shop.example/api/member/setting/saveBasketSetting";
        Map<String, String> params = new HashMap<>();
        params.put("settingJSON",getGson().toJson(voiceSet));
        doPutForm(url,params,new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int statusCode) {

            }

            @Override
            public void onResponse(String result, int statusCode) {

            }
        });
    }

    public void saveQrCodeSetting(final int requestCode, String amount, String percent){
        // When logged out the call returns without a request or an event.
        if(!MyApplication.isLogin()){
            return;
        }
        String url = "https://api.shop.example/api/collectSetting/editSetting";
        Map<String, String> body = new HashMap<>();
        if(!TextUtils.isEmpty(amount)) {
            body.put("fixedAmount", amount);
        }
        if(!TextUtils.isEmpty(percent)) {
            body.put("cashCouponScale", percent);
        }
        // Amount takes precedence: type 2 when an amount is given, otherwise 3 when only a percent
        // is, and no type when both are empty. For example, amount "10" with percent "5" sends
        // both fields and type "2".
        if (!TextUtils.isEmpty(amount)) {
            body.put("type", String.valueOf(2));
        } else if(!TextUtils.isEmpty(percent)){
            body.put("type", String.valueOf(3));
        }

        doPutForm(url, body, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int statusCode) {
                EventBus.getDefault().post(new QRCodeSettingEvent(requestCode, null, e.getMessage()));
            }

            @Override
            public void onResponse(String result, int statusCode) {
                try {
                    BaseResultNew<PayQRCodeSettingBean> brn = getGson().fromJson(result, new TypeToken<BaseResultNew<PayQRCodeSettingBean>>() {}.getType());
                    EventBus.getDefault().post(new QRCodeSettingEvent(requestCode, brn, null));
                }catch (Exception e){
                    EventBus.getDefault().post(new QRCodeSettingEvent(requestCode, null, e.getMessage()));
                }

            }
        });
    }

}
