/*
 * Stand-in server of the mall API (not the real service): account and wallet endpoints — log in
 * and out, register with an SMS code, passwords, profile, uploads, addresses, collections, daily
 * sign-in, invitations, settings, notices, chat contacts, balances, records, exchange, recharge and
 * withdrawal.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import stubserver.State.Account;
import stubserver.State.Address;

/**
 * Fills a route table that maps mall API paths to handlers; each handler reads request parameters
 * from an Exchange, reads and changes the shared in-memory State (accounts, sessions, addresses,
 * orders, withdrawals), and answers with an Api.ok or Api.fail map. Most handlers begin with
 * x.user() to get the logged-in Account. Login, registration and the code-based password resets
 * instead find the account by login name, and login and registration open a session id. Wallet
 * handlers change balances through State.move: an exchange into 购物币 credits the amount less the 6%
 * TAX_RATE, and a withdrawal records 6% as its fee and adds the amount to frozenGold. Date filters
 * compare yyyy-MM-dd strings produced by Api.day.
 */
final class AccountWalletHandlers {

    private AccountWalletHandlers() {
    }

    static final double TAX_RATE = 0.06;

    static void register(Map<String, Api.Handler> r) {
        r.put("/api/phone/login", AccountWalletHandlers::login);
        r.put("/api/phone/loginOut", x -> {
            x.state.sessions.remove(x.sid());
            return Api.ok();
        });
        r.put("/api/member/load", x -> Api.ok(userRecord(x.user())));
        r.put("/api/member/loadUserInfo", AccountWalletHandlers::memberInfo);
        r.put("/api/phone/editUserInfo", AccountWalletHandlers::editUserInfo);
        r.put("/api/member/updatePwd", AccountWalletHandlers::updatePassword);
        r.put("/api/personal/verifCode", x -> Api.ok(java.util.Base64.getEncoder().encodeToString(
                Router.png(80, 30, x.state.newId() & 0xFFFFFF))));
        r.put("/api/member/registerCode", x -> {
            String mobile = x.str("mobile");
            if (!mobile.matches("1\\d{10}")) {
                return Api.fail("请输入正确的手机号");
            }
            if (x.state.accountByLogin(mobile) != null) {
                return Api.fail("该手机号已注册");
            }
            x.state.sendSms(mobile, "注册");
            return Api.ok();
        });
        r.put("/api/phone/register", x -> register(x, x.str("phone", "loginName"), x.str("pwd"), x.str("payPwd"), x.str("userName")));
        r.put("/api/phone/registerNew", x -> register(x, x.str("phoneNumber"), x.str("onePwd"), null, null));
        r.put("/api/member/pwdCode", x -> {
            Account a = x.state.accountByLogin(x.str("userName", "phone"));
            if (a == null) {
                return Api.fail("账号不存在");
            }
            x.state.sendSms(a.mobile, "找回密码");
            return Api.ok();
        });
        r.put("/api/member/updatePwdByCode", x -> resetByCode(x, false));
        r.put("/api/member/updatePayPwdByCode", x -> resetByCode(x, true));
        r.put("/api/member/uploadAvatar", x -> {
            Account a = x.user();
            if (x.files.isEmpty()) {
                return Api.fail("请选择头像");
            }
            a.face = "avatar" + a.memberId + "-" + x.state.newId();
            return Api.ok(Api.m("face", State.pic(a.face)));
        });
        r.put("/api/upload/uploadImg", AccountWalletHandlers::upload);
        r.put("/api/indexpage/uploadFile", AccountWalletHandlers::upload);
        // addresses
        r.put("/api/member/addressList", x -> Api.ok(Api.map(addressesOf(x.state, x.user()), AccountWalletHandlers::addressShape)));
        r.put("/api/member/addressAdd", x -> saveAddress(x, null));
        r.put("/api/member/addressUpdate", x -> {
            Address ad = myAddress(x, x.num("addrId"));
            return ad == null ? Api.fail("地址不存在") : saveAddress(x, ad);
        });
        r.put("/api/member/addressDelete", x -> deleteAddress(x, x.num("addrId")));
        // collections
        r.put("/api/favorite/add", x -> {
            Account a = x.user();
            State.Goods g = x.state.goods(x.num("goodsId"));
            if (g == null) {
                return Api.fail("商品不存在");
            }
            if (!a.favoriteGoods.contains(g.goodsId)) {
                a.favoriteGoods.add(0, g.goodsId);
            }
            return Api.ok(Api.m("favoriteId", g.goodsId));
        });
        r.put("/api/favorite/delete", x -> x.user().favoriteGoods.remove(Integer.valueOf(x.num("id", "favoriteId")))
                ? Api.ok() : Api.fail("收藏不存在"));
        r.put("/api/favorite/list", AccountWalletHandlers::favoriteList);
        r.put("/api/favorite/listCatalog", AccountWalletHandlers::favoriteCatalog);
        r.put("/api/collect_store/add", x -> {
            Account a = x.user();
            State.Store st = x.state.store(x.num("storeId"));
            if (st == null) {
                return Api.fail("店铺不存在");
            }
            if (!a.favoriteStores.contains(st.storeId)) {
                a.favoriteStores.add(0, st.storeId);
            }
            return Api.ok(Api.m("id", st.storeId));
        });
        r.put("/api/collect_store/delete", x -> x.user().favoriteStores.remove(Integer.valueOf(x.num("storeId")))
                ? Api.ok() : Api.fail("收藏不存在"));
        r.put("/api/collect_store/list", x -> {
            List<Integer> ids = x.user().favoriteStores;
            List<Map<String, Object>> list = new ArrayList<>();
            for (int id : Api.slice(ids, x.pageNo(), x.pageSize())) {
                State.Store st = x.state.store(id);
                list.add(Api.m("storeId", id, "storeName", st.name, "storeLogo", State.pic(st.logo), "praiseRate", st.praiseRate));
            }
            return Api.ok(Api.m("result", list, "totalCount", ids.size()));
        });
        // sign-in and invitations
        r.put("/api/member/sign", AccountWalletHandlers::sign);
        r.put("/api/member/getSigned", x -> {
            Account a = x.user();
            Map<String, Object> data = Api.m("signed", signedToday(a) ? 1 : 0, "signDays", monthDays(a));
            Map<String, Object> answer = Api.ok(data);
            answer.put("body", Api.m("signed", data.get("signed")));
            return answer;
        });
        r.put("/api/member/myRecommend", AccountWalletHandlers::recommendList);
        r.put("/api/phone/recommended", x -> Api.ok(invitation(x.user())));
        r.put("/api/phone/lockPowder", x -> Api.ok(invitation(x.user())));
        // settings, notices, chat contacts
        r.put("/api/member/setting/get", x -> Api.ok(x.user().voice));
        r.put("/api/member/setting/save", x -> saveSetting(x, x.user().voice));
        r.put("/api/member/setting/getBasketSetting", x -> Api.ok(x.user().basketVoice));
        r.put("/api/member/setting/saveBasketSetting", x -> saveSetting(x, x.user().basketVoice));
        r.put("/api/personal/listNotifyMessage", AccountWalletHandlers::notices);
        r.put("/api/personal/listFriends4Rongcloud", AccountWalletHandlers::chatContacts);
        r.put("/api/personal/addRealtion", x -> {
            Account a = x.user();
            int friend = x.num("friendMemberId");
            if (x.state.account(friend) == null && x.state.store(friend) == null) {
                return Api.fail("好友不存在");
            }
            if (!a.friends.contains(friend)) {
                a.friends.add(friend);
            }
            return Api.ok();
        });
        // wallet
        r.put("/api/member/shopping", x -> Api.ok(balances(x.state, x.user())));
        r.put("/api/member/moneyRecord", x -> {
            List<State.Record> records = x.user().records;
            return Api.ok(Api.m("pages", Api.pages(records.size(), x.pageSize()), "list",
                    Api.map(Api.slice(records, x.pageNo(), x.pageSize()), k -> Api.m("type", k.transName,
                            "create_time", Api.time(k.time), "money", k.money))));
        });
        r.put("/api/member/selectCoupon", x -> {
            List<State.Record> records = records(x, "coupon");
            return Api.ok(Api.m("pages", Api.pages(records.size(), x.pageSize()), "list",
                    Api.map(Api.slice(records, x.pageNo(), x.pageSize()), k -> Api.m("time", Api.time(k.time),
                            "type", k.money >= 0 ? 1.0 : 2.0, "money", k.money, "transName", k.transName))));
        });
        r.put("/api/member/selectGoldToShopping", x -> {
            // the exchanges out of the balance that type names (1 奖金积分, 4 网店收益), amounts signed
            List<State.Record> records = State.all(records(x, currencyOfType(x.str("type"))), k -> k.transName.startsWith("兑换"));
            return Api.ok(Api.m("total", records.size(), "pages", Api.pages(records.size(), x.pageSize()), "list",
                    Api.map(Api.slice(records, x.pageNo(), x.pageSize()), k -> Api.m("time", Api.time(k.time),
                            "type", k.money >= 0 ? "1" : "2", "money", k.money, "transName", k.transName))));
        });
        r.put("/api/personal/selectTransactionDetails", x -> coinRecords(x,
                "16".equals(x.str("type")) ? consumption(x) : records(x, currencyOfType(x.str("type")))));
        r.put("/api/personal/currentMonthCashList", AccountWalletHandlers::monthCash);
        r.put("/api/personal/userTransfer", AccountWalletHandlers::exchange);
        r.put("/api/personal/getCalGoldWithdraw", x -> {
            x.user();
            double money = x.dbl("money");
            return money <= 0 ? Api.fail("请输入金额") : Api.ok(Api.money(money * (1 - TAX_RATE)));
        });
        r.put("/api/personal/getWithdrawUserInfo", AccountWalletHandlers::withdrawUserInfo);
        r.put("/api/personal/applyWithdraw", x -> withdraw(x, "gold", x.dbl("money"), "alipay", x.str("alipayName"), x.str("realName")));
        r.put("/api/personal/userWithdrawAlipay", x -> withdraw(x, "2".equals(x.str("type")) ? "shopowner" : "gold",
                x.dbl("reflectMoney"), "alipay", x.str("alipayName"), x.str("userName")));
        r.put("/api/personal/userWithdrawBank", x -> withdraw(x, "2".equals(x.str("type")) ? "shopowner" : "gold",
                x.dbl("reflectMoney"), "bank", x.str("bankUserNo"), x.str("bankUserName")));
        r.put("/api/personal/getWithdrwaList", AccountWalletHandlers::withdrawList);
        r.put("/api/personal/getConsume", x -> {
            Account a = x.user();
            return a.payPwdIs(x.str("password")) ? Api.ok(Api.m("consume", Api.money(a.consume))) : Api.fail("支付密码错误");
        });
        // the payment password opens the partner points (配送) screen; nothing moves
        r.put("/api/personal/consumeConfirm", x -> x.user().payPwdIs(x.str("payPwd")) ? Api.ok() : Api.fail("支付密码错误"));
        // the platform's setting, asked before any login
        r.put("/api/phone/rechargePaymentStatus", x -> Api.ok(CartOrderHandlers.payWays(2, 3)));
        r.put("/api/member/alipaySign", AccountWalletHandlers::rechargeSign);
        r.put("/api/member/weixinSign", AccountWalletHandlers::rechargeSign);
    }

    // ---- account

    static Map<String, Object> userRecord(Account a) {
        return Api.m("memberId", a.memberId, "uname", a.loginName, "nickname", a.nickname, "face", State.pic(a.face),
                "sex", a.sex, "birthday", a.birthday, "lvname", a.lvname, "address", a.address);
    }

    private static Object login(Exchange x) {
        Account a = x.state.accountByLogin(x.str("loginName", "username"));
        if (a == null || !a.password.equals(x.str("password"))) {
            return Api.fail("用户名或密码错误");
        }
        String sid = x.state.newSession(a.memberId);
        return Api.ok(Api.m("sid", sid, "isFirstBuyArea", a.firstBuy > 0 ? "1" : "0",
                "firstBuyType", a.firstBuy > 0 ? "1" : "0", "storeLvId", a.storeId == null ? "0" : "1"));
    }

    private static Object memberInfo(Exchange x) {
        Account a = x.user();
        Map<String, Object> rong = Api.m("user_id", String.valueOf(a.memberId), "name", a.nickname, "store_name", "",
                "portrait_uri", State.pic(a.face), "token", Des.encrypt("rong" + a.memberId));
        return Api.ok(Api.m("businessCentre", a.businessCentre, "storeId", a.storeId,
                "hasPayPwd", a.payPwd != null && !a.payPwd.isEmpty(), "rongyunData", rong));
    }

    /** Profile and payment password; changing an existing payment password needs the login password (oldPwd). */
    private static Object editUserInfo(Exchange x) {
        Account a = x.user();
        String payPwd = x.str("payPwd");
        if (!payPwd.isEmpty() && !payPwd.equals(a.payPwd)) {
            if (a.payPwd != null && !a.payPwd.isEmpty() && !x.str("oldPwd").equals(a.password)) {
                return Api.fail("登录密码错误");
            }
            if (!payPwd.matches("\\d{6}")) {
                return Api.fail("支付密码须为6位数字");
            }
            a.payPwd = payPwd;
        }
        a.nickname = x.has("nickname") ? x.str("nickname") : a.nickname;
        a.sex = x.has("sex") ? x.num("sex") : a.sex;
        a.address = x.has("address") ? x.str("address") : a.address;
        a.idName = x.has("idName") ? x.str("idName") : a.idName;
        a.idNumber = x.has("idNumber") ? x.str("idNumber") : a.idNumber;
        if (x.has("birthday")) {
            String b = x.str("birthday");
            // seconds; 0 = no date picked on the screen, the birthday stays
            a.birthday = b.matches("[1-9]\\d*") ? Long.parseLong(b) : a.birthday;
        }
        return Api.ok();
    }

    private static Object updatePassword(Exchange x) {
        Account a = x.user();
        if (!x.str("oldPassword").equals(a.password)) {
            return Api.fail("原密码错误");
        }
        String pwd = x.str("newPassword");
        if (pwd.length() < 6) {
            return Api.fail("新密码至少6位");
        }
        a.password = pwd;
        return Api.ok();
    }

    private static Object register(Exchange x, String mobile, String pwd, String payPwd, String name) {
        State s = x.state;
        if (!mobile.matches("1\\d{10}")) {
            return Api.fail("请输入正确的手机号");
        }
        if (s.accountByLogin(mobile) != null) {
            return Api.fail("该手机号已注册");
        }
        if (pwd.length() < 6) {
            return Api.fail("登录密码至少6位");
        }
        if (!s.checkSms(mobile, x.str("code"))) {
            return Api.fail("短信验证码错误");
        }
        Account a = new Account();
        a.memberId = s.newId();
        a.loginName = mobile;
        a.mobile = mobile;
        a.password = pwd;
        a.payPwd = payPwd == null ? "" : payPwd;
        a.nickname = name == null || name.isEmpty() ? "用户" + mobile.substring(7) : name;
        a.lvname = "普通会员";
        Account referrer = s.accountByLogin(x.str("recommend"));
        a.referrerId = referrer == null ? 0 : referrer.memberId;
        a.voice.put("voice", "1");
        a.voice.put("vibrate", "1");
        a.voice.put("qrCodeCollectionVoice", "1");
        a.basketVoice.put("voice", "1");
        a.basketVoice.put("vibrate", "1");
        a.basketVoice.put("basketVoice", "1");
        s.accounts.add(a);
        Map<String, Object> data = userRecord(a);
        data.put("sid", s.newSession(a.memberId));
        return Api.ok(data);
    }

    private static Object resetByCode(Exchange x, boolean payPassword) {
        Account a = x.state.accountByLogin(x.str("loginName"));
        if (a == null) {
            return Api.fail("账号不存在");
        }
        String pwd = x.str("newPwd");
        if (payPassword ? !pwd.matches("\\d{6}") : pwd.length() < 6) {
            return Api.fail(payPassword ? "支付密码须为6位数字" : "密码至少6位");
        }
        // checked last: a good code is used up, and a refused password should not cost the user it
        if (!x.state.checkSms(a.mobile, x.str("code"))) {
            return Api.fail("短信验证码错误");
        }
        if (payPassword) {
            a.payPwd = pwd;
        } else {
            a.password = pwd;
        }
        return Api.ok();
    }

    /** Uploads keep no bytes: the answer names a picture URL the server answers with a generated PNG. */
    private static Object upload(Exchange x) {
        if (x.files.isEmpty()) {
            return Api.fail("请选择文件");
        }
        String name = "upload-" + x.state.newId();
        String url = State.pic(name);
        return Api.ok(Api.m("img", url, "imgUrl", url, "imgPath", url));
    }

    // ---- addresses

    static List<Address> addressesOf(State s, Account a) {
        return addressesOf(s, a, 0);
    }

    /** The member's delivery addresses (type 0) or basket self-pickup contacts (type 1). */
    static List<Address> addressesOf(State s, Account a, int type) {
        return State.all(s.addresses, ad -> ad.memberId == a.memberId && ad.type == type);
    }

    static Address myAddress(Exchange x, int addrId) {
        Account a = x.user();
        return State.first(x.state.addresses, ad -> ad.addrId == addrId && ad.memberId == a.memberId);
    }

    static Map<String, Object> addressShape(Address ad) {
        return Api.m("addrId", ad.addrId, "memberId", ad.memberId, "name", ad.name, "mobile", ad.mobile,
                "provinceId", ad.provinceId, "province", ad.province, "cityId", ad.cityId, "city", ad.city,
                "regionId", ad.regionId, "region", ad.region, "addr", ad.addr, "zip", ad.zip, "defAddr", ad.defAddr);
    }

    /** Adds (ad null) or updates an address from the request; the first address, or one marked default, becomes the default. */
    static Object saveAddress(Exchange x, Address ad) {
        Account a = x.user();
        int type = ad == null ? x.num("type") : ad.type; // a pickup contact (type 1) has no address
        if (x.str("name").isEmpty() || !x.str("mobile").matches("1\\d{10}") || type == 0 && x.str("addr").isEmpty()) {
            return Api.fail("请填写完整的收货人、手机号和详细地址");
        }
        List<Address> mine = addressesOf(x.state, a, type);
        if (ad == null) {
            ad = new Address();
            ad.addrId = x.state.newId();
            ad.memberId = a.memberId;
            ad.type = type;
            x.state.addresses.add(ad);
        }
        ad.name = x.str("name");
        ad.mobile = x.str("mobile");
        ad.addr = x.str("addr");
        ad.zip = x.p.has("zip") || ad.zip == null ? x.str("zip") : ad.zip; // setting the default sends no zip
        ad.provinceId = x.num("provinceId");
        ad.cityId = x.num("cityId");
        ad.regionId = x.num("regionId");
        ad.province = regionName(x.state, ad.provinceId, x.str("province"));
        ad.city = regionName(x.state, ad.cityId, x.str("city"));
        ad.region = regionName(x.state, ad.regionId, x.str("region"));
        if (x.num("defAddr") == 1 || mine.isEmpty()) {
            for (Address other : mine) {
                other.defAddr = 0;
            }
            ad.defAddr = 1;
        }
        return Api.ok(addressShape(ad));
    }

    private static String regionName(State s, int id, String given) {
        State.Region r = s.region(id);
        return !given.isEmpty() || r == null ? given : r.localName;
    }

    static Object deleteAddress(Exchange x, int addrId) {
        Address ad = myAddress(x, addrId);
        if (ad == null) {
            return Api.fail("地址不存在");
        }
        x.state.addresses.remove(ad);
        List<Address> rest = addressesOf(x.state, x.user(), ad.type);
        if (ad.defAddr == 1 && !rest.isEmpty()) {
            rest.get(0).defAddr = 1;
        }
        return Api.ok();
    }

    // ---- collections

    private static Object favoriteList(Exchange x) {
        Account a = x.user();
        String catalog = x.str("catalogId");
        List<State.Goods> goods = new ArrayList<>();
        for (int id : a.favoriteGoods) {
            State.Goods g = x.state.goods(id);
            if (g != null && (catalog.isEmpty() || "0".equals(catalog) || topCategory(x.state, g.catId) == Integer.parseInt(catalog))) {
                goods.add(g);
            }
        }
        List<Map<String, Object>> list = Api.map(Api.slice(goods, x.pageNo(), x.pageSize()), g -> Api.m("favoriteId", g.goodsId,
                "goodsId", g.goodsId, "name", g.name, "thumbnail", x.state.thumbnail(g), "price", g.price,
                "marketEnable", 1, "disabled", 0));
        return Api.ok(Api.m("result", list, "totalCount", goods.size()));
    }

    private static int topCategory(State s, int catId) {
        State.Category c = s.category(catId);
        while (c != null && c.parentId != 0 && s.category(c.parentId) != null) {
            c = s.category(c.parentId);
        }
        return c == null ? 0 : c.catId;
    }

    private static Object favoriteCatalog(Exchange x) {
        Account a = x.user();
        Map<Integer, Integer> counts = new java.util.LinkedHashMap<>();
        for (int id : a.favoriteGoods) {
            State.Goods g = x.state.goods(id);
            if (g != null) {
                counts.merge(topCategory(x.state, g.catId), 1, Integer::sum);
            }
        }
        List<Map<String, Object>> catalog = new ArrayList<>();
        counts.forEach((catId, n) -> {
            State.Category c = x.state.category(catId);
            catalog.add(Api.m("catId", String.valueOf(catId), "name", c == null ? "其他" : c.name, "count", String.valueOf(n)));
        });
        return Api.ok(Api.m("catalog", catalog));
    }

    // ---- sign-in, invitations, settings, notices, contacts

    private static String today() {
        return Api.day(System.currentTimeMillis());
    }

    private static boolean signedToday(Account a) {
        return a.signDays.contains(today());
    }

    private static String monthDays(Account a) {
        String month = today().substring(0, 8);
        List<String> days = new ArrayList<>();
        for (String d : a.signDays) {
            if (d.startsWith(month)) {
                days.add(String.valueOf(Integer.parseInt(d.substring(8))));
            }
        }
        return String.join(",", days);
    }

    /** Daily sign-in: one coupon per day, one lucky-wheel chance every 7th day signed this month. */
    private static Object sign(Exchange x) {
        Account a = x.user();
        if (signedToday(a)) {
            return Api.fail("今天已经签到过了");
        }
        a.signDays.add(today());
        x.state.move(a, "coupon", 1, "签到奖励");
        int days = monthDays(a).split(",").length;
        int luck = days % 7 == 0 ? 1 : 0;
        return Api.ok(Api.m("sign", 1, "coupon", 1, "luck", luck, "leftCount", luck));
    }

    private static Map<String, Object> invitation(Account a) {
        return Api.m("url", "http://api.shop.example/register?recommend=" + a.loginName, "title", a.nickname + "邀请您加入商城",
                "imgUrl", State.pic(a.face), "context", "注册即送购物券", "nickname", a.nickname);
    }

    private static Object recommendList(Exchange x) {
        Account a = x.user();
        List<Account> fans = State.all(x.state.accounts, k -> k.referrerId == a.memberId);
        return Api.ok(Api.m("pages", Api.pages(fans.size(), 10), "list", Api.map(Api.slice(fans, x.pageNo(), 10), k -> Api.m(
                "loginName", k.loginName, "userName", k.nickname, "phoneNumber", k.mobile.substring(0, 3) + "****" + k.mobile.substring(7),
                "registerDateTime", "", "level", k.lvname, "levelValue", "1", "recommendLevel", "1"))));
    }

    private static Object saveSetting(Exchange x, Map<String, String> setting) {
        String json = x.str("settingJSON");
        if (!json.startsWith("{")) {
            return Api.fail("设置内容有误");
        }
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            setting.put(e.getKey(), e.getValue().getAsString());
        }
        return Api.ok(setting);
    }

    /**
     * Notices made from orders: type 1 orders of the member's store (seller), otherwise the member's own orders;
     * startTime..endTime (yyyy-MM-dd, either may be empty) bound the day the order was made.
     */
    private static Object notices(Exchange x) {
        Account a = x.user();
        int type = x.num("type");
        String from = x.str("startTime");
        String to = x.str("endTime");
        List<State.Order> orders = State.all(x.state.orders, o -> (type == 1
                ? a.storeId != null && String.valueOf(o.storeId).equals(a.storeId) : o.memberId == a.memberId)
                && (from.isEmpty() || Api.day(o.createTime).compareTo(from) >= 0) && (to.isEmpty() || Api.day(o.createTime).compareTo(to) <= 0));
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Order o : orders) {
            list.add(Api.m("createTime", Api.time(o.createTime), "title", "订单" + CartOrderHandlers.statusText(o.status),
                    "description", "订单" + o.sn + "：" + CartOrderHandlers.statusText(o.status), "id", o.id,
                    "orderId", String.valueOf(o.id), "readFlag", 0, "userId", o.memberId));
        }
        return Api.ok(Api.m("pages", Api.pages(list.size(), x.pageSize()), "list", Api.slice(list, x.pageNo(), x.pageSize())));
    }

    private static Object chatContacts(Exchange x) {
        x.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : x.list("friendIds")) {
            String id = e.getAsString();
            State.Store st = id.startsWith("store") ? x.state.store(Integer.parseInt(id.substring(5))) : null;
            Account k = id.matches("\\d+") ? x.state.account(Integer.parseInt(id)) : null;
            if (st != null) {
                out.add(HomeCatalogHandlers.rongcloud(st));
            } else if (k != null) {
                out.add(Api.m("user_id", id, "name", k.nickname, "store_name", "", "portrait_uri", State.pic(k.face), "token", ""));
            }
        }
        return Api.ok(out);
    }

    // ---- wallet

    static Map<String, Object> balances(State s, Account a) {
        double goldAfterTax = Api.round(a.gold * (1 - TAX_RATE));
        return Api.m("gold", Api.money(a.gold), "shopping", Api.money(a.shopping), "coupon", Api.money(a.coupon),
                "firstBuy", Api.money(a.firstBuy), "frozenGold", Api.money(a.frozenGold), "signRebate", Api.money(a.signRebate),
                "consume", Api.money(a.consume), "frozenMoney", Api.money(a.frozenMoney), "shopowner", Api.money(a.shopowner),
                "goldPayExcludeTax", Api.money(goldAfterTax), "goldProfitExcludeTax", Api.money(goldAfterTax),
                "returnAreaFrozenGold", "0.00", "returnAreaRefererConsumeLeft", "0.00", "shareholding", "0.00",
                "manageShare", "0.00", "provincialShare", "0.00", "totalCashAmount", Api.money(Math.abs(sum(paidOrders(s, a, "", "")))));
    }

    /** The member's records of one currency within startDate..endDate (yyyy-MM-dd, either may be empty). */
    private static List<State.Record> records(Exchange x, String currency) {
        String from = x.str("startDate");
        String to = x.str("endDate");
        return State.all(x.user().records, k -> k.currency.equals(currency)
                && (from.isEmpty() || Api.day(k.time).compareTo(from) >= 0) && (to.isEmpty() || Api.day(k.time).compareTo(to) <= 0));
    }

    /** The balance a record type of the wallet screens names: 1 奖金积分, 3 购物币, 4 网店收益, 8 签到返利 (others keep no records). */
    private static String currencyOfType(String type) {
        switch (type) {
            case "1":
                return "gold";
            case "3":
                return "shopping";
            case "4":
                return "shopowner";
            case "8":
                return "signRebate";
            default:
                return "type" + type;
        }
    }

    /** The member's paid orders within from..to (yyyy-MM-dd, either may be empty) as spending records, newest first. */
    private static List<State.Record> paidOrders(State s, Account a, String from, String to) {
        List<State.Record> out = new ArrayList<>();
        for (State.Order o : s.orders) {
            String day = Api.day(o.payTime);
            if (o.memberId == a.memberId && o.payTime > 0 && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) {
                State.Record r = new State.Record();
                r.time = o.payTime;
                r.currency = "consume";
                r.transName = "商城购物";
                r.money = -o.orderAmount;
                r.remark = o.items.isEmpty() ? o.sn : o.items.get(0).name;
                out.add(r);
            }
        }
        out.sort((p, q) -> Long.compare(q.time, p.time));
        return out;
    }

    private static List<State.Record> consumption(Exchange x) {
        return paidOrders(x.state, x.user(), x.str("startDate"), x.str("endDate"));
    }

    private static double sum(List<State.Record> records) {
        double total = 0;
        for (State.Record r : records) {
            total += r.money;
        }
        return Api.round(total);
    }

    private static Object coinRecords(Exchange x, List<State.Record> records) {
        Account a = x.user();
        int size = x.pageSize();
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Record k : Api.slice(records, x.pageNo(), size)) {
            list.add(Api.m("id", String.valueOf(k.time), "loginName", a.loginName, "username", a.nickname,
                    "income", k.money > 0 ? k.money : 0.0, "expenditure", k.money < 0 ? -k.money : 0.0, "remark", k.remark == null ? k.transName : k.remark,
                    "transName", k.transName, "acountDatetime", Api.time(k.time), "completeDatetime", Api.time(k.time),
                    "status", "1", "actualIncome", Api.money(k.money)));
        }
        return Api.ok(Api.m("result", list, "currentPageNo", x.pageNo(), "pageSize", size, "totalCount", records.size(),
                "totalPageCount", Api.pages(records.size(), size)));
    }

    /** This month's orders paid through a pay channel, newest first. */
    private static Object monthCash(Exchange x) {
        Account a = x.user();
        String month = today().substring(0, 7);
        List<State.Order> paid = State.all(x.state.orders, o -> o.memberId == a.memberId && o.payTime > 0
                && Api.day(o.payTime).startsWith(month));
        double total = 0;
        for (State.Order o : paid) {
            total += o.orderAmount;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Order o : Api.slice(paid, x.pageNo(), x.pageSize())) {
            list.add(Api.m("id", o.id, "businessCentre", a.businessCentre, "tradeNo", o.sn, "goodsName", o.items.get(0).name,
                    "goodsDescription", o.items.get(0).name, "state", "1", "tradeAccount", a.loginName, "tradeUser", a.nickname,
                    "orderList", o.sn, "totalFee", Api.money(o.orderAmount), "createTime", Api.time(o.createTime),
                    "payTime", Api.time(o.payTime)));
        }
        return Api.ok(Api.m("balanceCash", Api.money(a.gold), "totalCash", Api.money(total), "totalCount", paid.size(), "list", list));
    }

    /** Exchange into 购物币: typeId 29/126 from gold (奖金), 30/127 from store points; taxed like withdrawal. */
    private static Object exchange(Exchange x) {
        Account a = x.user();
        if (!a.payPwdIs(x.str("payPwd"))) {
            return Api.fail("支付密码错误");
        }
        String typeId = x.str("typeId");
        String from = "30".equals(typeId) || "127".equals(typeId) ? "shopowner" : "gold";
        double money = Api.round(x.dbl("convertMoney"));
        if (money <= 0 || x.state.balance(a, from) < money) {
            return Api.fail(money <= 0 ? "请输入兑换金额" : "余额不足");
        }
        x.state.move(a, from, -money, "兑换购物币");
        x.state.move(a, "shopping", money * (1 - TAX_RATE), "兑换购物币");
        return Api.ok(Api.money(a.shopping));
    }

    private static Object withdrawUserInfo(Exchange x) {
        Account a = x.user();
        String from = "2".equals(x.str("type")) ? "shopowner" : "gold";
        List<Map<String, Object>> banks = new ArrayList<>();
        for (int i = 0; i < BANKS.length; i++) {
            banks.add(Api.m("id", String.valueOf(i + 1), "ordernumber", String.valueOf(i + 1), "isremove", "0",
                    "provalue", BANKS[i], "protype", "bank", "remark", ""));
        }
        List<Map<String, Object>> questions = Api.list(Api.m("id", "1", "ordernumber", "1",
                "isremove", "0", "provalue", "您的出生地是？", "protype", "question", "remark", ""));
        return Api.ok(Api.m("myBalance", x.state.balance(a, from), "reFlectCharge", Api.money(TAX_RATE * 100) + "%",
                "reFlectLimit", "100.00", "bankUserNo", a.bankUserNo, "bankUserName", a.bankUserName, "userOfBankId", a.bankType,
                "bankType", a.bankType, "hankOpenAddress", a.bankOpenAddress, "bankList", banks, "idName", a.idName,
                "idNumber", a.idNumber, "idFrontImage", a.idNumber == null ? null : State.pic("idfront" + a.memberId),
                "idFrontImageUrl", a.idNumber == null ? null : State.pic("idfront" + a.memberId),
                "idBackImage", a.idNumber == null ? null : State.pic("idback" + a.memberId),
                "idBackImageUrl", a.idNumber == null ? null : State.pic("idback" + a.memberId),
                "alipayName", a.alipayName, "userName", a.idName, "questionList", questions));
    }

    /** The banks a withdrawal can go to; bankType is the 1-based index. */
    private static final String[] BANKS = {"中国工商银行", "中国建设银行", "中国农业银行", "中国银行", "招商银行"};

    private static Object withdraw(Exchange x, String from, double money, String way, String account, String name) {
        Account a = x.user();
        if (!a.payPwdIs(x.str("payPwd"))) {
            return Api.fail("支付密码错误");
        }
        money = Api.round(money);
        if (money < 100) {
            return Api.fail("提现金额不能少于100元");
        }
        if (x.state.balance(a, from) < money) {
            return Api.fail("余额不足");
        }
        if (account.isEmpty() || name.isEmpty()) {
            return Api.fail("请填写收款账号和姓名");
        }
        if ("bank".equals(way) ? !account.matches("\\d{16,19}") : !account.matches("1\\d{10}|[^@\\s]+@[^@\\s]+\\.[a-zA-Z]+")) {
            return Api.fail("bank".equals(way) ? "银行卡号格式不正确" : "支付宝账号格式不正确");
        }
        State.Withdraw w = new State.Withdraw();
        w.id = x.state.newId();
        w.memberId = a.memberId;
        w.source = from;
        w.way = way;
        w.account = account;
        w.accountName = name;
        w.amount = money;
        w.fee = Api.round(money * TAX_RATE);
        w.time = System.currentTimeMillis();
        x.state.withdraws.add(0, w);
        x.state.move(a, from, -money, "提现");
        a.frozenGold = Api.round(a.frozenGold + money);
        if ("alipay".equals(way)) {
            a.alipayName = account;
        } else {
            a.bankUserNo = account;
            a.bankUserName = name;
            a.bankType = x.str("bankType");
            w.bankType = a.bankType;
            a.bankOpenAddress = x.str("hankOpenAddress");
        }
        if (x.has("idNumber")) {
            a.idName = x.str("idName");
            a.idNumber = x.str("idNumber");
        }
        return Api.ok();
    }

    private static String bankName(String bankType) {
        int i = bankType == null || !bankType.matches("\\d+") ? 0 : Integer.parseInt(bankType);
        return i >= 1 && i <= BANKS.length ? BANKS[i - 1] : "银行卡";
    }

    private static Object withdrawList(Exchange x) {
        Account a = x.user();
        // type names the balance withdrawn from, as the record screens send it: 1 奖金积分, 4 网店收益
        String from = x.has("type") ? currencyOfType(x.str("type")) : "";
        List<State.Withdraw> mine = State.all(x.state.withdraws, w -> w.memberId == a.memberId && (from.isEmpty() || from.equals(w.source)));
        int size = x.pageSize();
        List<Map<String, Object>> list = Api.map(Api.slice(mine, x.pageNo(), size), w -> Api.m("bankOpenUserName", w.accountName,
                "bankCord", w.account, "userName", w.accountName, "alipayName", "alipay".equals(w.way) ? w.account : null,
                "userOfBankProValue", "alipay".equals(w.way) ? "支付宝" : bankName(w.bankType), "messageDatetime", Api.time(w.time),
                "recoveryDatetime", "", "handleStatus", w.status, "handleStatusText", w.status == 0 ? "处理中" : "已到账",
                "messageContent", "", "replyContent", "", "deposit", w.amount, "extractionCash", w.amount, "counterFee", w.fee,
                "actualExtractionCash", Api.round(w.amount - w.fee), "remark", ""));
        return Api.ok(Api.m("currentPageNo", x.pageNo(), "start", (x.pageNo() - 1) * size, "pageSize", size,
                "totalCount", mine.size(), "totalPageCount", Api.pages(mine.size(), size), "list", list, "result", list));
    }

    /** Recharge through Alipay / WeChat: totalFee (or amount with a first-buy card number). */
    private static Object rechargeSign(Exchange x) {
        Account a = x.user();
        double amount = x.has("totalFee") ? x.dbl("totalFee") : x.dbl("amount");
        if (amount <= 0) {
            return Api.fail("请输入充值金额");
        }
        String way = x.path().contains("weixin") ? "weixin" : "alipay";
        String kind = x.has("cardSn") ? "firstBuy" : "recharge";
        return CartOrderHandlers.sign(x.state.newPayment(kind, a.memberId, amount, x.str("cardSn"), way), way, "账户充值");
    }
}
