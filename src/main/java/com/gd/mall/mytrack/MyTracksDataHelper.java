/*
 * Keeps the browsing history of goods as a newest-first list in memory, read once from the
 * preference key "my_tracks" when the single instance is built. addTrack and removeTrack change
 * the list under a lock and set a dirty flag. save writes the list back as JSON on a pool thread,
 * but only when that flag is set, so callers must call save after changes for them to be stored.
 * The activity reads and shows the very list object returned by getItems.
 */
package com.gd.mall.mytrack;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.gd.mall.mytrack.model.MyTrackGoodsItem;
import com.gd.mall.mytrack.model.MyTracksItem;
import com.gd.mall.utils.DateUtils;
import com.gd.mall.utils.JsonUtils;
import com.gd.mall.utils.SettingsPreferences;
import com.gd.mall.utils.ThreadPoolManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyTracksDataHelper {

    /**
     * volatile, so the double-checked creation in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile MyTracksDataHelper instance = null;

    private Context context;
    /**
     * Set by addTrack and removeTrack and cleared by save; save does nothing while it is false.
     */
    private boolean needSave = false;
    /**
     * Guards items between edits on the calling thread and the JSON serialization that save runs
     * on a pool thread.
     */
    private final Object lock = new Object();
    private List<MyTracksItem> items;

    public static MyTracksDataHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (MyTracksDataHelper.class) {
                if (instance == null)
                    instance = new MyTracksDataHelper(context.getApplicationContext());
            }
        }
        return instance;
    }

    public MyTracksDataHelper(Context context) {
        this.context = context;
        loadTracks();
    }

    private void loadTracks() {
        String s = SettingsPreferences.getInstance(this.context).getString("my_tracks", "");
        // Any parse failure is swallowed and leaves items null, which the next step turns into an
        // empty list.
        try {
            if (!TextUtils.isEmpty(s)) {
                items = JsonUtils.fromJson2(s, new TypeToken<ArrayList<MyTracksItem>>() {
                }.getType());
            }
        } catch (Exception e) {
        }
        if (items == null) {
            items = new ArrayList<>();
        } else {
            // Each goods entry takes its track's date, which the adapter matches against headers,
            // and starts unselected.
            for (MyTracksItem item : items) {
                item.goodsInfo.browseDate = item.browseDate;
                item.goodsInfo.isChecked = false;
            }
        }
    }

    public List<MyTracksItem> getItems() {
        return items;
    }

    // At most the first ten tracks
    public List<MyTracksItem> getRecentItems() {
        // subList returns a view of the first ten entries backed by items, not a copy; with 15
        // tracks it covers positions 0 to 9.
        if (items.size() > 9) {
            return items.subList(0, 10);
        }
        return items;
    }

    public void addTrack(MyTrackGoodsItem goodsInfo) {
        synchronized (lock) {
            // An earlier track of the same goods is removed, so viewing it again moves it to the
            // top with today's date instead of adding a second entry.
            for (int i = 0; i < items.size(); ++i) {
                if (items.get(i).goodsInfo.getGoods_id() == goodsInfo.getGoods_id()) {
                    items.remove(i);
                    break;
                }
            }

            MyTracksItem track = new MyTracksItem();
            // Day precision only; the activity puts one header over all goods that share this
            // string.
            track.browseDate = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
            goodsInfo.browseDate = track.browseDate;
            track.goodsInfo = goodsInfo;
            items.add(0, track);
            // drop the oldest track once the list exceeds 200 entries
            if (items.size() > 200) {
                // After the insert at index 0 the size is at most 201, so removing index 200
                // brings it back to 200.
                items.remove(200);
            }

            needSave = true;
        }
    }

    public void removeTrack(MyTrackGoodsItem goodsInfo) {
        synchronized (lock) {
            for (int i = 0; i < items.size(); ++i) {
                if (items.get(i).goodsInfo.getGoods_id() == goodsInfo.getGoods_id()) {
                    items.remove(i);
                    break;
                }
            }

            needSave = true;
        }
    }

    public void save() {
        // The flag is cleared before the task is queued, so repeated calls without new changes
        // queue nothing.
        if (needSave) {
            needSave = false;
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    String json;
                    synchronized (lock) {
                        // The lock is held only while serializing; the preference write happens
                        // outside it. An empty JSON result is not written.
                        json = JsonUtils.toJson2(items);
                    }
                    if (!TextUtils.isEmpty(json)) {
                        SettingsPreferences.getInstance(context).putString("my_tracks", json);
                    }
                }
            });

            Log.e("MyTracksDataHelper", "saveMyTracks");
        }
    }
}
