/*
 * Wraps the mall's basket backend. Each public method builds a request body from its arguments,
 * sends it asynchronously through HttpManager, and reports the outcome by posting an event on the
 * default EventBus instead of returning a value. Bodies go out through one of three private
 * senders: postJson for JSON, postForm for key-value parameters, and postEncrypted for an
 * encrypted JSON body. All three first check connectivity, then attach an Auth-Token header built
 * from device and app details. Callbacks extend BasketResponseHandler, and callers must subscribe
 * to the matching event type to see any result.
 */
package com.gd.mall.basket.action;

import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basket.bean.BasketAddressAddRequestBody;
import com.gd.mall.basket.bean.BasketAddressItem;
import com.gd.mall.basket.bean.BasketAddressUpdateRequestBody;
import com.gd.mall.basket.bean.BasketCategoryItem;
import com.gd.mall.basket.bean.BasketCreateOrderItem;
import com.gd.mall.basket.bean.BasketGoodsDetailItem;
import com.gd.mall.basket.bean.BasketGoodsItem;
import com.gd.mall.basket.bean.BasketOrderDetailItem;
import com.gd.mall.basket.bean.BasketOrderListItem;
import com.gd.mall.basket.bean.BasketOrderStatusCountItem;
import com.gd.mall.basket.bean.BasketSelfRefPointItem;
import com.gd.mall.basket.bean.BasketShoppingCartItem;
import com.gd.mall.basket.bean.BasketStoreItem;
import com.gd.mall.basket.bean.BasketWeatherItem;
import com.gd.mall.basket.event.BasketAddressAddEvent;
import com.gd.mall.basket.event.BasketAddressDeleteEvent;
import com.gd.mall.basket.event.BasketAddressUpdateEvent;
import com.gd.mall.basket.event.BasketAliPaySignEvent;
import com.gd.mall.basket.event.BasketCartInsertEvent;
import com.gd.mall.basket.event.BasketCartListEvent;
import com.gd.mall.basket.event.BasketCategoryListEvent;
import com.gd.mall.basket.event.BasketDelSelfRefPointEvent;
import com.gd.mall.basket.event.BasketGDpayEvent;
import com.gd.mall.basket.event.BasketGoodsDetailEvent;
import com.gd.mall.basket.event.BasketGoodsListEvent;
import com.gd.mall.basket.event.BasketInsertSelfRefPointEvent;
import com.gd.mall.basket.event.BasketManageAddressListEvent;
import com.gd.mall.basket.event.BasketOrderCancelEvent;
import com.gd.mall.basket.event.BasketOrderCreateEvent;
import com.gd.mall.basket.event.BasketOrderDetailEvent;
import com.gd.mall.basket.event.BasketOrderListEvent;
import com.gd.mall.basket.event.BasketOrderReceivedEvent;
import com.gd.mall.basket.event.BasketOrderStatusCountEvent;
import com.gd.mall.basket.event.BasketPayWayListEvent;
import com.gd.mall.basket.event.BasketSelfRefPointListEvent;
import com.gd.mall.basket.event.BasketStoreListEvent;
import com.gd.mall.basket.event.BasketWeatherEvent;
import com.gd.mall.basket.request.BasketBaseRequest;
import com.gd.mall.basket.request.BasketGoodsRequest;
import com.gd.mall.basket.request.BasketManageAddressRequest;
import com.gd.mall.basket.request.BasketOrderCreateRequest;
import com.gd.mall.basket.request.BasketOrderListRequest;
import com.gd.mall.basket.request.BasketStoreRequest;
import com.gd.mall.bean.BaseListResult;
import com.gd.mall.bean.BaseResult;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.DefaultResult;
import com.gd.mall.bean.EncyptHeader;
import com.gd.mall.bean.Header;
import com.gd.mall.bean.PayWayResult;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.event.OrderListEvent;
import com.gd.mall.http.HttpManager;
import com.gd.mall.http.callback.HttpCallback;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.DesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 篮子得网络请求方法
 */
public class BasketApiClient {
    /**
     * Timestamp of the most recently built header. createHeader and createEncryptedHeader
     * overwrite it on every request, so it reflects the last call rather than any particular
     * request still in flight.
     */
    private String timestamp;
    /**
     * Holds the value from MyApplication.getSid() as last read when a header was built. It is
     * refreshed on every header build.
     */
    private String appVersion;
    /**
     * Created lazily by getGson and reused for all Gson serialization and parsing in this class.
     */
    private Gson gson;
    /**
     * Cached JSON media type, parsed once on first use by getJsonMediaType.
     */
    private MediaType jsonMediaType;
    /**
     * Read once, when the singleton is constructed, by running a shell command. It is null if the
     * read fails, and that null is then passed into every header.
     */
    private String macAddress = readMacAddress();
    /**
     * Eager singleton built during class initialization, so the MAC lookup above runs the first
     * time the class is touched.
     */
    private static BasketApiClient instance = new BasketApiClient();

    /**
     * Private, so getInstance is the only way to obtain a client.
     */
    private BasketApiClient() {
    }

    public static BasketApiClient getInstance() {
        return instance;
    }

    /**
     * Platform API level as a string: API level 30 gives "30", which the header builders prefix
     * with "Android ".
     */
    private String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * A new formatter is made per call. The pattern yields a 14-digit local-time string of year,
     * month, day, hour, minute and second with no separators.
     */
    private String getTimestamp() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }


    /**
     * Lazy initialization. The method is public so callers can reuse the same Gson instance.
     */
    public Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Reads the wlan0 hardware address from sysfs through a child process and returns its first
     * line trimmed of surrounding whitespace. Returns null if the command throws, the file is
     * absent or the output is empty.
     */
    private String readMacAddress() {
        String macSerial = null;
        String str = "";
        Process pp = null;
        try {
            pp = Runtime.getRuntime().exec(
                    "cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            // str starts as the empty string so the loop body runs at least once. A null from
            // readLine ends the loop, and the first non-null line breaks out early.
            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();// 去空格
                    break;
                }
            }
        } catch (Exception ex) {
            // Any failure, such as a missing file or a refused exec, is only printed, and
            // macSerial stays null.
            ex.printStackTrace();
        } finally {
            // The child process is destroyed whether or not reading succeeded.
            if (pp != null) {
                pp.destroy();
            }
        }

        return macSerial;
    }

    /**
     * Supplies the session id from MyApplication; the header builders store it in the appVersion
     * field.
     */
    private String getAppVersion() {
        return MyApplication.getSid();
    }

    /**
     * Builds the plain header from the OS label, the version name from CommonUtils, a fresh
     * timestamp, the session id and the cached MAC address. It is called once per request, so each
     * request carries its own timestamp.
     */
    private Header createHeader() {
        // Refreshing the shared fields here keeps them equal to the values in the header built
        // just below.
        timestamp = getTimestamp();
        appVersion = getAppVersion();
        return new Header("Android " + getSdkVersion(),
                CommonUtils.getVersionName(MyApplication.getInstance()), timestamp,
                appVersion, macAddress);
    }

    /**
     * Takes the same inputs as createHeader but constructs an EncyptHeader with an extra constant
     * argument, 16. Only postEncrypted uses it.
     */
    private Header createEncryptedHeader() {
        timestamp = getTimestamp();
        appVersion = getAppVersion();
        return new EncyptHeader("Android " + getSdkVersion(),
                CommonUtils.getVersionName(MyApplication.getInstance()), timestamp,
                appVersion, macAddress, 16);
    }

    /**
     * Parsed lazily and reused for every JSON and encrypted body.
     */
    private MediaType getJsonMediaType() {
        if (jsonMediaType == null) {
            jsonMediaType = MediaType.parse("application/json;charset=utf-8");
        }
        return jsonMediaType;
    }

    /**
     * Sends a JSON string with a freshly built Auth-Token header. When the network is down nothing
     * is sent and handler is never called, so the endpoint's own event is not posted. Callers then
     * see only the NetWorkErrorEvent and a toast.
     */
    private void postJson(String url, String json, HttpCallback handler) {
        if (ApiUtils.isNetworkAvailable()) {
            Log.i("okhttp", "请求地址：" + url);
            Log.i("okhttp", "请求参数：" + json);
            // The header is serialized to JSON with Gson and encrypted with DesUtils before it is
            // attached. The request is enqueued, so the callbacks run later.
            HttpManager.post().url(url).body(json).mediaType(getJsonMediaType())
                    .addHeader("Auth-Token", DesUtils.encrypt(getGson().toJson(createHeader())))
                    .build().enqueue(handler);
        } else {
            // The toast tells the user the network is interrupted and to try again later.
            EventBus.getDefault().post(new NetWorkErrorEvent());
            Toast.makeText(MyApplication.getAppContext(), "网络中断，请稍后再试！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends params as form parameters through the HttpManager.put() builder, with the same
     * Auth-Token header and offline behaviour as postJson. Only the URL is logged, not the
     * parameters.
     */
    private void postForm(String url, Map<String, String> params, HttpCallback handler) {
        if (ApiUtils.isNetworkAvailable()) {
            Log.i("okhttp", "请求地址：" + url);
            HttpManager.put().url(url).params(params)
                    .addHeader("Auth-Token", DesUtils.encrypt(getGson().toJson(createHeader())))
                    .build().enqueue(handler);
        } else {
            EventBus.getDefault().post(new NetWorkErrorEvent());
            Toast.makeText(MyApplication.getAppContext(), "网络中断，请稍后再试！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works like postJson, except that the JSON body itself goes through DesUtils.encrypt, the
     * builder is flagged encrypted, and the header comes from createEncryptedHeader. The plaintext
     * body is not logged.
     */
    private void postEncrypted(String url, String json, HttpCallback handler) {
        if (ApiUtils.isNetworkAvailable()) {
            Log.i("okhttp", "请求地址：" + url);
            HttpManager.post().url(url)
                    .body(DesUtils.encrypt(json)).mediaType(getJsonMediaType())
                    .encrypted(true)
                    .addHeader("Auth-Token", DesUtils.encrypt(getGson().toJson(createEncryptedHeader())))
                    .build().enqueue(handler);
        } else {
            EventBus.getDefault().post(new NetWorkErrorEvent());
            Toast.makeText(MyApplication.getAppContext(), "网络中断，请稍后再试！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 一级分类表获取
     */
    public void requestCategoryList(final int requestId) {
        // Requests categories with status "1", ordered by the sort field. Both events carry the
        // requestId argument rather than the id handed to the callbacks, so the caller's own id
        // identifies the reply.
        Map<String, String> params = new HashMap<>();
        params.put("status", "1");
        params.put("orderBy", "sort");
        String url = "https://api-no.shop.example/api/basketGoods/getBasketGoodsCat";
        String json = getGson().toJson(params);
        // Each public method passes an anonymous BasketResponseHandler. parseBasketResponse
        // receives the response text, and onFailure receives the exception when the call fails.
        postJson(url, json, new BasketResponseHandler() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new BasketCategoryListEvent(requestId, null, e.getMessage()));
            }

            @Override
            public void parseBasketResponse(String response, int id) {
                try {
                    // The anonymous TypeToken subclass keeps the nested generic type at runtime,
                    // so Gson can build BaseResultNew of BaseListResult of BasketCategoryItem. A
                    // plain Class object would lose the type arguments.
                    BaseResultNew<BaseListResult<BasketCategoryItem>> result = getGson().fromJson(response, new TypeToken<BaseResultNew<BaseListResult<BasketCategoryItem>>>() {
                    }.getType());
                    EventBus.getDefault().post(new BasketCategoryListEvent(requestId, result, null));
                } catch (Exception ex) {
                    // Malformed JSON or a type mismatch becomes an error event with a null result,
                    // so subscribers check the message field rather than catching.
                    EventBus.getDefault().post(new BasketCategoryListEvent(requestId, null, ex.getMessage()));
                }
            }
        });
    }

    /**
     * 门店表获取
     */
    public void requestStoreList(BasketStoreRequest params) {
        // Serializes the whole BasketStoreRequest with Gson, so its non-null fields become JSON
        // keys. The events use the callback's request code.
        String url = "https://api-no.shop.example/api/basketGoods/getBasketStore";
        String json = getGson().toJson(params);
        postJson(url, json, new BasketResponseHandler() {
            @Override
            public void onFailure(Call call, Exception e, int requestCode) {
                EventBus.getDefault().post(new BasketStoreListEvent(requestCode, null, e.getMessage()));
            }

            @Override
            public void parseBasketResponse(String response, int requestCode) {
                try {
                    BaseResultNew<BaseListResult<BasketStoreItem>> result = getGson().fromJson(response, new TypeToken<BaseResultNew<BaseListResult<BasketStoreItem>>>() {
                    }.getType());
                    EventBus.getDefault().post(new BasketStoreListEvent(requestCode, result, null));
                } catch (Exception ex) {
                    EventBus.getDefault().post(new BasketStoreListEvent(requestCode, null, ex.getMessage()));
                }
            }
        });
    }

    /**
     * 获取商品列表
     */
    public void requestGoodsList(BasketGoodsRequest params, final int requestId) {
        // As in requestCategoryList, the events are tagged with the caller's requestId.
        String url = "https://api-no.shop.example/api/basketGoods/getBasketGoodsList";
        String json = getGson().toJson(params);
        postJson(url, json, new BasketResponseHandler() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new BasketGoodsListEvent(requestId, null, e.getMessage()));
            }

            @Override
            public void parseBasketResponse(String response, int id) {
                try {
                    BaseResultNew<BaseListResult<BasketGoodsItem>> result = getGson().fromJson(response, new TypeToken<BaseResultNew<BaseListResult<BasketGoodsItem>>>() {
                    }.getType());
                    BasketGoodsListEvent event = new BasketGoodsListEvent(requestId, result, null);
                    // Copies the store id from the request into the success event, so a subscriber
                    // can tell which store's list arrived when several requests are in flight. The
                    // error event leaves storeId unset.
                    event.storeId = params.storeId;
                    EventBus.getDefault().post(event);
                } catch (Exception ex) {
                    EventBus.getDefault().post(new BasketGoodsListEvent(requestId, null, ex.getMessage()));
                }
            }
        });
    }

    /**
     * Fetches one goods record by id. The result is a single BasketGoodsDetailItem, not a list.
     */
    public void requestGoodsDetail(String goodsId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", goodsId);
        String url = "https://api-no.shop.example/api/basketGoods/getBasketGoodsInfo";
        String json = getGson().toJson(params);
        postJson(url, json, new BasketResponseHandler() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new BasketGoodsDetailEvent(id, null, e.getMessage()));
            }

            @Override
            public void parseBasketResponse(String response, int requestCode) {
                try {
                    BaseResultNew<BasketGoodsDetailItem> result = getGson().fromJson(response, new TypeToken<BaseResultNew<BasketGoodsDetailItem>>() {
                    }.getType());
                    EventBus.getDefault().post(new BasketGoodsDetailEvent(requestCode, result, null));
                } catch (Exception ex) {
                    EventBus.getDefault().post(new BasketGoodsDetailEvent(requestCode, null, ex.getMessage()));
                }
            }
        });
    }

    /**
     * Sends storeId as a form parameter. The success event carries storeItem unchanged, so the
     * subscriber gets back the store it asked to add; both error paths pass null for it.
     */
    public void insertSelfRefPoint(String storeId, final BasketStoreItem storeItem) {
        Map<String, String> params = new HashMap<>();
        params.put("storeId", storeId);
        String url = "https://api.shop.example/api/member/seltRefPoint/insert";
        postForm(url, params, new BasketResponseHandler() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new BasketInsertSelfRefPointEvent(id, null, e.getMessage(), null));
            }

            @Override
            public void parseBasketResponse(String response, int requestCode) {
                try {
                    BaseResult result = getGson().fromJson(response, new TypeToken<BaseResult>() {
                    }.getType());
                    EventBus.getDefault().post(new BasketInsertSelfRefPointEvent(requestCode, result, null, storeItem));
                } catch (Exception ex) {
                    EventBus.getDefault().post(new BasketInsertSelfRefPointEvent(requestCode, null, ex.getMessage(), null));
                }
            }
        });
    }

    /**
     * Deletes by the id parameter. Inside onFailure, the callback's int id shadows this String id,
     * so the failure event carries the request code, not the point id.
     */
    public void deleteSelfRefPoint(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        String url = "https://api.shop.example/api/member/seltRefPoint/delete";
        postForm(url, params, new BasketResponseHandler() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new BasketDelSelfRefPointEvent(id, null, e.getMessage()));
            }

            @Override
            public void parseBasketResponse(String response, int requestCode) {
                try {
                    BaseResult result = getGson().fromJson(response, new TypeToken<BaseResult>() {
                    }.getType());
                    EventBus.getDefault().post(new BasketDelSelfRefPointEvent(requestCode, result, null));
                } catch (Exception ex) {
                    EventBus.getDefault().post(new BasketDelSelfRefPointEvent(requestCode, null, ex.getMessage()));
                }
            }
        });
    }

    /**
     * Serializes the request with Gson and expects a paged list of BasketSelfRefPointItem.
     */
    public void requestSelfRefPointList(BasketBaseRequest request) {
        String url = "https://api.shop.example/api/member/seltRefPoint/getList";
        String json = getGson().toJson(request);
        postJson(url, json, new BasketResponseHandler() {
            @Override
            public void onFailure(Call call, Exception e, int requestCode) {
                EventBus.getDefault().post(new BasketSelfRefPointListEvent(requestCode, null, e.getMessage()));
            }

            @Override
            public void parseBasketResponse(String response, int requestCode) {
                try {
                    BaseResultNew<BaseListResult<BasketSelfRefPointItem>> result = getGson().fromJson(response, new TypeToken<BaseResultNew<BaseListResult<BasketSelfRefPointItem>>>() {
                    }.getType());
                    EventBus.getDefault().post(new BasketSelfRefPointListEvent(requestCode, result, null));
                } catch (Exception ex) {
                    EventBus.getDefault().post(new BasketSelfRefPointListEvent(requestCode, null, ex.getMessage()));
                }
            }
        });
    }

    /**
     * Unlike the Gson-based methods, this reply is parsed with fastjson into PayWayResult, a
     * non-generic result class.
     */
    public void requestPayWayList(String orderNo) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        String url = "https://api.shop.example/api/basketOrderPay/getPaymentType";
        String json = getGson().toJson(params);
        postJson(url, json, new BasketResponseHandler() {
            @Override
            public void onFailure(Call call, Exception e, int requestCode) {
                EventBus.getDefault().post(new BasketPayWayListEvent(requestCode, null, e.getMessage()));
            }

            @Override
            public void parseBasketResponse(String response, int requestCode) {
                try {
                    PayWayResult result = JSON.parseObject(response, PayWayResult.class);
                    EventBus.getDefault().post(new BasketPayWayListEvent(requestCode, result, null));
                } catch (Exception ex) {
                    EventBus.getDefault().post(new BasketPayWayListEvent(requestCode, null, ex.getMessage()));
                }
            }
        });
    }

    /**
     * 订单取消
     */
    public void cancelOrder(String orderNo, String reason) {
        // Sends the order number and the cancel reason as form fields. The result payload is left
        // as an untyped Object.
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("cancelReason", reason);
        String url = "https://api.shop.example/api/basket/order/cancel";
        postForm(url, params, new BasketResponseHandler() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new BasketOrderCancelEvent(id, null, e.getMessage()));
            }

            @Override
            public void parseBasketResponse(String response, int requestCode) {
                try {
                    BaseResultNew<Object> result = getGson().fromJson(response, new TypeToken<BaseResultNew<Object>>() {
                    }.getType());
                    EventBus.getDefault().post(new BasketOrderCancelEvent(requestCode, result, null));
                } catch (Exception ex) {
                    EventBus.getDefault().post(new BasketOrderCancelEvent(requestCode, null, ex.getMessage()));
                }
            }
        });
    }

    /**
     * 订单确认收货
     */
    public void confirmReceipt(String orderNo) {
        // Form request carrying only the order number. Subscribers receive an untyped result.
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        String url = "https://api.shop.example/api/basket/order/confirmReceipt";
        postForm(url, params, new BasketResponseHandler() {
            @Override
            public void onFailure(Call call, Exception e, int requestCode) {
                EventBus.getDefault().post(new BasketOrderReceivedEvent(requestCode, null, e.getMessage()));
            }

            @Override
            public void parseBasketResponse(String response, int requestCode) {
                try {
                    BaseResultNew<Object> result = getGson().fromJson(response, new TypeToken<BaseResultNew<Object>>() {
                    }.getType());
                    EventBus.getDefault().post(new BasketOrderReceivedEvent(requestCode, result, null));
                } catch (Exception ex) {
                    EventBus.getDefault().post(new BasketOrderReceivedEvent(requestCode, null, ex.getMessage()));
                }
            }
        });
    }

    /**
     * Sends the order number and businessCenter as form fields. The returned data arrives inside
     * an untyped result.
     */
    public void requestAliPaySign(String orderNo, String businessCenter) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("businessCenter", businessCenter);
        String url = "https://api.shop.example/api/basketOrderPay/alipayOrderSign";
        postForm(url, params, new BasketResponseHandler() {
            @Override
            public void onFailure(Call call, Exception e, int requestCode) {
                EventBus.getDefault().post(new BasketAliPaySignEvent(requestCode, null, e.getMessage()));
            }

            @Override
            public void parseBasketResponse(String response, int requestCode) {
                try {
                    BaseResultNew<Object> result = getGson().fromJson(response, new TypeToken<BaseResultNew<Object>>() {
                    }.getType());
                    EventBus.getDefault().post(new BasketAliPaySignEvent(requestCode, result, null));
                } catch (Exception ex) {
                    EventBus.getDefault().post(new BasketAliPaySignEvent(requestCode, null, ex.getMessage()));
                }
            }
        });
    }

    /**
     * The only caller of postEncrypted. params are serialized to JSON with Gson, and the whole
     * string is then encrypted before sending.
     */
    public void payGuodun(Map<String, String> params) {
        String url = "https://api.shop.example/api/basketOrderPay/guodun";
        String json = getGson().toJson(params);
        postEncrypted(url, json, new BasketResponseHandler() {
            @Override
            public void onFailure(Call call, Exception e, int requestCode) {
                EventBus.getDefault().post(new BasketGDpayEvent(requestCode, null, e.getMessage()));
            }

            @Override
            public void parseBasketResponse(String response, int requestCode) {
                try {
                    BaseResultNew<Object> result = getGson().fromJson(response, new TypeToken<BaseResultNew<Object>>() {
                    }.getType());
                    EventBus.getDefault().post(new BasketGDpayEvent(requestCode, result, null));
                } catch (Exception ex) {
                    EventBus.getDefault().post(new BasketGDpayEvent(requestCode, null, ex.getMessage()));
                }
            }
        });
    }

    /**
     * 创建订单
     */
    public void createOrder(BasketOrderCreateRequest body) {
        // Posts the whole BasketOrderCreateRequest as JSON. The reply is a single
        // BasketCreateOrderItem.
        String url = "https://api.shop.example/api/basket/order/create";
        String json = getGson().toJson(body);
        postJson(url, json, new BasketResponseHandler() {
            @Override
            public void onFailure(Call call, Exception e, int requestCode) {
                EventBus.getDefault().post(new BasketOrderCreateEvent(requestCode, null, e.getMessage()));
            }

            @Override
            public void parseBasketResponse(String response, int requestCode) {
                try {
                    BaseResultNew<BasketCreateOrderItem> result = getGson().fromJson(response, new TypeToken<BaseResultNew<BasketCreateOrderItem>>() {
                    }.getType());
                    EventBus.getDefault().post(new BasketOrderCreateEvent(requestCode, result, null));
                } catch (Exception ex) {
                    EventBus.getDefault().post(new BasketOrderCreateEvent(requestCode, null, ex.getMessage()));
                }
            }
        });
    }

    /**
     * 立即购买
     */
    public void buyNow(BasketOrderCreateRequest body) {
        // Follows the same flow as createOrder against the buyNow endpoint and posts the same
        // BasketOrderCreateEvent type. Subscribers therefore cannot tell the two replies apart by
        // event type.
        String url = "https://api.shop.example/api/basket/order/buyNow";
        String json = getGson().toJson(body);
        postJson(url, json, new BasketResponseHandler() {
            @Override
            public void onFailure(Call call, Exception e, int requestCode) {
                EventBus.getDefault().post(new BasketOrderCreateEvent(requestCode, null, e.getMessage()));
            }

            @Override
            public void parseBasketResponse(String response, int requestCode) {
                try {
                    BaseResultNew<BasketCreateOrderItem> result = getGson().fromJson(response, new TypeToken<BaseResultNew<BasketCreateOrderItem>>() {
                    }.getType());
                    EventBus.getDefault().post(new BasketOrderCreateEvent(requestCode, result, null));
                } catch (Exception ex) {
                    EventBus.getDefault().post(new BasketOrderCreateEvent(requestCode, null, ex.getMessage()));
                }
            }
        });
    }

    /**
     * 向购物车添加商品
     */
    public void addCartItem(BasketShoppingCartItem body, int quantity) {
        // Delegates to saveCart with the item's store id converted to text, its goods id and cart
        // id, and quantity as the new goods count.
        saveCart(String.valueOf(body.storeId), body.goodsId, quantity, body.cartId);
    }


    /**
     * A map of Object lets numbers stay JSON numbers while storeId stays a string.
     */
    public void saveCart(String storeId, int goodsId, int goodsNum, int cartId) {
        Map<String, Object> param = new HashMap<>();
        param.put("storeId", storeId);
        param.put("goodsId", goodsId);
        param.put("goodsNum", goodsNum);
        // A cartId of zero or below is left out of the body. For example, saveCart("7", 12, 3, 0)
        // sends only storeId, goodsId and goodsNum, while cartId 45 adds "cartId":45.
        if (cartId > 0) {
            param.put("cartId", cartId);
        }
        String url = "https://api.shop.example/api/basket/cart/save";
        String json = getGson().toJson(param);
        postJson(url, json, new BasketResponseHandler() {
            @Override
            public void onFailure(Call call, Exception e, int requestCode) {
                EventBus.getDefault().post(new BasketCartInsertEvent(requestCode, null, e.getMessage()));
            }

            @Override
            public void parseBasketResponse(String response, int requestCode) {
                try {
                    BaseResult result = getGson().fromJson(response, new TypeToken<BaseResult>() {
                    }.getType());
                    EventBus.getDefault().post(new BasketCartInsertEvent(requestCode, result, null));
                } catch (Exception ex) {
                    EventBus.getDefault().post(new BasketCartInsertEvent(requestCode, null, ex.getMessage()));
                }
            }
        });
    }


    /**
     * Always asks for page 1 with a page size of 1000. Only that single page is requested, so the
     * cart is expected in one reply.
     */
    public void requestCartList(String storeId) {
        Map<String, Object> param = new HashMap<>();
        param.put("storeId", storeId);
        param.put("pageNo", 1);
        param.put("pageSize", 1000);
        String url = "https://api.shop.example/api/basket/cart/list";
        String json = getGson().toJson(param);
        postJson(url, json, new BasketResponseHandler() {
            @Override
            public void onFailure(Call call, Exception e, int requestCode) {
                EventBus.getDefault().post(new BasketCartListEvent(requestCode, null, e.getMessage()));
            }

            @Override
            public void parseBasketResponse(String response, int requestCode) {
                try {
                    BaseResultNew<BaseListResult<BasketShoppingCartItem>> result = getGson().fromJson(response, new TypeToken<BaseResultNew<BaseListResult<BasketShoppingCartItem>>>() {
                    }.getType());
                    EventBus.getDefault().post(new BasketCartListEvent(requestCode, result, null));
                } catch (Exception ex) {
                    EventBus.getDefault().post(new BasketCartListEvent(requestCode, null, ex.getMessage()));
                }
            }
        });
    }

    /**
     * The reply is parsed with fastjson into DefaultResult rather than with Gson.
     */
    public void addAddress(BasketAddressAddRequestBody body) {
        String url = "https://api.shop.example/api/member/address/insertAddrInfo";
        String json = getGson().toJson(body);
        postJson(url, json, new BasketResponseHandler() {
            @Override
            public void onFailure(Call call, Exception e, int requestCode) {
                EventBus.getDefault().post(new BasketAddressAddEvent(requestCode, null, e.getMessage()));
            }

            @Override
            public void parseBasketResponse(String response, int requestCode) {
                DefaultResult result = JSON.parseObject(response, DefaultResult.class);
                EventBus.getDefault().post(new BasketAddressAddEvent(requestCode, result, null));
            }
        });
    }

    public void updateAddress(final BasketAddressUpdateRequestBody body) {
        String url = "https://api.shop.example/api/member/address/updateAddrInfo";
        String json = getGson().toJson(body);
        postJson(url, json, new BasketResponseHandler() {
            @Override
            public void onFailure(Call call, Exception e, int requestCode) {
                EventBus.getDefault().post(new BasketAddressUpdateEvent(requestCode, null, e.getMessage()));
            }

            @Override
            public void parseBasketResponse(String response, int requestCode) {
                // The success event is tagged with the address id from the request body instead of
                // the request code, so subscribers can match it to the edited address. The failure
                // event still uses the request code.
                int id = body.getAddrId();
                DefaultResult result = JSON.parseObject(response, DefaultResult.class);
                EventBus.getDefault().post(new BasketAddressUpdateEvent(id, result, null));
            }
        });
    }

    /**
     * The int id is sent as a string form field.
     */
    public void deleteAddress(final int addrId) {
        Map<String, String> params = new HashMap<>();
        params.put("addrId", String.valueOf(addrId));
        String url = "https://api.shop.example/api/member/address/delAddr";
        postForm(url, params, new BasketResponseHandler() {
            @Override
            public void onFailure(Call call, Exception e, int requestCode) {
                EventBus.getDefault().post(new BasketAddressDeleteEvent(requestCode, null, e.getMessage()));
            }

            @Override
            public void parseBasketResponse(String response, int requestCode) {
                DefaultResult result = JSON.parseObject(response, DefaultResult.class);
                // As in updateAddress, success is keyed by addrId while failure is keyed by the
                // request code.
                EventBus.getDefault().post(new BasketAddressDeleteEvent(addrId, result, null));
            }
        });
    }

    /**
     * Sends the order number as a form field. The reply is one BasketOrderDetailItem.
     */
    public void requestOrderDetail(String orderNo) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        String url = "https://api.shop.example/api/basket/order/getOrderItem";
        postForm(url, params, new BasketResponseHandler() {
            @Override
            public void onFailure(Call call, Exception e, int requestCode) {
                EventBus.getDefault().post(new BasketOrderDetailEvent(requestCode, null, e.getMessage()));
            }

            @Override
            public void parseBasketResponse(String response, int requestCode) {
                try {
                    BaseResultNew<BasketOrderDetailItem> result = getGson().fromJson(response, new TypeToken<BaseResultNew<BasketOrderDetailItem>>() {
                    }.getType());
                    EventBus.getDefault().post(new BasketOrderDetailEvent(requestCode, result, null));
                } catch (Exception ex) {
                    EventBus.getDefault().post(new BasketOrderDetailEvent(requestCode, null, ex.getMessage()));
                }
            }
        });
    }

    public void requestOrderList(final BasketOrderListRequest request, boolean includeAftersales) {
        // Built with fastjson's JSONObject so keys are added one at a time and optional filters
        // can be left out.
        JSONObject params = new JSONObject();
        params.put("pageNo", request.pageNo);
        params.put("pageSize", request.pageSize);
        // Status 4 without after-sales asks for statuses 1, 2 and 4 together via orderStatusIn and
        // sends no orderStatus. It also writes the matching strings into request.orderStatusIn,
        // which changes the caller's object. Otherwise orderStatus is sent unless it is -1. For
        // example, status 4 with includeAftersales true sends "orderStatus":4, and status -1 sends
        // only the paging fields.
        if (!includeAftersales && request.orderStatus == 4) {
            request.orderStatusIn = new String[]{"1", "2", "4"};
            JSONArray array = new JSONArray();
            array.add(1);
            array.add(2);
            array.add(4);
            params.put("orderStatusIn", array);
        } else {
            if (request.orderStatus != -1) {
                params.put("orderStatus", request.orderStatus);
            }
        }
        BasketResponseHandler handler = new BasketResponseHandler() {
            @Override
            public void onFailure(Call call, Exception e, int requestCode) {
                Log.e("WEID", "requestOrderList onError ");
                // Both events use request.orderStatus as their id, so subscribers can match a
                // reply to the status they asked for.
                EventBus.getDefault().post(new BasketOrderListEvent(request.orderStatus, null, e.getMessage()));
            }

            @Override
            public void parseBasketResponse(String response, int requestCode) {
                BaseResultNew<BaseListResult<BasketOrderListItem>> result = getGson().fromJson(response, new TypeToken<BaseResultNew<BaseListResult<BasketOrderListItem>>>() {
                }.getType());
                EventBus.getDefault().post(new BasketOrderListEvent(request.orderStatus, result, null));

            }
        };
        String url = "https://api.shop.example/api/basket/order/list";
        // The JSONObject is serialized with fastjson and then sent through postJson like the other
        // JSON requests.
        postJson(url, params.toJSONString(), handler);
    }

    public void requestOrderStatusCount() {

        // Sends an empty form. The reply is a plain list of BasketOrderStatusCountItem, not a
        // paged BaseListResult.
        String url = "https://api.shop.example/api/basket/order/statisticsOrderStatusNum";
        Map<String, String> params = new HashMap<>();
        postForm(url, params, new BasketResponseHandler() {
            @Override
            public void onFailure(Call call, Exception e, int requestCode) {
                // The log tag and text are the same as in requestOrderList, so the message alone
                // does not show which request failed.
                Log.e("WEID", "requestOrderList onError ");
                EventBus.getDefault().post(new BasketOrderStatusCountEvent(requestCode, null, e.getMessage()));
            }

            @Override
            public void parseBasketResponse(String response, int requestCode) {
                BaseResultNew<ArrayList<BasketOrderStatusCountItem>> result = getGson().fromJson(response, new TypeToken<BaseResultNew<ArrayList<BasketOrderStatusCountItem>>>() {
                }.getType());
                EventBus.getDefault().post(new BasketOrderStatusCountEvent(requestCode, result, null));
            }
        });
    }

    /**
     * 获取收货地址列表
     */
    public void requestAddressList(BasketManageAddressRequest request){
        // Serializes the request with Gson and expects a paged list of BasketAddressItem.
        String url = "https://api.shop.example/api/member/address/getAddrList";
        String json = getGson().toJson(request);
        postJson(url, json, new BasketResponseHandler() {
            @Override
            public void onFailure(Call call, Exception e, int requestCode) {
                Log.e("WEID", "requestOrderList onError ");
                EventBus.getDefault().post(new BasketManageAddressListEvent(requestCode, null, e.getMessage()));
            }

            @Override
            public void parseBasketResponse(String response, int requestCode) {
                BaseResultNew<BaseListResult<BasketAddressItem>> result = getGson().fromJson(response, new TypeToken<BaseResultNew<BaseListResult<BasketAddressItem>>>() {
                }.getType());
                EventBus.getDefault().post(new BasketManageAddressListEvent(requestCode, result, null));
            }
        });
    }

    public void requestWeather(String cityCode) {
        Map<String, String> param = new HashMap<>();
        // The cityCode argument is sent under the key "cityName". The reply is a single
        // BasketWeatherItem.
        param.put("cityName", cityCode);
        String url = "https://api-no.shop.example/api/basketGoods/getWeather";
        postForm(url, param, new BasketResponseHandler() {
            @Override
            public void onFailure(Call call, Exception e, int requestCode) {
                EventBus.getDefault().post(new BasketWeatherEvent(requestCode, null, e.getMessage()));
            }

            @Override
            public void parseBasketResponse(String response, int requestCode) {
                try {
                    BaseResultNew<BasketWeatherItem> result = getGson().fromJson(response, new TypeToken<BaseResultNew<BasketWeatherItem>>() {
                    }.getType());
                    EventBus.getDefault().post(new BasketWeatherEvent(requestCode, result, null));
                } catch (Exception ex) {
                    EventBus.getDefault().post(new BasketWeatherEvent(requestCode, null, ex.getMessage()));
                }
            }
        });
    }
}
