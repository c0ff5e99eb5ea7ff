/*
 * Keeps one BasketSelfRefPointItem per process, both in a field and as JSON in the private
 * "gdmall_preference" preferences, stored under the item class's canonical name. The setter writes
 * both copies. The getter loads the stored JSON only while the field is null, and getStoreId reads
 * through the getter, so a value saved in an earlier run is found on first use.
 */
package com.gd.mall.basket;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.gd.mall.basket.bean.BasketSelfRefPointItem;
import com.gd.mall.utils.JsonUtils;

public class BasketSelfRefPointStore {

    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance.
     */
    private volatile static BasketSelfRefPointStore instance;

    private Context context;

    private BasketSelfRefPointItem selfRefPointItem;

    BasketSelfRefPointStore(Context context)
    {
        this.context = context;
    }

    public static BasketSelfRefPointStore getInstance(Context context)
    {
        if (instance == null) {
            synchronized (BasketSelfRefPointStore.class) {
                if (instance == null) {
                    // Only the first caller's context counts, and only its application context is
                    // kept, so no activity is held for the life of the process.
                    instance = new BasketSelfRefPointStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void setSelfRefPointItem(BasketSelfRefPointItem item)
    {
        this.selfRefPointItem = item;

        SharedPreferences sp = context.getSharedPreferences("gdmall_preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(BasketSelfRefPointItem.class.getCanonicalName(), JsonUtils.toJson2(item));
        editor.apply();
    }

    public BasketSelfRefPointItem getSelfRefPointItem()
    {
        // While nothing has been stored, the field stays null, so every call rereads the
        // preferences.
        if (selfRefPointItem == null) {
            SharedPreferences sp = context.getSharedPreferences("gdmall_preference", Context.MODE_PRIVATE);
            String json = sp.getString(BasketSelfRefPointItem.class.getCanonicalName(), "");

            if (!TextUtils.isEmpty(json)) {
                selfRefPointItem = JsonUtils.fromJson3(json, BasketSelfRefPointItem.class);
            }
        }
        return selfRefPointItem;
    }

    public String getStoreId()
    {
        // Called for its side effect: it loads the field from preferences if the field is still
        // null.
        getSelfRefPointItem();

        if (selfRefPointItem != null) {
            return selfRefPointItem.storeId;
        }
        return null;
    }
}
