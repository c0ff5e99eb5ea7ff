/*
 * Process-wide singleton holding banner lists and product lists keyed by store id, created lazily
 * on the first getInstance call. Each put replaces any earlier list stored for the same store id.
 */
package com.gd.mall.selfSupport;

import com.gd.mall.bean.ProductListResultBody;
import com.gd.mall.bean.SelfSupportBannerResultBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelfSupportDataCache {
    private static SelfSupportDataCache instance = null;

    private Map<String, List<SelfSupportBannerResultBody.Banner>> bannerCache = null;
    private Map<String, List<ProductListResultBody.Goods>> productCache = null;

    private SelfSupportDataCache() {
        bannerCache = new HashMap<>();
        productCache = new HashMap<>();
    }

    public static SelfSupportDataCache getInstance() {
        // The second check inside the lock stops a thread that waited on the lock from building
        // another instance.
        if (instance == null) {
            synchronized (SelfSupportDataCache.class) {
                if (instance == null) {
                    instance = new SelfSupportDataCache();
                }
            }
        }

        return instance;
    }

    /**
     * HashMap accepts a null storeId as a key and a null list as a value.
     */
    public void putBanners(String storeId, List<SelfSupportBannerResultBody.Banner> banners) {
        bannerCache.put(storeId, banners);
    }

    public void putProducts(String storeId, List<ProductListResultBody.Goods> products) {
        productCache.put(storeId, products);
    }
}
