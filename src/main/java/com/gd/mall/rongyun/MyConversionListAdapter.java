/*
 * Extends the RongCloud conversation list adapter so that rows whose target id matches a supplied
 * RongYunData user id show that store's name and portrait. Without data from setAdapterData, rows
 * bind unchanged.
 */
package com.gd.mall.rongyun;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.gd.mall.bean.RongYunData;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

import java.util.ArrayList;

public class MyConversionListAdapter extends ConversationListAdapter {
    private ArrayList<RongYunData> mRYData;

    public MyConversionListAdapter(Context context) {
        super(context);
    }

    public void setAdapterData(ArrayList<RongYunData> rYData) {
        mRYData = rYData;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {
        if (mRYData != null) {
            String mCurrentId = data.getConversationTargetId();
            int userInfoIndex = getUserInfoIndex(mCurrentId);
            if (userInfoIndex != -1) {
                RongYunData mRongYunData = mRYData.get(userInfoIndex);
                data.setUIConversationTitle(mRongYunData.getStore_name());
                data.setIconUrl(Uri.parse(mRongYunData.getPortrait_uri()));
            }
        }
        // The base binding runs after the title and icon are replaced, so it renders the store's
        // values.
        super.bindView(v, position, data);
    }

    private int getUserInfoIndex(String mCurrentId) {
        int find = -1;
        // The scan stops at the first null entry, so entries after it are never matched; it
        // returns -1 when no user id equals the target.
        for (int i = 0; i < mRYData.size() && mRYData.get(i) != null; i++) {
            if (mCurrentId.equals(mRYData.get(i).getUser_id())) {
                find = i;
                break;
            }
        }
        return find;
    }
}
