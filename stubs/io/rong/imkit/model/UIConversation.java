// Stand-in for the RongCloud IM kit (io.rong.imkit): a row of the conversation list: title, icon,
// summary of the latest message, its time and the unread count.
package io.rong.imkit.model;

import android.net.Uri;
import android.text.SpannableString;
import android.text.Spannable;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class UIConversation {

    private Conversation.ConversationType conversationType;
    private String targetId;
    private String title;
    private Uri iconUrl;
    private Spannable content;
    private long time;
    private int unreadCount;

    /** The row for a conversation; its title and icon come from the user info of its target. */
    public static UIConversation obtain(Conversation conversation) {
        UIConversation ui = new UIConversation();
        ui.conversationType = conversation.getConversationType();
        ui.targetId = conversation.getTargetId();
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
        ui.title = info != null && info.getName() != null ? info.getName() : conversation.getTargetId();
        ui.iconUrl = info == null ? null : info.getPortraitUri();
        ui.time = conversation.getSentTime();
        ui.unreadCount = conversation.getUnreadMessageCount();
        ui.content = new SpannableString("");
        if (conversation.getLatestMessage() != null) {
            IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(conversation.getLatestMessage().getClass());
            Message latest = Message.obtain(conversation.getTargetId(), conversation.getConversationType(), conversation.getLatestMessage());
            ui.content = provider != null ? provider.getSummary(UIMessage.obtain(latest))
                    : new SpannableString("[当前版本暂不支持查看此消息]");
        }
        return ui;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return targetId;
    }

    public String getUIConversationTitle() {
        return title;
    }

    public void setUIConversationTitle(String title) {
        this.title = title;
    }

    public Uri getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(Uri iconUrl) {
        this.iconUrl = iconUrl;
    }

    public Spannable getConversationContent() {
        return content;
    }

    public long getUIConversationTime() {
        return time;
    }

    public int getUnReadMessageCount() {
        return unreadCount;
    }

    /** Adds another conversation of the same kind into this (gathered) row. */
    public void gather(UIConversation other) {
        unreadCount += other.unreadCount;
        if (other.time > time) {
            time = other.time;
            content = other.content;
            targetId = other.targetId;
        }
    }
}
