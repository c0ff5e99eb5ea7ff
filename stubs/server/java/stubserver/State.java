/*
 * Stand-in server of the mall API (not the real service): the state it keeps in memory, first read
 * from the plain seed file (stubs/server/seed.json): accounts and sessions, categories, brands,
 * stores, goods with SKUs, comments, regions, home page content, carts, orders, returns, addresses,
 * collections, wallet balances and records, the basket sub-app's stores, goods, carts and orders,
 * the app version for the self-update check, and the SMS codes the server "sent".
 */
package stubserver;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public final class State {

    // ---- entities (field names are the seed file's keys)

    public static final class Account {
        public int memberId;
        public String loginName;
        public String mobile;
        public String password;
        public String payPwd;
        public String nickname;
        public String face;
        public int sex;
        public long birthday;
        public String lvname;
        public String address;
        public String businessCentre;
        public String storeId;
        public boolean payee;
        public int referrerId;
        public String idName;
        public String idNumber;
        public String alipayName;
        public String bankUserName;
        public String bankUserNo;
        public String bankType;
        public String bankOpenAddress;
        /** Balances: gold (可提现金币), shopping (购物币), coupon (消费券), and the rest the wallet shows. */
        public double gold;
        public double shopping;
        public double coupon;
        public double firstBuy;
        public double frozenGold;
        public double signRebate;
        public double consume;
        public double frozenMoney;
        public double shopowner;
        public List<Record> records = new ArrayList<>();
        public Set<String> signDays = new LinkedHashSet<>();
        public Map<String, String> voice = new LinkedHashMap<>();
        public Map<String, String> basketVoice = new LinkedHashMap<>();
        public Map<String, Object> qrSetting = new LinkedHashMap<>();
        public Map<String, Object> league;
        public List<Integer> favoriteGoods = new ArrayList<>();
        public List<Integer> favoriteStores = new ArrayList<>();
        public List<Integer> friends = new ArrayList<>();

        /** Whether this is the trade password; none is right while the account has not set one. */
        boolean payPwdIs(String pwd) {
            return payPwd != null && !payPwd.isEmpty() && payPwd.equals(pwd);
        }
    }

    /** One wallet movement; currency is gold, shopping, coupon, shopowner or signRebate; money is signed. */
    public static final class Record {
        public long time;
        public String currency;
        public String transName;
        public double money;
        public String remark;
    }

    public static final class Category {
        public int catId;
        public int parentId;
        public String name;
        public String image;
        public int sort;
    }

    public static final class Brand {
        public int id;
        public String name;
        public String logo;
    }

    public static final class Store {
        public int storeId;
        public String name;
        public String logo;
        public String banner;
        public String tel;
        public int provinceId;
        public int cityId;
        public int regionId;
        public String province;
        public String city;
        public String region;
        public String attr;
        public int isSelf;
        /** 1 = online shop, 2 = local store, 3 = alliance (league) store. */
        public int storeType;
        /**
         * Online-shop class, as the home categories send it (storeList_type's cityCode): 1 企业品牌网店,
         * 2 金牌网店, 3 个体网店, 4 银牌网店; 0 none.
         */
        public int shopType;
        public double lat;
        public double lng;
        public String passTime;
        /** Ratings: the share of good reviews (0..1) and the description, service and delivery scores (of 5). */
        public double praiseRate;
        public double descCredit;
        public double serviceCredit;
        public double deliveryCredit;
        public List<String> slides = new ArrayList<>();
        public List<StoreCat> cats = new ArrayList<>();
    }

    public static final class StoreCat {
        public int storeCatId;
        public int storeCatPid;
        public String name;
        public List<Integer> goods = new ArrayList<>();
    }

    public static final class Goods {
        public int goodsId;
        public String sn;
        public String name;
        public int catId;
        public int brandId;
        public int storeId;
        public double price;
        public double mktprice;
        public double cost;
        public double pv;
        public double couponAmount;
        public int stock;
        public int sourceFlag;
        public int isSelf;
        public String unit;
        public double weight;
        public int buyNum;
        public int provinceId;
        public String intro;
        public String video;
        public List<String> pictures = new ArrayList<>();
        public List<Sku> skus = new ArrayList<>();
        /** Zones the goods appear in: flash, tomorrow, newDaily, hot, push, holiday, coupon, farm, chinese, qfzq, banner, nice ... */
        public List<String> zones = new ArrayList<>();
    }

    public static final class Sku {
        public int skuId;
        public String spec;
        public double price;
        public int stock;
    }

    public static final class Comment {
        public int goodsId;
        public int memberId;
        public String uname;
        public int grade;
        public String content;
        public String imagePath;
        public String videoPath;
        public long time;
    }

    public static final class Region {
        public int regionId;
        public int pRegionId;
        public String localName;
        public int grade;
        public String zipcode;
        /** For provinces: the land region (华北, 华东 ...) the landmark page groups them by. */
        public int landId;
    }

    public static final class Banner {
        public int type;
        public String title;
        public String picture;
        public String link;
        public int goodsId;
        public int storeId;
        public int catId;
        public String keyword;
    }

    public static final class Adv {
        public int acid;
        public int aid;
        public String aname;
        public String picture;
        public String url;
    }

    public static final class Address {
        public int addrId;
        public int memberId;
        public String name;
        public String mobile;
        public int provinceId;
        public String province;
        public int cityId;
        public String city;
        public int regionId;
        public String region;
        public String addr;
        public String zip;
        public int defAddr;
        /** 0 = delivery address; 1 = the basket's self-pickup contact (name and mobile only). */
        public int type;
    }

    public static final class CartLine {
        public int itemId;
        public int memberId;
        public int goodsId;
        public int skuId;
        public int num;
        public boolean checked;
        /** A line made by "buy now": it is ordered at once and not shown in the cart. */
        public boolean buyNow;
    }

    public static final class OrderItem {
        public int goodsId;
        public int skuId;
        public String sn;
        public String name;
        public String image;
        public int num;
        public double price;
        public int commented;
    }

    /** Status: 0 unpaid, 2 paid (to ship), 5 shipped, 7 received, 8 cancelled. */
    public static final class Order {
        public int id;
        public String sn;
        public String batch;
        public int memberId;
        public int storeId;
        public int status;
        public int auxState;
        public double goodsAmount;
        public double shippingAmount;
        public double couponUsed;
        public double pvUsed;
        public double orderAmount;
        public String shipName;
        public String shipMobile;
        public String shipAddr;
        public String shipArea;
        public String shipZip;
        public String remark;
        public String payType;
        public String cancelReason;
        public String logiCode;
        public String logiName;
        public String logiNo;
        public long createTime;
        public long payTime;
        public long shipTime;
        public long completeTime;
        public List<OrderItem> items = new ArrayList<>();
    }

    /** Status (as the app's after-sales list reads it): 0 applied, 1 refused, 2 agreed (send back), 3 sent back, 4 refunded, 5 cancelled. */
    public static final class ReturnOrder {
        public int id;
        public int orderId;
        public int memberId;
        public int type;
        public String reason;
        public String desc;
        public int status;
        public double money;
        public String logiCode;
        public String logiNo;
        public String refuseReason;
        public long createTime;
        public List<String> goodsSns = new ArrayList<>();
    }

    /** A payment to a merchant by QR code. Status: 0 unpaid, 2 paid, 3 cancelled. */
    public static final class Transfer {
        public int id;
        public int memberId;
        public int toMemberId;
        public String toName;
        public String businessCentre;
        public double totalMoney;
        public double couponMoney;
        public double otherMoney;
        public int status;
        public String tradersType;
        public long time;
    }

    public static final class Withdraw {
        public int id;
        public int memberId;
        /** The balance withdrawn from: gold or shopowner. */
        public String source;
        public String way;
        public String bankType;
        public String account;
        public String accountName;
        public double amount;
        public double fee;
        public int status;
        public long time;
    }

    public static final class BasketStore {
        public int storeId;
        public String storeName;
        public String basketSn;
        public String logo;
        public String doorImg;
        public String tel;
        public String province;
        public String city;
        public String region;
        public int provinceId;
        public int cityId;
        public int regionId;
        public String address;
        public String attr;
        public double lat;
        public double lng;
        public double deliveryFee;
        public int basketStatus;
        public List<String> deliveryTimeList = new ArrayList<>();
    }

    public static final class BasketCategory {
        public String id;
        public String catName;
        public String catImage;
        public String catDesc;
        public int sort;
    }

    public static final class BasketGoods {
        public int id;
        public String name;
        public int storeId;
        public String catId;
        public double price;
        public double marketPrice;
        public int stock;
        public int buyCount;
        public double weight;
        public String picture;
        public String intro;
        public String video;
        public String supplierName;
    }

    public static final class SelfRefPoint {
        public int id;
        public int memberId;
        public int storeId;
        public int isSelfReferencePoint;
        public long createTime;
    }

    public static final class BasketCartLine {
        public int cartId;
        public int memberId;
        public int storeId;
        public int goodsId;
        public int goodsNum;
        public boolean choosed;
        public long createTime;
    }

    /** Status: 0 unpaid, 1 paid, 2 accepted, 3 refused, 4 at the pickup point, 9 cancelled, 10 picked up. */
    public static final class BasketOrder {
        public String orderNo;
        public String deliveryNo;
        public int memberId;
        public int storeId;
        public int orderStatus;
        public int deliveryMode;
        public String deliveryTimeText;
        public String shipName;
        public String shipMobile;
        public String shipAddr;
        public int shipProvinceid;
        public int shipCityid;
        public int shipRegionid;
        public String orderNotes;
        public String channelNo;
        public String cancelReason;
        public String payMode;
        public double amount;
        public double deliveryAmount;
        public long createTime;
        public long payTime;
        public long receiptTime;
        public List<BasketOrderItem> items = new ArrayList<>();
    }

    public static final class BasketOrderItem {
        public int orderItemId;
        public int goodsId;
        public int goodsNum;
        public double price;
        public String goodsName;
        public String goodsImage;
    }

    /** A payment started through a pay channel (Alipay / WeChat); no channel here pays it. */
    public static final class Payment {
        public String tradeNo;
        /** order, recharge, returnFee, transfer or basket. */
        public String kind;
        public int memberId;
        public double amount;
        public String ref;
        public String way;
        public boolean paid;
    }

    public static final class Version {
        public String updNum;
        public String updUrl;
        public String updDesc;
        public String updJam;
        public int updType;
    }

    // ---- seed data

    public List<Account> accounts = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<Brand> brands = new ArrayList<>();
    public List<Store> stores = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public List<Region> regions = new ArrayList<>();
    public Map<String, String> landRegions = new LinkedHashMap<>();
    public List<Banner> banners = new ArrayList<>();
    public List<Adv> advs = new ArrayList<>();
    public Map<String, String> rules = new LinkedHashMap<>();
    public Map<String, String> logistics = new LinkedHashMap<>();
    public List<Address> addresses = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<BasketStore> basketStores = new ArrayList<>();
    public List<BasketCategory> basketCategories = new ArrayList<>();
    public List<BasketGoods> basketGoods = new ArrayList<>();
    public Map<String, Version> versions = new LinkedHashMap<>();
    public Map<String, String> contact = new LinkedHashMap<>();
    public Map<String, String> weather = new LinkedHashMap<>();

    // ---- state kept while running

    public List<CartLine> cart = new ArrayList<>();
    public List<ReturnOrder> returns = new ArrayList<>();
    public List<Transfer> transfers = new ArrayList<>();
    public List<Withdraw> withdraws = new ArrayList<>();
    public List<SelfRefPoint> selfRefPoints = new ArrayList<>();
    public List<BasketCartLine> basketCart = new ArrayList<>();
    public List<BasketOrder> basketOrders = new ArrayList<>();
    public Map<String, Payment> payments = new LinkedHashMap<>();
    public Set<String> returnFeesPaid = new LinkedHashSet<>();
    public final transient Map<String, Integer> sessions = new LinkedHashMap<>();
    private final transient Map<String, String> smsCodes = new LinkedHashMap<>();
    private final transient SecureRandom random = new SecureRandom();
    private int nextId = 100000;

    static State load(File seed) throws Exception {
        try (Reader in = new InputStreamReader(Files.newInputStream(seed.toPath()), StandardCharsets.UTF_8)) {
            State state = Router.GSON.fromJson(in, State.class);
            for (Account a : state.accounts) {
                state.nextId = Math.max(state.nextId, a.memberId + 1);
            }
            return state;
        }
    }

    // ---- ids, sessions, SMS codes

    int newId() {
        return nextId++;
    }

    String newSerial(String prefix) {
        return prefix + System.currentTimeMillis() % 100000000L + newId();
    }

    /** A new session for this member. */
    String newSession(int memberId) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sid = new StringBuilder();
        for (byte b : bytes) {
            sid.append(String.format("%02x", b));
        }
        sessions.put(sid.toString(), memberId);
        return sid.toString();
    }

    Account accountOfSid(String sid) {
        Integer memberId = sid == null ? null : sessions.get(sid);
        return memberId == null ? null : account(memberId);
    }

    /** "Sends" a 6-digit code to the mobile: keeps it and prints it to the log. */
    String sendSms(String mobile, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        StubServer.log("SMS to " + mobile + " (" + purpose + "): code " + code);
        return code;
    }

    /** The last code sent to this mobile, or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Checks a code sent to the mobile; a code is good once. */
    boolean checkSms(String mobile, String code) {
        if (code == null || code.isEmpty() || !code.equals(smsCodes.get(mobile))) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    // ---- look-ups

    static <T> T first(List<T> items, Predicate<T> p) {
        for (T item : items) {
            if (p.test(item)) {
                return item;
            }
        }
        return null;
    }

    static <T> List<T> all(List<T> items, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T item : items) {
            if (p.test(item)) {
                out.add(item);
            }
        }
        return out;
    }

    public Account account(int memberId) {
        return first(accounts, a -> a.memberId == memberId);
    }

    public Account accountByLogin(String name) {
        return first(accounts, a -> name.equals(a.loginName) || name.equals(a.mobile));
    }

    /** The goods of this id, or of one of its specs: the app names a chosen spec by its SKU id (gdidsjson). */
    public Goods goods(int goodsId) {
        Goods found = first(goods, g -> g.goodsId == goodsId);
        return found != null ? found : first(goods, g -> first(g.skus, k -> k.skuId == goodsId) != null);
    }

    public Store store(int storeId) {
        return first(stores, s -> s.storeId == storeId);
    }

    public Category category(int catId) {
        return first(categories, c -> c.catId == catId);
    }

    public Brand brand(int id) {
        return first(brands, b -> b.id == id);
    }

    public Order order(int id) {
        return first(orders, o -> o.id == id);
    }

    public Order orderBySn(String sn) {
        return first(orders, o -> o.sn.equals(sn));
    }

    public Region region(int id) {
        return first(regions, r -> r.regionId == id);
    }

    public BasketStore basketStore(int storeId) {
        return first(basketStores, s -> s.storeId == storeId);
    }

    public BasketGoods basketGoods(int id) {
        return first(basketGoods, g -> g.id == id);
    }

    public BasketOrder basketOrder(String orderNo) {
        return first(basketOrders, o -> o.orderNo.equals(orderNo));
    }

    /** The category and its descendants. */
    Set<Integer> categoryTree(int catId) {
        Set<Integer> ids = new LinkedHashSet<>();
        ids.add(catId);
        for (boolean grew = true; grew; ) {
            grew = false;
            for (Category c : categories) {
                if (ids.contains(c.parentId) && ids.add(c.catId)) {
                    grew = true;
                }
            }
        }
        return ids;
    }

    List<Goods> zone(String zone) {
        return all(goods, g -> g.zones.contains(zone));
    }

    /** A picture URL: seed names become http://api.shop.example/static/<name>.png, which the server answers. */
    static String pic(String name) {
        if (name == null || name.isEmpty()) {
            return "";
        }
        return name.startsWith("http") ? name : "http://api.shop.example/static/" + name + ".png";
    }

    String thumbnail(Goods g) {
        return pic(g.pictures.isEmpty() ? "goods" + g.goodsId : g.pictures.get(0));
    }

    Sku sku(Goods g, int skuId) {
        Sku s = first(g.skus, k -> k.skuId == skuId);
        return s != null ? s : g.skus.isEmpty() ? null : g.skus.get(0);
    }

    // ---- wallet

    double balance(Account a, String currency) {
        switch (currency) {
            case "gold":
                return a.gold;
            case "coupon":
                return a.coupon;
            case "shopowner":
                return a.shopowner;
            case "signRebate":
                return a.signRebate;
            default:
                return a.shopping;
        }
    }

    /** Moves a balance by a signed amount and keeps the record. */
    void move(Account a, String currency, double money, String transName) {
        money = Api.round(money);
        switch (currency) {
            case "gold":
                a.gold = Api.round(a.gold + money);
                break;
            case "coupon":
                a.coupon = Api.round(a.coupon + money);
                break;
            case "shopowner":
                a.shopowner = Api.round(a.shopowner + money);
                break;
            case "signRebate":
                a.signRebate = Api.round(a.signRebate + money);
                break;
            default:
                a.shopping = Api.round(a.shopping + money);
                break;
        }
        Record r = new Record();
        r.time = System.currentTimeMillis();
        r.currency = currency;
        r.money = money;
        r.transName = transName;
        a.records.add(0, r);
    }

    // ---- payments and the seller's side, which the app has no screens for

    Payment newPayment(String kind, int memberId, double amount, String ref, String way) {
        Payment p = new Payment();
        p.tradeNo = newSerial("T");
        p.kind = kind;
        p.memberId = memberId;
        p.amount = Api.round(amount);
        p.ref = ref;
        p.way = way;
        payments.put(p.tradeNo, p);
        return p;
    }

    /** Marks these orders paid. */
    void payOrders(List<Order> paid, String way) {
        for (Order o : paid) {
            o.status = 2;
            o.payType = way;
            o.payTime = System.currentTimeMillis();
            for (OrderItem i : o.items) {
                Goods g = goods(i.goodsId);
                if (g != null) {
                    g.buyNum += i.num;
                }
            }
        }
    }

    /** The platform's review of an alliance-store application: approved (status 2) or refused (3) with a reason. For tests. */
    public synchronized boolean reviewLeague(int memberId, boolean approve, String reason) {
        Account a = account(memberId);
        if (a == null || a.league == null) {
            return false;
        }
        a.league.put("status", approve ? 2 : 3);
        a.league.put("notPassReason", approve ? "" : reason);
        return true;
    }

    /** A paid transfer: the payer's coupon part is spent and the merchant receives the whole amount in gold. */
    void completeTransfer(Transfer t) {
        Account payer = account(t.memberId);
        Account payee = account(t.toMemberId);
        if (t.couponMoney > 0) {
            move(payer, "coupon", -t.couponMoney, "扫码付款");
        }
        move(payee, "gold", t.totalMoney, "扫码收款");
        t.status = 2;
        t.time = System.currentTimeMillis();
    }

    /** The seller ships a paid order: status 5 with a tracking number. For tests; false when the order is not paid. */
    public synchronized boolean shipOrder(int orderId, String logiCode, String logiNo) {
        Order o = order(orderId);
        if (o == null || o.status != 2) {
            return false;
        }
        o.status = 5;
        o.logiCode = logiCode;
        o.logiName = logistics.getOrDefault(logiCode, logiCode);
        o.logiNo = logiNo;
        o.shipTime = System.currentTimeMillis();
        return true;
    }

    /** The seller's review of an applied return: agreed (status 2, goods to send back) or refused (1) with a reason. For tests. */
    public synchronized boolean reviewReturn(int returnId, boolean agree, String reason) {
        ReturnOrder r = first(returns, x -> x.id == returnId);
        if (r == null || r.status != 0) {
            return false;
        }
        r.status = agree ? 2 : 1;
        r.refuseReason = agree ? "" : reason;
        return true;
    }

    /** The store takes a paid basket order to its pickup point (status 4). For tests. */
    public synchronized boolean deliverBasketOrder(String orderNo) {
        BasketOrder o = basketOrder(orderNo);
        if (o == null || o.orderStatus != 1 && o.orderStatus != 2) {
            return false;
        }
        o.orderStatus = 4;
        return true;
    }
}
