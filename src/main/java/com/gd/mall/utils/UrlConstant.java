/*
 * Collects the server endpoint addresses the app calls, each formed by joining BASE_URL with a
 * fixed path. Most paths are under /api/ and grouped by their first segment, such as phone,
 * member, order, goods or cart, while a few use /pc/. Several constants hold the same string, so
 * two names can reach one endpoint. Every field is a compile-time constant expression, so its
 * value is inlined into the classes that use it.
 */
package com.gd.mall.utils;

public class UrlConstant {
    /**
     * No trailing slash, so every path below starts with "/". Changing this value moves every
     * endpoint at once, but classes compiled against the old value keep it until they are rebuilt.
     */
    public static final String BASE_URL = "http://api.shop.example";

    /**
     * Province, city and region lookups are three separate endpoints under /api/phone.
     */
    public static final String GET_PROVINCE_INFO_URL = BASE_URL + "/api/phone/province";
    public static final String GET_CITY_INFO_URL = BASE_URL + "/api/phone/city";
    public static final String GET_REGION_INFO_URL = BASE_URL + "/api/phone/region";

    public static final String LANDREGIONS_URL = BASE_URL + "/api/phone/landRegions";

    //扫码界面的支付方式
    public static final String SCAN_PAY_WAY_URL = BASE_URL + "/api/phone/scanPaymentStatusV3";

    //修改密码接口
    public static final String RESET_PWD_URL = BASE_URL + "/api/member/updatePwdByCode";
    /**
     * The reset-code path and both reset paths are under /api/member. The two update paths differ
     * only by the Pay segment.
     */
    public static final String RESET_PWD_CODE_URL = BASE_URL + "/api/member/pwdCode";
    public static final String RESET_TRADE_PWD_URL = BASE_URL + "/api/member/updatePayPwdByCode";

    public static final String SID_NO_LOGIN_URL = BASE_URL + "/api/phone/noLoginSid";

    public static final String ORDER_COUNT_URL = BASE_URL + "/api/order/orderCount";

    //微信扫一扫
    public static final String WXPAYCODE_URL = BASE_URL + "/api/member/weixinCodeApplySign";
    //支付宝扫一扫二维码签名
    public static final String ALIPAYCODE_URL = BASE_URL + "/api/member/alipayCodeApplySign";


    /**
     * Uses the /pc/ prefix instead of /api/, like INDEX_AREAPAGE_URL, so it targets a different
     * route group from the phone API.
     */
    public static final String NOT_ENOUGH_SHOPPING = BASE_URL + "/pc/index/notEnoughShopping";

    public static final String GD_MONEY_SIGN_URL = BASE_URL + "/api/order/payReturnApply";

    /**
     * The weixin and alipay signing paths are split: WEIXINPAY_URL and ALIPAY_URL are under
     * /api/order, while WEIXIN_SIGN_URL and ALI_PAY_SIGN_URL are under /api/member.
     */
    public static final String WEIXINPAY_URL = BASE_URL + "/api/order/weixinOrderSign";

    public static final String LOCKPOWDER_URL = BASE_URL + "/api/phone/lockPowder";


    public static final String INDEX_AREAPAGE_URL = BASE_URL + "/pc/index/areaPage";

    /**
     * 首页相关接口
     */

    public static final String HOME_INFO_URL = BASE_URL + "/api/indexpage/indexV3";
    //商城的各个区的
    public static final String QUALITYGOODS_URL = BASE_URL + "/api/goods/zgNiceGoods";
    /**
     * CHINESE_TRAD_PAGE_URL further down differs from this path only by the Goods suffix (zhlzh vs
     * zhlzhGoods).
     */
    public static final String CHINESE_TRAD_URL = BASE_URL + "/api/goods/zhlzh";
    public static final String FARM_PRODUCT_URL = BASE_URL + "/api/goods/ntsx";
    public static final String SELF_SUPPORT_URL = BASE_URL + "/api/goods/zyIndex";
    /**
     * Differs from SELF_SUPPORT_URL only by the V2 suffix, so both zyIndex routes are reachable.
     * Check which one a screen uses before editing either.
     */
    public static final String SELFSUPPORT_INDEX_URL = BASE_URL + "/api/goods/zyIndexV2";
    /**
     * Separate from USER_INFO_URL below, which points at /api/member/load instead of loadUserInfo.
     */
    public static final String LOAD_USER_INFO_URL = BASE_URL + "/api/member/loadUserInfo";
    public static final String QUERYSCANSHOPPINGLIST_URL = BASE_URL + "/api/member/queryScanShoppingList";
    /**
     * Holds the same string as SIGN_RECORD_URL.
     */
    public static final String GET_SIGNED_URL = BASE_URL + "/api/member/getSigned";
    /**
     * SIGN_URL and DAILY_SIGN_URL hold the identical path /api/member/sign, so either name reaches
     * the same endpoint.
     */
    public static final String SIGN_URL = BASE_URL + "/api/member/sign";
    public static final String DAILY_SIGN_URL = BASE_URL + "/api/member/sign";

    public static final String APPLYWITHDRAW_URL = BASE_URL + "/api/personal/applyWithdraw";
    public static final String WITHDRWALIST_URL = BASE_URL + "/api/personal/getWithdrwaList";

    public static final String QUERYSHOPPINGBONUS_URL = BASE_URL + "/api/member/queryShoppingBonus";
    public static final String SELECTGOLDTOSHOPPING_URL = BASE_URL + "/api/member/selectGoldToShopping";
    public static final String CONVERTGOLDTOSHOPPING_URL = BASE_URL + "/api/member/convertGoldToShopping";
    public static final String TRANSFERSCANSHOPING_URL = BASE_URL + "/api/member/transferScanShoping";
    //订单列表取消以及确定收货，延迟收货
    public static final String ORDER_CANCEL_URL = BASE_URL + "/api/order/orderCancel";
    public static final String ORDER_CONFIRM_URL = BASE_URL + "/api/order/rogConfirm";
    public static final String ORDER_DELAY_URL = BASE_URL + "/api/order/rogDelay";
    /**
     * ORDERDETAIL_URL holds this same string, and RETURN_ORDERDETAIL_URL adds /ordersn to it. Each
     * is a separate literal, so editing this path does not change the other two.
     */
    public static final String ORDER_DETAIL_URL = BASE_URL + "/api/order/orderDetail";
    public static final String RETURN_ORDERDETAIL_URL = BASE_URL + "/api/order/orderDetail/ordersn";
    public static final String ORDERDETAIL_URL = BASE_URL + "/api/order/orderDetail";
    public static final String LOGISTICSLIST_URL = BASE_URL + "/api/order/logisticsList";
    //申请售后退款和寄回订单物流
    public static final String RETURN_APPLY_URL = BASE_URL + "/api/order/returnApply";
    /**
     * Uses the singular logistics segment under /api/order. LOGISTICSLIST_URL uses logisticsList,
     * and ORDER_POST_DETAIL_URL uses /api/goods/queryLogistics.
     */
    public static final String ADD_LOGISTICS_URL = BASE_URL + "/api/order/logistics";
    //取消售后退款申请
    public static final String CANCEL_RETURN_APPLY_URL = BASE_URL + "/api/order/cancelReturnApply";
    //退款退货列表
    public static final String RETURN_ORDER_LIST_URL = BASE_URL + "/api/order/returnsOrderList";


    public static final String ORDER_LIST_URL = BASE_URL + "/api/order/orderList";

    /**
     * Store goods use two path styles, camelCase tagGoodsList and the underscored
     * store_allGoodsList. Copy the exact spelling when adding a sibling path.
     */
    public static final String GET_STORE_GOODS_URL = BASE_URL + "/api/goods/tagGoodsList";
    public static final String GET_STORE_ALL_GOODS_URL = BASE_URL + "/api/goods/store_allGoodsList";

    public static final String USER_INFO_URL = BASE_URL + "/api/member/load";


    /**
     * The path has no ByCode ending, unlike RESET_PWD_URL, which ends in updatePwdByCode.
     */
    public static final String USER_UPDATE_PWD_URL = BASE_URL + "/api/member/updatePwd";
    public static final String USER_UPDATE_INFO_URL = BASE_URL + "/api/member/updateMember";

    public static final String GOODSBYPROVINCE_URL = BASE_URL + "/api/goods/queryGoodsByProvince";


    public static final String MONEY_RECORD_URL = BASE_URL + "/api/member/moneyRecord";
    public static final String MONEY_BALANCE_URL = BASE_URL + "/api/member/shopping";
    public static final String COUPON_RECORD_URL = BASE_URL + "/api/member/selectCoupon";
    public static final String RECOMMEND_RECORD_URL = BASE_URL + "/api/member/myRecommend";
    public static final String SIGN_RECORD_URL = BASE_URL + "/api/member/getSigned";

    public static final String SELF_SUPPORT_BANNER_LIST_URL = BASE_URL + "/api/goods/zyTypeGoods";
    public static final String SELF_SUPPORT_GOODS_LIST_URL = BASE_URL + "/api/goods/zyGoods";


    /**
     * Most cart paths use underscored names (cart_list, add_goods_cart, update_num), but batchDel
     * is camelCase.
     */
    public static final String SHOPPING_CART_URL = BASE_URL + "/api/cart/cart_list";
    public static final String SHOPPING_CART_ADD_GOODS_URL = BASE_URL + "/api/cart/add_goods_cart";
    public static final String SHOPPING_CART_UPDATE_URL = BASE_URL + "/api/cart/update_num";
    public static final String SHOPPING_CART_DELETE_URL = BASE_URL + "/api/cart/delete";
    public static final String SHOPPING_CART_CLEAN_URL = BASE_URL + "/api/cart/clean";
    public static final String SHOPPING_CART_CHECK_URL = BASE_URL + "/api/cart/cart_check";
    public static final String SHOPPING_CART_BATCH_DELETE_URL = BASE_URL + "/api/cart/batchDel";
    public static final String SHOPPING_CART_FREIGHT_URL = BASE_URL + "/api/cart/freight";


    /**
     * Order creation exists under two prefixes: this one under /api/cart and CREATE_PAY_ORDER_URL
     * under /api/order.
     */
    public static final String CREATE_ORDER_URL = BASE_URL + "/api/cart/create_order";
    public static final String SHOW_PAYMENT_URL = BASE_URL + "/api/cart/show_payment";

    public static final String ADDRESS_LIST_URL = BASE_URL + "/api/member/addressList";
    public static final String ADDRESS_ADD_URL = BASE_URL + "/api/member/addressAdd";
    public static final String ADDRESS_UPDATE_URL = BASE_URL + "/api/member/addressUpdate";
    public static final String ADDRESS_DELETE_URL = BASE_URL + "/api/member/addressDelete";
    public static final String ADDRESS_LOAD_URL = BASE_URL + "/api/member/addressLoad";

    public static final String ORDER_PAY_URL = BASE_URL + "/api/order/pay";
    public static final String CREATE_PAY_ORDER_URL = BASE_URL + "/api/order/create";
    /**
     * This name has no _URL suffix, though it holds a full address like its neighbours.
     */
    public static final String GET_ORDER_AMOUNT = BASE_URL + "/api/order/orderAmount";

    public static final String PAY_CODE_URL = BASE_URL + "/api/member/code";
    public static final String PAY_WAY_URL = BASE_URL + "/api/phone/paymentStatus";

    public static final String CANCELQRCODETRANSFER_URL = BASE_URL + "/api/member/cancelQrcodeTransfer";
    public static final String QUERYQRCODETRANSFERLIST_URL = BASE_URL + "/api/member/queryQrcodeTransferList";
    public static final String QUERYQRCODETRANSFERNOPAY_URL = BASE_URL + "/api/member/queryQrcodeTransferNoPay";

    /**
     * Store paths use underscores (storeList_type, local_store, and store_detail in
     * GET_STORE_INFO).
     */
    public static final String SETTLED_STORE_URL = BASE_URL + "/api/store/storeList_type";
    public static final String LOCAL_STORE_URL = BASE_URL + "/api/store/local_store";

    public static final String SEARCH_GOODS_URL = BASE_URL + "/api/goods/search";

    public static final String CAT_PRODUCT_URL = BASE_URL + "/api/goodsCat/getCatList";
    public static final String GOODS_LIST_URL = BASE_URL + "/api/goods/goodsList";
    public static final String BUY_NOW_URL = BASE_URL + "/api/cart/cart_buy";

    public static final String GOODS_INFO_URL = BASE_URL + "/api/goods/goodsInfo";

    public static final String GOODS_UPLOAD_IMAGE_URL = BASE_URL + "/api/upload/uploadImg";

    public static final String GET_SMS_CODE_URL = BASE_URL + "/api/member/registerCode";

    public static final String HOME_FLASH_SALE_GOODS_URL = BASE_URL + "/api/goods/xsqgGoods";
    public static final String GET_STORE_INFO = BASE_URL + "/api/store/store_detail";

    /**
     * Login, recommended registration, plain registration and logout are all under /api/phone.
     */
    public static final String LOGIN_URL = BASE_URL + "/api/phone/login";
    public static final String RECOMEND_REGISTER_URL = BASE_URL + "/api/phone/recommended";
    public static final String REGISTER_URL = BASE_URL + "/api/phone/register";

    public static final String ALI_PAY_SIGN_URL = BASE_URL + "/api/member/alipaySign";

    public static final String WEIXIN_EXPRESS_SIGN_URL = BASE_URL + "/order/weixinReturnApplySign";
    public static final String ALIPAY_EXPRESS_SIGN_URL = BASE_URL + "/api/order/alipayReturnApplySign";
    public static final String ALIPAY_URL = BASE_URL + "/api/order/alipayOrderSign";
    public static final String WEIXIN_SIGN_URL = BASE_URL + "/api/member/weixinSign";
    public static final String LOGOUT_URL = BASE_URL + "/api/phone/loginOut";

    /**
     * Goods favorites are under /api/favorite and store favorites under /api/collect_store. Each
     * has its own list, add and delete path, and only goods have listCatalog.
     */
    public static final String COLLECTION_GOODS_LIST_URL = BASE_URL + "/api/favorite/list";
    public static final String COLLECTION_STORE_LIST_URL = BASE_URL + "/api/collect_store/list";
    public static final String COLLECTION_GOODS_DELETE_URL = BASE_URL + "/api/favorite/delete";
    public static final String COLLECTION_STORE_DELETE_URL = BASE_URL + "/api/collect_store/delete";
    public static final String COLLECTION_GOODS_CATALOG_URL = BASE_URL + "/api/favorite/listCatalog";
    public static final String COLLECTION_GOODS_ADD_URL = BASE_URL + "/api/favorite/add";

    public static final String COLLECTION_STORE_ADD_URL = BASE_URL + "/api/collect_store/add";

    public static final String APP_UPDATE_CHECK_URL = BASE_URL + "/api/phone/version";

    public static final String IMG_VERIFY_CODE_URL = BASE_URL + "/api/personal/verifCode";

    /**
     * Adding and listing comments is under /api/goods, while WAIT_COMMENT_URL's uncommented order
     * list is under /api/order.
     */
    public static final String GOODS_ADD_COMMENT_URL = BASE_URL + "/api/goods/addComment";
    public static final String WAIT_COMMENT_URL = BASE_URL + "/api/order/uncommentedOrderList";
    public static final String GOODS_COMMENT_LIST_URL = BASE_URL + "/api/goods/commentList";
    /**
     * SELF_SUPPORT_CATEGORY_LIST_URL and SELFSUPPORT_TAB_LIST_URL hold the same zyCategoryV3 path.
     * The banner and goods tab paths add ByTypeV3.
     */
    public static final String SELF_SUPPORT_CATEGORY_LIST_URL = BASE_URL + "/api/goods/zyCategoryV3";
    public static final String SELFSUPPORT_TAB_LIST_URL = BASE_URL + "/api/goods/zyCategoryV3";
    public static final String SELFSUPPORT_TAB_BANNER_URL = BASE_URL + "/api/goods/zyBannerByTypeV3";
    public static final String SELFSUPPORT_TAB_URL = BASE_URL + "/api/goods/zyGoodsByTypeV3";
    public static final String CHINESE_TRAD_PAGE_URL = BASE_URL + "/api/goods/zhlzhGoods";
    //获取物流记录
    public static final String ORDER_POST_DETAIL_URL = BASE_URL + "/api/goods/queryLogistics";


    public static final String NOTIFY_MESSAGE_URL = BASE_URL + "/api/personal/listNotifyMessage";
    public static final String GOODS_SALE_RECORD_LIST_URL = BASE_URL + "/api/goods/saleRecordList";

    public static final String SEARCH_COUPON_GOODS_URL = BASE_URL + "/api/goods/couponActive";
    public static final String SEARCH_CHAIN_GOODS_URL = BASE_URL + "/api/goods/commonActive";

    public static final String LUCKY_DIP_RECORD_URL = BASE_URL + "/api/indexpage/luckydipRecords";

    //上传日志给服务器
    public static final String UPLOAD_LOG_URL = BASE_URL + "/api/upload/uploadLog";
    public static final String ADD_RONGYUN_FRIEND_URL = BASE_URL + "/api/personal/addRealtion";
    /**
     * Both friend endpoints are under /api/personal. Like GET_ORDER_AMOUNT, this name has no _URL
     * suffix.
     */
    public static final String RY_INFO_LIST = BASE_URL + "/api/personal/listFriends4Rongcloud";
}
