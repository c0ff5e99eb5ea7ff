package com.gd.mall.utils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.gd.mall.application.MyApplication;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.CityInfoRequest;
import com.gd.mall.bean.CityInfoRequestBody;
import com.gd.mall.bean.DefaultBody;
import com.gd.mall.bean.DefaultRequest;
import com.gd.mall.bean.DefaultResult;
import com.gd.mall.bean.EncyptHeader;
import com.gd.mall.bean.GoodsInfoRequest;
import com.gd.mall.bean.GoodsInfoRequestBody;
import com.gd.mall.bean.GoodsInfoResult;
import com.gd.mall.bean.GoodsListResult;
import com.gd.mall.bean.Header;
import com.gd.mall.bean.HomeFlashSaleResult;
import com.gd.mall.bean.HomePageResult;
import com.gd.mall.bean.LoginRequest;
import com.gd.mall.bean.LoginRequestBody;
import com.gd.mall.bean.NonSelfSearchEvent;
import com.gd.mall.bean.NonSelfSerachResult;
import com.gd.mall.bean.RegionInfoRequest;
import com.gd.mall.bean.RegionInfoRequestBody;
import com.gd.mall.bean.RegionResult;
import com.gd.mall.bean.SearchCouponRequest;
import com.gd.mall.bean.SearchCouponRequestBody;
import com.gd.mall.bean.SearchNonSelfRequest;
import com.gd.mall.bean.SearchNonSelfRequestBody;
import com.gd.mall.bean.SearchRequest;
import com.gd.mall.bean.SearchRequestBody;
import com.gd.mall.bean.SearchResult;
import com.gd.mall.bean.UpdatePasswordRequestBody;
import com.gd.mall.bean.UpdatePwdRequest;
import com.gd.mall.bean.UpdateUserInfoRequest;
import com.gd.mall.bean.UserInfo;
import com.gd.mall.bean.UserInfoResult;
import com.gd.mall.event.CityInfoEvent;
import com.gd.mall.event.GoodsInfoEvent;
import com.gd.mall.event.GoodsListEvent;
import com.gd.mall.event.HomeFlashSaleGoodsEvent;
import com.gd.mall.event.HomePageEvent;
import com.gd.mall.event.LoginEvent;
import com.gd.mall.event.LogoutEvent;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.event.ProvinceInfoEvent;
import com.gd.mall.event.RegionInfoEvent;
import com.gd.mall.event.SearchEvent;
import com.gd.mall.event.UpdateUserInfoEvent;
import com.gd.mall.event.UpdateUserPwdEvent;
import com.gd.mall.event.UserInfoEvent;
import com.gd.mall.http.HttpManager;
import com.gd.mall.http.callback.HttpCallback;
import com.gd.mall.http.callback.HttpCallback2;
import com.gd.mall.http.request.PostBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Api请求工具类
 */

public class ApiUtils {
    private static ApiUtils mInstance = new ApiUtils();
    public static final boolean IS_PARAM_ENCRYPT = true;
    private okhttp3.MediaType mediaType;
    private String content;
    private Header header;
    private DefaultRequest defaultRequest;
    private String mCurTime;
    private String mCurSid;
    private Gson mGson;

    private String mMac;

    private ApiUtils() {
        mMac = getDeviceMac();
    }

    public static ApiUtils getInstance() {
        return mInstance;
    }

    private String defaultContent() {
        mCurTime = getCurrentTime();
        mCurSid = getSidValue();
        if (content == null) {
            content = JSON.toJSONString(defaultRequest());
        }
        return content;
    }

    public void resetValues() {
        content = null;
        defaultRequest = null;
        header = null;
    }

    private String getAndroidOSVersion() {
        return String.valueOf(android.os.Build.VERSION.SDK_INT);
    }

    private String getCurrentTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    public Gson getGson() {
        if (null == mGson) {
            mGson = new Gson();
        }
        return mGson;
    }

    private String getDeviceMac() {
        Process process;
        LineNumberReader bufferedReader;
        String storage = null, line = "";
        try {
            process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader inputStreamReader = new InputStreamReader(process.getInputStream());
            bufferedReader = new LineNumberReader(inputStreamReader);
            while (line != null) {
                line = bufferedReader.readLine();
                if (line != null) {
                    storage = line.trim();
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return storage;
    }

    private String getSidValue() {
        return MyApplication.getSid();
    }

    private Header defaultHeader() {
        mCurTime = getCurrentTime();
        mCurSid = getSidValue();

        header = new EncyptHeader("Android " + getAndroidOSVersion(), CommonUtils.getDeviceId(MyApplication.getInstance()), mCurTime, mCurSid, mMac,
            16);
        return header;
    }

    private Header getNoEncyptHeader() {
        mCurTime = getCurrentTime();
        mCurSid = getSidValue();

        header = new Header("Android " + getAndroidOSVersion(), CommonUtils.getDeviceId(MyApplication.getInstance()), mCurTime, mCurSid, mMac);
        return header;
    }

    private DefaultRequest defaultRequest() {
        if (defaultRequest == null) {
            defaultRequest = new DefaultRequest(defaultHeader(), new DefaultBody());
        }
        if (TextUtils.isEmpty(defaultRequest.getHeader().getSid())) {
            final Header hd = defaultRequest.getHeader();
            hd.setSid(getSidValue());
            defaultRequest.setHeader(hd);
        }
        return defaultRequest;
    }

    private okhttp3.MediaType getMediaType() {
        if (mediaType == null) {
            mediaType = okhttp3.MediaType.parse("application/json;charset=utf-8");
        }
        return mediaType;
    }

    //okhttp实现的网络请求
    private void execute(String url, String jsonString, final HttpCallback callback) {
        if (isNetworkAvailable()) {
            Log.i("okhttp", "请求地址：" + url);
            PostBuilder builder = HttpManager.post().setUrl(url).setMediaType(getMediaType());
            JSONObject jsonObject = JSONObject.parseObject(jsonString);
            if (null != jsonObject) {
                if (IS_PARAM_ENCRYPT) {
                    // requests to the main server get an encrypted body, others a plain header
                    if (url.startsWith("http://api.shop.example")) {
                        JSONObject body = jsonObject.getJSONObject("body");
                        if (body != null && !body.isEmpty()) {
                            String bodyContent = body.toJSONString();
                            String encryptContent = DesUtils.encrypt(bodyContent);
                            if(!TextUtils.isEmpty(encryptContent)){
                                jsonObject.put("body", encryptContent.trim());
                            }
                        }
                        builder.setJson(true);
                    } else {
                        jsonObject.put("header", JSONObject.toJSON(getNoEncyptHeader()));
                    }
                }
                builder.setContent(jsonObject.toString());
            }
            builder.build().execute(callback);
        } else {
            EventBus.getDefault().c(new NetWorkErrorEvent());
            Toast.makeText(MyApplication.getAppContext(), "网络中断，请稍后再试！", Toast.LENGTH_SHORT).show();
        }
    }


    private void execute(String url, File file, final HttpCallback callback) {
        if (isNetworkAvailable()) {
            Log.i("okhttp", "请求地址：" + url);

            //日志拦截器
            StethoInterceptor stethoInterceptor = new StethoInterceptor();
            okhttp3.OkHttpClient okHttpClient = HttpManager.getInstance().getClient()
                    .newBuilder()
                    .a(stethoInterceptor)
                    .b(10, TimeUnit.MILLISECONDS)
                    .c(10, TimeUnit.MILLISECONDS)
                    .a(10, TimeUnit.MILLISECONDS)
                    .build();


            okhttp3.MultipartBody.Builder builder = new okhttp3.MultipartBody.Builder()
                    .setType(okhttp3.MultipartBody.e);
            if (file != null) {
                okhttp3.RequestBody fileBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/*"), file);
                builder.addFormDataPart("logfile", file.getName(), fileBody);
            }


            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url(url)
                    .a(builder.build())
                    .build();

            okhttp3.Call call = okHttpClient.newBuilder().build().newCall(request);

            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    if (callback != null) {
                        callback.onError(call, e, 0);
                    }
                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                    if (response.isSuccessful()) {
                        if (callback != null) {
                            callback.onResponse(response.d(), 0);
                        }
                    } else {
                        if (callback != null) {
                            callback.onResponse(response.d(), -1);
                        }
                    }
                }
            });
        } else {
            Toast.makeText(MyApplication.getAppContext(), "网络中断，请稍后再试！", Toast.LENGTH_SHORT).show();
        }
    }

    public void requestLogin(String username, String password) {
        String url = "http://api.shop.example/api/phone/login";
        String jsonRequest = JSON.toJSONString(new LoginRequest(defaultHeader(), new LoginRequestBody(username, password, "1")));

        execute(url, jsonRequest, new HttpCallback2() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int EventId) {
                EventBus.getDefault().c(new LoginEvent(EventId, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int EventId) {
                DefaultResult result = JSON.parseObject(response, DefaultResult.class);
                EventBus.getDefault().c(new LoginEvent(EventId, result, null));
            }
        });
    }

    public void requestLogout() {
        String url = "http://api.shop.example/api/phone/loginOut";

        execute(url, defaultContent(), new HttpCallback2() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int EventId) {
                EventBus.getDefault().c(new LogoutEvent(EventId, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int EventId) {
                DefaultResult result = JSON.parseObject(response, DefaultResult.class);
                EventBus.getDefault().c(new LogoutEvent(EventId, result, null));
            }
        });
    }

    public void requestSearch(final  SearchRequestBody body) {
        String url = "http://api-no.shop.example/api/goods/search";
        String jsonRequest = JSON.toJSONString(new SearchRequest(defaultHeader(), body));
        execute(url, jsonRequest, new HttpCallback2() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int EventId) {
                EventBus.getDefault().c(new SearchEvent(EventId, null, e.getMessage(), null));
            }

            @Override
            public void onResponse(String response, int EventId) {
                SearchResult result = JSON.parseObject(response, SearchResult.class);
                EventBus.getDefault().c(new SearchEvent(EventId, result, null, body.getCat_id()));
            }
        });
    }

    public void requestNonSelfSearch(final SearchNonSelfRequestBody body) {
        String url = "http://api-no.shop.example/api/goods/searchNonDirectGoods";
        String jsonRequest = JSON.toJSONString(new SearchNonSelfRequest(defaultHeader(), body));
        execute(url, jsonRequest, new HttpCallback2() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int EventId) {
                EventBus.getDefault().c(new NonSelfSearchEvent(EventId, null, e.getMessage(), null));
            }

            @Override
            public void onResponse(String response, int EventId) {
                BaseResultNew<NonSelfSerachResult> result = getGson().fromJson(response, new TypeToken<BaseResultNew<NonSelfSerachResult>>() {}.getType());
                EventBus.getDefault().c(new NonSelfSearchEvent(EventId, result, null, body.getCat_id()));
            }
        });
    }

    public void requestCouponSearch(final SearchCouponRequestBody body) {
        String url = "http://api-no.shop.example/api/goods/couponActive";
        String jsonRequest = JSON.toJSONString(new SearchCouponRequest(defaultHeader(), body));
        if (jsonRequest.contains(",\"start_price\":0")) {
            jsonRequest = jsonRequest.replace(",\"start_price\":0", "");
        }
        if (jsonRequest.contains(",\"source_flag\":0")) {
            jsonRequest = jsonRequest.replace(",\"source_flag\":0", "");
        }
        if (jsonRequest.contains("\"end_price\":0,")) {
            jsonRequest = jsonRequest.replace("\"end_price\":0,", "");
        }
        Log.e("CouponRequest", jsonRequest);
        execute(url, jsonRequest, new HttpCallback2() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int EventId) {
                EventBus.getDefault().c(new SearchEvent(EventId, null,  e.getMessage()));
            }

            @Override
            public void onResponse(String response, int EventId) {
                SearchResult result = JSON.parseObject(response, SearchResult.class);
                EventBus.getDefault().c(new SearchEvent(EventId, result, null));
            }
        });
    }

    public void requestSupplyChainSearch(final SearchCouponRequestBody body) {
        String url = "http://api-no.shop.example/api/goods/commonActive";
        String jsonRequest = JSON.toJSONString(new SearchCouponRequest(defaultHeader(), body));
        if (jsonRequest.contains(",\"start_price\":0")) {
            jsonRequest = jsonRequest.replace(",\"start_price\":0", "");
        }
        if (jsonRequest.contains(",\"source_flag\":0")) {
            jsonRequest = jsonRequest.replace(",\"source_flag\":0", "");
        }
        if (jsonRequest.contains("\"end_price\":0,")) {
            jsonRequest = jsonRequest.replace("\"end_price\":0,", "");
        }
        Log.e("ChainRequest", jsonRequest);
        execute(url, jsonRequest, new HttpCallback2() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int EventId) {
                EventBus.getDefault().c(new SearchEvent(EventId, null,  e.getMessage()));
            }

            @Override
            public void onResponse(String response, int EventId) {
                SearchResult result = JSON.parseObject(response, SearchResult.class);
                EventBus.getDefault().c(new SearchEvent(EventId, result, null));
            }
        });
    }

    public void requestHomePage() {
        String url = "http://api-no.shop.example/api/indexpage/indexV3";

        execute(url, defaultContent(), new HttpCallback2() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int EventId) {
                EventBus.getDefault().c(new HomePageEvent(EventId, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int EventId) {
                HomePageResult result = getGson().fromJson(response, HomePageResult.class);
                EventBus.getDefault().c(new HomePageEvent(EventId, result, null));
            }
        });
    }

    public void requestHomeFlashSaleGoods() {
        String url = "http://api-no.shop.example/api/goods/xsqgGoods";
        execute(url, defaultContent(), new HttpCallback2() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int EventId) {
                EventBus.getDefault().c(new HomeFlashSaleGoodsEvent(EventId, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int EventId) {
                try {
                    HomeFlashSaleResult result = JSON.parseObject(response, HomeFlashSaleResult.class);
                    EventBus.getDefault().c(new HomeFlashSaleGoodsEvent(EventId, result, null));
                } catch (Exception e) {
                    EventBus.getDefault().c(new HomeFlashSaleGoodsEvent(EventId, null, response));
                }
            }
        });
    }

    public void requestUserInfo() {
        String url = "http://api.shop.example/api/member/load";

        execute(url, defaultContent(), new HttpCallback2() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int EventId) {
                EventBus.getDefault().c(new UserInfoEvent(EventId, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int EventId) {
                UserInfoResult result = JSON.parseObject(response, UserInfoResult.class);
                EventBus.getDefault().c(new UserInfoEvent(EventId, result, null));
            }
        });
    }

    public void requestUpdateUserPwd(String oldPassword, String newPassword, String confirmPassword) {
        String url = "http://api.shop.example/api/member/updatePwd";
        String jsonRequest = JSON.toJSONString(new UpdatePwdRequest(defaultHeader(), new UpdatePasswordRequestBody(oldPassword, newPassword, confirmPassword)));

        execute(url, jsonRequest, new HttpCallback2() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int EventId) {
                EventBus.getDefault().c(new UpdateUserPwdEvent(EventId, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int EventId) {
                DefaultResult result = JSON.parseObject(response, DefaultResult.class);
                EventBus.getDefault().c(new UpdateUserPwdEvent(EventId, result, null));
            }
        });
    }

    public void requestUpdateUserInfo(UserInfo userInfo) {
        String url = "http://api.shop.example/api/member/updateMember";
        String jsonRequest = JSON.toJSONString(new UpdateUserInfoRequest(defaultHeader(), userInfo));

        execute(url, jsonRequest, new HttpCallback2() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int EventId) {
                EventBus.getDefault().c(new UpdateUserInfoEvent(EventId, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int EventId) {
                DefaultResult result = JSON.parseObject(response, DefaultResult.class);
                EventBus.getDefault().c(new UpdateUserInfoEvent(EventId, result, null));
            }
        });
    }

    public void requestProvinceInfo() {
        String url = "http://api-no.shop.example/api/phone/province";

        execute(url, defaultContent(), new HttpCallback2() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int EventId) {
                EventBus.getDefault().c(new ProvinceInfoEvent(EventId, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int EventId) {
                RegionResult result = JSON.parseObject(response, RegionResult.class);
                EventBus.getDefault().c(new ProvinceInfoEvent(EventId, result, null));
            }
        });
    }

    public void requestCityInfo(int provinceId) {
        String url = "http://api-no.shop.example/api/phone/city";
        String jsonRequest = JSON.toJSONString(new CityInfoRequest(defaultHeader(), new CityInfoRequestBody(provinceId)));

        execute(url, jsonRequest, new HttpCallback2() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int EventId) {
                EventBus.getDefault().c(new CityInfoEvent(EventId, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int EventId) {
                RegionResult result = JSON.parseObject(response, RegionResult.class);
                EventBus.getDefault().c(new CityInfoEvent(EventId, result, null));
            }
        });
    }

    public void requestRegionInfo(int cityId) {
        String url = "http://api-no.shop.example/api/phone/region";
        String jsonRequest = JSON.toJSONString(new RegionInfoRequest(defaultHeader(), new RegionInfoRequestBody(cityId)));
        execute(url, jsonRequest, new HttpCallback2() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int EventId) {
                EventBus.getDefault().c(new RegionInfoEvent(EventId, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int EventId) {
                RegionResult result = JSON.parseObject(response, RegionResult.class);
                EventBus.getDefault().c(new RegionInfoEvent(EventId, result, null));
            }
        });
    }

    public void requestGoodsList() {
        String url = "http://api-no.shop.example/api/goods/goodsList";
        execute(url, defaultContent(), new HttpCallback2() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int EventId) {
                EventBus.getDefault().c(new GoodsListEvent(EventId, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int EventId) {
                GoodsListResult result = JSON.parseObject(response, GoodsListResult.class);
                EventBus.getDefault().c(new GoodsListEvent(EventId, result, null));
            }
        });
    }

    public void requestGoodsInfo(int goodsId) {
        String url = "http://api-no.shop.example/api/goods/goodsInfo";
        String jsonRequest = JSON.toJSONString(new GoodsInfoRequest(defaultHeader(), new GoodsInfoRequestBody(goodsId)));

        execute(url, jsonRequest, new HttpCallback2() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int EventId) {
                EventBus.getDefault().c(new GoodsInfoEvent(EventId, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int EventId) {
                GoodsInfoResult result = JSON.parseObject(response, GoodsInfoResult.class);
                EventBus.getDefault().c(new GoodsInfoEvent(EventId, result, null));
                Log.e("GoodsInfo-->", response);
            }
        });
    }
}
