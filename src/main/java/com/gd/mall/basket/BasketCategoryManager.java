package com.gd.mall.basket;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.gd.mall.basket.action.BasketApiClient;
import com.gd.mall.basket.bean.BasketCategoryItem;
import com.gd.mall.basket.event.BasketCategoryListEvent;
import com.gd.mall.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the last basket category list the server sent (any BasketCategoryListEvent that succeeds,
 * whoever asked for it), in memory and in SharedPreferences, so the store pages can show the
 * categories without asking again. The categories are the same for every store.
 */
public class BasketCategoryManager {

    private static final String KEY = BasketCategoryItem.class.getCanonicalName() + ".list";

    /**
     * Id of the manager's own request; no screen handles replies with it.
     */
    private static final int REQUEST_ID = 9;

    private volatile static BasketCategoryManager instance;

    private Context context;

    private List<BasketCategoryItem> categories;

    private BasketCategoryManager(Context context) {
        this.context = context;
        EventBus.getDefault().register(this);
    }

    /**
     * Only the application context is kept.
     */
    public static BasketCategoryManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BasketCategoryManager.class) {
                if (instance == null) {
                    instance = new BasketCategoryManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * The stored list, or an empty list when none has arrived yet; in that case the list is asked
     * for, so later pages find it. Callers get a copy.
     */
    public List<BasketCategoryItem> getCategories() {
        if (categories == null) {
            SharedPreferences sp = context.getSharedPreferences("gdmall_preference", Context.MODE_PRIVATE);
            String json = sp.getString(KEY, "");
            if (!TextUtils.isEmpty(json)) {
                categories = JsonUtils.fromJson2(json, new TypeToken<List<BasketCategoryItem>>() {
                }.getType());
            }
        }
        if (categories == null) {
            BasketApiClient.getInstance().requestCategoryList(REQUEST_ID);
            return new ArrayList<>();
        }
        return new ArrayList<>(categories);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketCategoryListEvent event) {
        if (event.getResult() == null || event.getResult().getResCode() != 1
                || event.getResult().data == null || event.getResult().data.list == null) {
            return;
        }
        categories = new ArrayList<>(event.getResult().data.list);
        SharedPreferences sp = context.getSharedPreferences("gdmall_preference", Context.MODE_PRIVATE);
        sp.edit().putString(KEY, JsonUtils.toJson2(categories)).apply();
    }
}
