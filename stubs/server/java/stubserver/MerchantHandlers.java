/*
 * Stand-in server of the mall API (not the real service): merchant endpoints — payee right,
 * collection QR settings, paying a merchant by scanned QR code (balance, Alipay, WeChat), payment
 * and receipt records, and the alliance-store application on seller.shop.example.
 */
package stubserver;

import java.util.List;
import java.util.Map;

import stubserver.State.Account;
import stubserver.State.Transfer;

final class MerchantHandlers {

    /** The names of the ways a transfer is paid, by its tradersType. */
    private static final Map<String, String> PAY_WAYS = Map.of("1", "支付宝支付", "2", "微信支付", "3", "通用积分支付",
            "4", "奖金积分支付", "5", "网店收益积分支付");

    private MerchantHandlers() {
    }

    static void register(Map<String, Api.Handler> r) {
        r.put("/api/member/checkBusinessPayeeRight", x -> x.user().payee ? Api.ok() : Api.fail("您还没有收款权限，请先申请成为商家"));
        r.put("/api/member/checkBusinessCenter", x -> {
            x.user();
            Account center = State.first(x.state.accounts, a -> x.str("businessCentre").equals(a.businessCentre));
            return Api.ok(Api.m("isBusinessCenter", center != null, "userName", center == null ? "" : center.nickname));
        });
        r.put("/api/collectSetting/editSetting", MerchantHandlers::qrSetting);
        r.put("/api/phone/scanPaymentStatusV3", x -> {
            x.user();
            // the pay_types the scan-pay screen shows: 1 通用积分, 2 微信, 3 支付宝, 5 奖金积分, 12 网店收益积分
            return payee(x) == null ? Api.fail("收款方不存在")
                    : Api.ok(Api.map(Api.list(1, 2, 3, 5, 12), t -> Api.m("pay_type", t, "pay_swich", true)));
        });
        r.put("/api/member/queryQrcodeTransferNoPay", x -> {
            Account a = x.user();
            Transfer t = State.first(x.state.transfers, k -> k.memberId == a.memberId && (k.status == 0 || k.status == 1));
            return Api.ok(t == null ? Api.m() : Api.m("200", String.valueOf(t.id)));
        });
        r.put("/api/member/alipayCodeApplySignV2", x -> signTransfer(x, "alipay"));
        r.put("/api/member/weixinCodeApplySign", x -> signTransfer(x, "weixin"));
        r.put("/api/member/transferScanShoppingV2", MerchantHandlers::payByBalance);
        r.put("/api/member/queryQrcodeTransferList", MerchantHandlers::transferList);
        r.put("/api/member/cancelQrcodeTransfer", x -> {
            Account a = x.user();
            Transfer t = State.first(x.state.transfers, k -> k.id == x.num("transferId", "id") && k.memberId == a.memberId);
            if (t == null || !open(t)) {
                return Api.fail("该付款不能取消");
            }
            t.status = 3;
            return Api.ok("已取消");
        });
        r.put("/api/member/queryScanShoppingList", MerchantHandlers::receiptRecords);
        r.put("/api/league/isApply", x -> {
            Account a = x.user();
            return Api.ok(Api.m("isApply", a.league == null ? 0 : 1, "league", a.league));
        });
        r.put("/api/league/applyLeague", x -> applyLeague(x, false));
        r.put("/api/league/reApplyLeague", x -> applyLeague(x, true));
        r.put("/api/league/updateXYInfoById", x -> {
            Account a = x.user();
            if (a.league == null || !String.valueOf(a.league.get("leagueId")).equals(x.str("leagueId"))) {
                return Api.fail("加盟店不存在");
            }
            a.league.put("localX", x.str("localX"));
            a.league.put("localY", x.str("localY"));
            return Api.ok();
        });
    }

    private static Object qrSetting(Exchange x) {
        Account a = x.user();
        if (!a.payee) {
            return Api.fail("您还没有收款权限");
        }
        int type = x.num("type");
        if (type == 2 && x.dbl("fixedAmount") <= 0 || type == 3 && (x.num("cashCouponScale") < 0 || x.num("cashCouponScale") > 100)) {
            return Api.fail("请输入正确的金额或比例");
        }
        a.qrSetting.put("type", type);
        a.qrSetting.put("fixedAmount", type == 2 ? x.dbl("fixedAmount") : 0.0);
        a.qrSetting.put("cashCouponScale", type == 3 ? x.num("cashCouponScale") : 0);
        a.qrSetting.put("sellerName", a.nickname);
        a.qrSetting.put("storeId", a.storeId);
        a.qrSetting.put("qrCodeUrl", "http://api.shop.example/pay?toName=" + a.loginName + "&type=" + type
                + "&amount=" + a.qrSetting.get("fixedAmount") + "&scale=" + a.qrSetting.get("cashCouponScale"));
        return Api.ok(a.qrSetting);
    }

    private static Account payee(Exchange x) {
        String name = x.str("toName");
        return State.first(x.state.accounts, a -> a.payee && (name.equals(a.loginName) || name.equals(a.nickname)));
    }

    /** Not paid and not cancelled: unpaid (0), payment failed (1) or cancelling failed (4). */
    private static boolean open(Transfer t) {
        return t.status == 0 || t.status == 1 || t.status == 4;
    }

    /**
     * The transfer named by transferId/id, or a new unpaid one from the amounts in the request; payType is the
     * way it is paid now (1 支付宝, 2 微信, 3 通用积分, 4 奖金积分, 5 网店收益积分), kept as its tradersType.
     */
    private static Object transfer(Exchange x, Account a, int payType) {
        int id = x.num("transferId", "id");
        if (id > 0) {
            Transfer t = State.first(x.state.transfers, k -> k.id == id && k.memberId == a.memberId);
            if (t == null || !open(t)) {
                return Api.fail("该付款已完成或已取消");
            }
            t.tradersType = String.valueOf(payType);
            return t;
        }
        Account to = payee(x);
        double total = x.dbl("totalMoney");
        double coupon = x.dbl("couponMoney");
        if (to == null || total <= 0 || coupon < 0 || coupon > total) {
            return Api.fail(to == null ? "收款方不存在" : "付款金额有误");
        }
        if (coupon > a.coupon) {
            return Api.fail("消费券余额不足");
        }
        Transfer t = new Transfer();
        t.id = x.state.newId();
        t.memberId = a.memberId;
        t.toMemberId = to.memberId;
        t.toName = to.loginName;
        t.businessCentre = x.str("businessCentre");
        t.totalMoney = Api.round(total);
        t.couponMoney = Api.round(coupon);
        t.otherMoney = Api.round(total - coupon);
        t.tradersType = String.valueOf(payType);
        t.time = System.currentTimeMillis();
        x.state.transfers.add(0, t);
        return t;
    }

    private static Object signTransfer(Exchange x, String way) {
        Account a = x.user();
        Object t = transfer(x, a, "alipay".equals(way) ? 1 : 2);
        if (!(t instanceof Transfer)) {
            return t;
        }
        Transfer transfer = (Transfer) t;
        return CartOrderHandlers.sign(x.state.newPayment("transfer", a.memberId, transfer.otherMoney,
                String.valueOf(transfer.id), way), way, "扫码付款");
    }

    /**
     * Pays the cash part from 通用积分 (购物币, payType 3), 奖金积分 (gold, 4) or 网店收益积分 (shopowner, 5), checked by
     * the SMS code from /api/member/code. A refused payment leaves the transfer failed (status 1) and answers its id,
     * which the app sends again with the next try.
     */
    private static Object payByBalance(Exchange x) {
        State s = x.state;
        Account a = x.user();
        int payType = x.num("payType");
        if (payType < 3 || payType > 5) {
            return Api.fail("支付方式有误");
        }
        Object t = transfer(x, a, payType);
        if (!(t instanceof Transfer)) {
            return t;
        }
        Transfer transfer = (Transfer) t;
        String currency = payType == 4 ? "gold" : payType == 5 ? "shopowner" : "shopping";
        String refused = !s.checkSms(a.mobile, x.str("payCode")) ? "短信验证码错误"
                : s.balance(a, currency) < transfer.otherMoney ? "余额不足" : null;
        if (refused != null) {
            transfer.status = 1;
            Map<String, Object> answer = Api.fail(refused);
            answer.put("data", String.valueOf(transfer.id));
            return answer;
        }
        s.move(a, currency, -transfer.otherMoney, "扫码付款");
        s.completeTransfer(transfer);
        return Api.ok(Api.m("transferId", transfer.id));
    }

    /** type 1: transfers received (the member is the merchant), 2: transfers paid. */
    private static Object transferList(Exchange x) {
        Account a = x.user();
        boolean received = x.num("type") != 2;
        List<Transfer> list = State.all(x.state.transfers, t -> received ? t.toMemberId == a.memberId : t.memberId == a.memberId);
        return Api.ok(Api.page(list, x.pageNo(), x.pageSize(), t -> {
            Account from = x.state.account(t.memberId);
            return Api.m("id", t.id, "fromName", from == null ? "" : from.nickname, "toName", t.toName,
                    "totalMoney", Api.money(t.totalMoney), "couponMoney", Api.money(t.couponMoney),
                    "couponRate", String.valueOf(t.totalMoney == 0 ? 0 : Math.round(t.couponMoney * 100 / t.totalMoney)),
                    "otherMoney", Api.money(t.otherMoney), "businessCentre", t.businessCentre, "tradersType", t.tradersType,
                    "createTime", t.time, "updateTime", t.time, "status", t.status);
        }));
    }

    /** Paid transfers the member received (tradeType 1) or paid, within startDate..endDate. */
    private static Object receiptRecords(Exchange x) {
        Account a = x.user();
        boolean received = !"2".equals(x.str("tradeType"));
        String from = x.str("startDate");
        String to = x.str("endDate");
        List<Transfer> list = State.all(x.state.transfers, t -> t.status == 2
                && (received ? t.toMemberId == a.memberId : t.memberId == a.memberId)
                && (from.isEmpty() || Api.day(t.time).compareTo(from) >= 0) && (to.isEmpty() || Api.day(t.time).compareTo(to) <= 0));
        double income = 0;
        double out = 0;
        for (Transfer t : list) {
            if (t.toMemberId == a.memberId) {
                income += t.totalMoney;
            } else {
                out += t.totalMoney;
            }
        }
        int size = x.pageSize();
        return Api.ok(Api.m("total", list.size(), "pages", (double) Api.pages(list.size(), size),
                "aggs", Api.m("income", Api.round(income), "expenditure", Api.round(out)),
                "list", Api.map(Api.slice(list, x.pageNo(), size), t -> {
                    // the other side of the transfer (交易方): the payer of money received, the payee of money paid
                    Account other = x.state.account(received ? t.memberId : t.toMemberId);
                    return Api.m("id", t.id, "tradersUser", other == null ? 0 : other.memberId, "userId", a.memberId,
                            "tradersType", PAY_WAYS.get(t.tradersType), "money", received ? t.totalMoney : -t.totalMoney,
                            "createDate", Api.time(t.time), "userName", a.nickname, "tradersUserName", other == null ? "" : other.nickname);
                })));
    }

    private static Object applyLeague(Exchange x, boolean again) {
        Account a = x.user();
        if (again != (a.league != null)) {
            return Api.fail(again ? "还没有加盟申请" : "已经提交过加盟申请");
        }
        if (again && !"3".equals(String.valueOf(a.league.get("status")))) {
            return Api.fail("申请正在审核或已通过");
        }
        for (String field : new String[]{"leagueName", "name", "idNumber", "attr"}) {
            if (x.str(field).isEmpty()) {
                return Api.fail("请填写完整的申请资料");
            }
        }
        Map<String, Object> league = new java.util.LinkedHashMap<>();
        league.put("leagueId", again ? a.league.get("leagueId") : x.state.newId());
        league.put("sn", again ? a.league.get("sn") : x.state.newSerial("L"));
        league.put("memberId", a.memberId);
        for (String field : new String[]{"name", "idNumber", "attr", "referer", "localX", "localY", "idImg", "licenseImg",
                "shopImg", "storeBannerImg"}) {
            league.put(field, x.str(field));
        }
        league.put("tel", a.mobile);
        for (String field : new String[]{"provinceid", "cityid", "regionid"}) {
            league.put(field, x.num(field));
            State.Region region = x.state.region(x.num(field));
            league.put(field.replace("id", "Name"), region == null ? "" : region.localName);
        }
        league.put("idImgUrl", x.str("idImg"));
        league.put("licenseImgUrl", x.str("licenseImg"));
        league.put("shopImgUrl", x.str("shopImg"));
        league.put("status", 1);
        league.put("notPassReason", "");
        a.league = league;
        return Api.ok();
    }
}
