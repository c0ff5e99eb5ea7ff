// Stand-in for the RongCloud IM kit (io.rong.imkit): what draws a message of one type in the
// conversation screen and sums it up in the conversation list.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider {

    View newView(Context context, ViewGroup group);

    abstract class MessageProvider<T extends MessageContent> implements IContainerItemProvider {

        public abstract void bindView(View v, int position, T content, UIMessage message);

        public abstract Spannable getContentSummary(T data);

        public abstract void onItemClick(View view, int position, T content, UIMessage message);

        public void onItemLongClick(View view, int position, T content, UIMessage message) {
        }

        @SuppressWarnings("unchecked")
        public final void bindView(View v, int position, UIMessage data) {
            bindView(v, position, (T) data.getContent(), data);
        }

        @SuppressWarnings("unchecked")
        public final Spannable getSummary(UIMessage data) {
            return getContentSummary((T) data.getContent());
        }

        @SuppressWarnings("unchecked")
        public final void onItemClick(View view, int position, UIMessage data) {
            onItemClick(view, position, (T) data.getContent(), data);
        }

        @SuppressWarnings("unchecked")
        public final void onItemLongClick(View view, int position, UIMessage data) {
            onItemLongClick(view, position, (T) data.getContent(), data);
        }
    }
}
