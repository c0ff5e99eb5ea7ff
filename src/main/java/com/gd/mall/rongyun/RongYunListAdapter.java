/*
 * Extends the IM library's conversation-list adapter so that each row shows the store name and
 * portrait from the app's own profile list. RYConversionListActivity supplies that list when its
 * profile request returns, then triggers a refresh. Until then, and for any conversation with no
 * matching user id, rows keep the library's default title and icon.
 */
package com.gd.mall.rongyun;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.gd.mall.bean.RongYunData;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

import java.util.ArrayList;

public class RongYunListAdapter extends ConversationListAdapter {

    private ArrayList<RongYunData> rongYunDataList;

    public RongYunListAdapter(Context context) {
        super(context);
    }


    public void setRongYunDataList(ArrayList<RongYunData> rongYunDataList) {
        this.rongYunDataList = rongYunDataList;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {
        // The title and icon are written into the UIConversation before the superclass binds it,
        // so the base drawing shows the app's data.
        if (rongYunDataList != null) {
            int ind = findPositionByUserId(data.getConversationTargetId());
            if (ind != -1) {
                RongYunData rydTemp = rongYunDataList.get(ind);
                // The store name is used even when it is empty; there is no fallback to name here,
                // unlike in RongHelper.
                data.setUIConversationTitle(rydTemp.getStore_name());
                data.setIconUrl(Uri.parse(rydTemp.getPortrait_uri()));
            }
        }
        super.bindView(v, position, data);
    }

    /**
     * Linear search by user id. A null entry ends the search with -1, so entries after it are
     * never matched.
     */
    private int findPositionByUserId(String userId) {
        for (int i = 0; i < rongYunDataList.size(); i++) {
            if (rongYunDataList.get(i) == null) {
                return -1;
            }
            if (userId.equals(rongYunDataList.get(i).getUser_id())) {
                return i;
            }
        }
        return -1;
    }

}
