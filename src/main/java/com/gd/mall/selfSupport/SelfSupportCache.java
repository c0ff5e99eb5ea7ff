/*
 * Holds banner lists and goods lists in memory for the whole process, each keyed by a name the
 * caller chooses, inside a single lazily created instance.
 */
package com.gd.mall.selfSupport;

import android.text.TextUtils;

import com.gd.mall.bean.ProductListResultBody;
import com.gd.mall.bean.SelfSupportBannerResultBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelfSupportCache {

    private static SelfSupportCache instance;

    private Map<String, List<SelfSupportBannerResultBody.Banner>> banners = null;
    private Map<String, List<ProductListResultBody.Goods>> products = null;

    private SelfSupportCache() {
        banners = new HashMap<>();
        products = new HashMap<>();
    }

    public static SelfSupportCache getInstance() {
        // Checked twice: the outer check skips locking once the instance exists, and the inner one
        // makes sure two racing first callers build only one instance.
        if (instance == null) {
            synchronized (SelfSupportCache.class) {
                if (instance == null) {
                    instance = new SelfSupportCache();
                }
            }
        }
        return instance;
    }

    public List<SelfSupportBannerResultBody.Banner> getBanner(String name) {
        // An empty or null name, a missing key, and a key stored with a null list all read back as
        // null, so callers cannot tell these cases apart.
        if (TextUtils.isEmpty(name) || (! banners.containsKey(name))) {
            return null;
        }
        return banners.get(name);
    }

    public void cacheBanner(String name, List<SelfSupportBannerResultBody.Banner> event) {
        // Overwrites any list already cached under the same name. This class has no removal, so
        // entries stay until the process ends.
        banners.put(name, event);
    }

    public List<ProductListResultBody.Goods> getProduct(String name) {
        if (TextUtils.isEmpty(name) || (! products.containsKey(name))) {
            return null;
        }
        return products.get(name);
    }

    public void cacheProduct(String name, List<ProductListResultBody.Goods> event) {
        products.put(name, event);
    }

}
