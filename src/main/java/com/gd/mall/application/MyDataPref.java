/*
 * Caches values in two layers: an in-memory map, backed by the private SharedPreferences file
 * "gdmall_preference". Objects are keyed by their canonical class name and stored as JSON through
 * GsonUtil, while strings and booleans use caller-given keys. The get methods look in memory
 * first, and on a miss read the preference file and copy any hit back into the map. The add and
 * push methods each write only one layer, so a caller that wants a value both cached and persisted
 * must call both.
 */
package com.gd.mall.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.gd.mall.utils.GsonUtil;

import java.util.HashMap;

/**
 * 数据缓存
 *
 */
public class MyDataPref
{
    // 本地数据
    private HashMap<String, Object> mLocalDatas;
    // 数据实例锁
    private Object localDatalock = new Object();

    /**
     * Reassigned on every preference access from the application context; it only holds the most
     * recently opened handle.
     */
    private SharedPreferences appSharePref;

    public MyDataPref()
    {
        synchronized (localDatalock)
        {
            if (mLocalDatas == null)
            {
                mLocalDatas = new HashMap<String, Object>();
            }
        }
    }

    /**
     * Null is ignored, and at most one object per class is kept, since a later add for the same
     * class replaces the earlier one.
     */
    public <T> void addToLocalData(T obj)
    {
        if (obj != null)
        {
            mLocalDatas.put(obj.getClass().getCanonicalName(), obj);
        }
    }

    public void addToLocalData(String key, String value)
    {
        mLocalDatas.put(key, value);
    }

    public void addToLocalData(String key, Boolean value)
    {
        mLocalDatas.put(key, value);
    }

    /**
     * Returns null for a null class or when neither layer holds the class; a value decoded from
     * preferences is cached so later calls skip the JSON parse.
     */
    @SuppressWarnings("unchecked")
    public <T> T getFromLocalData(Class<T> obj)
    {
        T result = null;
        if (obj != null)
        {
            result = (T) mLocalDatas.get(obj.getCanonicalName());
            if (result == null)
            {
                result = pullFromPref(obj);
                if (result != null)
                {
                    addToLocalData(result);
                }
            }
        }
        return result;
    }

    /**
     * The default value is never cached, so a key missing from both layers is looked up in
     * preferences again on every call.
     */
    public String getStringFromLocalData(String key, String defaultValue)
    {
        String result = (String) mLocalDatas.get(key);
        if (result == null)
        {
            result = pullStringFromPref(key);
            if (result != null)
            {
                addToLocalData(key, result);
            }
        }
        if (result == null)
        {
            result = defaultValue;
        }
        return result;
    }

    /**
     * Same lookup order as the string getter, with the stored int decoded by pullBooleanFromPref.
     */
    public Boolean getBooleanFromLocalData(String key, Boolean defaultValue)
    {
        Boolean result = (Boolean) mLocalDatas.get(key);
        if (result == null)
        {
            result = pullBooleanFromPref(key);
            if (result != null)
            {
                addToLocalData(key, result);
            }
        }
        if (result == null)
        {
            result = defaultValue;
        }
        return result;
    }

    /**
     * The in-memory map is not updated, so getFromLocalData keeps returning any object already
     * cached for that class. commit() writes synchronously.
     */
    public <T> void pushToPref(T obj)
    {
        appSharePref = MyApplication.getContext().getSharedPreferences("gdmall_preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = appSharePref.edit();
        editor.putString(obj.getClass().getCanonicalName(), GsonUtil.objToJson(obj));
        editor.commit();
    }

    public void pushToPref(String key, String value)
    {
        appSharePref = MyApplication.getContext().getSharedPreferences("gdmall_preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = appSharePref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void pushToPref(String key, Boolean value)
    {
        appSharePref = MyApplication.getContext().getSharedPreferences("gdmall_preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = appSharePref.edit();
        // true is stored as 1 and false as -1, which leaves 0 free to mean absent when read back.
        editor.putInt(key, value ? 1 : -1);
        editor.commit();
    }

    public <T> T pullFromPref(Class<T> obj)
    {
        appSharePref = MyApplication.getContext().getSharedPreferences("gdmall_preference", Context.MODE_PRIVATE);
        String json = appSharePref.getString(obj.getCanonicalName(), "");
        // A missing key reads back as the empty default, which yields null instead of being handed
        // to the JSON parser.
        return TextUtils.isEmpty(json) ? null : GsonUtil.jsonToObj(json, obj);
    }


    public Boolean pullBooleanFromPref(String key)
    {
        appSharePref = MyApplication.getContext().getSharedPreferences("gdmall_preference", Context.MODE_PRIVATE);
        int result = appSharePref.getInt(key, 0);
        // For example, a stored 1 reads as true and -1 as false, while a missing key (0) or any
        // other int gives null.
        return result == -1 ? Boolean.valueOf(false) : result == 1 ? Boolean.valueOf(true) : null;
    }

    public String pullStringFromPref(String key)
    {
        appSharePref = MyApplication.getContext().getSharedPreferences("gdmall_preference", Context.MODE_PRIVATE);
        // The null default lets getStringFromLocalData fall through to its caller's default.
        return appSharePref.getString(key, null);
    }

    public void removeData(Class cls)
    {
        // Uses the same canonical-name key that the object add and push methods write.
        removeData(cls.getCanonicalName());
    }

    public void removeData(String key)
    {
        // Both layers are cleared so that a later get cannot refill the map from a stale
        // preference entry.
        mLocalDatas.remove(key);
        appSharePref =
                MyApplication.getContext().getSharedPreferences("gdmall_preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = appSharePref.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 清除本地缓存及SharedPreference中存储的全部数据
     */
    public void removeAll()
    {
        mLocalDatas.clear();
        appSharePref = MyApplication.getContext().getSharedPreferences("gdmall_preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = appSharePref.edit();
        // Clears every key in "gdmall_preference", not only the keys this class wrote.
        editor.clear();
        editor.commit();
    }
}
