/*
 * Builds the client's JSON requests and turns each reply into an EventBus event. A public request
 * method wraps its parameters in a request object with a header from defaultHeader(), or takes the
 * header-only JSON from defaultContent(). It serializes that object with fastjson or Gson and
 * hands the string to execute, which checks connectivity, then either encrypts the body or swaps
 * in a plain header depending on the URL prefix, and sends it through HttpManager. Most callbacks
 * parse the reply and post a result event, or a failure event with a null result and a message, so
 * screens learn outcomes only by subscribing. The header, request and content fields are scratch
 * state, rebuilt on each call through the single shared instance.
 */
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
import com.gd.mall.store.event.StoreGoodsListEvent;
import com.gd.mall.store.event.StoreMainInfoEvent;
import okhttp3.Call;
import com.gd.mall.bean.BaseResult;
import com.gd.mall.bean.CommonDetailRequestBody;
import com.gd.mall.bean.CouponRecordEvent;
import com.gd.mall.bean.CouponRecordRequest;
import com.gd.mall.bean.CouponRecordResult;
import com.gd.mall.bean.CreateOrderPayRequest;
import com.gd.mall.bean.CreateOrderPayRequestBody;
import com.gd.mall.bean.CreateOrderPayResult;
import com.gd.mall.bean.CreateOrderRequest;
import com.gd.mall.bean.CreateOrderRequestBody;
import com.gd.mall.bean.CreateOrderResult;
import com.gd.mall.bean.FarmProductResult;
import com.gd.mall.bean.FramProductListRequest;
import com.gd.mall.bean.FramProductListReuqestBoby;
import com.gd.mall.bean.GetSmsCodeRequest;
import com.gd.mall.bean.GetSmsCodeRequestBody;
import com.gd.mall.bean.GoodsAddCommentRequest;
import com.gd.mall.bean.GoodsAddCommentRequestBody;
import com.gd.mall.bean.GoodsCommentListRequest;
import com.gd.mall.bean.GoodsCommentListRequestBody;
import com.gd.mall.bean.GoodsCommentListResult;
import com.gd.mall.bean.GoodsSailRecordListRequest;
import com.gd.mall.bean.GoodsSailRecordListRequestBody;
import com.gd.mall.bean.GoodsSailRecordListResult;
import com.gd.mall.bean.LoadUserInfoResult;
import com.gd.mall.bean.OrderCancelRequest;
import com.gd.mall.bean.OrderCancelRequestBody;
import com.gd.mall.bean.OrderConfirmRequest;
import com.gd.mall.bean.OrderConfirmRequestBody;
import com.gd.mall.bean.OrderCountResult;
import com.gd.mall.bean.OrderDelayRequest;
import com.gd.mall.bean.OrderDelayRequestBody;
import com.gd.mall.bean.OrderPayRequest;
import com.gd.mall.bean.OrderPayRequestBody;
import com.gd.mall.bean.RecommendRecordRequest;
import com.gd.mall.bean.RecommendRecordRequestBody;
import com.gd.mall.bean.RecommendRecordResult;
import com.gd.mall.bean.RegisterRequest;
import com.gd.mall.bean.RegisterRequestBody;
import com.gd.mall.bean.RegisterResult;
import com.gd.mall.bean.ReturnOrderListEvent2;
import com.gd.mall.bean.ReturnOrderListRequest;
import com.gd.mall.bean.ReturnOrderListRequestBody;
import com.gd.mall.bean.ReturnOrderListResult;
import com.gd.mall.bean.ReturnOrderListResult2;
import com.gd.mall.bean.SellerTipListEvent;
import com.gd.mall.bean.SellerTipListRequest;
import com.gd.mall.bean.SellerTipListRequestBody;
import com.gd.mall.bean.SellerTipListResult;
import com.gd.mall.bean.ShowPaymentRequest;
import com.gd.mall.bean.ShowPaymentRequestBody;
import com.gd.mall.bean.SidNoLoginResult;
import com.gd.mall.event.CreateOrderEvent;
import com.gd.mall.event.CreateOrderPayEvent;
import com.gd.mall.event.FarmProductEvent;
import com.gd.mall.event.GetSmsCodeEvent;
import com.gd.mall.event.GoodsAddCommentEvent;
import com.gd.mall.event.GoodsCommentListEvent;
import com.gd.mall.event.GoodsSailRecordListEvent;
import com.gd.mall.event.LoadUserInfoEvent;
import com.gd.mall.event.OrderCancelEvent;
import com.gd.mall.event.OrderConfirmEvent;
import com.gd.mall.event.OrderCountEvent;
import com.gd.mall.event.OrderDelayEvent;
import com.gd.mall.event.OrderPayEvent;
import com.gd.mall.event.RecommendRecordEvent;
import com.gd.mall.event.RegisterEvent;
import com.gd.mall.event.ReturnOrderListEvent;
import com.gd.mall.event.ShowPaymentEvent;
import com.gd.mall.event.SidNoLoginEvent;
import com.tencent.bugly.crashreport.CrashReport;
import com.gd.mall.bean.AliPaySignRequest;
import com.gd.mall.bean.AliPaySignRequestBody;
import com.gd.mall.bean.AliPaySignResult;
import com.gd.mall.bean.BaseRequestNew;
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
import java.lang.reflect.Type;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.gd.mall.MainActivity;
import com.gd.mall.account.activity.LoginActivity;
import com.gd.mall.bean.AliAndWeiXinPayExpressSignRequest;
import com.gd.mall.bean.AliAndWeiXinPayExpressSignRequestBody;
import com.gd.mall.bean.AliPayRequest;
import com.gd.mall.bean.AliPayRequestBody;
import com.gd.mall.bean.AliPayResult;
import com.gd.mall.bean.CatListResultBodySon;
import com.gd.mall.bean.ChineseTradResult;
import com.gd.mall.bean.ChineseTraditionPageRequest;
import com.gd.mall.bean.ChineseTraditionPageRequestBody;
import com.gd.mall.bean.ChineseTraditionalListRequest;
import com.gd.mall.bean.ChinesetraditionPageResult;
import com.gd.mall.bean.GDMoneyPaySignRequest;
import com.gd.mall.bean.GDMoneyPaySignRequestBody;
import com.gd.mall.bean.GuoDunSignResult;
import com.gd.mall.bean.LuckyRecordListResult;
import com.gd.mall.bean.LuckyRecordRequest;
import com.gd.mall.bean.RYAddFriendRequest;
import com.gd.mall.bean.RYAddFriendRequestBody;
import com.gd.mall.bean.RYInfoListRequest;
import com.gd.mall.bean.RYInfoListRequestBody;
import com.gd.mall.bean.RYInfoListResult;
import com.gd.mall.bean.SelfSupportBannerListRequest;
import com.gd.mall.bean.SelfSupportBannerListRequestBody;
import com.gd.mall.bean.SelfSupportBannerListResult;
import com.gd.mall.bean.SelfSupportCategoryResult;
import com.gd.mall.bean.SelfSupportGoodsListRequest;
import com.gd.mall.bean.SelfSupportResult;
import com.gd.mall.bean.SelfSupportSearchRequestBody;
import com.gd.mall.bean.WeiXinPayRequest;
import com.gd.mall.bean.WeiXinPayRequestBody;
import com.gd.mall.bean.WeiXinPayResult;
import com.gd.mall.bean.WeiXinPaySignRequest;
import com.gd.mall.bean.WeiXinPaySignRequestBody;
import com.gd.mall.bean.WeiXinPaySignResult;
import com.gd.mall.event.AliPayResultEvent;
import com.gd.mall.event.BaseEventNew;
import com.gd.mall.event.ChineseTradEvent;
import com.gd.mall.event.ChineseTraditionPageResultEvent;
import com.gd.mall.event.GuoDunPaySignEvent;
import com.gd.mall.event.LuckyRecordListEvent;
import com.gd.mall.event.RYInfoListEvent;
import com.gd.mall.event.SelfSupportBannerListEvent;
import com.gd.mall.event.SelfSupportCategoryResultEvent;
import com.gd.mall.event.SelfSupportResultEvent;
import com.gd.mall.event.WeiXinPayResultEvent;
import com.gd.mall.event.WeiXinPaySignEvent;
import com.gd.mall.pay.bean.OrderAmountRequest;
import com.gd.mall.pay.bean.OrderAmountRequestBody;
import com.gd.mall.pay.bean.OrderAmountResult;
import com.gd.mall.pay.event.OrderAmountEvent;
import java.util.ArrayList;
import java.util.HashMap;
import com.gd.mall.account.event.ImgVerifyCodeResultEvent;
import com.gd.mall.bean.BaseListResult;
import com.gd.mall.bean.ConverRecordResultBody;
import com.gd.mall.bean.GDCoinRecordResultBody;
import com.gd.mall.bean.GoodsByProvinceEvent;
import com.gd.mall.bean.GoodsByProvinceRequestBody;
import com.gd.mall.bean.GoodsByProvinceResultBody;
import com.gd.mall.bean.IndexAreaPageEvent;
import com.gd.mall.bean.IndexAreaPageResultBoby;
import com.gd.mall.bean.LandRegionsEvent;
import com.gd.mall.bean.LandRegionsInfo;
import com.gd.mall.bean.NewSelfSupportRequest;
import com.gd.mall.bean.NewSelfSupportRequestBody;
import com.gd.mall.bean.NewSelfSupportResult;
import com.gd.mall.bean.NewSelfSupportTabRequest;
import com.gd.mall.bean.NewSelfSupportTabRequestBody;
import com.gd.mall.bean.NewSelfSupportTabResult;
import com.gd.mall.bean.NotEnoughEvent;
import com.gd.mall.bean.NotEnoughRequestBody;
import com.gd.mall.bean.NotEnoughResultBody;
import com.gd.mall.bean.PaymentRecordResultBody;
import com.gd.mall.bean.ProductListRequest;
import com.gd.mall.bean.ProductListRequestBody;
import com.gd.mall.bean.ProductListResult;
import com.gd.mall.bean.SelfSupportBannerRequest;
import com.gd.mall.bean.SelfSupportBannerRequestBody;
import com.gd.mall.bean.SelfSupportBannerResult;
import com.gd.mall.bean.UserPayRecord;
import com.gd.mall.bean.WeiXinPayResultBody;
import com.gd.mall.bean.WithdrawDetailResultBody;
import com.gd.mall.event.CancelPayRecordEvent;
import com.gd.mall.event.ConverRecordDetailEvent;
import com.gd.mall.event.ConvertGoldToShoppingEvent;
import com.gd.mall.event.GDCoinRecordDetailEvent;
import com.gd.mall.event.NewSelfSupportResultEvent;
import com.gd.mall.event.PaymentRecordDetailEvent;
import com.gd.mall.event.ProductListResultEvent;
import com.gd.mall.event.SelfSupportBannerResultEvent;
import com.gd.mall.event.SelfSupportTabListResultEvent;
import com.gd.mall.event.UserPayRecordEvent;
import com.gd.mall.event.WXPayCodeEvent;
import com.gd.mall.event.WithDrawDetailEvent;
import com.gd.mall.event.WithDrawEvent;
import java.util.List;
import com.gd.mall.bean.CashListResult;
import com.gd.mall.bean.CurrentMonthCashListRequestBody;
import com.gd.mall.bean.GetConsumeResultBody;
import com.gd.mall.bean.GetCurrentMonthCashResultBody;
import com.gd.mall.bean.GetStatisticsResultBody;
import com.gd.mall.bean.LeagueApplyBody;
import com.gd.mall.bean.OrderDetailNewResultBody;
import com.gd.mall.bean.PreOrderCancelResultBody;
import com.gd.mall.bean.QualityGoodsBody;
import com.gd.mall.event.CheckOrderPayEvent;
import com.gd.mall.event.ConsumeConfirmEvent;
import com.gd.mall.event.FactoryContactInfo;
import com.gd.mall.event.FactoryContactListEvent;
import com.gd.mall.event.GetConsumeEvent;
import com.gd.mall.event.GetCurrentMonthCashListEvent;
import com.gd.mall.event.GetStatisticsEvent;
import com.gd.mall.event.LeagueApplyEvent;
import com.gd.mall.event.LeagueIsApplyEvent;
import com.gd.mall.event.LogisticsAddEvent;
import com.gd.mall.event.LogisticsInfo;
import com.gd.mall.event.LogisticsListEvent;
import com.gd.mall.event.OrderDetailNewEvent;
import com.gd.mall.event.PreOrderCancelEvent;
import com.gd.mall.event.QualityGoodsEvent;
import com.gd.mall.event.QueryQrcodeTransferNoPayEvent;
import com.gd.mall.event.ResetTradePwdEvent;
import com.gd.mall.event.ReturnOrderCancelEvent;
import com.gd.mall.bean.ActiveGoodsItem;
import com.gd.mall.bean.BannerGoodsResultBody;
import com.gd.mall.bean.CatListResultBody;
import com.gd.mall.bean.ClassificationGoodsItem;
import com.gd.mall.bean.OrderTrackInfo;
import com.gd.mall.bean.PopADListResult;
import com.gd.mall.bean.QFZQListResult;
import com.gd.mall.bean.StoreCatItem;
import com.gd.mall.bean.TransactionDetailsRequestBody;
import com.gd.mall.bean.WithdrawUserInfoResultBody;
import com.gd.mall.event.ActiveGoodsEvent;
import com.gd.mall.event.ActiveRuleEvent;
import com.gd.mall.event.CheckBusinessPayeeRightEvent;
import com.gd.mall.event.ClassificationGoodsEvent;
import com.gd.mall.event.CouponCatEvent;
import com.gd.mall.event.CouponGoodsEvent;
import com.gd.mall.event.EditUserInfoEvent;
import com.gd.mall.event.GetCalGoldWithdrawEvent;
import com.gd.mall.event.GetCatIDEvent;
import com.gd.mall.event.GetOrderTrackInfoEvent;
import com.gd.mall.event.PopADEvent;
import com.gd.mall.event.QFZQGoodsEvent;
import com.gd.mall.event.RequestBannerGoodsEvent;
import com.gd.mall.event.WithDrawUserInfoEvent;
import java.util.Map;

/**
 * Api请求工具类
 */

public class ApiUtils {
    /**
     * Created eagerly when the class loads. The private constructor therefore reads the device MAC
     * once, before any request is built, and getInstance hands out this same object to every
     * caller. No lazy creation or locking is involved, because the static initializer has already
     * run by the time any method can be called.
     */
    private static ApiUtils mInstance = new ApiUtils();
    /**
     * Always true, so execute always takes the branch that either encrypts the body or replaces
     * the header. It is public and static, so other classes can read it to learn whether request
     * bodies are being rewritten.
     */
    public static final boolean IS_PARAM_ENCRYPT = true;
    /**
     * Parsed once by getMediaType and then reused for every JSON post that execute sends through
     * PostBuilder.
     */
    private okhttp3.MediaType mediaType;
    /**
     * Holds the serialized header-only request built by defaultContent. defaultContent clears it
     * through resetValues before checking it, so each call produces fresh JSON with the current
     * time and session id rather than reusing an older string.
     */
    private String content;
    /**
     * The last header built by defaultHeader or getNoEncyptHeader. Every call to either method
     * overwrites it, so it reflects whichever header was built most recently, on any request.
     */
    private Header header;
    /**
     * A header-plus-empty-body request that defaultRequest builds lazily and defaultContent
     * serializes. resetValues drops it, which makes the next defaultRequest call build a new one
     * with a new header.
     */
    private DefaultRequest defaultRequest;
    /**
     * Timestamp and session id captured whenever a header is built. They are refreshed together by
     * defaultContent, defaultHeader and getNoEncyptHeader, so after any of those calls they match
     * the most recent header.
     */
    private String mCurTime;
    private String mCurSid;
    /**
     * Created on first use by getGson and then shared by all Gson-based request serialization and
     * reply parsing in this class.
     */
    private Gson mGson;

    /**
     * Wi-Fi hardware address, read once in the constructor and copied into every header built
     * afterwards. It is null when the read failed or produced no output, and in that case every
     * header carries that null.
     */
    private String mMac;

    /**
     * Runs while the static singleton field initializes. The shell read inside getDeviceMac
     * therefore happens during class loading, on whichever thread first touches ApiUtils.
     */
    private ApiUtils() {
        mMac = getDeviceMac();
    }

    public static ApiUtils getInstance() {
        return mInstance;
    }

    /**
     * Produces the JSON for requests that need only a header and an empty DefaultBody. Because
     * resetValues runs first, content is always null at the check below. That means a new
     * DefaultRequest, with a new timestamp and the current session id, is built and serialized
     * with fastjson on every call.
     */
    private String defaultContent() {
        resetValues();
        // These two assignments are overwritten again inside defaultHeader, which defaultRequest
        // calls a moment later. The header that is actually sent carries the values read there.
        mCurTime = getCurrentTime();
        mCurSid = getSidValue();
        if (content == null) {
            content = JSON.toJSONString(defaultRequest());
        }
        return content;
    }

    /**
     * Public, so callers can force the next defaultContent or defaultRequest call to rebuild
     * everything. It clears only the three cached objects and leaves mCurTime, mCurSid and mMac as
     * they were.
     */
    public void resetValues() {
        content = null;
        defaultRequest = null;
        header = null;
    }

    /**
     * Returns the SDK level as a decimal string; level 28, for example, becomes "28". Both header
     * builders prefix it with "Android ", giving "Android 28" as the header's first argument.
     */
    private String getAndroidOSVersion() {
        return String.valueOf(android.os.Build.VERSION.SDK_INT);
    }

    /**
     * Creates a new formatter on each call, so no SimpleDateFormat instance is shared between
     * threads. The pattern gives a fourteen-digit stamp running from year to second, in the
     * device's default time zone.
     */
    private String getCurrentTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Lazily creates one default-configured Gson instance. Objects serialized through it use their
     * field names exactly as declared, and map bodies use their keys exactly as written.
     */
    public Gson getGson() {
        if (null == mGson) {
            mGson = new Gson();
        }
        return mGson;
    }

    /**
     * Reads the wlan0 hardware address by running cat on its sysfs file and keeping the first
     * line, trimmed. Any exception, such as an unreadable file or a failed exec, is printed and
     * leaves the result null. Empty output also returns null, because storage is only set when a
     * line arrives.
     */
    private String getDeviceMac() {
        Process process = null;
        LineNumberReader bufferedReader = null;
        String storage = null, line = "";
        try {
            // Runtime.exec starts a separate process. Its standard output is read below, and the
            // process is destroyed in the finally block whether the read succeeded or not.
            process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader inputStreamReader = new InputStreamReader(process.getInputStream());
            bufferedReader = new LineNumberReader(inputStreamReader);
            // The loop stops after the first non-null line or at the end of the stream, so at most
            // one line is kept.
            while (line != null) {
                line = bufferedReader.readLine();
                if (line != null) {
                    storage = line.trim();
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return storage;
    }

    /**
     * Returns the session id that MyApplication currently holds. It is read afresh for every
     * header, so a login or logout that changes the sid shows up in the very next request.
     */
    private String getSidValue() {
        return MyApplication.getSid();
    }

    /**
     * Builds the header that execute may later encrypt the body under. It holds the OS string, the
     * device id from CommonUtils, the current stamp, the session id, the MAC and the trailing
     * constant. It also stores the header in the header field and refreshes mCurTime and mCurSid.
     */
    private Header defaultHeader() {
        mCurTime = getCurrentTime();
        mCurSid = getSidValue();

        header = new EncyptHeader("Android " + getAndroidOSVersion(), CommonUtils.getDeviceId(MyApplication.getInstance()), mCurTime, mCurSid, mMac,
            16);
        return header;
    }

    /**
     * Has the same fields as defaultHeader, but is a plain Header without the trailing constant.
     * execute uses it to replace the header of any request whose URL does not start with the main
     * http host prefix.
     */
    private Header getNoEncyptHeader() {
        mCurTime = getCurrentTime();
        mCurSid = getSidValue();

        header = new Header("Android " + getAndroidOSVersion(), CommonUtils.getDeviceId(MyApplication.getInstance()), mCurTime, mCurSid, mMac);
        return header;
    }

    /**
     * Returns the cached DefaultRequest, building it from a new header and an empty body when none
     * is cached. If the stored header's session id is empty, it is read again from MyApplication,
     * so a sid set after the header was built is still sent.
     */
    private DefaultRequest defaultRequest() {
        if (defaultRequest == null) {
            defaultRequest = new DefaultRequest(defaultHeader(), new DefaultBody());
        }
        // TextUtils.isEmpty treats null and "" alike, so either one triggers the refill. If
        // MyApplication still has no sid, the header's value stays empty.
        if (TextUtils.isEmpty(defaultRequest.getHeader().getSid())) {
            final Header hd = defaultRequest.getHeader();
            hd.setSid(getSidValue());
            defaultRequest.setHeader(hd);
        }
        return defaultRequest;
    }

    /**
     * The JSON content type with a UTF-8 charset, parsed on first use and cached in mediaType.
     */
    private okhttp3.MediaType getMediaType() {
        if (mediaType == null) {
            mediaType = okhttp3.MediaType.parse("application/json;charset=utf-8");
        }
        return mediaType;
    }

    //okhttp实现的网络请求
    private void execute(String url, String jsonString, final HttpCallback callback) {
        // The central JSON sender. When offline, it posts NetWorkErrorEvent and shows a toast, and
        // the callback is never called, so the request's own event is not posted. Otherwise it
        // reparses jsonString with fastjson, rewrites it, and lets PostBuilder run the call, with
        // results arriving only through callback.
        if (isNetworkAvailable()) {
            Log.i("okhttp", "请求地址：" + url);
            // The builder gets its URL and media type first. Its content is set only after the
            // JSON has been rewritten below.
            PostBuilder builder = HttpManager.post().setUrl(url).setMediaType(getMediaType());
            // The serialized request is reparsed into a mutable JSONObject so that the body or
            // header can be swapped before sending. If parsing yields null, no content is set on
            // the builder at all.
            JSONObject jsonObject = JSONObject.parseObject(jsonString);
            if (null != jsonObject) {
                if (IS_PARAM_ENCRYPT) {
                    // requests to the main server get an encrypted body, others a plain header
                    if (url.startsWith("http://api.shop.example")) {
                        // A missing or empty body object is left as it is. Header-only requests
                        // from defaultContent therefore go to the main host with their empty body
                        // unencrypted, while still getting the JSON flag below.
                        JSONObject body = jsonObject.getJSONObject("body");
                        if (body != null && !body.isEmpty()) {
                            String bodyContent = body.toJSONString();
                            // DesUtils turns the body's JSON text into a string. The body is
                            // replaced only when encrypt returns a non-empty string; when it
                            // returns null or empty, the original body object is sent as it was.
                            String encryptContent = DesUtils.encrypt(bodyContent);
                            if(!TextUtils.isEmpty(encryptContent)){
                                jsonObject.put("body", encryptContent.trim());
                            }
                        }
                        // The JSON flag is set for every request to the main http host, whether or
                        // not the body was replaced above.
                        builder.setJson(true);
                    } else {
                        // The header the caller built is discarded and replaced with a fresh plain
                        // header. Its timestamp therefore records the moment of sending, not the
                        // moment the request object was built.
                        jsonObject.put("header", JSONObject.toJSON(getNoEncyptHeader()));
                    }
                }
                // The rewritten JSON, holding either the encrypted body or the replaced header, is
                // what the builder sends.
                builder.setContent(jsonObject.toString());
            }
            // The call runs through HttpManager's builder and reports back through callback.
            // Subscribers hear about this request only through the events that the callback posts.
            builder.build().execute(callback);
        } else {
            EventBus.getDefault().post(new NetWorkErrorEvent());
            Toast.makeText(MyApplication.getAppContext(), "网络中断，请稍后再试！", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Uploads a single file as multipart form data, using its own OkHttp call instead of
     * PostBuilder. Unlike the JSON overload, the offline path only shows the toast and posts no
     * NetWorkErrorEvent, and no header or session id is attached.
     */
    private void execute(String url, File file, final HttpCallback callback) {
        if (isNetworkAvailable()) {
            Log.i("okhttp", "请求地址：" + url);

            //日志拦截器
            StethoInterceptor stethoInterceptor = new StethoInterceptor();
            // Derived from HttpManager's client through newBuilder, so it keeps that client's
            // configuration. It adds the Stetho network interceptor and 10-second read, write and
            // connect timeouts for the upload.
            okhttp3.OkHttpClient okHttpClient = HttpManager.getInstance().getClient()
                    .newBuilder()
                    .addNetworkInterceptor(stethoInterceptor)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .build();


            // The FORM type makes the request body multipart/form-data, which is the encoding used
            // to send a file alongside form fields.
            okhttp3.MultipartBody.Builder builder = new okhttp3.MultipartBody.Builder()
                    .setType(okhttp3.MultipartBody.FORM);
            if (file != null) {
                okhttp3.RequestBody fileBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/*"), file);
                builder.addFormDataPart("logfile", file.getName(), fileBody);
            }


            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url(url)
                    .post(builder.build())
                    .build();

            // enqueue runs the request on OkHttp's dispatcher threads, so both callback methods
            // below run off the calling thread.
            okhttp3.Call call = okHttpClient.newBuilder().build().newCall(request);

            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    // Network-level failures, such as a refused connection or a timeout, reach
                    // onError with the IOException and id 0.
                    if (callback != null) {
                        callback.onError(call, e, 0);
                    }
                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                    try {
                        // A 2xx reply passes the body text with id 0. Any other status passes the
                        // HTTP reason phrase with id -1, and it goes to onResponse rather than
                        // onError, so a callback must check the id to tell the two apart.
                        if (response.isSuccessful()) {
                            if (callback != null) {
                                callback.onResponse(response.body().string(), 0);
                            }
                        } else {
                            if (callback != null) {
                                callback.onResponse(response.message(), -1);
                            }
                        }
                    } finally {
                        // The body is closed in finally, so the connection is released even if the
                        // callback throws while handling the reply.
                        response.body().close();
                    }
                }
            });
        } else {
            Toast.makeText(MyApplication.getAppContext(), "网络中断，请稍后再试！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the username, the password and the fixed third body value "1" to the main http host,
     * so the body is encrypted before sending. Both the reply, parsed as DefaultResult, and any
     * network error are delivered as LoginEvent.
     */
    public void requestLogin(String username, String password) {
        String url = "http://api.shop.example/api/phone/login";
        String jsonRequest = JSON.toJSONString(new LoginRequest(defaultHeader(), new LoginRequestBody(username, password, "1")));

        execute(url, jsonRequest, new HttpCallback2() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int EventId) {
                EventBus.getDefault().post(new LoginEvent(EventId, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int EventId) {
                // fastjson maps the reply onto DefaultResult. A malformed reply throws here, and
                // no LoginEvent is posted for it.
                DefaultResult result = JSON.parseObject(response, DefaultResult.class);
                EventBus.getDefault().post(new LoginEvent(EventId, result, null));
            }
        });
    }

    /**
     * Sends only the header and an empty body; the session id in the header is the only
     * identifying value. This method does not itself clear any local login state; that is left to
     * whoever handles LogoutEvent.
     */
    public void requestLogout() {
        String url = "http://api.shop.example/api/phone/loginOut";

        execute(url, defaultContent(), new HttpCallback2() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int EventId) {
                EventBus.getDefault().post(new LogoutEvent(EventId, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int EventId) {
                DefaultResult result = JSON.parseObject(response, DefaultResult.class);
                EventBus.getDefault().post(new LogoutEvent(EventId, result, null));
            }
        });
    }

    /**
     * The body is final because the success callback reads its cat_id and echoes it in
     * SearchEvent, letting a subscriber match results to the category it asked for. The failure
     * event passes null in that place instead.
     */
    public void requestSearch(final  SearchRequestBody body) {
        String url = "http://api-no.shop.example/api/goods/search";
        String jsonRequest = JSON.toJSONString(new SearchRequest(defaultHeader(), body));
        execute(url, jsonRequest, new HttpCallback2() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int EventId) {
                EventBus.getDefault().post(new SearchEvent(EventId, null, e.getMessage(), null));
            }

            @Override
            public void onResponse(String response, int EventId) {
                SearchResult result = JSON.parseObject(response, SearchResult.class);
                EventBus.getDefault().post(new SearchEvent(EventId, result, null, body.getCat_id()));
            }
        });
    }

    /**
     * Works like requestSearch, but for non-direct goods. The reply is parsed with Gson through a
     * TypeToken so that NonSelfSerachResult survives erasure, and the cat_id is echoed in the same
     * way.
     */
    public void requestNonSelfSearch(final SearchNonSelfRequestBody body) {
        String url = "http://api-no.shop.example/api/goods/searchNonDirectGoods";
        String jsonRequest = JSON.toJSONString(new SearchNonSelfRequest(defaultHeader(), body));
        execute(url, jsonRequest, new HttpCallback2() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int EventId) {
                EventBus.getDefault().post(new NonSelfSearchEvent(EventId, null, e.getMessage(), null));
            }

            @Override
            public void onResponse(String response, int EventId) {
                BaseResultNew<NonSelfSerachResult> result = getGson().fromJson(response, new TypeToken<BaseResultNew<NonSelfSerachResult>>() {}.getType());
                EventBus.getDefault().post(new NonSelfSearchEvent(EventId, result, null, body.getCat_id()));
            }
        });
    }

    /**
     * Removes zero-valued price and source fields from the serialized text before sending. Each
     * pattern includes its comma. For example, {"cat_id":3,"start_price":0,"x":1} becomes
     * {"cat_id":3,"x":1}, and {"end_price":0,"x":1} becomes {"x":1}. The matching is literal
     * against fastjson's compact output.
     */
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
        // The final JSON is logged at error level under the tag CouponRequest, after all three
        // removals have been applied.
        Log.e("CouponRequest", jsonRequest);
        execute(url, jsonRequest, new HttpCallback2() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int EventId) {
                // Failure and success share SearchEvent with requestSearch and
                // requestSupplyChainSearch, but use the constructor without a category id.
                EventBus.getDefault().post(new SearchEvent(EventId, null,  e.getMessage()));
            }

            @Override
            public void onResponse(String response, int EventId) {
                SearchResult result = JSON.parseObject(response, SearchResult.class);
                EventBus.getDefault().post(new SearchEvent(EventId, result, null));
            }
        });
    }

    /**
     * Uses the same request shape and the same three literal removals as requestCouponSearch, sent
     * to the commonActive endpoint. Its results also arrive as SearchEvent without a category id,
     * so a subscriber can only tell the two apart by which request it last sent.
     */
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
                EventBus.getDefault().post(new SearchEvent(EventId, null,  e.getMessage()));
            }

            @Override
            public void onResponse(String response, int EventId) {
                SearchResult result = JSON.parseObject(response, SearchResult.class);
                EventBus.getDefault().post(new SearchEvent(EventId, result, null));
            }
        });
    }

    /**
     * Header-only request. The reply is parsed with Gson into HomePageResult, while most
     * neighbouring calls use fastjson.
     */
    public void requestHomePage() {
        String url = "http://api-no.shop.example/api/indexpage/indexV3";

        execute(url, defaultContent(), new HttpCallback2() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int EventId) {
                EventBus.getDefault().post(new HomePageEvent(EventId, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int EventId) {
                HomePageResult result = getGson().fromJson(response, HomePageResult.class);
                EventBus.getDefault().post(new HomePageEvent(EventId, result, null));
            }
        });
    }

    /**
     * Header-only request. A reply that fastjson cannot parse is not dropped: the catch branch
     * posts the raw response text as the event message, with a null result.
     */
    public void requestHomeFlashSaleGoods() {
        String url = "http://api-no.shop.example/api/goods/xsqgGoods";
        execute(url, defaultContent(), new HttpCallback2() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int EventId) {
                EventBus.getDefault().post(new HomeFlashSaleGoodsEvent(EventId, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int EventId) {
                try {
                    HomeFlashSaleResult result = JSON.parseObject(response, HomeFlashSaleResult.class);
                    EventBus.getDefault().post(new HomeFlashSaleGoodsEvent(EventId, result, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new HomeFlashSaleGoodsEvent(EventId, null, response));
                }
            }
        });
    }

    /**
     * Header-only request to the main http host, so the session id in the header is what selects
     * the member. The reply arrives as UserInfoEvent.
     */
    public void requestUserInfo() {
        String url = "http://api.shop.example/api/member/load";

        execute(url, defaultContent(), new HttpCallback2() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int EventId) {
                EventBus.getDefault().post(new UserInfoEvent(EventId, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int EventId) {
                UserInfoResult result = JSON.parseObject(response, UserInfoResult.class);
                EventBus.getDefault().post(new UserInfoEvent(EventId, result, null));
            }
        });
    }

    /**
     * All three password strings go to the server unchanged. This method does not compare the new
     * value with the confirmation; any such check is left to the caller or the server.
     */
    public void requestUpdateUserPwd(String oldPassword, String newPassword, String confirmPassword) {
        String url = "http://api.shop.example/api/member/updatePwd";
        String jsonRequest = JSON.toJSONString(new UpdatePwdRequest(defaultHeader(), new UpdatePasswordRequestBody(oldPassword, newPassword, confirmPassword)));

        execute(url, jsonRequest, new HttpCallback2() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int EventId) {
                EventBus.getDefault().post(new UpdateUserPwdEvent(EventId, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int EventId) {
                DefaultResult result = JSON.parseObject(response, DefaultResult.class);
                EventBus.getDefault().post(new UpdateUserPwdEvent(EventId, result, null));
            }
        });
    }

    /**
     * The caller's UserInfo object is used directly as the request body, so every field it
     * serializes is sent, including ones the caller did not change.
     */
    public void requestUpdateUserInfo(UserInfo userInfo) {
        String url = "http://api.shop.example/api/member/updateMember";
        String jsonRequest = JSON.toJSONString(new UpdateUserInfoRequest(defaultHeader(), userInfo));

        execute(url, jsonRequest, new HttpCallback2() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int EventId) {
                EventBus.getDefault().post(new UpdateUserInfoEvent(EventId, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int EventId) {
                DefaultResult result = JSON.parseObject(response, DefaultResult.class);
                EventBus.getDefault().post(new UpdateUserInfoEvent(EventId, result, null));
            }
        });
    }

    /**
     * The first of three address lookups. It fetches the province list, then requestCityInfo takes
     * a chosen province id, then requestRegionInfo takes a city id. All three parse RegionResult
     * but post different events, so each picker level listens separately.
     */
    public void requestProvinceInfo() {
        String url = "http://api-no.shop.example/api/phone/province";

        execute(url, defaultContent(), new HttpCallback2() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int EventId) {
                EventBus.getDefault().post(new ProvinceInfoEvent(EventId, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int EventId) {
                RegionResult result = JSON.parseObject(response, RegionResult.class);
                EventBus.getDefault().post(new ProvinceInfoEvent(EventId, result, null));
            }
        });
    }

    /**
     * provinceId is normally taken from an entry returned by requestProvinceInfo, and the result
     * arrives as CityInfoEvent.
     */
    public void requestCityInfo(int provinceId) {
        String url = "http://api-no.shop.example/api/phone/city";
        String jsonRequest = JSON.toJSONString(new CityInfoRequest(defaultHeader(), new CityInfoRequestBody(provinceId)));

        execute(url, jsonRequest, new HttpCallback2() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int EventId) {
                EventBus.getDefault().post(new CityInfoEvent(EventId, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int EventId) {
                RegionResult result = JSON.parseObject(response, RegionResult.class);
                EventBus.getDefault().post(new CityInfoEvent(EventId, result, null));
            }
        });
    }

    /**
     * cityId is taken from a requestCityInfo result, and the reply arrives as RegionInfoEvent.
     */
    public void requestRegionInfo(int cityId) {
        String url = "http://api-no.shop.example/api/phone/region";
        String jsonRequest = JSON.toJSONString(new RegionInfoRequest(defaultHeader(), new RegionInfoRequestBody(cityId)));
        execute(url, jsonRequest, new HttpCallback2() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int EventId) {
                EventBus.getDefault().post(new RegionInfoEvent(EventId, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int EventId) {
                RegionResult result = JSON.parseObject(response, RegionResult.class);
                EventBus.getDefault().post(new RegionInfoEvent(EventId, result, null));
            }
        });
    }

    /**
     * Header-only request with no paging fields. The reply arrives as GoodsListEvent, keyed by the
     * callback id.
     */
    public void requestGoodsList() {
        String url = "http://api-no.shop.example/api/goods/goodsList";
        execute(url, defaultContent(), new HttpCallback2() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int EventId) {
                EventBus.getDefault().post(new GoodsListEvent(EventId, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int EventId) {
                GoodsListResult result = JSON.parseObject(response, GoodsListResult.class);
                EventBus.getDefault().post(new GoodsListEvent(EventId, result, null));
            }
        });
    }

    /**
     * The goods id is the only body field. The raw response is logged after the event has been
     * posted, so a subscriber that throws on the posting thread can stop the log line from
     * running.
     */
    public void requestGoodsInfo(int goodsId) {
        String url = "http://api-no.shop.example/api/goods/goodsInfo";
        String jsonRequest = JSON.toJSONString(new GoodsInfoRequest(defaultHeader(), new GoodsInfoRequestBody(goodsId)));

        execute(url, jsonRequest, new HttpCallback2() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int EventId) {
                EventBus.getDefault().post(new GoodsInfoEvent(EventId, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int EventId) {
                GoodsInfoResult result = JSON.parseObject(response, GoodsInfoResult.class);
                EventBus.getDefault().post(new GoodsInfoEvent(EventId, result, null));
                Log.e("GoodsInfo-->", response);
            }
        });
    }



    //============ 订单列表 ================
    public void requestOrderList(String status,int page,int count,int id){
        // status, page and count go into the body together with id as the post type. The body is
        // sent to the main http host, so it is encrypted.
        String url = "http://api.shop.example/api/order/orderList";
        // The callbacks' own int parameter is also named id and hides the method parameter. This
        // copy is what lets both events carry the caller's list type instead of the callback id.
        int postType = id;
        String jsonContent = JSON.toJSONString(new OrderListRequest(defaultHeader(),new OrderListRequestBody(status,page,count,postType)));
        execute(url,jsonContent,new HttpCallback2(){

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("DEVTAG","requestOrderList onError ");
                EventBus.getDefault().post(new OrderListEvent(postType,null,e.getMessage()));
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
        // Header-only request for the member's balance. The reply arrives as MoneyBalanceEvent
        // with the callback id.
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
        // Uses the same path as requestSign, but over the http main host. execute therefore keeps
        // this request's original header and sets the JSON flag, while requestSign's https address
        // has its header replaced. Results arrive as DailySignEvent rather than SignResultEvent.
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
        // Uses the same path as requestSignRecord. This http variant posts GetSignedEvent with
        // GetSingedResult, while the https one posts SignRecordResultEvent.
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
        // catalogId may be null or empty, which lists every favorite. The page and row paging
        // values go into the body unchanged.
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
                // TextUtils.isEmpty is true for both null and "", and either one marks the event
                // as coming from the all-favorites list. Otherwise setFrom is never called on the
                // event.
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
        // The catalog request carries a header and no body object.
        String jsonContent = JSON.toJSONString(new CollectGoodsCatalogRequest(defaultHeader()));
        execute(url,jsonContent,new HttpCallback2(){

            @Override
            public void onError(Call call, Exception e, int id) {
                EventBus.getDefault().post(new CollectGoodsCatalogEvent(id,null,e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                CollectGoodsCatalogResp resp = JSON.parseObject(response, CollectGoodsCatalogResp.class);
                // resCode 1 is the only value treated as success. For any other code, or a null
                // parse result, the event gets a fixed Chinese message instead of the server's own
                // description.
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
        // The goods id is the body's only field, and CollectResult carries the reply to
        // CollectionGoodsAddEvent.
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
        // The id is captured by the callbacks, whose own int parameter is named callbackId. Both
        // events therefore carry the id of the favorite being removed, and a subscriber can drop
        // that row.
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
        // Store details come from the api-no host, which keeps the body readable and gets a plain
        // header in execute. The reply arrives as StoreMainInfoEvent.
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
        // page and row are paging values passed through unchanged. The list comes back as
        // CollectionStoreListResult.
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
        // Adding and removing a store favorite post separate event types, so a screen can tell
        // which of the two actions finished.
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
        // The reply is parsed as DefaultResult and delivered as CollectionStoreDeleteEvent with
        // the callback id.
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
    public void requestStoreGoodsList(int page,int row,int storeId,int tagType){
        // The event carries the original tagType, not the mapped keyword, so subscribers still see
        // the tab they asked for.
        String url = "http://api-no.shop.example/api/goods/tagGoodsList";
        // map the tab type to the tag value the server expects
        int keyword;
        // Worked through: tagType 11 or 23 sends keyword 9, tagType 21 sends keyword 10, and any
        // other value, say 5, is sent unchanged as 5.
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

    /**
     * Unlike requestStoreGoodsList, the tag id and keyword go to the server unmapped. tagType is
     * not sent at all; it only rides along in StoreGoodsListEvent, so both store-goods requests
     * can feed one subscriber.
     */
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
        // Header-only request; the session id in the header decides whose addresses come back.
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
        // Loads one address by its id. The event uses the callback id, not addrId.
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
        // The caller fills AddressAddRequestBody, and this method sends it unchanged.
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
                // The success event is keyed by the updated address id read from the body, not by
                // the callback id.
                int addrId = body.getAddrId();
                DefaultResult result = JSON.parseObject(response, DefaultResult.class);
                EventBus.getDefault().post(new AddressUpdateEvent(addrId,result,null));
            }
        });
    }

    //============== 删除地址 ================
    public void requestAddressDelete(int id){
        // The address id is captured by the success callback, whose parameter is named callbackId,
        // so its event carries the id of the deleted address.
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
        // Order details and logistics queries both post OrderDetailEvent. The last constructor
        // argument, ORDER_DETIAL or POST_STATU, tells subscribers which one arrived. The failure
        // constructor takes the message in place of a result.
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
        // The parameters arrive as (code, trankNo), but the body constructor takes them as
        // (trankNo, code).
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
        // page and row are passed through as paging values, and the reply arrives as
        // MoneyRecordEvent.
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




    /**
     * 查询优惠券
     *
     * @param commonPageInfo 请求body参数
     */
    public void requestCouponRecord(CommonDetailRequestBody commonPageInfo) {
        // The caller's page body is sent as it is. CouponRecordEvent carries the callback id on
        // both paths.
        String url = "http://api.shop.example/api/member/selectCoupon";

        String requestContent = JSON.toJSONString(new CouponRecordRequest(defaultHeader(), commonPageInfo));
        execute(url, requestContent, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new CouponRecordEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                CouponRecordResult result = JSON.parseObject(response, CouponRecordResult.class);
                EventBus.getDefault().post(new CouponRecordEvent(type, result, null));
            }
        });
    }


    /**
     * 查询消息列表
     *
     * @param commonPageInfo 请求body参数
     */
    public void requestNotifyMessage(SellerTipListRequestBody commonPageInfo) {
        // SellerTipListRequestBody is sent unchanged, and the reply arrives as SellerTipListEvent.
        String url = "http://api.shop.example/api/personal/listNotifyMessage";
        String requestContent = JSON.toJSONString(new SellerTipListRequest(defaultHeader(), commonPageInfo));
        execute(url, requestContent, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new SellerTipListEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                SellerTipListResult result = JSON.parseObject(response, SellerTipListResult.class);
                EventBus.getDefault().post(new SellerTipListEvent(type, result, null));
            }
        });
    }

    /**
     * 查询我的推荐记录
     *
     * @param currentPage 页数
     */
    public void requestRecommend(int currentPage) {
        // Only currentPage is passed in. The reply comes back as RecommendRecordResult in a
        // RecommendRecordEvent.
        String url = "http://api.shop.example/api/member/myRecommend";

        String content = JSON.toJSONString(new RecommendRecordRequest(defaultHeader(), new RecommendRecordRequestBody(currentPage)));
        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new RecommendRecordEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                RecommendRecordResult result = JSON.parseObject(response, RecommendRecordResult.class);
                EventBus.getDefault().post(new RecommendRecordEvent(type, result, null));
            }
        });
    }


    /**
     * 查询农产品列表
     *
     * @param currentPage 页数
     */
    public void requestFarmProductList(int currentPage, int pageSize, int categoryCode) {
        // The body constructor takes page, size and category code in the order given. The goods
        // come from the api-no host with a readable body.
        String url = "http://api-no.shop.example/api/goods/ntsx";
        String content = JSON.toJSONString(new FramProductListRequest(defaultHeader(), new FramProductListReuqestBoby(currentPage, pageSize, categoryCode)));
        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new FarmProductEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                FarmProductResult result = JSON.parseObject(response, FarmProductResult.class);
                EventBus.getDefault().post(new FarmProductEvent(type, result, null));
            }
        });
    }

    /**
     * 获取订单数量
     */
    public void requestOrderCount() {
        // content is final so that the success callback can include the exact request JSON when it
        // reports a resCode other than 1.
        String url = "http://api.shop.example/api/order/orderCount";

        final String content = defaultContent();
        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new OrderCountEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                OrderCountResult result = JSON.parseObject(response, OrderCountResult.class);
                // A parsed reply with a code other than 1 is reported to the crash reporter with
                // the server's description and the request JSON, and the event is still posted. A
                // null result skips the report.
                if (result != null && result.getResCode() != 1) {
                    CrashReport.postCatchedException(new Throwable("requestOrderCount" + result.getResDesc() + "--->" + content));
                }
                EventBus.getDefault().post(new OrderCountEvent(type, result, null));
            }
        });
    }

    /**
     * 延长收货
     *
     * @param orderId 订单Id
     * @param type    回传给事件的类型
     */
    public void requestOrderDelay(int orderId, final int type) {
        // Both events carry the caller's type rather than the callback id, so a list can tell
        // which action the reply belongs to.
        String url = "http://api.shop.example/api/order/rogDelay";

        String content = JSON.toJSONString(new OrderDelayRequest(defaultHeader(), new OrderDelayRequestBody(orderId)));

        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int id) {
                EventBus.getDefault().post(new OrderDelayEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                DefaultResult result = JSON.parseObject(response, DefaultResult.class);
                EventBus.getDefault().post(new OrderDelayEvent(type, result, null));
            }
        });
    }

    /**
     * 取消订单
     *
     * @param orderId      订单Id
     * @param cancelReason 取消原因
     * @param type         成功时回传给事件的类型
     */
    public void requestOrderCancel(int orderId, String cancelReason, final int type) {
        // cancelReason is sent unchanged alongside the order id.
        String url = "http://api.shop.example/api/order/orderCancel";

        String content = JSON.toJSONString(new OrderCancelRequest(defaultHeader(), new OrderCancelRequestBody(orderId, cancelReason)));

        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int id) {
                EventBus.getDefault().post(new OrderCancelEvent(id, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                DefaultResult result = JSON.parseObject(response, DefaultResult.class);
                // The success event carries the caller's type.
                EventBus.getDefault().post(new OrderCancelEvent(type, result, null));
            }
        });
    }

    /**
     * 订单支付，请求与响应内容保存在 GlobalState 中
     */
    public void requestOrderPay(String export, String sid, String role, String bank) {
        // All four strings go into the pay body as given.
        String url = "http://api.shop.example/api/order/pay";

        String postContent = JSON.toJSONString(new OrderPayRequest(defaultHeader(), new OrderPayRequestBody(export, sid, role, bank)));

        // The request JSON is kept in GlobalState before sending, and the raw reply is stored
        // there before parsing. Other code can therefore read the last pay exchange.
        GlobalState.orderPayRequest  = postContent;
        execute(url, postContent, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new OrderPayEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                GlobalState.orderPayResponse  = response;
                DefaultResult result = JSON.parseObject(response, DefaultResult.class);
                EventBus.getDefault().post(new OrderPayEvent(type, result, null));
            }
        });
    }

    /**
     * 确认收货
     */
    public void requestOrderConfirm(int sid, final int type) {
        // The order id parameter is named sid here and is the body's only field. type is echoed in
        // both events.
        String url = "http://api.shop.example/api/order/rogConfirm";

        String content = JSON.toJSONString(new OrderConfirmRequest(defaultHeader(), new OrderConfirmRequestBody(sid)));

        // The callback is built first so that the request can be logged before execute is called.
        HttpCallback2 callback = new HttpCallback2() {

            @Override
            public void onFailure(Call call, Exception exception, int id) {
                EventBus.getDefault().post(new OrderConfirmEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                // The raw reply is written to the file log before it is parsed.
                FileLogger.logError("WEID", "requestOrderConfirm response=" + response);
                DefaultResult result = JSON.parseObject(response, DefaultResult.class);
                EventBus.getDefault().post(new OrderConfirmEvent(type, result, null));
            }
        };

        FileLogger.logError("WEID", "requestOrderConfirm content=" + content + ";status=" + type);
        execute(url, content, callback);
    }


    /**
     * 商品评论列表
     */
    public void requestGoodsCommentList(final GoodsCommentListRequestBody requestBody) {
        // requestBody is final because both callbacks echo its grade, which lets a subscriber
        // route results to the matching rating tab.
        final String url = "http://api-no.shop.example/api/goods/commentList";

        String content = JSON.toJSONString(new GoodsCommentListRequest(defaultHeader(), requestBody));

        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new GoodsCommentListEvent(type, null, exception.getMessage(), requestBody.getGrade()));
            }

            @Override
            public void onSuccess(String response, int type) {
                GoodsCommentListResult result = JSON.parseObject(response, GoodsCommentListResult.class);
                EventBus.getDefault().post(new GoodsCommentListEvent(type, result, null, requestBody.getGrade()));
            }
        });


    }


    /**
     * 商品销售记录列表
     */
    public void requestGoodsSailRecordList(int currentPage, int pageSize, int goodsId) {
        // The paging values and the goods id go into the body in that order.
        String url = "http://api-no.shop.example/api/goods/saleRecordList";

        String content = JSON.toJSONString(new GoodsSailRecordListRequest(defaultHeader(), new GoodsSailRecordListRequestBody(currentPage, pageSize, goodsId)));

        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new GoodsSailRecordListEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                GoodsSailRecordListResult result = JSON.parseObject(response, GoodsSailRecordListResult.class);
                EventBus.getDefault().post(new GoodsSailRecordListEvent(type, result, null));
            }
        });
    }

    /**
     * 获取没有登陆的sid
     */
    public void requestSidNoLogin() {
        // Obtains a session id for a visitor who has not logged in, sending only the default
        // header.
        String url = "http://api-no.shop.example/api/phone/noLoginSid";

        String content = defaultContent();
        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new SidNoLoginEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                // A reply that fastjson cannot parse is sent to the crash reporter with its raw
                // text, and a failure event with the exception message follows. Subscribers
                // therefore get exactly one event from a successful network call.
                try {
                    SidNoLoginResult result = JSON.parseObject(response, SidNoLoginResult.class);

                    EventBus.getDefault().post(new SidNoLoginEvent(type, result, null));
                } catch (Exception e) {
                    CrashReport.postCatchedException(new Throwable("获取sid请求-->" + response));
                    EventBus.getDefault().post(new SidNoLoginEvent(type, null, e.getMessage()));
                }
            }
        });
    }


    /**
     * 会员注册
     */
    public void requestRegister(RegisterRequestBody requestBody) {
        // The caller's RegisterRequestBody is sent unchanged. fastRegister posts the same
        // RegisterEvent type.
        String url = "http://api.shop.example/api/phone/register";

        String content = JSON.toJSONString(new RegisterRequest(defaultHeader(), requestBody));

        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new RegisterEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                RegisterResult result = JSON.parseObject(response, RegisterResult.class);
                EventBus.getDefault().post(new RegisterEvent(type, result, null));
            }
        });
    }


    /**
     * 生成订单
     *
     * @param requestBody 请求参数body字段
     */
    public void requestCreateOrder(CreateOrderRequestBody requestBody) {
        // Creates an order from the cart; the caller builds the body.
        String url = "http://api.shop.example/api/cart/create_order";

        String content = JSON.toJSONString(new CreateOrderRequest(defaultHeader(), requestBody));

        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new CreateOrderEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                CreateOrderResult result = JSON.parseObject(response, CreateOrderResult.class);
                EventBus.getDefault().post(new CreateOrderEvent(type, result, null));
            }
        });
    }


    /**
     * 获取支付参数
     *
     * @param orderId 订单号
     */
    public void requestShowPayment(int orderId) {
        String url = "http://api.shop.example/api/cart/show_payment";

        // content is stored in GlobalState before sending.
        final String content = JSON.toJSONString(new ShowPaymentRequest(defaultHeader(), new ShowPaymentRequestBody(orderId)));
        GlobalState.showPaymentRequest = content;
        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {

                EventBus.getDefault().post(new ShowPaymentEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                try {
                    DefaultResult result = JSON.parseObject(response, DefaultResult.class);
                    // The raw reply is stored only after parsing succeeds. If fastjson throws,
                    // GlobalState keeps the previous reply and the event carries the raw text as
                    // its message.
                    GlobalState.showPaymentResponse = response;
                    EventBus.getDefault().post(new ShowPaymentEvent(type, result, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new ShowPaymentEvent(type, null, response));
                }
            }
        });
    }


    /**
     * 读取会员信息
     */
    public void requestLoadUserInfo() {
        String url = "http://api.shop.example/api/member/loadUserInfo";


        // content is final so that the crash report below can include the request JSON.
        final String content = defaultContent();
        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new LoadUserInfoEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                try {
                    LoadUserInfoResult result = JSON.parseObject(response, LoadUserInfoResult.class);
                    // A non-1 resCode is reported with the server's description and the request,
                    // then the event is posted anyway. A parse exception is reported with the raw
                    // reply and posted as a failure carrying the exception message.
                    if (result != null && result.getResCode() != 1) {
                        CrashReport.postCatchedException(new Throwable("requestLoadUserInfo--->" + result.getResDesc() + "--->" + content));
                    }
                    EventBus.getDefault().post(new LoadUserInfoEvent(type, result, null));
                } catch (Exception e) {
                    CrashReport.postCatchedException(new Throwable("读取会员信息请求-->" + response));
                    EventBus.getDefault().post(new LoadUserInfoEvent(type, null, e.getMessage()));
                }
            }
        });
    }


    /**
     * 注册取验证码
     *
     * @param mobile            手机号码
     * @param codeVerifyCaptcha 图形验证码
     */
    public void requestRegisterSMSCode(String mobile, String codeVerifyCaptcha) {
        String url = "http://api.shop.example/api/member/registerCode";


        // The mobile number and the image captcha text are the two body fields.
        String content = JSON.toJSONString(new GetSmsCodeRequest(defaultHeader(), new GetSmsCodeRequestBody(mobile, codeVerifyCaptcha)));

        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new GetSmsCodeEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                DefaultResult result = JSON.parseObject(response, DefaultResult.class);
                EventBus.getDefault().post(new GetSmsCodeEvent(type, result, null));
            }
        });
    }

    /**
     * 创建需要支付的订单
     *
     * @param bodyParams 请求参数body字段
     */
    public void requestCreateOrderPay(CreateOrderPayRequestBody bodyParams) {
        // The request is stored in GlobalState before sending, and the reply is stored there
        // before it is parsed, so it is kept even when parsing then throws.
        String url = "http://api.shop.example/api/order/create";

        String content = JSON.toJSONString(new CreateOrderPayRequest(defaultHeader(), bodyParams));
        GlobalState.createOrderPayRequest = content;
        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new CreateOrderPayEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                GlobalState.createOrderPayResponse = response;
                CreateOrderPayResult result = JSON.parseObject(response, CreateOrderPayResult.class);
                EventBus.getDefault().post(new CreateOrderPayEvent(type, result, null));
            }
        });
    }

    /**
     * 添加评论
     */
    public void requestGoodsAddComment(GoodsAddCommentRequestBody bodyParams) {
        // The reply is parsed as BaseResult and delivered as GoodsAddCommentEvent.
        String url = "http://api.shop.example/api/goods/addComment";

        String content = JSON.toJSONString(new GoodsAddCommentRequest(defaultHeader(), bodyParams));

        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new GoodsAddCommentEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                BaseResult result = JSON.parseObject(response, BaseResult.class);
                EventBus.getDefault().post(new GoodsAddCommentEvent(type, result, null));
            }
        });
    }



    /**
     * 查询退货单列表
     */
    public void requestReturnOrderList(int pageNum, int pageSize, final int status) {
        // Both list variants send the same body to the same address and differ only in result
        // class and event type. The success event here is keyed by the caller's status.
        String url = "http://api.shop.example/api/order/returnsOrderList";

        String content = JSON.toJSONString(new ReturnOrderListRequest(defaultHeader(), new ReturnOrderListRequestBody(pageNum, pageSize)));

        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new ReturnOrderListEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                ReturnOrderListResult result = JSON.parseObject(response, ReturnOrderListResult.class);
                EventBus.getDefault().post(new ReturnOrderListEvent(status, result, null));
            }
        });
    }

    /**
     * Parses into ReturnOrderListResult2 and posts ReturnOrderListEvent2, keyed by status on
     * success. A screen can subscribe to this shape without receiving the other variant's events.
     */
    public void requestReturnOrderList2(int pageNum, int pageSize, final int status) {
        String url = "http://api.shop.example/api/order/returnsOrderList";

        String content = JSON.toJSONString(new ReturnOrderListRequest(defaultHeader(), new ReturnOrderListRequestBody(pageNum, pageSize)));

        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new ReturnOrderListEvent2(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                ReturnOrderListResult2 result = JSON.parseObject(response, ReturnOrderListResult2.class);
                EventBus.getDefault().post(new ReturnOrderListEvent2(status, result, null));
            }
        });
    }

    /**
     * 接口管理
     */
    /**
     * 请求售后退款或退货
     */
    public void requestReturnApply(ReturnApplyRequestBody body)
    {
        // Wraps the caller's body with the shared header, then serializes it with fastjson.
        ReturnApplyRequest request = new ReturnApplyRequest(defaultHeader(), body);
        // The https address below does not match execute's encryption prefix, so this body goes
        // out readable and the header is replaced with a plain one.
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
        // Created before parsing so that a usable object comes back whatever the reply contains.
        ReturnApplyResult result = new ReturnApplyResult();
        try
        {
            org.json.JSONObject root = JsonUtils.parseJsonObject(response);
            // getInt and getString throw when a key is missing, and the catch below then returns
            // whatever was set so far. For example, a reply with resCode 2 but no data keeps code
            // 2 and its description, with data left unset.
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
        // The https address skips encryption, so execute replaces the header built by
        // defaultContent with a plain one.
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
        // Like requestPayCode, this https address keeps a readable body and gets a plain header.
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
        // Header-only request to the https host; the reply is parsed with Gson rather than
        // fastjson.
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

    /**
     * The reply is parsed as AliPaySignResult and arrives as AliPaySignEvent, keyed by the
     * callback id.
     */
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
        // The card serial number rides along with the amount, and that field is what distinguishes
        // this body from requestAliPaySign's.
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

    /**
     * Because execute is bypassed, no connectivity check, header, session id or encryption is
     * applied; the file is the whole request.
     */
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
        // Sent to the cart_buy address over https, so the header is replaced in execute. The
        // reply, parsed as ProductBuyNowResult, arrives as ProductBuyNowEvent.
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
        // userName identifies the account, and all three strings are sent unchanged.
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
        // Both strings go into the body as given, and the outcome arrives as ResetPwdSMSCodeEvent,
        // parsed as BaseResult.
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
        // Uncommented orders share OrderListEvent with requestOrderList, so listType is what
        // separates this list from the status-filtered ones.
        WaitCommentRequest request = new WaitCommentRequest(defaultHeader(), new WaitCommentRequestBody(pufNum, pufSize));
        String content = JSON.toJSONString(request);
        execute("https://api.shop.example/api/order/uncommentedOrderList", content, new HttpCallback2() {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                EventBus.getDefault().post(new OrderListEvent(listType, null, e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id)
            {
                OrderListResult result = JSON.parseObject(response, OrderListResult.class);
                // The success event is keyed by listType, not by the callback id, as is the one
                // onError posts.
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
        // Posts SignResultEvent, whereas requestDailySign hits the same path over http and posts
        // DailySignEvent.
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
        // Uses the same path as requestGetSigned, but over https and with its own result class.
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
        // The reply arrives as PayWayResultEvent, keyed by the callback id.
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
        // Header-only request; the recharge variant sends no cart serial.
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
        // The string becomes the body's single cart-id field.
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
        // body.getLeagueStoreType() is read inside the callbacks when they run, so a change made
        // to the body object before the reply arrives shows up in the event.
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
        // local_store is on the api-no host, so execute keeps the body readable and replaces the
        // header.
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
        // BaseRequestNew wraps any body. Here Gson serializes it, so field names follow the body
        // class as declared.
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
        // Gson is not used here; fastjson serializes SettledStoreRequest.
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

    //Service api请求的公共入口
    /**
     * 请求支付宝支付信息签名
     *
     * @param orderNo   订单编号
     * @param payAmount 待支付的金额
     */
    public void requestAliPay(String orderNo, String payAmount) {
        // Each request follows the same shape. It builds a body wrapped with defaultHeader(),
        // serializes it, and calls execute. On success it posts an event carrying (resCode, parsed
        // result, null). On failure it posts (errorCode, null, message). Results reach the UI only
        // through EventBus.
        String address = "https://api.shop.example/api/order/alipayOrderSign";
        // orderNo and payAmount are strings passed through unchanged.
        AliPayRequest aliPayRequest = new AliPayRequest(defaultHeader(), new AliPayRequestBody(orderNo, payAmount));
        String content = JSON.toJSONString(aliPayRequest);
        HttpCallback2 httpCallback = new HttpCallback2() {

            @Override
            public void onSuccess(String response, int resCode) {
                AliPayResult aliPayResult = JSON.parseObject(response, AliPayResult.class);
                EventBus.getDefault().post(new AliPayResultEvent(resCode, aliPayResult, null));
            }

            @Override
            public void onFailure(Call call, Exception e, int errorCode) {
                EventBus.getDefault().post(new AliPayResultEvent(errorCode, null, e.getMessage()));
            }
        };
        execute(address, content, httpCallback);
    }

    /**
     * 获取微信sign
     *
     * @param totalFee 需支付的金额
     */
    public void requestWeiXinSign(double totalFee) {
        // The amount goes in as a double here, while the order sign requests take payAmount as a
        // String. The result is posted as WeiXinPaySignEvent, separate from WeiXinPayResultEvent.
        String address = "https://api.shop.example/api/member/weixinSign";
        WeiXinPaySignRequest weiXinPaySignRequest = new WeiXinPaySignRequest(defaultHeader(), new WeiXinPaySignRequestBody(totalFee));
        String content = JSON.toJSONString(weiXinPaySignRequest);
        HttpCallback2 httpCallback = new HttpCallback2() {

            @Override
            public void onSuccess(String response, int resCode) {
                // If parsing or posting throws, the stack trace is printed and a
                // WeiXinPaySignEvent is posted with a null result and the exception message.
                try {
                    WeiXinPaySignResult weiXinPaySignResult = JSON.parseObject(response, WeiXinPaySignResult.class);
                    EventBus.getDefault().post(new WeiXinPaySignEvent(resCode, weiXinPaySignResult, null));
                } catch (Exception e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new WeiXinPaySignEvent(resCode, null, e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call call, Exception e, int errorCode) {
                EventBus.getDefault().post(new WeiXinPaySignEvent(errorCode, null, e.getMessage()));
            }
        };
        execute(address, content, httpCallback);
    }

    /**
     * 请求微信支付信息签名
     *
     * @param orderNo   订单编号
     * @param payAmount 待支付的金额
     */
    public void requestWeiXinPay(String orderNo, String payAmount) {
        // Same shape as requestAliPay: an order number and an amount string, with the reply parsed
        // as WeiXinPayResult.
        String address = "https://api.shop.example/api/order/weixinOrderSign";
        WeiXinPayRequest weiXinPayRequest = new WeiXinPayRequest(defaultHeader(), new WeiXinPayRequestBody(orderNo, payAmount));
        String content = JSON.toJSONString(weiXinPayRequest);
        HttpCallback2 httpCallback = new HttpCallback2() {

            @Override
            public void onSuccess(String response, int resCode) {
                WeiXinPayResult weiXinPayResult = JSON.parseObject(response, WeiXinPayResult.class);
                EventBus.getDefault().post(new WeiXinPayResultEvent(resCode, weiXinPayResult, null));
            }

            @Override
            public void onFailure(Call call, Exception e, int errorCode) {
                EventBus.getDefault().post(new WeiXinPayResultEvent(errorCode, null, e.getMessage()));
            }
        };
        execute(address, content, httpCallback);
    }

    /**
     * 请求服务首页信息
     */
    public void requestSelfSupportIndex() {
        String address = "https://api-no.shop.example/api/goods/zyIndex";
        // The index request sends only defaultContent(), with no request-specific body fields.
        String content = defaultContent();
        HttpCallback2 httpCallback = new HttpCallback2() {

            @Override
            public void onSuccess(String response, int resCode) {
                // The raw reply is written to the file log before it is parsed.
                FileLogger.logError("WEID", "requestSelfSupportIndex response =" + response);
                SelfSupportResult selfSupportResult = JSON.parseObject(response, SelfSupportResult.class);
                EventBus.getDefault().post(new SelfSupportResultEvent(resCode, selfSupportResult, null));
            }

            @Override
            public void onFailure(Call call, Exception e, int errorCode) {
                EventBus.getDefault().post(new SelfSupportResultEvent(errorCode, null, e.getMessage()));
            }
        };
        execute(address, content, httpCallback);
    }

    /**
     * 请求服务首页的各个列表数据
     *
     * @param typeCode 类别主键
     * @param pageNo   页数
     * @param pageSize 每页数量
     */
    public void requestSelfSupportBannerList(int typeCode, int pageNo, int pageSize) {
        String address = "https://api-no.shop.example/api/goods/zyTypeGoods";
        // The body fields are ordered typeCode, pageNo, pageSize, matching this method's
        // parameters.
        SelfSupportBannerListRequestBody body = new SelfSupportBannerListRequestBody(typeCode, pageNo, pageSize);
        SelfSupportBannerListRequest request = new SelfSupportBannerListRequest(defaultHeader(), body);
        String content = JSON.toJSONString(request);
        HttpCallback2 httpCallback = new HttpCallback2() {

            @Override
            public void onSuccess(String response, int resCode) {
                FileLogger.logError("WEID", "requestSelfSupportBannerList response=" + response);
                SelfSupportBannerListResult selfSupportBannerListResult = JSON.parseObject(response, SelfSupportBannerListResult.class);
                EventBus.getDefault().post(new SelfSupportBannerListEvent(resCode, selfSupportBannerListResult, null));
            }

            @Override
            public void onFailure(Call call, Exception e, int errorCode) {
                EventBus.getDefault().post(new SelfSupportBannerListEvent(errorCode, null, e.getMessage()));
            }
        };
        execute(address, content, httpCallback);
    }

    public void requestSelfSupportGoodsList(SelfSupportSearchRequestBody body) {
        // SelfSupportSearchRequestBody comes from the caller and is wrapped as it is.
        String address = "https://api-no.shop.example/api/goods/zyGoods";
        SelfSupportGoodsListRequest request = new SelfSupportGoodsListRequest(defaultHeader(), body);
        // This request and its response use getGson() instead of fastjson, and the cat_id
        // stripping below depends on the exact text it produces. `"cat_id":0,` with no spaces is
        // matched literally, and every occurrence is removed. `{"a":1,"cat_id":0,"b":2}` becomes
        // `{"a":1,"b":2}`. `{"a":1,"cat_id":0}` is sent unchanged because no comma follows.
        String content = getGson().toJson(request);
        // 去掉值为0的cat_id字段
        content = content.contains("\"cat_id\":0,") ? content.replace("\"cat_id\":0,", "") : content;
        HttpCallback2 httpCallback = new HttpCallback2() {

            @Override
            public void onSuccess(String response, int resCode) {
                FileLogger.logError("WEID", "requestSelfSupportGoodsList response=" + response);
                // The goods search result is posted as a SelfSupportBannerListEvent, the same type
                // requestSelfSupportBannerList posts. A subscriber gets both results and cannot
                // tell them apart by event type, so only one of these requests should be in flight
                // for a given screen.
                SelfSupportBannerListResult selfSupportBannerListResult = getGson().fromJson(response, SelfSupportBannerListResult.class);
                EventBus.getDefault().post(new SelfSupportBannerListEvent(resCode, selfSupportBannerListResult, null));
            }

            @Override
            public void onFailure(Call call, Exception e, int errorCode) {
                EventBus.getDefault().post(new SelfSupportBannerListEvent(errorCode, null, e.getMessage()));
            }
        };
        execute(address, content, httpCallback);
    }

    /**
     * 请求服务分类数据
     */
    public void requestSelfSupportCategory() {
        String address = "https://api-no.shop.example/api/goods/zyCategoryV3";
        // Like the index request, this sends only defaultContent(). The store-specific variant is
        // requestStoreCategory.
        String content = defaultContent();
        HttpCallback2 httpCallback = new HttpCallback2() {

            @Override
            public void onSuccess(String response, int resCode) {
                FileLogger.logError("WEID", "requestSelfSupportCategory response =" + response);
                SelfSupportCategoryResult selfSupportCategoryResult = JSON.parseObject(response, SelfSupportCategoryResult.class);
                EventBus.getDefault().post(new SelfSupportCategoryResultEvent(resCode, selfSupportCategoryResult, null));
            }

            @Override
            public void onFailure(Call call, Exception e, int errorCode) {
                EventBus.getDefault().post(new SelfSupportCategoryResultEvent(errorCode, null, e.getMessage()));
            }
        };
        execute(address, content, httpCallback);
    }

    public void requestStoreCategory(String storeId) {
        // This uses the same endpoint as requestSelfSupportCategory. Only the body differs: a
        // storeId map sent through Gson instead of defaultContent().
        String address = "https://api-no.shop.example/api/goods/zyCategoryV3";
        // The single key storeId is serialized by Gson as written.
        HashMap<String, Object> body = new HashMap<>();
        body.put("storeId", storeId);
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), body);
        String content = getGson().toJson(request);
        HttpCallback2 httpCallback = new HttpCallback2() {

            @Override
            public void onSuccess(String response, int resCode) {
                SelfSupportCategoryResult selfSupportCategoryResult = JSON.parseObject(response, SelfSupportCategoryResult.class);
                // This posts the same SelfSupportCategoryResultEvent type as
                // requestSelfSupportCategory, so store and general category results arrive on one
                // channel.
                EventBus.getDefault().post(new SelfSupportCategoryResultEvent(resCode, selfSupportCategoryResult, null));
            }

            @Override
            public void onFailure(Call call, Exception e, int errorCode) {
                EventBus.getDefault().post(new SelfSupportCategoryResultEvent(errorCode, null, e.getMessage()));
            }
        };
        execute(address, content, httpCallback);
    }

    /**
     * Login state is cleared for every resCode before the check, so any code that reaches here
     * logs the user out. Only 30 also shows the re-login dialog; other codes are just logged.
     */
    public void doException(final Context context, int resCode) {
        MyApplication.setLogin(false);
        MyApplication.initLoginState();
        // 30：登录失效
        if (resCode == BaseResultNew.RESULT_RELOGIN_CODE) {
            // The context must be an Activity. The positive button casts it to finish the current
            // screen, and any other context type throws ClassCastException there.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("重新登录")
                    .setMessage("登录失效，请重新登录")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ((Activity) context).finish();
                            // This runs after finish(). It still works because the finished
                            // Activity object remains a usable context for startActivity.
                            gotoLoginActivity(context);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Cancelling opens MainActivity without finishing the current screen.
                            // setCancelable(false) below means one of the two buttons is the only
                            // way out of the dialog.
                            Intent intent = new Intent(context, MainActivity.class);
                            context.startActivity(intent);
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            // Any other code is only logged under the WEID tag; no dialog is shown.
            Log.e("WEID", "doException resCode =" + resCode);
        }
    }

    /**
     * Opens LoginActivity from the given context. doException calls it after finishing the current
     * screen.
     */
    public void gotoLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Static, and uses the application context, so it can be called without an Activity. It
     * returns false when there is no connectivity service, no active network, or the active
     * network is not connected.
     */
    public static boolean isNetworkAvailable() {
        // The application context keeps this usable from static code and from background threads.
        Context context = MyApplication.getAppContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // 获取网络连接管理的对象
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // isConnected already requires the CONNECTED state, so the inner check repeats it;
            // both must hold for the method to return true.
            if (info != null && info.isConnected()) {
                // 判断当前网络是否已经连接
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    public void requestCatList(int catId) {
        // catId is boxed into the map as an Integer, so Gson writes it as a number: 12, for
        // example, gives "catId":12.
        HashMap<String, Object> body = new HashMap<>();
        body.put("catId", catId);
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), body);
        // This body is a plain map keyed "catId" and serialized with Gson, so the key appears
        // exactly as written.
        String content = getGson().toJson(request);
        HttpCallback2 httpCallback = new HttpCallback2() {

            @Override
            public void onSuccess(String response, int resCode) {
                try {
                    // The anonymous TypeToken subclass keeps the generic argument
                    // CatListResultBodySon at runtime. Without it, Gson would not know the body
                    // type to build.
                    BaseResultNew<CatListResultBodySon> body = getGson().fromJson(response, new TypeToken<BaseResultNew<CatListResultBodySon>>() {
                    }.getType());
                    EventBus.getDefault().post(new BaseEventNew(resCode, body, null));
                } catch (Exception e) {
                    // A parse failure is still posted with the success resCode but a null body and
                    // the exception message. Subscribers must check the body for null, not just
                    // the code.
                    EventBus.getDefault().post(new BaseEventNew(resCode, null, e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call call, Exception e, int errorCode) {
                EventBus.getDefault().post(new BaseEventNew(errorCode, null, e.getMessage()));
            }
        };
        execute("https://api-no.shop.example/api/goodsCat/getCatList", content, httpCallback);
    }

    /**
     * 请求抽奖成功动态列表
     *
     * @param pageNo   页码
     * @param pageSize 每页条目数
     */
    public void requestLuckDipRecordList(int pageNo, int pageSize) {
        String address = "https://api-no.shop.example/api/indexpage/luckydipRecords";
        // Unlike the other requests, the paging values go straight into the request object rather
        // than into a separate body object.
        LuckyRecordRequest request = new LuckyRecordRequest(defaultHeader(), pageNo, pageSize);
        String content = JSON.toJSONString(request);
        HttpCallback2 httpCallback = new HttpCallback2() {

            @Override
            public void onSuccess(String response, int resCode) {
                FileLogger.logError("WEID", "requestLuckDipRecordList response=" + response);
                // As with requestWeiXinSign, a parse failure posts a LuckyRecordListEvent with a
                // null result and the exception message.
                try {
                    LuckyRecordListResult luckyRecordListResult = JSON.parseObject(response, LuckyRecordListResult.class);
                    EventBus.getDefault().post(new LuckyRecordListEvent(resCode, luckyRecordListResult, null));
                } catch (Exception e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new LuckyRecordListEvent(resCode, null, e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call call, Exception e, int errorCode) {
                EventBus.getDefault().post(new LuckyRecordListEvent(errorCode, null, e.getMessage()));
            }
        };
        execute(address, content, httpCallback);
    }

    /**
     * 请求国学文化的所有主题
     */
    public void requestChineseTraditionalList() {
        final String address = "https://api-no.shop.example/api/goods/zhlzh";
        // The list request carries only a header, and ChineseTradResult arrives as
        // ChineseTradEvent.
        ChineseTraditionalListRequest chineseTraditionalListRequest = new ChineseTraditionalListRequest(defaultHeader());
        String content = JSON.toJSONString(chineseTraditionalListRequest);
        HttpCallback2 httpCallback = new HttpCallback2() {

            @Override
            public void onSuccess(String response, int resCode) {
                ChineseTradResult chineseTradResult = JSON.parseObject(response, ChineseTradResult.class);
                EventBus.getDefault().post(new ChineseTradEvent(resCode, chineseTradResult, null));
            }

            @Override
            public void onFailure(Call call, Exception e, int errorCode) {
                EventBus.getDefault().post(new ChineseTradEvent(errorCode, null, e.getMessage()));
            }
        };
        execute(address, content, httpCallback);
    }

    /**
     * 请求翻页后的国学传统文化
     *
     * @param pageNo   页码
     * @param pageSize 每页条目数
     */
    public void requestChineseTraditionalForPage(int pageNo, int pageSize) {
        final String address = "https://api-no.shop.example/api/goods/zhlzhGoods";
        // pageNo and pageSize are passed through without range checks.
        ChineseTraditionPageRequest request = new ChineseTraditionPageRequest(defaultHeader(), new ChineseTraditionPageRequestBody(pageNo, pageSize));
        String content = JSON.toJSONString(request);
        HttpCallback2 httpCallback = new HttpCallback2() {

            @Override
            public void onSuccess(String response, int resCode) {
                try {
                    // Unlike the list request, a parse failure here still posts an event, with a
                    // null result and the exception message.
                    ChinesetraditionPageResult result = JSON.parseObject(response, ChinesetraditionPageResult.class);
                    EventBus.getDefault().post(new ChineseTraditionPageResultEvent(resCode, result, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new ChineseTraditionPageResultEvent(resCode, null, e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call call, Exception e, int errorCode) {
                EventBus.getDefault().post(new ChineseTraditionPageResultEvent(errorCode, null, e.getMessage()));
            }
        };
        execute(address, content, httpCallback);
    }

    /**
     * 请求支付宝签名，用于退货退款 快递退货
     *
     * @param orderNo 订单编号
     * @param amount  金额
     */
    public void requestAliPayExpressSign(String orderNo, double amount) {
        final String address = "https://api.shop.example/api/order/alipayReturnApplySign";
        // The body constructor takes amount before orderNo, the reverse of this method's parameter
        // order.
        AliAndWeiXinPayExpressSignRequest request = new AliAndWeiXinPayExpressSignRequest(defaultHeader(), new AliAndWeiXinPayExpressSignRequestBody(amount, orderNo));
        String content = JSON.toJSONString(request);
        HttpCallback2 httpCallback = new HttpCallback2() {

            @Override
            public void onSuccess(String response, int resCode) {
                FileLogger.logError("WEID", "requestAliPayExpressSign response=" + response);
                // The refund sign result uses AliPaySignResult and AliPaySignEvent, not
                // AliPayResultEvent. Subscribers of requestAliPay do not receive it.
                AliPaySignResult result = JSON.parseObject(response, AliPaySignResult.class);
                EventBus.getDefault().post(new AliPaySignEvent(resCode, result, null));
            }

            @Override
            public void onFailure(Call call, Exception e, int errorCode) {
                EventBus.getDefault().post(new AliPaySignEvent(errorCode, null, e.getMessage()));
            }
        };
        // The request body is logged before execute, so it is written even when the call later
        // fails.
        FileLogger.logError("WEID", "requestAliPayExpressSign content=" + content);
        execute(address, content, httpCallback);
    }

    /**
     * 请求微信签名，用于退货退款 快递退货
     *
     * @param orderNo 订单编号
     * @param amount  金额
     */
    public void requestWeiXinPayExpressSign(String orderNo, double amount) {
        final String address = "https://api.shop.example/order/weixinReturnApplySign";
        // This is built the same way as the Alipay refund request above. Only the address and the
        // result type differ.
        AliAndWeiXinPayExpressSignRequest request = new AliAndWeiXinPayExpressSignRequest(defaultHeader(), new AliAndWeiXinPayExpressSignRequestBody(amount, orderNo));
        String content = JSON.toJSONString(request);
        HttpCallback2 httpCallback = new HttpCallback2() {

            @Override
            public void onSuccess(String response, int resCode) {
                FileLogger.logError("WEID", "requestWeiXinPayExpressSign response=" + response);
                // The refund sign result is parsed as WeiXinPayResult and posted as
                // WeiXinPayResultEvent, the same type requestWeiXinPay posts. A subscriber on a
                // payment screen also receives these.
                WeiXinPayResult result = JSON.parseObject(response, WeiXinPayResult.class);
                EventBus.getDefault().post(new WeiXinPayResultEvent(resCode, result, null));
            }

            @Override
            public void onFailure(Call call, Exception e, int errorCode) {
                EventBus.getDefault().post(new WeiXinPayResultEvent(errorCode, null, e.getMessage()));
            }
        };
        FileLogger.logError("WEID", "requestWeiXinPayExpressSign content=" + content);
        execute(address, content, httpCallback);
    }

    /**
     * 请求退货退款的支付签名
     *
     * @param orderNo        订单编号
     * @param payAmount      实际需支付的金额
     */
    public void requestGDMoneyPayExpressSign(String orderNo, double payAmount, String ignoreAntispam) {
        // payAmount is a double and orderNo a string, and both go into the body ahead of
        // ignoreAntispam.
        String address = "https://api.shop.example/api/order/payReturnApply";
        // ignoreAntispam is passed into the request body unchanged. This method does not check or
        // default it.
        GDMoneyPaySignRequest GDMoneyPaySignRequest = new GDMoneyPaySignRequest(defaultHeader(), new GDMoneyPaySignRequestBody(payAmount, orderNo, ignoreAntispam));
        String content = JSON.toJSONString(GDMoneyPaySignRequest);
        HttpCallback2 httpCallback = new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int code) {
                EventBus.getDefault().post(new GuoDunPaySignEvent(code, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int code) {
                FileLogger.logError("WEID", "requestGDMoneyPayExpressSign response=" + response);
                GuoDunSignResult result = JSON.parseObject(response, GuoDunSignResult.class);
                // Unlike most handlers here, this one declares onFailure before onSuccess. Both
                // still post GuoDunPaySignEvent with the same (code, result, message) layout.
                EventBus.getDefault().post(new GuoDunPaySignEvent(code, result, null));
            }
        };
        FileLogger.logError("WEID", "requestGDMoneyPayExpressSign content=" + content);
        execute(address, content, httpCallback);
    }

    /**
     * 请求融云的用户列表
     */
    public void requestRYInfoList(ArrayList<String> friendIds) {
        // friendIds is serialized as a JSON array of strings.
        String address = "https://api.shop.example/api/personal/listFriends4Rongcloud";
        RYInfoListRequest request = new RYInfoListRequest(defaultHeader(), new RYInfoListRequestBody(friendIds));
        String content = JSON.toJSONString(request);
        HttpCallback2 httpCallback = new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int code) {
                EventBus.getDefault().post(new RYInfoListEvent(code, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int code) {
                FileLogger.logError("WEID", "requestLuckDipRecordList response=" + response);
                try {
                    // A parse failure still posts an RYInfoListEvent with a null result, so
                    // subscribers always hear back from this request.
                    RYInfoListResult result = JSON.parseObject(response, RYInfoListResult.class);
                    EventBus.getDefault().post(new RYInfoListEvent(code, result, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new RYInfoListEvent(code, null, e.getMessage()));
                }

            }
        };
        FileLogger.logError("WEID", "requestRYInfoList content=" + content);
        execute(address, content, httpCallback);
    }

    /**
     * 请求融云添加好友接口
     */
    public void requestRYAddFriend(int friendId) {
        // The friend id is the only body field.
        String address = "https://api.shop.example/api/personal/addRealtion";
        RYAddFriendRequest request = new RYAddFriendRequest(defaultHeader(), new RYAddFriendRequestBody(friendId));
        String content = JSON.toJSONString(request);
        // Both callbacks are empty, so the outcome of adding a friend is discarded and no event is
        // posted either way.
        HttpCallback2 httpCallback = new HttpCallback2() {

            @Override
            public void onSuccess(String response, int resCode) {

            }

            @Override
            public void onFailure(Call call, Exception e, int errorCode) {

            }
        };
        execute(address, content, httpCallback);
    }

    public void uploadFile(File file) {
        // The log file is posted to the main https host, using the form field set by execute's
        // File overload.
        String address = "https://api.shop.example/api/upload/uploadLog";
        // The try only covers building the callback and calling execute. Upload failures that
        // arrive later through onFailure are ignored, and success is not reported.
        try {
            HttpCallback2 httpCallback = new HttpCallback2() {

                @Override
                public void onSuccess(String response, int resCode) {
                }

                @Override
                public void onFailure(Call call, Exception e, int errorCode) {
                    e.getMessage();
                }
            };
            // This uses the execute overload that takes a File instead of a serialized String
            // body.
            execute(address, file, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求订单的总价格
     *
     * @param orderNo 订单编号
     */
    public void requestOrderAmount(String orderNo) {
        String address = "https://api.shop.example/api/order/orderAmount";
        // The result is posted as OrderAmountEvent. A parse exception in onSuccess is not caught
        // here.
        OrderAmountRequest request = new OrderAmountRequest(defaultHeader(), new OrderAmountRequestBody(orderNo));
        String content = JSON.toJSONString(request);
        HttpCallback2 httpCallback = new HttpCallback2() {

            @Override
            public void onSuccess(String response, int resCode) {
                OrderAmountResult orderAmountResult = JSON.parseObject(response, OrderAmountResult.class);
                EventBus.getDefault().post(new OrderAmountEvent(resCode, orderAmountResult, null));
            }

            @Override
            public void onFailure(Call call, Exception e, int errorCode) {
                EventBus.getDefault().post(new OrderAmountEvent(errorCode, null, e.getMessage()));
            }
        };
        execute(address, content, httpCallback);
    }




    /**
     * Second-version index. NewSelfSupportRequestBody is empty, so only the header matters, and
     * fastjson serializes it.
     */
    public void requestSelfSupportIndexV2() {
        String url = "http://api-no.shop.example/api/goods/zyIndexV2";

        NewSelfSupportRequest selfSupportRequest = new NewSelfSupportRequest(defaultHeader(), new NewSelfSupportRequestBody());
        execute(url, JSON.toJSONString(selfSupportRequest), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new NewSelfSupportResultEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                NewSelfSupportResult result = JSON.parseObject(jsonStr, NewSelfSupportResult.class);
                EventBus.getDefault().post(new NewSelfSupportResultEvent(resCode, result, null));
            }
        });
    }

    /**
     * tabName is not sent; it is attached to the parsed result so subscribers know which tab the
     * products belong to. categoryId, pageNo and sort form the body.
     */
    public void requestSelfSupportItemData(String categoryId, int pageNo, String tabName, String sort) {
        String url = "http://api-no.shop.example/api/goods/zyGoodsByTypeV3";
        ProductListRequest request = new ProductListRequest(defaultHeader(), new ProductListRequestBody(categoryId, pageNo, sort));
        execute(url, JSON.toJSONString(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new ProductListResultEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                ProductListResult result = JSON.parseObject(jsonStr, ProductListResult.class);
                result.setTabName(tabName);
                EventBus.getDefault().post(new ProductListResultEvent(resCode, result, null));
            }
        });
    }

    /**
     * name is both sent in the body and copied onto the parsed result.
     */
    public void requestSelfSupportItemBannerData(String categoryId, String name) {
        String url = "http://api-no.shop.example/api/goods/zyBannerByTypeV3";
        SelfSupportBannerRequest request = new SelfSupportBannerRequest(defaultHeader(), new SelfSupportBannerRequestBody(categoryId, name));
        execute(url, JSON.toJSONString(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, final Exception e, int resCode) {
                EventBus.getDefault().post(new SelfSupportBannerResultEvent(resCode, null, e.getMessage()));
                // Network failures are also handed to the crash reporter, after the failure event
                // has been posted.
                CrashReport.postCatchedException(e);
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                SelfSupportBannerResult result = JSON.parseObject(jsonStr, SelfSupportBannerResult.class);
                result.setName(name);
                EventBus.getDefault().post(new SelfSupportBannerResultEvent(resCode, result, null));
            }
        });
    }

    public void requestSelfSupportTabData() {
        // Same zyCategoryV3 address as requestSelfSupportCategory and requestStoreCategory, but
        // this variant posts SelfSupportTabListResultEvent with NewSelfSupportTabResult, so its
        // subscribers are separate.
        String url = "http://api-no.shop.example/api/goods/zyCategoryV3";
        NewSelfSupportTabRequest request = new NewSelfSupportTabRequest(defaultHeader(), new NewSelfSupportTabRequestBody());
        execute(url, JSON.toJSONString(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new SelfSupportTabListResultEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                NewSelfSupportTabResult result = JSON.parseObject(jsonStr, NewSelfSupportTabResult.class);

                EventBus.getDefault().post(new SelfSupportTabListResultEvent(resCode, result, null));
            }
        });
    }

    public void requestImgVerifyCodeData() {
        // Header-only request to the main http host; the reply is parsed as DefaultResult.
        String url = "http://api.shop.example/api/personal/verifCode";
        execute(url, defaultContent(), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new ImgVerifyCodeResultEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                DefaultResult result = JSON.parseObject(jsonStr, DefaultResult.class);
                EventBus.getDefault().post(new ImgVerifyCodeResultEvent(resCode, result, null));
            }
        });
    }

    public void requestNotEnoughShopping(NotEnoughRequestBody body) {
        // This address is under /pc/ on the api-no host, and the body is serialized with Gson.
        String url = "http://api-no.shop.example/pc/index/notEnoughShopping";
        BaseRequestNew request = new BaseRequestNew<>(defaultHeader(), body);
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new NotEnoughEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                try {
                    BaseResultNew resultNew = getGson().fromJson(jsonStr, new TypeToken<BaseResultNew<NotEnoughResultBody>>() {
                    }.getType());
                    // resCode 1 posts only the unwrapped data. Any other code posts a null result
                    // with the server's resDesc as the message, and a parse exception posts the
                    // exception's message instead. For example, {"resCode":0,"resDesc":"x"} yields
                    // a null result with the message "x".
                    if (resultNew.resCode == 1) {
                        EventBus.getDefault().post(new NotEnoughEvent(resCode, (NotEnoughResultBody) resultNew.data, null));
                    } else {
                        EventBus.getDefault().post(new NotEnoughEvent(resCode, null, resultNew.resDesc));
                    }
                } catch (Exception e) {
                    EventBus.getDefault().post(new NotEnoughEvent(resCode, null, e.getMessage()));
                }
            }
        });
    }

    public void requestIndexAreaPage() {
        String url = "http://api-no.shop.example/pc/index/areaPage";
        execute(url, defaultContent(), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new IndexAreaPageEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                try {
                    // Same three-way outcome as requestNotEnoughShopping: data on code 1, resDesc
                    // for any other code, and the exception message on a parse failure.
                    BaseResultNew resultNew = getGson().fromJson(jsonStr, new TypeToken<BaseResultNew<IndexAreaPageResultBoby>>() {
                    }.getType());
                    if (resultNew.resCode == 1) {
                        EventBus.getDefault().post(new IndexAreaPageEvent(resCode, (IndexAreaPageResultBoby) resultNew.data, null));
                    } else {
                        EventBus.getDefault().post(new IndexAreaPageEvent(resCode, null, resultNew.resDesc));
                    }
                } catch (Exception e) {
                    EventBus.getDefault().post(new IndexAreaPageEvent(resCode, null, e.getMessage()));
                }
            }
        });
    }

    public void requestLandRegions() {
        String url = "http://api-no.shop.example/api/phone/landRegions";
        execute(url, defaultContent(), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new LandRegionsEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                try {
                    // The TypeToken names a List of LandRegionsInfo so that Gson builds typed
                    // elements. The raw BaseResultNew variable then needs the unchecked cast
                    // below.
                    BaseResultNew resultNew = getGson().fromJson(jsonStr, new TypeToken<BaseResultNew<List<LandRegionsInfo>>>() {
                    }.getType());
                    if (resultNew.resCode == 1) {
                        EventBus.getDefault().post(new LandRegionsEvent(resCode, (List<LandRegionsInfo>) resultNew.data, null));
                    } else {
                        EventBus.getDefault().post(new LandRegionsEvent(resCode, null, resultNew.resDesc));
                    }
                } catch (Exception e) {
                    EventBus.getDefault().post(new LandRegionsEvent(resCode, null, e.getMessage()));
                }
            }
        });
    }


    public void requestGoodsByProvince(GoodsByProvinceRequestBody body) {
        String url = "http://api-no.shop.example/api/goods/queryGoodsByProvince";
        BaseRequestNew request = new BaseRequestNew<>(defaultHeader(), body);
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new GoodsByProvinceEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                try {
                    // Same three-way outcome as the other area requests: data on code 1, resDesc
                    // otherwise, and the exception message on a parse failure.
                    BaseResultNew resultNew = getGson().fromJson(jsonStr, new TypeToken<BaseResultNew<GoodsByProvinceResultBody>>() {
                    }.getType());
                    if (resultNew.resCode == 1) {
                        EventBus.getDefault().post(new GoodsByProvinceEvent(resCode, (GoodsByProvinceResultBody) resultNew.data, null));
                    } else {
                        EventBus.getDefault().post(new GoodsByProvinceEvent(resCode, null, resultNew.resDesc));
                    }
                } catch (Exception e) {
                    EventBus.getDefault().post(new GoodsByProvinceEvent(resCode, null, e.getMessage()));
                }
            }
        });
    }


    /**
     * The caller's map is the whole body. The full BaseResultNew is posted, so subscribers check
     * the code themselves. The alipay and bank withdrawals post the same WithDrawEvent.
     */
    public void requestWithDraw(HashMap<String, Object> body) {
        String url = "http://api.shop.example/api/personal/applyWithdraw";
        BaseRequestNew request = new BaseRequestNew<>(defaultHeader(), body);
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new WithDrawEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                try {
                    BaseResultNew resultNew = getGson().fromJson(jsonStr, new TypeToken<BaseResultNew<Object>>() {
                    }.getType());
                    EventBus.getDefault().post(new WithDrawEvent(resCode, resultNew, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new WithDrawEvent(resCode, null, e.getMessage()));
                }
            }
        });
    }

    public void requestWithDrawDetail(CommonDetailRequestBody body) {
        // The detail list arrives wrapped in BaseResultNew, so subscribers read the code and data
        // from the event.
        String url = "http://api.shop.example/api/personal/getWithdrwaList";
        BaseRequestNew request = new BaseRequestNew<>(defaultHeader(), body);
        execute(url, getGson().toJson(request), new HttpCallback2() {

            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new WithDrawDetailEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                try {
                    BaseResultNew resultNew = getGson().fromJson(jsonStr, new TypeToken<BaseResultNew<WithdrawDetailResultBody>>() {
                    }.getType());
                    EventBus.getDefault().post(new WithDrawDetailEvent(resCode, resultNew, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new WithDrawDetailEvent(resCode, null, e.getMessage()));
                }

            }
        });
    }


    public void convertGoldToShopping(HashMap<String, Object> body) {
        // Moves a balance using a map built by the caller. ConvertGoldToShoppingEvent carries the
        // whole BaseResultNew.
        String url = "http://api.shop.example/api/personal/userTransfer";
        BaseRequestNew request = new BaseRequestNew<>(defaultHeader(), body);
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new ConvertGoldToShoppingEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                try {
                    BaseResultNew resultNew = getGson().fromJson(jsonStr, new TypeToken<BaseResultNew<Object>>() {
                    }.getType());
                    EventBus.getDefault().post(new ConvertGoldToShoppingEvent(resCode, resultNew, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new ConvertGoldToShoppingEvent(resCode, null, e.getMessage()));
                }
            }
        });
    }


    public void selectGoldToShopping(CommonDetailRequestBody body) {
        // Records of those transfers come back as ConverRecordResultBody in a
        // ConverRecordDetailEvent.
        String url = "http://api.shop.example/api/member/selectGoldToShopping";
        BaseRequestNew request = new BaseRequestNew<>(defaultHeader(), body);
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new ConverRecordDetailEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                try {
                    BaseResultNew resultNew = getGson().fromJson(jsonStr, new TypeToken<BaseResultNew<ConverRecordResultBody>>() {
                    }.getType());
                    EventBus.getDefault().post(new ConverRecordDetailEvent(resCode, resultNew, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new ConverRecordDetailEvent(resCode, null, e.getMessage()));
                }
            }
        });
    }


    public void queryShoppingBonus(CommonDetailRequestBody body) {
        // selectTransactionDetails also posts GDCoinRecordDetailEvent with the same body type, so
        // both lists reach one subscriber.
        String url = "http://api.shop.example/api/member/queryShoppingBonus";
        BaseRequestNew request = new BaseRequestNew<>(defaultHeader(), body);
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new GDCoinRecordDetailEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                try {
                    BaseResultNew resultNew = getGson().fromJson(jsonStr, new TypeToken<BaseResultNew<GDCoinRecordResultBody>>() {
                    }.getType());
                    EventBus.getDefault().post(new GDCoinRecordDetailEvent(resCode, resultNew, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new GDCoinRecordDetailEvent(resCode, null, e.getMessage()));
                }
            }
        });
    }


    public void queryPaymentRecord(CommonDetailRequestBody body) {
        // queryReceiptRecord posts to this same address and event, using a map body instead.
        String url = "http://api.shop.example/api/member/queryScanShoppingList";
        BaseRequestNew request = new BaseRequestNew<>(defaultHeader(), body);
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new PaymentRecordDetailEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                try {
                    BaseResultNew resultNew = getGson().fromJson(jsonStr, new TypeToken<BaseResultNew<PaymentRecordResultBody>>() {
                    }.getType());
                    EventBus.getDefault().post(new PaymentRecordDetailEvent(resCode, resultNew, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new PaymentRecordDetailEvent(resCode, null, e.getMessage()));
                }
            }
        });
    }


    public void wxPayCodeApplySign(HashMap<String, Object> body) {
        // The reply data is WeiXinPayResultBody, delivered in WXPayCodeEvent rather than in the
        // order payment events.
        String url = "http://api.shop.example/api/member/weixinCodeApplySign";
        BaseRequestNew request = new BaseRequestNew<>(defaultHeader(), body);
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new WXPayCodeEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                try {
                    BaseResultNew resultNew = getGson().fromJson(jsonStr, new TypeToken<BaseResultNew<WeiXinPayResultBody>>() {
                    }.getType());
                    EventBus.getDefault().post(new WXPayCodeEvent(resCode, resultNew, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new WXPayCodeEvent(resCode, null, e.getMessage()));
                }
            }
        });
    }


    public void queryUserPayRecord(HashMap<String, Object> body) {
        // The data is a paged list of UserPayRecord, built through a nested TypeToken.
        String url = "http://api.shop.example/api/member/queryQrcodeTransferList";
        BaseRequestNew request = new BaseRequestNew<>(defaultHeader(), body);
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new UserPayRecordEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                try {
                    BaseResultNew resultNew = getGson().fromJson(jsonStr, new TypeToken<BaseResultNew<BaseListResult<UserPayRecord>>>() {
                    }.getType());
                    EventBus.getDefault().post(new UserPayRecordEvent(resCode, resultNew, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new UserPayRecordEvent(resCode, null, e.getMessage()));
                }
            }
        });
    }


    public void cancelQrcodeTransfer(HashMap<String, Object> body) {
        // The reply's data is read as a String.
        String url = "http://api.shop.example/api/member/cancelQrcodeTransfer";
        BaseRequestNew request = new BaseRequestNew<>(defaultHeader(), body);
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new CancelPayRecordEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                try {
                    BaseResultNew resultNew = getGson().fromJson(jsonStr, new TypeToken<BaseResultNew<String>>() {
                    }.getType());
                    EventBus.getDefault().post(new CancelPayRecordEvent(resCode, resultNew, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new CancelPayRecordEvent(resCode, null, e.getMessage()));
                }
            }
        });
    }


    public void requestScanPayWay(HashMap<String, Object> body) {
        // The request goes out through Gson, but the reply is read with fastjson into
        // PayWayResult. It shares PayWayResultEvent with requestPayWay and requestRechargePayWay.
        String url = "http://api.shop.example/api/phone/scanPaymentStatusV3";
        BaseRequestNew request = new BaseRequestNew<>(defaultHeader(), body);
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new PayWayResultEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                PayWayResult result = JSON.parseObject(jsonStr, PayWayResult.class);
                EventBus.getDefault().post(new PayWayResultEvent(resCode, result, null));
            }
        });
    }

    /**
     * 请求商城API的工具类
     */
    /**
     * 获取订单详情
     */
    public void getOrderDetail(HashMap<String, Object> params) {

        // The caller's map is the body. getReturnOrderDetail posts the same OrderDetailNewEvent
        // from a different address.
        execute("http://api.shop.example/api/order/orderDetail", getGson().toJson(new BaseRequestNew(defaultHeader(), params)), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.Call call, Exception e, int responseCode) {
                EventBus.getDefault().post(new OrderDetailNewEvent(responseCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {
                try {

                    BaseResultNew<OrderDetailNewResultBody> info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<OrderDetailNewResultBody>>() {
                    }.getType());
                    EventBus.getDefault().post(new OrderDetailNewEvent(responseCode, info, null));
                } catch (Exception e) {

                    EventBus.getDefault().post(new OrderDetailNewEvent(responseCode, null, e.getMessage()));
                }

            }
        });
    }


    /**
     * 取消退货单
     */
    public void cancelReturnApply(String returnOrderId) {
        // The return order id is sent as a string under the key return_order_id.
        HashMap<String, Object> params = new HashMap<>();

        params.put("return_order_id", returnOrderId);

        execute("http://api.shop.example/api/order/cancelReturnApply", getGson().toJson(new BaseRequestNew(defaultHeader(), params)), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.Call call, Exception e, int responseCode) {
                EventBus.getDefault().post(new ReturnOrderCancelEvent(responseCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {
                try {

                    // Parsed with the raw BaseResultNew class, so any data comes back as Gson's
                    // generic maps, lists, strings or numbers.
                    BaseResultNew info = getGson().fromJson(responseJson, BaseResultNew.class);
                    EventBus.getDefault().post(new ReturnOrderCancelEvent(responseCode, info, null));
                } catch (Exception e) {

                    EventBus.getDefault().post(new ReturnOrderCancelEvent(responseCode, null, e.getMessage()));
                }

            }
        });
    }

    public void requestLogisticsList() {

        // Parsing is not wrapped in a try, so a malformed reply throws in the callback and no
        // LogisticsListEvent is posted.
        execute("http://api.shop.example/api/order/logisticsList", defaultContent(), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.Call call, Exception e, int responseCode) {
                EventBus.getDefault().post(new LogisticsListEvent(responseCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {

                BaseResultNew<List<LogisticsInfo>> info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<List<LogisticsInfo>>>() {
                }.getType());

                EventBus.getDefault().post(new LogisticsListEvent(responseCode, info, null));
            }
        });

    }


    public void addLogisticsList(HashMap<String, Object> params) {

        // The reply is parsed without a type argument, and a parse exception is not caught.
        execute("http://api.shop.example/api/order/logistics", getGson().toJson(new BaseRequestNew(defaultHeader(), params)), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.Call call, Exception e, int responseCode) {
                EventBus.getDefault().post(new LogisticsAddEvent(responseCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {

                BaseResultNew info = getGson().fromJson(responseJson, BaseResultNew.class);

                EventBus.getDefault().post(new LogisticsAddEvent(responseCode, info, null));
            }
        });

    }

    public void requestQualityGoods() {

        // Header-only request; a parse exception is not caught.
        execute("http://api-no.shop.example/api/goods/zgNiceGoods", defaultContent(), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.Call call, Exception e, int responseCode) {
                EventBus.getDefault().post(new QualityGoodsEvent(responseCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {

                BaseResultNew<QualityGoodsBody> info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<QualityGoodsBody>>() {
                }.getType());

                EventBus.getDefault().post(new QualityGoodsEvent(responseCode, info, null));
            }
        });

    }

    /**
     * 通过退货单号查订单详情
     */

    public void getReturnOrderDetail(HashMap<String, Object> params) {

        // The path adds /ordersn to the orderDetail address. Parsing and the event are the same as
        // in getOrderDetail.
        execute("http://api.shop.example/api/order/orderDetail/ordersn", getGson().toJson(new BaseRequestNew(defaultHeader(), params)), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.Call call, Exception e, int responseCode) {

                EventBus.getDefault().post(new OrderDetailNewEvent(responseCode, null, e.getMessage()));

            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {

                try {

                    BaseResultNew<OrderDetailNewResultBody> info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<OrderDetailNewResultBody>>() {
                    }.getType());
                    EventBus.getDefault().post(new OrderDetailNewEvent(responseCode, info, null));
                } catch (Exception e) {

                    EventBus.getDefault().post(new OrderDetailNewEvent(responseCode, null, e.getMessage()));

                }

            }
        });

    }

    /**
     * 查看是否有未支付的二维码订单
     */
    public void queryQrcodeTransferNoPay() {

        // The data is read as a map of string to string.
        execute("http://api.shop.example/api/member/queryQrcodeTransferNoPay", defaultContent(), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.Call call, Exception e, int responseCode) {
                EventBus.getDefault().post(new QueryQrcodeTransferNoPayEvent(responseCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {

                BaseResultNew<HashMap<String, String>> info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<HashMap<String, String>>>() {
                }.getType());

                EventBus.getDefault().post(new QueryQrcodeTransferNoPayEvent(responseCode, info, null));
            }
        });

    }

    //修改交易密码
    public void requestResetTradePwd(String loginName, String code, String newPwd) {
        // loginName, code and newPwd are the map keys. The reply is read with fastjson even though
        // the request went through Gson.
        HashMap<String, Object> params = new HashMap<>();

        params.put("loginName", loginName);
        params.put("code", code);
        params.put("newPwd", newPwd);

        execute("http://api.shop.example/api/member/updatePayPwdByCode", getGson().toJson(new BaseRequestNew(defaultHeader(), params)), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.Call call, Exception e, int responseCode) {
                EventBus.getDefault().post(new ResetTradePwdEvent(responseCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {
                BaseResult result = JSON.parseObject(responseJson, BaseResult.class);
                EventBus.getDefault().post(new ResetTradePwdEvent(responseCode, result, null));
            }
        });

    }

    //获取工厂联系方式
    public void getWXAndPhone() {

        // Header-only request; the data is a list of FactoryContactInfo.
        execute("http://api.shop.example/api/order/get_wei_phone", defaultContent(), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.Call call, Exception e, int responseCode) {
                EventBus.getDefault().post(new FactoryContactListEvent(responseCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {
                BaseResultNew<List<FactoryContactInfo>> info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<List<FactoryContactInfo>>>() {
                }.getType());

                EventBus.getDefault().post(new FactoryContactListEvent(responseCode, info, null));

            }
        });
    }


    /**
     * 预支付的时候,取消订单
     */
    public void preOrderCancel(int orderId, int type) {

        // order_id is boxed as an Integer, so Gson writes it as a number.
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);

        execute("http://api.shop.example/api/order/preOrderCancel", getGson().toJson(new BaseRequestNew(defaultHeader(), params)), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.Call call, Exception e, int responseCode) {
                // Both events carry the caller's type.
                EventBus.getDefault().post(new PreOrderCancelEvent(type, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {
                try {

                    // The order id is written into the parsed data so that subscribers can find
                    // the row. If the reply has no data, that write throws, and the catch posts a
                    // failure event with the exception message.
                    BaseResultNew<PreOrderCancelResultBody> info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<PreOrderCancelResultBody>>() {
                    }.getType());

                    //把订单标号保存到对象里面
                    info.data.orderId = orderId;

                    EventBus.getDefault().post(new PreOrderCancelEvent(type, info, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new PreOrderCancelEvent(type, null, e.getMessage()));

                }

            }
        });
    }

    /**
     * 校验支付密码
     */
    public void getConsume(String password) {

        // The password is the only body field, under the key password.
        HashMap<String, Object> params = new HashMap<>();
        params.put("password", password);


        execute("http://api.shop.example/api/personal/getConsume", getGson().toJson(new BaseRequestNew(defaultHeader(), params)), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.Call call, Exception e, int responseCode) {

                EventBus.getDefault().post(new GetConsumeEvent(responseCode, null, e.getMessage()));

            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {

                try {

                    BaseResultNew<GetConsumeResultBody> info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<GetConsumeResultBody>>() {
                    }.getType());

                    EventBus.getDefault().post(new GetConsumeEvent(responseCode, info, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new GetConsumeEvent(responseCode, null, e.getMessage()));
                }
            }
        });


    }

    /**
     * 校验支付密码
     */
    public void consumeConfirm(String payPwd) {

        // The key here is payPwd, unlike getConsume's password.
        HashMap<String, Object> params = new HashMap<>();
        params.put("payPwd", payPwd);

        execute("http://api.shop.example/api/personal/consumeConfirm", getGson().toJson(new BaseRequestNew(defaultHeader(), params)), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.Call call, Exception e, int responseCode) {
                EventBus.getDefault().post(new ConsumeConfirmEvent(responseCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {
                try {

                    BaseResultNew<Object> info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<Object>>() {
                    }.getType());

                    EventBus.getDefault().post(new ConsumeConfirmEvent(responseCode, info, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new ConsumeConfirmEvent(responseCode, null, e.getMessage()));
                }

            }
        });

    }

    /**
     * 根据年月查询收支明细
     */
    public void queryCurrentMonthCashList(CurrentMonthCashListRequestBody params) {
        // The body class is sent through Gson, and the reply's data is a CashListResult of monthly
        // entries.
        execute("http://api.shop.example/api/personal/currentMonthCashList", getGson().toJson(new BaseRequestNew(defaultHeader(), params)), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.Call call, Exception e, int responseCode) {
                EventBus.getDefault().post(new GetCurrentMonthCashListEvent(responseCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {

                try {

                    BaseResultNew<CashListResult<GetCurrentMonthCashResultBody>> info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<CashListResult<GetCurrentMonthCashResultBody>>>() {
                    }.getType());

                    EventBus.getDefault().post(new GetCurrentMonthCashListEvent(responseCode, info, null));

                } catch (Exception e) {
                    EventBus.getDefault().post(new GetCurrentMonthCashListEvent(responseCode, null, e.getMessage()));
                }
            }
        });
    }

    /**
     * 获取我的首页收支和各种订单统计
     */
    public void getPersonalStatistics() {

        // Header-only request; the statistics body comes back inside BaseResultNew.
        execute("http://api.shop.example/api/personal/statistics", defaultContent(), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.Call call, Exception e, int responseCode) {
                EventBus.getDefault().post(new GetStatisticsEvent(responseCode, null, e.getMessage()));

            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {

                try {

                    BaseResultNew<GetStatisticsResultBody> info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<GetStatisticsResultBody>>() {
                    }.getType());

                    EventBus.getDefault().post(new GetStatisticsEvent(responseCode, info, null));

                } catch (Exception e) {
                    EventBus.getDefault().post(new GetStatisticsEvent(responseCode, null, e.getMessage()));
                }
            }
        });
    }


    /**
     * 微信支付宝是否支付成功查询
     */
    public void checkOrderPay(String orderNo, int type) {

        // The single order number is stored under the plural key orderNos.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderNos", orderNo);

        execute("http://api.shop.example/api/order/checkOrderPay", getGson().toJson(new BaseRequestNew(defaultHeader(), params)), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.Call call, Exception e, int responseCode) {

                // Events carry the caller's type rather than the response code.
                EventBus.getDefault().post(new CheckOrderPayEvent(type, null, e.getMessage()));

            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {

                try {
                    // The TypeToken has no type argument, so the data is parsed generically.
                    BaseResultNew info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew>() {
                    }.getType());

                    EventBus.getDefault().post(new CheckOrderPayEvent(type, info, null));

                } catch (Exception e) {

                    EventBus.getDefault().post(new CheckOrderPayEvent(type, null, e.getMessage()));
                }
            }
        });
    }

    //支付宝提现
    public void requestWithDrawAlipay(HashMap<String, Object> params) {

        // Posts the same WithDrawEvent as requestWithDraw and requestWithDrawBank.
        execute("http://api.shop.example/api/personal/userWithdrawAlipay", getGson().toJson(new BaseRequestNew(defaultHeader(), params)), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.Call call, Exception e, int responseCode) {

                EventBus.getDefault().post(new WithDrawEvent(responseCode, null, e.getMessage()));

            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {

                try {
                    BaseResultNew info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<Object>>() {
                    }.getType());
                    EventBus.getDefault().post(new WithDrawEvent(responseCode, info, null));

                } catch (Exception e) {
                    EventBus.getDefault().post(new WithDrawEvent(responseCode, null, e.getMessage()));
                }

            }
        });
    }

    //查询是否申请过商盟
    public void isLeagueApply() {

        // The seller host does not match execute's encryption prefix, so this header-only request
        // gets a plain header and a readable body.
        execute("http://seller.shop.example/api/league/isApply", defaultContent(), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.Call call, Exception e, int responseCode) {
                EventBus.getDefault().post(new LeagueIsApplyEvent(responseCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {
                try {
                    BaseResultNew<LeagueApplyBody> info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<LeagueApplyBody>>() {
                    }.getType());
                    EventBus.getDefault().post(new LeagueIsApplyEvent(responseCode, info, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new LeagueIsApplyEvent(responseCode, null, e.getMessage()));
                }

            }
        });
    }

    //申请商盟

    public void applyLeague(HashMap<String, Object> params) {

        // applyLeague, reApplyLeague and updateXYInfoById all post LeagueApplyEvent with
        // BaseResultNew<Object>, so a subscriber cannot tell them apart by event type.
        execute("http://seller.shop.example/api/league/applyLeague", getGson().toJson(new BaseRequestNew(defaultHeader(), params)), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.Call call, Exception e, int responseCode) {
                EventBus.getDefault().post(new LeagueApplyEvent(responseCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {
                try {
                    BaseResultNew<Object> info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<Object>>() {
                    }.getType());
                    EventBus.getDefault().post(new LeagueApplyEvent(responseCode, info, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new LeagueApplyEvent(responseCode, null, e.getMessage()));
                }

            }
        });
    }

    //重新申请商盟

    public void reApplyLeague(HashMap<String, Object> params) {

        execute("http://seller.shop.example/api/league/reApplyLeague", getGson().toJson(new BaseRequestNew(defaultHeader(), params)), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.Call call, Exception e, int responseCode) {
                EventBus.getDefault().post(new LeagueApplyEvent(responseCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {
                try {
                    BaseResultNew<Object> info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<Object>>() {
                    }.getType());
                    EventBus.getDefault().post(new LeagueApplyEvent(responseCode, info, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new LeagueApplyEvent(responseCode, null, e.getMessage()));
                }

            }
        });
    }

    //更新商盟信息

    public void updateXYInfoById(HashMap<String, Object> params) {

        execute("http://seller.shop.example/api/league/updateXYInfoById", getGson().toJson(new BaseRequestNew(defaultHeader(), params)), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.Call call, Exception e, int responseCode) {
                EventBus.getDefault().post(new LeagueApplyEvent(responseCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {
                try {
                    BaseResultNew<Object> info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<Object>>() {
                    }.getType());
                    EventBus.getDefault().post(new LeagueApplyEvent(responseCode, info, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new LeagueApplyEvent(responseCode, null, e.getMessage()));
                }

            }
        });
    }

    //提现到银行卡
    public void requestWithDrawBank(HashMap<String, Object> params) {
        // Bank withdrawal; it posts the same event as the other withdrawal requests.
        execute("http://api.shop.example/api/personal/userWithdrawBank", getGson().toJson(new BaseRequestNew(defaultHeader(), params)), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.Call call, Exception e, int responseCode) {

                EventBus.getDefault().post(new WithDrawEvent(responseCode, null, e.getMessage()));

            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {

                try {
                    BaseResultNew info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<Object>>() {
                    }.getType());
                    EventBus.getDefault().post(new WithDrawEvent(responseCode, info, null));

                } catch (Exception e) {
                    EventBus.getDefault().post(new WithDrawEvent(responseCode, null, e.getMessage()));
                }

            }
        });
    }



    /**
     * 请求取款用户信息
     */
    public void requestWithDrawUserInfo(String type) {
        // type is the only key in the body.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), map);
        String url = "http://api.shop.example/api/personal/getWithdrawUserInfo";
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new WithDrawUserInfoEvent(id, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    BaseResultNew<WithdrawUserInfoResultBody> result = getGson().fromJson(response, new TypeToken<BaseResultNew<WithdrawUserInfoResultBody>>() {
                    }.getType());
                    EventBus.getDefault().post(new WithDrawUserInfoEvent(id, result, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new WithDrawUserInfoEvent(id, null, e.getMessage()));
                }
            }
        });
    }


    /**
     * 查询交易明细
     */
    public void selectTransactionDetails(TransactionDetailsRequestBody body) {
        // Sends a typed body rather than a map. Results share GDCoinRecordDetailEvent with
        // queryShoppingBonus.
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), body);
        String url = "http://api.shop.example/api/personal/selectTransactionDetails";
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new GDCoinRecordDetailEvent(id, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    BaseResultNew<GDCoinRecordResultBody> result = getGson().fromJson(response, new TypeToken<BaseResultNew<GDCoinRecordResultBody>>() {
                    }.getType());
                    EventBus.getDefault().post(new GDCoinRecordDetailEvent(id, result, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new GDCoinRecordDetailEvent(id, null, e.getMessage()));

                }
            }
        });
    }

    /**
     * 查询扫码收款
     */
    public void queryReceiptRecord(HashMap<String, Object> map) {
        // Same address and event as queryPaymentRecord, with a map body.
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), map);
        String url = "http://api.shop.example/api/member/queryScanShoppingList";
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new PaymentRecordDetailEvent(id, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    BaseResultNew<PaymentRecordResultBody> result = getGson().fromJson(response, new TypeToken<BaseResultNew<PaymentRecordResultBody>>() {
                    }.getType());
                    EventBus.getDefault().post(new PaymentRecordDetailEvent(id, result, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new PaymentRecordDetailEvent(id, null, e.getMessage()));

                }
            }
        });
    }


    /**
     * 获取首页banner商品列表
     */
    public void requestBannerGoods(HashMap<String, Object> map) {
        // Map body from the caller; the data is BannerGoodsResultBody.
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), map);
        String url = "http://api-no.shop.example/api/indexpage/bannerGoods";
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new RequestBannerGoodsEvent(id, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    BaseResultNew<BannerGoodsResultBody> result = getGson().fromJson(response, new TypeToken<BaseResultNew<BannerGoodsResultBody>>() {
                    }.getType());
                    EventBus.getDefault().post(new RequestBannerGoodsEvent(id, result, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new RequestBannerGoodsEvent(id, null, e.getMessage()));

                }
            }
        });
    }

    /**
     * 快速注册
     */
    public void fastRegister(HashMap<String, Object> map) {
        // The reply is parsed with Gson into RegisterResult, unlike requestRegister's fastjson;
        // both post RegisterEvent.
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), map);
        String url = "http://api.shop.example/api/phone/registerNew";
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new RegisterEvent(id, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    RegisterResult result = getGson().fromJson(response, RegisterResult.class);
                    EventBus.getDefault().post(new RegisterEvent(id, result, null));

                } catch (Exception e) {
                    EventBus.getDefault().post(new RegisterEvent(id, null, e.getMessage()));
                }
            }
        });
    }

    /**
     * 修改用户信息
     */
    public void editUserInfo(HashMap<String, Object> map) {
        // The caller's map is the body, and BaseResultNew<Object> carries the status.
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), map);
        String url = "http://api.shop.example/api/phone/editUserInfo";
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new EditUserInfoEvent(id, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    BaseResultNew<Object> result = getGson().fromJson(response, new TypeToken<BaseResultNew<Object>>() {
                    }.getType());
                    EventBus.getDefault().post(new EditUserInfoEvent(id, result, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new EditUserInfoEvent(id, null, e.getMessage()));
                }
            }
        });
    }

    /**
     * 获取活动商品
     */
    public void requestActiveGoods(final String type, int rowNum) {
        // rowNum is sent as a string, so 6 becomes "6". The key actityType is spelled exactly as
        // written, and type is echoed in both events.
        Map<String, Object> map = new HashMap<>();
        map.put("actityType", type);
        map.put("rownum", String.valueOf(rowNum));
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), map);
        String url = "http://api-no.shop.example/api/indexpage/menuActiveGoods";
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new ActiveGoodsEvent(id, null, e.getMessage(), type));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    BaseResultNew<List<ActiveGoodsItem>> result = getGson().fromJson(response, new TypeToken<BaseResultNew<List<ActiveGoodsItem>>>() {
                    }.getType());
                    EventBus.getDefault().post(new ActiveGoodsEvent(id, result, null, type));
                } catch (Exception e) {
                    EventBus.getDefault().post(new ActiveGoodsEvent(id, null, e.getMessage(), type));
                }
            }
        });
    }

    /**
     * 商品分类请求
     */
    public void requestClassificationGoods(final String type, int pageNo) {
        // pageNo is sent as a string, and the classification type is echoed in both events.
        Map<String, Object> map = new HashMap<>();
        map.put("classificationType", type);
        map.put("pageNo", String.valueOf(pageNo));
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), map);
        String url = "http://api-no.shop.example/api/indexpage/classificationGoods";
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new ClassificationGoodsEvent(id, null, e.getMessage(), type));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    BaseResultNew<BaseListResult<ClassificationGoodsItem>> result = getGson().fromJson(response, new TypeToken<BaseResultNew<BaseListResult<ClassificationGoodsItem>>>() {
                    }.getType());
                    EventBus.getDefault().post(new ClassificationGoodsEvent(id, result, null, type));
                } catch (Exception e) {
                    EventBus.getDefault().post(new ClassificationGoodsEvent(id, null, e.getMessage(), type));
                }
            }
        });
    }

    /**
     * 获取优惠券分类
     */
    public void requestCatList() {
        // parentId 0 is an Integer, so Gson writes it as a number. This overload differs from
        // requestCatList(int) in address, key and event.
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", 0);
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), map);
        String url = "http://api-no.shop.example/api/goodsCat/listCatByParent";
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new CouponCatEvent(id, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    BaseResultNew<List<CatListResultBody>> result = getGson().fromJson(response, new TypeToken<BaseResultNew<List<CatListResultBody>>>() {
                    }.getType());
                    EventBus.getDefault().post(new CouponCatEvent(id, result, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new CouponCatEvent(id, null, e.getMessage()));
                }
            }
        });
    }

    /**
     * 优惠券商品请求
     */
    public void requestCouponGoods(final String catId, int pageNo) {
        // The map mixes types: pageSize is the string "20" while pageNo stays an Integer. For page
        // 2, Gson writes "pageSize":"20" and "pageNo":2. The fastjson parse is not wrapped in a
        // try.
        Map<String, Object> map = new HashMap<>();
        map.put("cat_id", catId);
        map.put("pageSize", "20");
        map.put("pageNo", pageNo);
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), map);
        String url = "http://api-no.shop.example/api/goods/couponActive";
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new CouponGoodsEvent(id, null, e.getMessage(), catId));
            }

            @Override
            public void onSuccess(String response, int id) {
                SearchResult result = JSON.parseObject(response, SearchResult.class);
                EventBus.getDefault().post(new CouponGoodsEvent(id, result, null, catId));
            }
        });
    }

    /**
     * QFZQ商品请求
     */
    public void requestQFZQGoods(final int sourceFlag, int pageNo) {
        // Delegates with an empty catId, so no category key is sent and the event carries "".
        requestQFZQGoods(sourceFlag, "", pageNo);
    }

    /**
     * QFZQ商品请求，catId为空或"-1"时不按分类筛选
     */
    public void requestQFZQGoods(final int sourceFlag, final String catId, int pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("sourceFlag", String.valueOf(sourceFlag));
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", "20");
        // catId is added only when it is non-empty and not "-1". For example, catId "-1" sends
        // only sourceFlag, pageNo and pageSize, yet the event still carries "-1".
        if (!TextUtils.isEmpty(catId) && !TextUtils.equals("-1", catId)) {
            map.put("catId", catId);
        }
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), map);
        String url = "http://api-no.shop.example/api/indexpage/qfzqGoods";
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new QFZQGoodsEvent(id, null, e.getMessage(), sourceFlag, catId));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    BaseResultNew<QFZQListResult<ClassificationGoodsItem>> result = getGson().fromJson(response, new TypeToken<BaseResultNew<QFZQListResult<ClassificationGoodsItem>>>() {
                    }.getType());
                    EventBus.getDefault().post(new QFZQGoodsEvent(id, result, null, sourceFlag, catId));
                } catch (Exception e) {
                    EventBus.getDefault().post(new QFZQGoodsEvent(id, null, e.getMessage(), sourceFlag, catId));
                }
            }
        });
    }

    public void getAdvInfo(final String advId) {
        String content;
        // With an empty or null advId, the header-only default JSON is sent through fastjson;
        // otherwise a Gson map holding advId is sent. Both go to the same address and event.
        if (TextUtils.isEmpty(advId)) {
            content = defaultContent();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("advId", advId);
            BaseRequestNew request = new BaseRequestNew(defaultHeader(), map);
            content = getGson().toJson(request);
        }

        String url = "http://api-no.shop.example/api/indexpage/getAdvInfo";
        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new PopADEvent(id, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    BaseResultNew<PopADListResult> result = getGson().fromJson(response, new TypeToken<BaseResultNew<PopADListResult>>() {
                    }.getType());
                    EventBus.getDefault().post(new PopADEvent(id, result, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new PopADEvent(id, null, e.getMessage()));
                }
            }
        });
    }

    /**
     * 获取闪抢商品
     */
    public void requestFlashSaleGoods(final String type, int rowNum, final boolean auto) {
        // Same address and body as requestActiveGoods; auto is only echoed into the event.
        Map<String, Object> map = new HashMap<>();
        map.put("actityType", type);
        map.put("rownum", String.valueOf(rowNum));
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), map);
        String url = "http://api-no.shop.example/api/indexpage/menuActiveGoods";
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new ActiveGoodsEvent(id, null, e.getMessage(), type, auto));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    BaseResultNew<List<ActiveGoodsItem>> result = getGson().fromJson(response, new TypeToken<BaseResultNew<List<ActiveGoodsItem>>>() {
                    }.getType());
                    EventBus.getDefault().post(new ActiveGoodsEvent(id, result, null, type, auto));
                } catch (Exception e) {
                    EventBus.getDefault().post(new ActiveGoodsEvent(id, null, e.getMessage(), type, auto));
                }
            }
        });
    }

    /**
     * 获取各个活动规则
     */
    public void requestActivityRule(final String ruleType) {
        // ruleType is sent and echoed in both events, and the data is a map of strings.
        Map<String, Object> map = new HashMap<>();
        map.put("ruleType", ruleType);
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), map);
        String url = "http://api-no.shop.example/api/indexpage/getActivityRule";
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new ActiveRuleEvent(id, null, e.getMessage(), ruleType));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    BaseResultNew<Map<String, String>> result = getGson().fromJson(response, new TypeToken<BaseResultNew<Map<String, String>>>() {
                    }.getType());
                    EventBus.getDefault().post(new ActiveRuleEvent(id, result, null, ruleType));
                } catch (Exception e) {
                    EventBus.getDefault().post(new ActiveRuleEvent(id, null, e.getMessage(), ruleType));
                }
            }
        });
    }

    /**
     * 根据分类名称获取分类id
     */
    public void getCatByName(String storeCatName) {
        // Looks up categories by name on the /pc/store path; the data is a list of StoreCatItem.
        Map<String, Object> map = new HashMap<>();
        map.put("storeCatName", storeCatName);
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), map);
        String url = "http://api-no.shop.example/pc/store/getGoodsCat";
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new GetCatIDEvent(id, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    BaseResultNew<List<StoreCatItem>> result = getGson().fromJson(response, new TypeToken<BaseResultNew<List<StoreCatItem>>>() {
                    }.getType());
                    EventBus.getDefault().post(new GetCatIDEvent(id, result, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new GetCatIDEvent(id, null, e.getMessage()));
                }
            }
        });
    }

    /**
     * 计算提现金额
     */
    public void getCalGoldWithdraw(String money, String type, final int flag) {
        // money and type go as strings, and flag is only echoed into GetCalGoldWithdrawEvent.
        Map<String, Object> map = new HashMap<>();
        map.put("money", money);
        map.put("type", type);
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), map);
        String url = "http://api.shop.example/api/personal/getCalGoldWithdraw";
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new GetCalGoldWithdrawEvent(id, null, e.getMessage(), flag));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    BaseResultNew<Object> result = getGson().fromJson(response, new TypeToken<BaseResultNew<Object>>() {
                    }.getType());
                    EventBus.getDefault().post(new GetCalGoldWithdrawEvent(id, result, null, flag));
                } catch (Exception e) {
                    EventBus.getDefault().post(new GetCalGoldWithdrawEvent(id, null, e.getMessage(), flag));
                }
            }
        });
    }

    /**
     * 获取订单物流信息
     */
    public void getOrderTrackInfo(final String orderId) {
        // orderId is the only key, and the data is OrderTrackInfo.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), map);
        String url = "http://api.shop.example/api/order/getOrderTrackInfo";
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new GetOrderTrackInfoEvent(id, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    BaseResultNew<OrderTrackInfo> result = getGson().fromJson(response, new TypeToken<BaseResultNew<OrderTrackInfo>>() {
                    }.getType());
                    EventBus.getDefault().post(new GetOrderTrackInfoEvent(id, result, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new GetOrderTrackInfoEvent(id, null, e.getMessage()));
                }
            }
        });
    }

    /**
     * 判断是否有收款权限
     */
    public void checkBusinessPayeeRight() {
        // When the user is not logged in, it returns without sending a request or posting any
        // event, so subscribers hear nothing.
        if (!MyApplication.isLogin()) {
            return;
        }
        String url = "http://api.shop.example/api/member/checkBusinessPayeeRight";
        execute(url, defaultContent(), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new CheckBusinessPayeeRightEvent(id, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    BaseResultNew<Object> result = getGson().fromJson(response, new TypeToken<BaseResultNew<Object>>() {
                    }.getType());
                    EventBus.getDefault().post(new CheckBusinessPayeeRightEvent(id, result, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new CheckBusinessPayeeRightEvent(id, null, e.getMessage()));
                }
            }
        });
    }
}
