// Stand-in for the RongCloud IM kit (io.rong.imkit): the conversation list screen. It lists the
// connected user's conversations of the types named in its URI (rong://<package>/conversationlist?
// private=false&system=true…; "true" gathers a type into one row), the latest first, refreshed when
// it resumes and when a message is stored; a tap opens the conversation.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConversationListFragment extends Fragment {

    private ConversationListAdapter adapter;
    private Uri uri;
    private ListView listView;
    private final RongIMClient.OnMessageStoredListener storedListener = new RongIMClient.OnMessageStoredListener() {
        @Override
        public void onStored(Message message) {
            refresh();
        }
    };

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
        if (listView != null) {
            listView.setAdapter(adapter);
            refresh();
        }
    }

    /** Which conversation types to list and which to gather (see the class comment). */
    public void setUri(Uri uri) {
        this.uri = uri;
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        listView = new ListView(getActivity());
        TextView empty = new TextView(getActivity());
        empty.setText("暂无会话");
        empty.setGravity(Gravity.CENTER);
        root.addView(listView);
        root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(empty);
        if (adapter == null) {
            adapter = new ConversationListAdapter(getActivity());
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UIConversation item = (UIConversation) parent.getItemAtPosition(position);
                RongIM.getInstance().startConversation(getActivity(), item.getConversationType(),
                        item.getConversationTargetId(), item.getUIConversationTitle());
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().addOnMessageStoredListener(storedListener);
        refresh();
    }

    @Override
    public void onPause() {
        RongIMClient.getInstance().removeOnMessageStoredListener(storedListener);
        super.onPause();
    }

    private void refresh() {
        if (adapter == null || listView == null) {
            return;
        }
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (!isAdded()) {
                    return;
                }
                adapter.clear();
                adapter.addCollection(rows(conversations));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private List<UIConversation> rows(List<Conversation> conversations) {
        List<UIConversation> rows = new ArrayList<>();
        Map<Conversation.ConversationType, UIConversation> gathered = new LinkedHashMap<>();
        for (Conversation conversation : conversations) {
            Conversation.ConversationType type = conversation.getConversationType();
            String setting = uri == null ? "false" : uri.getQueryParameter(type.getName());
            if (setting == null) {
                continue;
            }
            UIConversation row = UIConversation.obtain(conversation);
            if ("true".equals(setting)) {
                UIConversation group = gathered.get(type);
                if (group == null) {
                    row.setUIConversationTitle(gatheredTitle(type));
                    gathered.put(type, row);
                    rows.add(row);
                } else {
                    group.gather(row);
                }
            } else {
                rows.add(row);
            }
        }
        return rows;
    }

    private static String gatheredTitle(Conversation.ConversationType type) {
        switch (type) {
            case PRIVATE:
                return "单聊消息";
            case GROUP:
                return "群组消息";
            case SYSTEM:
                return "系统消息";
            default:
                return "公众号消息";
        }
    }
}
