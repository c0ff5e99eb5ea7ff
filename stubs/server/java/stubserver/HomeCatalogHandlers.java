/*
 * Stand-in server of the mall API (not the real service): home page and catalogue endpoints —
 * home page, zones and flash sale, categories, search, goods detail, comments, stores and their
 * goods, self-support mall, themed lists, regions and the app version check.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;


import stubserver.State.Goods;
import stubserver.State.Store;

final class HomeCatalogHandlers {

    private HomeCatalogHandlers() {
    }

    /** menuActiveGoods actityType -> zone: 2 new daily, 3 flash sale, 4 coupon picks, 5 cart recommendations, 6 push, 7 hot, 8/9 holiday. */
    private static final Map<String, String> ACTIVE_ZONES = new LinkedHashMap<>();

    static {
        ACTIVE_ZONES.put("2", "newDaily");
        ACTIVE_ZONES.put("3", "flash");
        ACTIVE_ZONES.put("4", "coupon"); // the coupon goods zone's 精选 page
        ACTIVE_ZONES.put("5", "recommend");
        ACTIVE_ZONES.put("6", "push");
        ACTIVE_ZONES.put("7", "hot");
        ACTIVE_ZONES.put("8", "holiday");
        ACTIVE_ZONES.put("9", "holiday");
    }

    static void register(Map<String, Api.Handler> r) {
        r.put("/api/indexpage/indexV3", HomeCatalogHandlers::homePage);
        r.put("/api/indexpage/menuActiveGoods", HomeCatalogHandlers::activeGoods);
        r.put("/api/indexpage/classificationGoods", x -> Api.ok(Api.page(x.state.zone("class" + x.str("classificationType")),
                x.pageNo(), 10, g -> classItem(x.state, g))));
        r.put("/api/indexpage/qfzqGoods", HomeCatalogHandlers::qfzqGoods);
        r.put("/api/indexpage/bannerGoods", HomeCatalogHandlers::bannerGoods);
        r.put("/api/indexpage/getAdvInfo", HomeCatalogHandlers::advInfo);
        r.put("/api/indexpage/getActivityRule", x -> x.state.rules.containsKey(x.str("ruleType"))
                ? Api.ok(Api.m("ruleType", x.str("ruleType"), "content", x.state.rules.get(x.str("ruleType"))))
                : Api.fail("没有该活动规则"));
        r.put("/api/goodsCat/getCatList", x -> Api.ok(Api.m("cat_tree", catChildren(x.state, x.num("catId"), 3))));
        r.put("/api/goodsCat/listCatByParent", x -> Api.ok(catChildren(x.state, x.num("parentId"), 2)));
        r.put("/api/goods/search", x -> search(x, x.state.goods));
        // the coupon and supply-chain searches (CouponResultActivity) send search_type 2 for sales
        r.put("/api/goods/couponActive", x -> search(x, State.all(x.state.goods, g -> g.couponAmount > 0), "sales"));
        r.put("/api/goods/commonActive", x -> search(x, x.state.goods, "sales"));
        r.put("/api/goods/searchNonDirectGoods", HomeCatalogHandlers::nonSelfSearch);
        r.put("/api/goods/goodsList", x -> Api.ok(Api.map(x.state.goods, g -> searchGoods(x.state, g))));
        r.put("/api/goods/goodsInfo", HomeCatalogHandlers::goodsInfo);
        r.put("/api/goods/commentList", HomeCatalogHandlers::commentList);
        r.put("/api/store/store_detail", HomeCatalogHandlers::storeDetail);
        r.put("/api/goods/tagGoodsList", HomeCatalogHandlers::storeTagGoods);
        r.put("/api/goods/store_allGoodsList", HomeCatalogHandlers::storeAllGoods);
        r.put("/pc/store/getGoodsCat", HomeCatalogHandlers::storeCatByName);
        r.put("/api/goods/zyCategoryV3", HomeCatalogHandlers::storeCategories);
        r.put("/api/goods/zyGoodsByTypeV3", HomeCatalogHandlers::storeCatGoods);
        r.put("/api/goods/zyBannerByTypeV3", HomeCatalogHandlers::storeCatBanners);
        r.put("/api/goods/zyGoods", HomeCatalogHandlers::selfSupportSearch);
        r.put("/api/goods/zyTypeGoods", HomeCatalogHandlers::selfSupportPageGoods);
        r.put("/api/goods/zyIndex", HomeCatalogHandlers::selfSupportIndex);
        r.put("/api/goods/zyIndexV2", HomeCatalogHandlers::selfSupportIndexV2);
        r.put("/api/store/local_store", HomeCatalogHandlers::localStores);
        r.put("/api/store/league_store", HomeCatalogHandlers::leagueStores);
        r.put("/api/store/storeList_type", HomeCatalogHandlers::settledStores);
        r.put("/api/goods/ntsx", HomeCatalogHandlers::farmProducts);
        r.put("/api/goods/zhlzh", HomeCatalogHandlers::chineseTraditional);
        r.put("/api/goods/zhlzhGoods", x -> {
            List<Goods> goods = x.state.zone("chinese");
            return Api.ok(Api.m("list", Api.map(Api.slice(goods, x.pageNo(), x.pageSize()), g -> tradItem(x.state, g)),
                    "hasMore", Api.hasMore(goods.size(), x.pageNo(), x.pageSize())));
        });
        r.put("/api/goods/zgNiceGoods", HomeCatalogHandlers::qualityGoods);
        r.put("/api/goods/queryGoodsByProvince", HomeCatalogHandlers::goodsByProvince);
        r.put("/api/phone/landRegions", HomeCatalogHandlers::landRegions);
        r.put("/pc/index/areaPage", HomeCatalogHandlers::areaPage);
        r.put("/pc/index/notEnoughShopping", x -> {
            List<Goods> goods = sorted(x.state.goods, "price", "asc");
            Map<String, Object> page = Api.page(goods, x.pageNo(), x.pageSize(), g -> searchGoods(x.state, g));
            return Api.ok(page);
        });
        r.put("/api/phone/province", x -> Api.ok(regionList(x.state, 0)));
        r.put("/api/phone/city", x -> Api.ok(regionList(x.state, x.num("pRegionId"))));
        r.put("/api/phone/region", x -> Api.ok(regionList(x.state, x.num("pRegionId"))));
        r.put("/api/v2/phone/version", HomeCatalogHandlers::version);
    }

    // ---- shapes of goods in lists

    static Map<String, Object> searchGoods(State s, Goods g) {
        return Api.m("goods_id", g.goodsId, "name", g.name, "thumbnail", s.thumbnail(g), "price", g.price);
    }

    static Map<String, Object> activeItem(State s, Goods g, boolean today) {
        return Api.m("goodsId", String.valueOf(g.goodsId), "price", Api.money(g.price), "mktprice", Api.money(g.mktprice),
                "imgUrl", s.thumbnail(g), "title", g.name, "thumbnail", s.thumbnail(g), "name", g.name,
                "couponAmount", Api.money(g.couponAmount), "isToday", today);
    }

    static Map<String, Object> classItem(State s, Goods g) {
        return Api.m("goods_id", String.valueOf(g.goodsId), "price", Api.money(g.price), "mktprice", Api.money(g.mktprice),
                "name", g.name, "thumbnail", s.thumbnail(g));
    }

    private static Map<String, Object> catalogItem(State s, Goods g) {
        State.Brand b = s.brand(g.brandId);
        return Api.m("type", 1, "goodsId", g.goodsId, "goods_id", g.goodsId, "name", g.name, "thumbnail", s.thumbnail(g),
                "imgUrl", s.thumbnail(g), "brand_logo", b == null ? "" : State.pic(b.logo), "price", Api.money(g.price),
                "mktprice", Api.money(g.mktprice), "pv", g.pv, "source_flag", g.sourceFlag);
    }

    private static Map<String, Object> adItem(State s, State.Banner b) {
        Goods g = b.goodsId > 0 ? s.goods(b.goodsId) : null;
        String img = b.picture != null ? State.pic(b.picture) : g != null ? s.thumbnail(g) : "";
        return Api.m("imgUrl", img, "title", b.title != null ? b.title : g != null ? g.name : "", "type", b.type,
                "goodsId", b.goodsId > 0 ? String.valueOf(b.goodsId) : null, "storeId", b.storeId > 0 ? String.valueOf(b.storeId) : null,
                "catId", b.catId > 0 ? String.valueOf(b.catId) : null, "keyword", b.keyword, "link", b.link);
    }

    // ---- home page and zones

    private static Object homePage(Exchange x) {
        State s = x.state;
        Map<String, Object> data = new LinkedHashMap<>();
        List<Map<String, Object>> slides = new ArrayList<>();
        for (State.Banner b : State.all(s.banners, b -> "slide".equals(b.keyword) || b.type == 0)) {
            slides.add(Api.m("imgUrl", State.pic(b.picture), "link", b.link, "title", b.title,
                    "targetId", b.goodsId > 0 ? b.goodsId : -1, "bgColor", 0xFFFFFF));
        }
        data.put("slideProductsList", Api.m("name", "轮播", "list", slides));
        String[][] goodsZones = {{"zyzqProductList", "self", "自营专区"}, {"zyBigGiftsList", "gift", "大礼包"},
                {"zyjfgwzqProductList", "points", "积分购物专区"}, {"fzyzqProductList", "nonself", "非自营专区"},
                {"gwqdkProductList", "coupon", "购物券抵扣"}, {"xfqfProductList", "push", "消费全返"},
                {"zlyzProductList", "farm", "助农扶贫"}, {"xrsdmfProductList", "newcomer", "新人首单免费"},
                {"zyztcpfhProductList", "qfzq", "自营主题产品返还"}, {"zyypProductList", "nice", "自营优品"},
                {"jrhdzqProductList", "holiday", "节日活动专区"}, {"selfStoreProductList", "self", "自营店铺"}};
        for (String[] z : goodsZones) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Goods g : s.zone(z[1])) {
                State.Banner b = new State.Banner();
                b.type = 1;
                b.goodsId = g.goodsId;
                b.title = z[2]; // a zone's picture is its entrance: titled by the zone
                items.add(adItem(s, b));
            }
            data.put(z[0], Api.m("disabled", "0", "name", z[2], "list", items));
        }
        data.put("newDailyProductList", Api.m("disabled", "0", "name", "每日上新",
                "list", Api.map(s.zone("newDaily"), g -> activeItem(s, g, true))));
        data.put("hotSellProductList", Api.m("disabled", "0", "name", "热销榜",
                "list", Api.map(s.zone("hot"), g -> activeItem(s, g, true))));
        data.put("limitPurchaseProductList", Api.m("disabled", "0", "name", "限时抢购",
                "list", Api.map(s.zone("flash"), g -> activeItem(s, g, true))));
        List<Map<String, Object>> basketBrands = new ArrayList<>();
        for (State.BasketStore b : s.basketStores) {
            basketBrands.add(Api.m("imgUrl", State.pic(b.logo), "title", b.storeName, "type", 3,
                    "storeId", String.valueOf(b.storeId)));
        }
        data.put("basketBrandList", Api.m("disabled", "0", "name", "菜篮子", "list", basketBrands));
        data.put("basketJrhdList", Api.m("disabled", "0", "name", "菜篮子活动", "list", new ArrayList<>()));
        return Api.ok(data);
    }

    private static Object activeGoods(Exchange x) {
        String type = x.str("actityType");
        String zone = ACTIVE_ZONES.get(type);
        if (zone == null) {
            return Api.fail("活动类型不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Goods g : x.state.zone(zone)) {
            list.add(activeItem(x.state, g, true));
        }
        if ("3".equals(type)) {
            for (Goods g : x.state.zone("flashTomorrow")) {
                list.add(activeItem(x.state, g, false));
            }
        }
        int rows = x.num("rownum");
        return Api.ok(rows > 0 ? Api.slice(list, 1, rows) : list);
    }

    /** qfzqGoods sourceFlag values above the goods' own source flags name a zone: 6 新人首单免费, 7 全返专区, 8 自营积分专区, 9 自营主题返惠. */
    private static final Map<Integer, String> QFZQ_ZONES = Map.of(6, "newcomer", 7, "qfzq", 8, "points", 9, "qfzq");

    private static Object qfzqGoods(Exchange x) {
        int flag = x.num("sourceFlag");
        int catId = x.num("catId");
        Set<Integer> cats = catId > 0 ? x.state.categoryTree(catId) : null;
        String zone = QFZQ_ZONES.get(flag);
        List<Goods> goods = State.all(x.state.goods, g -> (zone != null ? g.zones.contains(zone)
                : g.zones.contains("qfzq") && (flag == 0 || g.sourceFlag == flag)) && (cats == null || cats.contains(g.catId)));
        return Api.ok(Api.m("advInfo", Api.m("advList", advList(x.state, 9000 + flag)),
                "ruleContent", x.state.rules.getOrDefault("qfzq", ""),
                "list", Api.page(goods, x.pageNo(), x.pageSize(), g -> classItem(x.state, g))));
    }

    private static Object bannerGoods(Exchange x) {
        List<Goods> goods = x.state.zone("banner");
        int pageNo = x.pageNo();
        int size = x.pageSize();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Goods g : Api.slice(goods, pageNo, size)) {
            list.add(Api.m("goods_id", String.valueOf(g.goodsId), "name", g.name, "thumbnail", x.state.thumbnail(g),
                    "price", Api.money(g.price), "top_bgcolor", "#FF4040", "top_right_content", "热卖",
                    "bottom_content", "省" + Api.money(g.mktprice - g.price), "bottom_bgcolor", "#FFA040"));
        }
        return Api.ok(Api.m("total", goods.size(), "list", list, "pageNo", pageNo, "pageSize", size,
                "pages", Api.pages(goods.size(), size), "hasNext", Api.hasMore(goods.size(), pageNo, size)));
    }

    private static List<Map<String, Object>> advList(State s, int acid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Adv a : State.all(s.advs, a -> a.acid == acid)) {
            list.add(Api.m("acid", a.acid, "aid", a.aid, "aname", a.aname, "atturl", State.pic(a.picture), "atype", 0,
                    "begintime", 0, "endtime", 0, "clickcount", 0, "disabled", "0", "isclose", 0, "url", a.url));
        }
        return list;
    }

    /** The ad column of the home page's pop-up ad, which the app asks for without an advId. */
    static final int HOME_POP_ADV = 5001;

    private static Object advInfo(Exchange x) {
        int acid = x.has("advId") ? x.num("advId") : HOME_POP_ADV;
        List<Map<String, Object>> list = advList(x.state, acid);
        if (list.isEmpty()) {
            return Api.fail("广告位不存在");
        }
        return Api.ok(Api.m("adColumn", Api.m("acid", acid, "cname", "广告位" + acid, "disabled", "0", "atype", "0"),
                "advList", list));
    }

    // ---- categories

    private static List<Map<String, Object>> catChildren(State s, int parentId, int depth) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<State.Category> cats = State.all(s.categories, c -> c.parentId == parentId);
        cats.sort(Comparator.comparingInt(c -> c.sort));
        for (State.Category c : cats) {
            Set<Integer> tree = s.categoryTree(c.catId);
            List<Map<String, Object>> children = depth > 1 ? catChildren(s, c.catId, depth - 1) : new ArrayList<>();
            boolean hasChildren = s.categories.stream().anyMatch(k -> k.parentId == c.catId);
            out.add(Api.m("catId", c.catId, "catOrder", c.sort, "catPath", catPath(s, c), "image", State.pic(c.image),
                    "listShow", "1", "name", c.name, "parentId", c.parentId, "state", 1,
                    "goodsCount", (int) s.goods.stream().filter(g -> tree.contains(g.catId)).count(),
                    "hasChildren", hasChildren, "children", children));
        }
        return out;
    }

    private static String catPath(State s, State.Category c) {
        String path = c.catId + "|";
        for (State.Category p = s.category(c.parentId); p != null; p = s.category(p.parentId)) {
            path = p.catId + "|" + path;
        }
        return "0|" + path;
    }

    // ---- search

    /** Filters by keyword, category, brand, price range, source flag and store; sorts by search_type (1 sales, 2 price)/order. */
    static List<Goods> filter(Exchange x, List<Goods> goods) {
        return filter(x, goods, "price");
    }

    /** As filter(x, goods), search_type 2 sorting by {@code sortTwo}. */
    static List<Goods> filter(Exchange x, List<Goods> goods, String sortTwo) {
        String keyword = x.str("keywords", "keyWords", "keyword").trim();
        int cat = x.num("cat_id", "catId");
        Set<Integer> cats = cat <= 0 ? null : x.state.categoryTree(cat);
        int brand = x.num("brand_id");
        double start = x.dbl("start_price");
        double end = x.dbl("end_price");
        int flag = x.num("source_flag");
        int store = x.num("store_id");
        List<Goods> out = State.all(goods, g -> (keyword.isEmpty() || g.name.contains(keyword) || categoryName(x.state, g).contains(keyword))
                && (cats == null || cats.contains(g.catId)) && (brand == 0 || g.brandId == brand)
                && g.price >= start && (end <= 0 || g.price <= end) && (flag == 0 || g.sourceFlag == flag)
                && (store == 0 || g.storeId == store));
        int type = x.num("search_type");
        return sorted(out, type == 1 ? "sales" : type == 2 ? sortTwo : "id", x.str("order"));
    }

    private static String categoryName(State s, Goods g) {
        State.Category c = s.category(g.catId);
        return c == null ? "" : c.name;
    }

    static List<Goods> sorted(List<Goods> goods, String key, String order) {
        List<Goods> out = new ArrayList<>(goods);
        Comparator<Goods> c = "price".equals(key) ? Comparator.comparingDouble(g -> g.price)
                : "sales".equals(key) ? Comparator.comparingInt(g -> g.buyNum) : Comparator.comparingInt(g -> g.goodsId);
        out.sort("desc".equals(order) && !"id".equals(key) ? c.reversed() : c);
        return out;
    }

    private static Object search(Exchange x, List<Goods> scope) {
        return search(x, scope, "price");
    }

    private static Object search(Exchange x, List<Goods> scope, String sortTwo) {
        List<Goods> found = filter(x, scope, sortTwo);
        int pageNo = x.pageNo();
        int size = x.pageSize();
        List<Map<String, Object>> list = Api.map(Api.slice(found, pageNo, size), g -> searchGoods(x.state, g));
        return Api.ok(Api.m("goodsList", list, "hasMore", Api.hasMore(found.size(), pageNo, size), "aggs", aggs(x.state, found)));
    }

    private static Map<String, Object> aggs(State s, List<Goods> found) {
        Map<Integer, Integer> brands = new LinkedHashMap<>();
        Map<Integer, Integer> cats = new LinkedHashMap<>();
        for (Goods g : found) {
            brands.merge(g.brandId, 1, Integer::sum);
            cats.merge(g.catId, 1, Integer::sum);
        }
        List<Map<String, Object>> brandBuckets = new ArrayList<>();
        brands.forEach((id, n) -> {
            State.Brand b = s.brand(id);
            brandBuckets.add(Api.m("doc_count", n, "key", id, "name", b == null ? "" : b.name));
        });
        List<Map<String, Object>> catBuckets = new ArrayList<>();
        cats.forEach((id, n) -> {
            State.Category c = s.category(id);
            catBuckets.add(Api.m("doc_count", n, "key", id, "name", c == null ? "" : c.name));
        });
        int[][] ranges = {{0, 50}, {50, 100}, {100, 200}, {200, 500}, {500, 2000}};
        List<Map<String, Object>> priceBuckets = new ArrayList<>();
        for (int i = 0; i < ranges.length; i++) {
            int lo = ranges[i][0];
            int hi = ranges[i][1];
            long n = found.stream().filter(g -> g.price >= lo && (hi == 0 || g.price < hi)).count();
            if (n > 0) {
                priceBuckets.add(Api.m("doc_count", n, "key", i, "start_price", lo, "end_price", hi));
            }
        }
        return Api.m("brand", Api.m("doc_count_error_upper_bound", 0, "sum_other_doc_count", 0, "buckets", brandBuckets),
                "category", Api.m("doc_count_error_upper_bound", 0, "sum_other_doc_count", 0, "buckets", catBuckets),
                "pricerange", Api.m("buckets", priceBuckets));
    }

    private static Object nonSelfSearch(Exchange x) {
        List<Goods> found = filter(x, State.all(x.state.goods, g -> g.isSelf == 0));
        int pageNo = x.pageNo();
        int size = x.pageSize();
        List<Map<String, Object>> list = Api.map(Api.slice(found, pageNo, size), g -> searchGoods(x.state, g));
        return Api.ok(Api.m("currentPageNo", pageNo, "pageSize", size, "start", (pageNo - 1) * size, "totalCount", found.size(),
                "totalPageCount", Api.pages(found.size(), size), "data", list, "result", list));
    }

    // ---- goods detail

    private static Object goodsInfo(Exchange x) {
        State s = x.state;
        int id = x.num("goodsId", "goods_id");
        Goods g = s.goods(id);
        if (g == null) {
            return Api.fail("商品不存在或已下架");
        }
        // asked by the SKU id of a chosen spec: that spec's price and stock
        State.Sku spec = State.first(g.skus, k -> k.skuId == id);
        double price = spec != null ? spec.price : g.price;
        int stock = spec != null ? spec.stock : g.stock;
        State.Account a = x.userOrNull();
        Store store = s.store(g.storeId);
        List<Map<String, Object>> gallery = new ArrayList<>();
        for (String p : g.pictures) {
            gallery.add(Api.m("big", State.pic(p)));
        }
        List<State.Comment> comments = State.all(s.comments, c -> c.goodsId == g.goodsId);
        List<Map<String, Object>> commentList = new ArrayList<>();
        for (State.Comment c : comments.subList(0, Math.min(2, comments.size()))) {
            commentList.add(Api.m("face", State.pic("face" + c.memberId), "uname", c.uname, "grade", c.grade, "content", c.content));
        }
        List<Map<String, Object>> defAddr = new ArrayList<>();
        if (a != null) {
            for (State.Address ad : State.all(s.addresses, ad -> ad.memberId == a.memberId && ad.defAddr == 1)) {
                defAddr.add(Api.m("province", ad.province, "city", ad.city, "region", ad.region, "addr", ad.addr));
            }
        }
        List<Map<String, Object>> tags = new ArrayList<>();
        for (Goods t : State.all(s.goods, t -> t.catId == g.catId && t.goodsId != g.goodsId)) {
            tags.add(Api.m("goodsId", String.valueOf(t.goodsId), "name", t.name, "thumbnail", s.thumbnail(t), "price", Api.money(t.price)));
        }
        Integer favoriteId = a != null && a.favoriteGoods.contains(g.goodsId) ? g.goodsId : null;
        Map<String, Object> data = Api.m("goods_id", g.goodsId, "name", g.name, "sn", g.sn, "brandId", g.brandId, "catId", g.catId,
                "typeId", g.goodsId, "storeId", g.storeId, "storeName", store == null ? "" : store.name, "store", String.valueOf(stock),
                "price", price, "mktprice", g.mktprice, "cost", g.cost, "pv", g.pv, "couponAmount", g.couponAmount,
                "peerPrice", price, "couponAmountByChain", g.sourceFlag == 3 ? g.couponAmount : 0, "weight", g.weight, "unit", g.unit,
                "thumbnail", s.thumbnail(g), "big", s.thumbnail(g), "small", s.thumbnail(g), "goodsGalleryList", gallery,
                "goodsSkuList", skuList(s, g), "specs", g.skus.isEmpty() ? "" : "规格", "disabled", 0, "marketEnable", true,
                "buyNum", g.buyNum, "minBuyNum", 1, "goods_transfee_charge", 0,
                "goodsStoreDesccredit", comments.isEmpty() ? 0 : Api.round(100.0 * comments.stream().filter(c -> c.grade >= 4).count() / comments.size()),
                "memberCommentCount", comments.size(), "memberCommentList", commentList, "goodsTagList", tags,
                "defAddr", defAddr, "favoriteId", favoriteId, "sourceFlag", g.sourceFlag, "isSelf", g.isSelf,
                "intro", g.intro, "intros", g.intro, "goodsVideo", g.video, "goodsType", "normal",
                "shareUrl", "http://api.shop.example/goods?id=" + g.goodsId, "storeTemlplateId", 0,
                "storeTemlplateName", String.format("满%.0f元包邮", CartOrderHandlers.FREE_SHIPPING_FROM),
                "rongcloud", store == null ? null : rongcloud(store));
        return Api.ok(data);
    }

    static Map<String, Object> rongcloud(Store store) {
        return Api.m("user_id", "store" + store.storeId, "name", store.name, "store_name", store.name,
                "portrait_uri", State.pic(store.logo), "token", "");
    }

    /** The one SKU entry the detail page reads: attribute group 规格, keyed "value_" as the picker builds its keys. */
    private static List<Map<String, Object>> skuList(State s, Goods g) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (g.skus.isEmpty()) {
            return out;
        }
        Map<String, Object> ids = new LinkedHashMap<>();
        Map<String, Object> prices = new LinkedHashMap<>();
        Map<String, Object> mkt = new LinkedHashMap<>();
        Map<String, Object> stock = new LinkedHashMap<>();
        Map<String, Object> pv = new LinkedHashMap<>();
        Map<String, Object> coupon = new LinkedHashMap<>();
        Map<String, Object> thumbs = new LinkedHashMap<>();
        List<String> values = new ArrayList<>();
        for (State.Sku k : g.skus) {
            String key = k.spec + "_";
            values.add(k.spec);
            ids.put(key, k.skuId);
            prices.put(key, k.price);
            mkt.put(key, g.mktprice);
            stock.put(key, k.stock);
            pv.put(key, g.pv);
            coupon.put(key, g.couponAmount);
            thumbs.put(key, s.thumbnail(g));
        }
        Map<String, Object> rows = Api.m("规格", values);
        out.add(Api.m("pOrderlist", new String[]{"规格"}, "pOrderjson", Router.GSON.toJson(new String[]{"规格"}),
                "rowsjson", Router.GSON.toJson(rows), "rowslist", Router.GSON.toJson(values), "currjson", "{}", "currlist", "[]",
                "gdidsjson", Router.GSON.toJson(ids), "gdidsPricejson", Router.GSON.toJson(prices),
                "gdidsMktpricejson", Router.GSON.toJson(mkt), "gdidsStorejson", Router.GSON.toJson(stock),
                "gdidsPvjson", Router.GSON.toJson(pv), "couponAmountjson", Router.GSON.toJson(coupon),
                "peerAmountjson", Router.GSON.toJson(prices), "couponAmountByChainMap", Router.GSON.toJson(coupon),
                "thumbnailMap", Router.GSON.toJson(thumbs)));
        return out;
    }

    /** The goods id the detail page means: its goodsId may be the SKU id of a chosen spec. */
    private static int goodsIdOf(Exchange x) {
        Goods g = x.state.goods(x.num("goodsId"));
        return g == null ? x.num("goodsId") : g.goodsId;
    }

    private static Object commentList(Exchange x) {
        int goodsId = goodsIdOf(x);
        // grade: 0 all, 1 bad, 2 average, 3 good; type 1 comments (2 would be consultations: there are none)
        int grade = x.num("grade");
        boolean consultations = x.num("type") == 2;
        List<State.Comment> found = State.all(x.state.comments, c -> c.goodsId == goodsId && !consultations
                && (grade == 0 || grade == 1 && c.grade <= 2 || grade == 2 && c.grade == 3 || grade == 3 && c.grade >= 4));
        found.sort((a, b) -> Long.compare(b.time, a.time));
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Comment c : Api.slice(found, x.pageNo(), x.pageSize())) {
            list.add(Api.m("uname", c.uname, "face", State.pic("face" + c.memberId), "grade", c.grade, "content", c.content,
                    "create_time", c.time / 1000, "image_path", pics(c.imagePath), "video_path", c.videoPath));
        }
        return Api.ok(Api.m("hasMore", Api.hasMore(found.size(), x.pageNo(), x.pageSize()), "list", list));
    }

    /** A comment's comma-separated pictures as urls (seed names become static urls, sent urls stay). */
    private static String pics(String names) {
        if (names == null || names.isEmpty()) {
            return names;
        }
        List<String> urls = new ArrayList<>();
        for (String name : names.split(",")) {
            urls.add(State.pic(name.trim()));
        }
        return String.join(",", urls);
    }

    // ---- stores

    static Map<String, Object> storeShape(State s, Store st) {
        List<Goods> goods = State.all(s.goods, g -> g.storeId == st.storeId);
        List<Map<String, Object>> goodsInfo = new ArrayList<>();
        for (Goods g : goods.subList(0, Math.min(3, goods.size()))) {
            goodsInfo.add(activeItem(s, g, true));
        }
        return Api.m("store_id", st.storeId, "store_name", st.name, "store_banner", State.pic(st.banner), "store_banner_width", 750,
                "store_banner_height", 300, "store_logo", State.pic(st.logo), "member_name", st.name,
                "local_x", String.valueOf(st.lng), "local_y", String.valueOf(st.lat),
                "totalBuyNum", goods.stream().mapToInt(g -> g.buyNum).sum(), "totalGoodsNum", goods.size(), "tel", st.tel,
                "attr", st.attr, "store_imgs_url", State.pic(st.banner), "goodsInfoList", goodsInfo,
                "leagueStoreInfo", Api.list(Api.m("shop_img", State.pic(st.banner),
                        "id_img", State.pic("id" + st.storeId), "license_img", State.pic("license" + st.storeId))));
    }

    /** A date (yyyy-MM-dd) as epoch seconds, as the store details read pass_time. */
    private static long seconds(String date) {
        return java.time.LocalDate.parse(date).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
    }

    /** A place name without its 省/市/区 suffix: the store details add those themselves. */
    private static String bare(String name) {
        return name != null && name.length() > 2 && "省市区".indexOf(name.charAt(name.length() - 1)) >= 0
                ? name.substring(0, name.length() - 1) : name;
    }

    private static Object storeDetail(Exchange x) {
        Store st = x.state.store(x.num("storeId", "store_id"));
        if (st == null) {
            return Api.fail("店铺不存在");
        }
        State.Account a = x.userOrNull();
        boolean collected = a != null && a.favoriteStores.contains(st.storeId);
        List<Map<String, Object>> slides = new ArrayList<>();
        for (String p : st.slides) {
            slides.add(Api.m("img", State.pic(p), "silde_url", ""));
        }
        int collects = (int) x.state.accounts.stream().filter(acc -> acc.favoriteStores.contains(st.storeId)).count();
        Map<String, Object> store = Api.m("store_id", String.valueOf(st.storeId), "store_name", st.name, "store_logo", State.pic(st.logo),
                "store_banner", State.pic(st.banner), "shareUrl", "http://api.shop.example/store?id=" + st.storeId, "praise_rate", String.valueOf(st.praiseRate),
                "store_collect", collects, "pass_time", String.valueOf(seconds(st.passTime)), "tel", st.tel,
                "store_province", bare(st.province), "store_city", bare(st.city), "store_region", bare(st.region), "attr", st.attr, "store_desccredit", String.valueOf(st.descCredit),
                "store_servicecredit", String.valueOf(st.serviceCredit), "store_deliverycredit", String.valueOf(st.deliveryCredit), "rongcloud", rongcloud(st));
        return Api.ok(Api.m("sildeList", slides, "hasCollect", collected, "collectId", collected ? String.valueOf(st.storeId) : "",
                "store", store));
    }

    private static Map<String, Object> storeGoodsPage(Exchange x, List<Goods> goods) {
        int pageNo = x.pageNo();
        int size = x.pageSize();
        List<Map<String, Object>> list = Api.map(Api.slice(goods, pageNo, size), g -> searchGoods(x.state, g));
        return Api.ok(Api.m("hsasMore", Api.hasMore(goods.size(), pageNo, size), "goodsList", list));
    }

    /** tagGoodsList: the app sends its tag type in the keyword field. */
    private static Object storeTagGoods(Exchange x) {
        int storeId = x.num("storeId");
        List<Goods> goods = State.all(x.state.goods, g -> g.storeId == storeId);
        int tag = x.num("keyword"); // as ApiUtils.requestStoreGoodsList maps its tabs: 9 hot, 10 new, 8 recommended and the rest all
        goods = tag == 9 ? sorted(goods, "sales", "desc") : tag == 10 ? reversed(goods) : goods;
        return storeGoodsPage(x, goods);
    }

    private static List<Goods> reversed(List<Goods> goods) {
        List<Goods> out = new ArrayList<>(goods);
        out.sort(Comparator.comparingInt((Goods g) -> g.goodsId).reversed());
        return out;
    }

    private static Object storeAllGoods(Exchange x) {
        Store st = x.state.store(x.num("store_id"));
        int catId = x.num("cat_id");
        String keyword = x.str("keyword");
        List<Goods> goods = State.all(x.state.goods, g -> st != null && g.storeId == st.storeId
                && (catId <= 0 || inStoreCat(st, catId, g)) && (keyword.isEmpty() || g.name.contains(keyword)));
        return storeGoodsPage(x, goods);
    }

    private static boolean inStoreCat(Store st, int storeCatId, Goods g) {
        for (State.StoreCat c : st.cats) {
            if ((c.storeCatId == storeCatId || c.storeCatPid == storeCatId) && c.goods.contains(g.goodsId)) {
                return true;
            }
        }
        return false;
    }

    private static Object storeCatByName(Exchange x) {
        String name = x.str("storeCatName");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store st : x.state.stores) {
            for (State.StoreCat c : st.cats) {
                if (c.name.contains(name)) {
                    out.add(Api.m("storeCatId", c.storeCatId, "storeCatName", c.name, "storeCatPid", c.storeCatPid,
                            "catPath", "0|" + c.storeCatId + "|", "sort", 0, "disable", 0, "storeId", st.storeId));
                }
            }
        }
        return out.isEmpty() ? Api.fail("没有该分类") : Api.ok(out);
    }

    private static Store selfStore(State s) {
        return State.first(s.stores, st -> st.isSelf == 1);
    }

    private static Object storeCategories(Exchange x) {
        Store st = x.has("storeId") ? x.state.store(x.num("storeId")) : selfStore(x.state);
        if (st == null) {
            return Api.fail("店铺不存在");
        }
        return Api.ok(navTree(st, 0));
    }

    private static List<Map<String, Object>> navTree(Store st, int pid) {
        List<Map<String, Object>> out = new ArrayList<>();
        int sort = 0;
        for (State.StoreCat c : State.all(st.cats, c -> c.storeCatPid == pid)) {
            out.add(Api.m("cat_path", "0|" + (pid > 0 ? pid + "|" : "") + c.storeCatId + "|", "child", navTree(st, c.storeCatId),
                    "disable", 0, "sort", sort++, "store_cat_id", String.valueOf(c.storeCatId), "store_cat_name", c.name,
                    "store_cat_pid", c.storeCatPid, "store_id", st.storeId));
        }
        return out;
    }

    private static List<Goods> storeCatGoodsList(State s, Store st, int storeCatId) {
        return State.all(s.goods, g -> st != null && g.storeId == st.storeId && (storeCatId <= 0 || inStoreCat(st, storeCatId, g)));
    }

    private static State.StoreCat storeCat(Store st, int id) {
        return st == null ? null : State.first(st.cats, c -> c.storeCatId == id);
    }

    private static Object storeCatGoods(Exchange x) {
        Store st = x.has("store_id") ? x.state.store(x.num("store_id")) : selfStore(x.state);
        int catId = x.num("stc_id");
        List<Goods> goods = storeCatGoodsList(x.state, st, catId);
        int size = 10;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Goods g : Api.slice(goods, x.pageNo(), size)) {
            State.Brand b = x.state.brand(g.brandId);
            list.add(Api.m("goods_id", g.goodsId, "name", g.name, "thumbnail", x.state.thumbnail(g),
                    "brand_logo", b == null ? "" : State.pic(b.logo), "brand_name", b == null ? "" : b.name,
                    "price", Api.money(g.price), "mktprice", Api.money(g.mktprice), "buy_num", g.buyNum));
        }
        State.StoreCat cat = storeCat(st, catId);
        Map<String, Object> answer = Api.ok(Api.m("goodsList", list, "hasMore", Api.hasMore(goods.size(), x.pageNo(), size)));
        answer.put("tabName", cat == null ? "全部" : cat.name);
        return answer;
    }

    private static Object storeCatBanners(Exchange x) {
        Store st = selfStore(x.state);
        int catId = x.num("categoryId");
        State.StoreCat cat = storeCat(st, catId);
        List<Map<String, Object>> banners = new ArrayList<>();
        for (Goods g : storeCatGoodsList(x.state, st, catId)) {
            if (banners.size() < 3) {
                banners.add(Api.m("imgUrl", x.state.thumbnail(g), "link", "http://api.shop.example/goods/" + g.goodsId));
            }
        }
        Map<String, Object> answer = Api.ok(banners);
        answer.put("name", cat != null ? cat.name : x.str("name"));
        return answer;
    }

    private static Object selfSupportSearch(Exchange x) {
        Store st = x.has("store_id") && x.num("store_id") > 0 ? x.state.store(x.num("store_id")) : null;
        // with a store, cat_id names one of its own categories (as the self-support banners and pushes send it);
        // without one, a 农特生鲜 class (as that list's search sends it) names the zone "farm" + cat_id
        State.StoreCat storeCat = storeCat(st, x.num("cat_id"));
        String farm = st == null && !x.state.zone("farm" + x.num("cat_id")).isEmpty() ? "farm" + x.num("cat_id") : null;
        if (storeCat != null || farm != null) {
            x.p.remove("cat_id");
        }
        List<Goods> goods = filter(x, State.all(x.state.goods, g -> (st != null ? g.storeId == st.storeId : g.isSelf == 1)
                && (storeCat == null || inStoreCat(st, storeCat.storeCatId, g)) && (farm == null || g.zones.contains(farm))));
        return Api.ok(Api.m("hasMore", Api.hasMore(goods.size(), x.pageNo(), x.pageSize()),
                "goodsList", Api.map(Api.slice(goods, x.pageNo(), x.pageSize()), g -> catalogItem(x.state, g))));
    }

    /** The older self-support home's four sections, ip_id 1 to 4 in the order its tabs show them. */
    private static final String[] SELF_SECTIONS = {"热销商品", "新品折扣", "人气推荐", "单品推荐"};

    /** The self-run store's goods of a section: best sellers, newest with a discount, popular, the picked single goods. */
    private static List<Goods> selfSection(State s, int ipId) {
        List<Goods> goods = storeCatGoodsList(s, selfStore(s), 0);
        switch (ipId) {
            case 1:
                return sorted(goods, "sales", "desc");
            case 2:
                return State.all(reversed(goods), g -> g.mktprice > g.price);
            case 3:
                return State.all(goods, g -> g.zones.contains("recommend"));
            case 4:
                return State.all(goods, g -> g.zones.contains("nice"));
            default:
                return new ArrayList<>();
        }
    }

    private static Object selfSupportPageGoods(Exchange x) {
        List<Goods> goods = selfSection(x.state, x.num("ip_id"));
        return Api.ok(Api.m("hasMore", Api.hasMore(goods.size(), x.pageNo(), x.pageSize()),
                "goodsList", Api.map(Api.slice(goods, x.pageNo(), x.pageSize()), g -> catalogItem(x.state, g))));
    }

    private static Map<String, Object> topAdv(State s, State.Banner b) {
        return Api.m("type", b.type, "imgUrl", State.pic(b.picture), "goodsId", b.goodsId, "storeId", b.storeId,
                "catId", b.catId, "keyword", b.keyword, "tip", b.title);
    }

    private static Object selfSupportIndex(Exchange x) {
        State s = x.state;
        Store st = selfStore(s);
        List<Map<String, Object>> cateraty = new ArrayList<>();
        List<Map<String, Object>> pages = new ArrayList<>();
        for (int ipId = 1; st != null && ipId <= SELF_SECTIONS.length; ipId++) {
            Map<String, Object> page = Api.m("ip_id", ipId, "name", SELF_SECTIONS[ipId - 1], "subname", st.name + "精选");
            pages.add(page);
            List<Goods> goods = selfSection(s, ipId);
            cateraty.add(Api.m("indexPage", page, "banner", Api.m("imgUrl", State.pic("zy-section" + ipId)),
                    "list", Api.map(goods.subList(0, Math.min(6, goods.size())), g -> catalogItem(s, g))));
        }
        List<Map<String, Object>> top = new ArrayList<>();
        List<Map<String, Object>> mid = new ArrayList<>();
        for (State.Banner b : State.all(s.banners, b -> "selfSupport".equals(b.link))) {
            (top.size() <= mid.size() ? top : mid).add(topAdv(s, b));
        }
        return Api.ok(Api.m("cateraty", cateraty, "midAdvs", mid, "indexPages", pages, "topAdvs", top));
    }

    private static Object selfSupportIndexV2(Exchange x) {
        State s = x.state;
        Store st = selfStore(s);
        List<Map<String, Object>> slides = new ArrayList<>();
        for (Goods g : s.zone("nice")) {
            slides.add(Api.m("imgUrl", s.thumbnail(g), "goodsId", String.valueOf(g.goodsId), "catUrl", ""));
        }
        List<Map<String, Object>> tags = new ArrayList<>();
        for (State.StoreCat c : st == null ? new ArrayList<State.StoreCat>() : State.all(st.cats, c -> c.storeCatPid == 0)) {
            List<Map<String, Object>> items = new ArrayList<>();
            List<Goods> goods = storeCatGoodsList(s, st, c.storeCatId);
            // the page's first block shows up to four goods, the second up to five
            for (Goods g : goods.subList(0, Math.min(tags.isEmpty() ? 4 : 5, goods.size()))) {
                items.add(Api.m("imgUrl", s.thumbnail(g), "goodsId", g.goodsId, "tip", g.name, "catUrl", "", "company", st.name));
            }
            tags.add(Api.m("desc", c.name, "list", items));
        }
        return Api.ok(Api.m("storeSlideShowTag", slides, "storeTagsGoods", tags));
    }

    // ---- store lists

    private static Map<String, Object> storesPage(Exchange x, List<Store> stores) {
        int pageNo = x.pageNo();
        int size = x.pageSize();
        return Api.ok(Api.m("storesList", Api.map(Api.slice(stores, pageNo, size), st -> storeShape(x.state, st)),
                "hasMore", Api.hasMore(stores.size(), pageNo, size)));
    }

    private static boolean sameName(String want, String have) {
        return want.isEmpty() || have != null && (have.contains(want) || want.contains(have));
    }

    /**
     * Same-city shops: leagueStoreType 1 lists the alliance stores, else the other shops; storeType 1
     * picks the 个体网店 (shopType 3), 2 the 企业品牌 (shopType 1), 0 all. Region ids of -1 mean any.
     */
    private static Object localStores(Exchange x) {
        int type = x.num("storeType");
        int shopType = type == 1 ? 3 : type == 2 ? 1 : 0;
        boolean league = x.num("leagueStoreType") == 1;
        String province = x.str("provinceName");
        String city = x.str("cityName");
        String name = x.str("storeName");
        int provinceId = x.num("provinceId");
        int cityId = x.num("cityId");
        int regionId = x.num("regionId");
        List<Store> stores = State.all(x.state.stores, st -> (st.storeType == 3) == league && (shopType == 0 || st.shopType == shopType)
                && sameName(province, st.province) && sameName(city, st.city) && (name.isEmpty() || st.name.contains(name))
                && (provinceId <= 0 || st.provinceId == provinceId) && (cityId <= 0 || st.cityId == cityId)
                && (regionId <= 0 || st.regionId == regionId));
        return storesPage(x, stores);
    }

    private static Object leagueStores(Exchange x) {
        String province = x.str("provinceName");
        String city = x.str("cityName");
        String region = x.str("regionName");
        String name = x.str("leagueName");
        int provinceId = x.num("provinceId");
        int cityId = x.num("cityId");
        int regionId = x.num("regionId");
        List<Store> stores = State.all(x.state.stores, st -> st.storeType == 3 && sameName(province, st.province)
                && sameName(city, st.city) && sameName(region, st.region) && (name.isEmpty() || st.name.contains(name))
                && (provinceId == 0 || st.provinceId == provinceId) && (cityId == 0 || st.cityId == cityId)
                && (regionId == 0 || st.regionId == regionId));
        return Api.ok(Api.m("list", Api.page(stores, x.pageNo(), x.pageSize(), st -> Api.m("league_id", st.storeId,
                "league_name", st.name, "name", st.name, "attr", st.attr, "tel", st.tel, "provinceid", st.provinceId,
                "cityid", st.cityId, "regionid", st.regionId, "local_x", String.valueOf(st.lng), "local_y", String.valueOf(st.lat),
                "gcj02Lng", String.valueOf(st.lng), "gcj02Lat", String.valueOf(st.lat), "shop_img", State.pic(st.logo),
                "store_banner_img", State.pic(st.banner), "license_img", State.pic("license" + st.storeId),
                "id_img", State.pic("id" + st.storeId), "status", 1, "sn", "L" + st.storeId, "is_referer", 0,
                "member_id", 0, "create_at", 0L, "update_at", 0L))));
    }

    /** Online shops (not alliance stores): the app sends the shop class (shopType) as cityCode, 0 = all. */
    private static Object settledStores(Exchange x) {
        String district = x.str("cnDistrict");
        int shopType = x.num("cityCode");
        List<Store> stores = State.all(x.state.stores, st -> st.storeType != 3
                && (district.isEmpty() || st.name.contains(district) || sameName(district, st.region) || sameName(district, st.city))
                && (shopType == 0 || st.shopType == shopType));
        return storesPage(x, stores);
    }

    // ---- themed lists

    /** 农特生鲜: cat_id is a class of that channel (3 地方特产, 117 生鲜果蔬, 18 粮油调料, 6 休闲食品, 1 名酒冲调), zone "farm" + cat_id. */
    private static Object farmProducts(Exchange x) {
        int catId = x.num("cat_id");
        List<Goods> goods = x.state.zone(catId > 0 ? "farm" + catId : "farm");
        List<Map<String, Object>> banners = new ArrayList<>();
        for (Goods g : x.state.zone("farm").subList(0, Math.min(3, x.state.zone("farm").size()))) {
            banners.add(Api.m("goodsId", String.valueOf(g.goodsId), "imgUrl", x.state.thumbnail(g), "tip", g.name,
                    "storeId", String.valueOf(g.storeId), "catId", String.valueOf(g.catId), "url", ""));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Goods g : Api.slice(goods, x.pageNo(), x.pageSize())) {
            list.add(Api.m("goods_id", g.goodsId, "name", g.name, "thumbnail", x.state.thumbnail(g), "mktprice", g.mktprice,
                    "price", g.price));
        }
        return Api.ok(Api.m("banners", banners, "goodsList", list, "hasMore", Api.hasMore(goods.size(), x.pageNo(), x.pageSize())));
    }

    private static Map<String, Object> tradItem(State s, Goods g) {
        return Api.m("type", 1, "goodsId", g.goodsId, "imgUrl", s.thumbnail(g), "storeId", String.valueOf(g.storeId),
                "catId", String.valueOf(g.catId), "keyword", g.name);
    }

    /**
     * 中华老字号: carousel and the first page of 优选 (the "chinese" goods, which /api/goods/zhlzhGoods pages
     * from page 2 on, 6 a page as the app asks) and 汇聚, the page's own entries (banners linked "chinese").
     */
    private static Object chineseTraditional(Exchange x) {
        List<Goods> goods = x.state.zone("chinese");
        List<Map<String, Object>> all = Api.map(goods, g -> tradItem(x.state, g));
        List<Map<String, Object>> huiju = new ArrayList<>();
        for (State.Banner b : State.all(x.state.banners, b -> "chinese".equals(b.link))) {
            huiju.add(Api.m("type", b.type, "goodsId", b.goodsId, "imgUrl", State.pic(b.picture), "storeId",
                    String.valueOf(b.storeId), "catId", String.valueOf(b.catId), "keyword", b.keyword));
        }
        return Api.ok(Api.m("banners", Api.slice(all, 1, 3), "huijuList", huiju, "youxuanList", Api.slice(all, 1, 6)));
    }

    private static Map<String, Object> niceGoods(State s, Goods g) {
        return Api.m("couponAmount", g.couponAmount, "goodsId", g.goodsId, "name", g.name, "picture", s.thumbnail(g),
                "pictureUrl", s.thumbnail(g), "price", g.price);
    }

    private static Object qualityGoods(Exchange x) {
        State s = x.state;
        List<Goods> nice = s.zone("nice");
        List<Map<String, Object>> famous = new ArrayList<>();
        List<Map<String, Object>> good = new ArrayList<>();
        List<Map<String, Object>> value = new ArrayList<>();
        for (Goods g : nice) { // 好货: all of them; 名品: the branded ones; 超值: those with a cash-coupon deduction
            good.add(niceGoods(s, g));
            if (g.brandId > 0) {
                famous.add(niceGoods(s, g));
            }
            if (g.couponAmount > 0) {
                value.add(niceGoods(s, g));
            }
        }
        return Api.ok(Api.m("superGoods", Api.m("adDetails", Api.m("acid", 9100, "cname", "超级好货"), "desc", "超级好货",
                        "advList", advList(s, 9100)),
                "famousGoods", Api.m("advInfo", Api.m("advList", advList(s, 9101)), "desc", "名品", "goodsList", famous),
                "goodGoods", Api.m("desc", "好货", "goodsList", good),
                "superValueGoods", Api.m("desc", "超值", "goodsList", value)));
    }

    private static Object goodsByProvince(Exchange x) {
        int regionId = x.num("regionId");
        String keyword = x.str("keyword");
        List<Goods> goods = State.all(x.state.goods, g -> (regionId == 0 || g.provinceId == regionId)
                && (keyword.isEmpty() || g.name.contains(keyword)));
        return Api.ok(Api.page(goods, x.pageNo(), x.pageSize(), g -> {
            State.Brand b = x.state.brand(g.brandId);
            return Api.m("goods_id", g.goodsId, "name", g.name, "thumbnail", x.state.thumbnail(g), "price", g.price,
                    "mktprice", g.mktprice, "coupon_amount", g.couponAmount, "store_id", g.storeId,
                    "brand_name", b == null ? "" : b.name, "brand_logo", b == null ? "" : State.pic(b.logo));
        }));
    }

    private static Object landRegions(Exchange x) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, String> land : x.state.landRegions.entrySet()) {
            int landId = Integer.parseInt(land.getKey());
            List<Map<String, Object>> regions = new ArrayList<>();
            for (State.Region r : State.all(x.state.regions, r -> r.landId == landId && r.pRegionId == 0)) {
                regions.add(Api.m("cod", r.regionId, "landRegionsId", landId, "localName", r.localName, "pRegionId", r.pRegionId,
                        "regionGrade", 1, "regionId", r.regionId, "regionPath", "," + r.regionId + ",", "zipcode", r.zipcode));
            }
            out.add(Api.m("id", landId, "name", land.getValue(), "regions", regions));
        }
        return Api.ok(out);
    }

    /**
     * The landmark page: one ad block per land region key (description = land region id, as in landRegions),
     * one ad per province (url = province id).
     */
    private static Object areaPage(Exchange x) {
        String[] keys = {"db", "hz", "rmcs", "xb", "xn", "hn", "hd", "hb", "gat"};
        Map<String, Object> data = new LinkedHashMap<>();
        for (int i = 0; i < keys.length; i++) {
            int landId = i + 1;
            List<Map<String, Object>> advs = new ArrayList<>();
            for (State.Region r : State.all(x.state.regions, r -> r.landId == landId && r.pRegionId == 0)) {
                advs.add(Api.m("acid", 9200 + landId, "aid", r.regionId, "aname", r.localName, "atturl", State.pic("region" + r.regionId),
                        "cname", x.state.landRegions.get(String.valueOf(landId)), "url", String.valueOf(r.regionId), "isclose", 0, "atype", 0));
            }
            data.put(keys[i], Api.m("adDetails", Api.m("acid", 9200 + landId, "disabled", false,
                    "cname", x.state.landRegions.getOrDefault(String.valueOf(landId), keys[i]), "description", String.valueOf(landId)), "advList", advs));
        }
        return Api.ok(data);
    }

    private static List<Map<String, Object>> regionList(State s, int parent) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Region r : State.all(s.regions, r -> r.pRegionId == parent)) {
            out.add(Api.m("regionId", r.regionId, "pRegionId", r.pRegionId, "localName", r.localName));
        }
        return out;
    }

    private static Object version(Exchange x) {
        State.Version v = x.state.versions.get(x.str("clientType"));
        if (v == null) {
            return Api.fail("没有该客户端的版本信息");
        }
        return Api.ok(Api.m("updNum", v.updNum, "updJam", v.updJam, "updUrl", v.updUrl, "updDesc", v.updDesc, "updType", v.updType));
    }
}
