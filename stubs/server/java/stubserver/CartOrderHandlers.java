/*
 * Stand-in server of the mall API (not the real service): cart, checkout, orders, payment,
 * returns, comments and logistics endpoints. Alipay / WeChat payments are only signed here and stay
 * unpaid (no pay channel exists here).
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stubserver.State.Account;
import stubserver.State.CartLine;
import stubserver.State.Goods;
import stubserver.State.Order;
import stubserver.State.OrderItem;

final class CartOrderHandlers {

    private CartOrderHandlers() {
    }

    static final double FREE_SHIPPING_FROM = 99;
    static final double RETURN_POSTAGE = 10;

    static void register(Map<String, Api.Handler> r) {
        r.put("/api/v2/cart/cart_list", x -> Api.ok(Api.map(cartOf(x.state, x.user()), l -> cartGoods(x.state, l))));
        r.put("/api/v2/cart/add_goods_cart", CartOrderHandlers::addToCart);
        r.put("/api/v2/cart/update_num", CartOrderHandlers::updateNum);
        r.put("/api/v2/cart/delete", x -> {
            List<Integer> ids = x.ints("goodsIds");
            Account a = x.user();
            x.state.cart.removeIf(l -> l.memberId == a.memberId && !l.buyNow && (ids.contains(lineId(l)) || ids.contains(l.goodsId)));
            return Api.ok();
        });
        r.put("/api/v2/cart/clean", x -> {
            Account a = x.user();
            x.state.cart.removeIf(l -> l.memberId == a.memberId && !l.buyNow);
            return Api.ok();
        });
        r.put("/api/v2/cart/cart_check", CartOrderHandlers::checkCart);
        r.put("/api/cart/cart_buy", CartOrderHandlers::buyNow);
        r.put("/api/cart/freight", CartOrderHandlers::freight);
        r.put("/api/cart/create_order", CartOrderHandlers::createOrder);
        r.put("/api/cart/show_payment", CartOrderHandlers::showPayment);
        r.put("/api/order/create", CartOrderHandlers::createPayOrder);
        r.put("/api/order/orderAmount", x -> {
            // the amount of the orders, paid or not: the pay check that follows tells a paid order
            List<Order> orders = batch(x.state, x.user(), x.str("orderList"), false);
            return Api.ok(Api.m("totalAmount", total(orders), "orderList", sns(orders)));
        });
        r.put("/api/phone/paymentStatus", x -> {
            // goods of the station master's purchase platform (supply chain 2, purchase zone 4) may also be paid with first-buy points (10)
            List<Order> orders = unpaidBatch(x.state, x.user(), x.str("orderId"));
            boolean purchase = !orders.isEmpty() && orders.stream().allMatch(o -> o.items.stream().allMatch(i -> {
                Goods g = x.state.goods(i.goodsId);
                return g != null && (g.sourceFlag == 2 || g.sourceFlag == 4);
            }));
            return Api.ok(purchase ? payWays(1, 2, 3, 10) : payWays(1, 2, 3));
        });
        r.put("/api/order/checkOrderPay", CartOrderHandlers::checkOrderPay);
        r.put("/api/member/code", x -> {
            Account a = x.user();
            x.state.sendSms(a.mobile, "支付验证码");
            return Api.ok();
        });
        r.put("/api/order/pay", CartOrderHandlers::payWithBalance);
        r.put("/api/order/alipayOrderSign", x -> signOrders(x, "alipay"));
        r.put("/api/order/weixinOrderSign", x -> signOrders(x, "weixin"));
        r.put("/api/order/orderList", CartOrderHandlers::orderList);
        r.put("/api/order/uncommentedOrderList", x -> {
            Account a = x.user();
            return orderPage(x, State.all(x.state.orders, o -> o.memberId == a.memberId && o.status == 7
                    && o.items.stream().anyMatch(i -> i.commented == 0)));
        });
        r.put("/api/order/orderCount", CartOrderHandlers::orderCount);
        r.put("/api/order/orderDetail", x -> orderDetail(x, myOrder(x, x.num("orderId", "order_id"))));
        r.put("/api/order/orderDetail/ordersn", x -> {
            Order o = x.state.orderBySn(x.str("ordersn", "orderSn", "sn"));
            return orderDetail(x, o != null && o.memberId == x.user().memberId ? o : null);
        });
        r.put("/api/order/preOrderCancel", x -> {
            Order o = myOrder(x, x.num("order_id", "orderId"));
            return o == null ? Api.fail("订单不存在") : Api.ok(Api.m("orderId", o.id, "shipDelta", 0.0, "shipFee", o.shippingAmount));
        });
        r.put("/api/order/orderCancel", CartOrderHandlers::cancelOrder);
        r.put("/api/order/rogConfirm", x -> {
            Order o = myOrder(x, x.num("orderId"));
            if (o == null || o.status != 5) {
                return Api.fail("订单当前状态不能确认收货");
            }
            o.status = 7;
            o.completeTime = System.currentTimeMillis();
            return Api.ok();
        });
        r.put("/api/order/rogDelay", x -> {
            Order o = myOrder(x, x.num("orderId"));
            if (o == null || o.status != 5 || o.auxState == 1) {
                return Api.fail(o != null && o.auxState == 1 ? "已延长过收货时间" : "订单当前状态不能延长收货");
            }
            o.auxState = 1;
            return Api.ok();
        });
        r.put("/api/order/getOrderTrackInfo", CartOrderHandlers::trackInfo);
        r.put("/api/order/logisticsList", x -> {
            List<Map<String, Object>> list = new ArrayList<>();
            x.state.logistics.forEach((code, name) -> list.add(Api.m("code", code, "name", name)));
            return Api.ok(list);
        });
        r.put("/api/goods/addComment", CartOrderHandlers::addComment);
        r.put("/api/order/returnApply", CartOrderHandlers::returnApply);
        r.put("/api/order/returnsOrderList", CartOrderHandlers::returnList);
        r.put("/api/order/cancelReturnApply", x -> {
            Account a = x.user();
            State.ReturnOrder ro = State.first(x.state.returns, t -> t.id == x.num("return_order_id") && t.memberId == a.memberId);
            if (ro == null || ro.status != 0 && ro.status != 2) {
                return Api.fail("售后申请当前状态不能撤销");
            }
            ro.status = 5;
            return Api.ok();
        });
        r.put("/api/order/logistics", CartOrderHandlers::sendBackReturn);
        r.put("/api/order/payReturnApply", CartOrderHandlers::payReturnWithBalance);
        r.put("/api/order/alipayReturnApplySign", x -> signReturnFee(x, "alipay"));
        r.put("/order/weixinReturnApplySign", x -> signReturnFee(x, "weixin"));
        r.put("/api/order/get_wei_phone", x -> {
            x.user();
            return Api.ok(Api.list(Api.m("phone", x.state.contact.get("phone"),
                    "weixin", x.state.contact.get("weixin"))));
        });
    }

    // ---- cart

    static List<CartLine> cartOf(State s, Account a) {
        return State.all(s.cart, l -> l.memberId == a.memberId && !l.buyNow);
    }

    /** The id the app names a line by: the SKU id of its spec (the detail page's gdidsjson), else the goods id. */
    static int lineId(CartLine l) {
        return l.skuId != 0 ? l.skuId : l.goodsId;
    }

    /** The unit price of a line's spec. */
    static double price(State s, CartLine l) {
        Goods g = s.goods(l.goodsId);
        State.Sku k = s.sku(g, l.skuId);
        return k == null ? g.price : k.price;
    }

    /** The stock of a line's spec. */
    static int stock(State s, CartLine l) {
        Goods g = s.goods(l.goodsId);
        return stock(g, s.sku(g, l.skuId));
    }

    static int stock(Goods g, State.Sku k) {
        return k == null ? g.stock : Math.min(k.stock, g.stock);
    }

    private static Map<String, Object> cartGoods(State s, CartLine l) {
        Goods g = s.goods(l.goodsId);
        State.Store st = s.store(g.storeId);
        double price = price(s, l);
        return Api.m("itemid", l.itemId, "goods_id", lineId(l), "name", g.name, "image_default", s.thumbnail(g),
                "coupPrice", Api.money(price), "mktprice", Api.money(g.mktprice), "disPrice", Api.money(price),
                "subtotal", Api.money(price * l.num), "num", l.num, "store", stock(s, l), "store_id", g.storeId,
                "store_name", st == null ? "" : st.name, "sourceFlag", g.sourceFlag, "check", l.checked, "isSelf", g.isSelf,
                "brandId", g.brandId, "minBuyNum", 1, "selfShoppingPv", g.isSelf == 1 ? Api.round(g.pv * l.num) : 0,
                "useCoupon", Api.round(g.couponAmount * l.num));
    }

    private static Object addToCart(Exchange x) {
        Account a = x.user();
        int id = x.num("goodsId");
        Goods g = x.state.goods(id);
        int num = Math.max(1, x.num("goodsNum"));
        if (g == null) {
            return Api.fail("商品不存在或已下架");
        }
        State.Sku k = x.state.sku(g, id);
        int skuId = k == null ? 0 : k.skuId;
        CartLine line = State.first(x.state.cart, l -> l.memberId == a.memberId && !l.buyNow && l.goodsId == g.goodsId && l.skuId == skuId);
        int total = num + (line == null ? 0 : line.num);
        if (total > stock(g, k)) {
            return Api.fail("库存不足");
        }
        if (line == null) {
            line = newLine(x.state, a, g, id, total);
        }
        line.num = total;
        return Api.ok(Api.m("itemid", line.itemId, "count", cartOf(x.state, a).size()));
    }

    /** A new line of the goods in the spec that id names (the first spec for the goods id itself). */
    private static CartLine newLine(State s, Account a, Goods g, int id, int num) {
        CartLine line = new CartLine();
        line.itemId = s.newId();
        line.memberId = a.memberId;
        line.goodsId = g.goodsId;
        State.Sku k = s.sku(g, id);
        line.skuId = k == null ? 0 : k.skuId;
        line.num = num;
        s.cart.add(line);
        return line;
    }

    private static Object updateNum(Exchange x) {
        Account a = x.user();
        int goodsId = x.num("goodsId");
        int num = x.num("goodsNum");
        CartLine line = State.first(x.state.cart, l -> l.memberId == a.memberId && !l.buyNow && (lineId(l) == goodsId || l.goodsId == goodsId));
        if (line == null) {
            return Api.fail("购物车中没有该商品");
        }
        if (num < 1 || num > stock(x.state, line)) {
            return Api.fail(num < 1 ? "数量不能小于1" : "库存不足");
        }
        line.num = num;
        return Api.ok();
    }

    /** Limits for the fill-order page: coupon usable on the goods (up to the balance) and shopping points for self-run goods. */
    private static Map<String, Object> limits(State s, Account a, List<CartLine> lines) {
        double coupon = 0;
        double pv = 0;
        double chain = 0;
        for (CartLine l : lines) {
            Goods g = s.goods(l.goodsId);
            if (g.sourceFlag == 3) {
                chain += g.couponAmount * l.num;
            } else {
                coupon += g.couponAmount * l.num;
            }
            if (g.isSelf == 1) {
                pv += g.pv * l.num;
            }
        }
        return Api.m("couponLimit", Api.round(Math.min(coupon, a.coupon)), "chainGoodsProfit", Api.round(Math.min(chain, a.coupon)),
                "selfShoppingPv", Api.round(pv), "checkAtTheShoppingPv", Api.round(Math.min(pv, a.shopping)));
    }

    private static Object checkCart(Exchange x) {
        Account a = x.user();
        List<Integer> checked = x.ints("checkIds");
        List<Integer> unchecked = x.ints("uncheckIds");
        List<CartLine> lines = new ArrayList<>();
        for (CartLine l : cartOf(x.state, a)) {
            if (checked.contains(l.itemId)) {
                l.checked = true;
                lines.add(l);
            } else if (unchecked.contains(l.itemId)) {
                l.checked = false;
            }
        }
        if (lines.isEmpty()) {
            return Api.fail("请选择要结算的商品");
        }
        for (CartLine l : lines) {
            if (l.num > stock(x.state, l)) {
                return Api.fail(x.state.goods(l.goodsId).name + " 库存不足");
            }
        }
        return Api.ok(limits(x.state, a, lines));
    }

    /** Buy now: goodsId (a goods or a spec's SKU id), storeId and num; a line of its own, ordered at once. */
    private static Object buyNow(Exchange x) {
        Account a = x.user();
        int id = x.num("goodsId");
        Goods g = x.state.goods(id);
        if (g == null) {
            return Api.fail("商品不存在或已下架");
        }
        int num = Math.max(1, x.num("num"));
        if (num > stock(g, x.state.sku(g, id))) {
            return Api.fail("库存不足");
        }
        x.state.cart.removeIf(l -> l.memberId == a.memberId && l.buyNow);
        CartLine line = newLine(x.state, a, g, id, num);
        line.buyNow = true;
        line.checked = true;
        Map<String, Object> data = limits(x.state, a, Api.list(line));
        data.put("itemId", line.itemId);
        return Api.ok(data);
    }

    private static List<CartLine> linesOf(Exchange x, Account a, String field) {
        List<Integer> ids = x.ints(field);
        return State.all(x.state.cart, l -> l.memberId == a.memberId && ids.contains(l.itemId));
    }

    /** Shipping options of one freight group: free (ship_id 1, the app's 卖家包邮) from 99 yuan, else express (2) 10 or EMS (3) 15. */
    private static List<Map<String, Object>> shipOptions(double amount) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (amount >= FREE_SHIPPING_FROM) {
            list.add(Api.m("ship_id", 1, "ship_name", "包邮", "resource_ship_name", "卖家包邮", "ship_desc", "满99元包邮",
                    "ship_exp", 1, "ship_price", 0.0));
        } else {
            list.add(Api.m("ship_id", 2, "ship_name", "快递", "resource_ship_name", "快递", "ship_desc", "",
                    "ship_exp", 0, "ship_price", 10.0));
            list.add(Api.m("ship_id", 3, "ship_name", "EMS", "resource_ship_name", "EMS", "ship_desc", "",
                    "ship_exp", 0, "ship_price", 15.0));
        }
        return list;
    }

    private static double shipPrice(double amount, int shipId) {
        return amount >= FREE_SHIPPING_FROM ? 0 : shipId == 3 ? 15 : 10;
    }

    /** Freight groups, as the app keys freight: per store, and per brand within a store for self-run goods ("store/brand"). */
    private static Map<String, List<CartLine>> freightGroups(State s, List<CartLine> lines) {
        Map<String, List<CartLine>> groups = new LinkedHashMap<>();
        for (CartLine l : lines) {
            Goods g = s.goods(l.goodsId);
            groups.computeIfAbsent(g.storeId + "/" + (g.isSelf == 1 ? g.brandId : 0), k -> new ArrayList<>()).add(l);
        }
        return groups;
    }

    /** The ship_id the app chose for a freight group (by store, and brand for self-run goods); express when it sent none. */
    private static int shipId(List<JsonElement> infos, int storeId, int brandId) {
        for (JsonElement e : infos) {
            JsonObject info = e.getAsJsonObject();
            int brand = info.has("brandId") ? info.get("brandId").getAsInt() : 0;
            if (info.get("storeid").getAsInt() == storeId && (brandId == 0 || brand == brandId) && info.has("ship_id")) {
                return info.get("ship_id").getAsInt();
            }
        }
        return 2;
    }

    /** The lines grouped by store, in order. */
    private static Map<Integer, List<CartLine>> byStore(State s, List<CartLine> lines) {
        Map<Integer, List<CartLine>> groups = new LinkedHashMap<>();
        for (CartLine l : lines) {
            groups.computeIfAbsent(s.goods(l.goodsId).storeId, k -> new ArrayList<>()).add(l);
        }
        return groups;
    }

    private static double amount(State s, List<CartLine> lines) {
        double sum = 0;
        for (CartLine l : lines) {
            sum += price(s, l) * l.num;
        }
        return Api.round(sum);
    }

    private static Object freight(Exchange x) {
        Account a = x.user();
        List<CartLine> lines = linesOf(x, a, "itemids");
        if (lines.isEmpty()) {
            return Api.fail("没有要结算的商品");
        }
        if (State.first(x.state.addresses, ad -> ad.addrId == x.num("addrid") && ad.memberId == a.memberId) == null) {
            return Api.fail("收货地址不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        freightGroups(x.state, lines).forEach((key, group) -> list.add(Api.m("storeid", Integer.parseInt(key.split("/")[0]),
                "brandId", Integer.parseInt(key.split("/")[1]), "shiplist", shipOptions(amount(x.state, group)))));
        return Api.ok(Api.m("list", list));
    }

    private static Object createOrder(Exchange x) {
        State s = x.state;
        Account a = x.user();
        List<CartLine> lines = linesOf(x, a, "itemids");
        if (lines.isEmpty()) {
            return Api.fail("没有要结算的商品");
        }
        if (x.str("shipName").isEmpty() || x.str("shipAddr").isEmpty() || x.str("shipMobile").isEmpty()) {
            return Api.fail("请选择收货地址");
        }
        for (CartLine l : lines) {
            if (l.num > stock(s, l)) {
                return Api.fail(s.goods(l.goodsId).name + " 库存不足");
            }
        }
        Map<String, Object> limit = limits(s, a, lines);
        double coupon = Math.min(x.dbl("useCoupon"), Math.max((double) limit.get("couponLimit"), (double) limit.get("chainGoodsProfit")));
        double pv = Math.min(x.dbl("selfShoppingPv"), (double) limit.get("checkAtTheShoppingPv"));
        List<JsonElement> shipInfos = new ArrayList<>();
        x.list("shippingInfos").forEach(shipInfos::add);
        JsonObject remarks = x.str("remark").startsWith("{") ? JsonParser.parseString(x.str("remark")).getAsJsonObject() : new JsonObject();
        String batch = s.newSerial("B");
        List<Order> created = new ArrayList<>();
        for (Map.Entry<Integer, List<CartLine>> group : byStore(s, lines).entrySet()) {
            Order o = new Order();
            o.id = s.newId();
            o.sn = s.newSerial("");
            o.batch = batch;
            o.memberId = a.memberId;
            o.storeId = group.getKey();
            for (CartLine l : group.getValue()) {
                Goods g = s.goods(l.goodsId);
                OrderItem i = new OrderItem();
                i.goodsId = g.goodsId;
                i.skuId = l.skuId;
                i.sn = g.sn;
                i.name = g.name;
                i.image = s.thumbnail(g);
                i.num = l.num;
                i.price = price(s, l);
                o.items.add(i);
                g.stock -= l.num;
                State.Sku k = s.sku(g, l.skuId);
                if (k != null) {
                    k.stock -= l.num;
                }
            }
            o.goodsAmount = amount(s, group.getValue());
            for (Map.Entry<String, List<CartLine>> fg : freightGroups(s, group.getValue()).entrySet()) {
                int brandId = Integer.parseInt(fg.getKey().split("/")[1]);
                o.shippingAmount += shipPrice(amount(s, fg.getValue()), shipId(shipInfos, o.storeId, brandId));
            }
            o.shipName = x.str("shipName");
            o.shipMobile = x.str("shipMobile");
            o.shipAddr = x.str("shipAddr");
            o.shipArea = x.str("province") + x.str("city") + x.str("region");
            o.shipZip = x.str("shipZip");
            // the app keys each store's note "remark_<storeId>"
            o.remark = remarks.has("remark_" + o.storeId) ? remarks.get("remark_" + o.storeId).getAsString() : "";
            o.createTime = System.currentTimeMillis();
            created.add(o);
        }
        // coupon and points go to the first order of the batch
        Order first = created.get(0);
        first.couponUsed = Api.round(Math.min(coupon, first.goodsAmount));
        first.pvUsed = Api.round(Math.min(pv, first.goodsAmount - first.couponUsed));
        if (first.couponUsed > 0) {
            s.move(a, "coupon", -first.couponUsed, "下单抵扣");
        }
        if (first.pvUsed > 0) {
            s.move(a, "shopping", -first.pvUsed, "下单抵扣");
        }
        for (Order o : created) {
            o.orderAmount = Api.round(o.goodsAmount + o.shippingAmount - o.couponUsed - o.pvUsed);
            s.orders.add(o);
        }
        s.cart.removeAll(lines);
        return Api.ok(Api.m("orderid", first.id, "isSelf", s.goods(first.items.get(0).goodsId).isSelf,
                "orderAmount", total(created)));
    }

    // ---- payment

    static List<Map<String, Object>> payWays(int... on) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int type : new int[]{1, 2, 3, 4, 10, 11}) {
            boolean open = false;
            for (int t : on) {
                open |= t == type;
            }
            list.add(Api.m("pay_type", type, "pay_swich", open));
        }
        return list;
    }

    static Order myOrder(Exchange x, int id) {
        Order o = x.state.order(id);
        return o != null && o.memberId == x.user().memberId ? o : null;
    }

    /** The unpaid orders of the batches of these order ids or numbers. */
    private static List<Order> unpaidBatch(State s, Account a, String idsOrSns) {
        return batch(s, a, idsOrSns, true);
    }

    /** The orders (or only the unpaid ones) of the batches of these order ids or numbers. */
    private static List<Order> batch(State s, Account a, String idsOrSns, boolean unpaidOnly) {
        List<Order> out = new ArrayList<>();
        for (String ref : idsOrSns.split(",")) {
            Order o = State.first(s.orders, k -> k.memberId == a.memberId && (k.sn.equals(ref.trim()) || String.valueOf(k.id).equals(ref.trim())));
            if (o == null) {
                continue;
            }
            for (Order k : State.all(s.orders, k -> k.batch.equals(o.batch) && (!unpaidOnly || k.status == 0))) {
                if (!out.contains(k)) {
                    out.add(k);
                }
            }
        }
        return out;
    }

    private static double total(List<Order> orders) {
        double sum = 0;
        for (Order o : orders) {
            sum += o.orderAmount;
        }
        return Api.round(sum);
    }

    private static String sns(List<Order> orders) {
        List<String> sns = new ArrayList<>();
        for (Order o : orders) {
            sns.add(o.sn);
        }
        return String.join(",", sns);
    }

    /** show_payment: data is a JSON text whose "data" field is the order data the app passes back to order/create. */
    private static Object showPayment(Exchange x) {
        Account a = x.user();
        List<Order> orders = unpaidBatch(x.state, a, x.str("orderId"));
        if (orders.isEmpty()) {
            return Api.fail("订单不存在或已支付");
        }
        String orderData = Router.GSON.toJson(Api.m("orderList", sns(orders), "orderSum", Api.money(total(orders)),
                "totalAmount", total(orders)));
        return Api.ok(Router.GSON.toJson(Api.m("data", orderData)));
    }

    private static Object createPayOrder(Exchange x) {
        Account a = x.user();
        String orderData = x.str("orderData");
        if (!orderData.startsWith("{")) {
            return Api.fail("支付订单数据有误");
        }
        JsonObject data = JsonParser.parseString(orderData).getAsJsonObject();
        List<Order> orders = unpaidBatch(x.state, a, data.get("orderList").getAsString());
        if (orders.isEmpty()) {
            return Api.fail("订单不存在或已支付");
        }
        return Api.ok(Api.m("orderList", sns(orders), "orderSum", Api.money(total(orders))));
    }

    private static List<Order> ordersBySns(Exchange x, Account a, String list) {
        List<Order> out = new ArrayList<>();
        for (String sn : list.split(",")) {
            Order o = x.state.orderBySn(sn.trim());
            if (o != null && o.memberId == a.memberId) {
                out.add(o);
            }
        }
        return out;
    }

    private static Object checkOrderPay(Exchange x) {
        List<Order> orders = ordersBySns(x, x.user(), x.str("orderNos"));
        if (orders.isEmpty()) {
            return Api.fail("订单不存在");
        }
        for (Order o : orders) {
            if (o.status != 0) {
                return Api.fail(o.status == 8 ? "订单已取消" : "订单已支付");
            }
        }
        return Api.ok(Api.m("orderList", sns(orders)));
    }

    /**
     * Pay orders from the balance. The request carries the orders, the pay type (type: 1 果盾/购物币,
     * 10 首购, 11 奖励金) and the SMS code sent by /api/member/code (code).
     */
    private static Object payWithBalance(Exchange x) {
        State s = x.state;
        Account a = x.user();
        List<Order> orders = ordersBySns(x, a, x.str("orderList"));
        if (orders.isEmpty() || orders.stream().anyMatch(o -> o.status != 0)) {
            return Api.fail("订单不存在或已支付");
        }
        if (!s.checkSms(a.mobile, x.str("code"))) {
            return Api.fail("短信验证码错误");
        }
        String currency = "11".equals(x.str("type")) ? "gold" : "shopping";
        double amount = total(orders);
        if ("10".equals(x.str("type"))) {
            if (a.firstBuy < amount) {
                return Api.fail("首购余额不足");
            }
            a.firstBuy = Api.round(a.firstBuy - amount);
        } else if (s.balance(a, currency) < amount) {
            return Api.fail("余额不足");
        } else {
            s.move(a, currency, -amount, "订单支付");
        }
        s.payOrders(orders, "balance");
        return Api.ok(sns(orders));
    }

    /** Alipay: an order string for the SDK; WeChat: the request fields. Both name the payment's trade number. */
    static Object sign(State.Payment p, String way, String subject) {
        // Real Alipay and WeChat Pay issue their own app ids, and WeChat's prepay id comes from
        // its order API. Here the app ids are fixed strings and the prepay id is just the
        // payment's own trade number.
        if ("alipay".equals(way)) {
            String biz = Router.GSON.toJson(Api.m("out_trade_no", p.tradeNo, "total_amount", Api.money(p.amount), "subject", subject));
            String info = "app_id=stubserver&method=alipay.trade.app.pay&charset=utf-8&biz_content=" + biz;
            return Api.ok(info + "&sign=" + Des.encrypt(info));
        }
        String nonce = Integer.toHexString(p.tradeNo.hashCode());
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        return Api.ok(Api.m("appid", "wxstubserver", "partnerid", "stubserver", "prepayid", p.tradeNo, "noncestr", nonce,
                "timestamp", time, "packageValue", "Sign=WXPay", "paySign", Des.encrypt(p.tradeNo + nonce + time)));
    }

    private static Object signOrders(Exchange x, String way) {
        Account a = x.user();
        List<Order> orders = ordersBySns(x, a, x.str("orderList"));
        if (orders.isEmpty() || orders.stream().anyMatch(o -> o.status != 0)) {
            return Api.fail("订单不存在或已支付");
        }
        return sign(x.state.newPayment("order", a.memberId, total(orders), sns(orders), way), way, "商城订单");
    }

    // ---- orders

    private static Map<String, Object> orderShape(State s, Order o) {
        State.Store st = s.store(o.storeId);
        List<Map<String, Object>> items = new ArrayList<>();
        for (OrderItem i : o.items) {
            items.add(Api.m("goods_id", i.goodsId, "sn", i.sn, "name", i.name, "image", i.image, "num", i.num, "price", i.price,
                    "commented", i.commented));
        }
        return Api.m("id", o.id, "sn", o.sn, "store_id", o.storeId, "store_name", st == null ? "" : st.name,
                "store_pic", st == null ? "" : State.pic(st.logo), "status", o.status, "status_text", statusText(o.status),
                "aux_state", o.auxState, "order_amount", o.orderAmount, "shipping_amount", o.shippingAmount,
                "isSelf", st == null ? 0 : st.isSelf, "create_time", o.createTime / 1000, "items", items);
    }

    static String statusText(int status) {
        switch (status) {
            case 0:
                return "待付款";
            case 2:
                return "待发货";
            case 5:
                return "待收货";
            case 7:
                return "已完成";
            case 8:
                return "已取消";
            default:
                return "处理中";
        }
    }

    private static Object orderPage(Exchange x, List<Order> orders) {
        List<Order> sorted = new ArrayList<>(orders);
        sorted.sort((p, q) -> Long.compare(q.createTime, p.createTime));
        int size = x.pageSize();
        return Api.ok(Api.m("pages", Api.pages(sorted.size(), size),
                "list", Api.map(Api.slice(sorted, x.pageNo(), size), o -> orderShape(x.state, o))));
    }

    /** orderList: type is the list (-1 all, else an order status). */
    private static Object orderList(Exchange x) {
        Account a = x.user();
        int type = x.has("type") ? x.num("type") : -1;
        return orderPage(x, State.all(x.state.orders, o -> o.memberId == a.memberId && (type == -1 || o.status == type)));
    }

    private static Object orderCount(Exchange x) {
        Account a = x.user();
        List<Order> mine = State.all(x.state.orders, o -> o.memberId == a.memberId);
        // the app shows waitrogCount on its 待发货 badge and waitconfirmCount on 待收货
        return Api.ok(Api.m("notpayCount", count(mine, 0), "waitrogCount", count(mine, 2), "waitconfirmCount", count(mine, 5),
                "waitcommentCount", (int) mine.stream().filter(o -> o.status == 7 && o.items.stream().anyMatch(i -> i.commented == 0)).count(),
                "returnsCount", (int) x.state.returns.stream().filter(r -> r.memberId == a.memberId && r.status != 1 && r.status < 4).count(),
                "totalCount", mine.size()));
    }

    private static int count(List<Order> orders, int status) {
        return (int) orders.stream().filter(o -> o.status == status).count();
    }

    /** One answer for both order detail shapes the app reads from this path. */
    private static Object orderDetail(Exchange x, Order o) {
        if (o == null) {
            return Api.fail("订单不存在");
        }
        State s = x.state;
        State.Store st = s.store(o.storeId);
        List<Map<String, Object>> dlvs = new ArrayList<>();
        if (o.logiNo != null) {
            dlvs.add(Api.m("logi_name", o.logiName, "logi_code", o.logiCode, "logi_no", o.logiNo, "type", 1));
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (OrderItem i : o.items) {
            items.add(Api.m("goods_id", i.goodsId, "image", i.image, "name", i.name, "num", i.num, "price", i.price, "sn", i.sn,
                    "use_coupon", 0.0));
        }
        return Api.ok(Api.m("orderId", String.valueOf(o.id), "sn", o.sn, "status", o.status, "statusText", statusText(o.status),
                "ship_name", o.shipName, "ship_mobile", o.shipMobile, "ship_zip", o.shipZip, "shipping_area", o.shipArea,
                "ship_tel", o.shipMobile, "logi_code", o.logiCode, "logi_no", o.logiNo, "logisticsSn", o.logiNo,
                "logisticsCompanyName", o.logiName, "dlvs", dlvs, "items", items, "storeName", st == null ? "" : st.name,
                "store_id", o.storeId, "isSelf", st == null ? 0 : st.isSelf, "goods_amount", o.goodsAmount,
                "shipping_amount", o.shippingAmount, "order_amount", o.orderAmount, "paymoney", o.status == 0 || o.status == 8 ? 0 : o.orderAmount,
                "discount", Api.round(o.couponUsed + o.pvUsed), "user_coupon", Api.money(o.couponUsed), "selfShoppingPv", Api.money(o.pvUsed),
                "payment_name", o.payType, "pay_time", o.payTime > 0 ? Api.time(o.payTime) : "", "ship_time", o.shipTime > 0 ? Api.time(o.shipTime) : "",
                "complete_time", o.completeTime > 0 ? Api.time(o.completeTime) : "", "cancel_reason", o.cancelReason, "remark", o.remark,
                "shipping_type", "快递", "ship_status", o.status >= 5 && o.status != 8 ? 1 : 0, "receipt", "",
                "rongcloud", st == null ? null : HomeCatalogHandlers.rongcloud(st)));
    }

    private static Object cancelOrder(Exchange x) {
        State s = x.state;
        Account a = x.user();
        Order o = myOrder(x, x.num("orderId"));
        if (o == null || o.status != 0 && o.status != 2) {
            return Api.fail("订单当前状态不能取消");
        }
        if (o.status == 2) {
            s.move(a, "shopping", o.orderAmount, "订单取消退款");
        }
        if (o.couponUsed > 0) {
            s.move(a, "coupon", o.couponUsed, "订单取消退回");
        }
        if (o.pvUsed > 0) {
            s.move(a, "shopping", o.pvUsed, "订单取消退回");
        }
        for (OrderItem i : o.items) {
            Goods g = s.goods(i.goodsId);
            if (g != null) {
                g.stock += i.num;
                State.Sku k = s.sku(g, i.skuId);
                if (k != null) {
                    k.stock += i.num;
                }
            }
        }
        o.status = 8;
        o.cancelReason = x.str("cancelReason");
        return Api.ok();
    }

    /** The tracking of a shipped order, oldest first (the app lists the last one on top). */
    private static List<Map<String, Object>> traces(Order o) {
        List<Map<String, Object>> traces = new ArrayList<>();
        traces.add(Api.m("time", Api.time(o.shipTime), "status", "【" + o.logiName + "】已揽收", "context", "【" + o.logiName + "】已揽收"));
        if (o.status == 7) {
            traces.add(Api.m("time", Api.time(o.completeTime), "status", "已签收", "context", "已签收，签收人：" + o.shipName));
        }
        return traces;
    }

    private static Object trackInfo(Exchange x) {
        Order o = myOrder(x, x.num("orderId"));
        if (o == null || o.logiNo == null) {
            return Api.fail(o == null ? "订单不存在" : "订单尚未发货");
        }
        return Api.ok(Api.m("expName", o.logiName, "expNo", o.logiNo, "expCode", o.logiCode, "status", o.status == 7 ? 3 : 2,
                "statusName", o.status == 7 ? "已签收" : "运输中", "traces", traces(o)));
    }

    private static Object addComment(Exchange x) {
        Account a = x.user();
        Order o = myOrder(x, x.num("orderId"));
        int goodsId = x.num("goodsId");
        OrderItem item = o == null ? null : State.first(o.items, i -> i.goodsId == goodsId);
        if (item == null || o.status != 7) {
            return Api.fail("只能评价已完成订单中的商品");
        }
        if (item.commented == 1) {
            return Api.fail("该商品已评价");
        }
        if (x.str("content").isEmpty()) {
            return Api.fail("请填写评价内容");
        }
        State.Comment c = new State.Comment();
        c.goodsId = goodsId;
        c.memberId = a.memberId;
        c.uname = a.nickname;
        // the app rates 3 好评, 2 中评, 1 差评; comments are kept in stars (好评 4-5, 中评 3, 差评 1-2)
        c.grade = new int[]{5, 1, 3, 5}[Math.max(0, Math.min(3, x.num("grade")))];
        c.content = x.str("content");
        c.imagePath = x.str("image_path");
        c.videoPath = x.str("video_path");
        c.time = System.currentTimeMillis();
        x.state.comments.add(c);
        item.commented = 1;
        return Api.ok();
    }

    // ---- returns

    /** A return of shipped goods whose postage the seller paid costs the buyer the postage back, paid before the return is taken. */
    private static Object returnApply(Exchange x) {
        State s = x.state;
        Account a = x.user();
        Order o = myOrder(x, x.num("order_id"));
        if (o == null || o.status != 2 && o.status != 5 && o.status != 7) {
            return refuse("订单当前状态不能申请售后");
        }
        if (x.str("reason").isEmpty()) {
            return refuse("请选择售后原因");
        }
        List<String> goodsSns = new ArrayList<>();
        for (JsonElement e : x.list("goodsns")) {
            goodsSns.add(e.getAsString());
        }
        if (State.first(s.returns, r -> r.orderId == o.id && r.status != 1 && r.status != 5) != null) {
            return refuse("该订单已有售后申请");
        }
        int type = x.num("type");
        if (type == 1 && o.status != 2 && o.shippingAmount == 0 && !s.returnFeesPaid.contains(o.sn)) {
            Map<String, Object> answer = Api.m("resCode", Api.FAIL, "resDesc", "退货需支付邮费" + Api.money(RETURN_POSTAGE) + "元",
                    "data", Api.m("money", RETURN_POSTAGE, "parentOrderSn", o.sn, "sign", Des.encrypt(o.sn)));
            return answer;
        }
        State.ReturnOrder ro = new State.ReturnOrder();
        ro.id = s.newId();
        ro.orderId = o.id;
        ro.memberId = a.memberId;
        ro.type = type;
        // the app sends the reason's number in its list (1-based); a text is kept as it is
        int reason = x.num("reason");
        ro.reason = reason >= 1 && reason < RETURN_REASONS.length ? RETURN_REASONS[reason] : x.str("reason");
        ro.desc = x.str("desc");
        ro.goodsSns = goodsSns;
        ro.createTime = System.currentTimeMillis();
        ro.money = o.orderAmount;
        if (o.status == 2) {
            // not shipped yet: refunded at once
            s.move(a, "shopping", o.orderAmount, "售后退款");
            o.status = 8;
            o.cancelReason = ro.reason;
            ro.status = 4;
        } else {
            ro.status = 0;
        }
        s.returns.add(ro);
        return Api.ok();
    }

    /** A refused return: resCode 2 would tell the app that postage is due. */
    private static Map<String, Object> refuse(String message) {
        Map<String, Object> answer = Api.fail(message);
        answer.put("resCode", 0);
        return answer;
    }

    private static final String[] RETURN_STATES = {"待审核", "已拒绝", "待寄回", "已寄回", "已退款", "已撤销"};
    private static final String[] RETURN_REASONS = {"", "商品质量问题", "商品与描述不符", "收到商品破损", "卖家发错货", "少件/漏发", "不想要了", "其他"};

    private static Object returnList(Exchange x) {
        State s = x.state;
        Account a = x.user();
        List<State.ReturnOrder> mine = State.all(s.returns, r -> r.memberId == a.memberId);
        mine.sort((p, q) -> Long.compare(q.createTime, p.createTime));
        int size = x.pageSize();
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.ReturnOrder r : Api.slice(mine, x.pageNo(), size)) {
            Order o = s.order(r.orderId);
            State.Store st = s.store(o.storeId);
            List<Map<String, Object>> items = new ArrayList<>();
            for (OrderItem i : o.items) {
                if (r.goodsSns.isEmpty() || r.goodsSns.contains(i.sn)) {
                    items.add(Api.m("goods_id", i.goodsId, "name", i.name, "image", i.image, "num", i.num, "price", i.price));
                }
            }
            list.add(Api.m("id", r.id, "ordersn", o.sn, "goodsns", String.join(",", r.goodsSns), "type", r.type,
                    "type_text", r.type == 1 ? "退货" : "换货", "state", r.status, "state_text", RETURN_STATES[r.status],
                    "apply_reason", r.reason, "apply_desc", r.desc, "create_time", r.createTime / 1000,
                    "store_name", st == null ? "" : st.name, "store_pic", st == null ? "" : State.pic(st.logo),
                    "detailItem", items.isEmpty() ? null : items.get(0), "items", items, "logisticsCompanyName",
                    r.logiCode == null ? null : s.logistics.get(r.logiCode), "logisticsSn", r.logiNo,
                    "returnAddress", st == null ? "" : st.province + st.city + st.region + st.attr, "refuse_reason", r.refuseReason));
        }
        return Api.ok(Api.m("pages", Api.pages(mine.size(), size), "list", list));
    }

    private static Object sendBackReturn(Exchange x) {
        Account a = x.user();
        String orderSn = x.str("ordersn");
        State.ReturnOrder r = State.first(x.state.returns, k -> k.memberId == a.memberId && k.status == 2
                && x.state.order(k.orderId).sn.equals(orderSn));
        if (r == null) {
            return Api.fail("没有待寄回的售后申请");
        }
        if (!x.state.logistics.containsKey(x.str("logisticsCompany")) || x.str("logisticsSn").isEmpty()) {
            return Api.fail("请填写物流公司和运单号");
        }
        r.logiCode = x.str("logisticsCompany");
        r.logiNo = x.str("logisticsSn");
        r.status = 3;
        return Api.ok();
    }

    private static Object payReturnWithBalance(Exchange x) {
        State s = x.state;
        Account a = x.user();
        Order o = s.orderBySn(x.str("express"));
        if (o == null || o.memberId != a.memberId) {
            return Api.fail("订单不存在");
        }
        if (!a.payPwdIs(x.str("pwd"))) {
            return Api.fail("支付密码错误");
        }
        if (a.shopping < RETURN_POSTAGE) {
            return Api.fail("余额不足");
        }
        s.move(a, "shopping", -RETURN_POSTAGE, "退货邮费");
        s.returnFeesPaid.add(o.sn);
        return Api.ok();
    }

    private static Object signReturnFee(Exchange x, String way) {
        Account a = x.user();
        Order o = x.state.orderBySn(x.str("express"));
        if (o == null || o.memberId != a.memberId) {
            return Api.fail("订单不存在");
        }
        return sign(x.state.newPayment("returnFee", a.memberId, RETURN_POSTAGE, o.sn, way), way, "退货邮费");
    }

}
