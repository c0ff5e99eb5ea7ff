package com.gd.mall.jpush;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Push set-up: the alias and the tags this device is known by. There is no push library in this
 * build, so nothing is sent anywhere: this plain class keeps the alias and tags it is given.
 *
 * Actions of a request: 1 add tags, 2 set (replace) the alias or the tags, 3 delete the alias or
 * the given tags, 4 clean all tags, 5 get, 6 check whether the given tags are bound. mIsAlias says
 * whether the request is about the alias or the tags.
 */
public class JPushManager {

    public static final int ACTION_ADD = 1;
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;
    public static final int ACTION_CLEAN = 4;
    public static final int ACTION_GET = 5;
    public static final int ACTION_CHECK = 6;

    private static final String TAG = "JPushManager";

    private static final JPushManager instance = new JPushManager();

    private String alias;
    private final Set<String> tags = new LinkedHashSet<>();

    public static class JPushRequest {
        public int mAction;
        public Set<String> mTags;
        public String mAlias;
        public boolean mIsAlias;
    }

    private JPushManager() {
    }

    public static JPushManager getInstance() {
        return instance;
    }

    /**
     * Applies the request to the kept alias or tags; an unknown action changes nothing. A null
     * request is ignored.
     */
    public synchronized void handleAction(Context context, int sequence, JPushRequest request) {
        if (request == null) {
            return;
        }
        if (request.mIsAlias) {
            switch (request.mAction) {
                case ACTION_SET:
                    alias = request.mAlias;
                    break;
                case ACTION_DELETE:
                    alias = null;
                    break;
                case ACTION_GET:
                    Log.i(TAG, "alias: " + alias);
                    break;
                default:
                    break;
            }
            return;
        }
        switch (request.mAction) {
            case ACTION_ADD:
                if (request.mTags != null) {
                    tags.addAll(request.mTags);
                }
                break;
            case ACTION_SET:
                tags.clear();
                if (request.mTags != null) {
                    tags.addAll(request.mTags);
                }
                break;
            case ACTION_DELETE:
                if (request.mTags != null) {
                    tags.removeAll(request.mTags);
                }
                break;
            case ACTION_CLEAN:
                tags.clear();
                break;
            case ACTION_GET:
                Log.i(TAG, "tags: " + tags);
                break;
            case ACTION_CHECK:
                Log.i(TAG, "tags bound: " + (request.mTags != null && tags.containsAll(request.mTags)));
                break;
            default:
                break;
        }
    }
}
