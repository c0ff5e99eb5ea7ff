// Stand-in for PlayerBase (com.kk.taurus.playerbase): the group of covers over a video view and the
// values they share. Receivers are kept by key, in the order they were added.
package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReceiverGroup {

    private final GroupValue groupValue;
    private final Map<String, IReceiver> receivers = new LinkedHashMap<>();

    public ReceiverGroup() {
        this(new GroupValue());
    }

    public ReceiverGroup(GroupValue groupValue) {
        this.groupValue = groupValue == null ? new GroupValue() : groupValue;
    }

    public GroupValue getGroupValue() {
        return groupValue;
    }

    /** Adds receiver under key, in place of any receiver the key held. */
    public void addReceiver(String key, IReceiver receiver) {
        receivers.put(key, receiver);
    }

    /** Calls onLoopListener with each receiver, in the order they were added. */
    public void forEach(OnLoopListener onLoopListener) {
        for (IReceiver receiver : new ArrayList<>(receivers.values())) {
            onLoopListener.onEach(receiver);
        }
    }

    public interface OnLoopListener {
        void onEach(IReceiver receiver);
    }
}
