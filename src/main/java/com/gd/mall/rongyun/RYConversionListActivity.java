/*
 * Shows the IM conversation list, with store names and portraits taken from the app's own API.
 * Setup registers for events and plugs a RongYunListAdapter into the layout's
 * ConversationListFragment. It then sets a URI that lists private, group and service conversations
 * separately and folds system conversations together. Next it collects target ids from
 * RongHelper.conversationList and requests their profiles. The RYInfoListEvent reply caches each
 * profile in RongHelper, passes the list to the adapter and refreshes it. The register in
 * initAllMembersView is paired with the unregister in onDestroy.
 */
package com.gd.mall.rongyun;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.RongYunData;
import com.gd.mall.event.RYInfoListEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.LogUtils;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RYConversionListActivity extends BasicActivity {

    @BindView(R.id.titleName)
    public TextView title;

    private ConversationListFragment listFragment;
    private RongYunListAdapter mAdapter;

    @Override
    public void setWindowParams() {
        super.setWindowParams();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public int getContentViewId() {
        return R.layout.conversion_list_activity;
    }

    /**
     * On any message, rebuilds the target-id list and, if it is non-empty, starts the wait state
     * and requests the profiles again, as the initial setup does.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            LogUtils.log("WEID", "adapter.getCount()=" + mAdapter.getCount());
            ArrayList<String> userIds = constructUserIds();
            if (userIds.size() > 0) {
                startWait();
                ApiUtils.getInstance().requestRYInfoList(userIds);
            }

        }
    };

    /**
     * Returns an empty list, never null, when RongHelper holds no conversations. That list stays
     * empty until loadConversationList has stored a result.
     */
    private ArrayList<String> constructUserIds() {
        ArrayList<String> userIds = new ArrayList<>();
        List<Conversation> conversationList2 = RongHelper.conversationList;
        if (conversationList2 == null || conversationList2.size() == 0) {
            return userIds;
        }

        for (int i = 0; i < conversationList2.size(); i++) {
            userIds.add(conversationList2.get(i).getTargetId());
        }
        return userIds;
    }

    /**
     * Runs on the main thread, so it can update the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RYInfoListEvent event) {
        endWait();
        // A result code of 1 is success. Any other code goes to the shared error handler, and the
        // adapter keeps its previous data.
        if (event.getResult().getResCode() == 1) {
            ArrayList<RongYunData> data = event.getResult().getData();
            for (RongYunData ryd : data) {
                // Caching also refreshes the IM library's user cache, so chat screens show the
                // same names as this list.
                RongHelper.cacheUserInfo(ryd);
            }
            mAdapter.setRongYunDataList(data);
            mAdapter.notifyDataSetChanged();
        } else {
            ApiUtils.getInstance().doException(MyApplication.getAppContext(), event.getResult().getResCode());
        }
    }


    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        title.setText("消息中心");
        listFragment = (ConversationListFragment) getSupportFragmentManager().findFragmentById(R.id.conversationlist);

        mAdapter = new RongYunListAdapter(this);
        // The adapter must be set before setUri so the fragment loads its rows through it.
        listFragment.setAdapter(mAdapter);

        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//群组
                .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")//公共服务号
                .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")//订阅号
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//系统
                .build();
        listFragment.setUri(uri);

        LogUtils.log("WEID", "1 adapter.getCount()=" + mAdapter.getCount());

        ArrayList<String> userIds = constructUserIds();
        // The wait state starts only when a request is sent, and onEvent ends it; with no
        // conversations, no request is made and no wait is shown.
        if (userIds.size() > 0) {
            startWait();
            ApiUtils.getInstance().requestRYInfoList(userIds);
        }
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.back})
    public void backClick() {
        finish();
    }


}
