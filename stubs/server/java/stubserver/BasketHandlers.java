/*
 * Stand-in server of the mall API (not the real service): the basket (菜篮子) sub-app — its stores
 * and self-pickup points, categories, goods, weather, cart, orders (delivery or pickup), order
 * payment from the balance (the encrypted guodun call) or Alipay, and the member's addresses.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;

import stubserver.State.Account;
import stubserver.State.BasketCartLine;
import stubserver.State.BasketGoods;
import stubserver.State.BasketOrder;
import stubserver.State.BasketStore;

final class BasketHandlers {

    private BasketHandlers() {
    }

    static final int STORE_CLOSED = 30005;

    static void register(Map<String, Api.Handler> r) {
        r.put("/api/basketGoods/getBasketGoodsCat", x -> {
            List<State.BasketCategory> cats = new ArrayList<>(x.state.basketCategories);
            cats.sort((a, b) -> Integer.compare(a.sort, b.sort));
            return Api.ok(Api.page(cats, 1, Math.max(1, cats.size()), c -> Api.m("id", c.id, "catName", c.catName,
                    "catDesc", c.catDesc, "catImage", State.pic(c.catImage), "status", 1, "sort", c.sort, "createTime", 0L)));
        });
        r.put("/api/basketGoods/getBasketStore", BasketHandlers::storeList);
        r.put("/api/basketGoods/getBasketGoodsList", BasketHandlers::goodsList);
        r.put("/api/basketGoods/getBasketGoodsInfo", BasketHandlers::goodsDetail);
        r.put("/api/basketGoods/getWeather", BasketHandlers::weather);
        r.put("/api/member/seltRefPoint/getList", BasketHandlers::pointList);
        r.put("/api/member/seltRefPoint/insert", BasketHandlers::addPoint);
        r.put("/api/member/seltRefPoint/delete", x -> {
            Account a = x.user();
            State.SelfRefPoint p = State.first(x.state.selfRefPoints, k -> k.id == x.num("id") && k.memberId == a.memberId);
            if (p == null) {
                return Api.fail("自提点不存在");
            }
            x.state.selfRefPoints.remove(p);
            List<State.SelfRefPoint> rest = points(x.state, a);
            if (p.isSelfReferencePoint == 1 && !rest.isEmpty()) {
                rest.get(0).isSelfReferencePoint = 1;
            }
            return Api.ok();
        });
        r.put("/api/basket/cart/list", BasketHandlers::cartList);
        r.put("/api/basket/cart/save", BasketHandlers::saveCart);
        r.put("/api/basket/order/create", x -> createOrder(x, false));
        r.put("/api/basket/order/buyNow", x -> createOrder(x, true));
        r.put("/api/basket/order/list", BasketHandlers::orderList);
        r.put("/api/basket/order/getOrderItem", x -> {
            BasketOrder o = myOrder(x);
            return o == null ? Api.fail("订单不存在") : Api.ok(orderShape(x.state, o));
        });
        r.put("/api/basket/order/statisticsOrderStatusNum", x -> {
            Account a = x.user();
            Map<Integer, Integer> counts = new java.util.TreeMap<>();
            for (BasketOrder o : State.all(x.state.basketOrders, o -> o.memberId == a.memberId)) {
                counts.merge(o.orderStatus, 1, Integer::sum);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            counts.forEach((status, n) -> list.add(Api.m("orderStatus", status, "orderNum", n)));
            return Api.ok(list);
        });
        r.put("/api/basket/order/cancel", x -> {
            BasketOrder o = myOrder(x);
            if (o == null || o.orderStatus != 0 && o.orderStatus != 1) {
                return Api.fail("订单当前状态不能取消");
            }
            if (o.orderStatus == 1) {
                x.state.move(x.user(), "shopping", o.amount, "菜篮子订单取消退款");
            }
            restock(x.state, o);
            o.orderStatus = 9;
            o.cancelReason = x.str("cancelReason");
            return Api.ok();
        });
        r.put("/api/basket/order/confirmReceipt", x -> {
            BasketOrder o = myOrder(x);
            if (o == null || o.orderStatus != 4) {
                return Api.fail("订单还没有送到自提点");
            }
            o.orderStatus = 10;
            o.receiptTime = System.currentTimeMillis();
            return Api.ok();
        });
        r.put("/api/basketOrderPay/getPaymentType", x -> {
            BasketOrder o = myOrder(x);
            return o == null || o.orderStatus != 0 ? Api.fail("订单不存在或已支付") : Api.ok(CartOrderHandlers.payWays(1, 3));
        });
        r.put("/api/basketOrderPay/alipayOrderSign", x -> {
            BasketOrder o = myOrder(x);
            if (o == null || o.orderStatus != 0) {
                return Api.fail("订单不存在或已支付");
            }
            return CartOrderHandlers.sign(x.state.newPayment("basket", o.memberId, o.amount, o.orderNo, "alipay"), "alipay", "菜篮子订单");
        });
        r.put("/api/basketOrderPay/guodun", BasketHandlers::payWithBalance);
        r.put("/api/member/address/getAddrList", x -> Api.ok(Api.page(AccountWalletHandlers.addressesOf(x.state, x.user(), x.num("type")),
                1, 1000, AccountWalletHandlers::addressShape)));
        r.put("/api/member/address/insertAddrInfo", x -> AccountWalletHandlers.saveAddress(x, null));
        r.put("/api/member/address/updateAddrInfo", x -> {
            State.Address ad = AccountWalletHandlers.myAddress(x, x.num("addrId"));
            return ad == null ? Api.fail("地址不存在") : AccountWalletHandlers.saveAddress(x, ad);
        });
        r.put("/api/member/address/delAddr", x -> AccountWalletHandlers.deleteAddress(x, x.num("addrId")));
    }

    // ---- stores and pickup points

    private static double distance(BasketStore s, double lat, double lng) {
        double dLat = Math.toRadians(s.lat - lat);
        double dLng = Math.toRadians(s.lng - lng);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(s.lat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(h));
    }

    private static Map<String, Object> storeShape(BasketStore s, double lat, double lng) {
        String distance = lat == 0 && lng == 0 ? "" : String.valueOf(Math.round(distance(s, lat, lng)));
        return Api.m("id", s.storeId, "storeId", s.storeId, "storeName", s.storeName, "basketSn", s.basketSn, "basketLevel", "1",
                "basketLevelName", "一级菜篮子", "fsCount", "0", "shareUrl", "http://www.shop.example/mallapp.html?basket=" + s.storeId,
                "basketStatus", s.basketStatus, "basketProvince", s.province, "basketProvinceId", s.provinceId,
                "basketCity", s.city, "basketCityId", s.cityId, "basketRegion", s.region, "basketRegionId", s.regionId,
                "basketAddress", s.address, "basketAttr", s.address + s.attr, "basketFoodLicenseImg", State.pic("license" + s.storeId),
                "basketStoreDoorImg", State.pic(s.doorImg), "longitude", s.lng, "latitude", s.lat, "isApplyBasket", 1,
                "storeLogo", State.pic(s.logo), "isself", 0, "deliveryFee", s.deliveryFee, "tel", s.tel, "distince", distance,
                "deliveryTimeList", s.deliveryTimeList, "createTime", 0L, "updatedTime", 0L);
    }

    private static Object storeList(Exchange x) {
        String keyword = x.str("keyword");
        String province = x.str("basketProvince");
        String city = x.str("basketCity");
        String region = x.str("basketRegion");
        int storeId = x.num("storeId");
        double lat = x.dbl("latitude");
        double lng = x.dbl("longitude");
        List<BasketStore> stores = State.all(x.state.basketStores, s -> (storeId == 0 || s.storeId == storeId)
                && (keyword.isEmpty() || s.storeName.contains(keyword) || s.address.contains(keyword) || s.basketSn.contains(keyword))
                && (province.isEmpty() || province.equals(s.province)) && (city.isEmpty() || city.equals(s.city))
                && (region.isEmpty() || region.equals(s.region)));
        if (lat != 0 || lng != 0) {
            stores.sort((a, b) -> Double.compare(distance(a, lat, lng), distance(b, lat, lng)));
        }
        return Api.ok(Api.page(stores, x.pageNo(), x.pageSize(), s -> storeShape(s, lat, lng)));
    }

    private static List<State.SelfRefPoint> points(State s, Account a) {
        return State.all(s.selfRefPoints, p -> p.memberId == a.memberId);
    }

    /**
     * The member's pickup points, the current one first (the app takes the first as current). On the
     * wire isSelfReferencePoint is 0 for the current point and 1 for a history one, as the app's list shows them;
     * as the app reads them, basketAttr is the street address after province, city and region, storeAddress the store's name.
     */
    private static Object pointList(Exchange x) {
        Account a = x.user();
        List<State.SelfRefPoint> list = points(x.state, a);
        list.sort((p, q) -> Integer.compare(q.isSelfReferencePoint, p.isSelfReferencePoint));
        return Api.ok(Api.page(list, x.pageNo(), x.pageSize(), p -> {
            BasketStore s = x.state.basketStore(p.storeId);
            return Api.m("id", p.id, "memberId", p.memberId, "isSelfReferencePoint", p.isSelfReferencePoint == 1 ? 0 : 1,
                    "storeId", String.valueOf(s.storeId), "storeName", s.storeName, "tel", s.tel, "basketProvince", s.province,
                    "basketCity", s.city, "basketRegion", s.region, "basketAddress", s.address, "basketAttr", s.address + s.attr,
                    "storeAddress", s.storeName, "address", s.address, "basketSn", s.basketSn,
                    "basketStatus", s.basketStatus, "longitude", String.valueOf(s.lng), "latitude", String.valueOf(s.lat),
                    "basketStoreDoorImg", State.pic(s.doorImg), "basketFoodLicenseImg", State.pic("license" + s.storeId),
                    "basketLevel", "1", "fsCount", "0", "shareUrl", "http://www.shop.example/mallapp.html?basket=" + s.storeId,
                    "createTime", Api.time(p.createTime), "updateTime", Api.time(p.createTime));
        }));
    }

    /** Adds the store as a pickup point (or picks it again) and makes it the current one. */
    private static Object addPoint(Exchange x) {
        Account a = x.user();
        BasketStore s = x.state.basketStore(x.num("storeId"));
        if (s == null) {
            return Api.fail("门店不存在");
        }
        if (s.basketStatus != 1) {
            return Api.m("resCode", STORE_CLOSED, "resDesc", "该门店已关闭");
        }
        State.SelfRefPoint p = State.first(x.state.selfRefPoints, k -> k.memberId == a.memberId && k.storeId == s.storeId);
        for (State.SelfRefPoint other : points(x.state, a)) {
            other.isSelfReferencePoint = 0;
        }
        if (p == null) {
            p = new State.SelfRefPoint();
            p.id = x.state.newId();
            p.memberId = a.memberId;
            p.storeId = s.storeId;
            p.createTime = System.currentTimeMillis();
            x.state.selfRefPoints.add(p);
        }
        p.isSelfReferencePoint = 1;
        return Api.ok();
    }

    private static Object weather(Exchange x) {
        String city = x.str("cityName");
        String line = null;
        for (Map.Entry<String, String> e : x.state.weather.entrySet()) {
            if (!city.isEmpty() && (e.getKey().contains(city) || city.contains(e.getKey()))) {
                line = e.getValue();
            }
        }
        if (line == null) {
            return Api.fail("没有该城市的天气");
        }
        String[] w = line.split(",");
        return Api.ok(Api.m("weatherDate", Api.day(System.currentTimeMillis()), "weatherIcon", w[0], "tmpMin", w[1], "tmpMax", w[2]));
    }

    // ---- goods

    private static Object goodsList(Exchange x) {
        int storeId = x.num("storeId");
        String catId = x.str("catId");
        String keyword = x.str("keyword");
        List<BasketGoods> goods = State.all(x.state.basketGoods, g -> (storeId == 0 || g.storeId == storeId)
                && (catId.isEmpty() || catId.equals(g.catId)) && (keyword.isEmpty() || g.name.contains(keyword)));
        return Api.ok(Api.page(goods, x.pageNo(), x.pageSize(), g -> {
            BasketStore s = x.state.basketStore(g.storeId);
            State.BasketCategory c = State.first(x.state.basketCategories, k -> k.id.equals(g.catId));
            return Api.m("id", g.id, "name", g.name, "storeId", String.valueOf(g.storeId), "storeName", s == null ? "" : s.storeName,
                    "catId", g.catId, "catName", c == null ? "" : c.catName, "price", g.price, "marketPrice", g.marketPrice,
                    "stock", String.valueOf(g.stock), "buyCount", String.valueOf(g.buyCount), "thumbImage", State.pic(g.picture),
                    "smallImage", State.pic(g.picture), "bigImage", State.pic(g.picture), "originalImage", State.pic(g.picture),
                    "video", g.video, "weight", String.valueOf(g.weight), "supplierName", g.supplierName, "disabled", "0");
        }));
    }

    private static Object goodsDetail(Exchange x) {
        BasketGoods g = x.state.basketGoods(x.num("id"));
        if (g == null) {
            return Api.fail("商品不存在或已下架");
        }
        BasketStore s = x.state.basketStore(g.storeId);
        if (s == null || s.basketStatus != 1) {
            return Api.m("resCode", STORE_CLOSED, "resDesc", "该门店已关闭");
        }
        List<String> pictures = Api.list(State.pic(g.picture));
        return Api.ok(Api.m("id", g.id, "sn", "BG" + g.id, "name", g.name, "storeId", g.storeId, "storeName", s.storeName,
                "price", g.price, "marketPrice", g.marketPrice, "stock", g.stock, "buyCount", g.buyCount, "weight", g.weight,
                "intro", g.intro, "video", g.video, "thumbImage", State.pic(g.picture), "bigImage", State.pic(g.picture),
                "smallImage", State.pic(g.picture), "originalImage", State.pic(g.picture), "designImage", State.pic(g.picture), "originalImageList", pictures,
                "introImgSrcList", pictures, "storeLogo", State.pic(s.logo), "tel", s.tel, "basketStoreDoorImg", State.pic(s.doorImg),
                "shareUrl", "http://www.shop.example/mallapp.html?basketGoods=" + g.id, "deliveryDate", "次日送达",
                "presaleDate", Api.day(System.currentTimeMillis()), "stockFlag", g.stock > 0 ? 1 : 0, "isself", 0, "disabled", 0, "storeDisabled", 0, "catId", Integer.parseInt(g.catId)));
    }

    // ---- cart

    private static Object cartList(Exchange x) {
        Account a = x.user();
        int storeId = x.num("storeId");
        List<BasketCartLine> lines = State.all(x.state.basketCart, l -> l.memberId == a.memberId && (storeId == 0 || l.storeId == storeId));
        return Api.ok(Api.page(lines, x.pageNo(), x.pageSize(), l -> {
            BasketGoods g = x.state.basketGoods(l.goodsId);
            return Api.m("cartId", l.cartId, "memberId", l.memberId, "goodsId", l.goodsId, "storeId", l.storeId,
                    "goodsNum", l.goodsNum, "goodsAmount", g.marketPrice, "goodsActualAmount", g.price, "goodsName", g.name,
                    "goodsImage", State.pic(g.picture), "goodsStock", g.stock, "goodsWeight", g.weight,
                    "supplierName", g.supplierName, "choosed", l.choosed, "createTime", Api.time(l.createTime));
        }));
    }

    /** Saves a cart line: with cartId sets its count (0 removes it), without adds goodsNum of the goods. */
    private static Object saveCart(Exchange x) {
        Account a = x.user();
        BasketGoods g = x.state.basketGoods(x.num("goodsId"));
        if (g == null) {
            return Api.fail("商品不存在或已下架");
        }
        int cartId = x.num("cartId");
        BasketCartLine line = State.first(x.state.basketCart, l -> l.memberId == a.memberId
                && (cartId > 0 ? l.cartId == cartId : l.goodsId == g.id && l.storeId == x.num("storeId")));
        int num = cartId > 0 || line == null ? x.num("goodsNum") : line.goodsNum + x.num("goodsNum");
        if (num <= 0) {
            if (line != null) {
                x.state.basketCart.remove(line);
            }
            return Api.ok();
        }
        if (num > g.stock) {
            return Api.fail("库存不足");
        }
        if (num < g.buyCount) {
            return Api.fail(g.buyCount + "件起购");
        }
        if (line == null) {
            line = new BasketCartLine();
            line.cartId = x.state.newId();
            line.memberId = a.memberId;
            line.goodsId = g.id;
            line.storeId = x.num("storeId") > 0 ? x.num("storeId") : g.storeId;
            line.createTime = System.currentTimeMillis();
            line.choosed = true;
            x.state.basketCart.add(line);
        }
        line.goodsNum = num;
        return Api.ok();
    }

    // ---- orders

    private static BasketOrder myOrder(Exchange x) {
        Account a = x.user();
        BasketOrder o = x.state.basketOrder(x.str("orderNo"));
        return o != null && o.memberId == a.memberId ? o : null;
    }

    private static void restock(State s, BasketOrder o) {
        for (State.BasketOrderItem i : o.items) {
            BasketGoods g = s.basketGoods(i.goodsId);
            if (g != null) {
                g.stock += i.goodsNum;
            }
        }
    }

    /** From the chosen cart lines (cartIds) or one goods (buy now); delivery mode 1 adds the store's delivery fee, 2 is pickup. */
    private static Object createOrder(Exchange x, boolean buyNow) {
        State s = x.state;
        Account a = x.user();
        BasketStore store = s.basketStore(x.num("storeId"));
        if (store == null || store.basketStatus != 1) {
            return store == null ? Api.fail("请选择门店") : Api.m("resCode", STORE_CLOSED, "resDesc", "该门店已关闭");
        }
        List<int[]> wanted = new ArrayList<>();
        List<BasketCartLine> lines = new ArrayList<>();
        if (buyNow) {
            wanted.add(new int[]{x.num("goodsId"), x.num("goodsNum")});
        } else {
            for (JsonElement e : x.list("cartIds")) {
                BasketCartLine l = State.first(s.basketCart, k -> k.memberId == a.memberId && String.valueOf(k.cartId).equals(e.getAsString()));
                if (l != null) {
                    lines.add(l);
                    wanted.add(new int[]{l.goodsId, l.goodsNum});
                }
            }
        }
        if (wanted.isEmpty()) {
            return Api.fail("请选择商品");
        }
        boolean delivery = "1".equals(x.str("deliveryMode"));
        if (delivery && (x.str("shipName").isEmpty() || x.str("shipMobile").isEmpty() || x.str("shipAddr").isEmpty())) {
            return Api.fail("请填写收货地址");
        }
        BasketOrder o = new BasketOrder();
        o.orderNo = s.newSerial("BK");
        o.deliveryNo = String.format("%06d", s.newId() % 1000000);
        for (int[] w : wanted) {
            BasketGoods g = s.basketGoods(w[0]);
            if (g == null || w[1] <= 0 || w[1] > g.stock) {
                return Api.fail(g == null ? "商品不存在" : g.name + " 库存不足");
            }
            if (w[1] < g.buyCount) {
                return Api.fail(g.name + " " + g.buyCount + "件起购");
            }
            State.BasketOrderItem i = new State.BasketOrderItem();
            i.orderItemId = s.newId();
            i.goodsId = g.id;
            i.goodsNum = w[1];
            i.price = g.price;
            i.goodsName = g.name;
            i.goodsImage = State.pic(g.picture);
            o.items.add(i);
            o.amount += g.price * w[1];
        }
        for (State.BasketOrderItem i : o.items) {
            s.basketGoods(i.goodsId).stock -= i.goodsNum;
        }
        o.memberId = a.memberId;
        o.storeId = store.storeId;
        o.deliveryMode = delivery ? 1 : 2;
        o.deliveryAmount = delivery ? store.deliveryFee : 0;
        o.amount = Api.round(o.amount + o.deliveryAmount);
        o.deliveryTimeText = x.str("deliveryTimeText");
        o.shipName = x.str("shipName");
        o.shipMobile = x.str("shipMobile");
        o.shipAddr = delivery ? x.str("shipAddr") : store.address;
        o.shipProvinceid = x.num("shipProvinceid");
        o.shipCityid = x.num("shipCityid");
        o.shipRegionid = x.num("shipRegionid");
        o.orderNotes = x.str("orderNotes");
        o.channelNo = x.str("channelNo");
        o.createTime = System.currentTimeMillis();
        s.basketOrders.add(o);
        s.basketCart.removeAll(lines);
        return Api.ok(Api.m("orderNo", o.orderNo, "deliveryNo", o.deliveryNo));
    }

    static String statusText(int status) {
        switch (status) {
            case 0:
                return "待付款";
            case 1:
                return "已支付";
            case 2:
                return "已接单";
            case 3:
                return "已拒绝";
            case 4:
                return "待提货";
            case 9:
                return "已取消";
            case 10:
                return "已提货";
            default:
                return "";
        }
    }

    private static Map<String, Object> orderShape(State s, BasketOrder o) {
        BasketStore store = s.basketStore(o.storeId);
        List<Map<String, Object>> items = new ArrayList<>();
        int count = 0;
        for (State.BasketOrderItem i : o.items) {
            count += i.goodsNum;
            items.add(Api.m("orderItemId", i.orderItemId, "orderNo", o.orderNo, "goodsId", i.goodsId, "storeId", o.storeId,
                    "goodsNum", i.goodsNum, "goodsAmount", Api.round(i.price * i.goodsNum), "goodsActualAmount", Api.round(i.price * i.goodsNum),
                    "goodsName", i.goodsName, "goodsImage", i.goodsImage, "createTime", Api.time(o.createTime)));
        }
        return Api.m("orderNo", o.orderNo, "buyerId", o.memberId, "storeId", o.storeId, "sellerId", o.storeId,
                "storeName", store == null ? "" : store.storeName, "storeImage", store == null ? "" : State.pic(store.logo),
                "storeMobile", store == null ? "" : store.tel, "orderStatus", o.orderStatus, "orderStatusText", statusText(o.orderStatus),
                "amount", o.amount, "actualAmount", o.amount, "discountAmount", 0.0, "buyGoodsCount", count,
                "payMode", o.payMode, "payModeText", o.payMode == null ? "" : "alipay".equals(o.payMode) ? "支付宝" : "余额",
                "payTime", o.payTime > 0 ? Api.time(o.payTime) : null, "payStatus", o.payTime > 0 ? 1 : 0,
                "clientType", o.channelNo, "channelNo", o.channelNo, "deliveryMode", o.deliveryMode, "deliveryNo", o.deliveryNo,
                "deliveryTimeText", o.deliveryTimeText, "deliveryAmount", o.deliveryAmount, "deliveryAchieveAmount", 0.0,
                "deliveryStatus", o.orderStatus == 4 || o.orderStatus == 10 ? 1 : 0, "deliveryMobile", store == null ? "" : store.tel,
                "confirmReceiptTime", o.receiptTime > 0 ? Api.time(o.receiptTime) : null, "shipName", o.shipName,
                "shipMobile", o.shipMobile, "shipAddr", o.shipAddr, "shipProvinceid", o.shipProvinceid, "shipCityid", o.shipCityid,
                "shipRegionid", o.shipRegionid, "cancelReason", o.cancelReason, "orderNotes", o.orderNotes,
                "createTime", Api.time(o.createTime), "updateTime", Api.time(o.createTime), "orderItemDTO", items);
    }

    private static Object orderList(Exchange x) {
        Account a = x.user();
        List<Integer> in = x.ints("orderStatusIn");
        boolean one = x.has("orderStatus");
        int status = x.num("orderStatus");
        List<BasketOrder> orders = State.all(x.state.basketOrders, o -> o.memberId == a.memberId
                && (in.isEmpty() || in.contains(o.orderStatus)) && (!one || o.orderStatus == status));
        orders.sort((p, q) -> Long.compare(q.createTime, p.createTime));
        return Api.ok(Api.page(orders, x.pageNo(), x.pageSize(), o -> orderShape(x.state, o)));
    }

    /** The encrypted guodun call: pays from 购物币 with the SMS code from /api/member/code. */
    private static Object payWithBalance(Exchange x) {
        State s = x.state;
        Account a = x.user();
        BasketOrder o = myOrder(x);
        if (o == null || o.orderStatus != 0) {
            return Api.fail("订单不存在或已支付");
        }
        if (!s.checkSms(a.mobile, x.str("code"))) {
            return Api.fail("短信验证码错误");
        }
        if (a.shopping < o.amount) {
            return Api.fail("余额不足");
        }
        s.move(a, "shopping", -o.amount, "菜篮子订单支付");
        o.orderStatus = 1;
        o.payMode = "balance";
        o.payTime = System.currentTimeMillis();
        return Api.ok(Api.m("orderNo", o.orderNo));
    }
}
