// Stand-in for the RongCloud IM kit (io.rong.imkit): the chat screen of one conversation, named by
// its activity's intent data (rong://<package>/conversation/<type>?targetId=…). It shows the
// conversation's messages through the registered providers, sends what is typed as a TextMessage,
// offers the plugins of the registered extension modules, and marks the conversation read.
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen is only a list, the plugin buttons and a text box with a send button, unlike the
 * kit's fragment, whose input bar also has emoji and voice input.
 */
public class ConversationFragment extends Fragment {

    /**
     * Only the latest 100 messages are shown and older ones can never be loaded, unlike the kit,
     * which loads earlier history when the list is pulled down.
     */
    private static final int SHOWN = 100;

    private Conversation.ConversationType conversationType;
    private String targetId;
    private final List<Message> messages = new ArrayList<>();
    private final List<IPluginModule> plugins = new ArrayList<>();
    private ListView listView;
    private MessageAdapter adapter;
    private EditText input;
    private final RongIMClient.OnMessageStoredListener storedListener = new RongIMClient.OnMessageStoredListener() {
        @Override
        public void onStored(Message message) {
            if (message.getConversationType() == conversationType && TextUtils.equals(message.getTargetId(), targetId)) {
                load();
            }
        }
    };

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri data = getActivity().getIntent().getData();
        if (data != null) {
            targetId = data.getQueryParameter("targetId");
            conversationType = Conversation.ConversationType.setValue(data.getLastPathSegment());
        }
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout pluginBar = new LinearLayout(context);
        if (conversationType != null) {
            for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
                List<IPluginModule> list = module.getPluginModules(conversationType);
                if (list != null) {
                    plugins.addAll(list);
                }
            }
        }
        for (final IPluginModule plugin : plugins) {
            Button button = new Button(context);
            button.setText(plugin.obtainTitle(context));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    plugin.onClick(ConversationFragment.this);
                }
            });
            pluginBar.addView(button);
        }
        root.addView(pluginBar);

        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        input = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        inputBar.addView(send);
        root.addView(inputBar);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().addOnMessageStoredListener(storedListener);
        load();
    }

    @Override
    public void onPause() {
        RongIMClient.getInstance().removeOnMessageStoredListener(storedListener);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (IPluginModule plugin : plugins) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void sendText() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || conversationType == null || targetId == null) {
            return;
        }
        input.setText("");
        Message message = Message.obtain(targetId, conversationType, TextMessage.obtain(text));
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), "发送失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void load() {
        if (conversationType == null || targetId == null) {
            return;
        }
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId);
        RongIMClient.getInstance().getLatestMessages(conversationType, targetId, SHOWN, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> list) {
                if (!isAdded()) {
                    return;
                }
                messages.clear();
                messages.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessageId();
        }

        /**
         * A new row is built on every call and convertView is ignored, unlike the kit's message
         * list adapter, which reuses rows.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Context context = getActivity();
            float density = context.getResources().getDisplayMetrics().density;
            Message message = messages.get(position);
            final UIMessage uiMessage = UIMessage.obtain(message);
            boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
            final IContainerItemProvider.MessageProvider provider = message.getContent() == null
                    || !RongIM.isMessageTypeRegistered(message.getContent().getClass()) ? null
                    : RongIM.getMessageTemplate(message.getContent().getClass());
            ProviderTag tag = provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);

            LinearLayout row = new LinearLayout(context);
            int padding = (int) (8 * density);
            row.setPadding(padding, padding, padding, padding);
            row.setGravity(tag != null && tag.centerInHorizontal() ? Gravity.CENTER_HORIZONTAL
                    : sent ? Gravity.END : Gravity.START);
            View body;
            if (provider != null) {
                body = provider.newView(context, row);
                provider.bindView(body, position, uiMessage);
                final View clicked = body;
                body.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        provider.onItemClick(clicked, position, uiMessage);
                    }
                });
                body.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        provider.onItemLongClick(clicked, position, uiMessage);
                        return true;
                    }
                });
            } else {
                TextView unknown = new TextView(context);
                unknown.setText("[当前版本暂不支持查看此消息]");
                body = unknown;
            }
            ImageView portrait = null;
            if (tag == null || tag.showPortrait()) {
                portrait = new ImageView(context);
                portrait.setScaleType(ImageView.ScaleType.CENTER_CROP);
                portrait.setBackgroundColor(0xFFDDDDDD);
                UserInfo info = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
                if (info != null && info.getPortraitUri() != null) {
                    Glide.with(context).load(info.getPortraitUri()).into(portrait);
                }
            }
            int size = (int) (40 * density);
            if (portrait != null && !sent) {
                row.addView(portrait, new LinearLayout.LayoutParams(size, size));
            }
            row.addView(body);
            if (portrait != null && sent) {
                row.addView(portrait, new LinearLayout.LayoutParams(size, size));
            }
            return row;
        }
    }
}
